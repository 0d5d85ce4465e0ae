/*
 * An Android screen for scoring one audit of 25 questions, shown as five groups of five on a
 * ViewFlipper that the user pages through by swiping. Question rows come from the local database
 * into mylist, and getview builds one row per question with a button whose id is the question's
 * index. A score dialog writes that index's entry in aAnsValue and then recomputes the group
 * subtotal and the grand total. The save button either stores the answers and status locally, or
 * stores them and then uploads the project and its answers through Retrofit, deleting the local
 * rows once the server accepts both. FILL_ARRAY_DATA must fill mylist before getview runs, because
 * getview and both save paths read mylist by index 0 to 24.
 */
package com.privinix.CreateAudit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privinix.DatabaseHelper;
import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.GetSet.QuestionnaireGetSet;
import com.privinix.GetSet.TblProjectReviewGetSet;
import com.privinix.InterFace.ApiClient;
import com.privinix.InterFace.ApiInterface;
import com.privinix.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuditViewsPhone extends Activity {
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    private DatabaseHelper dbAdapters;
    static int databaseVersion = 1;
    Bundle extras;
    /**
     * Question rows in display order: entry i backs the row built for answer index i, so
     * mylist.get(i) pairs with aAnsValue[i] on save.
     */
    private ArrayList<QuestionnaireGetSet> mylist = new ArrayList<QuestionnaireGetSet>();
    private ArrayList<TblProjectReviewGetSet> reviewlist = new ArrayList<TblProjectReviewGetSet>();
    DisplayMetrics metrics;
    /**
     * Each of the 25 entries is set to 89 in onCreate.
     */
    int[] aTotal = new int[25];
    /**
     * One sum per group of five questions; Main_Total adds all five.
     */
    int[] aSubTotal = new int[5];
    /**
     * One score per question as text: "" while unanswered, otherwise the id of the chosen radio,
     * "0" to "4". Every entry is set to "" in onCreate before anything reads it.
     */
    String[] aAnsValue = new String[25];
    int TempID, UID, Admin_ID, DeptID, PID, QID, subTotal, Answer, PrjID;
    /**
     * Statuss holds the status code sent in uploads, while strPrjStatus (declared below) holds the
     * status text stored locally.
     */
    String TIMESTAMP, UserMode, SYNC_PID, Statuss, Notes, AuditedBy;
    EditText etNotes, Number;
    Button btnSaveAudit;
    RadioButton rbCompleted, rbIProgress;
    LinearLayout ll1, ll2, ll3;
    LinearLayout ll_1, ll_2, ll_3, ll_4, ll_5, ll_6;
    TextView tvDeptName, tvAuditDate, tvAuditedBy, tvMainTotal, st_1, st_2, st_3, st_4, st_5;
    String DeptName, PDate, TempName, Title, AuditorCName, AuditorCLogo, ClientCLogo, ClientCName, TempTypes, TempType;
    String Audit_by = "", dept_name = "", strPrjNotes, strPrjStatus;
    private boolean IsView, isOnline;
    public ProgressDialog dialog;
    private boolean flag = true;
    /**
     * lastTouchX is set on ACTION_DOWN and compared with currentX on ACTION_UP or ACTION_CANCEL to
     * detect a horizontal swipe.
     */
    private float lastTouchX;
    private float currentX;
    ViewFlipper vf;
    Animation inFromRightAnimation;
    Animation inFromLeftAnimation;
    Animation outToRightAnimation;
    Animation outToLeftAnimation;
    RelativeLayout re;
    int width;
    int height;
    Dialog dialogAnswer;
    private boolean IsViewOnline;
    RadioGroup rg_1;
    /**
     * Reads the launching intent's extras, loads the questions, builds the five groups of rows and
     * wires the status radios and the save button. Order matters: initView runs first, and the
     * QID, UID and Admin_ID it reads are then replaced by the QID extra and the ids stored in the
     * auth table. mylist is filled before any getview call, and metrics is measured before it
     * because getview sizes the text from metrics.widthPixels.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auditviewsphone);
        // The shared progress dialog is shown by uploadAuditOnline and dismissed by the upload
        // callbacks or by uploadFailed.
        dialog = new ProgressDialog(AuditViewsPhone.this);
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        initView();

        // Information regarding display of phone
        metrics = new DisplayMetrics();
        // metrics.widthPixels is the screen width used in getview to give each question title and
        // description the room left beside its score button.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // deprecated
        height = display.getHeight();  // deprecated

        vf = (ViewFlipper) findViewById(R.id.layoutswitcher);

        re = (RelativeLayout) findViewById(R.id.relativefruits);
        setAnimations();

        // Marks all 25 answers as unanswered; the save paths refuse to store while any entry is
        // still "".
        for (int j = 0; j < 25; j++) {
            this.aTotal[j] = 89;
            this.aAnsValue[j] = "";
        }

        this.mDbHelper= new DatabaseHelper(getApplicationContext(), "Database.sqlite", null, databaseVersion);

        dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
        try {
            // A failure here only prints the stack trace, and onCreate goes on to open the
            // database.
            dbAdapters.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.QID = 0;
        this.extras = getIntent().getExtras();
        // getExtras() is non-null only when the launching intent carries extras, so this screen
        // must be started with at least the QID extra.
        QID = extras.getInt("QID");

        dbAdapters.openDataBase();
        AuthTblGetSet authdata = dbAdapters.selectAuthTblData();
        // The auth row's ids are strings; Integer.parseInt throws NumberFormatException unless
        // they hold plain decimal numbers.
        UID = Integer.parseInt(authdata.getUser_ID());
        Admin_ID = Integer.parseInt(authdata.getAdmin_ID());

        // Must come before the getview calls below, which read mylist entries 0 through 24; fewer
        // than 25 rows makes mylist.get throw IndexOutOfBoundsException.
        FILL_ARRAY_DATA(QID, UID, Admin_ID + "");
        dbAdapters.close();

        // The project id arrives as a long and is narrowed to int; a missing PrjId extra gives 0.
        this.PrjID = (int) extras.getLong("PrjId");

        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);

        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_1.setPadding(0, 0, 0, 10);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_2.setPadding(0, 0, 0, 10);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_3.setPadding(0, 0, 0, 10);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        ll_4.setPadding(0, 0, 0, 10);
        ll_5 = (LinearLayout) findViewById(R.id.ll_5);
        ll_5.setPadding(0, 0, 0, 10);
        ll_6 = (LinearLayout) findViewById(R.id.ll_6);
        ll_6.setPadding(0, 0, 0, 10);

        rbIProgress = (RadioButton) findViewById(R.id.rbIProgress);
        // The two status radios get ids 7 and 9 so that RListener_InCompleted can tell them apart
        // by id alone: 7 means in progress, anything else completed.
        rbIProgress.setId(7);
        rbCompleted = (RadioButton) findViewById(R.id.rbCompleted);
        rbCompleted.setId(9);

        // The default text matches the radio checked just below, so a save without touching the
        // radios stores "In Progress".
        strPrjStatus = "In Progress";
        rbIProgress.setOnClickListener(RListener_InCompleted);
        rbIProgress.setChecked(true);
        rbCompleted.setOnClickListener(RListener_InCompleted);

        tvDeptName = (TextView) findViewById(R.id.tvDeptName);
        tvAuditDate = (TextView) findViewById(R.id.tvAuditDate);
        tvAuditedBy = (TextView) findViewById(R.id.tvAuditedBy);
        tvMainTotal = (TextView) findViewById(R.id.tvMainTotal);

        tvDeptName.setText(extras.getString("DeptName"));
        tvAuditDate.setText(extras.getString("PDate"));
        tvAuditedBy.setText(extras.getString("AuditedBy"));

        etNotes = (EditText) findViewById(R.id.etNotes);

        // Each call builds five rows starting at the given answer index: ll_1 gets indices 0 to 4,
        // ll_2 gets 5 to 9, up to ll_5 with 20 to 24. The third argument is the aSubTotal slot of
        // the group.
        getview(ll_1, 0, 0);
        getview(ll_2, 5, 1);
        getview(ll_3, 10, 2);
        getview(ll_4, 15, 3);
        getview(ll_5, 20, 4);

        this.st_1 = (TextView) findViewById(R.id.tvS_1);
        // Only the first subtotal gets text here; st_2 to st_5 are first written when
        // Change_2_Total to Change_5_Total run after a score in that group is chosen.
        this.st_1.setText(getResources().getString(R.string.SubTotal) + "0");
        this.st_2 = (TextView) findViewById(R.id.tvS_2);

        this.st_3 = (TextView) findViewById(R.id.tvS_3);
        this.st_4 = (TextView) findViewById(R.id.tvS_4);
        this.st_5 = (TextView) findViewById(R.id.tvS_5);
        this.btnSaveAudit = (Button) findViewById(R.id.btnSaveReview);
        this.btnSaveAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData();
            }
        });
    }

    /**
     * UserMode "Yes" (any case) takes the local-only save; any other value, including a missing
     * extra, takes the upload path. A missing UserMode extra leaves UserMode null, and
     * equalsIgnoreCase on it throws NullPointerException.
     */
    private void setData() {
        if (UserMode.equalsIgnoreCase("Yes")){
            saveAudit();
        }else {
            uploadAudit();
        }
    }

    /**
     * Copies the launching intent's extras into fields. Int extras default to 0 and IsOnline to
     * false when absent; string extras stay null.
     */
    private void initView() {
        UserMode = getIntent().getStringExtra("UserMode");
        Admin_ID = getIntent().getIntExtra("A_ID", 0);
        UID = getIntent().getIntExtra("UID", 0);
        DeptID = getIntent().getIntExtra("DbDeptID", 0);
        TempID = getIntent().getIntExtra("DbTempId", 0);
        Title = getIntent().getStringExtra("Title");
        PDate = getIntent().getStringExtra("PDate");
        DeptName = getIntent().getStringExtra("DeptName");
        TempName = getIntent().getStringExtra("TempName");
        QID = getIntent().getIntExtra("QID", 0);
        AuditorCName = getIntent().getStringExtra("AuditorCName");
        AuditorCLogo = getIntent().getStringExtra("AuditorCLogo");
        ClientCLogo = getIntent().getStringExtra("ClientCLogo");
        ClientCName = getIntent().getStringExtra("ClientCName");
        strPrjNotes = getIntent().getStringExtra("PrjNotes");
        isOnline = getIntent().getBooleanExtra("IsOnline", false);
    }

    /**
     * Stores the answers and status locally without uploading, then opens the audit list. Nothing
     * is written unless all 25 questions have a score.
     */
    private void saveAudit() {
        String strErrorMsg = getResources().getString(R.string.PleaseAnswerforQueNumber);
        String strMessageFlag = "NO";

        int i;
        // Collects every blank question rather than stopping at the first, numbered from 1. With
        // answers 3 and 7 (0-based) blank, the message ends in ", 4, 8".
        for (i = 0; i < 25; i++) {
            if (this.aAnsValue[i].equals("")) {
                strMessageFlag = "YES";
                strErrorMsg = strErrorMsg + ", " + String.valueOf(i + 1);
            }
        }

        if (strMessageFlag.equals("YES")) {
            AlertCall(strErrorMsg);
        } else {
            for (i = 0; i < 25; i++) {
                System.out.println("value" + this.aAnsValue[i]);
            }

            // Store the answers
            this.dbAdapters.openDataBase();
            // Rows are inserted in mylist order, the same order getview laid out the buttons, so
            // answer i lands on the question shown at index i. parseInt cannot fail here because
            // every entry was checked non-empty and is only ever set to a radio id 0 to 4.
            for (i = 0; i < 25; i++) {
                QuestionnaireGetSet questionanswer = mylist.get(i);
                int QID = questionanswer.getQID();
                int QAID = questionanswer.getQAID();
                int QueID = questionanswer.getQueID();
                this.dbAdapters.Insert_Prj_Review(this.PrjID, QID, QAID, QueID, Integer.parseInt(this.aAnsValue[i]),this.strPrjStatus, this.UID,this.Admin_ID );
            }
            // The project row gets the status text chosen with the radios and the notes typed into
            // etNotes.
            dbAdapters.Update_CreateAudit(this.strPrjStatus, this.etNotes.getText().toString(), this.PrjID);
            dbAdapters.close();

            Intent inte = new Intent(this, CreateAuditListing.class);
            inte.putExtra("status", this.strPrjStatus);
            // The Notes extra is strPrjNotes, read in initView from the launching intent.
            inte.putExtra("Notes", this.strPrjNotes);
            startActivity(inte);
            finish();
        }
    }

    /**
     * Validates all 25 answers as saveAudit does, replaces this project's stored answers and
     * status, then starts the upload, which reads back what was just written.
     */
    private void uploadAudit() {
        String strErrorMsg = getResources().getString(R.string.PleaseAnswerforQueNumber);
        String strMessageFlag = "NO";

        int i;
        for (i = 0; i < 25; i++) {
            if (this.aAnsValue[i].equals("")) {
                strMessageFlag = "YES";
                strErrorMsg = strErrorMsg + ", " + String.valueOf(i + 1);
            }
        }

        if (strMessageFlag.equals("YES")) {
            AlertCall(strErrorMsg);
        } else {
            for (i = 0; i < 25; i++) {
                System.out.println("value" + this.aAnsValue[i]);
            }

            // Store the answers, in place of those of an upload that failed before
            this.dbAdapters.openDataBase();
            this.dbAdapters.delete_AuditHistory_TblProjectReview(this.PrjID);
            for (i = 0; i < 25; i++) {
                QuestionnaireGetSet questionanswer = mylist.get(i);
                int QID = questionanswer.getQID();
                int QAID = questionanswer.getQAID();
                int QueID = questionanswer.getQueID();
                this.dbAdapters.Insert_Prj_Review(this.PrjID, QID, QAID, QueID, Integer.parseInt(this.aAnsValue[i]),this.strPrjStatus, this.UID,this.Admin_ID );
            }
            dbAdapters.Update_CreateAudit(this.strPrjStatus, this.etNotes.getText().toString(), this.PrjID);
            dbAdapters.close();

            uploadAuditOnline(this.PrjID);
        }
    }

    /**
     * First of two chained requests: sends the project's header fields, taken from its stored row,
     * and on an accepted reply records the server's project id and passes it to
     * UploadQuestonReview. The progress dialog stays up until one of the callbacks or uploadFailed
     * closes it.
     */
    private void uploadAuditOnline(int prjID) {
        dialog.show();
        dbAdapters.openDataBase();
        // Looks up the project by UID and prjID; only the first returned row is used below.
        List<CreateAuditGetSet> projectlist = dbAdapters.selectCreatAudit_ByPrjID(String.valueOf(UID), prjID);
        dbAdapters.close();
        // No stored row for this project: the dialog closes and an alert is shown instead of a
        // request.
        if(projectlist.size()==0){
            if (dialog.isShowing())
                dialog.dismiss();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AuditViewsPhone.this);
            alertDialogBuilder.setMessage(getResources().getString(R.string.DiaSync)).setCancelable(false)
                    .setNegativeButton(getResources().getString(R.string.OK),new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }});
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setTitle(getResources().getString(R.string.fivesaudit));
            alertDialog.show();
        }else{
            String  TypeOfTemplate = "";
            if (projectlist.get(0).getStatus().equalsIgnoreCase("completed")) {
                // Statuss holds the upload code, while strPrjStatus keeps the text set by the radio
                // listener for a later save: "0" for completed, "1" otherwise. uploadSuccess uses
                // the same codes.
                Statuss = "0";
            } else{
                Statuss = "1";
            }

            TIMESTAMP = "0";
            SYNC_PID = projectlist.get(0).getSYNC_PID();
            // PrjID is replaced by the stored row's PID, and UploadQuestonReview reads the answers
            // by this field.
            PrjID = projectlist.get(0).getPID();
            Map<String, String> param = new HashMap<String, String>();
            param.put("superadminid", Admin_ID + "");
            param.put("uid", UID + "");
            param.put("pid", "");
            param.put("tid", String.valueOf(projectlist.get(0).getTempID()));
            param.put("tname", projectlist.get(0).getTempName());
            param.put("did", String.valueOf(projectlist.get(0).getDeptID()));
            param.put("dname", projectlist.get(0).getDeptName());
            param.put("qid", String.valueOf(projectlist.get(0).getQID()));
            param.put("title", projectlist.get(0).getTitle());
            param.put("pdate",projectlist.get(0).getPDate());
            param.put("acname",projectlist.get(0).getAuditorCName());
            param.put("aclogo",projectlist.get(0).getAuditorCLogo());
            // Client name and logo are sent as "" when stored empty, null or as the literal text
            // "null" in any case.
            param.put("ccname", (!TextUtils.isEmpty(projectlist.get(0).getClientCName()) && !projectlist.get(0).getClientCName().equalsIgnoreCase("null")) ? projectlist.get(0).getClientCName() : "");
            param.put("cclogo",(!TextUtils.isEmpty(projectlist.get(0).getClientCLogo()) && !projectlist.get(0).getClientCLogo().equalsIgnoreCase("null")) ? projectlist.get(0).getClientCLogo() : "");
            // Template type "Own" becomes "o", any other non-null value "c", and a null type the
            // empty TypeOfTemplate.
            param.put("ttype", projectlist.get(0).getTempType() != null ? projectlist.get(0).getTempType().equals("Own") ? "o" :"c" : TypeOfTemplate);
            // status is always "1" here; the completed or in-progress choice travels in
            // status_progress.
            param.put("status","1");
            param.put("status_progress", Statuss);
            param.put("notes",projectlist.get(0).getNotes() +"");
            param.put("auditedby", projectlist.get(0).getAuditedBy());
            TIMESTAMP = "0";

            param.put("tstamp", TIMESTAMP);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<JsonObject> call = apiService.getUploadProjects(param);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        JsonObject jsonObject = null;
                        try {
                            // The Gson body is re-parsed into an org.json object so getString can
                            // be used. A null body, unparsable text or a reply without a "status"
                            // key throws inside this try and ends in uploadFailed.
                            jsonObject = new JsonParser().parse(response.body().toString()).getAsJsonObject();
                            JSONObject jsonObjects = new JSONObject(jsonObject.toString());
                            // A status of "1" (any case) means the server accepted the project;
                            // any other value is reported as a failed upload.
                            if (jsonObjects.getString("status").equalsIgnoreCase("1")) {

                                dbAdapters.openDataBase();
                                SYNC_PID = jsonObjects.getString("project_id");
                                // The server's project_id is saved on the local project row before
                                // the answers are sent.
                                dbAdapters.Update_TblProjectSYNCPID(PrjID, SYNC_PID);
                                dbAdapters.close();
                                UploadQuestonReview(SYNC_PID);
                            } else {
                                System.out.println("error" + response.message());
                                uploadFailed();
                            }
                        } catch (Exception e) {
                            // A body that fails to parse closes the loading dialog and says so.
                            uploadFailed();
                        }
                    } else {
                        Log.d("responses", "Responses" + "=" + response.errorBody());
                        uploadFailed();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network or conversion failure only closes the dialog and logs the message;
                    // no toast is shown.
                    if (dialog.isShowing())
                        dialog.dismiss();
                    Log.d("failure", "Responses" + "=" + t.getLocalizedMessage());

                }
            });
        }

    }

    private void uploadSuccess() {

        if (rbCompleted.isChecked()) {
            Statuss = "0";
        }
        if (rbIProgress.isChecked()) {
            Statuss = "1";
        }
        Notes = etNotes.getText().toString();
        TIMESTAMP = "0";
        AuditedBy = tvAuditedBy.getText().toString();
        Map<String, String> param = new HashMap<String, String>();
        param.put("superadminid", String.valueOf(Admin_ID));
        param.put("uid", String.valueOf(UID));
        param.put("pid", "");
        param.put("tid", String.valueOf(TempID));
        param.put("tname", TempName);
        param.put("did", String.valueOf(DeptID));
        param.put("dname", DeptName);
        param.put("qid", String.valueOf(QID));
        param.put("title", Title);
        param.put("pdate", PDate);
        param.put("acname", AuditorCName);
        param.put("aclogo", AuditorCLogo);
        param.put("ccname", ClientCName);
        param.put("cclogo", ClientCLogo);
        param.put("ttype", "0");
        param.put("status", "1");
        param.put("status_progress", String.valueOf(Statuss));
        param.put("notes", Notes);
        param.put("auditedby", AuditedBy);
        param.put("tstamp", TIMESTAMP);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getUploadProjects(param);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject jsonObject = new JsonParser().parse(response.body().toString()).getAsJsonObject();
                    try {

                        JSONObject jsonObjects = new JSONObject(jsonObject.toString());
                        if (jsonObjects.getString("status").equalsIgnoreCase("1")) {
                            SYNC_PID = jsonObjects.getString("project_id");

                            UploadQuestonReview(SYNC_PID);

                        } else {
                            System.out.println("error" + response.message());
                        }
                    } catch (Exception e) {
                        System.out.println("Exception while parsing response to JSON object , " + "UPDATING FAILED FOR" + PID);
                    }
                } else {
                    Log.d("responses", "Responses" + "=" + response.errorBody());

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("failure", "Responses" + "=" + t.getLocalizedMessage());

            }
        });
    }

    /**
     * Second request of the upload: sends all stored answers of project PrjID under the server's
     * project id, then on an accepted reply deletes the local project and its answers and opens
     * the audit list. The syncPid parameter is only used as the pid sent; the rows are read by the
     * PrjID field.
     */
    private void UploadQuestonReview(String syncPid) {
        dbAdapters.openDataBase();

        // This local list hides the reviewlist field; the response callback below reads this local
        // one.
        List<TblProjectReviewGetSet> reviewlist = dbAdapters.selectTblPrjReview(PrjID);
        dbAdapters.close();
        System.out.println("Review list size is : " + reviewlist.size());

        String Answer = "";
        if (reviewlist.size() == 0) {
            Toast.makeText(this,"Data are not available please try again later!",Toast.LENGTH_SHORT).show();
        } else {
            // Joins the scores with commas and no trailing comma, in the order the rows are
            // returned. Scores 3, 4 and 0 give "3,4,0".
            for (int i = 0; i < reviewlist.size(); i++) {
                TblProjectReviewGetSet review = reviewlist.get(i);
                if (i == reviewlist.size() - 1) {
                    Answer = Answer + review.getAnswer();
                } else {
                    Answer = Answer + review.getAnswer() + ",";
                }
            }
            Map<String, String> param = new HashMap<String, String>();
            param.put("superadminid", String.valueOf(Admin_ID));
            param.put("uid", String.valueOf(UID));
            param.put("pid", syncPid);
            param.put("qid", String.valueOf(QID));
            // Statuss is the code set in uploadAuditOnline from the stored status, "0" for
            // completed and "1" otherwise.
            param.put("status", Statuss);
            param.put("answer", Answer);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<JsonObject> call = apiService.getUploadQuestionreview(param);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        JsonObject jsonObject = new JsonParser().parse(response.body().toString()).getAsJsonObject();
                        try {

                            JSONObject jsonObjects = new JSONObject(jsonObject.toString());
                            if (jsonObjects.getString("status").equalsIgnoreCase("1")) {
                                dbAdapters.openDataBase();
                                // The local rows to delete are found through the PID of the first
                                // answer row, which holds the PrjID the answers were read by.
                                dbAdapters.delete_AuditHistory_TblProject(reviewlist.get(0).getPID());
                                dbAdapters.delete_AuditHistory_TblProjectReview(reviewlist.get(0).getPID());
                                dbAdapters.close();
                                dialog.dismiss();
                                Toast.makeText(AuditViewsPhone.this, getResources().getString(R.string.uploadsuccess), Toast.LENGTH_LONG).show();
                                Intent inte = new Intent(AuditViewsPhone.this, CreateAuditListing.class);
                                startActivity(inte);
                                finish();
                            } else {
                                System.out.println("error" + response.message());
                                uploadFailed();
                            }
                        } catch (Exception e) {
                            System.out.println("Exception while parsing response to JSON object , " + "UPDATING FAILED FOR" + PID);
                            uploadFailed();
                        }
                    } else {
                        Log.d("responses", "Responses" + "=" + response.errorBody());
                        uploadFailed();
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.d("failure", "Responses" + "=" + t.getLocalizedMessage());
                    // A network failure closes the dialog and logs the message without a toast.
                    if (dialog.isShowing())
                        dialog.dismiss();


                }
            });
        }

    }
    /**
     * Adds five question rows to ll for answer indices iid to iid + 4 and stores group st's
     * starting subtotal. Each row is a RelativeLayout with a bold title ("QueID checkItem"), a
     * score button on the right and a description below the title. The row ids 6 to 10 and title
     * ids 106 to 110 repeat in every group; the BELOW rule only needs the title id to be unique
     * inside its own row.
     */
    @SuppressLint("ResourceAsColor")
    public void getview(LinearLayout ll, int iid, int st) {
        this.subTotal = 0;
        int rlids = 6;
        int tvids = 106;
        // Runs five times, rlids 6 to 10. getview(ll_2, 5, 1) therefore reads mylist entries 5 to
        // 9 and makes buttons with ids 5 to 9.
        while (rlids <= 10) {
            QuestionnaireGetSet questionanswer = mylist.get(iid);
            RelativeLayout rl = new RelativeLayout(this);
            rl.setId(rlids);
            final TextView que_ci = new TextView(this);
            que_ci.setId(tvids);

            que_ci.setTextColor(Color.parseColor("#33404f"));
            que_ci.setPadding(5, 20, 0, 5);
            que_ci.setTextSize(15);
            String questioncheckitem = questionanswer.getCheckItem();
            que_ci.setText(Html.fromHtml("<b>" + String.valueOf(questionanswer.getQueID()) + " " + questioncheckitem.toString() + "</b>"));



            rl.addView(que_ci);
            RelativeLayout.LayoutParams lpqueci = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // ALIGN_PARENT_LEFT takes no anchor, and RelativeLayout treats any nonzero value as
            // true; rlids is never below 6, so the rule is on.
            lpqueci.addRule(RelativeLayout.ALIGN_PARENT_LEFT, rlids);
            que_ci.setLayoutParams(lpqueci);

            // The button's id is the answer index it edits
            final Button button = new Button(this);
            // The id is what the score dialog and updateTotal use to find this question's slot in
            // aAnsValue, so it must stay equal to the answer index.
            button.setId(iid);
            button.setBackgroundResource(R.drawable.dropdownimg);
            RelativeLayout.LayoutParams btnparams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            btnparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, rlids);
            btnparams.setMargins(0, 20, 0, 0);
            button.setLayoutParams(btnparams);

            button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            button.setPadding(15, 0, 0, 0);
            button.setTextSize(20);
            // Measuring with unspecified size gives the button's natural width before layout, so
            // the title and description can each take the screen width minus that width.
            button.measure(0, 0);
            button.setTextColor(Color.parseColor("#ffffff"));
            rl.addView(button);
            button.setOnClickListener(getOnClickDoSomething(button));
            lpqueci = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpqueci.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, rlids);
            // These params replace btnparams, so the button keeps the right-side rule but loses
            // the 20-pixel top margin set above.
            button.setLayoutParams(lpqueci);
            int buttonWidth = button.getMeasuredWidth();
            que_ci.setWidth(metrics.widthPixels - buttonWidth);
            // getLineCount is only meaningful after layout, so the line count is set in a posted
            // task. A one-line title is given two lines; a longer one keeps its own count.
            que_ci.post(new Runnable() {
                @Override
                public void run() {
                    int lines = que_ci.getLineCount();
                    if(lines==1)
                        que_ci.setLines(2);
                    else
                        que_ci.setLines(lines);

                }
            });

            final TextView description = new TextView(this);

            description.setWidth(metrics.widthPixels - buttonWidth);
            description.setText(questionanswer.getDescription().toString());
            description.setTextColor(Color.parseColor("#33404f"));
            description.setPadding(5, 0, 0, 10);
            rl.addView(description);
            lpqueci = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpqueci.addRule(RelativeLayout.BELOW, tvids);
            description.setLayoutParams(lpqueci);

            ll.addView(rl);
            // Fixes the description's height to its laid-out line count once layout has run.
            description.post(new Runnable() {
                @Override
                public void run() {
                    int lines = description.getLineCount();
                    description.setLines(lines);

                }
            });

            rlids = rlids + 1;
            tvids = tvids + 1;
            iid = iid + 1;
        }
        // subTotal is reset at the top of this method and not changed in the loop, so the group's
        // subtotal starts at 0.
        this.aSubTotal[st] = this.subTotal;
    }

    /**
     * Replaces mylist with the question rows for questionnaire Qid, user UserID and admin AdminID,
     * in the order the database helper returns them. It opens and closes the database itself.
     */
    public void FILL_ARRAY_DATA(int Qid, int UserID,String AdminID) {
        mylist.clear();
        dbAdapters.openDataBase();
        List<QuestionnaireGetSet> questionanswer = dbAdapters.selectAllQuestionAnswer(Qid,UserID+"",AdminID);
        for (int i = 0; i < questionanswer.size(); i++) {
            mylist.add(questionanswer.get(i));
            System.out.println("come here" + mylist);
        }
        dbAdapters.close();

    }


    // For Animation logic of changing of screens
    protected void setAnimations() {

        // The four slide animations are reused by dispatchTouchEvent: in-from-left with
        // out-to-right for the previous screen, in-from-right with out-to-left for the next.
        inFromRightAnimation = AnimationUtils.loadAnimation(this,R.anim.right_in);
        inFromLeftAnimation = AnimationUtils.loadAnimation(this,R.anim.left_in);
        outToRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
        outToLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);

    }

    /**
     * Only an online audit asks first. The OK button deletes the local project and its answers for
     * PrjID, then finishes; No keeps the screen.
     */
    @Override
    public void onBackPressed() {
        // isOnline comes from the IsOnline extra and is false when absent, in which case back just
        // closes the screen.
        if (isOnline) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AuditViewsPhone.this);
            alertDialogBuilder.setMessage("If you go back your audit is not saved").setCancelable(false)
                    .setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dbAdapters.openDataBase();
                            dbAdapters.delete_AuditHistory_TblProject(PrjID);
                            dbAdapters.delete_AuditHistory_TblProjectReview(PrjID);
                            dbAdapters.close();
                            dialog.cancel();
                            finish();
                        }
                    }).setPositiveButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setTitle(getResources().getString(R.string.fivesaudit));
            alertDialog.show();
        } else {
            finish();
        }
    }

    /**
     * The back key is consumed here, returning true so the default key handling does not run: a
     * toast asks the user to save first and the flipper jumps to child 5, the last screen, which
     * dispatchTouchEvent also treats as the end.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.SaveAuditFirst), Toast.LENGTH_LONG).show();
            vf.setDisplayedChild(5);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the click handler for one question's score button. The button is captured, and its id
     * (the answer index) says which aAnsValue entry the dialog edits. A new dialog is created on
     * each click.
     */
    View.OnClickListener getOnClickDoSomething(Button button) {  // clicking the button pops up a dialog with the score radio buttons
        return new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {
                dialogAnswer = new Dialog(AuditViewsPhone.this);
                dialogAnswer.setContentView(R.layout.dialoganswer);
                dialogAnswer.setTitle(getResources().getString(R.string.fivesaudit) + " - " + getResources().getString(R.string.Score));
                dialogAnswer.setCancelable(true);
                dialogAnswer.setCanceledOnTouchOutside(true);
                RadioButton g0 = (RadioButton) dialogAnswer.findViewById(R.id.radio_0);
                RadioButton g1 = (RadioButton) dialogAnswer.findViewById(R.id.radio_1);
                RadioButton g2 = (RadioButton) dialogAnswer.findViewById(R.id.radio_2);
                RadioButton g3 = (RadioButton) dialogAnswer.findViewById(R.id.radio_3);
                RadioButton g4 = (RadioButton) dialogAnswer.findViewById(R.id.radio_4);
                // Each radio button's id is the score it stands for
                g0.setId(0);
                g1.setId(1);
                g2.setId(2);
                g3.setId(3);
                g4.setId(4);
                // Pre-checks the radio that matches the current answer; an unanswered question
                // ("") opens with none checked.
                if (aAnsValue[button.getId()].equals("")) {
                } else if (aAnsValue[button.getId()].equals("0")) {
                    g0.setChecked(true);
                } else if (aAnsValue[button.getId()].equals("1")) {
                    g1.setChecked(true);
                } else if (aAnsValue[button.getId()].equals("2")) {
                    g2.setChecked(true);
                } else if (aAnsValue[button.getId()].equals("3")) {
                    g3.setChecked(true);
                } else if (aAnsValue[button.getId()].equals("4")) {
                    g4.setChecked(true);
                }
                g0.setOnClickListener( // radio button listener
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                RadioButton rb = (RadioButton) v;

                                // Stores the score, shows it on the button, closes the dialog and
                                // recomputes only the group this index belongs to. The same steps
                                // repeat for each of the five radios.
                                aAnsValue[button.getId()] = String.valueOf(rb.getId());
                                button.setText(aAnsValue[button.getId()]);
                                dialogAnswer.dismiss();
                                updateTotal(button.getId());
                            }
                        });

                g1.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = (RadioButton) v;
                                aAnsValue[button.getId()] = String.valueOf(rb.getId());
                                button.setText(aAnsValue[button.getId()]);
                                dialogAnswer.dismiss();
                                updateTotal(button.getId());
                            }
                        });

                g2.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = (RadioButton) v;
                                aAnsValue[button.getId()] = String.valueOf(rb.getId());
                                button.setText(aAnsValue[button.getId()]);
                                dialogAnswer.dismiss();
                                updateTotal(button.getId());
                            }
                        });

                g3.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = (RadioButton) v;
                                aAnsValue[button.getId()] = String.valueOf(rb.getId());
                                button.setText(aAnsValue[button.getId()]);
                                dialogAnswer.dismiss();
                                updateTotal(button.getId());

                            }
                        });

                g4.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = (RadioButton) v;
                                aAnsValue[button.getId()] = String.valueOf(rb.getId());
                                button.setText(aAnsValue[button.getId()]);
                                dialogAnswer.dismiss();
                                updateTotal(button.getId());
                            }
                        });


                dialogAnswer.show();


            }
        };
    }


    /**
     * A refused, failed or unreadable upload: the progress dialog closes and a toast says so.
     */
    private void uploadFailed() {
        dialog.dismiss();
        Toast.makeText(this, getResources().getString(R.string.uploadunsuccess), Toast.LENGTH_LONG).show();
    }

    /**
     * Shows strErrorMsg in a dialog that cannot be cancelled by back or outside touch; its OK
     * button only closes it.
     */
    public void AlertCall(String strErrorMsg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AuditViewsPhone.this);
        alertDialogBuilder.setMessage(strErrorMsg).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        if (!alertDialog.isShowing())
            alertDialog.show();
    }

    ////////////////////////////////////Score Calculation Code///////////////

    // Global total calculator
    public void updateTotal(int storeId) {

        if (storeId >= 0 && storeId <= 4)
            Change_1_Total();
        if (storeId >= 5 && storeId <= 9)
            Change_2_Total();
        if (storeId >= 10 && storeId <= 14)
            Change_3_Total();
        if (storeId >= 15 && storeId <= 19)
            Change_4_Total();
        if (storeId >= 20 && storeId <= 24)
            Change_5_Total();

    }


    /**
     * Recomputes group 1 (answers 0 to 4) from scratch instead of adjusting by the change, so
     * changing a score replaces the old value. Blank answers count as nothing: "3", "", "4", "1",
     * "0" gives 8. Then refreshes the grand total. Change_2_Total to Change_5_Total do the same
     * for indices 5 to 9, 10 to 14, 15 to 19 and 20 to 24.
     */
    public void Change_1_Total() {
        int i = 0;
        System.out.println("Change Total");
        this.aSubTotal[0] = 0;
        for (i = 0; i < 5; i++) {
            if (!this.aAnsValue[i].equals("")) {
                this.aSubTotal[0] += Integer.parseInt(this.aAnsValue[i]);
            }
        }
        this.st_1.setText(getResources().getString(R.string.SubTotal) + String.valueOf(this.aSubTotal[0]));
        Main_Total();
    }


    public void Change_2_Total() {
        int i = 0;
        this.aSubTotal[1] = 0;
        for (i = 5; i < 10; i++) {
            if (!this.aAnsValue[i].equals("")) {
                this.aSubTotal[1] += Integer.parseInt(this.aAnsValue[i]);
            }

        }
        this.st_2.setText(getResources().getString(R.string.SubTotal) + String.valueOf(this.aSubTotal[1]));
        Main_Total();
    }

    public void Change_3_Total() {
        int i = 0;
        this.aSubTotal[2] = 0;
        for (i = 10; i < 15; i++) {
            if (!this.aAnsValue[i].equals(""))
                this.aSubTotal[2] += Integer.parseInt(this.aAnsValue[i]);
        }
        this.st_3.setText(getResources().getString(R.string.SubTotal) + String.valueOf(this.aSubTotal[2]));
        Main_Total();
    }

    public void Change_4_Total() {
        int i = 0;
        this.aSubTotal[3] = 0;
        for (i = 15; i < 20; i++) {
            if (!this.aAnsValue[i].equals(""))
                this.aSubTotal[3] += Integer.parseInt(this.aAnsValue[i]);
        }
        this.st_4.setText(getResources().getString(R.string.SubTotal) + String.valueOf(this.aSubTotal[3]));
        Main_Total();
    }

    public void Change_5_Total() {
        int i = 0;
        this.aSubTotal[4] = 0;
        for (i = 20; i < 25; i++) {
            if (!this.aAnsValue[i].equals("")) {
                this.aSubTotal[4] += Integer.parseInt(this.aAnsValue[i]);
            }
        }
        this.st_5.setText(getResources().getString(R.string.SubTotal) + String.valueOf(this.aSubTotal[4]));
        Main_Total();
    }

    /**
     * Adds the five stored subtotals. Groups holding 8 and 10 with the rest unscored show 18. A
     * group's subtotal is only refreshed when one of its scores changes.
     */
    public void Main_Total() {
        int sTotal = this.aSubTotal[0] + this.aSubTotal[1] + this.aSubTotal[2] + this.aSubTotal[3] + this.aSubTotal[4];
        tvMainTotal.setText(getResources().getString(R.string.GrandTotal) + " - " + sTotal);
    }

    // code of flicking of screens
    ////////////////// Overridden methods for Controlling the frames

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, so buttons and scrolling still work. The method then
        // returns true whatever the action.
        super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:

                lastTouchX = ev.getX();

                break;

            // A cancelled gesture, such as one taken over by a scrolling child, flips on any
            // horizontal difference, with no 50-pixel threshold and no first or last screen check.
            // ViewFlipper wraps around, so showNext on the last screen goes to the first.
            case MotionEvent.ACTION_CANCEL:

                currentX = ev.getX();
                Log.d("DisplayChild11", " = " + vf.getDisplayedChild());

                if (lastTouchX < currentX) {
                    Log.v("FTL3", "right fired!");
                    vf.setInAnimation(inFromLeftAnimation);
                    vf.setOutAnimation(outToRightAnimation);
                    vf.showPrevious();
                }

                if (lastTouchX > currentX) {
                    Log.v("FTL4", "left fired!");
                    vf.setInAnimation(inFromRightAnimation);
                    vf.setOutAnimation(outToLeftAnimation);
                    vf.showNext();
                }

                break;

            case MotionEvent.ACTION_UP:

                // a flick to the right shows the previous screen, a flick to the left the next one
                currentX = ev.getX();

                // A negative difference means the finger moved right. Down at x 100 and up at x
                // 200 gives -100, below -50, so the previous screen shows unless the first (child
                // 0) is already displayed.
                if (lastTouchX - currentX < -50) {
                    // Not on the first screen

                    if (vf.getDisplayedChild() != 0) {
                        Log.v("FTL1", "right fired!");
                        vf.setInAnimation(inFromLeftAnimation);
                        vf.setOutAnimation(outToRightAnimation);
                        vf.showPrevious();
                    }
                }

                // A positive difference above 50 means a leftward swipe. Down at x 300 and up at x
                // 200 gives 100, so the next screen shows unless child 5, the last, is displayed.
                if (lastTouchX - currentX > 50) {
                    // Not on the last screen

                    if (vf.getDisplayedChild() != 5) {
                        Log.v("FTL2", "left fired!");
                        vf.setInAnimation(inFromRightAnimation);
                        vf.setOutAnimation(outToLeftAnimation);

                        vf.showNext();
                    }

                }

                break;

        }

        return true;

    }


    // code for radio button click (in progress/completed)
    private View.OnClickListener RListener_InCompleted = new View.OnClickListener() {


        @Override
        @SuppressLint("ResourceType")
        public void onClick(View v) {
            RadioButton rb = (RadioButton) v;
            int rbStatus = rb.getId();
            // 7 is the id given to rbIProgress in onCreate; any other id, here rbCompleted's 9,
            // means completed.
            if (rbStatus == 7) {
                rbIProgress.setChecked(true);
                rbCompleted.setChecked(false);
                strPrjStatus = "In Progress";
            } else {
                rbIProgress.setChecked(false);
                rbCompleted.setChecked(true);
                strPrjStatus = "Completed";
            }
        }

    };

}
