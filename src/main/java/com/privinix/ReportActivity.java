package com.privinix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.privinix.Adapter.DepartmentAdapter;
import com.privinix.Adapter.TemplateAdapter;
import com.privinix.CreateAudit.genReport;
import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.GetSet.DeptGetSet;
import com.privinix.GetSet.TempGetSet;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportActivity extends Activity implements View.OnClickListener {
	private ArrayList<TempGetSet> templist;
	private ArrayList<DeptGetSet> deptlist;
	private DepartmentAdapter deptAdapter;
	private TemplateAdapter tempAdapter;
	/**
	 * Holds the rows from the last RefreshList call; genReport is given this same list, so
	 * RefreshList has to run first.
	 */
	private ArrayList<CreateAuditGetSet> mylist;
	private DatabaseHelper dbAdapters;
	private AuthTblGetSet auth;
	/**
	 * The text of fdate and todate is also where the dates for validation and the query are read
	 * from, in yyyy-MM-dd form.
	 */
	Button template, department, PSV, TSV, fdate, todate;
	String U_ID, A_ID;

	static final int DATE_DIALOG_1 = 1;
	static final int DATE_DIALOG_2 = 2;
	/**
	 * The month fields are zero-based, as Calendar and DatePicker give them.
	 */
	int fyear;
	int fmonth;
	int fday;
	int tyear;
	int tmonth;
	int tday;

	{
		mylist = new ArrayList<CreateAuditGetSet>();
		templist = new ArrayList<TempGetSet>();
		deptlist = new ArrayList<DeptGetSet>();
	}
	/**
	 * A value of 0 means nothing is chosen yet, and Validate_n_gen will not build a report while
	 * either one is 0.
	 */
	int DbTempId = 0, DbDeptId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);

		// Database
		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		// A failure to create the database is only logged, and the code goes on to open it.
		try {
			dbAdapters.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If no auth row exists, U_ID and A_ID stay null, and those nulls are passed on to every
		// query below.
		try {
			dbAdapters.openDataBase();
			auth = dbAdapters.selectAuthTblData();
			dbAdapters.close();
			U_ID = auth.getUser_ID();
			A_ID = auth.getAdmin_ID();
		} catch (Exception e) {
			System.out.println("Auth data not found");
		}

		// button2 opens the template picker and button3 opens the department picker.
		template = (Button) findViewById(R.id.button2);
		template.setOnClickListener(this);

		department = (Button) findViewById(R.id.button3);
		department.setOnClickListener(this);

		PSV = (Button) findViewById(R.id.PSV);
		PSV.setOnClickListener(this);

		TSV = (Button) findViewById(R.id.TSV);
		TSV.setOnClickListener(this);

		fdate = (Button) findViewById(R.id.strtDate);
		fdate.setOnClickListener(this);

		todate = (Button) findViewById(R.id.toDate);
		todate.setOnClickListener(this);

		// calling FILL...
		this.FILL_DATA();

		// get the current date
		final Calendar c = Calendar.getInstance();
		// The to-date keeps today's values; only the from-date is moved back below.
		fyear = tyear = c.get(Calendar.YEAR);
		fmonth = tmonth = c.get(Calendar.MONTH);
		fday = tday = c.get(Calendar.DAY_OF_MONTH);

		// start date defaults to one month back, as the calendar counts it: March 31 gives the
		// last day of February, and January goes back to December of the year before
		c.add(Calendar.MONTH, -1);
		fyear = c.get(Calendar.YEAR);
		fmonth = c.get(Calendar.MONTH);
		fday = c.get(Calendar.DAY_OF_MONTH);

		// display the current date
		updateDDisplay(fdate, fyear, fmonth, fday);
		updateDDisplay(todate, tyear, tmonth, tday);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_report, menu);
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.PSV:
			// The separator passed here is the only difference between the two export buttons.
			Validate_n_gen("|");
			break;
		case R.id.TSV:
			Validate_n_gen("\t");
			break;
		case R.id.button2:
			// An empty list means nothing has been synced yet, so a message is shown instead of an
			// empty dialog.
			if (templist.size() == 0) {
				AlertCall(getString(R.string.plsyncTemplate));
			} else {
				final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						ReportActivity.this);
				dialogBuilder.setTitle(getResources().getString(
						R.string.Template));
				dialogBuilder.setAdapter(tempAdapter,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog,
									final int which) {
								// which indexes templist, the same list the adapter shows, so the
								// row tapped and the ID stored always match.
								DbTempId = templist.get(which).getTempID();
								template.setText(templist.get(which)
										.getTempName());
							}
						}).show();

			}
			break;

		case R.id.button3:
			if (deptlist.size() == 0) {
				AlertCall(getString(R.string.plsyncDepartment));
			} else {
				final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						ReportActivity.this);
				dialogBuilder.setTitle(getResources().getString(
						R.string.Department));
				dialogBuilder.setAdapter(deptAdapter,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog,
									final int which) {
								DbDeptId = deptlist.get(which).getDeptID();
								department.setText(deptlist.get(which)
										.getDeptName());
							}
						}).show();
			}
			break;

		case R.id.strtDate:
			// The dialog opens on the stored from-date, which is either the default or the last
			// date set.
			DatePickerDialog temp = new DatePickerDialog(ReportActivity.this,
					fDateSetListener, fyear, fmonth, fday);
			temp.show();
			break;

		case R.id.toDate:
			DatePickerDialog temp1 = new DatePickerDialog(ReportActivity.this,
					tDateSetListener, tyear, tmonth, tday);
			temp1.show();
			break;
		}
	}

	// updates the date we display in the TextView
	private void updateDDisplay(TextView dt, int year, int month, int day) {

		// Adds one because month is zero-based; year 2024, month 0, day 5 gives "2024/1/5", which
		// is shown as "2024-01-05".
		String date_given = year + "/" + (month + 1) + "/" + day;
		// When parsing a pattern with "yy", SimpleDateFormat reads a year of more than two digits
		// literally, so "2024" stays 2024.
		SimpleDateFormat dfrom = new SimpleDateFormat("yy/MM/dd");
		SimpleDateFormat dto = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = dfrom.parse(date_given);
			String text = dto.format(date);
			dt.setText(text);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener fDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// The zero-based month from DatePicker is stored as it is; updateDDisplay does the +1.
		public void onDateSet(DatePicker view, int year, int month, int day) {
			fyear = year;
			fmonth = month;
			fday = day;
			updateDDisplay(fdate, fyear, fmonth, fday);
		}
	};

	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener tDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int month, int day) {
			tyear = year;
			tmonth = month;
			tday = day;
			updateDDisplay(todate, tyear, tmonth, tday);
		}
	};

	/**
	 * Needs U_ID and A_ID to be set, so it runs after the auth read. It refills both lists and
	 * builds new adapters over them, and it opens the database and closes it again.
	 */
	public void FILL_DATA() {
		dbAdapters.openDataBase();
		templist.clear();

		int i, j;
		List<TempGetSet> temp = dbAdapters.selectAllTemp(U_ID, A_ID);

		for (i = 0; i < temp.size(); i++) {
			templist.add(temp.get(i));

		}
		// template adapter
		tempAdapter = new TemplateAdapter(this, R.layout.list_item, templist);

		deptlist.clear();
		List<DeptGetSet> dept = dbAdapters.selectAllDept(U_ID, A_ID);

		for (j = 0; j < dept.size(); j++) {
			deptlist.add(dept.get(j));

		}
		// Department adapter
		deptAdapter = new DepartmentAdapter(this, R.layout.list_item, deptlist);

		System.out.println("TempList " + templist.size());
		System.out.println("DeptList " + deptlist.size());

		dbAdapters.close();
	}

	/**
	 * Queries by template, department, the two date strings from the buttons and U_ID, then copies
	 * the rows into mylist and returns mylist itself.
	 */
	public List<CreateAuditGetSet> RefreshList(int temp_id, int dept_id) {
		mylist.clear();
		dbAdapters.openDataBase();
		List<CreateAuditGetSet> allprj = dbAdapters.selectReport_Listing(
				temp_id, dept_id, fdate.getText().toString(), todate.getText()
						.toString(), U_ID);

		for (int i = 0; i < allprj.size(); i++) {
			mylist.add(allprj.get(i));
		}
		System.out.println("Project Returned " + mylist.size());
		dbAdapters.close();
		return mylist;
	}

	/**
	 * Shows a message that can only be closed with the OK button.
	 */
	private void AlertCall(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ReportActivity.this);
		builder.setMessage(msg)
				.setCancelable(false)
				.setNegativeButton(getResources().getString(R.string.OK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		final AlertDialog alert = builder.create();
		alert.setTitle(getResources().getString(R.string.fivesaudit));
		alert.show();
	}

	/**
	 * Splitby is passed to genReport as the field separator.
	 */
	private void Validate_n_gen(String Splitby) {
		// check here date difference
		Date from = null, to = null;
		SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");

		try {

			from = dfDate.parse(fdate.getText().toString());
			to = dfDate.parse(todate.getText().toString());
		} catch (ParseException e) {
			System.out.println("Exception while parsing date");
			e.printStackTrace();
		}

		// Checks run in order and the first failure shows its alert; for example, with a template
		// chosen but DbDeptId still 0, the plSelectDepartment message appears and no query runs.
		if (DbTempId == 0)
			AlertCall(getString(R.string.plSelectTemplate));
		else if (DbDeptId == 0)
			AlertCall(getString(R.string.plSelectDepartment));
		else if (to.compareTo(from) < 0)
			AlertCall(getString(R.string.diadate));
		else if (RefreshList(DbTempId, DbDeptId).size() == 0)
			AlertCall(getString(R.string.norecord));
		else { // send email here
			
			// Uses mylist, which the RefreshList call in the check just above has just filled.
			genReport myreport = new genReport(this, mylist, Splitby);
			File fileattach = myreport.generate();
			// If no file is generated, the method stops without any message.
			if (fileattach == null)
				return;

			final Intent emailIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.fivesreport));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			// The file is attached as a file URI in EXTRA_STREAM.
			Uri uri = Uri.fromFile(fileattach);
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

			// The chooser lets the user pick which app sends the report.
			startActivity(Intent.createChooser(emailIntent, getResources()
					.getString(R.string.sendmail)));

		}
	}
}
