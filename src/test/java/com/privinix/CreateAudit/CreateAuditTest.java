/*
 * Robolectric tests of answering and saving an audit. They cover offline on a phone, online,
 * online with refused uploads, and offline on a large screen. stored and localAudits read back
 * what the local database kept, and server.data() shows what reached the server. Answers come from
 * scores(25), so the values are known: (i * 3) % 5 repeats 0, 3, 1, 4, 2. The large-screen test
 * answers through radio groups instead of score dialogs.
 */
package com.privinix.CreateAudit;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privinix.AppTest;
import com.privinix.DatabaseHelper;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.GetSet.TblProjectReviewGetSet;
import com.privinix.HomeActivity;
import com.privinix.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class CreateAuditTest extends AppTest {

    /**
     * Joins the stored answers of a project with commas, in the order selectTblPrjReview returns
     * them. This gives the same text that joined builds from an int array, and an empty string
     * when nothing is stored.
     */
    static String stored(int pid) {
        DatabaseHelper db = db();
        List<TblProjectReviewGetSet> review = db.selectTblPrjReview(pid);
        db.close();
        String answers = "";
        for (TblProjectReviewGetSet row : review) {
            answers += (answers.isEmpty() ? "" : ",") + row.getAnswer();
        }
        return answers;
    }

    /**
     * All audits kept on this device for uid "7", with no filter.
     */
    static List<CreateAuditGetSet> localAudits() {
        DatabaseHelper db = db();
        List<CreateAuditGetSet> audits = db.selectCreatAudit_Listing(0, 0, "", "7");
        db.close();
        return audits;
    }

    @Test
    public void anOfflineAuditKeepsItsAnswersAndNamesAMissingOne() throws Exception {
        AuditViewsPhone audit = createAudit(signIn(), 0, true, AuditViewsPhone.class);
        // A swipe leftward from x 200 to 100 on page 2 must show page 3.
        assertEquals(3, swipe(audit, 2, 200, 100));
        int[] scores = scores(25);
        int[] first = scores.clone();
        // Question 25 is left unanswered, so saving is refused and its number is named in the
        // dialog.
        first[24] = -1;
        answer(audit, first);
        audit.findViewById(R.id.btnSaveReview).performClick();
        dialogSaying(audit.getString(R.string.PleaseAnswerforQueNumber) + ", 25");

        int[] last = new int[25];
        Arrays.fill(last, -1);
        last[24] = scores[24];
        // Answers only question 25; the other 24 keep their answers from the first pass.
        answer(audit, last);
        // Page 5 holds questions 21 to 25, scored 0, 3, 1, 4, 2, for a total of 10. Five such
        // pages give the grand total of 50.
        assertEquals(audit.getString(R.string.SubTotal) + "10", ((TextView) audit.findViewById(R.id.tvS_5)).getText().toString());
        assertEquals(audit.getString(R.string.GrandTotal) + " - 50", ((TextView) audit.findViewById(R.id.tvMainTotal)).getText().toString());
        // The second radio button of the last page marks the audit completed, as the saved status
        // shows.
        all(audit.findViewById(R.id.ll_6), RadioButton.class).get(1).performClick();
        ((EditText) audit.findViewById(R.id.etNotes)).setText("Aisle 3 blocked");
        audit.findViewById(R.id.btnSaveReview).performClick();
        next(audit, CreateAuditListing.class);

        CreateAuditGetSet saved = localAudits().get(0);
        assertEquals("Completed", saved.getStatus());
        assertEquals("Aisle 3 blocked", saved.getNotes());
        assertEquals(joined(scores), stored(saved.getPID()));
    }

    @Test
    public void anOnlineAuditReachesTheServerAndLeavesNoLocalCopy() throws Exception {
        HomeActivity home = signIn();
        AuditViewsPhone audit = createAudit(home, 1, false, AuditViewsPhone.class);
        answer(audit, scores(25));
        audit.findViewById(R.id.btnSaveReview).performClick();
        next(audit, CreateAuditListing.class);

        JsonObject project = server.data().getAsJsonArray("projects").get(0).getAsJsonObject();
        // Questionnaire index 1 reaches the server as qid 15.
        assertEquals("15", project.get("qid").getAsString());
        assertEquals("Ann", project.get("auditedby").getAsString());
        // No completed radio was chosen, so both the project and its review carry "1".
        assertEquals("1", project.get("status_progress").getAsString());
        assertEquals("1", project.getAsJsonObject("review").get("status").getAsString());
        assertEquals(joined(scores(25)), project.getAsJsonObject("review").get("answer").getAsString());
        // An online save leaves nothing in the local list.
        assertEquals(0, localAudits().size());
    }

    @Test
    public void aRefusedOnlineUploadSaysSoAndATryAfterItSendsTheAuditOnce() throws Exception {
        HomeActivity home = signIn();
        AuditViewsPhone audit = createAudit(home, 1, false, AuditViewsPhone.class);
        answer(audit, scores(25));
        all(audit.findViewById(R.id.ll_6), RadioButton.class).get(1).performClick();
        // A status of "0" is a refusal.
        failing("project_json.php", "{\"status\":\"0\"}");
        refused(audit, audit.dialog);
        // Even a status "1" with a project_id is refused: this server answers project_json.php
        // only, so the review upload gets HTTP 500.
        failing("project_json.php", "{\"status\":\"1\",\"project_id\":\"5\"}");
        refused(audit, audit.dialog);

        // Back on the real server, the same screen saves. The project at index 0 carries "0" from
        // the completed radio chosen before the refusals.
        pointAt(server.url());
        audit.findViewById(R.id.btnSaveReview).performClick();
        next(audit, CreateAuditListing.class);
        JsonObject project = server.data().getAsJsonArray("projects").get(0).getAsJsonObject();
        assertEquals("0", project.get("status_progress").getAsString());
        assertEquals("0", project.getAsJsonObject("review").get("status").getAsString());
        assertEquals(joined(scores(25)), project.getAsJsonObject("review").get("answer").getAsString());
    }

    @Test
    @Config(qualifiers = "large")
    public void aLargeScreenAnswersOnTheTabletScreen() throws Exception {
        AuditViews audit = createAudit(signIn(), 0, true, AuditViews.class);
        // On the large screen, a swipe from 300 to 100 on page 1 shows page 2.
        assertEquals(2, swipe(audit, 1, 300, 100));
        int[] scores = scores(25);
        int i = 0;
        for (int page : new int[]{R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5}) {
            for (RadioGroup group : all(audit.findViewById(page), RadioGroup.class)) {
                // Clicks the child at index score, so a score of 0 picks the first child. Scores
                // stay within 0 to 4.
                group.getChildAt(scores[i++]).performClick();
            }
        }
        audit.findViewById(R.id.btnSaveReview).performClick();
        next(audit, CreateAuditListing.class);

        CreateAuditGetSet saved = localAudits().get(0);
        // No completed radio was chosen, so the audit is saved as In Progress.
        assertEquals("In Progress", saved.getStatus());
        assertEquals(joined(scores), stored(saved.getPID()));
    }
}
