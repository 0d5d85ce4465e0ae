/*
 * Maps the rows of an audit app's SQLite file to getter/setter objects and writes changes back to
 * it. The tables are templates, departments, questionnaires, question items, projects (audits),
 * project reviews (answers), an auth table and sections. Use runs in a set order:
 * getDBAdapterInstance returns one shared helper, createDataBase copies the bundled asset into the
 * app's database folder when no openable file is there, and openDataBase then opens that file
 * read-write into myDataBase. Most methods read and write through myDataBase and need that order.
 * Reads copy cursor columns by position into the GetSet objects, so they depend on the column
 * order of the shipped schema. onCreate and onUpgrade are empty, so every table comes from the
 * asset file.
 */
package com.privinix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.GetSet.DeptGetSet;
import com.privinix.GetSet.Questionair;
import com.privinix.GetSet.QuestionnaireGetSet;
import com.privinix.GetSet.SecLabelGet;
import com.privinix.GetSet.TblPrjectGetSet;
import com.privinix.GetSet.TblProjectReviewGetSet;
import com.privinix.GetSet.TempGetSet;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * myDataBase holds one read-write handle and only openDataBase sets it. None of the data methods
 * check it for null, so they all assume openDataBase has already run.
 */
public class DatabaseHelper extends SQLiteOpenHelper {


    // Database Name
    private static final String DB_NAME = "Database.sqlite";

    // Table Names
    private static final String TABLE_QuestionAnswer = "ManageQuestionAnswer";
    /**
     * Several queries below spell these same table names inline instead of using the constants, so
     * renaming a table means changing both the constant and those query strings.
     */
    private static final String TABLE_MngTemp = "ManageTemplate";
    private static final String TABLE_MngDept = "ManageDepartment";
    private static final String TABLE_Questionnaire = "ManageQuestionnaire";
    private static final String TABLE_TblProject = "TblProject";
    private static final String TABLE_TblProjectReview = "TblProjectReview";


    /**
     * Only insert() writes to LOGININFO. The KEY_ column names below are public, so other classes
     * can use them to address this table's columns.
     */
    private static final String TABLE_LOGININFO = "LOGININFO";

    // LOGININFO Table - column nmaes
    public static final String KEY_USERID = "USERID";
    public static final String KEY_USERNAME = "USERNAME";
    public static final String KEY_PASSWORD = "PASSWORD";
    public static final String KEY_EMAIL = "EMAIL";
    public static final String KEY_TIMESTAMP = "TIMESTAMP";
    public static final String KEY_TEMPTYPE = "TEMPTYPE";
    /**
     * Holds the database folder with a trailing slash. checkDataBase, copyDataBase and
     * openDataBase each build the full file path as DB_PATH + DB_NAME, so the value is empty until
     * the constructor has run.
     */
    private static String DB_PATH = "";

    /**
     * getDBAdapterInstance passes this to the base helper as the schema version. onUpgrade does
     * nothing, so raising the value would not change any table.
     */
    static int version_val = 1;
    /**
     * Kept so that copyDataBase can open the bundled asset through the context's AssetManager.
     */
    private final Context myContext;
    /**
     * The single shared instance. getDBAdapterInstance creates it on the first call and returns
     * the same object after that.
     */
    private static DatabaseHelper mDBConnection;
    /**
     * The connection that openDataBase opens and close() closes. It is separate from the
     * connection the base class opens through getReadableDatabase, which the count methods use.
     */
    private SQLiteDatabase myDataBase;

