/*
 * Robolectric tests for the Manage Audit listing. Each test signs in, saves one or two audits
 * offline, opens the listing from the home screen's button, then works through its rows. The tests
 * cover status filtering, editing an audit's header and answers, and archiving: refused while in
 * progress, allowed once completed, and writing a PDF report. They also cover sharing pipe and tab
 * reports and uploading one audit to the test server. The static helpers are shared by the tests,
 * and archived reads the database directly so results are checked apart from what the screen
 * shows.
 */
package com.privinix.CreateAudit;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import com.privinix.AppTest;
import com.privinix.DatabaseHelper;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.HomeActivity;
import com.privinix.MngAudit.EditAuditViewsPhone;
import com.privinix.MngAudit.EditCreateAuditView;
import com.privinix.R;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ManageAuditTest extends AppTest {

    /**
     * Clicks the home screen's Manage Audit button and returns the listing screen that click
     * starts; tests call it again after saving more audits so the new listing picks them up.
     */
    private static CreateAuditListing listing(HomeActivity home) throws Exception {
        home.findViewById(R.id.btnMngAudit).performClick();
        return next(home, CreateAuditListing.class);
    }

    private static CreateAuditGetSet item(CreateAuditListing listing, int position) {
        // Reads the data object behind a row from the ListView's adapter rather than from the
        // row's views, so tests can check its status and project ID.
        return (CreateAuditGetSet) ((android.widget.ListView) listing.findViewById(R.id.lvAudit)).getAdapter().getItem(position);
    }

    private static List<CreateAuditGetSet> archived() {
        DatabaseHelper db = db();
        // Uses user ID "7", the ID the signed-in account gets in LoginTest, and closes the
        // database before handing back the list.
        List<CreateAuditGetSet> archived = db.selectAuditHistory_Listing(0, 0, "Archive", "7");
        db.close();
        return archived;
    }

    @Test
    public void listsTheLocalAuditsAndFiltersThem() throws Exception {
        HomeActivity home = signIn();
        // The boolean marks the saved audit as complete or not, so the listing holds one completed
        // audit and one still in progress.
        saveOffline(home, 0, true);
        saveOffline(home, 1, false);
        CreateAuditListing listing = listing(home);
        assertEquals(2, rows(listing));

        listing.findViewById(R.id.btnStatus).performClick();
        // Item 2 of the status picker keeps only completed audits, so one row is left and its
        // status is Completed.
        shadowOf(latestAlert()).clickOnItem(2);
        assertEquals(1, rows(listing));
        assertEquals("Completed", item(listing, 0).getStatus());
    }

    @Test
    public void editsAnAuditsHeaderAndAnswers() throws Exception {
        HomeActivity home = signIn();
        saveOffline(home, 0, true);
        CreateAuditListing listing = listing(home);
        // The project ID is taken before editing so the saved project can be read back from the
        // database afterwards.
        int pid = item(listing, 0).getPID();
        row(listing, 0).findViewById(R.id.imgEdit).performClick();
        EditCreateAuditView edit = next(listing, EditCreateAuditView.class);
        ((EditText) edit.findViewById(R.id.etAuditedBy)).setText("");
        // With Audited By blanked, saving must show the prompt and neither close the edit screen
        // nor start another one.
        edit.findViewById(R.id.btnContinue).performClick();
        edit.findViewById(R.id.btnSaveAudit).performClick();
        dialogSaying(edit.getString(R.string.plinsertAuditedBy));
        assertFalse(edit.isFinishing());
        assertNull(shadowOf(edit).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.etAuditedBy)).setText("Ben");
        edit.findViewById(R.id.btnDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 10 here appears as 11 in the button's yyyy-MM-dd
        // text.
        picker.updateDate(2026, 10, 2);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2026-11-02", ((Button) edit.findViewById(R.id.btnDate)).getText().toString());
        edit.findViewById(R.id.btnContinue).performClick();

        EditAuditViewsPhone answers = next(edit, EditAuditViewsPhone.class);
        assertEquals(3, swipe(answers, 2, 200, 100));
        assertEquals(3, swipe(answers, 3, 200, 199));
        // One slot per question of the 25-question template; every slot but index 1 holds -1, and
        // index 1 is set to 4, which selectTblPrjReview(pid).get(1) reads back below.
        int[] change = new int[25];
        Arrays.fill(change, -1);
        change[1] = 4;
        answer(answers, change);
        answers.findViewById(R.id.btnSaveReview).performClick();
        // Saving the review returns to the listing, and only after that are the header and the
        // changed answer read from the database.
        next(answers, CreateAuditListing.class);

        DatabaseHelper db = db();
        CreateAuditGetSet saved = db.selectCreatAudit_ByPrjID("7", pid).get(0);
        assertEquals("Ben", saved.getAuditedBy());
        assertEquals("2026-11-02", saved.getPDate());
        assertEquals(4, db.selectTblPrjReview(pid).get(1).getAnswer());
        db.close();
    }

    @Test
    public void archivesACompletedAuditWithItsPdfButNotOneInProgress() throws Exception {
        HomeActivity home = signIn();
        saveOffline(home, 0, false);
        CreateAuditListing listing = listing(home);
        row(listing, 0).findViewById(R.id.imgArchive).performClick();
        // Archiving an in-progress audit shows only the info message and puts nothing in the
        // archive query.
        dialogSaying(listing.getText(R.string.In_progress_info_message).toString());
        assertEquals(0, archived().size());

        saveOffline(home, 1, true);
        listing = listing(home);
        // The test does not rely on the order of the two rows, so the completed audit is found by
        // its status.
        int position = item(listing, 0).getStatus().equals("Completed") ? 0 : 1;
        int pid = item(listing, position).getPID();
        row(listing, position).findViewById(R.id.imgArchive).performClick();
        // Confirming the guide dialog removes the completed audit from the listing, leaving the
        // one in progress, and makes it the archive query's first entry.
        press(dialogSaying(listing.getString(R.string.Guidearchive)), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows(listing));
        assertEquals(pid, archived().get(0).getPID());

        // PDFBox for Android is initialised with a context before loading; the report is read from
        // the app's external Reports folder as Audit_<pid>.pdf.
        PDFBoxResourceLoader.init(listing);
        PDDocument pdf = PDDocument.load(new File(listing.getExternalFilesDir("Reports"), "Audit_" + pid + ".pdf"));
        String text = new PDFTextStripper().getText(pdf);
        pdf.close();
        assertTrue(text, text.contains("1. Sort: Desks hold only current work"));
        assertTrue(text, text.contains(listing.getString(R.string.GrandTotal) + " - 50"));
    }

    private static String report(CreateAuditListing listing, int entry) throws Exception {
        // Opens the first row's options dialog, clicks the given report entry, and follows the
        // started chooser's inner intent to the file in EXTRA_STREAM, returning its UTF-8 text.
        row(listing, 0).findViewById(R.id.img_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        Intent chooser = shadowOf(listing).getNextStartedActivityForResult().intent;
        Uri file = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        return new String(Files.readAllBytes(new File(file.getPath()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void sharesThePipeAndTabReports() throws Exception {
        HomeActivity home = signIn();
        saveOffline(home, 0, true);
        CreateAuditListing listing = listing(home);
        // A report starts with a header row and an Audit line, then one line per question: number,
        // quoted check item, quoted description and score.
        assertTrue(report(listing, R.id.llreportpipe).contains("NO|CHECK-ITEM|DESCRIPTION|SCORE\nAudit\n1|\"Sort\"|\"Only needed materials are at the workstations\"|0\n"));
        assertTrue(report(listing, R.id.llreporttab).contains("2\t\"Sort\"\t\"Unneeded tools and equipment are removed\"\t3\n"));

        File file = new File(listing.getExternalFilesDir("Reports"), "Report_CSV.csv");
        // Swapping the CSV file for a directory of the same name makes the next pipe report fail
        // to write; started activities are cleared so the null check sees only what this click
        // starts.
        assertTrue(file.delete() && file.mkdir());
        shadowOf(listing).clearNextStartedActivities();
        row(listing, 0).findViewById(R.id.img_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llreportpipe).performClick();
        assertNull(shadowOf(listing).getNextStartedActivity());
        assertEquals("The report could not be written", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadsOneAudit() throws Exception {
        HomeActivity home = signIn();
        saveOffline(home, 0, true);
        final CreateAuditListing listing = listing(home);
        row(listing, 0).findViewById(R.id.img_download).performClick();
        // The test waits until the uploaded audit has left the listing before reading the server's
        // copy.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(listing) == 0;
            }
        });
        // The server holds the review with status "0" for this completed audit, and no syncable
        // project is left locally for the user.
        assertEquals("0", server.data().getAsJsonArray("projects").get(0).getAsJsonObject().getAsJsonObject("review").get("status").getAsString());
        assertEquals(0, db().SelectSyncableProjects("7").size());
    }
}
