package com.privinix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.InterFace.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.AuditServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh stand-in server with the app pointed at it, and a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AuditServer server;

    @Before
    public void startServer() throws Exception {
        server = new AuditServer(new File("stubs/seed.json"));
        ApiClient.BASE_URL = server.url();
        ApiClient.retrofit = null;
        // The helper is a process-wide singleton; each test has its own data folder.
        Field connection = DatabaseHelper.class.getDeclaredField("mDBConnection");
        connection.setAccessible(true);
        connection.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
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
     * Waits for the activity that from starts next and creates it.
     */
    protected static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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

    protected static AuthTblGetSet auth() {
        DatabaseHelper db = db();
        AuthTblGetSet auth = db.selectAuthTblData();
        db.close();
        return auth;
    }
}
