/*
 * Shows one audit's 25 scored questions as five sections of five rows in a ViewFlipper, lets the
 * user rescore each question from 0 to 4, and writes the result to the local SQLite tables or
 * uploads it. onCreate loads the questions and stored answers and builds the rows with getview.
 * initViews then reads the intent flags that setData and onKeyDown use to choose saveAudit,
 * updateAudit, OnlineUpdateData or a plain exit. aAnsValue and aSubTotal hold the shared state,
 * indexed by question and by section. Online saving runs in order: local update, project upload,
 * answer upload under the returned server id, then removal of the local copies.
 */
package com.privinix.MngAudit;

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
import com.privinix.CreateAudit.CreateAuditListing;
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

public class EditAuditViewsPhone extends Activity {

    /**
     * Admin_ID and UID are first read from the auth table in onCreate. initViews then replaces
     * them with the A_ID and U_ID extras, which default to 0. FILL_ARRAY_DATA runs before
     * initViews and uses the table values; every later query uses the extras.
     */
    int				Admin_ID;
    int				UID;
    int 			DeptID;
    /**
     * PrjID and PID both come from the PrjId extra: PrjID in onCreate through the bundle, PID in
     * initViews with a default of 0. FILL_ARRAY_DATA and saveAudit use PrjID, while updateAudit,
     * the online path and the local deletes use PID.
     */
    int 			PrjID;
    int				QID;
    int				TempID;
    int				PID;
    /**
     * Scratch values for getview: Answer is the stored score of the row being built and subTotal
     * the running sum of its section.
     */
    int 			Answer;
    int 			subTotal;

    String 			Title;
    String 			PDate;
    String 			AuditorCName;
    String 			AuditorCLogo;
    String 			ClientCName;
    String 			ClientCLogo;
    String 			TempType;
    String 			TempName;
    String 			DeptName;
    String 			TempTypes;
    /**
     * OnlineUpdateData sets this to "0" for a completed audit and "1" otherwise.
     * UploadQuestonReview sends it again as the answer upload's status, so the project map must be
     * built before that method runs.
     */
    String 			Statuss;
    String			Notes;
    String 			AuditedBy;
    /**
     * Project id returned by the server for the uploaded project; the answers are posted under
     * this id instead of the local PID.
     */
    String 			SYNC_PID;
    String 			TIMESTAMP;
    String 			UserMode;

    /**
     * Filled with 89 in onCreate; getview then writes each question's loaded score at its index.
     */
    int[]			aTotal = new int[25];
    /**
     * Score sum per section: slot 0 holds questions 1 to 5 and slot 4 holds questions 21 to 25.
     * getview sets the first values, and the Change_n_Total methods recompute a slot after a score
     * changes.
     */
    int[]			aSubTotal = new int[5];

    /**
     * Current score of each question as text, at index k for question k+1; "" means unanswered.
     * Every save path refuses to write while any slot is "", and otherwise parses each slot with
     * Integer.parseInt.
     */
    String[]		aAnsValue = new String[25];

    /**
     * mylist and reviewlist are read by index in step with aAnsValue, so each must hold at least
     * 25 entries in question order. getview reads indexes 0 to 24, and the save loops read the
     * same indexes.
     */
    private ArrayList<QuestionnaireGetSet> 			mylist = new ArrayList<QuestionnaireGetSet>();
    private ArrayList<TblProjectReviewGetSet> 		reviewlist = new ArrayList<TblProjectReviewGetSet>();

    /**
     * True unless the intent marks an edit view (auditViewType). setData and the back key use it
     * to choose saveAudit over updateAudit, and setData checks UserMode only when it is set.
     */
    private boolean		flag = true;
    /**
     * IsView makes the screen read-only: score buttons ignore taps. Unless isOnline or UserMode
     * sends it elsewhere, saving then only leaves the screen, and with IsViewOnline it first
     * deletes the local project rows.
     */
    private boolean 	IsView;
    private boolean 	IsViewOnline;
    LinearLayout 		ll1;
    LinearLayout 		ll2;
    LinearLayout 		ll3;
    LinearLayout 		ll_1;
    LinearLayout 		ll_2;
    LinearLayout 		ll_3;
    LinearLayout 		ll_4;
    LinearLayout 		ll_5;
    LinearLayout 		ll_6;

    RelativeLayout 		re;
    TextView 			tvDeptName;
    TextView 			tvAuditDate;
    TextView 			tvAuditedBy;
    TextView 			tvMainTotal;

    TextView 			st_1;
    TextView 			st_2;
    TextView 			st_3;
    TextView 			st_4;
    TextView 			st_5;

    DisplayMetrics 		metrics;

    Bundle 				b_val;
    ViewFlipper 		vf;
    private DatabaseHelper		mDbHelper;
    private DatabaseHelper 		dbAdapters;
    private SQLiteDatabase mDb;

    static int 			version_val= 1;
    String 				Audit_by = "";
    String 				dept_name = "";
    int width;
    int height;

    Animation 			inFromRightAnimation;
    Animation 			inFromLeftAnimation;
    Animation 			outToRightAnimation;
    Animation 			outToLeftAnimation;

    EditText Number;
    String 	strPrjNotes;
    String 	strPrjStatus;
    /**
     * X position of the last ACTION_DOWN; dispatchTouchEvent compares it with the lift position to
     * detect swipes.
     */
    private float 		lastTouchX;
    private float 		oldTouchValue;
    private float 		currentX;
    EditText 	etNotes;
    Button 		btnSaveAudit;
    private Boolean 	isEditView;
    /**
     * From the IsOnline extra. When set, saving goes to OnlineUpdateData, and leaving with back
     * asks whether to drop the local copy of the project.
     */
    private boolean 	isOnline;

    public String 		strTMP;
    public String 		RListener;
    /**
     * Status string saved with the audit. It starts as the PrjStatus extra and becomes "In
     * Progress" or "Completed" when a status radio button is tapped. The upload compares it with
     * "completed", ignoring case.
     */
    public String 		strInComplete;
    RadioButton 		rbIProgress;
    RadioButton 		rbCompleted;
    RadioGroup 			rg_1;