    /**
     * getDBAdapterInstance calls this with DB_NAME and version_val. The same name goes to the base
     * helper and into the path stored in DB_PATH, so the helper and the manual copy and open code
     * all point at one file.
     */
    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        myContext = context;
        // DB_PATH is static but set per instance. Because of the singleton, the first instance's
        // database folder is the one used.
        DB_PATH = context.getDatabasePath(name).getParent() + "/";
    }


    /**
     * Writes one LOGININFO row and returns its row id. SQLiteDatabase.insert reports a failed
     * write as -1 instead of throwing, so callers must check for -1.
     */
    public long insert(int userId, String uname, String password, String email, int timestemp) {
        ContentValues values = new ContentValues();
        values.put(KEY_USERID, userId);
        values.put(KEY_USERNAME, uname);
        values.put(KEY_PASSWORD, password);
        values.put(KEY_EMAIL, email);
        values.put(KEY_TIMESTAMP, timestemp);
        // Inserting Row
        long recordNo = myDataBase.insert(TABLE_LOGININFO, null, values);
        return recordNo;
    }


    /**
     * Every argument is stored as given. UserID and Admin_ID go into U_ID and A_ID, which
     * selectAllTemp and getAllTemplate filter on. Those lists show the row only while its Status
     * equals 1. Returns the new row id, or -1 if insert fails.
     */
    public long Insert_Template(String TempID, String TempName, String AuditorCName, String AuditorCLogo, String ClientCName, String ClientCLogo, String TempType, String TempTimestamp, String UserID, String Admin_ID, String Status) {

        ContentValues values = new ContentValues();

        values.put("TempID", TempID);
        values.put("TempName", TempName);
        values.put("AuditorCName", AuditorCName);
        values.put("AuditorCLogo", AuditorCLogo);
        values.put("ClientCName", ClientCName);
        values.put("ClientCLogo", ClientCLogo);
        values.put("TempType", TempType);
        values.put("TempTimestamp", TempTimestamp);
        values.put("U_ID", UserID);
        values.put("A_ID", Admin_ID);
        values.put("Status", Status);

        // Inserting Row
        long recordNo = myDataBase.insert(TABLE_MngTemp, null , values);
        System.out.println("Successfully inserted");
        return recordNo;
    }


    /**
     * Stores one answer of an audit. PID links it to a TblProject row and QAID links it to a
     * ManageQuestionAnswer item. selectTblPrjReview_pdf joins on QAID, and the score query in
     * selectBarScore sums the Answer values.
     */
    public long Insert_Prj_Review(int PID, int QID, int QAID, int QueID, int Answer, String Status, int UID, int A_ID) {


        ContentValues values = new ContentValues();

        values.put("PID", PID);
        values.put("QID", QID);
        values.put("QAID", QAID);
        values.put("QueID", QueID);
        values.put("Answer", Answer);
        values.put("Status", Status);
        values.put("UID", UID);
        values.put("A_ID", A_ID);

        // Inserting Row
        long recordNo =myDataBase.insert(TABLE_TblProjectReview, null , values);
        return recordNo;
    }


    /*Update Projectreview*/
    public long Update_Prj_Review(int PID, int QID, int QAID, int QueID, int Answer, String Status, int UID, int A_ID) {


        ContentValues values = new ContentValues();

        values.put("QID", QID);
        values.put("QAID", QAID);
        values.put("QueID", QueID);
        values.put("Answer", Answer);
        values.put("Status", Status);

        // updating row

        long recordNo = myDataBase.update(TABLE_TblProjectReview, values, "QAID=? and PID=? and  UID=? and A_ID=?", new String[]{String.valueOf(QAID),String.valueOf(PID),String.valueOf(UID),String.valueOf(A_ID)});
        return recordNo;
    }


    //inserting template  after copy from any template
    public long Insert_Copy_Questionary(String QID, String Title, String UID, String SuperAdminID, String TIMESTAMP, String Status) {


        ContentValues values = new ContentValues();

        values.put("QID", QID);
        values.put("Title", Title);
        values.put("UID", UID);
        values.put("SuperAdminID", SuperAdminID);
        values.put("TIMESTAMP", TIMESTAMP);
        values.put("Status", Status);

        long recordNo = 0;
        try {
            // Inserting Row

            recordNo = myDataBase.insert(TABLE_Questionnaire, null , values);
        } catch (SQLiteException e) {
        System.out.println("Exception");


        }
        return recordNo;
    }


    /**
     * Insert department
     *
     * @param DeptId
     * @param DeptName
     * @param DeptTimestamp
     * @return
     */
    public long Insert_Mng_Dept(String DeptId, String DeptName, String DeptTimestamp, String UserId, String Admin_ID, String Status) {


        ContentValues values = new ContentValues();

        values.put("DeptId", DeptId);
        values.put("Deptname", DeptName);
        values.put("DeptTimestamp", DeptTimestamp);
        values.put("U_ID", UserId);
        values.put("A_ID", Admin_ID);
        values.put("Status", Status);

        // Inserting Row
        long recordNo = myDataBase.insert(TABLE_MngDept, null , values);
        System.out.println("Successfully inserted");
        return recordNo;
    }

    /**
     * Adds one checklist item under questionnaire qid, with a QAID supplied by the caller. As in
     * Insert_Copy_Questionary, a SQLiteException caught here makes the method return 0 rather than
     * -1.
     */
    public long insertQuestion(String Qaid, String qid, String checkitem, String description,  String uid, String aid, String qeid,String Status) {


        ContentValues values = new ContentValues();

        values.put("QAID", Qaid);
        values.put("QID", qid);
        values.put("CheckItem", checkitem);
        values.put("Description", description);
        values.put("UID", uid);
        values.put("A_ID", aid);
        values.put("QueID", qeid);
        values.put("Status", Status);
        long recordNo = 0;
        try {
            // Inserting Row
            recordNo = myDataBase.insert(TABLE_QuestionAnswer, null , values);
        } catch (SQLiteException e) {
            System.out.println("Exception!!!");

        }
        return recordNo;

    }

    /**
     * Creates a new audit with SYNC_STATUS 0 and SYNC_PID 0. Those values place it in
     * SelectSyncableProjects until Update_TblProject_SyncStatus stores another flag. No PID,
     * Status or Notes is written here, so those columns take whatever the table gives a new row.
     */
    public long Insert_Tbl_Project(int TempId, int DeptID, int QID, String Title, String Pdate, String AuditedBy, String TempType, String Userd, String SuperAdminID) {


        ContentValues values = new ContentValues();

        values.put("TempID", TempId);
        values.put("DeptID", DeptID);
        values.put("QID", QID);
        values.put("Title", Title);
        values.put("PDate", Pdate);
        values.put("AuditedBy", AuditedBy);
        values.put("TempType", TempType);
        values.put("SYNC_STATUS", 0);
        values.put("UID", Userd);
        values.put("SuperAdminID", SuperAdminID);
        values.put("SYNC_PID", 0);

        long recordno = myDataBase.insert(TABLE_TblProject, null , values);
        return recordno;
    }

    /**
     * Selecting data from table tblproject
     * @param PID
     *          key
     * @return project list
     */
    public List<TblPrjectGetSet> selctTblprjct_data(int PID) {


        String selectQuery = "SELECT * FROM TblProject WHERE PID =" + PID;
        List<TblPrjectGetSet> arrayList = new ArrayList<TblPrjectGetSet>();
        Cursor c = myDataBase.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                TblPrjectGetSet data = new TblPrjectGetSet();
                data.setPID(c.getInt(0));
                data.setTempID(c.getInt(1));
                data.setDeptID(c.getInt(3));
                data.setQID(c.getInt(5));
                data.setPDate(c.getString(7));
                data.setStatus(c.getString(13));
                data.setAuditorName(c.getString(14));
                data.setNote(c.getString(15));
                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("Table Project size is list values" + arrayList.size());
        return arrayList;
    }
    /**
     * select TblProject
     * @param PID pk
     * @return list
     */
    public List<CreateAuditGetSet> selectCreatAudit_Listing_2(int PID) {


        String selectQuery = "select " +
                "(SELECT  DeptName from ManageDepartment where DeptID=TblProject.DeptID), " +
                "(SELECT AuditorCName from ManageTemplate where TempID=TblProject.TempID), " +
                "PDate, " +
                "AuditedBy from TblProject " +
                "where " +
                "PID=" + PID;
        List<CreateAuditGetSet> arrayList = new ArrayList<CreateAuditGetSet>();
        Cursor c = myDataBase.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                CreateAuditGetSet data = new CreateAuditGetSet();
                data.setDeptName(c.getString(0));
                data.setAuditorCName(c.getString(1));
                data.setPDate(c.getString(2));
                data.setAuditedBy(c.getString(3));
                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        return arrayList;
    }

    /**
     * Get all department
     *
     * @return Department Data
     */

    public List<DeptGetSet> selectAllDept(String UserID, String SuperAdminID) {
        List<DeptGetSet> arrayList = new ArrayList<DeptGetSet>();

        Cursor c = myDataBase.query(TABLE_MngDept, new String[]{"DeptID", "DeptName", "DeptTimestamp"}, "U_ID=? and A_ID=? and Status=1", new String[]{UserID, SuperAdminID}, null, null, null);

        if (c.moveToFirst()) {
            do {
                DeptGetSet data = new DeptGetSet();
                data.setDeptID(c.getInt(0));
                data.setDeptName(c.getString(1));
                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("list values" + arrayList);
        return arrayList;
    }

    /**
     * Get the questionnaires used to fill the spinner
     *
     * @return
     */
    public List<Questionair> fillspiner(String UserId, String A_ID, int QID) {

        System.out.println("QID in fillspinner is :" + QID);

        String selectQuery = "select * from ManageQuestionnaire where (UID =? and SuperAdminID=? and Status=1 and QID=" + QID + ")" + "  or (UID =? and  Status=1 and SuperAdminID=? and QID>13) ";
        System.out.println("query is" + selectQuery);
        List<Questionair> arrayList = new ArrayList<Questionair>();

        Cursor c = myDataBase.rawQuery(selectQuery, new String[]{UserId, A_ID, UserId, A_ID});

        if (c.moveToFirst()) {
            do {
                Questionair data = new Questionair();
                // Position 4 is read as the questionnaire it was copied from, so this mapping
                // assumes that column is fifth in ManageQuestionnaire.
                data.setQID(c.getInt(0));
                data.setTitle(c.getString(1));
                data.setCopFrom(c.getInt(4));
                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("Questionnire List :" + arrayList.size());
        return arrayList;
    }

    /**
     * Get all questionnaires of the user
     *
     * @return
     */
    public List<Questionair> fillspinerAll(String UserID, String A_ID) {


        String selectQuery = "select * from ManageQuestionnaire where UID=? and SuperAdminID=?";
        System.out.println("query is" + selectQuery);
        List<Questionair> arrayList = new ArrayList<Questionair>();
        Cursor c = myDataBase.rawQuery(selectQuery, new String[]{UserID, A_ID});

        if (c.moveToFirst()) {
            do {

                Questionair data = new Questionair();
                data.setQID(c.getInt(0));
                data.setTitle(c.getString(1));
                data.setCopFrom(c.getInt(4));
                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("list values" + arrayList.size());
        return arrayList;
    }

    public String selectDate(int QID, String UID)
    {
        // Any failure, including an empty result where moveToFirst finds no row, returns null. The
        // cursor is closed on either path.
        Cursor c = null;
        try {
            // QID is concatenated into the SQL while UID is bound. If several rows match, the
            // value comes from the first row the cursor returns.
            String sql = "SELECT TIMESTAMP FROM ManageQuestionnaire where QID=" + QID + " and UID=?";
            c = myDataBase.rawQuery(sql, new String[]{UID});
            c.moveToFirst();
            System.out.println("TIMESTAMP RETUENED WAS" + c.getString(0));
            return c.getString(0);
        }
       catch (Exception e)
       {
           return null;
       }
       finally
       {
           if (c != null)
               c.close();
       }

    }

    /**
     * Updates every row with this QID whatever its UID. The TIMESTAMP that selectDate later reads
     * back therefore changes for all users who share that QID.
     */
    public void setDate(int QID, String TIMESTAMP) {
        ContentValues updateValues = new ContentValues();
        updateValues.put("TIMESTAMP", TIMESTAMP);
        String[] whereArgs = {String.valueOf(QID)};
        this.myDataBase.update(TABLE_Questionnaire, updateValues, "QID=?", whereArgs);
    }





    /**
     * Get all templets
     *
     * @return list
     */
    public List<TempGetSet> selectAllTemp(String UserID, String SuperAdminID) {
        List<TempGetSet> arrayList = new ArrayList<TempGetSet>();

        Cursor c = myDataBase.query(TABLE_MngTemp,new String[]{"TempID", "TempName", "AuditorCName", "ClientCName", "AuditorCLogo", "ClientCLogo", "TempType"},"U_ID=? and A_ID=? and Status=1",
                new String[]{UserID, SuperAdminID},
                null, null, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                TempGetSet data = new TempGetSet();

                data.setTempID(c.getInt(0));
                data.setTempName(c.getString(1));
                data.setAuditCName(c.getString(2));
                data.setClientCName(c.getString(3));
                data.setAuditorCLogo(c.getString(4));
                data.setClientCLogo(c.getString(5));
                data.setTempType(c.getString(6));

                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("list values" + arrayList);
        return arrayList;
    }

    /**
     * Same columns and active-row filter as selectAllTemp, narrowed to one TempType. It returns an
     * ArrayList so callers can use it directly where that type is required.
     */
    public ArrayList<TempGetSet> getAllTemplate(String UserID, String SuperAdminID, String temp_Type) {
        ArrayList<TempGetSet> arrayList = new ArrayList<TempGetSet>();


        Cursor c = myDataBase.query(TABLE_MngTemp,new String[]{"TempID", "TempName", "AuditorCName", "ClientCName", "AuditorCLogo", "ClientCLogo", "TempType"},"U_ID=? and A_ID=? and Status=1 and TempType=? ",
                new String[]{UserID, SuperAdminID, temp_Type},
                null, null, null);



        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                TempGetSet data = new TempGetSet();

                data.setTempID(c.getInt(0));
                data.setTempName(c.getString(1));
                data.setAuditCName(c.getString(2));
                data.setClientCName(c.getString(3));
                data.setAuditorCLogo(c.getString(4));
                data.setClientCLogo(c.getString(5));
                data.setTempType(c.getString(6));
                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("list values" + arrayList);
        return arrayList;
    }

    /**
     * Returns every TempID as a string, without any filter on owner or Status, so inactive
     * templates and other users' templates are included.
     */
    public ArrayList<String> SelectTempid() {
        ArrayList<String> list = new ArrayList<String>();

        String s="SELECT TempID FROM ManageTemplate";
        Cursor cr=myDataBase.rawQuery(s,null);

        if(cr.moveToFirst())
        {

            do
            {
                list.add(cr.getString(0));
            }while (cr.moveToNext());
        }
        if (cr != null && !cr.isClosed()) {
            cr.close();
        }

        return list;

    }

    /**
     * Deactivates the questionnaire instead of deleting it, so the Status=1 lists stop showing it
     * while the row stays. Because of the Status=1 guard, a second call changes nothing.
     */
    public void updateStatusQuesID(String QID)
    {
        String s="update ManageQuestionnaire set Status=0 where Status=1 and QID=?";
        myDataBase.execSQL(s, new Object[]{QID});
    }

    /**
     * Deactivates the template the same way: the row stays but drops out of selectAllTemp and
     * getAllTemplate.
     */
    public void updateStatusTempID(String TempID)
    {
        String s="update ManageTemplate set Status=0 where Status=1 and TempID=?";
        myDataBase.execSQL(s, new Object[]{TempID});
    }

    /**
     * Deactivates the department; it drops out of selectAllDept but stays in the table.
     */
    public void updateStatusDeptID(String DeptID)
    {
        String s="update ManageDepartment set Status=0 where Status=1 and DeptID=?";
        myDataBase.execSQL(s, new Object[]{DeptID});
    }

    /**
     * Loops over every AUTH_TABLE row but keeps only the last, because authdata is replaced on
     * each pass. Returns null when the table is empty. Columns 0 to 4 are read by position as user
     * id, admin id, role, user name and email.
     */
    public AuthTblGetSet selectAuthTblData()
    {
        AuthTblGetSet authdata=null;
        System.out.println("Call passed to Database Helper");
        Cursor cX;

        cX=myDataBase.rawQuery("select * from AUTH_TABLE",null);

        System.out.println("Cursor size is :"+cX.getCount());

        if(cX.getCount()==0)
        {
            System.out.println("It is null");
        }

        if(cX.moveToFirst())
        {
            do {

                authdata=new AuthTblGetSet();

                authdata.setUser_ID(cX.getString(0));
                authdata.setAdmin_ID(cX.getString(1));
                authdata.setROLE(cX.getString(2));
                authdata.setUser_Name(cX.getString(3));
                authdata.setEmail_ID(cX.getString(4));
            }
            while (cX.moveToNext());
        }
        if (cX != null && !cX.isClosed()) {
            cX.close();
        }
        return authdata;
    }

    /**
     * select all template
     *
     * @param tempType
     * @return list
     */

    public List<TempGetSet> selectTemp_Listing(String tempType) {
        String selectQuery = "SELECT *" + "FROM " + TABLE_MngTemp + " WHERE TempType = ?";
        System.out.println("query is" + selectQuery);
        List<TempGetSet> arrayList = new ArrayList<TempGetSet>();
        Cursor c = myDataBase.rawQuery(selectQuery, new String[]{String.valueOf(tempType)});

        if (c.moveToFirst()) {
            do {
                TempGetSet data = new TempGetSet();

                data.setTempID(c.getInt(0));
                data.setTempName(c.getString(1));
                data.setAuditCName(c.getString(2));
                data.setAuditorCLogo(c.getString(3));
                data.setClientCName(c.getString(4));
                data.setClientCLogo(c.getString(5));
                data.setTempType(c.getString(6));


                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("list values" + arrayList);
        return arrayList;
    }


    /**
     * select All from tblPrjRevi
     *
     * @param PID pk
     * @return list
     */
    public List<TblProjectReviewGetSet> selectTblPrjReview(int PID) {
        String selectQuery = "SELECT  * From TblProjectReview Where PID = " + PID;
        System.out.println("query is" + selectQuery);
        List<TblProjectReviewGetSet> arrayList = new ArrayList<TblProjectReviewGetSet>();
        Cursor c = myDataBase.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                TblProjectReviewGetSet data = new TblProjectReviewGetSet();

                data.setPrjID(c.getInt(0));
                data.setPID(c.getInt(1));
                data.setQID(c.getInt(2));
                data.setQAID(c.getInt(3));
                data.setQueID(c.getInt(4));
                data.setAnswer(c.getInt(5));
                data.setStatus(c.getString(6));

                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("list values" + arrayList);
        return arrayList;
    }

    /**
     * select All From tableProject
     *
     * @return list
     */


    public List<CreateAuditGetSet> selectCreatAudit_Listing(int TempID, int DeptID, String Status, String UserID) {
        String selectQuery =
                "Select " +
                        "A.PID," +
                        "A.TempID," +
                        "(SELECT  TempName from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                        "A.DeptID," +
                        "(SELECT DeptName from ManageDepartment where DeptID=A.DeptID and U_ID=?)," +
                        "A.QID," +
                        "A.Title," +
                        "PDate," +
                        "(SELECT  AuditorCName from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                        "(SELECT AuditorCLogo from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                        "(Select ClientCName from ManageTemplate where TempID=A.TempID and ClientCName is not null and U_ID=?)," +
                        "(Select ClientCLogo from ManageTemplate where TempID=A.TempID and ClientCLogo is not null and U_ID=?)," +
                        "(select TempType from ManageTemplate  where TempID=A.TempID and  TempType is not null and U_ID=?)," +
                        " A.Status," +
                        "A.AuditedBy," +
                        "A.Notes ," +
                        "A.UID," +
                        "A.SuperAdminID," +
                        "A.TIMESTAMP " +
                        "from  TblProject  A " +
                        "where A.TempID " + ((TempID == 0) ? "!=" + TempID : "=" + TempID) + " and A.DeptID " + ((DeptID == 0) ? "!=" + DeptID : "=" + DeptID) + " and Status like ? and Status not in('NOSTATUS','Archive') and UID =? order by PDate desc";
        System.out.println("query is" + selectQuery);
        List<CreateAuditGetSet> arrayList = new ArrayList<CreateAuditGetSet>();
        // Seven UserID values fill the seven subqueries, then come the LIKE pattern and the UID
        // filter, in the order of the placeholders in the SQL.
        Cursor c = myDataBase.rawQuery(selectQuery, new String[]{UserID, UserID, UserID, UserID, UserID, UserID, UserID, "%" + Status + "%", UserID});

        if (c.moveToFirst()) {
            do {
                CreateAuditGetSet data = new CreateAuditGetSet();

                data.setPID(c.getInt(0));
                data.setTempID(c.getInt(1));
                data.setTempName(c.getString(2));
                data.setDeptID(c.getInt(3));
                data.setDeptName(c.getString(4));
                data.setQID(c.getInt(5));
                data.setTitle(c.getString(6));
                data.setPDate(c.getString(7));
                data.setAuditorCName(c.getString(8));
                data.setAuditorCLogo(c.getString(9));
                data.setClientCName(c.getString(10));
                data.setClientCLogo(c.getString(11));
                data.setTempType(c.getString(12));
                data.setStatus(c.getString(13));
                data.setAuditedBy(c.getString(14));
                data.setNotes(c.getString(15));
                data.setUID(c.getInt(16));
                data.setSuperAdminID(c.getInt(17));

                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("list values" + arrayList);
        return arrayList;
    }

    /**
     * Select all audit report listing from database
     * @param TempID
     * @param DeptID
     * @param FromDate
     * @param ToDate
     * @param UserID
     * @return
     */
    public List<CreateAuditGetSet> selectReport_Listing(int TempID, int DeptID, String FromDate, String ToDate, String UserID) {
        Log.d("DWASASA"," = "+TempID+"StrDe"+DeptID+"from"+FromDate+"to"+ToDate+"UID"+UserID);


        String selectQuery =
                "Select " +
                        "A.PID," +
                        "A.TempID," +
                        "(SELECT  TempName from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                        "A.DeptID," +
                        "(SELECT DeptName from ManageDepartment where DeptID=A.DeptID and U_ID=?)," +
                        "A.QID," +
                        "A.Title," +
                        "PDate," +
                        "(SELECT  AuditorCName from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                        "(SELECT AuditorCLogo from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                        "(Select ClientCName from ManageTemplate where TempID=A.TempID and ClientCName is not null and U_ID=?)," +
                        "(Select ClientCLogo from ManageTemplate where TempID=A.TempID and ClientCLogo is not null and U_ID=?)," +
                        "(select TempType from ManageTemplate  where TempID=A.TempID and  TempType is not null and U_ID=?)," +
                        " A.Status," +
                        "A.AuditedBy," +
                        "A.Notes ," +
                        "A.UID," +
                        "A.SuperAdminID," +
                        "A.TIMESTAMP " +
                        "from  TblProject  A " +
                        "where A.TempID " + ((TempID == 0) ? "!=" + TempID : "=" + TempID) + " and A.DeptID " + ((DeptID == 0) ? "!=" + DeptID : "=" + DeptID) + " and Status not in('NOSTATUS','Archive') and UID =? and PDate BETWEEN ?  AND ? " +
                        "order by PID desc";

        System.out.println("query is555" + selectQuery);
        List<CreateAuditGetSet> arrayList = new ArrayList<CreateAuditGetSet>();
        // Seven UserID values fill the subqueries and an eighth the UID filter, followed by the
        // two range bounds. BETWEEN orders the bounds correctly only if they use the same format
        // as the stored PDate.
        Cursor c = myDataBase.rawQuery(selectQuery, new String[]{UserID, UserID, UserID, UserID, UserID, UserID, UserID, UserID, String.valueOf(FromDate), String.valueOf(ToDate)});

        if (c.moveToFirst()) {
            do {
                CreateAuditGetSet data = new CreateAuditGetSet();

                data.setPID(c.getInt(0));
                data.setTempID(c.getInt(1));
                data.setTempName(c.getString(2));
                data.setDeptID(c.getInt(3));
                data.setDeptName(c.getString(4));
                data.setQID(c.getInt(5));
                data.setTitle(c.getString(6));
                data.setPDate(c.getString(7));
                data.setAuditorCName(c.getString(8));
                data.setAuditorCLogo(c.getString(9));
                data.setClientCName(c.getString(10));
                data.setClientCLogo(c.getString(11));
                data.setTempType(c.getString(12));
                data.setStatus(c.getString(13));
                data.setAuditedBy(c.getString(14));
                data.setNotes(c.getString(15));
                data.setUID(c.getInt(16));
                data.setSuperAdminID(c.getInt(17));

                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("list values" + arrayList);
        return arrayList;
    }

    /**
     * Returns the highest total Answer score among a template, department and user's audits inside
     * a time window. The inner query sums Answer per project and max() takes the largest total.
     * When no project matches, max() yields null and 0 is returned.
     */
    public int selectBarScore(int TempID, int DeptID, String val, String year, String UserID) {
        // val must contain a space, because split[1] is read below. A val without one throws
        // ArrayIndexOutOfBoundsException.
        String[] split = val.split(" ");
        int retVal = 0;

        String str = "";
        String[] args;
        String str_val = split[0];
        // Every "0" character is removed, so "02" becomes "2". The result picks the window length
        // in the weekday branch.
        String real_val = split[1].replace("0", "");  //1 , 2 3 ,etc

        // The weekday branch maps 1 to 4 onto 7, 14, 21 and 28 days back from now. Any other
        // number keeps "-0", a window that starts now. For example, "weekday 03" gives
        // datetime('now','-21 days').
        if (str_val.equalsIgnoreCase("weekday")) {
            String str_days = "-0";
            if (real_val.equalsIgnoreCase("1")) {
                str_days = "-7";
            } else if (real_val.equalsIgnoreCase("2")) {
                str_days = "-14";
            } else if (real_val.equalsIgnoreCase("3")) {
                str_days = "-21";
            } else if (real_val.equalsIgnoreCase("4")) {
                str_days = "-28";
            }
            // TempID, DeptID and the day offset are written into the SQL text, while only UID is
            // bound.
            str = "select " + "max(data) from (select sum(Answer) as data " +
                    "from TblProjectReview " +
                    " A where A.PID in(select PID from TblProject where PDate between datetime('now','"+str_days+" days') " +
                    "and datetime('now','localtime') and TempID="+TempID+" and DeptID="+DeptID+" and UID=? and Status not in('NOSTATUS','Archive'))" +
                    "  group by A.PID) ";
            args = new String[]{UserID};

        } else {
            // In this branch the whole of val is bound after '-' as a date() modifier. PDate's
            // year-month must also equal the year argument, so both conditions must hold for a
            // project to count.
            str = "select " +
                    "max(data) from (select sum(Answer) as data from TblProjectReview " +
                    " A where A.PID in(select PID from TblProject where " +
                    " strftime('%Y-%m',PDate)=? " +
                    "and  PDate between date(\"now\",'-' || ?) and date(\"now\") " +
                    "and TempID=" + TempID + " and DeptID=" + DeptID + " and UID=? and Status not in('NOSTATUS','Archive'))" +
                    "  group by A.PID) ";
            args = new String[]{year, val, UserID};
        }
        System.out.println("Query was ::" + str);
        Cursor cr = myDataBase.rawQuery(str, args);
        cr.moveToFirst();
        System.out.println("Cursor size is::" + cr.getCount());
        // max() always gives one row, so moveToFirst succeeds. The column is null only when no
        // project matched.
        String str_score = cr.getString(0);
        if (str_score != null) {
            retVal = Integer.parseInt(str_score);
        }
        System.out.println("Score for year :" + year + "is ::" + retVal);

        if (cr != null && !cr.isClosed()) {
            cr.close();
        }

        return retVal;
    }

    /**
     * val is joined with ' days' to form a datetime modifier, so it must carry its own sign. For
     * example, "-7" gives datetime('now','-7 days'). Returns the matching PIDs as strings for that
     * template, department and user, leaving out NOSTATUS and Archive.
     */
    public List<String> getAnwarePID(String val, int TempID, int DeptID, String UserID) {
        List<String> list = new ArrayList<String>();

        String strQue = "select PID from TblProject where PDate between datetime('now',? || ' days') and datetime('now','localtime')and TempID="+TempID+" and DeptID="+DeptID+" and UID=? and Status not in('NOSTATUS','Archive')";
        Cursor c =myDataBase.rawQuery(strQue,new String[]{val, UserID});

        if (c.moveToFirst()) {
            do {

                String id = c.getString(0);
                list.add(id);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        return list;
    }


    /**
     * SELECT ALL FROM HISTORY LISTING
     *
     * @param TempID
     * @param DeptID
     * @param Status
     * @param UserID
     * @return
     */
    public List<CreateAuditGetSet> selectAuditHistory_Listing(int TempID, int DeptID, String Status, String UserID) {
        String selectQuery =
                "Select A.PID," +
                        "A.TempID," +
                        "(SELECT  TempName from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                        "A.DeptID," +
                        "(SELECT DeptName from ManageDepartment where DeptID=A.DeptID and U_ID=?)," +
                        "A.QID," +
                        "A.Title," +
                        "PDate," +
                        "(SELECT  AuditorCName from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                        "(SELECT AuditorCLogo from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                        "(Select ClientCName from ManageTemplate where TempID=A.TempID and ClientCName is not null and U_ID=?)," +
                        "(Select ClientCLogo from ManageTemplate where TempID=A.TempID and ClientCLogo is not null and U_ID=?)," +
                        "(select TempType from ManageTemplate  where TempID=A.TempID and  TempType is not null and U_ID=?)," +
                        " A.Status," +
                        "A.AuditedBy," +
                        "A.Notes ," +
                        "A.UID," +
                        "A.SuperAdminID," +
                        "A.TIMESTAMP " +
                        "from  TblProject  A " +
                        "where A.TempID " + ((TempID == 0) ? "!=" + TempID : "=" + TempID) + " and A.DeptID " + ((DeptID == 0) ? "!=" + DeptID : "=" + DeptID) + " and Status like ? and UID=? order by PID desc";
        System.out.println("query is" + selectQuery);
        List<CreateAuditGetSet> arrayList = new ArrayList<CreateAuditGetSet>();
        Cursor c = myDataBase.rawQuery(selectQuery, new String[]{UserID, UserID, UserID, UserID, UserID, UserID, UserID, "%" + Status + "%", UserID});

        if (c.moveToFirst()) {
            do {
                CreateAuditGetSet data = new CreateAuditGetSet();

                data.setPID(c.getInt(0));
                data.setTempID(c.getInt(1));
                data.setTempName(c.getString(2));
                data.setDeptID(c.getInt(3));
                data.setDeptName(c.getString(4));
                data.setQID(c.getInt(5));
                data.setTitle(c.getString(6));
                data.setPDate(c.getString(7));
                data.setAuditorCName(c.getString(8));
                data.setAuditorCLogo(c.getString(9));
                data.setClientCName(c.getString(10));
                data.setClientCLogo(c.getString(11));
                data.setTempType(c.getString(12));
                data.setStatus(c.getString(13));
                data.setAuditedBy(c.getString(14));
                data.setNotes(c.getString(15));

                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("list values" + arrayList);
        return arrayList;
    }


    /*
    *Select All Syncable Projects
    * @param UserID
    *         UserID to check which projects are allowed to me sync
    * @return List
    *         Syncable projects in a list
    */
    public List<CreateAuditGetSet> SelectSyncableProjects(String UserID)
    {
        String selectQuery =
                "Select A.PID," +
                        "A.TempID," +
                        "(SELECT  TempName from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                        "A.DeptID," +
                        "(SELECT DeptName from ManageDepartment where DeptID=A.DeptID and U_ID=?)," +
                        "A.QID," +
                        "A.Title," +
                        "PDate," +
                        "(SELECT  AuditorCName from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                        "(SELECT AuditorCLogo from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                        "(Select ClientCName from ManageTemplate where TempID=A.TempID and ClientCName is not null and U_ID=?)," +
                        "(Select ClientCLogo from ManageTemplate where TempID=A.TempID and ClientCLogo is not null and U_ID=?)," +
                        "(select TempType from ManageTemplate  where TempID=A.TempID and  TempType is not null and U_ID=?)," +
                        " A.Status," +
                        "A.AuditedBy," +
                        "A.Notes ," +
                        "A.UID," +
                        "A.SuperAdminID," +
                        "A.TIMESTAMP," +
                        "A.SYNC_PID " +
                        "from  TblProject  A " +
                        "where A.SYNC_STATUS=0 " +
                        "and Status not in('NOSTATUS','Archive') " +
                        "and A.UID=? " +
                        "order by PID desc";


        System.out.println("query is" + selectQuery);
        List<CreateAuditGetSet> arrayList = new ArrayList<CreateAuditGetSet>();
        Cursor c = myDataBase.rawQuery(selectQuery, new String[]{UserID, UserID, UserID, UserID, UserID, UserID, UserID, UserID});

        if (c.moveToFirst()) {
            do {
                CreateAuditGetSet data = new CreateAuditGetSet();

                data.setPID(c.getInt(0));
                data.setTempID(c.getInt(1));
                data.setTempName(c.getString(2));
                data.setDeptID(c.getInt(3));
                data.setDeptName(c.getString(4));
                data.setQID(c.getInt(5));
                data.setTitle(c.getString(6));
                data.setPDate(c.getString(7));
                data.setAuditorCName(c.getString(8));
                data.setAuditorCLogo(c.getString(9));
                data.setClientCName(c.getString(10));
                data.setClientCLogo(c.getString(11));
                data.setTempType(c.getString(12));
                data.setStatus(c.getString(13));
                data.setAuditedBy(c.getString(14));
                data.setNotes(c.getString(15));
                data.setUID(c.getInt(16));
                data.setSuperAdminID(c.getInt(17));
                // Index 19 is SYNC_PID, the value stored by Update_TblProjectSYNCPID. TIMESTAMP at
                // index 18 is not copied.
                data.setSYNC_PID(c.getString(19));
                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("list values" + arrayList);
        return arrayList;
    }

    /**
     * Here the title comes from the questionnaire linked by QID, not from TblProject.Title as in
     * the other listings. Eight UserID values fill the eight subqueries, and PID is concatenated
     * into the SQL.
     */
    public List<CreateAuditGetSet> selectCreatAudit_ByPrjID(String UserID,int PID) {
        String selectQuery = "Select " +
                "A.PID," +
                "A.TempID," +
                "(SELECT  TempName from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                "A.DeptID," +
                "(SELECT DeptName from ManageDepartment where DeptID=A.DeptID and U_ID=?)," +
                "A.QID," +
                "(SELECT Title from ManageQuestionnaire where QID=A.QID and UID=?)," +
                "PDate," +
                "(SELECT  AuditorCName from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                "(SELECT AuditorCLogo from ManageTemplate where TempID=A.TempID and U_ID=?)," +
                "(Select ClientCName from ManageTemplate where TempID=A.TempID and ClientCName is not null and U_ID=?)," +
                "(Select ClientCLogo from ManageTemplate where TempID=A.TempID and ClientCLogo is not null and U_ID=?)," +
                "(select TempType from ManageTemplate  where TempID=A.TempID and  TempType is not null and U_ID=?)," +
                " A.Status," +
                "A.AuditedBy," +
                "A.Notes ," +
                "A.UID," +
                "A.SuperAdminID," +
                "A.TIMESTAMP " +
                "from  TblProject A " +
                "where A.PID = " + PID;

        System.out.println("query is"+selectQuery);
        List<CreateAuditGetSet> arrayList = new ArrayList<CreateAuditGetSet>();
        Cursor c = myDataBase.rawQuery(selectQuery, new String[]{UserID, UserID, UserID, UserID, UserID, UserID, UserID, UserID});

        if (c.moveToFirst()) {
            do {
                CreateAuditGetSet data = new CreateAuditGetSet();

                data.setPID(c.getInt(0));
                data.setTempID(c.getInt(1));
                data.setTempName(c.getString(2));
                data.setDeptID(c.getInt(3));
                data.setDeptName(c.getString(4));
                data.setQID(c.getInt(5));
                data.setTitle(c.getString(6));
                data.setPDate(c.getString(7));
                data.setAuditorCName(c.getString(8));
                data.setAuditorCLogo(c.getString(9));
                data.setClientCName(c.getString(10));
                data.setClientCLogo(c.getString(11));
                data.setTempType(c.getString(12));
                data.setStatus(c.getString(13));
                data.setAuditedBy(c.getString(14));
                data.setNotes(c.getString(15));

                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("list values" + arrayList);
        return arrayList;
    }


    /**
     * update Status and Notes of Table Project
     *
     * @param Status
     * @param Notes
     * @param PID
     * @return
     */
    public long Update_CreateAudit(String Status, String Notes, int PID) {
        ContentValues updateValues = new ContentValues();
        updateValues.put("Status", Status);
        updateValues.put("Notes", Notes);


        // updating row
        String[] whereArgs = {String.valueOf(PID)};
        int recordNo = myDataBase.update(TABLE_TblProject, updateValues, "PID=?", whereArgs);

        return recordNo;

    }


    /**
     * update tbl_project Edit Audit
     *
     * @param TempID
     * @param DeptID
     * @param QID
     * @param PDate
     * @param AuditedBy
     * @param PID
     * @return
     */

    public long Update_Tbl_Project(int TempID, int DeptID, int QID, String PDate, String AuditedBy, int PID) {

        ContentValues updateValues = new ContentValues();

        updateValues.put("TempID", TempID);
        updateValues.put("DeptID", DeptID);
        updateValues.put("QID", QID);
        updateValues.put("PDate", PDate);
        updateValues.put("AuditedBy", AuditedBy);
        updateValues.put("SYNC_STATUS", 0);

        // updating row
        String[] whereArgs = {String.valueOf(PID)};
        int recordNo = myDataBase.update(TABLE_TblProject, updateValues, "PID=?", whereArgs);
        return recordNo;

    }


    /**
     * Matches on the review's own key PrjID, not on PID, so exactly one answer row is targeted
     * when PrjID is unique.
     */
    public long Update_TblProjectReview(int PrjID, int Answer, String Status) {
        ContentValues updateValues = new ContentValues();
        updateValues.put("Answer", Answer);
        updateValues.put("Status", Status);

        // updating row
        String[] whereArgs = {String.valueOf(PrjID)};
        int recordNo =myDataBase.update(TABLE_TblProjectReview, updateValues, "PrjID=?", whereArgs);
        return recordNo;

    }

    /**
     * Same write as Update_CreateAudit, with the arguments in a different order.
     */
    public long Update_TblProject(int PID, String Status, String Notes) {

        ContentValues updateValues = new ContentValues();
        updateValues.put("Status", Status);
        updateValues.put("Notes", Notes);

        // updating row
        String[] whereArgs = {String.valueOf(PID)};
        int RecordNo =myDataBase.update(TABLE_TblProject, updateValues, "PID=?", whereArgs);
        return RecordNo;


    }

    /**
     * Stores the value as text. SelectSyncableProjects reads it back at index 19 with getString.
     */
    public long Update_TblProjectSYNCPID(int PID, String SYNC_PID) {

        ContentValues updateValues = new ContentValues();
        updateValues.put("SYNC_PID", SYNC_PID);


        // updating row
        String[] whereArgs = {String.valueOf(PID)};
        int RecordNo =myDataBase.update(TABLE_TblProject, updateValues, "PID=?", whereArgs);
        System.out.println("Update Occurs");
        return RecordNo;


    }

    /**
     * Changes only Status. Setting NOSTATUS or Archive removes the project from the listings, the
     * report and the sync queries.
     */
    public long Update_TblProject_Status(int PID, String Status) {

        ContentValues updateValues = new ContentValues();
        updateValues.put("Status", Status);


        // updating row
        String[] whereArgs = {String.valueOf(PID)};
        int RecordNo =myDataBase.update(TABLE_TblProject, updateValues, "PID=?", whereArgs);
        return RecordNo;


    }

    /**
     * Any value other than 0 removes the project from SelectSyncableProjects. Storing 0 puts it
     * back in that list.
     */
    public long Update_TblProject_SyncStatus(int PID, int SYNC_STATUS) {

        ContentValues updateValues = new ContentValues();
        updateValues.put("SYNC_STATUS", SYNC_STATUS);


        // updating row
        String[] whereArgs = {String.valueOf(PID)};
        int RecordNo =myDataBase.update(TABLE_TblProject, updateValues, "PID=?", whereArgs);
        System.out.println("SYNC STATUS UPDATED");
        return RecordNo;


    }

    /**
     * Select all from question answer table
     * @param QID
     * @param UID
     * @param A_ID
     * @return
     */
    public List<QuestionnaireGetSet> selectAllQuestionAnswer(int QID, String UID, String A_ID) {
        List<QuestionnaireGetSet> arrayList = new ArrayList<QuestionnaireGetSet>();

        Cursor c = myDataBase.query(TABLE_QuestionAnswer,new String[]{"QAID", "QID", "QueID", "CheckItem", "Description"},"QID=? and UID=? and A_ID=?",new String[]{""+QID, UID, A_ID},null,null,null);

        if (c.moveToFirst()) {
            do {
                QuestionnaireGetSet data = new QuestionnaireGetSet();

                data.setQAID(c.getInt(0));
                data.setQID(c.getInt(1));
                data.setQueID(c.getInt(2));
                data.setCheckItem(c.getString(3));
                data.setDescription(c.getString(4));
                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        System.out.println("list values" + arrayList);
        return arrayList;
    }

    /**
     * Removes the auth rows of one admin id. DeleteAuthEntry empties the whole table instead.
     */
    public void clearAuth(String A_ID)
    {
        myDataBase.delete("AUTH_TABLE","A_ID=?",new String[]{A_ID});
    }
    /**
     * Deletes every template and department stored under this admin id.
     */
    public void clearDeptTemp(String A_ID)
    {
        myDataBase.delete("ManageTemplate","A_ID=?",new String[]{A_ID});
        myDataBase.delete("ManageDepartment","A_ID=?",new String[]{A_ID});
    }
    /**
     * Deletes the user's questionnaire rows only. Their ManageQuestionAnswer items stay unless
     * clearQuestions or deleteQuestions removes them.
     */
    public void clearQuestion(String UID)
    {
        myDataBase.delete("ManageQuestionnaire","UID=?",new String[]{UID});
    }




    //Delete all rows of table project.
    public void deleteTbl_Project() {
        // Empties TblProject. Review rows are kept unless deleteTABLE_TblProjectReview is also
        // called.
        String d = "delete from TblProject";
        myDataBase.execSQL(d);

    }

    public void deleteTABLE_TblProjectReview(){

        // Empties TblProjectReview for every project and user.
        String d = "delete from TblProjectReview";
        myDataBase.execSQL(d);
    }

    /**
     * Deletes all items of this questionnaire for every user and admin. deleteQuestions limits the
     * deletion to one owner.
     */
    public void clearQuestions(int QID) {
        String[] var = {String.valueOf(QID).toString()};
        myDataBase.delete(TABLE_QuestionAnswer, "QID=?", var);
    }

    //delete tblproject
    public void delete_AuditHistory_TblProject(int PID) {
        System.out.println("In Datebase Helper File ID" + PID);

        String[] var = {String.valueOf(PID).toString()};
        // Removes only the project row. Calling delete_AuditHistory_TblProjectReview with the same
        // PID also drops its answers.
        myDataBase.delete(TABLE_TblProject, "PID=?", var);

    }

    //delete tblprojectreview
    public void delete_AuditHistory_TblProjectReview(int PID) {
        System.out.println("In Datebase Helper File ID" + PID);

        String[] var = {String.valueOf(PID).toString()};
        // Removes every answer row of the project, whoever recorded it.
        myDataBase.delete(TABLE_TblProjectReview, "PID=?", var);

    }


    /**
     * update Manage Template
     *
     * @return
     */
    public long Update_MngTemp(int TemplateID, String TemplateName, String AuditorCompanyName, String AuditorCompanyLogo, String ClientCompanyName, String ClientCompanyLogo, String TemplateType, String TemplateTimeStemp, String UserId, String Admin_Id,String Status) {

        ContentValues updateValues = new ContentValues();

        updateValues.put("TempName", TemplateName);
        updateValues.put("AuditorCName", AuditorCompanyName);
        updateValues.put("AuditorCLogo", AuditorCompanyLogo);
        updateValues.put("ClientCName", ClientCompanyName);
        updateValues.put("ClientCLogo", ClientCompanyLogo);
        updateValues.put("TempType", TemplateType);
        updateValues.put("TempTimestamp", TemplateTimeStemp);
        updateValues.put("U_Id", UserId);
        updateValues.put("A_ID", Admin_Id);
        updateValues.put("Status", Status);

        // updating row
        String[] whereArgs = {String.valueOf(TemplateID).toString()};
        // TempID is matched after conversion to a string. Returns 0 when no template has that id.
        int RecordNo =myDataBase.update(TABLE_MngTemp, updateValues, "TempID=?", whereArgs);

        return RecordNo;
    }

    /**
     * update Manage Department
     *
     * @return
     */
    public long Update_MngDept(int DeptID, String Deptname, String DeptTimeStamp, String UserId, String SuperAdminId, String Status) {

        ContentValues updateValues = new ContentValues();

        updateValues.put("DeptName", Deptname);
        updateValues.put("DeptTimestamp", DeptTimeStamp);
        updateValues.put("U_ID", UserId);
        updateValues.put("A_ID", SuperAdminId);
        updateValues.put("Status", Status);

        // updating row
        String[] whereArgs = {String.valueOf(DeptID).toString()};
        // The where clause DeptId=? matches the DeptID column despite the different case, and the
        // method returns the number of rows changed.
        int RecordNo =myDataBase.update(TABLE_MngDept, updateValues, "DeptId=?", whereArgs);

        return RecordNo;
    }

    /**
     * update Manage Questionnire
     *
     * @return
     */
    public long Update_MngQuestionnaire(int QID, String Title, String UID, String TIMESTAMP, String SuperAdminId, String Status) {

        ContentValues updateValues = new ContentValues();

        updateValues.put("Title", Title);
        updateValues.put("UID", UID);
        updateValues.put("SuperAdminId", SuperAdminId);
        updateValues.put("TIMESTAMP", TIMESTAMP);
        updateValues.put("Status", Status);

        // updating row
        String[] whereArgs = {String.valueOf(QID).toString()};
        int RecordNo =myDataBase.update(TABLE_Questionnaire, updateValues, "QID=?", whereArgs);
        return RecordNo;
    }

    /**
     * synchronized, so two threads making the first call together still create one instance. The
     * context given on the first call is kept for the life of the instance, and contexts passed
     * later are ignored.
     */
    public static synchronized DatabaseHelper getDBAdapterInstance(Context context) {
        //Here context you pass should be application context like 'context.getApplicationContext()'
        if (mDBConnection == null) {

            mDBConnection = new DatabaseHelper(context, DB_NAME, null, version_val);

        }
        return mDBConnection;
    }

    /**
     * Creates nothing: the tables exist only in the asset file that createDataBase copies into
     * place.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    /**
     * Nothing runs on a version change, so schema changes have to ship inside the asset file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

    /**
     * Disables Write Ahead Logging (WAL) on Jelly Bean and above
     */


    @Override
    public void onOpen(SQLiteDatabase db) {
        // Runs for connections opened by the base helper, such as getReadableDatabase in
        // createDataBase and the count methods. myDataBase is opened directly with openDatabase
        // and does not pass through here.
        super.onOpen(db);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            db.disableWriteAheadLogging();
    }

    /**
     * Copies the asset only when checkDataBase cannot open an existing file. getReadableDatabase
     * is called first so the helper creates the file and its folder, and copyDataBase then
     * overwrites that file with the asset's bytes. A copy failure is rethrown as an Error, not as
     * the declared IOException.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing - database already exist
        } else {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwritten that database with our database.
            this.getReadableDatabase();

            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        // Tests for the file by opening it read-only. A file that exists but cannot be opened as
        // SQLite also counts as missing, and createDataBase would then overwrite it.
        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            Log.d("MyPath", myPath);

            // Throws SQLiteException when the file is missing, which leaves checkDB null and makes
            // the method return false.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

            //database does't exist yet.

        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     */
    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the asset.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Call after createDataBase, because the file must already exist at DB_PATH + DB_NAME. Each
     * call assigns a new connection to myDataBase.
     */
    public void openDataBase() throws SQLException {
        //Open the database
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    /**
     * Closes the handle from openDataBase and then the base helper's own connection, so both are
     * released.
     */
    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * This method takes the select query and return the recordset that is retrieved from database.
     * If there is no recordset found, it will return an empty list.
     *
     * @param sqlTable
     *            such as Select *from table name
     * @param args
     *            selection arguments of the query
     * @return
     */
    public ArrayList<ArrayList<String>> selectRecordsFromDBList(String sqlTable, String[] args) {
        // Returns each row as a list of strings in column order, with numbers converted to text by
        // getString. No matching row gives an empty outer list.
        ArrayList<ArrayList<String>> retList = new ArrayList<>();
        ArrayList<String> tmpList = new ArrayList<>();

        Cursor cursor = myDataBase.rawQuery(sqlTable, args);
        if (cursor.moveToFirst()) {
            do {
                tmpList = new ArrayList<>();

                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    tmpList.add(cursor.getString(i));
                }

                retList.add(tmpList);
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return retList;
    }

    /**
     * This method inserts data into DB and returns the row ID of the new row
     *
     * @param tableName
     *            Name of the table
     * @param id
     *            null column hack
     * @param value
     *            Name-Value pair of Data
     * @return
     */
    public long insertRecordsInDB(String tableName, String id, ContentValues value) {
        // Returns the new row id or -1, as SQLiteDatabase.insert does.
        return myDataBase.insert(tableName, id, value);
    }

    /**
     * This method deletes data from DB and returns the number of affected rows
     *
     * @param tableName
     *            Name of the table
     * @param Columnid
     *            where clause of the delete query
     * @param where
     *            arguments of the where clause
     * @return
     */
    public int deleteRecordInDB(String tableName, String Columnid, String where[]) {
        // A null where clause deletes every row in the table.
        return myDataBase.delete(tableName, Columnid, where);
    }

    /**
     * This method updates data in DB and returns the number of affected rows
     *
     * @param tableName
     *            Name of the table
     * @param value
     *            Name-Value pair of Data
     * @param whereClause
     *            where clause of the update query
     * @param whereArgs
     *            arguments of the where clause
     * @return
     */
    public int updateRecordInDB(String tableName, ContentValues value, String whereClause, String[] whereArgs) {
        // Returns the number of rows changed. A null whereClause updates every row.
        return myDataBase.update(tableName, value, whereClause, whereArgs);
    }

    /**
     * Auth table entry
     *
     * @param U_ID
     * @param A_ID
     * @param ROLE
     * @param USERNAME
     * @param E_ID
     * @return
     */
    public long CreateLoginEntry(String U_ID, String A_ID, String ROLE, String USERNAME, String E_ID) {
        // Returns the new AUTH_TABLE row id, or -1 if insert fails. selectAuthTblData later reads
        // these rows back by column position.
        ContentValues values = new ContentValues();
        values.put("U_ID", U_ID);
        values.put("A_ID", A_ID);
        values.put("ROLE", ROLE);
        values.put("USERNAME", USERNAME);
        values.put("E_ID", E_ID);
        long recordNo = myDataBase.insert("AUTH_TABLE", null , values);
        return recordNo;

    }

    /**
     * This method is used when you change your auth Table then you call this
     * method and set new UID and A_ID to all your question to your new UID and A_ID
     *
     * @param Uid
     * @param A_ID
     */
    public void setAdminID(String Uid, String A_ID) {
        // Both updates pass a null where clause, so every questionnaire row and every question
        // item gets the new UID and admin id, including rows stored under other users.
        ContentValues values = new ContentValues();
        values.put("UID", Uid);
        values.put("SuperAdminID", A_ID);
        myDataBase.update("ManageQuestionnaire", values, null, null);
        ContentValues values1 = new ContentValues();
        values1.put("UID", Uid);
        values1.put("A_ID", A_ID);
        myDataBase.update("ManageQuestionAnswer", values1, null, null);
    }


    /**
     * Removes all entries from the Auth table
     */
    public void DeleteAuthEntry() {
        // Removes every auth row regardless of admin id, unlike clearAuth.
        myDataBase.delete("AUTH_TABLE",null,null);
    }

    public void deleteQuestions(String QID, String UID, String AID) {
        // Deletes only the items of this questionnaire that belong to the given user and admin.
        // String.valueOf leaves the QID string unchanged.
        String[] var = {String.valueOf(QID).toString(),UID,AID};
        myDataBase.delete(TABLE_QuestionAnswer, "QID=? and UID=? and A_ID=?", var);
    }

    /**
     *
     * @return count of Template from Template table
     */
    public int getTamplateCount() {
        // Counts rows by fetching them all through getReadableDatabase rather than myDataBase.
        // Inactive templates and those of other users are included.
        String countQuery = "SELECT  * FROM " + TABLE_MngTemp;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public int getLocationCount() {
        // Counts every ManageDepartment row through the helper's own connection, whatever the
        // owner or Status.
        String countQuery = "SELECT  * FROM " + TABLE_MngDept;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public int getQuestionnaireCount() {
        // Counts every ManageQuestionnaire row through the helper's own connection, with no
        // filter.
        String countQuery = "SELECT  * FROM " + TABLE_Questionnaire;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public void updateStatusTemp()
    {
        // Deactivates every template of every user; the rows stay but no Status=1 list will show
        // them.
        String s="update "+TABLE_MngTemp+" set Status=0";
        myDataBase.execSQL(s);
    }

    public void updateStatusDept()
    {
        // Deactivates all departments for every user.
        String s="update "+TABLE_MngDept+" set Status=0";
        myDataBase.execSQL(s);
    }

    public void updateStatusQues()
    {
        // Deactivates all questionnaires, so fillspiner returns nothing until some Status is set
        // back to 1.
        String s="update "+TABLE_Questionnaire+" set Status=0";

        myDataBase.execSQL(s);
    }

    public ArrayList<String> SelectQid() {
        ArrayList<String> list = new ArrayList<String>();

        // Returns every QID as a string, with no owner or Status filter.
        String s="SELECT QID FROM ManageQuestionnaire";
        Cursor cr=myDataBase.rawQuery(s,null);

        if(cr.moveToFirst())
        {

            do
            {
                list.add(cr.getString(0));
            }while (cr.moveToNext());
        }
        if (cr != null && !cr.isClosed()) {
            cr.close();
        }

        return list;
    }



    public ArrayList<String> SelectDepartmentid() {
        ArrayList<String> list = new ArrayList<String>();

        // Returns every DeptID as a string, including inactive departments.
        String s="SELECT DeptID FROM ManageDepartment";
        Cursor cr=myDataBase.rawQuery(s,null);

        if(cr.moveToFirst())
        {

            do
            {
                list.add(cr.getString(0));
            }while (cr.moveToNext());
        }
        if (cr != null && !cr.isClosed()) {
            cr.close();
        }
        return list;
    }

    public String SelectManageDeptTimesTamps(String deptid) {

        String s="SELECT DeptTimestamp FROM ManageDepartment Where DeptID=?";
        Cursor cr=myDataBase.rawQuery(s,new String[]{deptid});
        // Uses the first matching row. With no match moveToFirst fails and getString throws
        // CursorIndexOutOfBoundsException.
        cr.moveToFirst();

        String DeptTimestamp=cr.getString(0);

        if (cr != null && !cr.isClosed()) {
            cr.close();
        }

        return DeptTimestamp;

    }

    public String SelectManageQuestionnaireTimesTamps(String QID) {

        String s="SELECT TIMESTAMP FROM ManageQuestionnaire Where QID=?";
        Cursor cr=myDataBase.rawQuery(s,new String[]{QID});
        // Same first-row lookup for the questionnaire TIMESTAMP. An unknown QID throws the same
        // way.
        cr.moveToFirst();

        String TIMESTAMP=cr.getString(0);

        if (cr != null && !cr.isClosed()) {
            cr.close();
        }

        return TIMESTAMP;

    }

    public String SelectManageTampTimesTamps(String TempID) {

        String s="SELECT TempTimestamp FROM ManageTemplate Where TempID=?";
        Cursor cr=myDataBase.rawQuery(s,new String[]{TempID});
        // Same first-row lookup for the template timestamp. An unknown TempID throws the same way.
        cr.moveToFirst();

        String TempTimestamp=cr.getString(0);

        if (cr != null && !cr.isClosed()) {
            cr.close();
        }

        return TempTimestamp;

    }

    public int CopyFrom(int QID) {

        int CopyFrom;

        String copyfrom="SELECT QID from ManageQuestionnaire where QID="+QID;
        Log.d("QueryManage ", " = "+copyfrom);
        Cursor cr= myDataBase.rawQuery(copyfrom,null);
        // Returns column 0 of the first row whose QID matches, which is that QID itself. With no
        // match getInt throws CursorIndexOutOfBoundsException.
        cr.moveToFirst();
        CopyFrom=cr.getInt(0);

        if (cr != null && !cr.isClosed()) {
            cr.close();
        }
        return CopyFrom;
    }


    public String select_Audit_Title(int QID) {

        String Title="";

        String s="SELECT Title from ManageQuestionnaire where QID="+QID;
        Cursor cr= myDataBase.rawQuery(s,null);
        // Returns the title of the first questionnaire with this QID. An unknown QID makes
        // getString throw.
        cr.moveToFirst();
        Title=cr.getString(0);

        if (cr != null && !cr.isClosed()) {
            cr.close();
        }

        return Title;

    }

    public int getCount(int QID, int UID) {

        // UID is compared as quoted text against U_ID. Every Sections row for the questionnaire
        // and that user is counted.
        String s="SELECT QueID from Sections where QID="+QID+" and U_ID='"+UID+"'" ;

        Cursor cr= myDataBase.rawQuery(s, null);
        cr.moveToFirst();
        System.out.println("Count with QID :"+QID+" is :"+cr.getCount());

        // The count is read before the close, so it holds after it; an empty result gives 0.
        if (cr != null && !cr.isClosed()) {
            cr.close();
        }
        return cr.getCount();
    }

    public List<TblProjectReviewGetSet> selectTblPrjReview_pdf(int PrjID, int QIDid, String ynstatus) {

        String selectQuery = "";
        String[] selectArgs = null;
        Log.d("TAG","pdf :Status :"+ynstatus);
        // "All" keeps rows whose YNStatus is not the text 'NULL'. Because a SQL NULL never
        // satisfies != in SQLite, rows with a real NULL YNStatus are dropped too.
        if(ynstatus.equals("All")){

            selectQuery = "SELECT * FROM " + TABLE_TblProjectReview
                    + " p,"+TABLE_QuestionAnswer
                    + " m"+ " "
                    + " where p.PID"+"=" + PrjID
                    + " and m.QAID"+"=p.QAID"
                    + " and p.QueID"+"=" + QIDid
                    + " and YNStatus !="+"'NULL'";
            Log.d("TAG","Query all:"+selectQuery);
        } else if(ynstatus.equals("0")){
            selectQuery = "SELECT * FROM " + TABLE_TblProjectReview
                    + " p,"+ TABLE_QuestionAnswer
                    + " m"+" "
                    + " where p.PID"+"=" + PrjID
                    + " and m.QAID"+"=p.QAID"
                    + " and p.QueID"+"=" + QIDid
                    + " and YNStatus !="+"'NULL'"
                    + " and YNStatus =" + ynstatus;
            Log.d("TAG","Query m and j:"+selectQuery);
        }else if(ynstatus.equals("Minor")){
            selectQuery = "SELECT * FROM " + TABLE_TblProjectReview
                    + " p,"+ TABLE_QuestionAnswer
                    + " m"+" "
                    + " where p.PID"+"=" + PrjID
                    + " and m.QAID"+"=p.QAID"
                    + " and p.QueID"+"=" + QIDid
                    + " and YNStatus !="+"'NULL'"
                    + " and YNStatus =1"
                    + " and Problem=1";

            Log.d("TAG","Query M:"+selectQuery);
        }else if(ynstatus.equals("Major")){
            selectQuery = "SELECT * FROM " + TABLE_TblProjectReview
                    + " p,"+ TABLE_QuestionAnswer
                    + " m"+" "
                    + " where p.PID"+"=" + PrjID
                    + " and m.QAID"+"=p.QAID"
                    + " and p.QueID"+"=" + QIDid
                    + " and YNStatus !="+"'NULL'"
                    + " and YNStatus =1"
                    + " and Problem=0";

            Log.d("TAG","Query Major:"+selectQuery);
        }
        else {
            // Any other value is bound as YNStatus=?, so it has to equal the stored YNStatus
            // exactly.
            selectQuery = "SELECT * FROM " + TABLE_TblProjectReview
                    + " p,"+ TABLE_QuestionAnswer
                    + " m  " +
                    "where p.PID=" + PrjID
                    + " and YNStatus=?"
                    + " and m.QAID=p.QAID and p.QueID=" + QIDid;
            selectArgs = new String[]{ynstatus};
            Log.d("TAG","Query :"+selectQuery);
        }

        List<TblProjectReviewGetSet> arrayList = new ArrayList<TblProjectReviewGetSet>();
        Cursor c = myDataBase.rawQuery(selectQuery, selectArgs);

        if (c.moveToFirst()) {
            do {
                TblProjectReviewGetSet data = new TblProjectReviewGetSet();

                // SELECT * over the join lists TblProjectReview's columns first, then
                // ManageQuestionAnswer's. The high indexes such as 23, 28, 30 and 31 therefore
                // depend on the column counts of both tables.
                data.setPrjID(c.getInt(0));
                data.setPID(c.getInt(1));
                data.setQID(c.getInt(2));
                data.setQAID(c.getInt(3));
                data.setQueID(c.getInt(4));
                data.setYNStatus(c.getString(5));
                data.setProblem(c.getInt(6));
                data.setStatus(c.getString(7));

                data.setComment(c.getString(11));
                data.setImage(c.getString(12));
                data.setVideo(c.getString(13));
                data.setAudio(c.getString(14));
                data.setOption(c.getString(15));


                data.setDescription(c.getString(23));
                data.setType(c.getString(28));


                data.setCfield1(c.getString(30));
                data.setCfield2(c.getString(31));

                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        return arrayList;
    }


    public ArrayList<SecLabelGet> select_Label(int QID, String UID,String AID)
    {

        ArrayList<SecLabelGet> list=new ArrayList<SecLabelGet>();

        // Only iso9001 and iso14001 are copied into each SecLabelGet; catid and QueID are selected
        // but not stored.
        String q="SELECT iso9001, iso14001,catid,QueID from Sections where QID="+QID+" and U_ID=? and A_ID=?";
        System.out.println("Query 2566:"+q);
        Cursor cr=myDataBase.rawQuery(q,new String[]{UID, AID});

        if(cr.moveToFirst())
        {

            do
            {
                SecLabelGet data=new SecLabelGet();
                data.setiso9001(cr.getString(0));
                data.setiso14001(cr.getString(1));

                list.add(data);

            }while (cr.moveToNext());

        }
        if (cr != null && !cr.isClosed()) {
            cr.close();
        }
        return list;
    }


    /**
     * Unlike Insert_Tbl_Project, the caller supplies PID and the names shown in the listings, and
     * SYNC_STATUS and SYNC_PID are not set. If PID is a unique key and already exists, insert
     * returns -1.
     */
    public long Insert_Tbl_Projects(int PID,  int TempID,String TempName,int DeptID,String DeptName,int QID,String Title,String PDate, String AuditorCName, String AuditorCLogo, String ClientCName, String ClientCLogo, String TempType, String
                                            Status, String AuditedBy, String Notes, String UID, String SuperAdminID){

        ContentValues values = new ContentValues();


        values.put("PID",PID);
        values.put("TempID", TempID);
        values.put("TempName", TempName);
        values.put("DeptID",DeptID);
        values.put("Deptname", DeptName);
        values.put("QID", QID);
        values.put("Title", Title);
        values.put("PDate",PDate);
        values.put("AuditorCName", AuditorCName);
        values.put("AuditorCLogo", AuditorCLogo);
        values.put("ClientCName", ClientCName);
        values.put("ClientCLogo", ClientCLogo);
        values.put("TempType", TempType);
        values.put("Status", Status);
        values.put("AuditedBy", AuditedBy);
        values.put("Notes", Notes);
        values.put("UID", UID);
        values.put("SuperAdminID", SuperAdminID);

        //name of table
        long rcoId =myDataBase.insert(TABLE_TblProject, null, values);
        return rcoId;
    }


    //Inserting Project Review
    public long Insert_Prj_Reviews(String PrjID, String PID,String QID,String QAID,String QueID, String Answer, String Status, int UID, String TIMESTAMP, int A_ID){

        ContentValues values = new ContentValues();

        values.put("PrjID", PrjID);
        values.put("PID", PID);
        values.put("QID",QID);
        values.put("QAID",QAID);
        values.put("QueID",QueID);
        values.put("Answer",Answer);
        values.put("Status",Status);
        values.put("TIMESTAMP",TIMESTAMP);
        values.put("UID",UID);
        values.put("A_ID",A_ID);

        //Inserting Row
        long rcoId =myDataBase.insert(TABLE_TblProjectReview, null, values);
        return rcoId;
    }


    public ArrayList<QuestionnaireGetSet> getQuestion(int QID, int UID,String AID) {

        // QID and UID are concatenated into the SQL while AID is bound. Columns 0 to 6 are then
        // read by position as QAID, QID, QueID, CheckItem, Description, admin id and user id.
        String selectQuery = "SELECT * FROM " + TABLE_QuestionAnswer+ " where QID="+QID+" and UID="+UID+" and A_ID=?";
        Log.d("ssds","sdsds"+selectQuery);

        ArrayList<QuestionnaireGetSet> arrayList = new ArrayList<QuestionnaireGetSet>();
        Cursor c = myDataBase.rawQuery(selectQuery, new String[]{AID});

        if (c.moveToFirst()) {
            do {
                QuestionnaireGetSet data = new QuestionnaireGetSet();

                data.setQAID(c.getInt(0));
                data.setQID(c.getInt(1));
                data.setQueID(c.getInt(2));
                data.setCheckItem(c.getString(3));
                data.setDescription(c.getString(4));
                data.setAID(c.getInt(5));
                data.setUID(c.getInt(6));

                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return arrayList;
    }

    public ArrayList<TblProjectReviewGetSet> getQuetionreview(int PID, int UID,String AID, int QID) {

        // PID, UID and QID are concatenated into the SQL and A_ID is bound, so only one user's
        // answers to one questionnaire in one project are returned.
        String str = "SELECT * FROM " + TABLE_TblProjectReview+ " where PID="+PID+" and UID="+UID+" and A_ID= ? and QID="+QID;
        Log.d("getAllSectionQuestion", "queary all question ans11;" + str);

        ArrayList<TblProjectReviewGetSet> arrayList = new ArrayList<TblProjectReviewGetSet>();
        Cursor c = myDataBase.rawQuery(str, new String[]{AID});

        if (c.moveToFirst()) {
            do {
                TblProjectReviewGetSet data = new TblProjectReviewGetSet();

                // Reads positions 0 to 4 as ids, skips 5, then reads 6 to 9 as Answer, Status,
                // user id and admin id.
                data.setPrjID(c.getInt(0));
                data.setPID(c.getInt(1));
                data.setQID(c.getInt(2));
                data.setQAID(c.getInt(3));
                data.setQueID(c.getInt(4));
                data.setAnswer(c.getInt(6));
                data.setStatus(c.getString(7));
                data.setUID(c.getInt(8));
                data.setAID(c.getInt(9));


                arrayList.add(data);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return arrayList;
    }
}
