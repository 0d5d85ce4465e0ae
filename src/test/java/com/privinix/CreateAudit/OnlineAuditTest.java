/*
 * Robolectric tests for the Online tab of the audit listing, which shows the audits held on the
 * test server. onServer adds a server project with the given status and returns its ID. onlineTab
 * opens the listing, selects the second tab and waits for the expected number of rows. The tests
 * cover status filtering, archiving after one failed attempt, viewing and editing a server audit
 * without making a local copy, refused uploads of an edit, and opening a project's PDF link in the
 * web view.
 */
package com.privinix.CreateAudit;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privinix.AppTest;
import com.privinix.DatabaseHelper;
import com.privinix.HomeActivity;
import com.privinix.MngAudit.EditAuditViewsPhone;
import com.privinix.MngAudit.EditCreateAuditView;
import com.privinix.Pdf_Web_View_Activity;
import com.privinix.R;
import com.privinix.Respose.AuditlistResultItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OnlineAuditTest extends AppTest {

    /**
     * count is final because the anonymous Callable reads it; the wait is needed since rows appear
     * only after the tab's load finishes.
     */
    private static CreateAuditListing onlineTab(HomeActivity home, final int count) throws Exception {
        home.findViewById(R.id.btnMngAudit).performClick();
        final CreateAuditListing listing = next(home, CreateAuditListing.class);
        ((TabLayout) listing.findViewById(R.id.auditTabs)).getTabAt(1).select();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(listing) == count;
            }
        });
        return listing;
    }

    /**
     * Reads the server's stored project at that index straight from its JSON, so assertions check
     * what the app sent rather than what it shows.
     */
    private JsonObject project(int index) {
        return server.data().getAsJsonArray("projects").get(index).getAsJsonObject();
    }

    @Test
    public void listsFiltersAndArchivesTheServersAudits() throws Exception {
        onServer("0");
        onServer("1");
        final CreateAuditListing listing = onlineTab(signIn(), 2);

        listing.findViewById(R.id.btnStatus).performClick();
        // Item 2 keeps completed audits; the remaining server audit reports its progress status as
        // "0".
        shadowOf(latestAlert()).clickOnItem(2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(listing) == 1;
            }
        });
        AuditlistResultItem completed = (AuditlistResultItem) ((android.widget.ListView) listing.findViewById(R.id.lvAudit)).getAdapter().getItem(0);
        assertEquals("0", completed.getStatusProgress());

        // failing() before the archive and pointAt(server.url()) after it bracket a request that
        // is expected to fail and end in the generic toast.
        failing();
        row(listing, 0).findViewById(R.id.imgArchive).performClick();
        press(dialogSaying(listing.getText(R.string.Complet_info_message).toString()), DialogInterface.BUTTON_POSITIVE);
        // The progress dialog is taken right after confirming, and the test waits for it to close
        // before reading the toast.
        final android.app.Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !progress.isShowing();
            }
        });
        assertEquals("Something Went Wrong Please Try Again Later!", ShadowToast.getTextOfLatestToast());
        pointAt(server.url());

        row(listing, 0).findViewById(R.id.imgArchive).performClick();
        press(dialogSaying(listing.getText(R.string.Complet_info_message).toString()), DialogInterface.BUTTON_POSITIVE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(listing) == 0;
            }
        });
        // The archive sets the archived project's status to "2" on the server, while the other
        // project keeps "1".
        assertEquals("2", project(0).get("status").getAsString());
        assertEquals("1", project(1).get("status").getAsString());
    }

    @Test
    public void viewsAndEditsAServerAudit() throws Exception {
        String pid = onServer("1");
        HomeActivity home = signIn();
        CreateAuditListing listing = onlineTab(home, 1);
        row(listing, 0).findViewById(R.id.imgView).performClick();
        EditAuditViewsPhone view = next(listing, EditAuditViewsPhone.class);
        // The view shows the grand total, and saving from it writes no local project for this
        // server ID.
        assertEquals(view.getString(R.string.GrandTotal) + " - 50", ((TextView) view.findViewById(R.id.tvMainTotal)).getText().toString());
        view.findViewById(R.id.btnSaveReview).performClick();
        next(view, CreateAuditListing.class);
        DatabaseHelper db = db();
        assertEquals(0, db.selectCreatAudit_ByPrjID("7", Integer.parseInt(pid)).size());
        db.close();

        listing = onlineTab(home, 1);
        row(listing, 0).findViewById(R.id.imgEdit).performClick();
        EditCreateAuditView edit = next(listing, EditCreateAuditView.class);
        ((EditText) edit.findViewById(R.id.etAuditedBy)).setText("Dee");
        edit.findViewById(R.id.btnContinue).performClick();
        EditAuditViewsPhone answers = next(edit, EditAuditViewsPhone.class);
        int shown = ShadowDialog.getShownDialogs().size();
        // A full back press, key down then key up, must open exactly one more dialog; its negative
        // button dismisses it and editing goes on.
        answers.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answers.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        press(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        // Only the first answer changes, to 4, so the server's answer string must begin with 4
        // followed by the untouched second and third answers.
        int[] change = new int[25];
        Arrays.fill(change, -1);
        change[0] = 4;
        answer(answers, change);
        answers.findViewById(R.id.btnSaveReview).performClick();
        next(answers, CreateAuditListing.class);

        // The edit updates the existing server project instead of adding a second one, and still
        // leaves no local row.
        assertEquals(1, server.data().getAsJsonArray("projects").size());
        assertEquals("Dee", project(0).get("auditedby").getAsString());
        assertTrue(project(0).getAsJsonObject("review").get("answer").getAsString().startsWith("4,3,1,"));
        db = db();
        assertEquals(0, db.selectCreatAudit_ByPrjID("7", Integer.parseInt(pid)).size());
        db.close();
    }

    @Test
    public void aRefusedUploadOfAnEditSaysSoAndFreesTheScreen() throws Exception {
        onServer("1");
        CreateAuditListing listing = onlineTab(signIn(), 1);
        row(listing, 0).findViewById(R.id.imgEdit).performClick();
        EditCreateAuditView edit = next(listing, EditCreateAuditView.class);
        edit.findViewById(R.id.btnContinue).performClick();
        EditAuditViewsPhone answers = next(edit, EditAuditViewsPhone.class);
        // Two refused replies from project_json.php, a status of "0" and a status of "1" with a
        // project ID, are each checked against the edit screen's dialog.
        failing("project_json.php", "{\"status\":\"0\"}");
        refused(answers, answers.dialog);
        failing("project_json.php", "{\"status\":\"1\",\"project_id\":\"5\"}");
        refused(answers, answers.dialog);
    }

    @Test
    public void thePdfLinkOpensOnTheWebView() throws Exception {
        String pid = onServer("0");
        CreateAuditListing listing = onlineTab(signIn(), 1);
        row(listing, 0).findViewById(R.id.imgPdf).performClick();
        Pdf_Web_View_Activity pdf = next(listing, Pdf_Web_View_Activity.class);
        String url = shadowOf((android.webkit.WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl();
        // The web view loads the project's PDF from the server's pdf path named by project ID;
        // fetching that URL checks that the body starts with the %PDF signature.
        assertEquals(server.url() + "pdf/" + pid + ".pdf", url);
        byte[] body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertEquals("%PDF", new String(body, 0, 4, "US-ASCII"));
    }
}
