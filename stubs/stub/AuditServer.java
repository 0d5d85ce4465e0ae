package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the audit web service, the PHP scripts under ApiClient.BASE_URL, which can't be
 * had here. It keeps users, templates, departments, questionnaires and audits in memory, seeded
 * from stubs/seed.json, and answers each script with the keys and success rules the app reads.
 * It listens on a free loopback port; url() is what the app's BASE_URL is set to.
 */
public class AuditServer {
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private int nextId = 100, nextProject = 1000;
    private long lastStamp;

    public AuditServer(File seed) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("projects", new JsonArray());
        for (String list : new String[]{"templates", "departments", "questionnaires"}) {
            for (JsonElement item : data.getAsJsonArray(list)) {
                item.getAsJsonObject().addProperty(list.equals("templates") ? "template_timestamp"
                        : list.equals("departments") ? "dept_timestamp" : "timestamp", stamp());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/webservices/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/webservices/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * What the stand-in holds now, for a look from outside.
     */
    public synchronized JsonObject data() {
        return data.deepCopy();
    }

    /**
     * Strictly increasing time stamps, so an edit always changes the stamp.
     */
    private String stamp() {
        lastStamp = Math.max(lastStamp + 1, System.currentTimeMillis());
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(lastStamp));
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/webservices/".length());
        Map<String, String> p = new HashMap<String, String>();
        Map<String, byte[]> uploads = new HashMap<String, byte[]>();
        parse(exchange, p, uploads);
        JsonObject reply = new JsonObject();
        int code = 200;
        try {
            if (path.startsWith("files/") && files.containsKey(path)) {
                send(exchange, 200, path.endsWith(".pdf") ? "application/pdf" : "image/*", files.get(path));
                return;
            }
            if (path.startsWith("pdf/")) {
                JsonObject project = find("projects", "pid", path.substring(4).replace(".pdf", ""));
                send(exchange, project == null ? 404 : 200, "application/pdf", project == null ? new byte[0] : pdf(project));
                return;
            }
            code = answer(path, p, uploads, reply);
        } catch (RuntimeException e) {
            code = 400;
            reply.addProperty("status", "0");
            reply.addProperty("error", String.valueOf(e.getMessage()));
        }
        send(exchange, code, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Fills reply for one script and returns the HTTP status.
     */
    private int answer(String path, Map<String, String> p, Map<String, byte[]> uploads, JsonObject reply) throws IOException {
        String admin = p.containsKey("superadminid") ? p.get("superadminid") : p.get("suid");
        if (path.equals("login_json.php")) {
            JsonObject user = find("users", "username", p.get("username"));
            if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                return refuse(reply, "Invalid username or password");
            }
            reply.addProperty("status", "1");
            for (String key : new String[]{"uid", "superadminid", "role", "username", "email"}) {
                reply.add(key, user.get(key));
            }
        } else if (path.equals("logout_json.php")) {
            reply.addProperty("status", find("users", "uid", p.get("uid")) != null ? "1" : "0");
        } else if (path.equals("json_user_profile.php")) {
            JsonObject user = required(find("users", "uid", p.get("uid")), "user");
            for (String key : new String[]{"firstname", "lastname", "email"}) {
                reply.add(key, user.get(key));
            }
        } else if (path.equals("json_add_template.php")) {
            list(reply, "templates", "super-admin_id", admin);
        } else if (path.equals("add_template")) {
            JsonObject template = p.containsKey("tempid") ? required(find("templates", "template_id", p.get("tempid")), "template") : add("templates", "template_id");
            template.addProperty("template_name", text(p, "tempname"));
            template.addProperty("template_type", text(p, "temptype"));
            template.addProperty("auditor_cname", text(p, "auditorcname"));
            template.addProperty("client_cname", p.containsKey("clientcname") ? text(p, "clientcname") : "");
            template.addProperty("super-admin_id", admin);
            template.addProperty("user_id", p.get("uid"));
            for (String logo : new String[]{"auditorclogo", "clientclogo"}) {
                String key = logo.replace("clogo", "_clogo");
                if (uploads.containsKey(logo)) {
                    String name = "files/" + template.get("template_id").getAsString() + "_" + logo + "_" + p.get(logo);
                    files.put(name, uploads.get(logo));
                    template.addProperty(key, url() + name);
                } else if (!template.has(key)) {
                    template.addProperty(key, "");
                }
            }
            template.addProperty("template_timestamp", stamp());
            reply.addProperty("status", "1");
            reply.addProperty("error_code", 0);
            JsonArray result = new JsonArray();
            result.add(template);
            reply.add("result", result);
        } else if (path.equals("delete_template.php")) {
            return remove(reply, "templates", "template_id", p.get("tempid")) ? 200 : 404;
        } else if (path.equals("json_add_dept.php")) {
            list(reply, "departments", "super-admin_id", admin);
        } else if (path.equals("add_department.php")) {
            JsonObject department = p.containsKey("deptid") ? required(find("departments", "department_id", p.get("deptid")), "department") : null;
            String name = text(p, "deptname");
            if (department == null) {
                department = add("departments", "department_id");
            }
            department.addProperty("department_name", name);
            department.addProperty("super-admin_id", admin);
            department.addProperty("dept_timestamp", stamp());
            reply.addProperty("status", "1");
        } else if (path.equals("delete_department.php")) {
            reply.addProperty("status", remove(reply, "departments", "department_id", p.get("deptid")) ? "1" : "0");
        } else if (path.equals("questionnair_json.php")) {
            JsonArray result = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("questionnaires")) {
                JsonObject questionnaire = item.getAsJsonObject();
                if (questionnaire.get("superadminid").getAsString().equals(admin)) {
                    JsonObject header = questionnaire.deepCopy();
                    header.remove("questions");
                    result.add(header);
                }
            }
            reply.addProperty("status", "1");
            reply.add("result", result);
        } else if (path.equals("questionans_json.php")) {
            JsonArray result = new JsonArray();
            for (String qid : text(p, "qid").split(",")) {
                JsonArray questions = required(find("questionnaires", "id", qid), "questionnaire").getAsJsonArray("questions");
                for (int i = 0; i < questions.size(); i++) {
                    JsonObject question = questions.get(i).getAsJsonObject().deepCopy();
                    question.addProperty("qaid", qid + String.format("%02d", i + 1));
                    question.addProperty("qid", qid);
                    question.addProperty("queid", String.valueOf(i + 1));
                    question.addProperty("superadminid", admin);
                    result.add(question);
                }
            }
            reply.addProperty("status", "1");
            reply.add("result", result);
        } else if (path.equals("project_json.php")) {
            JsonObject project = find("projects", "pid", p.get("pid"));
            if (project == null) {
                project = new JsonObject();
                project.addProperty("pid", String.valueOf(++nextProject));
                data.getAsJsonArray("projects").add(project);
            }
            String[][] keys = {{"superadminid", "superadminid"}, {"uid", "uid"}, {"tid", "tempid"}, {"tname", "tempname"},
                    {"did", "deptid"}, {"dname", "deptname"}, {"qid", "qid"}, {"title", "title"}, {"pdate", "pdate"},
                    {"acname", "auditorcname"}, {"aclogo", "auditorclogo"}, {"ccname", "clientcname"}, {"cclogo", "clientclogo"},
                    {"ttype", "temptype"}, {"status", "status"}, {"status_progress", "status_progress"}, {"notes", "notes"},
                    {"auditedby", "auditedby"}, {"tstamp", "tstamp"}};
            for (String[] key : keys) {
                project.addProperty(key[1], p.get(key[0]));
            }
            project.addProperty("timestamp", stamp());
            project.addProperty("sync_status", "1");
            reply.addProperty("status", "1");
            reply.add("project_id", project.get("pid"));
        } else if (path.equals("project_review_json.php")) {
            JsonObject project = required(find("projects", "pid", p.get("pid")), "project");
            JsonObject review = new JsonObject();
            for (String key : new String[]{"qid", "status", "answer"}) {
                review.addProperty(key, text(p, key));
            }
            project.add("review", review);
            reply.addProperty("status", "1");
        } else if (path.equals("audit_list.php") || path.equals("audit_filter.php")
                || path.equals("archive_list.php") || path.equals("archive_filter.php")) {
            JsonArray result = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("projects")) {
                JsonObject project = item.getAsJsonObject();
                if (project.get("superadminid").getAsString().equals(admin) && project.get("uid").getAsString().equals(p.get("uid"))
                        && project.get("status").getAsString().equals(path.startsWith("audit") ? "1" : "2")
                        && matches(project, "tempid", p.get("tempid")) && matches(project, "deptid", p.get("deptid"))
                        && matches(project, "status_progress", p.get("status"))) {
                    JsonObject row = project.deepCopy();
                    row.remove("review");
                    result.add(row);
                }
            }
            reply.addProperty("status", "1");
            reply.addProperty("error_code", 0);
            reply.add("result", result);
        } else if (path.equals("audit_to_archive.php")) {
            JsonObject project = find("projects", "pid", p.get("pid"));
            if (project == null || !project.get("status").getAsString().equals("1")) {
                return refuse(reply, "Audit not found");
            }
            project.addProperty("status", "2");
            reply.addProperty("status", "1");
        } else if (path.equals("view_audit.php")) {
            JsonObject project = required(find("projects", "pid", p.get("pid")), "project").deepCopy();
            JsonObject review = required(project.getAsJsonObject("review"), "review");
            project.remove("review");
            String[] answers = review.get("answer").getAsString().split(",");
            JsonArray rows = new JsonArray();
            for (int i = 0; i < answers.length; i++) {
                JsonObject row = new JsonObject();
                row.add("pid", project.get("pid"));
                row.add("qid", review.get("qid"));
                row.addProperty("queid", String.valueOf(i + 1));
                row.addProperty("answer", answers[i]);
                row.add("status", review.get("status"));
                row.add("timestamp", project.get("timestamp"));
                rows.add(row);
            }
            reply.addProperty("status", "1");
            reply.add("result", project);
            reply.add("answers", rows);
        } else if (path.equals("delete_audit.php")) {
            reply.addProperty("status", remove(reply, "projects", "pid", p.get("pid")) ? "1" : "0");
        } else if (path.equals("view_pdf.php")) {
            required(find("projects", "pid", p.get("pid")), "project");
            reply.addProperty("status", "1");
            reply.addProperty("pdf_url", url() + "pdf/" + p.get("pid") + ".pdf");
        } else {
            refuse(reply, "No such script: " + path);
            return 404;
        }
        return 200;
    }

