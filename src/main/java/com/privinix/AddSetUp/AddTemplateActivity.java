/*
 * Shows the templates stored locally for the UID and Admin_ID from the launching intent, split
 * into an "Own Company" tab and a "Client Company" tab. The TabPosition field records the selected
 * tab. It decides which template type is loaded, which type is passed on when adding or editing,
 * and which list is reloaded after a delete. Adding and editing happen in AddTemplatesData, which
 * is started with intent extras. Deletion happens here through a server call, followed by a local
 * status update and a reload of the current tab.
 */
package com.privinix.AddSetUp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.privinix.Adapter.AddTemplateAdapter;
import com.privinix.DatabaseHelper;
import com.privinix.GetSet.TempGetSet;
import com.privinix.HomeActivity;
import com.privinix.InterFace.ApiClient;
import com.privinix.InterFace.ApiInterface;
import com.privinix.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

public class AddTemplateActivity extends Activity implements Serializable {
    private ImageView icback, imgaddtemplate;
    private TabLayout addTemplatetabs;
    private RecyclerView rvAddTemplate;
    private List<TempGetSet> TempRecord;
    private String UID, Admin_ID;
    private DatabaseHelper dbAdapters;
    private AddTemplateAdapter addTemplateAdapter;
    private ProgressDialog dialog;
    /**
     * 0 for the own-company tab and 1 for the client tab; its default of 0 matches the first tab,
     * whose own templates initview loads before any selection.
     */
    private int TabPosition;

