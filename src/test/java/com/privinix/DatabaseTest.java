/*
 * Exercises DatabaseHelper directly, without any screen. It creates and opens the database, then
 * inserts a template, a department and a project. It checks that the project's row shows the
 * template and department names, and that updating the template and department changes their names
 * and stored timestamps.
 */
package com.privinix;

import com.privinix.GetSet.CreateAuditGetSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class DatabaseTest extends AppTest {

    @Test
    public void keepsTemplatesDepartmentsAndProjectsAndTheirUpdates() throws Exception {
        DatabaseHelper db = DatabaseHelper.getDBAdapterInstance(RuntimeEnvironment.getApplication());
        // The database is created and opened before any insert or query runs against it.
        db.createDataBase();
        db.openDataBase();
        db.Insert_Template("21", "Plant Audit", "Lean Works", "", "", "", "Own", "t1", "7", "3", "1");
        db.Insert_Mng_Dept("31", "Assembly", "d1", "7", "3", "1");
        // The returned row ID is cast to int because selectCreatAudit_ByPrjID takes the project ID
        // as an int.
        int pid = (int) db.Insert_Tbl_Project(21, 31, 14, "5S Shop Floor", "2026-12-01", "Ann", "Own", "7", "3");

        CreateAuditGetSet project = db.selectCreatAudit_ByPrjID("7", pid).get(0);
        assertEquals("Plant Audit", project.getTempName());
        assertEquals("Assembly", project.getDeptName());
        assertEquals("2026-12-01", project.getPDate());
        assertEquals("Ann", project.getAuditedBy());

        db.Update_MngTemp(21, "Plant Audit 2", "Lean Works", "", "", "", "Own", "t2", "7", "3", "1");
        db.Update_MngDept(31, "Assembly 2", "d2", "7", "3", "1");
        // The updates pass t2 and d2 in place of t1 and d1, and the timestamp lookups by ID must
        // return the new values.
        assertEquals("t2", db.SelectManageTampTimesTamps("21"));
        assertEquals("d2", db.SelectManageDeptTimesTamps("31"));
        assertEquals("Plant Audit 2", db.selectAllTemp("7", "3").get(0).getTempName());
        assertEquals("Assembly 2", db.selectAllDept("7", "3").get(0).getDeptName());
        assertEquals(0, db.getCount(14, 7));
        db.close();
    }
}
