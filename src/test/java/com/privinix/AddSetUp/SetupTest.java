/*
 * Robolectric tests that go through Home's Setup dialog to add, edit and delete a client template
 * and to add, rename and delete a department. After each step they check the server's data and the
 * local database. fromSetup opens a Setup entry, and row binds a RecyclerView row so its edit or
 * delete button can be clicked. submit and name finish a form and wait for Home's sync, and the
 * Gallery provider answers the form's picture picks. The order matters: Gallery must be registered
 * before any pick. Each edit or delete starts again from the HomeActivity returned by the step
 * before it, because that is the screen whose sync was awaited.
 */
package com.privinix.AddSetUp;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privinix.AppTest;
import com.privinix.DatabaseHelper;
import com.privinix.GetSet.TempGetSet;
import com.privinix.HomeActivity;
import com.privinix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AppTest gives each test a fresh server and database, plus the signIn, next, synced, waitFor,
 * press and latestAlert helpers used here.
 */
public class SetupTest extends AppTest {

    /**
     * The gallery: content://gallery/<path> is the picture stored at path; one under /cloud has
     * no file path to give.
     */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{uri.getPath().startsWith("/cloud") ? "_display_name" : MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        /**
         * Every URI reports the same picture type, whatever its path.
         */
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * The form only queries picked pictures, so the write calls change nothing and report no
         * rows.
         */
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Clicks Setup and then the entry button in the latest dialog, then waits for Home to start
     * screen and creates it. No other dialog may open between the two clicks, or the entry is
     * looked up in the wrong dialog.
     */
    private static <T extends Activity> T fromSetup(HomeActivity home, int entry, Class<T> screen) throws Exception {
        home.findViewById(R.id.btnSetup).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return next(home, screen);
    }

    /**
     * Creates a holder of the row's view type and binds position into it. The row's buttons can
     * then be clicked without depending on the list's own layout.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void pick(AddTemplatesData form, int label, File picture) {
        form.findViewById(label).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery" + picture.getPath())));
    }

    /**
     * Tab 1 holds the client templates that every add, edit and delete below works on.
     */
    private static AddTemplateActivity clientTemplates(HomeActivity home) throws Exception {
        AddTemplateActivity templates = fromSetup(home, R.id.btnTemplate, AddTemplateActivity.class);
        ((TabLayout) templates.findViewById(R.id.addTemplatetabs)).getTabAt(1).select();
        return templates;
    }

    /**
     * Fills the client form with the two pictures, submits it and waits for Home's sync.
     */
    private HomeActivity submit(AddTemplatesData form, String name, File auditorLogo, File clientLogo) throws Exception {
        ((EditText) form.findViewById(R.id.edtclienttemplatename)).setText(name);
        ((EditText) form.findViewById(R.id.edtclientauditorcompanyname)).setText("Lean Works");
        ((EditText) form.findViewById(R.id.edtclientcompanyname)).setText("Acme");
        // The auditor logo is picked before the client logo. The byte checks match each uploaded
        // URL to its own file.
        pick(form, R.id.txtClientAuditorComSelectImage, auditorLogo);
        pick(form, R.id.txtClientSelectImage, clientLogo);
        form.findViewById(R.id.btnClientsubmit).performClick();
        // Submitting hands control back to Home. Its sync must end before the server or the
        // database is read.
        return synced(next(form, HomeActivity.class));
    }

    /**
     * Searches the server's templates for an exact name and returns the first match. It returns
     * null when none matches, which the delete check relies on.
     */
    private JsonObject template(String name) {
        for (JsonElement item : server.data().getAsJsonArray("templates")) {
            if (item.getAsJsonObject().get("template_name").getAsString().equals(name)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Opens, reads and closes the database on every call, so waitFor can poll it. "7" and "3"
     * match the uid and superadminid that onServer posts.
     */
    private static List<TempGetSet> localClientTemplates() {
        DatabaseHelper db = db();
        List<TempGetSet> templates = db.getAllTemplate("7", "3", "Client");
        db.close();
        return templates;
    }

    /**
     * Downloads the URL synchronously on the test thread and returns the whole body for a
     * byte-by-byte comparison.
     */
    private static byte[] fetch(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void addsEditsAndDeletesAClientTemplate() throws Exception {
        Robolectric.buildContentProvider(Gallery.class).create("gallery");
        HomeActivity home = signIn();
        File auditorLogo = new File(home.getCacheDir(), "auditor.png");
        File clientLogo = new File(home.getCacheDir(), "client.png");
        // The two logos have different contents, three bytes and two bytes, so a swap between them
        // shows up in the byte checks.
        Files.write(auditorLogo.toPath(), new byte[]{1, 2, 3});
        Files.write(clientLogo.toPath(), new byte[]{4, 5});

        AddTemplateActivity templates = clientTemplates(home);
        templates.findViewById(R.id.imgaddtemplate).performClick();
        AddTemplatesData form = next(templates, AddTemplatesData.class);
        // An empty form must stop at the name check and put the error on the name field.
        form.findViewById(R.id.btnClientsubmit).performClick();
        assertEquals("Please Enter Template Name", ((EditText) form.findViewById(R.id.edtclienttemplatename)).getError().toString());
        form.findViewById(R.id.txtClientSelectImage).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        // After a denial the form must not ask again: the last request stays the same object.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(form).getLastRequestedPermission());
        // Granting the permission through the application shadow lets the next label click go
        // straight to a chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A /cloud picture has no file path, so the label keeps "Choose File" and a toast asks for
        // another picture.
        pick(form, R.id.txtClientSelectImage, new File("/cloud/client.png"));
        assertEquals("Choose File", ((TextView) form.findViewById(R.id.txtClientSelectImage)).getText().toString());
        assertEquals("Please Select Another Image.", ShadowToast.getTextOfLatestToast());
        home = submit(form, "Client Audit", auditorLogo, clientLogo);

        JsonObject added = template("Client Audit");
        assertEquals("Acme", added.get("client_cname").getAsString());
        assertEquals("Lean Works", added.get("auditor_cname").getAsString());
        // Each logo the server stored must come back byte for byte as it was written above: 1, 2,
        // 3 for the auditor and 4, 5 for the client.
        assertTrue(Arrays.equals(new byte[]{1, 2, 3}, fetch(added.get("auditor_clogo").getAsString())));
        assertTrue(Arrays.equals(new byte[]{4, 5}, fetch(added.get("client_clogo").getAsString())));
        // The local copy exists only because submit waited for Home's sync.
        assertEquals("Client Audit", localClientTemplates().get(0).getTempName());
        assertEquals("Acme", localClientTemplates().get(0).getClientCName());

        templates = clientTemplates(home);
        // Editing row 0 opens the same form, which is submitted under a new name with the same
        // pictures.
        row((RecyclerView) templates.findViewById(R.id.rvAddTemplate), 0).findViewById(R.id.imgedit).performClick();
        home = submit(next(templates, AddTemplatesData.class), "Client Audit 2", auditorLogo, clientLogo);
        JsonObject edited = template("Client Audit 2");
        // An unchanged template_id shows the edit updated the template rather than adding a second
        // one.
        assertEquals(added.get("template_id"), edited.get("template_id"));
        assertEquals("Acme", edited.get("client_cname").getAsString());
        assertEquals("Lean Works", edited.get("auditor_cname").getAsString());
        assertEquals("Client Audit 2", localClientTemplates().get(0).getTempName());

        templates = clientTemplates(home);
        row((RecyclerView) templates.findViewById(R.id.rvAddTemplate), 0).findViewById(R.id.imgDelete).performClick();
        // press clicks the confirm button and idles the looper, which hands the click on to the
        // delete.
        press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        // The delete reaches the database asynchronously, so the test polls until no client
        // template is left before checking the server.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return localClientTemplates().isEmpty();
            }
        });
        assertNull(template("Client Audit 2"));
    }

    /**
     * Builds a new list of department names on each call, in the order selectAllDept returns them,
     * so waitFor can compare it with equals.
     */
    private static List<String> localDepartments() {
        DatabaseHelper db = db();
        List<String> names = new java.util.ArrayList<String>();
        for (com.privinix.GetSet.DeptGetSet department : db.selectAllDept("7", "3")) {
            names.add(department.getDeptName());
        }
        db.close();
        return names;
    }

    /**
     * Used both to add and to rename, since both go through the same dialog ids. It types the
     * name, submits it and waits for Home's sync.
     */
    private static HomeActivity name(AddDepartmentActivity departments, String name) throws Exception {
        EditText field = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtdeptname);
        field.setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsubmit).performClick();
        return synced(next(departments, HomeActivity.class));
    }

