/*
 * Drives the upload button against the server held by AppTest. The first test saves two audits
 * offline, confirms the upload and then checks what the server stored for each one. The second
 * test presses upload with nothing saved and expects the DiaSync message.
 */
package com.privinix;

import android.content.DialogInterface;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class UploadTest extends AppTest {

    @Test
    public void uploadsEveryPendingAuditWithItsOwnQuestionnaireAndStatus() throws Exception {
        HomeActivity home = signIn();
        saveOffline(home, 0, true);
        saveOffline(home, 1, false);
        home.findViewById(R.id.btnUploadProject).performClick();
        press(dialogSaying(home.getString(R.string.UploadAudit)), DialogInterface.BUTTON_POSITIVE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Polls until SelectSyncableProjects("7") comes back empty, and only then reads
                // the server's data.
                return db().SelectSyncableProjects("7").isEmpty();
            }
        });

        // Keys the stored projects by qid so the checks don't depend on upload order; a duplicate
        // qid would overwrite an entry and fail the size check of 2.
        Map<String, JsonObject> byQuestionnaire = new HashMap<String, JsonObject>();
        JsonArray projects = server.data().getAsJsonArray("projects");
        for (int i = 0; i < projects.size(); i++) {
            byQuestionnaire.put(projects.get(i).getAsJsonObject().get("qid").getAsString(), projects.get(i).getAsJsonObject());
        }
        assertEquals(2, byQuestionnaire.size());
        // Each pair is {qid, expected status}. The project's status_progress and its review's
        // status must both equal the second value, and the review's qid must equal the first.
        for (String[] expected : new String[][]{{"14", "0"}, {"15", "1"}}) {
            JsonObject project = byQuestionnaire.get(expected[0]);
            assertEquals(expected[1], project.get("status_progress").getAsString());
            JsonObject review = project.getAsJsonObject("review");
            assertEquals(expected[0], review.get("qid").getAsString());
            assertEquals(expected[1], review.get("status").getAsString());
            assertEquals(joined(scores(25)), review.get("answer").getAsString());
        }
    }

    @Test
    public void saysSoWhenNothingIsPending() throws Exception {
        HomeActivity home = signIn();
        // Nothing was saved offline in this test, so there is no pending audit to upload.
        home.findViewById(R.id.btnUploadProject).performClick();
        dialogSaying(home.getString(R.string.DiaSync));
    }
}
