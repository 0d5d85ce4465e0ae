package com.privinix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.privinix.CreateAudit.AuditViewsPhone;
import com.privinix.CreateAudit.CreateAuditListing;
import com.privinix.CreateAudit.CreateAuditView;

import com.google.gson.JsonParser;
import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.InterFace.ApiClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.AuditServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh stand-in server with the app pointed at it, and a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AuditServer server;
    private HttpServer failing;

    @Before
    public void startServer() throws Exception {
        server = new AuditServer(new File("stubs/seed.json"));
        pointAt(server.url());
        // The helper is a process-wide singleton; each test has its own data folder.
        Field connection = DatabaseHelper.class.getDeclaredField("mDBConnection");
        connection.setAccessible(true);
        connection.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
        if (failing != null) {
            failing.stop(0);
        }
    }

    protected static void pointAt(String url) {
        ApiClient.BASE_URL = url;
        ApiClient.retrofit = null;
    }

    /**
     * Points the app at a server that answers each script named in replies (script, body, ...)
     * with that body, and any other with HTTP 500.
     */
    protected void failing(String... replies) throws IOException {
        final Map<String, String> bodies = new HashMap<String, String>();
        for (int i = 0; i < replies.length; i += 2) {
            bodies.put(replies[i], replies[i + 1]);
        }
        if (failing != null) {
            failing.stop(0);
        }
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String body = bodies.get(exchange.getRequestURI().getPath().substring(1));
                byte[] bytes = String.valueOf(body).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        failing.start();
        pointAt("http://127.0.0.1:" + failing.getAddress().getPort() + "/");
    }

    /**
     * Runs the main looper, where the server's replies arrive, until check holds.
     */
    protected static void waitFor(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (check.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Waits for from to start an activity of type (passing over others it starts) and creates it.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, started(from, type.getName())).setup().get();
    }

    /**
     * The latest start of component; the starts before it are dropped.
     */
    protected static Intent started(final Activity from, final String component) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                    if (found[0] == null && intent.getComponent() != null && intent.getComponent().getClassName().equals(component)) {
                        found[0] = intent;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * The views of one kind under root, in layout order.
     */
    protected static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> views = new ArrayList<T>();
        if (root.getClass() == type) {
            views.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return views;
    }

    /**
     * Saves on an audit screen whose upload is refused, and waits for its progress dialog to close
     * with a toast saying so.
     */
    protected static void refused(Activity screen, final android.app.Dialog progress) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.btnSaveReview).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !progress.isShowing();
            }
        });
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.uploadunsuccess), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Shows page of screen's flipper, swipes across it from x to x in one gesture and returns the
     * page shown after.
     */
    protected static int swipe(Activity screen, int page, float from, float to) {
        ViewFlipper flipper = (ViewFlipper) screen.findViewById(R.id.layoutswitcher);
        flipper.setDisplayedChild(page);
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time, action, action == MotionEvent.ACTION_DOWN ? from : to, 300, 0));
        }
        return flipper.getDisplayedChild();
    }

    /**
     * Creates an audit from Home with the first template and department and the given
     * questionnaire, offline or online, and returns the questionnaire screen it opens.
     */
    protected static <T extends Activity> T createAudit(HomeActivity home, int questionnaire, boolean offline, Class<T> screen) throws Exception {
        home.findViewById(R.id.btnCreateAudit).performClick();
        CreateAuditView create = next(home, CreateAuditView.class);
        create.findViewById(R.id.btnTemplate).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        create.findViewById(R.id.btnDepartment).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        create.findViewById(R.id.btnselectQuestionary).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(questionnaire);
        ((EditText) create.findViewById(R.id.etAuditedBy)).setText("Ann");
        create.findViewById(offline ? R.id.radiobuttonYES : R.id.radiobuttonNO).performClick();
        create.findViewById(R.id.btnSaveAudit).performClick();
        return next(create, screen);
    }

    /**
     * Gives question i the score scores[i] (none where it is -1) through its score dialog.
     */
    protected static void answer(Activity audit, int[] scores) {
        int i = 0;
        for (int page : new int[]{R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5}) {
            for (Button button : all(audit.findViewById(page), Button.class)) {
                if (scores[i] >= 0) {
                    button.performClick();
                    ShadowDialog.getLatestDialog().findViewById(scores[i]).performClick();
                }
                i++;
            }
        }
    }

    /**
     * Saves an offline audit through the create and answer screens.
     */
    protected static void saveOffline(HomeActivity home, int questionnaire, boolean completed) throws Exception {
        Activity audit = createAudit(home, questionnaire, true, AuditViewsPhone.class);
        answer(audit, scores(25));
        if (completed) {
            all(audit.findViewById(R.id.ll_6), RadioButton.class).get(1).performClick();
        }
        audit.findViewById(R.id.btnSaveReview).performClick();
        started(audit, CreateAuditListing.class.getName());
    }

    /**
     * Row position of a list screen, bound as the list shows it.
     */
    protected static View row(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.lvAudit);
        return list.getAdapter().getView(position, null, list);
    }

    protected static int rows(Activity screen) {
        return ((ListView) screen.findViewById(R.id.lvAudit)).getAdapter().getCount();
    }

    protected static int[] scores(int count) {
        int[] scores = new int[count];
        for (int i = 0; i < count; i++) {
            scores[i] = (i * 3) % 5;
        }
        return scores;
    }


    /**
     * Presses a dialog button; the dialog hands the press on through the main looper.
     */
    protected static void press(android.app.Dialog dialog, int which) {
        ((android.app.AlertDialog) dialog).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static AlertDialog dialogSaying(final String message) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static LoginActivity typeLogin(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText("auditor");
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /**
     * Signs in through the login screen and waits for the home screen's first sync to end.
     */
    protected static HomeActivity signIn() throws Exception {
        return synced(next(typeLogin("5S-audit!"), HomeActivity.class));
    }

    protected static HomeActivity synced(final HomeActivity home) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !home.progressDialog.isShowing();
            }
        });
        return home;
    }

    /**
     * Posts form fields (name, value, ...) to one of the stand-in's scripts, as another device would.
     */
    protected String post(String script, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + script).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    protected static DatabaseHelper db() {
        DatabaseHelper db = DatabaseHelper.getDBAdapterInstance(null);
        db.openDataBase();
        return db;
    }

    /**
     * An audit that another device uploaded; progress "0" is completed, "1" in progress.
     */
    protected String onServer(String progress) throws Exception {
        String pid = new JsonParser().parse(post("project_json.php", "superadminid", "3", "uid", "7", "pid", "", "tid", "21",
                "tname", "Plant Audit", "did", "31", "dname", "Assembly", "qid", "14", "title", "5S Shop Floor",
                "pdate", "2026-12-01", "acname", "Lean Works", "aclogo", "", "ccname", "", "cclogo", "", "ttype", "o",
                "status", "1", "status_progress", progress, "notes", "", "auditedby", "Cy", "tstamp", "0"))
                .getAsJsonObject().get("project_id").getAsString();
        post("project_review_json.php", "superadminid", "3", "uid", "7", "pid", pid, "qid", "14", "status", progress,
                "answer", joined(scores(25)));
        return pid;
    }

    protected static String joined(int[] scores) {
        return java.util.Arrays.toString(scores).replaceAll("[\\[\\] ]", "");
    }

    protected static AuthTblGetSet auth() {
        DatabaseHelper db = db();
        AuthTblGetSet auth = db.selectAuthTblData();
        db.close();
        return auth;
    }
}