    @Test
    public void addsRenamesAndDeletesADepartmentButNoEmptyName() throws Exception {
        HomeActivity home = signIn();
        AddDepartmentActivity departments = fromSetup(home, R.id.btnDepartment, AddDepartmentActivity.class);
        departments.findViewById(R.id.imgplus).performClick();
        // An empty name keeps the dialog open and sets an error on its field. name reuses that
        // same latest dialog afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsubmit).performClick();
        assertEquals("Please Enter Department Name", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtdeptname)).getError().toString());
        home = name(departments, "Paint Shop");
        // Assembly is already there, and the new department is listed after it.
        assertEquals(Arrays.asList("Assembly", "Paint Shop"), localDepartments());

        departments = fromSetup(home, R.id.btnDepartment, AddDepartmentActivity.class);
        // Row 1 is Paint Shop, because position 0 is Assembly in the list just checked.
        row((RecyclerView) departments.findViewById(R.id.rvAddLocation), 1).findViewById(R.id.imgedit).performClick();
        home = name(departments, "Paint Shop 2");
        assertEquals(Arrays.asList("Assembly", "Paint Shop 2"), localDepartments());

        departments = fromSetup(home, R.id.btnDepartment, AddDepartmentActivity.class);
        row((RecyclerView) departments.findViewById(R.id.rvAddLocation), 1).findViewById(R.id.imgDelete).performClick();
        press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return localDepartments().equals(Arrays.asList("Assembly"));
            }
        });
        // The server must also be left with one department once the local list has shrunk to
        // Assembly.
        assertEquals(1, server.data().getAsJsonArray("departments").size());
    }
}
