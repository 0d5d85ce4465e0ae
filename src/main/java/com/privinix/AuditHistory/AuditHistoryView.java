/*
 * Shows two lists of archived audits: those stored in the local database with the "Archive"
 * status, and those the server keeps as archived. The two lists are switched by tabs and narrowed
 * by a template and a department filter. onCreate reads the user and admin ids from the auth row,
 * fills the filter lists through CreateAuditListing.FILL_DATA, and builds one adapter over each
 * list. RefreshList and loadArchive then refill those lists in place. Each filter pick stores the
 * chosen id and reloads both lists. deleteArchive and setPdf are public and reuse the same ids.
 */
package com.privinix.AuditHistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.privinix.Adapter.ArchiveListAdapter;
import com.privinix.Adapter.AuditHistoryAdapter;
import com.privinix.Adapter.DepartmentAdapter;
import com.privinix.Adapter.TemplateAdapter;
import com.privinix.CreateAudit.CreateAuditListing;
import com.privinix.DatabaseHelper;
import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.GetSet.DeptGetSet;
import com.privinix.GetSet.TempGetSet;
import com.privinix.InterFace.ApiClient;
import com.privinix.InterFace.ApiInterface;
import com.privinix.R;
import com.privinix.Respose.ArchiveListResponse;
import com.privinix.Respose.ArchiveListResultItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Audit history: the audits archived on this device and those archived on the server, one tab
 * each, filtered by template and department.
 */
public class AuditHistoryView extends Activity {
	/**
	 * The helper is opened only around each local read and closed again straight after.
	 */
	public DatabaseHelper dbAdapters;
	/**
	 * These come once from the stored auth row in onCreate. Every local query and server call on
	 * this screen sends them.
	 */
	private String U_ID, A_ID;
	/**
	 * The filters; 0 means all.
	 */
	private int TempID, DeptID;
	private ArrayList<TempGetSet> templist = new ArrayList<TempGetSet>();
	private ArrayList<DeptGetSet> deptlist = new ArrayList<DeptGetSet>();
	/**
	 * These lists are cleared and refilled, never reassigned, and then the adapter built over them
	 * is notified.
	 */
	private List<CreateAuditGetSet> historylist = new ArrayList<CreateAuditGetSet>();
	private List<ArchiveListResultItem> archivelist = new ArrayList<ArchiveListResultItem>();
	private AuditHistoryAdapter historyAdapter;
	private ArchiveListAdapter archiveAdapter;
	private Button btnTemplate, btnDepartment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audit_listing);
		// The shared layout has a status filter that this screen has no use for.
		findViewById(R.id.btnStatus).setVisibility(View.GONE);

		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		try {
			// An IOException here is only logged, and openDataBase still runs.
			dbAdapters.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbAdapters.openDataBase();
		// LoginActivity treats a null result as signed out; this screen reads the ids from the
		// result directly.
		AuthTblGetSet auth = dbAdapters.selectAuthTblData();
		U_ID = auth.getUser_ID();
		A_ID = auth.getAdmin_ID();
		// FILL_DATA needs the database open, so it runs before close.
		CreateAuditListing.FILL_DATA(this, dbAdapters, U_ID, A_ID, templist, deptlist);
		dbAdapters.close();

		historyAdapter = new AuditHistoryAdapter(this, R.layout.history_list_item, historylist, U_ID, A_ID);
		archiveAdapter = new ArchiveListAdapter(this, R.layout.history_list_item, archivelist, U_ID, A_ID);
		// Tab 0, Offline, shows the local archive; tab 1, Online, shows the server's.
		CreateAuditListing.tabs(this, historyAdapter, archiveAdapter);

		btnTemplate = (Button) findViewById(R.id.btnTemplate);
		btnDepartment = (Button) findViewById(R.id.btnDepartment);
		btnTemplate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(AuditHistoryView.this).setTitle(getString(R.string.SelectTemplate))
						.setAdapter(new TemplateAdapter(AuditHistoryView.this, R.layout.list_item, templist), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Picking the first entry, ALL, puts the id back to 0, which both
								// reloads treat as no filter.
								TempID = templist.get(which).getTempID();
								btnTemplate.setText(templist.get(which).getTempName());
								// Both lists reload, so the hidden tab matches the new filter as
								// well.
								RefreshList();
								loadArchive();
							}
						}).show();
			}
		});
		btnDepartment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(AuditHistoryView.this).setTitle(getString(R.string.SelectDepartment))
						.setAdapter(new DepartmentAdapter(AuditHistoryView.this, R.layout.list_item, deptlist), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Same as the template pick: store the id, show the name, reload
								// both tabs.
								DeptID = deptlist.get(which).getDeptID();
								btnDepartment.setText(deptlist.get(which).getDeptName());
								RefreshList();
								loadArchive();
							}
						}).show();
			}
		});

		// First load, with both filters at 0, which means everything.
		RefreshList();
		loadArchive();
	}

	/**
	 * Reloads the audits archived on this device ("Archive" is the status the archive action writes).
	 */
	public void RefreshList() {
		dbAdapters.openDataBase();
		historylist.clear();
		// The filter ids go as they are, 0 included, with the fixed status and the user id.
		historylist.addAll(dbAdapters.selectAuditHistory_Listing(TempID, DeptID, "Archive", U_ID));
		dbAdapters.close();
		historyAdapter.notifyDataSetChanged();
	}

	/**
	 * Fetches the server's archived audits for the current filters and refills archivelist when
	 * the answer arrives.
	 */
	private void loadArchive() {
		ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
		Call<ArchiveListResponse> call;
		// With no filter, the plain list endpoint is used. Otherwise the filter endpoint gets an
		// empty string for each id that is 0. Example: TempID 5 and DeptID 0 send "5" and "".
		if (TempID == 0 && DeptID == 0) {
			call = apiInterface.getArchivelist(A_ID, U_ID);
		} else {
			call = apiInterface.getArchiveFilter(A_ID, U_ID, TempID == 0 ? "" : String.valueOf(TempID),
					DeptID == 0 ? "" : String.valueOf(DeptID));
		}
		call.enqueue(new Callback<ArchiveListResponse>() {
			@Override
			public void onResponse(Call<ArchiveListResponse> call, Response<ArchiveListResponse> response) {
				// The list is cleared before the check. An unsuccessful or empty response
				// therefore leaves the Online tab empty instead of showing old rows.
				archivelist.clear();
				if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
					archivelist.addAll(response.body().getResult());
				}
				archiveAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Call<ArchiveListResponse> call, Throwable t) {
				// A network failure is only logged, and archivelist keeps its previous rows.
				Log.d("failure", "Responses=" + t.getLocalizedMessage());
			}
		});
	}

	/**
	 * Deletes an audit archived on the server, then reloads that list.
	 */
	public void deleteArchive(String pid) {
		ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
		// Any response, including an error status, triggers a reload, so the tab shows what the
		// server now returns.
		apiInterface.deleteAudit(A_ID, U_ID, pid).enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				loadArchive();
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				Log.d("failure", "Responses=" + t.getLocalizedMessage());
			}
		});
	}

	/**
	 * Passes this screen's ids to the static report builder in CreateAuditListing.
	 */
	public void setPdf(CreateAuditGetSet audit, int code) {
		CreateAuditListing.setPdf(this, audit, code, U_ID, A_ID);
	}
}
