/*
 * Runs the app's home screen. On creation it opens the local database, reads the signed-in user
 * and admin ids, and loads cached templates, departments and questionnaires into three in-memory
 * lists; when a network is up, it then pulls fresh copies from the server. Syncing is a chain of
 * Retrofit callbacks: templates, then departments, then questionnaire headers, then the question
 * rows for the collected header ids, with each step starting the next from inside its own callback
 * and FILL_DATA refreshing the lists when the chain ends. A launch flagged IsLogin clears local
 * rows and reinserts everything, while any other launch compares server counts, ids and timestamps
 * with local rows and updates, inserts or re-flags them. Most buttons open audit screens only
 * while all three lists are non-empty, and the upload button posts each syncable local audit and
 * then its joined answers.
 */
package com.privinix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privinix.AddSetUp.AddDepartmentActivity;
import com.privinix.AddSetUp.AddTemplateActivity;
import com.privinix.AuditHistory.AuditHistoryView;
import com.privinix.CreateAudit.CreateAuditListing;
import com.privinix.CreateAudit.CreateAuditView;
import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.GetSet.DeptGetSet;
import com.privinix.GetSet.Questionair;
import com.privinix.GetSet.TblProjectReviewGetSet;
import com.privinix.GetSet.TempGetSet;
import com.privinix.InterFace.ApiClient;
import com.privinix.InterFace.ApiInterface;
import com.utils.staticClass;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity-level click listener serves all nine home buttons, and onClick tells them apart by
 * view id.
 */
public class HomeActivity extends Activity implements View.OnClickListener{

    Button CreateAudit,ManageAudit,AuditHistory,SyncData,UserProfile,UploadProject,Reports,NiftyApps, SetUp;
    /**
     * syncAlldata only ever sets this to true, never back to false. After a successful startup
     * check it keeps that value until onClick reassigns it for the profile or upload button.
     */
    Boolean connected=false;
    /**
     * U_ID and A_ID are overwritten by uploadProject for each audit it sends. They carry the user
     * and super-admin ids stored in the audit record, not the ones read from the auth table.
     */
    int U_ID,A_ID;

    Bundle b_val;
    /**
     * Copied from the auth table in onCreate. If that read throws, both stay null and are still
     * sent to the API calls and to the setup screens.
     */
    String UID,Admin_ID;
    /**
     * These are per-audit upload values set in uploadProject's loop. SYNC_PID is also replaced by
     * the server's project_id inside the upload callback before it is sent with the answers.
     */
    String SYNC_PID,TempName,DeptName,Title,PDate,AuditorCName,AuditorCLogo,ClientCName,ClientCLogo,TempType,TIMESTAMP,Notes,AuditedBy;
    int PID,TempID,DeptID,QID,Status;


    /**
     * In-memory snapshots that FILL_DATA rebuilds. While any of the three is empty, onClick
     * refuses to open the create, manage, history and report screens and names the first empty
     * one.
     */
    private ArrayList<TempGetSet> templist=new ArrayList<TempGetSet>();
    private ArrayList<DeptGetSet> deptlist=new ArrayList<DeptGetSet>();
    private ArrayList<Questionair> quelist=new ArrayList<Questionair>();
    private ArrayList<String> uploadauditlist=new ArrayList<String>();

    /**
     * A single not-connected dialog, built in onCreate before syncAlldata can need it. It is shown
     * by syncAlldata and by the profile and upload buttons.
     */
    AlertDialog alert;

    /**
     * One progress dialog is shared by the sync chain and uploadProject, and whichever callback
     * ends the work dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * Read from the launching intent, defaulting to false when absent. SyncData uses it to choose
     * the clearing reload chain over the incremental one.
     */
    private boolean IsLogin;
    private DatabaseHelper dbAdapters;

