/*
 * Lets the user edit a stored audit project. It loads the project's row into buttons and text
 * views, lets the date be changed with a date picker, and writes the template, department,
 * questionnaire, date and audited-by values back to the project table. onCreate reads the user and
 * admin ids from the auth table before FILL_DATA and RefreshList, because both query with those
 * ids. The DbTempId, DbDeptId, DbQid and DbPDate fields carry the loaded values to SaveInfo. Both
 * the save and continue buttons call SaveInfo, except that an online save deletes the project's
 * audit history instead.
 */
package com.privinix.MngAudit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinix.Adapter.DepartmentAdapter;
import com.privinix.Adapter.TemplateAdapter;
import com.privinix.DatabaseHelper;
import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.GetSet.DeptGetSet;
import com.privinix.GetSet.Questionair;
import com.privinix.GetSet.TempGetSet;
import com.privinix.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class EditCreateAuditView extends Activity{
	public int PrjID;
	int LangID;
	public String strPrjStatus;
	public String strPrjNotes;
	private ArrayList<TempGetSet> templist=new ArrayList<TempGetSet>();
	private ArrayList<DeptGetSet> deptlist=new ArrayList<DeptGetSet>();
	private ArrayList<CreateAuditGetSet> mylist=new ArrayList<CreateAuditGetSet>();
	private ArrayList<Questionair> quelist=new ArrayList<Questionair>();
	private TemplateAdapter tempAdapter;
	private DepartmentAdapter deptAdapter;
	public QuestionnireAdapter questionnireadapter;
	Button btnDate, btnTemplate, btnDepartment,btnContinue,btnSaveAudit,btnQuestionnair;
	private int mYear;
	private int mMonth;
	private int mDay;
	public String DbPDate;
	/**
	 * Key passed to showDialog and matched in onCreateDialog. Android's managed dialogs create the
	 * picker once for this id and reuse it when it is opened again.
	 */
	static final int DATE_DIALOG_ID = 0;
	SimpleDateFormat sdf;
	EditText etAuditedBy;
	/**
	 * Schema version passed to the DatabaseHelper constructor in onCreate.
	 */
	static int version_val=1;
	public String strAlert;
	TextView tvACName,tvACLogo,tvCCName,tvCCLogo;
	RelativeLayout rl_8,rl_9;
	private AuthTblGetSet auth;
	private DatabaseHelper dbAdapters;
	String image_1,image_2;
	/**
	 * User and admin ids read from the auth table in onCreate. They stay null if that read fails,
	 * and every query and the continue extras use them.
	 */
	String U_ID,A_ID; 
	/**
	 * Template, department and questionnaire ids of the loaded project. RefreshList sets them and
	 * SaveInfo writes them back unchanged.
	 */
	int DbTempId;
	int DbDeptId;
	int DbQid;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	String Title;
	private boolean IsOnline;
	public boolean b_que=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editcreateauditview);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			PrjID = b.getInt("PrjID");
		}
		// The online flag, notes and status come from the launching intent. RefreshList later
		// replaces the notes and status with the stored ones.
		IsOnline = b.getBoolean("isOnline");
		strPrjNotes=b.getString("strnotes");
		strPrjStatus=b.getString("strstatus");
		rl_8=(RelativeLayout) findViewById(R.id.rl_8);
		rl_9=(RelativeLayout) findViewById(R.id.rl_9);
		
		rl_8.setVisibility(View.GONE);
		rl_9.setVisibility(View.GONE);
		
		btnSaveAudit = (Button) findViewById(R.id.btnSaveAudit);
		btnDate = (Button) findViewById(R.id.btnDate);
		btnContinue = (Button) findViewById(R.id.btnContinue);
		btnDepartment = (Button) findViewById(R.id.btnDepartment);
		btnTemplate = (Button) findViewById(R.id.btnTemplate);
		btnQuestionnair = (Button) findViewById(R.id.btnselectQuestionary);
		
		tvACName = (TextView) findViewById(R.id.tvACName);
		tvACLogo = (TextView) findViewById(R.id.tvACLogo);
		tvCCName = (TextView) findViewById(R.id.tvCCName);
		tvCCLogo = (TextView) findViewById(R.id.tvCCLogo);
		
		etAuditedBy=(EditText) findViewById(R.id.etAuditedBy);
		
		mDbHelper = new DatabaseHelper(getApplicationContext(), "Database.sqlite", null,version_val);
   	 dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
   	 // createDataBase is called before openDataBase, so the connection is opened only after that
   	 // step.
   	 try {
			dbAdapters.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	   	dbAdapters.openDataBase();
	   	// If the auth row cannot be read, U_ID and A_ID stay null and the error is only printed.
	   	try {
			auth=dbAdapters.selectAuthTblData();
			U_ID=auth.getUser_ID();
			A_ID=auth.getAdmin_ID();
   	} catch (Exception e) {
			System.out.println("Auth data not found");
		}
	   	// The language id is parsed from a string resource and filters the questionnaire query in
	   	// FILL_DATA.
	   	LangID=Integer.parseInt(getString(R.string.LangID));
		// FILL_DATA reads on the connection opened above and then closes it. RefreshList opens it
		// again for its own query.
		FILL_DATA();
		RefreshList();
		
		btnSaveAudit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The button labelled OK is set as the negative button. It deletes the project's
				// rows from the audit history tables for both the project and its review, then
				// closes the screen. The No button only dismisses the dialog.
				if(IsOnline)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(EditCreateAuditView.this);
					builder.setMessage(getResources().getString(R.string.auditsaves))
					       .setCancelable(false)
					       .setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	   
					        	   dbAdapters.openDataBase();
						        	dbAdapters.delete_AuditHistory_TblProject(PrjID);
						        	dbAdapters.delete_AuditHistory_TblProjectReview(PrjID);
						        	dbAdapters.close();
						        	
						        	dialog.cancel();
						        	finish();
					           }
					       })
					       .setPositiveButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                dialog.cancel();
					           }
					       });
					AlertDialog alert = builder.create();
					alert.setTitle(getResources().getString(R.string.fivesaudit));
					alert.show();
				}
				else
				{
					 // Offline projects are saved instead, and the screen closes once SaveInfo has
					 // saved; after a failed check its alert stays on this screen.
					 if (SaveInfo())
						finish();
				}
			}
		});
		
		btnDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		btnContinue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Nothing is passed on unless SaveInfo has validated and stored the form.
				if (!SaveInfo())
					return;
					Intent i = null;
			        
			        // Small and normal layouts are detected by masking screenLayout. Either branch
			        // starts EditAuditViewsPhone.
			        if ((getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK ) == Configuration.SCREENLAYOUT_SIZE_SMALL || (getResources().getConfiguration().screenLayout& Configuration.SCREENLAYOUT_SIZE_MASK ) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			        	i=new Intent(EditCreateAuditView.this, EditAuditViewsPhone.class);
			        }
			        else
			        	i= new Intent(EditCreateAuditView.this, EditAuditViewsPhone.class);
			       
					i.putExtra("PrjId",PrjID);
					i.putExtra("QID",DbQid);
					i.putExtra("PDate",DbPDate);
					i.putExtra("PrjStatus",strPrjStatus);
					i.putExtra("DeptName",btnDepartment.getText().toString());
					i.putExtra("AuditedBy",etAuditedBy.getText().toString());
					i.putExtra("PrjNotes",strPrjNotes);
					// U_ID and A_ID are parsed to ints here, so they must hold numeric text.
					i.putExtra("U_ID",Integer.parseInt(U_ID));
					i.putExtra("A_ID",Integer.parseInt(A_ID));
					i.putExtra("auditViewType", true);
					i.putExtra("UserMode", "");
					i.putExtra("IsView", false);
					i.putExtra("IsOnline",IsOnline);
					startActivityForResult(i,0);
					finish();
			}
		});
	}
	
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// Stores the chosen date and rewrites both the button text and DbPDate through
		// updateDisplay.
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};
	private void updateDisplay() {
		// DatePicker months are 0-based, so 1 is added, and "00" pads to two digits. For example,
		// month index 2 and day 7 become 03 and 07, which gives the same yyyy-MM-dd form that
		// RefreshList parses.
		DecimalFormat mFormat = new DecimalFormat("00");
		btnDate.setText(new StringBuilder().append(mYear).append("-").append(mFormat.format(mMonth+1)).append("-").append(mFormat.format(mDay)));
		DbPDate=btnDate.getText().toString();
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			// The picker opens at the date parsed in RefreshList. Any other id yields no dialog.
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		}
		return null;
	}
	public void FILL_DATA()
	{
		// templist and deptlist are cleared and refilled with the rows for this user and admin.
		templist.clear();
			List<TempGetSet> tData=dbAdapters.selectAllTemp(U_ID, A_ID);
			for (int i = 0; i < tData .size(); i++) {
				templist.add(tData .get(i));
				}
			tempAdapter=new TemplateAdapter(EditCreateAuditView.this, R.layout.list_item, templist);
			
			deptlist.clear();
			List<DeptGetSet> dData=dbAdapters.selectAllDept(U_ID, A_ID);
			for (int i = 0; i < dData .size(); i++) {
				deptlist.add(dData .get(i));
				}
			deptAdapter=new DepartmentAdapter(EditCreateAuditView.this, R.layout.list_item, deptlist);
			
			  // Questionnaires are filtered by language as well as by the user and admin ids.
			  List<Questionair> qData=dbAdapters.fillspiner(U_ID, A_ID,LangID);
				for (int i = 0; i < qData .size(); i++) {
					quelist.add(qData .get(i));
					}
				questionnireadapter=new QuestionnireAdapter(EditCreateAuditView.this, R.layout.list_item, quelist);
			
			System.out.println(""+"TempList "+templist);
			System.out.println(""+"DeptList "+deptlist);
      dbAdapters.close();
	}
	
	/**
	 * Shows each questionnaire's title in a list_item row. A ViewHolder kept in the view's tag
	 * lets recycled rows skip the findViewById lookup.
	 */
	public class QuestionnireAdapter extends ArrayAdapter<Questionair> {
		private int resource;
		private ViewHolder myHolder;
		private LayoutInflater layoutInflater;
		public QuestionnireAdapter(Context context, int layoutResource,
				List<Questionair> objects) {
			super(context, layoutResource, objects);
			resource = layoutResource;
			layoutInflater = LayoutInflater.from(context);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// A new row is inflated and its TextView is looked up once. Recycled rows get the
			// holder back from the tag instead.
			if (convertView == null) {
				view = layoutInflater.inflate(this.resource, parent, false);
				myHolder = new ViewHolder();
				try {
					myHolder.deptName = (TextView) view.findViewById(R.id.tvListItem);
					} catch (Exception e) {
						e.printStackTrace();
					}
				view.setTag(myHolder);
			} else {
				view = convertView;
				myHolder = (ViewHolder) view.getTag();
			}
			myHolder.deptName.setText(getItem(position).getTitle().toString());
			return view;
		}
		public class ViewHolder {
			private TextView deptName;
			}
		}
	
	public void RefreshList()
	{
		dbAdapters.openDataBase();
		mylist.clear();
		dbAdapters.openDataBase();
		// Loads this project's rows for the current user. The database is closed again once they
		// are copied into mylist.
		List<CreateAuditGetSet> gData=dbAdapters.selectCreatAudit_ByPrjID(U_ID, PrjID);
		for (int i = 0; i < gData .size(); i++) {
			mylist.add(gData .get(i));
			}
		
		dbAdapters.close();

		// Only the first row is read, so the query must return at least one row for PrjID. If the
		// list is empty, get(0) throws.
		DbTempId=mylist.get(0).getTempID();
		btnTemplate.setText(mylist.get(0).getTempName());
		
		DbDeptId=mylist.get(0).getDeptID();
		btnDepartment.setText(mylist.get(0).getDeptName());
		
		DbPDate=mylist.get(0).getPDate();
		btnDate.setText(mylist.get(0).getPDate());
		System.out.println("Dbpdate is :"+DbPDate);
		// stored date is in yyyy-MM-dd form
		mYear=Integer.parseInt(DbPDate.substring(0, 4));
		// The substrings take characters 0-3, 5-6 and 8-9. The month is reduced by 1 for the
		// 0-based DatePicker, so a stored month of 03 gives mMonth 2.
		mMonth=Integer.parseInt(DbPDate.substring(5, 7)) - 1;
		mDay=Integer.parseInt(DbPDate.substring(8, 10));
		System.out.println("Variables are set already ::"+mYear+" "+mMonth+" "+mDay);
		
        DbQid=mylist.get(0).getQID();
        System.out.println(""+"TItle is "+mylist.get(0).getTitle());
		btnQuestionnair.setText(mylist.get(0).getTitle());
		
		etAuditedBy.setText(mylist.get(0).getAuditedBy());
		
		tvACName.setText(mylist.get(0).getAuditorCName());
		tvCCName.setText(mylist.get(0).getClientCName());
		image_1=mylist.get(0).getAuditorCLogo();
		image_2=mylist.get(0).getClientCLogo();
		// Status and notes from the database replace the values from the intent, and Continue
		// forwards these.
		strPrjStatus=mylist.get(0).getStatus();
		strPrjNotes=mylist.get(0).getNotes();
		System.out.println("strPrjStatus"+mylist.get(0).getStatus());
		System.out.println("strPrjNotes"+mylist.get(0).getNotes());
		
		// A null stored logo shows the no-logo label. Any non-null value shows the selected label.
		if(image_1!=null)
			tvACLogo.setText(getResources().getString(R.string.logoselected));
	 else  tvACLogo.setText(getResources().getString(R.string.Nologo));
	 if(image_2!=null)
				tvCCLogo.setText(getResources().getString(R.string.logoselected));
	else  tvCCLogo.setText(getResources().getString(R.string.Nologo));
		
		System.out.println("Refreshlist is executed");	
	}
	
	/**
	 * This validates the form and, only when every check passes, updates the project row. Returns
	 * whether it did.
	 */
	public boolean SaveInfo()
	{
		// The checks run in order, and only the first failing one shows its alert. The template
		// button is checked for its placeholder text first, then the department button, then the
		// audited-by field for empty text.
		if(btnTemplate.getText().toString().equals(getResources().getString(R.string.SelectTemplate)))
		{
			strAlert=getResources().getString(R.string.plSelectTemplate);
			AlertCall();
		}
		else if(btnDepartment.getText().toString().equals(getResources().getString(R.string.SelectDepartment)))
		{
			strAlert=getResources().getString(R.string.plSelectDepartment);
			AlertCall();
		}
		else if(etAuditedBy.getText().toString().equals(""))
		{
			strAlert=getResources().getString(R.string.plinsertAuditedBy);
			AlertCall();
		}
		else 
		{
			dbAdapters.openDataBase();
			// Writes the ids loaded by RefreshList together with the current date and audited-by
			// text. The date may have been changed with the picker.
			dbAdapters.Update_Tbl_Project(DbTempId, DbDeptId, DbQid,DbPDate, etAuditedBy.getText().toString(), PrjID);
			dbAdapters.close();
			return true;
		}
		return false;
	}
	
	public void AlertCall()
	{
		// Shows whatever strAlert holds, so callers must set it first. The single Yes button only
		// dismisses the alert.
		AlertDialog.Builder builder = new AlertDialog.Builder(EditCreateAuditView.this);
		builder.setMessage(strAlert).setCancelable(false).setNegativeButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.setTitle("5s Audit");
		alert.show();
	}

}
