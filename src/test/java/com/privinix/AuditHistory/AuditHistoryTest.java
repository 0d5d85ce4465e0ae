/*
 * Robolectric tests of the audit history screen for both places an archived audit can come from.
 * The first archives an audit saved on this device, and its PDF opens as a local file through a
 * chooser. The second archives an audit on the server, and its PDF opens in Pdf_Web_View_Activity
 * from a URL. Each test then deletes the row and checks that it is gone from the database or from
 * the server.
 */
package com.privinix.AuditHistory;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;

import com.privinix.AppTest;
import com.privinix.CreateAudit.CreateAuditListing;
import com.privinix.DatabaseHelper;
import com.privinix.HomeActivity;
import com.privinix.Pdf_Web_View_Activity;
import com.privinix.R;

import org.junit.Test;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuditHistoryTest extends AppTest {

    /**
     * Needs the Home screen returned by signIn, whose history button starts the screen created
     * here.
     */
    private static AuditHistoryView history(HomeActivity home) throws Exception {
        home.findViewById(R.id.btnManageHistory).performClick();
        return next(home, AuditHistoryView.class);
    }

    /**
     * Server rows arrive over the network, so the count is polled rather than read once.
     */
    private static void waitForRows(final AuditHistoryView history, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(history) == count;
            }
        });
    }

    @Test
    public void anAuditArchivedHereIsListedOpensAsPdfAndIsDeleted() throws Exception {
        HomeActivity home = signIn();
        // Saves a completed offline audit, so the listing has a row 0 to archive.
        saveOffline(home, 0, true);
        home.findViewById(R.id.btnMngAudit).performClick();
        CreateAuditListing listing = next(home, CreateAuditListing.class);
        row(listing, 0).findViewById(R.id.imgArchive).performClick();
        press(dialogSaying(listing.getString(R.string.Guidearchive)), DialogInterface.BUTTON_POSITIVE);

        AuditHistoryView history = history(home);
        assertEquals(1, rows(history));
        row(history, 0).findViewById(R.id.imgPdf).performClick();
        // The history starts a chooser. The intent wrapped inside it carries the PDF type and a
        // file URI, and that file must not be empty.
        Intent view = shadowOf(history).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        Uri pdf = view.getData();
        assertTrue(new File(pdf.getPath()).length() > 0);

        row(history, 0).findViewById(R.id.imgDelete).performClick();
        press(dialogSaying(history.getString(R.string.message_delete)), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows(history));
        DatabaseHelper db = db();
        // Zero Archive rows for uid "7" shows the delete reached the database, not just the list.
        assertEquals(0, db.selectAuditHistory_Listing(0, 0, "Archive", "7").size());
        db.close();
    }

    @Test
    public void anAuditArchivedOnTheServerIsListedOpensAndIsDeleted() throws Exception {
        // Uploads and archives a completed audit as another device would, before this device signs
        // in.
        String projectId = onServer("0");
        post("audit_to_archive.php", "suid", "3", "uid", "7", "pid", projectId);
        HomeActivity home = signIn();

        AuditHistoryView history = history(home);
        ((TabLayout) history.findViewById(R.id.auditTabs)).getTabAt(1).select();
        waitForRows(history, 1);
        row(history, 0).findViewById(R.id.imgPdf).performClick();
        Pdf_Web_View_Activity pdf = next(history, Pdf_Web_View_Activity.class);
        // The WebView must load the server's pdf path built from the project id.
        assertEquals(server.url() + "pdf/" + projectId + ".pdf", shadowOf((android.webkit.WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl());

        row(history, 0).findViewById(R.id.imgDelete).performClick();
        press(dialogSaying("Are you sure you want to delete?"), DialogInterface.BUTTON_POSITIVE);
        waitForRows(history, 0);
        assertEquals(0, server.data().getAsJsonArray("projects").size());
    }
}