    private int refuse(JsonObject reply, String error) {
        reply.addProperty("status", "0");
        reply.addProperty("error", error);
        return 200;
    }

    private static <T> T required(T value, String what) {
        if (value == null) {
            throw new IllegalArgumentException("Unknown " + what);
        }
        return value;
    }

    private static String text(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException("Missing " + key);
        }
        return value;
    }

    private static boolean matches(JsonObject item, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || item.get(key).getAsString().equals(wanted);
    }

    private void list(JsonObject reply, String list, String ownerKey, String owner) {
        JsonArray result = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(ownerKey).getAsString().equals(owner)) {
                result.add(item);
            }
        }
        reply.addProperty("status", "1");
        reply.add("result", result);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject add(String list, String idKey) {
        JsonObject item = new JsonObject();
        item.addProperty(idKey, String.valueOf(++nextId));
        data.getAsJsonArray(list).add(item);
        return item;
    }

    private boolean remove(JsonObject reply, String list, String key, String value) {
        for (Iterator<JsonElement> it = data.getAsJsonArray(list).iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get(key).getAsString().equals(value)) {
                it.remove();
                reply.addProperty("status", "1");
                return true;
            }
        }
        return false;
    }

    /**
     * The audit's header and its answers, each beside the question it scores.
     */
    private byte[] pdf(JsonObject project) throws IOException {
        JsonArray questions = find("questionnaires", "id", project.get("qid").getAsString()).getAsJsonArray("questions");
        String[] answers = project.has("review") ? project.getAsJsonObject("review").get("answer").getAsString().split(",") : new String[0];
        PDDocument document = new PDDocument();
        PDPage page = new PDPage();
        document.addPage(page);
        PDPageContentStream stream = new PDPageContentStream(document, page);
        stream.beginText();
        stream.setFont(PDType1Font.HELVETICA, 10);
        stream.setLeading(14);
        stream.newLineAtOffset(40, 750);
        for (String key : new String[]{"tempname", "deptname", "title", "pdate", "auditedby", "notes"}) {
            stream.showText(key + ": " + (project.get(key).isJsonNull() ? "" : project.get(key).getAsString()));
            stream.newLine();
        }
        for (int i = 0; i < answers.length && i < questions.size(); i++) {
            stream.showText((i + 1) + ". " + questions.get(i).getAsJsonObject().get("checkitem").getAsString() + ": " + answers[i]);
            stream.newLine();
        }
        stream.endText();
        stream.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        document.close();
        return out.toByteArray();
    }

    /**
     * Fields from the query string, a urlencoded body and a multipart body; uploaded files go to
     * uploads under their part name, with the file name as the field's value.
     */
    private static void parse(HttpExchange exchange, Map<String, String> p, Map<String, byte[]> uploads) throws IOException {
        fields(exchange.getRequestURI().getRawQuery(), p);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(buffer.toByteArray(), StandardCharsets.ISO_8859_1);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            fields(body, p);
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                String name = headers.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=\"")) {
                    p.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                    uploads.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void fields(String encoded, Map<String, String> p) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