    /**
     * Non-cancelable progress dialog. setData shows it, and the save, view and upload outcomes
     * dismiss it.
     */
    public ProgressDialog dialog;
    Dialog dialogAnswer;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auditviewsphone);

        // ..............Initialize Progress Dialog ...........//

        dialog = new ProgressDialog(this);
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        vf = (ViewFlipper) findViewById(R.id.layoutswitcher);
        re = (RelativeLayout) findViewById(R.id.relativefruits);

        setAnimations();

        // Every answer slot starts as "" (unanswered); getview fills all 25 from the stored review
        // rows before the user can start a save.
        for(int i=0; i<25; i++)
        {
            aTotal[i] = 89;
            aAnsValue[i] = "";
        }

        // getExtras is used without a null check, so the screen must be started with extras. These
        // include a PrjNotes string, which is dereferenced further down.
        b_val = getIntent().getExtras();
        PrjID = b_val.getInt("PrjId");
        System.out.println("PrjID"+b_val.getString("PrjStatus"));
        strInComplete =  b_val.getString("PrjStatus");
        Notes =  b_val.getString("PrjNotes");


        rbIProgress = (RadioButton)findViewById(R.id.rbIProgress);
        // Fixed ids 7 and 9 replace the layout ids; RListener_InCompleted tells the two buttons
        // apart by the value 7.
        rbIProgress.setId(7);
        rbCompleted = (RadioButton)findViewById(R.id.rbCompleted);
        rbCompleted.setId(9);


        System.out.println("1"+b_val.getString("PrjStatus"));
        System.out.println("PrjNotes"+b_val.getString("PrjNotes"));

        mDbHelper = new DatabaseHelper(getApplicationContext(), "Database.sqlite", null, version_val);
        dbAdapters=DatabaseHelper.getDBAdapterInstance(this);
        try
        {
            // A failure to create the database is only printed; the opens and queries below still
            // run.
            dbAdapters.createDataBase();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        // QID is read again in initViews, with a default of 0.
        QID = b_val.getInt("QID");

        dbAdapters.openDataBase();
        AuthTblGetSet authTblGetSet = dbAdapters.selectAuthTblData();
        // If the stored ids are not numbers, the exception is swallowed and the fields keep 0
        // until initViews sets them from the intent.
        try
        {
            UID = Integer.parseInt(authTblGetSet.getUser_ID());
            Admin_ID = Integer.parseInt(authTblGetSet.getAdmin_ID());
        }
        catch (Exception e) {
        }

        // Loads the questions and stored answers with the auth-table ids and PrjID; getview below
        // builds the rows from these lists. FILL_ARRAY_DATA opens and closes the database itself.
        FILL_ARRAY_DATA(QID, Admin_ID+"");
        dbAdapters.close();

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

        tvDeptName = (TextView) findViewById(R.id.tvDeptName);
        tvAuditDate = (TextView) findViewById(R.id.tvAuditDate);
        tvAuditedBy = (TextView) findViewById(R.id.tvAuditedBy);
        tvMainTotal = (TextView) findViewById(R.id.tvMainTotal);

        tvDeptName.setText(b_val.getString("DeptName"));
        tvAuditDate.setText(b_val.getString("PDate"));
        tvAuditedBy.setText(b_val.getString("AuditedBy"));
        etNotes = (EditText) findViewById(R.id.etNotes);
        etNotes.setText(b_val.getString("PrjNotes").toString());

        // Each call fills one section, with start index 0, 5, 10, 15 or 20 and subtotal slot 0 to
        // 4, so together they cover all 25 questions. ll_6 gets no questions.
        getview(ll_1, 0, 0);
        getview(ll_2, 5, 1);
        getview(ll_3, 10, 2);
        getview(ll_4, 15, 3);
        getview(ll_5, 20, 4);

        st_1 = (TextView) findViewById(R.id.tvS_1);
        st_2 = (TextView) findViewById(R.id.tvS_2);
        st_3 = (TextView) findViewById(R.id.tvS_3);
        st_4 = (TextView) findViewById(R.id.tvS_4);
        st_5 = (TextView) findViewById(R.id.tvS_5);

        // Shows the sums getview just stored; for example, section sums 10, 12, 8, 15 and 20 give
        // a grand total of 65.
        st_1.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[0]));
        st_2.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[1]));
        st_3.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[2]));
        st_4.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[3]));
        st_5.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[4]));

        int Total = aSubTotal[0]+aSubTotal[1]+aSubTotal[2]+aSubTotal[3]+aSubTotal[4];
        tvMainTotal.setText(getResources().getString(R.string.GrandTotal)+" - "+String.valueOf(Total));

        // Must come after getview. It replaces PID, QID, UID and Admin_ID with intent values, and
        // the lists reloaded below are queried with those values.
        initViews();
        // isEditView is set by initViews, so this test must follow it. Both branches reload the
        // same lists and differ only in flag. The rows on screen keep what getview built, while
        // the save loops read these reloaded lists by index.
        if (isEditView) {
            flag = false;
            dbAdapters.openDataBase();
            mylist = dbAdapters.getQuestion(QID, UID, String.valueOf(Admin_ID));
            reviewlist = dbAdapters.getQuetionreview(PID, UID, String.valueOf(Admin_ID), QID);
            dbAdapters.close();
        }else{
            flag = true;
            dbAdapters.openDataBase();
            mylist = dbAdapters.getQuestion(QID, UID, String.valueOf(Admin_ID));
            reviewlist = dbAdapters.getQuetionreview(PID, UID, String.valueOf(Admin_ID), QID);
            dbAdapters.close();
        }


        btnSaveAudit = (Button) findViewById(R.id.btnSaveReview);
        btnSaveAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setData chooses between local save, local update, online upload and the view
                // exits.
                setData();
            }
        });

    }
	/* ................KEY LISTENER FOR BACK PRESS.................... */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calling super at the end lets the framework track the back key, so onBackPressed still
        // runs when the key is released, except online, where this dialog already asks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isOnline)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(EditAuditViewsPhone.this);
                builder.setMessage(getResources().getString(R.string.auditsave))
                        .setCancelable(false)
                        .setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {

                                dbAdapters.openDataBase();
                                dbAdapters.delete_AuditHistory_TblProject(PID);
                                dbAdapters.delete_AuditHistory_TblProjectReview(PID);
                                dbAdapters.close();
                                dialog.cancel();
                                finish();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.setTitle(getResources().getString(R.string.fivesaudit));
                alert.show();
                // Consumed, so onBackPressed does not ask a second time.
                return true;
            }else{
                // When not online, back saves or leaves at once, with no dialog. It follows the
                // same choices as setData but skips the UserMode check.
                if(IsView){
                    if(IsViewOnline){
                        IsOnlineViewAudit();
                    }
                    else{
                        ViewAudit();
                    }
                }else{
                    if(flag){
                        saveAudit();
                    }else{
                        updateAudit();
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if(isOnline)
        {
            // Here the negative button is labelled OK and discards the local copy, while the
            // positive button labelled No only closes the dialog. The onKeyDown dialog puts the
            // same labels on the opposite buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(EditAuditViewsPhone.this);
            builder.setMessage(getResources().getString(R.string.auditsave))
                    .setCancelable(false)
                    .setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                            dbAdapters.openDataBase();
                            dbAdapters.delete_AuditHistory_TblProject(PID);
                            dbAdapters.delete_AuditHistory_TblProjectReview(PID);
                            dbAdapters.close();
                            dialog.cancel();
                            finish();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.setTitle(getResources().getString(R.string.fivesaudit));
            alert.show();

        }else{
            finish();
        }
    }
     
	/* ................COMMON METHOD FOR SET DATA.................... */

    private void setData() {

        // Shown before the branch is chosen; the save, view and upload outcomes dismiss it.
        dialog.show();

        if(flag)
        {
            // UserMode is read from the intent and used only in this branch, so a screen opened
            // with flag set needs that extra. "Yes", in any case, saves straight to the local
            // tables even when online.
            if(UserMode.equalsIgnoreCase("Yes"))
                saveAudit();
            else if(isOnline){
                OnlineUpdateData();
            }
            else if(IsView){
                if(IsViewOnline){
                    IsOnlineViewAudit();
                }
                else{
                    ViewAudit();
                }
            }else{
                updateAudit();
            }
        }else
        {
            if(isOnline)
            {
                OnlineUpdateData();
            }
            else if(IsView){
                if(IsViewOnline){
                    IsOnlineViewAudit();
                }
                else{
                    ViewAudit();
                }
            }else{
                updateAudit();
            }
        }
    }

    private void updateAudit() {
        // Local update of an existing project. It checks that every question has a score, writes
        // each of the 25 answers against PID using the ids from mylist, writes the status and
        // notes to the project, then returns to CreateAuditListing.
        String strErrorMsg = getResources().getString(R.string.PleaseAnswerforQueNumber);

        String strMessageFlag="NO";
        // Collects the unanswered questions; with slots 2 and 6 empty, the message ends ", 3, 7".
        for (int k = 0; k < 25; k++) {
            if (aAnsValue[k].equals("")) {
                strMessageFlag = "YES";
                strErrorMsg = strErrorMsg + ", " + String.valueOf(k + 1);
            }
        }
        if (strMessageFlag.equals("YES")) {
            AlertCall(strErrorMsg);
        }
        else {

            for(int k=0; k<25; k++)
            {
                System.out.println("value"+aAnsValue[k]);
            }
            dbAdapters.openDataBase();
            // mylist.get(i) supplies the QID, QAID and QueID of question i, so its order must
            // match aAnsValue. parseInt receives only slots that passed the empty check and were
            // set from int values.
            for(int i=0; i<25; i++)
            {

                QuestionnaireGetSet questionnaireGetSet = mylist.get(i);


                dbAdapters.Update_Prj_Review(PID,questionnaireGetSet.getQID(),questionnaireGetSet.getQAID(), questionnaireGetSet.getQueID(), Integer.parseInt(aAnsValue[i]),strInComplete,UID,Admin_ID);
            }
            dbAdapters.Update_CreateAudit(strInComplete,etNotes.getText().toString(),PID);
            dbAdapters.close();
            dialog.dismiss();
            // The listing receives the chosen status and strPrjNotes, the notes that came in with
            // the intent.
            Intent intent = new Intent(EditAuditViewsPhone.this,CreateAuditListing.class);
            intent.putExtra("status", strInComplete);
            intent.putExtra("Notes", strPrjNotes);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Leaves a read-only view without writing anything; the listing still receives the status and
     * notes extras.
     */
    private void ViewAudit(){
        if(dialog.isShowing())
            dialog.dismiss();

        Intent intent = new Intent(EditAuditViewsPhone.this,CreateAuditListing.class);
        intent.putExtra("status", strInComplete);
        intent.putExtra("Notes", strPrjNotes);
        startActivity(intent);
        finish();
    }

    /**
     * Leaves a read-only view after deleting the local project and review rows stored under PID.
     */
    private void IsOnlineViewAudit() {
        dbAdapters.openDataBase();
        dbAdapters.delete_AuditHistory_TblProject(PID);
        dbAdapters.delete_AuditHistory_TblProjectReview(PID);
        dbAdapters.close();
        if(dialog.isShowing())
            dialog.dismiss();

        Intent intent = new Intent(EditAuditViewsPhone.this,CreateAuditListing.class);
        intent.putExtra("status", strInComplete);
        intent.putExtra("Notes", strPrjNotes);
        startActivity(intent);
        finish();
    }

    /**
     * Saves the answers locally, then uploads the project row and, on success, its answers. Both
     * branches update the existing review rows, which the screen needs to open.
     */
    private void OnlineUpdateData() {
        // The check and local writes match updateAudit. This method then uploads instead of
        // returning to the listing.
        if(isEditView){
            String strErrorMsg = getResources().getString(R.string.PleaseAnswerforQueNumber);

            String strMessageFlag="NO";
            for (int k = 0; k < 25; k++) {
                if (aAnsValue[k].equals("")) {
                    strMessageFlag = "YES";
                    strErrorMsg = strErrorMsg + ", " + String.valueOf(k + 1);
                }
            }
            if (strMessageFlag.equals("YES")) {
                AlertCall(strErrorMsg);
            }
            else {

                for(int k=0; k<25; k++)
                {
                    System.out.println("value"+aAnsValue[k]);
                }
                dbAdapters.openDataBase();
                for(int i=0; i<25; i++)
                {

                    QuestionnaireGetSet questionnaireGetSet = mylist.get(i);



                    dbAdapters.Update_Prj_Review(PID,questionnaireGetSet.getQID(),questionnaireGetSet.getQAID(), questionnaireGetSet.getQueID(), Integer.parseInt(aAnsValue[i]),strInComplete,UID,Admin_ID);
                }
                dbAdapters.Update_CreateAudit(strInComplete,etNotes.getText().toString(),PID);
                dbAdapters.close();
            }

        }else{

            String strErrorMsg = getResources().getString(R.string.PleaseAnswerforQueNumber);
            String strMessageFlag="NO";
            for (int k = 0; k < 25; k++) {
                if (aAnsValue[k].equals("")) {
                    strMessageFlag = "YES";
                    strErrorMsg = strErrorMsg + ", " + String.valueOf(k + 1);
                }
            }
            if (strMessageFlag.equals("YES")) {
                AlertCall(strErrorMsg);
            }
            else {
                for(int k=0; k<25; k++)
                {
                    System.out.println("value"+aAnsValue[k]);
                }
                dbAdapters.openDataBase();
                for(int i=0; i<25; i++)
                {
                    QuestionnaireGetSet questionnaireGetSet = mylist.get(i);
                    dbAdapters.Update_Prj_Review(PID,questionnaireGetSet.getQID(),questionnaireGetSet.getQAID(), questionnaireGetSet.getQueID(), Integer.parseInt(aAnsValue[i]),strInComplete,UID,Admin_ID);
                }
                dbAdapters.Update_CreateAudit(strInComplete,etNotes.getText().toString(),PID);
                dbAdapters.close();
            }
        }

        // The upload is built from the stored project row for this user and PID, so the local
        // writes above must come first.
        dbAdapters.openDataBase();
        List<CreateAuditGetSet> CAuditUpload = dbAdapters.selectCreatAudit_ByPrjID(String.valueOf(UID),PID);
        dbAdapters.close();
        // With no stored row there is nothing to upload: a toast is shown and the progress dialog
        // closed.
        if(CAuditUpload.size()==0)
        {
            Toast.makeText(EditAuditViewsPhone.this, "Data Are Not There Please Create New Audit.", Toast.LENGTH_SHORT).show();
            if(dialog.isShowing())
                dialog.dismiss();
        }
        else
        {
            // Notes and AuditedBy are refreshed from the screen, but the map takes notes and
            // auditedby from the stored row.
            Notes = etNotes.getText().toString();
            TIMESTAMP="0";
            AuditedBy = tvAuditedBy.getText().toString();
            final Map<String, String> postprojects = new HashMap<String, String>();
            // Every row writes the same keys into one map, so with several rows the last row's
            // values are sent in a single request.
            for (int i = 0; i < CAuditUpload.size(); i++)
            {
                String tType = null;
                postprojects.put("superadminid", String.valueOf(Admin_ID));
                postprojects.put("uid", String.valueOf(UID));

                if(isEditView){
                    postprojects.put("pid", String.valueOf(CAuditUpload.get(i).getPID()));
                }else{
                    postprojects.put("pid", String.valueOf(CAuditUpload.get(i).getPID()));
                }

                postprojects.put("tid", String.valueOf(CAuditUpload.get(i).getTempID()));
                postprojects.put("tname", CAuditUpload.get(i).getTempName());
                postprojects.put("did", String.valueOf(CAuditUpload.get(i).getDeptID()));
                postprojects.put("dname", CAuditUpload.get(i).getDeptName());
                postprojects.put("qid", String.valueOf(CAuditUpload.get(i).getQID()));
                postprojects.put("title",CAuditUpload.get(i).getTitle());
                postprojects.put("pdate", CAuditUpload.get(i).getPDate());
                postprojects.put("acname", TextUtils.isEmpty(CAuditUpload.get(i).getAuditorCName()) ? "" : CAuditUpload.get(i).getAuditorCName());
                postprojects.put("aclogo",CAuditUpload.get(i).getAuditorCLogo());
                // Empty client names, and the literal text "null", are sent as "".
                postprojects.put("ccname", TextUtils.isEmpty(CAuditUpload.get(i).getClientCName()) || CAuditUpload.get(i).getClientCName().equalsIgnoreCase("null") ? "" : CAuditUpload.get(i).getClientCName());
                postprojects.put("cclogo",!TextUtils.isEmpty(CAuditUpload.get(i).getClientCLogo()) ? CAuditUpload.get(i).getClientCLogo() : "");
                // ttype is "o" for the template type "Own" and "c" for any other non-empty type.
                // With an empty type, tType stays null, and the put below stores null.
                if(!TextUtils.isEmpty(CAuditUpload.get(i).getTempType())){
                    if(CAuditUpload.get(i).getTempType().equals("Own"))
                    {
                        tType = "o";
                    }else
                    {
                        tType = "c";
                    }
                    postprojects.put("ttype", tType);
                }
                postprojects.put("ttype", tType);
                postprojects.put("status", "1");

                // status_progress is "0" for a completed audit and "1" otherwise: "Completed"
                // gives "0" and "In Progress" gives "1". The value stays in Statuss for the answer
                // upload.
                if(strInComplete.equalsIgnoreCase("completed"))
                {
                    Statuss = "0";
                }else
                {
                    Statuss = "1";
                }

                postprojects.put("status_progress", String.valueOf(Statuss));
                postprojects.put("notes",CAuditUpload.get(i).getNotes());
                postprojects.put("auditedby",CAuditUpload.get(i).getAuditedBy());
                postprojects.put("tstamp", TIMESTAMP);
            }
            // Sent once, after the loop; the answer upload only starts from this call's reply.
            PostUploadProject(postprojects);
        }
    }

    /**
     * Posts the project map through Retrofit asynchronously. A reply with status "1" carries the
     * server's project_id, which starts the answer upload; any other reply goes to uploadFailed.
     */
    private void PostUploadProject(final Map<String, String> postprojects) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getUploadProjects(postprojects);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call <JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful())
                {
                    JsonParser parser = new JsonParser();
                    // The Gson object is turned back into text and read with org.json. A missing
                    // status or project_id throws JSONException and ends in the catch, which, like
                    // any other status, closes the dialog and says the upload failed.
                    JsonObject obj = parser.parse(response.body().toString()).getAsJsonObject();
                    try {
                        JSONObject jObject = new JSONObject(obj.toString());
                        String status = "";
                        status = jObject.getString("status");

                        if(status.equalsIgnoreCase("1"))
                        {
                            SYNC_PID = jObject.getString("project_id");
                            UploadQuestonReview(SYNC_PID);

                        }else
                        {
                            System.out.println("error" + response.message());
                            uploadFailed();
                        }
                    }
                    catch(Exception e)
                    {
                        System.out.println("Exception while parsing response to JSON object , UPDATING FAILED FOR" + PID);
                        uploadFailed();
                    }
                }
                else{
                    Log.d("responses", "Responses=" + response.errorBody());
                    uploadFailed();
                }
            }

            // A network failure only closes the progress dialog and logs. Unlike a refused reply
            // it shows no toast, and the local rows are kept.
            @Override
            public void onFailure(Call <JsonObject> call, Throwable t) {
                if(dialog.isShowing())
                    dialog.dismiss();
                Log.d("failure", "Responses=" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Joins the stored answers for PID into one comma-separated string. It posts that string under
     * the server project id Upid, together with QID and the status held in Statuss.
     */
    private void UploadQuestonReview(String Upid) {

        dbAdapters.openDataBase();
        final List<TblProjectReviewGetSet> AuditReview =dbAdapters.selectTblPrjReview(PID);
        dbAdapters.close();

        System.out.println("Review list size is : "+AuditReview.size());

        String QAnswer = "";
        // The last answer gets no trailing comma: answers 3, 4 and 2 give "3,4,2", in the order
        // selectTblPrjReview returns the rows.
        for (int i = 0; i < AuditReview.size(); i++)
        {
            TblProjectReviewGetSet list = AuditReview.get(i);
            if(i == (AuditReview.size() - 1))
            {
                QAnswer = QAnswer + list.getAnswer();
            }else
            {
                QAnswer = QAnswer + list.getAnswer() + ",";
            }
        }
        // With no stored review rows, a toast is shown and nothing is posted.
        if(AuditReview.size() == 0)
        {
            Toast.makeText(EditAuditViewsPhone.this, "Data are not available please try again later!", Toast.LENGTH_SHORT).show();
        }
        else
        {

            final String qid = String.valueOf(QID);

            final Map<String, String> postReview = new HashMap<String, String>();
            postReview.put("superadminid", String.valueOf(Admin_ID));
            postReview.put("uid", String.valueOf(UID));
            postReview.put("pid", Upid);
            postReview.put("qid", String.valueOf(qid));
            postReview.put("status",String.valueOf(Statuss));
            postReview.put("answer",QAnswer);


            PostQuestionReview(postReview, AuditReview);
        }
    }

    /**
     * Posts the joined answers. On status "1" it deletes the local project and review rows, shows
     * a success toast chosen by isEditView, and returns to CreateAuditListing; other replies go to
     * uploadFailed.
     */
    private void PostQuestionReview(final Map<String, String> postReview, final List<TblProjectReviewGetSet> AuditReview) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getUploadQuestionreview(postReview);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call <JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful())
                {
                    JsonParser parser = new JsonParser();
                    JsonObject obj = parser.parse(response.body().toString()).getAsJsonObject();
                    try {
                        JSONObject jObject = new JSONObject(obj.toString());
                        String status = "";
                        status = jObject.getString("status");

                        if(status.equalsIgnoreCase("1"))
                        {
                            dbAdapters.openDataBase();
                            // The rows are deleted by the PID of the first review row.
                            // UploadQuestonReview posts only when the list is non-empty, so index
                            // 0 exists.
                            dbAdapters.delete_AuditHistory_TblProject(AuditReview.get(0).getPID());
                            dbAdapters.delete_AuditHistory_TblProjectReview(AuditReview.get(0).getPID());
                            dbAdapters.close();
                            dialog.dismiss();
                            if(isEditView) {
                                Toast.makeText(EditAuditViewsPhone.this, "Audit Updated Successfully", Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(EditAuditViewsPhone.this, getResources().getString(R.string.uploadsuccess), Toast.LENGTH_LONG).show();
                            }
                            Intent intent = new Intent(EditAuditViewsPhone.this,CreateAuditListing.class);
                            startActivity(intent);
                            finish();
                        }else
                        {
                            System.out.println("error" + response.message());
                            uploadFailed();
                        }
                    }
                    catch(Exception e)
                    {
                        System.out.println("Exception while parsing response to JSON object , UPDATING FAILED FOR" + PID);
                        uploadFailed();
                    }
                }
                else{
                    Log.d("responses", "Responses=" + response.errorBody());
                    uploadFailed();
                }
            }

            @Override
            public void onFailure(Call <JsonObject> call, Throwable t) {
                Log.d("failure", "Responses=" + t.getLocalizedMessage());
                if(dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    /**
     * Local save, used by setData when UserMode is "Yes" and by the back key when flag is set. It
     * checks for missing scores, writes each answer to its review row, then writes the status and
     * notes to the project. Unlike updateAudit, it goes through reviewlist and PrjID.
     */
    private void saveAudit() {
        // This prefix is a fixed English string, while updateAudit takes its prefix from
        // resources.
        String strErrorMsg = "Please answer for question no";

        String strMessageFlag="NO";
        for (int k = 0; k < 25; k++) {
            if (aAnsValue[k].equals("")) {
                strMessageFlag = "YES";
                strErrorMsg = strErrorMsg + ", " + String.valueOf(k + 1);
            }
        }
        if (strMessageFlag.equals("YES")) {
            AlertCall(strErrorMsg);
        }
        else {
            dbAdapters.openDataBase();
            // Review row i takes answer i, so reviewlist must hold at least 25 rows in question
            // order. Update_CreateAudit gets the same arguments on every pass.
            for(int i=0; i<25; i++)
            {

                TblProjectReviewGetSet tblProjectReviewGetSet = reviewlist.get(i);


                dbAdapters.Update_TblProjectReview(tblProjectReviewGetSet.getPrjID(), Integer.parseInt(aAnsValue[i]), strInComplete);
                dbAdapters.Update_CreateAudit(strInComplete, etNotes.getText().toString(), PrjID);
            }
            dbAdapters.Update_TblProject(PrjID, strInComplete, etNotes.getText().toString());
            dbAdapters.close();


            // A toast, since this screen finishes at once.
            Toast.makeText(this, getResources().getString(R.string.AuditSaved), Toast.LENGTH_LONG).show();
            dialog.dismiss();

            startActivity(new Intent(this, CreateAuditListing.class));
            finish();
        }
    }


    /**
     * Reads the intent extras that set the mode and replaces ids set earlier in onCreate.
     * getStringExtra returns null for a missing PrjStatus, and equalsIgnoreCase is called on the
     * result, so that extra is required.
     */
    private void initViews(){
        PID = getIntent().getIntExtra("PrjId", 0);
        QID = getIntent().getIntExtra("QID", 0);
        PDate = getIntent().getStringExtra("PDate");
        dept_name = getIntent().getStringExtra("DeptName");
        Audit_by = getIntent().getStringExtra("AuditedBy");
        Admin_ID = getIntent().getIntExtra("A_ID", 0);
        UID = getIntent().getIntExtra("U_ID", 0);
        UserMode = getIntent().getStringExtra("UserMode");
        strPrjNotes = getIntent().getStringExtra("PrjNotes");
        strPrjStatus= getIntent().getStringExtra("PrjStatus");
        // Any status other than "completed", in any case, selects In Progress.
        if (strPrjStatus.equalsIgnoreCase("completed")) {
            rbCompleted.setChecked(true);
        } else {
            rbIProgress.setChecked(true);
        }
        rbIProgress.setOnClickListener(RListener_InCompleted);
        rbCompleted.setOnClickListener(RListener_InCompleted);

        // Missing flags default to false, which gives the editable offline mode with flag set.
        isEditView = getIntent().getBooleanExtra("auditViewType",false);
        isOnline = getIntent().getBooleanExtra("IsOnline",false);
        IsViewOnline = getIntent().getBooleanExtra("IsViewOnline",false);
        IsView = getIntent().getBooleanExtra("IsView", false);
    }

    /**
     * Builds the rows for questions id_init to id_init+4 and stores their score sum in
     * aSubTotal[total]. For example, id_init 5 and total 1 with scores 3, 4, 2, 0 and 1 give
     * buttons with ids 5 to 9 and aSubTotal[1] = 10. It also seeds aTotal and aAnsValue at those
     * indexes.
     */
    public void getview(LinearLayout linearLayout,int id_init,int total)
    {

        subTotal = 0;
        int j = id_init;
        int k = 106;
        // i supplies only the row ids 6 to 10 and k the question text ids 106 to 110. Both restart
        // in each section, which works because BELOW is resolved inside each row's own
        // RelativeLayout.
        for (int i = 6; i <= 10; i++) {

            QuestionnaireGetSet questionnaireGetSet = mylist.get(j);

            RelativeLayout relativeLayout = new RelativeLayout(this);
            relativeLayout.setId(i);

            // Index j of reviewlist must belong to the same question as index j of mylist; the
            // button shows this stored score.
            Answer = reviewlist.get(j).getAnswer();
            subTotal = subTotal + Answer;
            aTotal[j] = Answer;
            aAnsValue[j] = String.valueOf(Answer);

            final TextView que_ci = new TextView(this);
            que_ci.setId(k);
            que_ci.setTextColor(Color.parseColor("#33404f"));
            que_ci.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
            que_ci.setPadding(5, 20, 0, 5);
            que_ci.setTextSize(15);
            que_ci.setText(Html.fromHtml("<b>"+String.valueOf(questionnaireGetSet.getQueID())+" "+questionnaireGetSet.getCheckItem().toString()+"</b>"));
            relativeLayout.addView(que_ci);

            RelativeLayout.LayoutParams lparams_que_ci = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The second argument is the non-zero i, which switches the parent-alignment rule on.
            lparams_que_ci.addRule(RelativeLayout.ALIGN_PARENT_LEFT, i);
            que_ci.setLayoutParams(lparams_que_ci);

            Button button = new Button(this);
            // The button's id is the question index. getOnClickDoSomething reads it back to
            // address aAnsValue, and updateTotal uses it to find the section.
            button.setId(j);
            button.setBackgroundResource(R.drawable.dropdownimg);

            RelativeLayout.LayoutParams lparams_que = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lparams_que.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, i);
            lparams_que.setMargins(0, 20, 0, 0);
            button.setLayoutParams(lparams_que);
            button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            button.setPadding(15, 0, 0, 0);
            button.setTextSize(20);
            // Measured with unspecified size before its text is set, so its width comes from the
            // background and padding. The question and description texts get the rest of the
            // screen width.
            button.measure(0, 0);
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setText(String.valueOf(Answer));
            relativeLayout.addView(button);
            button.setOnClickListener(getOnClickDoSomething(button));

            RelativeLayout.LayoutParams lparams_answer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lparams_answer.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, i);
            button.setLayoutParams(lparams_answer);

            int buttonWidth = button.getMeasuredWidth();

            que_ci.setWidth(metrics.widthPixels - buttonWidth);

            // Posted so it runs after layout, when the line count is known. A one-line question is
            // given two lines; a longer one keeps its own count.
            que_ci.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = que_ci.getLineCount();
                    if(lineCount==1){
                        que_ci.setLines(2);
                    }else{
                        que_ci.setLines(lineCount);
                    }
                }
            });

            final TextView provision = new TextView(this);
            provision.setWidth(metrics.widthPixels - buttonWidth);
            provision.setText(questionnaireGetSet.getDescription().toString());
            provision.setTextColor(Color.parseColor("#33404f"));
            provision.setPadding(5, 0, 0, 10);
            relativeLayout.addView(provision);

            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Places the description below the question text, which has id k in the same row.
            lparams.addRule(RelativeLayout.BELOW, k);
            provision.setLayoutParams(lparams);

            linearLayout.addView(relativeLayout);

            provision.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = provision.getLineCount();
                    provision.setLines(lineCount);
                }
            });
            j = j + 1;
            k = k + 1;
        }
        // Stores the section sum only after all five rows are built.
        aSubTotal[total] = subTotal;
    }

    /**
     * Replaces mylist with the questions for qid and reviewlist with the stored review rows of
     * PrjID. userid is the last argument of the question query, and onCreate passes Admin_ID
     * there.
     */
    public void FILL_ARRAY_DATA(int qid,String userid){
        mylist.clear();
        dbAdapters.openDataBase();
        List<QuestionnaireGetSet> questionanswer = dbAdapters.selectAllQuestionAnswer(qid, String.valueOf(UID), userid);
        for (int i = 0; i < questionanswer.size(); i++) {
            mylist.add(questionanswer.get(i));
        }
        reviewlist.clear();
        List<TblProjectReviewGetSet> PrjReviewData = dbAdapters.selectTblPrjReview(PrjID);
        for (int i = 0; i < PrjReviewData.size(); i++) {
            reviewlist.add(PrjReviewData.get(i));
            System.out.println("Review List"+reviewlist);
        }
        dbAdapters.close();
    }


    /**
     * Loads the four slide animations that dispatchTouchEvent assigns to the ViewFlipper before
     * each flip.
     */
    protected void setAnimations() {

        inFromRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        inFromLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
        outToRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
        outToLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);
    }
    /**
     * Returns a tap handler for one score button. It opens a dialog of five radio buttons and
     * writes the picked score back for the question whose index is the button's id.
     */
    @SuppressLint("ResourceType")
    View.OnClickListener getOnClickDoSomething(final Button button) {
        return new View.OnClickListener() {
            public void onClick(View v) {

                // In a read-only view the dialog never opens.
                if(IsView)
                {
                    return;
                }

                dialogAnswer=new Dialog(EditAuditViewsPhone.this);
                dialogAnswer.setContentView(R.layout.dialoganswer);
                dialogAnswer.setTitle(getResources().getString(R.string.fivesaudit)+" - "+getResources().getString(R.string.Score));
                dialogAnswer.setCancelable(true);
                dialogAnswer.setCanceledOnTouchOutside(true);

                RadioButton radio_0=(RadioButton) dialogAnswer.findViewById(R.id.radio_0);
                RadioButton radio_1=(RadioButton) dialogAnswer.findViewById(R.id.radio_1);
                RadioButton radio_2=(RadioButton) dialogAnswer.findViewById(R.id.radio_2);
                RadioButton radio_3=(RadioButton) dialogAnswer.findViewById(R.id.radio_3);
                RadioButton radio_4=(RadioButton) dialogAnswer.findViewById(R.id.radio_4);

                // The radio ids are reset to 0 to 4, so each listener can read the score straight
                // from the id.
                radio_0.setId(0);
                radio_1.setId(1);
                radio_2.setId(2);
                radio_3.setId(3);
                radio_4.setId(4);

                // Pre-checks the current score; a value outside "0" to "4" leaves no radio button
                // checked.
                if(!aAnsValue[button.getId()].equals("")){
                    if(aAnsValue[button.getId()].equals("0")){
                        radio_0.setChecked(true);
                    }else if (aAnsValue[button.getId()].equals("1")){
                        radio_1.setChecked(true);
                    }else if (aAnsValue[button.getId()].equals("2")){
                        radio_2.setChecked(true);
                    }else if (aAnsValue[button.getId()].equals("3")){
                        radio_3.setChecked(true);
                    }else if (aAnsValue[button.getId()].equals("4")){
                        radio_4.setChecked(true);
                    }
                }

                radio_0.setOnClickListener (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        RadioButton rb = (RadioButton)v;
                        // For example, button 7 (question 8) and radio_3: aAnsValue[7] becomes
                        // "3", the button shows 3, and updateTotal(7) recomputes section 2. The
                        // other four listeners do the same with their own ids.
                        aAnsValue[button.getId()] = ""+rb.getId();

                        button.setText(aAnsValue[button.getId()]);
                        dialogAnswer.dismiss();
                        updateTotal(button.getId());
                    }
                });

                radio_1.setOnClickListener (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        RadioButton rb = (RadioButton)v;
                        aAnsValue[button.getId()] = ""+rb.getId();

                        button.setText(aAnsValue[button.getId()]);
                        dialogAnswer.dismiss();
                        updateTotal(button.getId());
                    }
                });

                radio_2.setOnClickListener (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        RadioButton rb = (RadioButton)v;
                        aAnsValue[button.getId()] = ""+rb.getId();

                        button.setText(aAnsValue[button.getId()]);
                        dialogAnswer.dismiss();
                        updateTotal(button.getId());
                    }
                });

                radio_3.setOnClickListener (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        RadioButton rb = (RadioButton)v;
                        aAnsValue[button.getId()] = ""+rb.getId();
                        button.setText(aAnsValue[button.getId()]);
                        dialogAnswer.dismiss();
                        updateTotal(button.getId());
                    }
                });

                radio_4.setOnClickListener (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        RadioButton rb = (RadioButton)v;
                        aAnsValue[button.getId()] = ""+rb.getId();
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
     * Shows Msg in a dialog that back or an outside tap cannot cancel. The OK button's empty
     * handler still closes it, because builder buttons dismiss their dialog.
     */
    public void AlertCall(String Msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(Msg)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.OK),new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Maps a question index to its section: 0 to 4 go to Change_1_Total and 20 to 24 to
     * Change_5_Total. An index outside 0 to 24 changes nothing.
     */
    public void updateTotal(int k)
    {
        if(k>=0&&k<=4)
        {
            Change_1_Total();
        }
        if(k>=5&&k<=9)
        {
            Change_2_Total();
        }
        if(k>=10&&k<=14)
        {
            Change_3_Total();
        }
        if(k>=15&&k<=19)
        {
            Change_4_Total();
        }
        if(k>=20&&k<=24)
        {
            Change_5_Total();
        }
    }

    /**
     * Recomputes section 1 from aAnsValue, skipping empty slots, shows the result and refreshes
     * the grand total. Change_2_Total to Change_5_Total do the same for indexes 5 to 9, 10 to 14,
     * 15 to 19 and 20 to 24.
     */
    public void Change_1_Total()
    {
        System.out.println("Change Total");
        aSubTotal[0]=0;
        for(int i=0; i<5; i++)
        {
            if(!aAnsValue[i].equals(""))
            {
                aSubTotal[0] = aSubTotal[0] + Integer.parseInt(aAnsValue[i]);
            }
        }
        st_1.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[0]));
        Main_Total();
    }

    public void Change_2_Total()
    {
        aSubTotal[1]=0;
        for(int i=5; i<10; i++)
        {
            if(!aAnsValue[i].equals(""))
            {
                aSubTotal[1] = aSubTotal[1] + Integer.parseInt(aAnsValue[i]);
            }
        }
        st_2.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[1]));
        Main_Total();
    }

    public void Change_3_Total()
    {
        aSubTotal[2]=0;
        for(int i=10; i<15; i++)
        {
            if(!aAnsValue[i].equals(""))
            {
                aSubTotal[2] = aSubTotal[2] + Integer.parseInt(aAnsValue[i]);
            }
        }
        st_3.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[2]));
        Main_Total();
    }

    public void Change_4_Total()
    {
        aSubTotal[3]=0;
        for(int i=15; i<20; i++)
        {
            if(!aAnsValue[i].equals(""))
            {
                aSubTotal[3] = aSubTotal[3] + Integer.parseInt(aAnsValue[i]);
            }
        }
        st_4.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[3]));
        Main_Total();
    }

    public void Change_5_Total()
    {
        aSubTotal[4]=0;
        for(int i=20; i<25; i++)
        {
            if(!aAnsValue[i].equals(""))
            {
                aSubTotal[4] = aSubTotal[4] + Integer.parseInt(aAnsValue[i]);
            }
        }
        st_5.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[4]));
        Main_Total();
    }

    /**
     * Sums the five section slots, for example 4 + 9 + 0 + 20 + 12 = 45, and shows the result
     * after the GrandTotal text.
     */
    public void Main_Total()
    {
        int Total = aSubTotal[0]+aSubTotal[1]+aSubTotal[2]+aSubTotal[3]+aSubTotal[4];
        tvMainTotal.setText(getResources().getString(R.string.GrandTotal)+" - "+String.valueOf(Total));
    }

    /**
     * Watches every touch for horizontal swipes that flip between sections, after the views below
     * have handled the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The children receive the event first, so buttons and the notes field work as usual; the
        // swipe check then runs on the same event.
        super.dispatchTouchEvent(ev);
        int action = ev.getAction();
        switch (action) {
            // On a cancelled gesture, any horizontal difference flips the section, with no
            // 50-pixel threshold and no check of the current section.
            case MotionEvent.ACTION_CANCEL:
                currentX = ev.getX();
                if (lastTouchX < currentX) {
                    Log.v("FTL", "right fired!");
                    vf.setInAnimation(inFromLeftAnimation);
                    vf.setOutAnimation(outToRightAnimation);
                    vf.showPrevious();
                }
                if (lastTouchX > currentX) {
                    Log.v("FTL", "left fired!");
                    vf.setInAnimation(inFromRightAnimation);
                    vf.setOutAnimation(outToLeftAnimation);
                    vf.showNext();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                currentX = ev.getX();
                // A swipe must cover more than 50 pixels. Down at 100 and up at 200 gives -100, so
                // the previous section slides in from the left unless the first is showing. Down
                // at 300 and up at 200 gives 100 and shows the next section unless child 5 is
                // showing.
                if (lastTouchX - currentX < -50 && vf.getDisplayedChild() != 0) {
                    Log.v("FTL", "right fired!");
                    // set the required Animation type to ViewFlipper
                    vf.setInAnimation(inFromLeftAnimation);
                    vf.setOutAnimation(outToRightAnimation);
                    vf.showPrevious();
                }
                if (lastTouchX - currentX > 50 && vf.getDisplayedChild() != 5) {
                    Log.v("FTL", "left fired!");
                    // set the required Animation type to ViewFlipper
                    vf.setInAnimation(inFromRightAnimation);
                    vf.setOutAnimation(outToLeftAnimation);
                    vf.showNext();
                }
                break;
        }
        // The event is always reported as handled, whatever the children returned.
        return true;
    }


    /**
     * Shared by both status radio buttons. It checks the tapped button, clears the other, and sets
     * strInComplete, which the next save writes.
     */
    private View.OnClickListener RListener_InCompleted = new View.OnClickListener(){
        @SuppressLint("ResourceType")
        public void onClick(View v){
            RadioButton rb = (RadioButton)v; // cast to RadioButton.
            int id = rb.getId();
            // Id 7 is rbIProgress, set in onCreate; any other id is treated as Completed.
            if(rb.getId() == 7 )
            {
                rbIProgress.setChecked(true);
                rbCompleted.setChecked(false);
                strInComplete= "In Progress";
            }else{
                rbIProgress.setChecked(false);
                rbCompleted.setChecked(true);
                strInComplete= "Completed";
            }
        }
    };


}
