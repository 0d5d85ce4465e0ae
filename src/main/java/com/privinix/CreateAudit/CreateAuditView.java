/*
 * Collects the inputs for a new audit (date, template, department, questionnaire, auditor name and
 * an online/offline mode) and saves them as a project row in the local SQLite database. onCreate
 * first opens the database and reads the user and admin IDs from the auth table. FILL_DATA uses
 * those IDs and the language ID to load templates, departments and questionnaires into lists that
 * back the picker adapters. Each picker stores its choice in fields such as DbTempId, DbDeptId,
 * DbQid, DbPDate, TempType and UserMode. The save handler validates those fields, inserts the
 * project, and then starts both the listing screen and an audit screen chosen by screen size,
 * passing the choices as extras.
 */
package com.privinix.CreateAudit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinix.Adapter.DepartmentAdapter;
import com.privinix.Adapter.TemplateAdapter;
import com.privinix.DatabaseHelper;
import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.GetSet.DeptGetSet;
import com.privinix.GetSet.Questionair;
import com.privinix.GetSet.TempGetSet;
import com.privinix.HomeActivity;
import com.privinix.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CreateAuditView extends Activity {
	/**
	 * Button text also acts as state: the save handler treats a template, department or
	 * questionnaire as chosen only once its button no longer shows the placeholder resource
	 * string.
	 */
	Button btnDate, btnDepartment, btnTemplate, btnQuestionnair,
	btnSaveAudit, btnCancelAudit;
	/**
	 * mMonth is zero-based, as Calendar and DatePicker use it, so updateDisplay adds one before
	 * showing it.
	 */
	private int mYear, mMonth, mDay;
	static final int DATE_DIALOG_ID = 0;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	int QID;
	/**
	 * Date string written by updateDisplay in year-month-day form. It is stored with the project
	 * and passed on as the "PDate" extra.
	 */
	public String DbPDate;
	SimpleDateFormat sdf;
	/**
	 * Type of the chosen template. The value "Own" hides the client company rows, and the value is
	 * stored with the project.
	 */
	public String TempType;
	TextView tvACName, tvACLogo, tvCCName, tvCCLogo;
	int DbQid;
	EditText etAuditedBy;
	/**
	 * Set to true once a questionnaire is picked from the dialog.
	 */
	public boolean b_que = false;
	/**
	 * U_ID and A_ID come from the auth table as strings. The save handler parses them with
	 * Integer.parseInt, so they must hold numeric text.
	 */
	String U_ID, A_ID , Title;
	private ArrayList<TempGetSet> templist = new ArrayList<TempGetSet>();
	private TemplateAdapter tempAdapter;
	private ArrayList<DeptGetSet> deptlist = new ArrayList<DeptGetSet>();
	private ArrayList<Questionair> quelist = new ArrayList<Questionair>();
    int LangID ;
    private DepartmentAdapter deptAdapter;
	/**
	 * DbTempId and DbDeptId stay 0 until a pick is made. The save handler relies on the
	 * button-text check rather than on these values.
	 */
	int DbTempId;
	int DbDeptId;
	String PID;
	String image_1, image_2;
	public String strAlert;
	private DatabaseHelper dbAdapters;
	private AuthTblGetSet auth;
	public QuestionnireAdapter questionnireadapter;
	RadioButton radiobuttonYES, radiobuttonNO;
	RadioGroup radioGroup;
	RelativeLayout rl_6, rl_7;
	ImageView imghome;
	/**
	 * Holds "Yes" or "No" from createAuditOnlineOffline, or the checked radio button's label after
	 * the user changes the selection.
	 */
	private String UserMode;
	
	static int version_val=1; 

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createauditview);
		
		// Shared helper instance. The same object is reopened and closed by FILL_DATA and by the
		// save handler.
		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		/************ Create Database if not exist ***************/
		try {
			// An IOException is only printed, so setup continues and openDataBase is still
			// attempted.
			dbAdapters.createDataBase();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		dbAdapters.openDataBase();
		
		try {

			// If this lookup throws, only a message is printed and U_ID and A_ID stay null for the
			// queries that follow.
			auth = dbAdapters.selectAuthTblData();
			U_ID = auth.getUser_ID();
			A_ID = auth.getAdmin_ID();

			} catch (Exception ex) {
			System.out.println("Auth data not found");
		}
		
	
		// The language ID comes from a string resource, so the active resource configuration
		// decides which questionnaires FILL_DATA loads. Integer.parseInt throws if the value is
		// not numeric.
		String InVal = getString(R.string.LangID);
		LangID = Integer.parseInt(InVal);
		
		// Must run after U_ID, A_ID and LangID are set, because all three filter the queries. It
		// closes the database when done, which is why the save handler reopens it.
		FILL_DATA();

		Resources res = getResources();
		Boolean b = false;

		System.out.println("Language ID is :::" +LangID);

		rl_6 = (RelativeLayout) findViewById(R.id.rl_6);
		rl_7 = (RelativeLayout) findViewById(R.id.rl_7);
		// The client company rows stay hidden until a template whose type is not "Own" is picked.
		rl_6.setVisibility(View.GONE);
		rl_7.setVisibility(View.GONE);

		radiobuttonYES = (RadioButton) findViewById(R.id.radiobuttonYES);
		radiobuttonNO = (RadioButton) findViewById(R.id.radiobuttonNO);

		radioGroup = (RadioGroup) findViewById(R.id.radiogroupp);

		btnSaveAudit = (Button) findViewById(R.id.btnSaveAudit);
		imghome = (ImageView) findViewById(R.id.imghome);

		imghome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				startActivity(new Intent(CreateAuditView.this, HomeActivity.class));
			}
		});

		btnCancelAudit = (Button) findViewById(R.id.btnCancelAudit);

		btnDate = (Button) findViewById(R.id.btnDate);

		// get the current date
		final Calendar c = Calendar.getInstance();
		// Seeds the date with today. updateDisplay, called next, writes into btnDate, so it
		// depends on btnDate having been looked up above.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// display the current date
		updateDisplay();

		btnDepartment = (Button) findViewById(R.id.btnDepartment);
		btnTemplate = (Button) findViewById(R.id.btnTemplate);

		btnQuestionnair = (Button) findViewById(R.id.btnselectQuestionary);

		tvACName = (TextView) findViewById(R.id.tvACName);
		tvACLogo = (TextView) findViewById(R.id.tvACLogo);
		tvCCName = (TextView) findViewById(R.id.tvCCName);
		tvCCLogo = (TextView) findViewById(R.id.tvCCLogo);
		etAuditedBy = (EditText) findViewById(R.id.etAuditedBy);
		// Needs the radio buttons and radio group found above, because it checks one of them and
		// attaches the change listener.
		createAuditOnlineOffline();

		res.getString(R.string.SelectQuestionnaire);
		

		btnCancelAudit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnSaveAudit.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@SuppressLint("ResourceType")
			@Override
			public void onClick(View v) {
				// Checks run in order: template, department, questionnaire, then auditor name. The
				// first unmet check shows its alert and nothing is saved. Auditor name must be
				// non-empty; whitespace counts as filled.
				if (btnTemplate.getText().toString().equals(getResources().getString(R.string.SelectTemplate))) {
					strAlert = getResources().getString(R.string.plSelectTemplate);
					AlertCall();
				} else if (btnDepartment.getText().toString().equals(getResources().getString(R.string.SelectDepartment))) {
					strAlert = getResources().getString(R.string.plSelectDepartment);
					AlertCall();
				} else if (btnQuestionnair.getText().toString().equals(getResources().getString(R.string.SelectQuestionnaire))) {
					strAlert = getResources().getString(R.string.plSelectQuestionnaire);
					AlertCall();
				} else if (etAuditedBy.getText().toString().equals("")) {
					strAlert = getResources().getString(R.string.plinsertAuditedBy);
					AlertCall();
				} else {

					// Reopened because FILL_DATA closed the database at the end of onCreate.
					dbAdapters.openDataBase();

					
					// The returned long is used as the new project's ID, PrjId, and is passed to
					// both screens started below.
					long PrjId = dbAdapters.Insert_Tbl_Project(DbTempId, DbDeptId, DbQid, btnQuestionnair.getText().toString(), DbPDate, etAuditedBy.getText().toString(), TempType, U_ID, A_ID);
					
					dbAdapters.close();
					// Two activities are started in a row. The audit screen, launched second, ends
					// up on top, and finish() then removes this form from the back stack.
					Intent i = new Intent(CreateAuditView.this, CreateAuditListing.class);
					i.putExtra("PrjId", PrjId);
					startActivity(i);
							 Intent intent;
							// screenLayout is masked with SCREENLAYOUT_SIZE_MASK to get the size
							// class. Small and normal screens get AuditViewsPhone, and any other
							// size gets AuditViews.
							if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL ||
									(getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) 
							intent = new Intent(
									CreateAuditView.this, AuditViewsPhone.class);
							else
								intent = new Intent(
										CreateAuditView.this, AuditViews.class);
							// Both IDs are parsed here, so a non-numeric or null U_ID or A_ID
							// makes this throw before the audit screen starts.
							intent.putExtra("A_ID", Integer.parseInt(A_ID));
							intent.putExtra("UID", Integer.parseInt(U_ID));
							intent.putExtra("TempName", btnTemplate.getText().toString());
							intent.putExtra("DbTempId", DbTempId);
							intent.putExtra("DbDeptID", DbDeptId);
							intent.putExtra("PrjId", PrjId);
							intent.putExtra("PDate", DbPDate);
							intent.putExtra("QID", DbQid);
							intent.putExtra("Title", btnQuestionnair.getText().toString());
							intent.putExtra("DeptName",btnDepartment.getText().toString());
							intent.putExtra("AuditedBy", etAuditedBy.getText().toString());
							
							// These pass on the displayed texts. The logo extras carry the "logo
							// selected" or "no logo" label, not the image data held in image_1 and
							// image_2.
							intent.putExtra("AuditorCName",tvACName.getText().toString());
							intent.putExtra("AuditorCLogo",tvACLogo.getText().toString());
							intent.putExtra("ClientCLogo",tvCCLogo.getText().toString());
							intent.putExtra("ClientCName",tvCCName.getText().toString());
							intent.putExtra("UserMode", UserMode);
						
						
							startActivity(intent);
							finish();
				}

			}
		});

		btnDate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// The Activity builds the dialog through onCreateDialog the first time and reuses
				// it on later clicks.
				showDialog(DATE_DIALOG_ID);
				
			}
		});

		btnDepartment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// An empty list means no departments were loaded for this user, so a sync prompt
				// is shown instead of the picker.
				if (deptlist.size() == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CreateAuditView.this);
					builder.setMessage(
							getResources().getString(R.string.plsyncDepartment))
							.setCancelable(false)
							.setNegativeButton(
									getResources().getString(R.string.OK),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.setTitle(getResources()
							.getString(R.string.fivesaudit));
					alert.show();
				} else {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CreateAuditView.this);
					builder.setTitle(getResources().getString(
							R.string.Department));
					
					builder.setAdapter(deptAdapter,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// which indexes deptlist directly. This works because
									// deptAdapter wraps the same list, so row positions match.
									DbDeptId = deptlist.get(which).getDeptID();

									btnDepartment.setText(deptlist.get(which)
											.getDeptName().toString());

								}
							}).show();
				}
			}
		});

		btnTemplate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The company fields are cleared on every click, before the dialog opens, so
				// details from an earlier template do not stay on screen.
				tvACName.setText("");
				tvACLogo.setText("");
				tvCCName.setText("");
				tvCCLogo.setText("");
				if (templist.size() == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CreateAuditView.this);
					builder.setMessage(
							getResources()
									.getString(R.string.plsyncTemplate))
							.setCancelable(false)
							.setNegativeButton(
									getResources().getString(R.string.OK),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.setTitle(getResources()
							.getString(R.string.fivesaudit));
					alert.show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CreateAuditView.this);
					builder.setTitle(getResources()
							.getString(R.string.Template));
					builder.setAdapter(tempAdapter,
							new DialogInterface.OnClickListener() {
								@SuppressLint("ResourceType")
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									DbTempId = templist.get(which).getTempID();
									btnTemplate.setText(templist.get(which)
											.getTempName().toString());
									TempType = templist.get(which)
											.getTempType().toString();

									// "Own" templates show only the auditor company. Any other
									// type also shows the client company name and logo status.
									if (templist.get(which).getTempType()
											.equals("Own")) {
										rl_6.setVisibility(View.GONE);
										rl_7.setVisibility(View.GONE);
										tvACName.setText(templist.get(which)
												.getAuditCName().toString());
										image_1 = templist.get(which)
												.getAuditorCLogo();
										// Only a null check decides the label: any non-null logo
										// value counts as selected.
										if (image_1 != null) {
											tvACLogo.setText(getResources()
													.getString(
															R.string.logoselected));
										} else {
											tvACLogo.setText(getResources()
													.getString(
															R.string.Nologo));
										}

									} else {
										rl_6.setVisibility(View.VISIBLE);
										rl_7.setVisibility(View.VISIBLE);
										tvACName.setText(templist.get(which)
												.getAuditCName().toString());
										tvCCName.setText(templist.get(which)
												.getClientCName().toString());
										image_1 = templist.get(which)
												.getAuditorCLogo();
										if (image_1 != null) {
											tvACLogo.setText(getResources()
													.getString(
															R.string.logoselected));
										} else {
											tvACLogo.setText(getResources()
													.getString(
															R.string.Nologo));
										}
										image_2 = templist.get(which)
												.getClientCLogo();
										if (image_2 != null) {
											tvCCLogo.setText(getResources()
													.getString(
															R.string.logoselected));
										} else {
											tvCCLogo.setText(getResources()
													.getString(
															R.string.Nologo));
										}
									}

								}
							}).show();
				}
			}
		});

		btnQuestionnair.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// As with departments, an empty list shows a sync prompt instead of the picker.
				if (quelist.size() == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CreateAuditView.this);
					builder.setMessage(
							getResources().getString(R.string.plsyncQuestionnire))
							.setCancelable(false)
							.setNegativeButton(
									getResources().getString(R.string.OK),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.setTitle(getResources()
							.getString(R.string.fivesaudit));
					alert.show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CreateAuditView.this);
					builder.setTitle(getResources().getString(
							R.string.Questionnaire));
					builder.setAdapter(questionnireadapter,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The chosen title becomes the button text. That text later
									// doubles as the project title saved by the save handler.
									b_que = true;
									DbQid = quelist.get(which).getQID();
									Title = quelist.get(which).getTitle()
											.toString();
									btnQuestionnair.setText(Title);

								}
							}).show();
				}
			}
		});

	}
	
	
	

	/**
	 * Sets the default mode from connectivity: with a network, NO is checked and UserMode becomes
	 * "No"; offline, YES is checked and it becomes "Yes". The two if/else blocks below both end
	 * with UserMode matching the YES button's state.
	 */
	private void createAuditOnlineOffline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, hence the null check
		// before isConnectedOrConnecting.
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		Boolean isConnected = activeNetwork != null
				&& activeNetwork.isConnectedOrConnecting();
		if (isConnected) {
			radiobuttonNO.setChecked(true);
		} else {
			radiobuttonYES.setChecked(true);

		}
		if (radiobuttonNO.isChecked()) {
			UserMode = "No";
		} else {
			UserMode = "Yes";
		}
		if (radiobuttonYES.isChecked()) {
			UserMode = "Yes";
		} else {
			UserMode = "No";
		}

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			@SuppressLint("ResourceType")
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				RadioButton rb = (RadioButton) group
						.findViewById(checkedId);
				// After a change, UserMode takes the checked button's displayed text rather than
				// the fixed "Yes" or "No" set above. The checks skip a cleared group (-1) or an
				// unknown ID.
				if (null != rb && checkedId > -1) {
					UserMode = rb.getText().toString();
				}

			}
		});

	}

	// updates the date we display on the date button
	private void updateDisplay() {
		// The "00" pattern pads month and day to two digits, while the year is left as is. For
		// example, month index 2 and day 5 become "-03-05".
		DecimalFormat nf = new DecimalFormat("00");
		btnDate.setText(new StringBuilder()
				.append(mYear)
				.append("-")
				.append(nf.format((mMonth + 1))).append("-")
				.append(nf.format(mDay)));
		// DbPDate is read back from the button text, so the saved date always matches what is
		// displayed.
		DbPDate = btnDate.getText().toString();
	}

	/**
	 * Copies database rows into the lists that the adapters wrap. templist and deptlist are
	 * cleared first. quelist is not cleared, so each call adds the questionnaires again.
	 */
	public void FILL_DATA() {
		// Fill Template Data
		// -------------------------------------------
		templist.clear();

		// Templates are filtered by the current user and admin IDs, which may still be null if the
		// auth lookup failed.
		List<TempGetSet> list = dbAdapters.selectAllTemp(U_ID, A_ID);
		for (int i = 0; i < list.size(); i++) {
			templist.add(list.get(i));
		}

		tempAdapter = new TemplateAdapter(this, R.layout.list_item, templist);

		// fill Department Data
		// -------------------------------------------
		deptlist.clear();

		List<DeptGetSet> list1 = dbAdapters.selectAllDept(U_ID, A_ID);
		for (int i = 0; i < list1.size(); i++) {
			deptlist.add(list1.get(i));
		}
		deptAdapter = new DepartmentAdapter(this, R.layout.list_item,
				deptlist);

		// fill Questionnire Data
		// -------------------------------------------
		System.out.println("QID before call is :::" +LangID);
		// The third argument limits the questionnaires to the language ID read from resources.
		List<Questionair> list2 = dbAdapters.fillspiner(U_ID, A_ID,LangID);
		for (int i = 0; i < list2.size(); i++) {
			quelist.add(list2.get(i));
		}
		// The adapter wraps quelist itself, so a dialog position maps straight to
		// quelist.get(which) in the click handler.
		questionnireadapter = new QuestionnireAdapter(this, R.layout.list_item,
				quelist);

		System.out.println("TempList " + templist);
		System.out.println("DeptList " + deptlist);

		// ---------------------------------------------------------
		dbAdapters.close();
	}

	// -------------------------------------------------------------//
	// listener callback
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// monthOfYear arrives zero-based, matching how mMonth is stored, so updateDisplay's +1
		// stays correct.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;

			updateDisplay();

		}
	};

	// called to create our date picker dialog
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DATE_DIALOG_ID is handled; any other ID yields null and no dialog.
		switch (id) {

		case DATE_DIALOG_ID:

			// create the object of date picker dialog with the listener
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);

		}
		return null;

	}

	/**
	 * Renders each questionnaire's title into the tvListItem view of the list_item layout, for the
	 * questionnaire picker dialog.
	 */
	public class QuestionnireAdapter extends ArrayAdapter<Questionair> {

		private int resource;
		private LayoutInflater layoutInflater;
		private ViewHolder myHolder;

		public QuestionnireAdapter(Context context, int resource,
				List<Questionair> objects) {
			super(context, resource, objects);
			this.resource = resource;
			layoutInflater = LayoutInflater.from(context);

		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				// A row layout is inflated only when no recycled view is supplied. The holder is
				// stored in the view's tag so recycled rows skip findViewById.
				view = layoutInflater.inflate(resource, parent, false);
				// holder pattern
				myHolder = new ViewHolder();
				try {
					myHolder.deptName = (TextView) view
							.findViewById(R.id.tvListItem);
				} catch (Exception e) {
					e.printStackTrace();
				}
				view.setTag(myHolder);
			} else {
				myHolder = (QuestionnireAdapter.ViewHolder) view.getTag();
			}

			// myHolder is a shared field, but it is reassigned on every call just above, so it
			// always refers to this row's holder.
			myHolder.deptName.setText(getItem(position).getTitle().toString());

			return view;
		}

		public class ViewHolder {
			private TextView deptName;
		}

	}

	/**
	 * Shows whatever strAlert currently holds, so callers must set strAlert before calling.
	 */
	public void AlertCall() {
		AlertDialog.Builder builder = new AlertDialog.Builder(CreateAuditView.this);
		builder.setMessage(strAlert).setCancelable(false)
				.setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.setTitle(getResources().getString(R.string.fivesaudit));
		alert.show();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public void CheckPoint(){
		
	}
	public void CheckPoing(){
		
	}
}