    /**
     * Starts with an empty list so TempRecord is never null before initview replaces it.
     */
    public AddTemplateActivity() {
        TempRecord = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_template);
        initview();
    }

    private void initview() {
        addTemplatetabs = findViewById(R.id.addTemplatetabs);
        rvAddTemplate = findViewById(R.id.rvAddTemplate);
        imgaddtemplate = findViewById(R.id.imgaddtemplate);
        icback = findViewById(R.id.icback);
        dialog = new ProgressDialog(this);
        dialog.setTitle(this.getResources().getString(R.string.app_name));
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dbAdapters = DatabaseHelper.getDBAdapterInstance(AddTemplateActivity.this);
        UID = getIntent().getStringExtra("UID");
        Admin_ID = getIntent().getStringExtra("Admin_ID");
        // Tab order matters: position 0 is read as own-company and position 1 as client-company
        // throughout the class.
        addTemplatetabs.addTab(addTemplatetabs.newTab().setText("Own Company"));
        addTemplatetabs.addTab(addTemplatetabs.newTab().setText("Client Company"));
        addTemplatetabs.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.white)));

        icback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        // The initial load uses "Own" because the first tab is selected when the activity opens,
        // and no selection event fires for it.
        dbAdapters.openDataBase();
        TempRecord = dbAdapters.getAllTemplate(UID, Admin_ID, "Own");
        dbAdapters.close();
        addTemplateAdapter = new AddTemplateAdapter(TempRecord, AddTemplateActivity.this);
        rvAddTemplate.setLayoutManager(new GridLayoutManager(this, 1));
        rvAddTemplate.setAdapter(addTemplateAdapter);

        // Each selection reloads from the database, with "Own" for position 0 and "Client" for
        // position 1, and hands the list to the existing adapter; reselecting a tab does not
        // reload.
        addTemplatetabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                addTemplatetabs.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                addTemplatetabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
                switch (tab.getPosition()) {
                    case 0:
                        TabPosition = tab.getPosition();
                        dbAdapters.openDataBase();
                        TempRecord = dbAdapters.getAllTemplate(UID, Admin_ID, "Own");
                        dbAdapters.close();
                        setDataList(TempRecord);
                        break;
                    case 1:
                        TabPosition = tab.getPosition();
                        dbAdapters.openDataBase();
                        TempRecord = dbAdapters.getAllTemplate(UID, Admin_ID, "Client");
                        dbAdapters.close();
                        setDataList(TempRecord);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        imgaddtemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two branches differ only in the OwnTemplate extra; IsEditTemplate false
                // tells AddTemplatesData to create a template rather than edit one.
                if (TabPosition == 0) {
                    Intent intent = new Intent(AddTemplateActivity.this, AddTemplatesData.class);
                    intent.putExtra("Admin_ID", Admin_ID);
                    intent.putExtra("UID", UID);
                    intent.putExtra("OwnTemplate", true);
                    intent.putExtra("IsEditTemplate",false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AddTemplateActivity.this, AddTemplatesData.class);
                    intent.putExtra("Admin_ID", Admin_ID);
                    intent.putExtra("UID", UID);
                    intent.putExtra("OwnTemplate", false);
                    intent.putExtra("IsEditTemplate",false);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Keeps the field and the adapter pointing at the same list, replacing the adapter's data
     * instead of building a new adapter.
     */
    private void setDataList(List<TempGetSet> tempRecord) {
        TempRecord = tempRecord;
        addTemplateAdapter.updateList(TempRecord);
    }

    /**
     * Opens AddTemplatesData in edit mode with the chosen item as the "TempGetSet" extra, so
     * TempGetSet must be serializable or parcelable for putExtra to accept it; OwnTemplate follows
     * the current tab.
     */
    public void setEditTemplate(TempGetSet item) {
        if (TabPosition == 0) {
            Intent intent = new Intent(this, AddTemplatesData.class);
            intent.putExtra("Admin_ID", Admin_ID);
            intent.putExtra("UID", UID);
            intent.putExtra("TempGetSet",item);
            intent.putExtra("IsEditTemplate", true);
            intent.putExtra("OwnTemplate", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, AddTemplatesData.class);
            intent.putExtra("Admin_ID", Admin_ID);
            intent.putExtra("UID", UID);
            intent.putExtra("TempGetSet",item);
            intent.putExtra("IsEditTemplate", true);
            intent.putExtra("OwnTemplate", false);
            startActivity(intent);
        }
    }

    /**
     * Confirms in a non-cancelable alert before deleting; only Yes calls DeleteTemplate.
     */
    public void deleteTemplate(final int Id) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(AddTemplateActivity.this);
        builder.setMessage("Are You Sure?....You will not be able to recover this data afterwards!")
                .setCancelable(false)
                .setPositiveButton(this.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DeleteTemplate(Id);
                    }
                })
                .setNegativeButton(this.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(this.getResources().getString(R.string.fivesaudit));
        alertDialog.show();
    }

    private void DeleteTemplate(final int id) {
        dialog.show();
        ApiInterface service;
        service = ApiClient.getClient().create(ApiInterface.class);
        retrofit2.Call<JsonObject> call;
        // Only Admin_ID and the template id are sent, with the id converted to a string.
        call = service.deleteTemplate(Admin_ID, String.valueOf(id));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                // Success is judged by the HTTP status alone; the response body is not read. The
                // local template is then marked through updateStatusTempID, and the current tab's
                // type is reloaded so the deleted entry leaves the visible list.
                if (response.isSuccessful()) {
                    dbAdapters.openDataBase();
                    dbAdapters.updateStatusTempID(String.valueOf(id));
                    if (TabPosition == 0) {
                        TempRecord = dbAdapters.getAllTemplate(UID, Admin_ID, "Own");
                    } else {
                        TempRecord = dbAdapters.getAllTemplate(UID, Admin_ID, "Client");
                    }
                    dbAdapters.close();
                    setDataList(TempRecord);
                    Toast.makeText(AddTemplateActivity.this, "Template Deleted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddTemplateActivity.this, "Template Not Deleted", Toast.LENGTH_SHORT).show();
                }
                // Dismissed after both outcomes, because the progress dialog was shown before the
                // request.
                dialog.dismiss();
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                // Network failures only log and close the progress dialog, with no message to the
                // user.
                Log.d("Failure", "=" + t.getLocalizedMessage());
                dialog.dismiss();
            }
        });
    }

    //Back Button Click Event
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key opens HomeActivity and finishes this screen, and the event then
        // still passes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