    /**
     * Parsed from a string resource, so a non-numeric resource value makes onCreate throw
     * NumberFormatException. It is passed to fillspiner to choose which questionnaire rows come
     * back.
     */
    int LangID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_lay);

        Constant.createImageDirectory();

        dbAdapters = DatabaseHelper.getDBAdapterInstance(this);

        try
        {
            // An IOException from createDataBase is only printed, so openDataBase below still runs
            // against whatever database exists.
            dbAdapters.createDataBase();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }

        dbAdapters.openDataBase();

        AuthTblGetSet Auth_Data=dbAdapters.selectAuthTblData();
        // The empty catch also absorbs a null Auth_Data. UID and Admin_ID then stay null instead
        // of the screen failing to start.
        try{
            UID= Auth_Data.getUser_ID();
            Admin_ID=Auth_Data.getAdmin_ID();
        }catch(Exception e){
        }
        IsLogin = getIntent().getBooleanExtra("IsLogin", false);


        LangID=Integer.parseInt(getString(R.string.LangID));

        // Fills the lists from whatever is already cached locally, so the audit buttons work
        // offline and before any sync result arrives.
        FILL_DATA();

        CreateAudit=(Button)findViewById(R.id.btnCreateAudit);
        ManageAudit=(Button)findViewById(R.id.btnMngAudit);
        AuditHistory=(Button)findViewById(R.id.btnManageHistory);
        SyncData=(Button)findViewById(R.id.btnSyncData);
        UserProfile=(Button)findViewById(R.id.btnUsrProfile);
        UploadProject=(Button)findViewById(R.id.btnUploadProject);
        Reports=(Button)findViewById(R.id.btnReports);
        NiftyApps=(Button)findViewById(R.id.btnInfo);
        SetUp = (Button) findViewById(R.id.btnSetup);

        CreateAudit.setOnClickListener(this);
        ManageAudit.setOnClickListener(this);
        AuditHistory.setOnClickListener(this);
        SyncData.setOnClickListener(this);
        UserProfile.setOnClickListener(this);
        UploadProject.setOnClickListener(this);
        Reports.setOnClickListener(this);
        NiftyApps.setOnClickListener(this);
        SetUp.setOnClickListener(this);

        // setCancelable(false) keeps the user from backing out of a running sync or upload; only
        // code dismisses this dialog.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setMessage(getString(R.string.notconnected))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alert = builder.create();

        // Starts the automatic sync once per creation; onResume does not repeat it.
        syncAlldata();

    }

    /**
     * Hides the manual sync button first, so sync runs only from here. It then runs SyncData if a
     * network is active, and otherwise shows the shared not-connected dialog.
     */
    private void syncAlldata() {
        SyncData.setVisibility(View.GONE);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is only connecting also counts as connected. A null netInfo (no network
        // at all) leaves the field unchanged.
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            connected = true;
        }
        if(connected)
        {
            SyncData();
        }
        else
        {
            // With no network nothing is fetched, and the lists keep what FILL_DATA read from the
            // local database.
            alert.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_lay, menu);
        return true;
    }

    @Override
    public void onClick(View v) {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        switch (v.getId())
        {

            // The lists are checked in a fixed order and only the first empty one is reported. For
            // example, with 3 templates, 0 departments and 0 questionnaires the user sees the
            // department message. The same three checks guard the manage, history and report
            // buttons.
            case R.id.btnCreateAudit:
                if(templist.size()==0)
                {
                    AlertCall(getString(R.string.plsyncTemplate));
                }
                else if(deptlist.size()==0)
                {
                    AlertCall(getString(R.string.plsyncDepartment));
                }
                else if(quelist.size()==0)
                {
                    AlertCall(getString(R.string.plsyncQuestionnire));
                }
                else
                {
                    Intent i=new Intent(HomeActivity.this, CreateAuditView.class);
                    startActivity(i);
                }

                break;

            case R.id.btnMngAudit:
                if(templist.size()==0)
                {
                    AlertCall(getString(R.string.plsyncTemplate));
                }
                else if(deptlist.size()==0)
                {
                    AlertCall(getString(R.string.plsyncDepartment));
                }
                else if(quelist.size()==0)
                {
                    AlertCall(getString(R.string.plsyncQuestionnire));

                }
                else
                {
                    Intent i=new Intent(HomeActivity.this, CreateAuditListing.class);
                    startActivity(i);
                }
                break;

            case R.id.btnManageHistory:
                if(templist.size()==0)
                {
                    AlertCall(getString(R.string.plsyncTemplate));
                }
                else if(deptlist.size()==0)
                {
                    AlertCall(getString(R.string.plsyncDepartment));
                }
                else if(quelist.size()==0)
                {
                    AlertCall(getString(R.string.plsyncQuestionnire));

                }
                else
                {
                    Intent i=new Intent(HomeActivity.this, AuditHistoryView.class);
                    startActivity(i);
                }
                break;

            case R.id.btnUsrProfile:
                // Recomputed from the fresh netInfo rather than the value left by startup.
                // finish() below closes this home screen once the profile screen has been started.
                connected = netInfo != null && netInfo.isConnectedOrConnecting();
                if(connected)
                {
                    Intent i=new Intent(HomeActivity.this, UserProfileActivity.class);
                    startActivity(i);
                    finish();
                }
                else
                {
                    alert.show();
                }

                break;

            case R.id.btnUploadProject:
                // Needs a live network. Upload itself checks for local audits before asking the
                // user to send them.
                connected = netInfo != null && netInfo.isConnectedOrConnecting();
                if(connected)
                {
                    Upload();
                }
                else
                {
                    alert.show();
                }

                break;

            case R.id.btnReports:
                if(templist.size()==0)
                {
                    AlertCall(getString(R.string.plsyncTemplate));
                }
                else if(deptlist.size()==0)
                {
                    AlertCall(getString(R.string.plsyncDepartment));
                }
                else if(quelist.size()==0)
                {
                    AlertCall(getString(R.string.plsyncQuestionnire));
                }
                else
                {
                    Intent i=new Intent(HomeActivity.this, MainReport.class);
                    startActivity(i);
                }
                break;

            case R.id.btnInfo:
                // Sends an email intent through a chooser, with two fixed recipients, a subject
                // taken from resources and an empty body.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("plain/text");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@vendor.example", "info@vendor.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.inquiry));
                email.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(email, getResources().getString(R.string.sendmail)));
                break;

            case R.id.btnSetup:
                // The setup screens are reached through a small dialog rather than directly.
                SetUpData();
                break;
        }
    }

    /**
     * Builds a dialog without a title that holds two buttons. Each button starts its setup screen
     * with UID and Admin_ID as extras and then dismisses the dialog.
     */
    private void SetUpData()
    {
        final Dialog dialog = new Dialog(HomeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.setup);

        Button btnTemplate = (Button) dialog.findViewById(R.id.btnTemplate);
        Button btnDepartment = (Button) dialog.findViewById(R.id.btnDepartment);

        btnTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, AddTemplateActivity.class);
                intent.putExtra("UID", UID);
                intent.putExtra("Admin_ID", Admin_ID);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        btnDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, AddDepartmentActivity.class);
                intent.putExtra("UID", UID);
                intent.putExtra("Admin_ID", Admin_ID);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * When IsLogin is true, the chain is addTemplate, addDepartment, addQuestion, setQuetionData,
     * which clears and reinserts. When it is false, the chain is addTemplateDatas,
     * addDepartmentData, addQuestionData, setQuetionData, which compares with local rows first.
     */
    public void SyncData()
    {
        if(IsLogin)
        {
            addTemplate();
        }
        else
        {
            addTemplateDatas();
        }
    }

    /**
     * The progress dialog shown here stays up through addDepartment. Only addQuestion or
     * setQuetionData dismisses it.
     */
    private void addTemplate() {
        progressDialog.show();

        dbAdapters.openDataBase();
        // Both clear calls run before the request is sent. If the request then fails, whatever
        // they removed is not replaced in this run.
        dbAdapters.clearDeptTemp(Admin_ID);
        dbAdapters.clearQuestion(UID);
        dbAdapters.close();

        // Retrofit on Android delivers onResponse and onFailure on the main thread, so the
        // database writes and dialog calls in these callbacks run there.
        Call<JsonObject> call = ApiClient.getClient().create(ApiInterface.class).getTemplate(Admin_ID);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    try {
                        JsonParser parser = new JsonParser();
                        // The Gson body is turned back into text and reparsed as an org.json
                        // JSONObject, so that the org.json getters below can be used.
                        JsonElement mJson = parser.parse(response.body().toString());
                        JsonObject gsonObject = mJson.getAsJsonObject();
                        JSONObject object = new JSONObject(gsonObject.toString());
                        // Only a status of "1", compared ignoring case, leads to inserts. Any
                        // other status is logged and the chain still continues.
                        if (object.getString("status").equalsIgnoreCase("1")) {
                            // The returned path is not kept; this call only queues that download.
                            downloadFile("https://images.example/walkthrough.jpeg", true);
                            JSONArray array = object.getJSONArray("result");
                            System.out.println("Lenght Temp returned is :" + array.length());

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                dbAdapters.openDataBase();
                                // Server type codes map to stored labels: "o" becomes "Own", "c"
                                // becomes "Client", and any other value is stored as received.
                                String ttype = obj.get("template_type").toString();
                                if (ttype.equals("o"))
                                    ttype = "Own";
                                else if (ttype.equals("c"))
                                    ttype = "Client";
                                else
                                    System.out.println("impossible");
                                // Each logo argument is the path that downloadFile returns at
                                // once, so the stored row can point at a file still being
                                // downloaded. A null, empty or "null" logo URL stores "". The
                                // owner passed is Admin_ID, and the last argument is the literal
                                // "1".
                                dbAdapters.Insert_Template(obj.get("template_id").toString(),
                                        obj.get("template_name").toString(),
                                        obj.get("auditor_cname").toString(),
                                        downloadFile(obj.get("auditor_clogo").toString(), true),
                                        obj.get("client_cname").toString(),
                                        downloadFile(obj.get("client_clogo").toString(), true),
                                        ttype,
                                        obj.get("template_timestamp").toString(),
                                        UID,
                                        Admin_ID,
                                        "1");
                                dbAdapters.close();
                            }

                        } else {
                            System.out.println("error" + response.message());
                        }
                    } catch (Exception e) {
                        System.out.println("Exception in On post execute");
                        e.printStackTrace();
                    }

                } else {
                    Log.d("responses", "Responses=" + response.errorBody());
                }

                // Reached after both a success and a non-2xx response, and onFailure below also
                // calls addDepartment. The chain therefore goes on whether or not templates
                // arrived.
                addDepartment();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                addDepartment();
                Log.d("failure", "Responses=" + t.getLocalizedMessage());
            }
        });

    }

    // Starts the download in the background and returns the local path the file will be saved to
    public String downloadFile(final String fileURL, final boolean isImage) {

        // The millisecond timestamp is the only varying part of the file name, so two calls in the
        // same millisecond return the same path. For a timestamp of 1234567, the result ends in
        // image_1234567 followed by Constant.imageExtension.
        final String timeStamp = String.valueOf(System.currentTimeMillis());
        Log.d("saveImageFile", "=" + fileURL);

        final DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // A null, empty or literal "null" URL returns "" without starting a thread, and callers
        // store that "" as the logo path.
        if (fileURL == null) {
            return "";
        }

        if (fileURL.isEmpty() || fileURL.equalsIgnoreCase("null")) {
            return "";
        }

        // The enqueue runs on its own thread and its errors are only printed, so the caller never
        // learns whether the download was queued.
        Thread t = new Thread(new Runnable() {

            public void run() {

                try {
                    Uri Download_Uri = Uri.parse(fileURL);
                    DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

                    // With isImage false nothing is queued, yet a path is still returned below.
                    if (isImage) {
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                        request.allowScanningByMediaScanner();
                        request.setAllowedOverRoaming(false);
                        request.setTitle("Image");
                        // The file is placed under the public external storage directory. The
                        // string returned below spells out the same folder and name with an
                        // /sdcard prefix.
                        request.setDestinationInExternalPublicDir("/5sAudit/Image/", "image_" + timeStamp + Constant.imageExtension);

                        if (mgr != null) {
                            mgr.enqueue(request);
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        t.start();

        // Returned straight away, before the download thread has necessarily run.
        return "/sdcard/5sAudit/Image/image_" + timeStamp + Constant.imageExtension;
    }

    /**
     * Unlike the template step, there is no status check here: any successful body with a result
     * array is inserted row by row, with each row's own super-admin_id as owner. addQuestion then
     * runs, including after a non-2xx response or a failure.
     */
    private void addDepartment() {

        Call<JsonObject> call=ApiClient.getClient().create(ApiInterface.class).getDepartment(Admin_ID);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    Log.d("responsesLocation", "Responses=" + String.valueOf(response.body()));

                    try {
                        JsonParser parser = new JsonParser();
                        JsonElement mJson = parser.parse(response.body().toString());
                        JsonObject gsonObject = mJson.getAsJsonObject();
                        JSONObject object = new JSONObject(gsonObject.toString());
                        JSONArray array = object.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            // The database is opened and closed around each row, because the
                            // helper's connection is closed after every insert.
                            dbAdapters.openDataBase();
                            dbAdapters.Insert_Mng_Dept(obj.get("department_id").toString(),
                                    obj.get("department_name").toString(),
                                    obj.get("dept_timestamp").toString(),
                                    UID,
                                    obj.get("super-admin_id").toString(),"1");
                            dbAdapters.close();
                        }
                    }
                    catch (Exception e)
                    {
                        System.out.println("Exception in On post execute");
                        e.printStackTrace();
                    }
                } else {
                    Log.d("responses", "Responses=" + response.errorBody());
                }
                addQuestion();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                addQuestion();
                Log.d("failure", "Responses=" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches questionnaire headers, inserts them, and remembers their ids so that setQuetionData
     * can fetch all their question rows in one request.
     */
    private void addQuestion()
    {
        Call<JsonObject> call=ApiClient.getClient().create(ApiInterface.class).getQuestion(Admin_ID);
        // Created before the enqueue and declared final so that the anonymous callback can fill it
        // and read it.
        final ArrayList<String> load_que=new ArrayList<String>();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {

                    try {
                        JsonParser parser = new JsonParser();
                        JsonElement mJson = parser.parse(response.body().toString());
                        JsonObject gsonObject = mJson.getAsJsonObject();
                        JSONObject object = new JSONObject(gsonObject.toString());
                        JSONArray array = object.getJSONArray("result");

                        if (array.length() != 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                dbAdapters.openDataBase();
                                dbAdapters.Insert_Copy_Questionary(obj.get("id").toString(),
                                        obj.get("title").toString(),
                                        UID,
                                        obj.get("superadminid").toString(),
                                        obj.getString("timestamp"),"1");
                                dbAdapters.close();
                                // An id is added only after its insert returns. If an exception
                                // stops the loop part-way, load_que holds only the headers
                                // inserted so far.
                                load_que.add(obj.getString("id"));
                            }
                        }

                    } catch (Exception e) {
                        System.out.println("Exception in doinbackground");
                        e.printStackTrace();
                    }

                    // With no headers the chain stops here: the dialog is dismissed and FILL_DATA
                    // reloads the lists straight away.
                    if (load_que.size() == 0) {
                        System.out.println("No questionnaire to load");
                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                        FILL_DATA();

                    } else {
                        // Joins the ids with commas and no trailing comma. For example, ids 4, 7
                        // and 9 become "4,7,9", and a single id 4 stays "4".
                        String allque = "";
                        for (int i = 0; i < load_que.size(); i++) {
                            if (i == load_que.size() - 1) {
                                allque += load_que.get(i);
                            } else {
                                allque += load_que.get(i);
                                allque += ",";
                            }
                        }
                        setQuetionData(Admin_ID,allque);
                    }
                } else {

                    // A non-2xx response, like the failure callback below, ends the chain with
                    // only the dialog dismissed. FILL_DATA is not called, so the lists keep what
                    // they held before.
                    if (progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                    Log.d("responses", "Responses=" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                if (progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                Log.d("failure", "Responses=" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * The last step of both chains. It asks the server for the question rows of every header id in
     * allque and inserts each one with the shared UID and the literal "1".
     */
    private void setQuetionData(String Admin_id,String allque)
    {
        Call<JsonObject> call=ApiClient.getClient().create(ApiInterface.class).getQuestiondata(Admin_id,allque);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    Log.d("responsesLocation", "Responses=" + String.valueOf(response.body()));

                    try {
                        JsonParser parser = new JsonParser();
                        JsonElement mJson = parser.parse(response.body().toString());
                        JsonObject gsonObject = mJson.getAsJsonObject();
                        JSONObject object = new JSONObject(gsonObject.toString());
                        JSONArray array = object.getJSONArray("result");
                        // Each row gets its own open and close of the database, as in the other
                        // insert loops.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            dbAdapters.openDataBase();
                            dbAdapters.openDataBase();
                            dbAdapters.insertQuestion(
                                    obj.get("qaid").toString(),
                                    obj.get("qid").toString(),
                                    obj.get("checkitem").toString(),
                                    obj.get("description").toString(),
                                    UID,
                                    obj.get("superadminid").toString(),
                                    obj.get("queid").toString(),"1");
                            dbAdapters.close();
                        }
                    } catch (Exception e) {
                        System.out.println("Exception in On post execute");
                        e.printStackTrace();
                    }
                } else {
                    Log.d("responses", "Responses=" + response.errorBody());
                }
                // Dismisses the dialog and reloads the lists after a success or a non-2xx response
                // alike, without the isShowing guard used elsewhere. onFailure below only
                // dismisses.
                progressDialog.dismiss();
                FILL_DATA();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("failure", "Responses=" + t.getLocalizedMessage());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Incremental template sync, with no clearing beforehand. If the server and local template
     * counts match, each server row is matched by id: it is updated when its timestamp differs and
     * inserted when its id is new. If the counts differ, updateStatusTemp runs once and every
     * server row is inserted through addTempData.
     */
    private void addTemplateDatas() {
        progressDialog.show();
        Call<JsonObject> call=ApiClient.getClient().create(ApiInterface.class).getTemplate(Admin_ID);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {

                    try {
                        JsonParser parser = new JsonParser();
                        JsonElement mJson = parser.parse(response.body().toString());
                        JsonObject gsonObject = mJson.getAsJsonObject();
                        JSONObject object = new JSONObject(gsonObject.toString());
                        JSONArray array = object.getJSONArray("result");

                        // Values collects every server template id as a string. The not-found
                        // branch uses it to spot local ids that the server no longer lists.
                        List<String> Values=new ArrayList<>();

                        Log.d("TamplateCount","="+dbAdapters.getTamplateCount());
                        // For example, 5 server templates against 4 local ones takes the else
                        // branch, while 5 against 5 compares row by row.
                        if(array.length()==dbAdapters.getTamplateCount())
                        {
                            for(int abc=0;abc<array.length();abc++) {

                                JSONObject obj = array.getJSONObject(abc);

                                Values.add(obj.get("template_id").toString());
                            }
                            for(int ab=0;ab<array.length();ab++) {

                                JSONObject anotherObj = array.getJSONObject(ab);
                                dbAdapters.openDataBase();
                                dbAdapters.selectAllTemp(UID, Admin_ID);
                                // Membership is a string comparison of the server template_id with
                                // the helper's id list, so an id must have the same text form on
                                // both sides to match.
                                if(dbAdapters.SelectTempid().contains(anotherObj.get("template_id").toString())){
                                    String timeStamp=dbAdapters.SelectManageTampTimesTamps(anotherObj.get("template_id").toString());
                                    // If the timestamps are equal (ignoring case), the row is left
                                    // alone and only logged.
                                    if(timeStamp.equalsIgnoreCase(anotherObj.get("template_timestamp").toString()))
                                    {
                                        Log.d("TimeStamp","="+timeStamp+" "+"template_timestamp date"+anotherObj.get("template_timestamp").toString());
                                    }
                                    else
                                    {
                                        System.out.println("TEMPLATE id IS "+anotherObj.get("template_id").toString());
                                        dbAdapters.openDataBase();
                                        String ttype = anotherObj.get("template_type").toString();
                                            if (ttype.equals("o"))
                                                ttype = "Own";
                                            else if (ttype.equals("c"))
                                                ttype = "Client";
                                            else
                                                System.out.println("impossible");
                                        // template_id is parsed to int here, so a non-numeric id
                                        // throws NumberFormatException and the outer catch ends
                                        // the loop. Unlike inserts, the owner passed is the row's
                                        // own super-admin_id.
                                        dbAdapters.Update_MngTemp(Integer.parseInt(anotherObj.get("template_id").toString()),
                                                anotherObj.get("template_name").toString(),
                                                anotherObj.get("auditor_cname").toString(),
                                                downloadFile(anotherObj.get("auditor_clogo").toString(), true),
                                                anotherObj.get("client_cname").toString(),
                                                downloadFile(anotherObj.get("client_clogo").toString(), true),
                                                ttype,
                                                anotherObj.getString("template_timestamp"),
                                                UID,
                                                anotherObj.get("super-admin_id").toString(),"1");
                                        dbAdapters.close();
                                    }
                                }
                                else
                                {
                                    // When a server id is not found locally, every local id absent
                                    // from Values is passed to updateStatusTempID and then the new
                                    // row is inserted. For example, with local ids 1, 2, 3 and
                                    // server ids 1, 2, 4, row 4 triggers this: local 3 goes to
                                    // updateStatusTempID, then 4 is inserted.
                                    dbAdapters.openDataBase();
                                    for(int i=0;i<dbAdapters.SelectTempid().size();i++) {
                                        if(Values.contains(dbAdapters.SelectTempid().get(i))) {
                                            Log.d("AllLocalID","="+dbAdapters.SelectTempid().get(i));
                                        }else {
                                            dbAdapters.updateStatusTempID(dbAdapters.SelectTempid().get(i));
                                        }
                                    }
                                    addTempData(anotherObj);
                                }
                            }
                        }
                        else
                        {
                            // When the counts differ, updateStatusTemp runs before any inserts.
                            // Each server row then goes through addTempData, including rows whose
                            // ids already exist locally.
                            dbAdapters.openDataBase();
                            dbAdapters.updateStatusTemp();
                            for(int i=0;i<array.length();i++) {
                                JSONObject obj1 = array.getJSONObject(i);
                                addTempData(obj1);
                            }
                        }

                    } catch (Exception e) {
                        System.out.println("Exception in On post execute");
                        e.printStackTrace();
                    }
                } else {
                    Log.d("responses", "Responses=" + response.errorBody());
                }
                // As in the clearing chain, the department step follows after a success, a non-2xx
                // response, or onFailure below.
                addDepartmentData();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                addDepartmentData();
                Log.d("failure", "Responses=" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Applies the same rules as addTemplateDatas to departments. getLocationCount gives the local
     * count, SelectDepartmentid the local ids and SelectManageDeptTimesTamps the stored timestamp.
     * updateStatusDeptID runs for ids the server dropped, and updateStatusDept runs when the
     * counts differ.
     */
    private void addDepartmentData() {

        Call<JsonObject> call=ApiClient.getClient().create(ApiInterface.class).getDepartment(Admin_ID);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {

                    try {
                        JsonParser parser = new JsonParser();
                        JsonElement mJson = parser.parse(response.body().toString());
                        JsonObject gsonObject = mJson.getAsJsonObject();
                        JSONObject object = new JSONObject(gsonObject.toString());
                        JSONArray array = object.getJSONArray("result");

                        dbAdapters.openDataBase();

                        List<String> Values=new ArrayList<>();

                        for(int a=0;a<array.length();a++) {

                            JSONObject obj = array.getJSONObject(a);
                            // Server ids are collected up front, so the not-found branch compares
                            // against the full server list rather than only the rows seen so far.
                            Values.add(obj.get("department_id").toString());
                        }

                            if(array.length()==dbAdapters.getLocationCount())
                            {
                                for(int v=0;v<array.length();v++) {

                                    JSONObject anotherObj = array.getJSONObject(v);
                                    dbAdapters.openDataBase();
                                    if(dbAdapters.SelectDepartmentid().contains(anotherObj.get("department_id").toString())) {
                                        String timeStamp=dbAdapters.SelectManageDeptTimesTamps(anotherObj.get("department_id").toString());
                                        if(timeStamp.equalsIgnoreCase(anotherObj.get("dept_timestamp").toString()))
                                        {
                                            Log.d("dept_timestamp","="+timeStamp);
                                        }
                                        else
                                        {
                                            dbAdapters.openDataBase();
                                            // Parsing department_id as int means a non-numeric id
                                            // makes the outer catch skip the remaining rows.
                                            dbAdapters.Update_MngDept(Integer.parseInt(anotherObj.get("department_id").toString()),
                                                    anotherObj.get("department_name").toString(),
                                                    anotherObj.get("dept_timestamp").toString(),
                                                    UID,
                                                    anotherObj.get("super-admin_id").toString(),"1");
                                            dbAdapters.close();
                                        }
                                    }
                                    else
                                    {
                                        // Local ids missing from Values are passed to
                                        // updateStatusDeptID before the new department is
                                        // inserted. This pass runs again for every new server id.
                                        dbAdapters.openDataBase();
                                        for(int i=0;i<dbAdapters.SelectDepartmentid().size();i++) {
                                            if(Values.contains(dbAdapters.SelectDepartmentid().get(i))) {
                                                Log.d("AllLocalID","="+dbAdapters.SelectDepartmentid().get(i));
                                            }else {
                                                dbAdapters.updateStatusDeptID(dbAdapters.SelectDepartmentid().get(i));
                                            }
                                        }

                                        dbAdapters.Insert_Mng_Dept(anotherObj.get("department_id").toString(),
                                        anotherObj.get("department_name").toString(),
                                        anotherObj.get("dept_timestamp").toString(),
                                        UID,
                                        anotherObj.get("super-admin_id").toString(),"1");
                                        dbAdapters.close();
                                    }
                                }
                            }
                            else
                            {
                                // When the counts differ, updateStatusDept runs once and then
                                // every server row is inserted with its own super-admin_id and the
                                // literal "1".
                                dbAdapters.openDataBase();
                                dbAdapters.updateStatusDept();
                                for(int abc=0;abc<array.length();abc++) {

                                    JSONObject anotherObj = array.getJSONObject(abc);
                                    dbAdapters.openDataBase();
                                    dbAdapters.Insert_Mng_Dept(anotherObj.get("department_id").toString(),
                                            anotherObj.get("department_name").toString(),
                                            anotherObj.get("dept_timestamp").toString(),
                                            UID,
                                            anotherObj.get("super-admin_id").toString(),"1");
                                    dbAdapters.close();
                                }
                            }

                    }
                    catch (Exception e)
                    {
                        System.out.println("Exception in On post execute");
                        e.printStackTrace();
                    }
                } else {
                    Log.d("responses", "Responses=" + response.errorBody());
                }
                // addQuestionData follows whether or not any departments were stored.
                addQuestionData();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                addQuestionData();
                Log.d("failure", "Responses=" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Incremental questionnaire sync with the same count, id and timestamp rules. load_que
     * receives only the ids of headers inserted in this run, so setQuetionData fetches question
     * rows for new headers only.
     */
    private void addQuestionData() {

        Call<JsonObject> call=ApiClient.getClient().create(ApiInterface.class).getQuestion(Admin_ID);
        final ArrayList<String> load_que=new ArrayList<String>();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {

                    try {
                        JsonParser parser = new JsonParser();
                        JsonElement mJson = parser.parse(response.body().toString());
                        JsonObject gsonObject = mJson.getAsJsonObject();
                        JSONObject object = new JSONObject(gsonObject.toString());
                        JSONArray array = object.getJSONArray("result");
                        dbAdapters.openDataBase();


                        List<String> Values=new ArrayList<>();

                        for(int abc=0;abc<array.length();abc++) {

                            JSONObject obj1 = array.getJSONObject(abc);
                            Values.add(obj1.get("id").toString());
                        }

                        // If the counts are equal and every id is already local, load_que ends up
                        // empty. No question rows are fetched and the dialog is simply dismissed.
                        if(array.length()==dbAdapters.getQuestionnaireCount())
                        {
                            if (array.length() != 0) {
                                for(int ab=0;ab<array.length();ab++) {

                                    JSONObject anotherObj = array.getJSONObject(ab);
                                    dbAdapters.openDataBase();
                                    if(dbAdapters.SelectQid().contains(anotherObj.get("id").toString())){
                                        String timeStamp=dbAdapters.SelectManageQuestionnaireTimesTamps(anotherObj.get("id").toString());
                                        if(timeStamp.equalsIgnoreCase(anotherObj.get("timestamp").toString()))
                                        {
                                            Log.d("Timestamp","="+timeStamp);
                                        }
                                        else
                                        {
                                            dbAdapters.openDataBase();
                                            dbAdapters.Update_MngQuestionnaire(Integer.parseInt(anotherObj.get("id").toString()),
                                                    anotherObj.get("title").toString(),
                                                    UID,
                                                    anotherObj.getString("timestamp"),
                                                    anotherObj.get("superadminid").toString(),
                                                    "1");
                                            dbAdapters.close();
                                        }
                                        // FILL_DATA runs once for each server header already
                                        // present locally, whether or not it was updated. With 3
                                        // matching headers, the lists are rebuilt 3 times.
                                        FILL_DATA();
                                    }
                                    else
                                    {
                                        // Stale ids are handled as for templates: local ids
                                        // missing from Values go to updateStatusQuesID, then the
                                        // new header is inserted and its id is queued for
                                        // setQuetionData.
                                        dbAdapters.openDataBase();
                                        for(int i=0;i<dbAdapters.SelectQid().size();i++) {
                                            if(Values.contains(dbAdapters.SelectQid().get(i))) {
                                                Log.d("AllLocalID","="+dbAdapters.SelectQid().get(i));
                                            }else {
                                                dbAdapters.updateStatusQuesID(dbAdapters.SelectQid().get(i));
                                            }
                                        }
                                        dbAdapters.openDataBase();
                                        dbAdapters.Insert_Copy_Questionary(anotherObj.get("id").toString(),
                                                anotherObj.get("title").toString(),
                                                UID,
                                                anotherObj.get("superadminid").toString(),
                                                anotherObj.getString("timestamp"),
                                                "1");
                                        dbAdapters.close();
                                        load_que.add(anotherObj.getString("id"));
                                    }
                                }

                            }

                        }
                        else
                        {
                            // When the counts differ, updateStatusQues runs and every header is
                            // then inserted and queued, so question rows are fetched for all of
                            // them.
                            dbAdapters.openDataBase();
                            dbAdapters.updateStatusQues();
                            if (array.length() != 0) {
                                for(int ab=0;ab<array.length();ab++) {

                                    JSONObject anotherObj = array.getJSONObject(ab);
                                    dbAdapters.openDataBase();
                                    dbAdapters.Insert_Copy_Questionary(anotherObj.get("id").toString(),
                                            anotherObj.get("title").toString(),
                                            UID,
                                            anotherObj.get("superadminid").toString(),
                                            anotherObj.getString("timestamp"),
                                            "1");
                                    load_que.add(anotherObj.getString("id"));
                                    dbAdapters.close();
                                }

                            }
                        }
                    } catch (Exception e)
                    {
                        System.out.println("Exception in doinbackground");
                        e.printStackTrace();
                        // The dialog is dismissed on an exception, but control then falls through
                        // to the load_que check. Any ids gathered before the exception are still
                        // sent to setQuetionData.
                        progressDialog.dismiss();
                    }

                    // With no new headers the chain stops without a FILL_DATA call here; any
                    // refresh came from the per-header calls above.
                    if (load_que.size() == 0) {
                        System.out.println("No questionnaire to load");
                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                    } else {
                        String allque = "";
                        for (int i = 0; i < load_que.size(); i++) {
                            if (i == load_que.size() - 1) {
                                allque += load_que.get(i);
                            } else {
                                allque += load_que.get(i);
                                allque += ",";
                            }
                        }
                        setQuetionData(Admin_ID,allque);
                    }
                } else {
                    // A non-2xx response, like onFailure below, ends the chain with only the
                    // dialog dismissed.
                    progressDialog.dismiss();
                    Log.d("responses", "Responses=" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("failure", "Responses=" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Inserts one template row from a server object. It maps the type code as the other template
     * steps do, turns both logo URLs into local paths through downloadFile, and records Admin_ID
     * as owner with the literal "1". A JSONException from a missing field other than template_type
     * is printed and the row is not inserted.
     */
    private void addTempData(JSONObject jsonObject)
    {
        try
        {
            dbAdapters.openDataBase();
            String Template_Type=null;
            try{
                Template_Type=jsonObject.get("template_type").toString();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            if(Template_Type.equals("o"))
                Template_Type="Own";
            else if(Template_Type.equals("c"))
                Template_Type="Client";
            else
                System.out.println("impossible");
            dbAdapters.Insert_Template(jsonObject.get("template_id").toString(),
                    jsonObject.get("template_name").toString(),
                    jsonObject.get("auditor_cname").toString(),
                    downloadFile(jsonObject.get("auditor_clogo").toString(), true),
                    jsonObject.get("client_cname").toString(),
                    downloadFile(jsonObject.get("client_clogo").toString(), true),
                    Template_Type,
                    jsonObject.get("template_timestamp").toString(),
                    UID,
                    Admin_ID,
                    "1");
            dbAdapters.close();
            dbAdapters.close();
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Blocking read of the whole response at imgURL into memory, one byte at a time, into a buffer
     * that starts at 500 bytes and grows. Any failure, including a malformed URL or an I/O error,
     * returns null. Called on the main thread, Android throws NetworkOnMainThreadException. The
     * stream is closed on every path.
     */
    public static byte[] getImage(String imgURL) {
        InputStream is = null;
        try
        {
            URL url = new URL(imgURL);
            URLConnection ucon = url.openConnection();
            is = ucon.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(500);
            int current = 0;
            // read() returns each byte as a value from 0 to 255 and -1 at end of stream. Each
            // value is cast to byte before it is appended.
            while ((current = bis.read()) != -1)
            {
                baf.append((byte) current);
            }
            return baf.toByteArray();

        }
        catch (Exception e)
        {
            Log.d("ImageManager", "Error: " + e.toString());
        }
        finally
        {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Reads the audits the helper returns as syncable for UID. An empty list shows an information
     * dialog. Otherwise a confirmation dialog appears: its OK button passes that same list to
     * uploadProject, and its No button only closes the dialog.
     */
    public void Upload()
    {
        dbAdapters.openDataBase();
        final List<CreateAuditGetSet> PrjSyncList = dbAdapters.SelectSyncableProjects(UID);

        if(PrjSyncList.size()==0)
        {
            AlertDialog.Builder alert_box = new AlertDialog.Builder(HomeActivity.this);
            alert_box.setMessage(getResources().getString(R.string.DiaSync))
                    .setCancelable(false)
                    .setNegativeButton(getResources().getString(R.string.OK),new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            // This local alert is separate from the not-connected field of the same name.
            AlertDialog alert = alert_box.create();
            alert.setTitle(getResources().getString(R.string.fivesaudit));
            alert.show();
        }
        else
        {
            AlertDialog.Builder alert_box = new AlertDialog.Builder(HomeActivity.this);
            alert_box.setMessage(getResources().getString(R.string.UploadAudit))
                    .setCancelable(false)
                    .setNegativeButton(getResources().getString(R.string.No),new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }) .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // The list was captured as final when the dialog was built, so it
                            // reflects the database at the moment the button was pressed.
                            uploadProject(PrjSyncList);
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = alert_box.create();
            alert.setTitle(getResources().getString(R.string.fivesaudit));
            alert.show();
        }
    }

    /**
     * For each audit, this copies its values into the shared fields, builds the project form and
     * enqueues the upload. That upload's callback stores the returned project_id through
     * Update_TblProjectSYNCPID, joins the audit's review answers and posts them. A status of "1"
     * on that second post calls the helper's delete methods for the audit's project and review
     * rows.
     */
    private void uploadProject(final List<CreateAuditGetSet> PrjSyncList) {

        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < PrjSyncList.size(); i++) {
            // Shown once per audit. The requests run concurrently, and whichever callback finishes
            // first dismisses the single shared dialog.
            progressDialog.show();
            final CreateAuditGetSet obj = PrjSyncList.get(i);
            PID =obj.getPID();
            A_ID =obj.getSuperAdminID();
            U_ID = obj.getUID();
            SYNC_PID =obj.getSYNC_PID();
            TempID = obj.getTempID();
            TempName =obj.getTempName();
            DeptID = obj.getDeptID();
            DeptName = obj.getDeptName();
            Title =obj.getTitle();
            QID =obj.getQID();
            PDate = obj.getPDate();
            AuditorCName =obj.getAuditorCName();
            AuditorCLogo = obj.getAuditorCLogo();
            ClientCName =obj.getClientCName();
            ClientCLogo = obj.getClientCLogo();

            if (PrjSyncList.size() == 0) {
                AlertDialog.Builder alert_box = new AlertDialog.Builder(HomeActivity.this);
                alert_box.setMessage(getResources().getString(R.string.DiaSync))
                        .setCancelable(false)
                        .setNegativeButton(getResources().getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                AlertDialog alert = alert_box.create();
                alert.setTitle(getResources().getString(R.string.fivesaudit));
                alert.show();
            } else {

                // The reverse of the sync mapping: "Own" becomes "o", and every other value,
                // "Client" included, becomes "c".
                if (obj.getTempType().equals("Own")) {
                    TempType = "o";
                } else {
                    TempType = "c";
                }

                TIMESTAMP = "0";

                // A "Completed" audit is sent with status_progress 0 and any other audit with 1.
                // The status field is the constant "1", and tstamp is "0".
                if (obj.getStatus().equals("Completed")) {
                    Status = 0;
                } else {
                    Status = 1;
                }

                Notes = obj.getNotes();
                AuditedBy = obj.getAuditedBy();

                params.put("superadminid", A_ID + "");
                params.put("uid", U_ID + "");
                // pid is sent empty, and the server's reply supplies the project_id used for the
                // answer upload.
                params.put("pid", "");
                params.put("tid", TempID + "");
                params.put("tname", TempName);
                params.put("did", DeptID + "");
                params.put("dname", DeptName);
                params.put("qid", QID + "");
                params.put("title", Title);
                params.put("pdate", PDate);
                params.put("acname", AuditorCName);
                params.put("aclogo", AuditorCLogo);
                params.put("ccname", ClientCName);
                params.put("cclogo", ClientCLogo);
                params.put("ttype", TempType);
                params.put("status", "1");
                params.put("status_progress", Status + "");
                params.put("notes", Notes);
                params.put("auditedby", AuditedBy);
                params.put("tstamp", TIMESTAMP);

            }

            // Enqueued straight away inside the loop, so with three syncable audits, three project
            // uploads are in flight at once.
            Call<JsonObject> call = ApiClient.getClient().create(ApiInterface.class).getUploadProjects(params);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (response.isSuccessful()) {
                        try {
                            JsonParser parser = new JsonParser();
                            JsonElement mJson = parser.parse(response.body().toString());
                            JsonObject gsonObject = mJson.getAsJsonObject();
                            JSONObject object = new JSONObject(gsonObject.toString());
                            // On status "1", the returned project_id replaces the SYNC_PID field
                            // and is written to the audit's local row. Because obj is the final
                            // copy for this loop pass, each callback updates its own audit.
                            if (object.getString("status").equalsIgnoreCase("1")) {
                                dbAdapters.openDataBase();
                                SYNC_PID = object.getString("project_id");
                                dbAdapters.Update_TblProjectSYNCPID(obj.getPID(), SYNC_PID);
                                dbAdapters.close();
                            } else {
                                System.out.println("error" + response.message());
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged, and the answer upload below still
                            // runs with the current SYNC_PID.
                            System.out.println("Exception while parsing response to JSON object , UPDATING FAILED FOR" + PID);
                        }

                        dbAdapters.openDataBase();
                        // Review rows are read even when the project upload reported a status
                        // other than 1.
                        List<TblProjectReviewGetSet> ReviewList = dbAdapters.selectTblPrjReview(obj.getPID());
                        System.out.println("Review list size is : " + ReviewList.size());
                        String answer = "";

                        // An audit with no answers gets a toast and no review post, and the dialog
                        // is dismissed.
                        if (ReviewList.size() == 0) {
                            Toast.makeText(HomeActivity.this, "Data Are Not There Please Create New Audit.", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } else {
                            // Joins the answers in list order with commas and no trailing comma.
                            // For example, answers A, B and C become "A,B,C".
                            for (int j = 0; j < ReviewList.size(); j++) {
                                TblProjectReviewGetSet Data = ReviewList.get(j);
                                if (j == ReviewList.size() - 1) {
                                    answer += Data.getAnswer();
                                } else {
                                    answer += Data.getAnswer();
                                    answer += ",";
                                }
                            }
                            final Map<String, String> params = new HashMap<>();
                            params.put("superadminid", String.valueOf(obj.getSuperAdminID()));
                            params.put("uid", String.valueOf(obj.getUID()));
                            // pid carries the server's project id from the step above, not the
                            // local PID.
                            params.put("pid", String.valueOf(SYNC_PID));
                            params.put("qid", String.valueOf(obj.getQID()));
                            // Uses the same Completed-to-0 mapping as status_progress in the
                            // project form.
                            params.put("status", obj.getStatus().equals("Completed") ? "0" : "1");
                            params.put("answer", answer);
                            Call<JsonObject> reviewCall = ApiClient.getClient().create(ApiInterface.class).getUploadQuestionreview(params);
                            reviewCall.enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                                    if (response.isSuccessful()) {

                                        try {
                                            JsonParser parser = new JsonParser();
                                            JsonElement mJson = parser.parse(response.body().toString());
                                            JsonObject gsonObject = mJson.getAsJsonObject();
                                            JSONObject object = new JSONObject(gsonObject.toString());
                                            // Only a status of "1" calls the delete methods. After
                                            // a rejected or failed answer upload, the local rows
                                            // are left in place.
                                            if (object.getString("status").equalsIgnoreCase("1")) {
                                                dbAdapters.delete_AuditHistory_TblProject(obj.getPID());
                                                dbAdapters.delete_AuditHistory_TblProjectReview(obj.getPID());
                                                Toast.makeText(HomeActivity.this, getResources().getString(R.string.uploadsuccess),  Toast.LENGTH_LONG).show();
                                            } else {
                                                System.out.println("error" + response.message());
                                                Toast.makeText(HomeActivity.this, getResources().getString(R.string.uploadunsuccess),  Toast.LENGTH_LONG).show();
                                            }
                                        } catch (Exception e) {
                                            System.out.println("Exception while parsing response to JSON object , UPDATING FAILED FOR" + PID);

                                        }

                                    } else {
                                        Log.d("responses", "Responses=" + response.errorBody());
                                        Toast.makeText(HomeActivity.this,response.message(),Toast.LENGTH_SHORT).show();
                                    }
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }

                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    Log.d("failure", "Responses=" + t.getLocalizedMessage());
                                    Toast.makeText(HomeActivity.this,"Something Went Wrong Please Try Agaim Latter!",Toast.LENGTH_SHORT).show();
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });

                        }
                    } else {
                        // A non-2xx project upload skips the answer upload for that audit and only
                        // dismisses the dialog.
                        Log.d("responses", "Responses=" + response.errorBody());
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d("failure", "Responses=" + t.getLocalizedMessage());
                }
            });

        }

    }

    /**
     * Leaves the home screen; finish() follows the default back handling.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    /**
     * Shows a non-cancelable dialog with the given message, the app title, and one OK button that
     * closes it.
     */
    private void AlertCall(String Message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setMessage(Message)
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(getResources().getString(R.string.fivesaudit));
        alert.show();
    }

    /**
     * Rebuilds the three lists from the database, clearing each one first so that repeated calls
     * do not pile up old entries. Templates and departments are read by UID and Admin_ID, and
     * questionnaires through fillspiner with LangID. The method opens and closes the database
     * itself, so callers must reopen it before any further use.
     */
    public void FILL_DATA()
    {
        dbAdapters.openDataBase();

        templist.clear();

        List<TempGetSet> tempList = dbAdapters.selectAllTemp(UID, Admin_ID);
        for (int i = 0; i < tempList.size(); i++) {

            TempGetSet Data = tempList.get(i);
            templist.add(Data);
        }

        deptlist.clear();
        List<DeptGetSet> deptList = dbAdapters.selectAllDept(UID,Admin_ID);

        for (int i = 0; i < deptList.size(); i++) {

            DeptGetSet Data = deptList.get(i);
            deptlist.add(Data);

        }

        quelist.clear();

        List<Questionair> queList = dbAdapters.fillspiner(UID, Admin_ID,LangID);
        for (int i = 0; i < queList.size(); i++) {

            Questionair Data = queList.get(i);
            quelist.add(Data);

        }

        System.out.println("TempList "+templist);
        System.out.println("DeptList "+deptlist);
        dbAdapters.close();

    }

    /**
     * An AsyncTask form of the upload. doInBackground runs off the main thread and posts each
     * audit and its answers with blocking RestClientPost.parseJSON calls to endpoints under
     * staticClass.BASE_URLS, while the task's own progress dialog is shown.
     */
    private class UploadData extends AsyncTask<List<CreateAuditGetSet>, Void, Boolean>
    {
        /**
         * The task's own dialog and per-audit fields shadow the activity fields of the same names,
         * so it does not touch the activity's upload state.
         */
        ProgressDialog progressDialog=null;
        String upurl,upresponse,revurl,revresponse;

        int PID,A_ID,U_ID,TempID,DeptID,QID,Status;

        String SYNC_PID,TempName,DeptName,Title,PDate,
                AuditorCName,ClientCName,
                TempType,Notes,AuditedBy,
                AuditorCLogo,ClientCLogo,TIMESTAMP;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // ProgressDialog.show creates and shows the dialog on the main thread before
            // doInBackground starts.
            progressDialog=ProgressDialog.show(HomeActivity.this, getResources().getString(R.string.Uploading),getResources().getString(R.string.pleasewait));

        }

        @Override
        protected Boolean doInBackground(List<CreateAuditGetSet>... params) {


            System.out.println("Size in doinbackground is :"+params[0].size());
            for(int i=0;i<params[0].size();i++)
            {
                CreateAuditGetSet obj=params[0].get(i);
                PID =obj.getPID();
                A_ID =obj.getSuperAdminID();
                U_ID = obj.getUID();
                SYNC_PID =obj.getSYNC_PID();
                TempID = obj.getTempID();
                TempName =obj.getTempName();
                DeptID = obj.getDeptID();
                DeptName = obj.getDeptName();
                QID =obj.getQID();
                PDate = obj.getPDate();
                AuditorCName =obj.getAuditorCName();
                AuditorCLogo = obj.getAuditorCLogo();
                ClientCName =obj.getClientCName();
                ClientCLogo = obj.getClientCLogo();
                System.out.println("Logo were :::"+AuditorCLogo+" and "+ClientCLogo);

                if(obj.getTempType().equals("Own"))
                {
                    TempType = "o";
                }
                else
                {
                    TempType = "c";
                }

                TIMESTAMP="0";

                if(obj.getStatus().equals("Completed"))
                {
                    Status = 0;
                }
                else
                {
                    Status = 1;
                }
                Notes = obj.getNotes();
                AuditedBy = obj.getAuditedBy();

                // upurl and revurl join the base URL with fixed endpoint file names.
                upurl=staticClass.BASE_URLS+"project_json.php";
                List<NameValuePair> params2 = new ArrayList<NameValuePair>();

                params2.add(new BasicNameValuePair("superadminid",A_ID+""));
                params2.add(new BasicNameValuePair("uid",U_ID+""));
                params2.add(new BasicNameValuePair("pid",SYNC_PID+""));
                params2.add(new BasicNameValuePair("tid",TempID+""));
                params2.add(new BasicNameValuePair("tname",TempName+""));
                params2.add(new BasicNameValuePair("did",DeptID+""));
                params2.add(new BasicNameValuePair("dname",DeptName+""));
                params2.add(new BasicNameValuePair("qid",QID+""));
                params2.add(new BasicNameValuePair("title",Title+""));
                params2.add(new BasicNameValuePair("pdate",PDate));
                params2.add(new BasicNameValuePair("acname",AuditorCName));
                params2.add(new BasicNameValuePair("aclogo",AuditorCLogo));
                params2.add(new BasicNameValuePair("ccname",ClientCName));
                params2.add(new BasicNameValuePair("cclogo",ClientCLogo));
                params2.add(new BasicNameValuePair("ttype",TempType));
                params2.add(new BasicNameValuePair("status","1"));
                params2.add(new BasicNameValuePair("status_progress",Status+""));
                params2.add(new BasicNameValuePair("notes",Notes));
                params2.add(new BasicNameValuePair("auditedby",AuditedBy));

                try {
                    upresponse=RestClientPost.parseJSON(upurl, params2);
                } catch (Exception e1) {
                    System.out.println("Exception while parsing url");
                }
                try
                {
                    JSONObject jsonobj=new JSONObject(upresponse);
                    // Only an audit whose local sync id is "0" takes the server's project_id and
                    // stores it through Update_TblProjectSYNCPID; other audits keep their existing
                    // id.
                    if(SYNC_PID.equals("0"))
                    {
                        System.out.println("SYNC PID returned is :"+jsonobj.getString("project_id"));
                        dbAdapters.openDataBase();
                        SYNC_PID = jsonobj.getString("project_id");
                        dbAdapters.Update_TblProjectSYNCPID(PID, SYNC_PID);
                        dbAdapters.close();
                        System.out.println("UPDATED and SYNC_PID set is : "+SYNC_PID);
                    }

                }
                catch(Exception e)
                {
                    System.out.println("Exception while parsing response to JSON object , UPDATING FAILED FOR"+PID);
                }


                dbAdapters.openDataBase();
                // The local sync status is set to 1 after the project post, whatever that post
                // returned.
                dbAdapters.Update_TblProject_SyncStatus(PID, 1);
                dbAdapters.close();

                dbAdapters.openDataBase();

                List<TblProjectReviewGetSet> ReviewList=dbAdapters.selectTblPrjReview(PID);
                System.out.println("Review list size is : "+ReviewList.size());

                revurl=staticClass.BASE_URLS+"project_review_json.php";
                String answer="";
                for(int j=0;j<ReviewList.size();j++)
                {

                    TblProjectReviewGetSet Data=ReviewList.get(j);
                    if(j==ReviewList.size()-1)
                    {
                        answer+=Data.getAnswer();
                    }
                    else
                    {
                        answer+=Data.getAnswer();
                        answer+=",";
                    }
                }
                System.out.println("answer string :"+answer);
                List<NameValuePair> params3 = new ArrayList<NameValuePair>();
                // prjid is sent empty, while pid carries the sync id.
                params3.add(new BasicNameValuePair("prjid",""));
                params3.add(new BasicNameValuePair("pid",SYNC_PID+""));
                params3.add(new BasicNameValuePair("qid",QID+""));
                params3.add(new BasicNameValuePair("answer",answer));
                params3.add(new BasicNameValuePair("status",Status+""));
                params3.add(new BasicNameValuePair("uid",U_ID+""));
                params3.add(new BasicNameValuePair("superadminid",A_ID+""));

                try {
                    revresponse=RestClientPost.parseJSON(revurl, params3);
                } catch (Exception e1) {
                    System.out.println("Exception while parsing rev url");
                }

            }

            // Returns true after the loop regardless of the individual post results, and
            // onPostExecute does not read the value.
            return true;
        }
        @Override
        protected void onPostExecute(Boolean result)
        {
            // Dismisses the dialog and reports success without checking any response.
            progressDialog.dismiss();

            AlertCall(getString(R.string.uploadsuccess));
        }
    }
}
