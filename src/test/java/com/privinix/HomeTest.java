/*
 * Tests what the home screen does when it starts. Signing in fills the local template, department
 * and questionnaire tables from the test server. Later starts take up only changed items, drop
 * items deleted or replaced on the server, and keep local data when the server fails. Two home
 * actions are also checked: Create Audit without templates asks for a sync, and Contact Us opens a
 * mail chooser. startAgain rebuilds HomeActivity and passes it to synced before the database is
 * read.
 */
package com.privinix;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private static HomeActivity startAgain() throws Exception {
        // Builds HomeActivity from a plain intent, without the IsLogin extra that sign-in sets, to
        // act as a later start.
        return synced(Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get());
    }

    private String[] timestamps(DatabaseHelper db) {
        return new String[]{db.SelectManageQuestionnaireTimesTamps("14"), db.SelectManageQuestionnaireTimesTamps("15")};
    }

    @Test
    public void signInFillsTheListsFromTheServer() throws Exception {
        signIn();
        DatabaseHelper db = db();
        assertEquals("Plant Audit", db.selectAllTemp("7", "3").get(0).getTempName());
        assertEquals("Assembly", db.selectAllDept("7", "3").get(0).getDeptName());
        assertEquals(2, db.fillspiner("7", "3", 1).size());
        // Questionnaire 14 has 25 question rows, the same count the edit tests' 25-slot answer
        // arrays use.
        assertEquals(25, db.selectAllQuestionAnswer(14, "7", "3").size());
        assertEquals("Sort", db.selectAllQuestionAnswer(15, "7", "3").get(0).getCheckItem());
        db.close();
    }

    @Test
    public void laterStartsTakeOnlyWhatChanged() throws Exception {
        signIn();
        JsonObject seeded = server.data().getAsJsonArray("questionnaires").get(0).getAsJsonObject();
        // Renames template 21 and deletes department 31 on the server, so the next start must take
        // up both changes.
        post("add_template", "suid", "3", "uid", "7", "tempid", "21", "tempname", "Plant Audit B",
                "auditorcname", "Lean Works", "temptype", "o");
        post("delete_department.php", "superadminid", "3", "deptid", "31");
        DatabaseHelper db = db();
        // Questionnaire 14's local timestamp is made stale so it is fetched again, while 15's
        // current timestamp is kept to show it is left alone.
        db.setDate(14, "stale");
        String unchanged = db.SelectManageQuestionnaireTimesTamps("15");
        db.close();

        startAgain();
        db = db();
        assertEquals("Plant Audit B", db.selectAllTemp("7", "3").get(0).getTempName());
        assertEquals(0, db.selectAllDept("7", "3").size());
        // After the restart, questionnaire 14 has the server's timestamp again, and 15 keeps its
        // timestamp and all 25 questions.
        assertEquals(seeded.get("timestamp").getAsString(), db.SelectManageQuestionnaireTimesTamps("14"));
        assertEquals(unchanged, db.SelectManageQuestionnaireTimesTamps("15"));
        assertEquals(25, db.selectAllQuestionAnswer(15, "7", "3").size());
        db.close();

        // With the server failing, a further start must keep the template and questions already
        // stored.
        failing();
        startAgain();
        db = db();
        assertEquals("Plant Audit B", db.selectAllTemp("7", "3").get(0).getTempName());
        assertEquals(25, db.selectAllQuestionAnswer(15, "7", "3").size());
        db.close();
    }

    @Test
    public void aTemplateReplacedOnTheServerIsDroppedLocally() throws Exception {
        signIn();
        post("delete_template.php", "superadminid", "3", "tempid", "21");
        // The replacement is added without a tempid, so the start must drop the deleted template
        // and keep only the new one.
        post("add_template", "suid", "3", "uid", "7", "tempname", "Office Audit", "auditorcname", "Lean Works", "temptype", "o");

        startAgain();
        DatabaseHelper db = db();
        assertEquals(1, db.selectAllTemp("7", "3").size());
        assertEquals("Office Audit", db.selectAllTemp("7", "3").get(0).getTempName());
        db.close();
    }

    @Test
    public void createAuditAsksForASyncWithoutTemplates() throws Exception {
        // Template 21 is deleted before sign-in, so Create Audit shows the sync prompt and starts
        // no screen.
        post("delete_template.php", "superadminid", "3", "tempid", "21");
        HomeActivity home = signIn();
        home.findViewById(R.id.btnCreateAudit).performClick();
        dialogSaying(home.getString(R.string.plsyncTemplate));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void contactUsOpensAMailChooserToTheContacts() throws Exception {
        HomeActivity home = signIn();
        home.findViewById(R.id.btnInfo).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The mail goes to both contact addresses in this order, with the inquiry subject.
        assertArrayEquals(new String[]{"contact@vendor.example", "info@vendor.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(home.getString(R.string.inquiry), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
