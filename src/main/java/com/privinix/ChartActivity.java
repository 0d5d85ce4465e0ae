/*
 * Draws a bar chart of audit scores from the local database, filtered by a chosen template,
 * department and duration. onCreate opens the database, reads the user and admin ids, and calls
 * FILL_DATA to load both pick lists (each headed by an ALL entry) and close the database. Each
 * dialog pick sets a button's text or an id field and then calls validate_display.
 * validate_display reads those texts and ids, builds one bar per month, and asks getBarScore for
 * each bar, which reopens and closes the database on every call. reportFilter asks a web API for a
 * filtered report asynchronously and passes the last result row to reportFilterData, which places
 * the chart again.
 */
package com.privinix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privinix.Adapter.DepartmentAdapter;
import com.privinix.Adapter.TemplateAdapter;
import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.GetSet.DeptGetSet;
import com.privinix.GetSet.TempGetSet;
import com.privinix.InterFace.ApiClient;
import com.privinix.InterFace.ApiInterface;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartActivity extends Activity {
/**
 * Created once in onCreate and reused; validate_display and reportFilterData detach this same
 * instance and attach it again each time they show it.
 */
Chart mChart;
RelativeLayout main;
private DatabaseHelper dbAdapters;
Button btnTemps,btnDepts,btnOwn,btnClient,btnDuration;
/**
 * After FILL_DATA, index 0 of templist and deptlist holds the ALL entry with id 0. The pick
 * dialogs use adapters built over these same lists, so a dialog's item index is also the list
 * index.
 */
private ArrayList<TempGetSet> templist = new ArrayList<TempGetSet>();
private ArrayList<DeptGetSet> deptlist = new ArrayList<DeptGetSet>();
private ArrayList<CreateAuditGetSet> mylist=new ArrayList<CreateAuditGetSet>();
private AuthTblGetSet auth;
private TemplateAdapter tempAdapter;
private DepartmentAdapter deptAdapter;
TextView Duration,AltTxt;
/**
 * An id of 0 means ALL. validate_display passes these ids to getBarScore, and reportFilter sends 0
 * as an empty string.
 */
public int strDeptID,strTempsID;
/**
 * These stay null if reading the auth row fails, and they are passed as null to every later query.
 */
String U_ID,A_ID;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart);
		main=(RelativeLayout) findViewById(R.id.main);
		btnTemps=(Button) findViewById(R.id.btnSelectTemp);
		btnDepts=(Button) findViewById(R.id.btnSelectDept);
		btnDuration=(Button) findViewById(R.id.btnSelectDuration);
		Duration=(TextView) findViewById(R.id.durationlbl);
		AltTxt=(TextView) findViewById(R.id.alttxt);
		// Start both ids at 0 (ALL) until the user picks something in a dialog.
		strTempsID=0;
		strDeptID=0;
		dbAdapters = DatabaseHelper.getDBAdapterInstance(ChartActivity.this);
		 try {
	          dbAdapters.createDataBase();
	         } catch (IOException e1) {
	         e1.printStackTrace();
	         }
		 // The database must be open before selectAuthTblData and FILL_DATA run. FILL_DATA closes
		 // it when it finishes.
		 dbAdapters.openDataBase();
		 try {
			 // fetch auth data
			 auth=dbAdapters.selectAuthTblData();
			 // If the auth row is missing and this throws, the catch below only prints a message,
			 // so onCreate carries on with null ids.
			 U_ID=auth.getUser_ID();
			 A_ID=auth.getAdmin_ID();
			} catch (Exception e) {
			System.out.println("Auth data not found");
			}
		// Runs after the ids are read, because the template and department queries are filtered by
		// U_ID and A_ID.
		FILL_DATA();
	    // The chart exists before any click handler can call validate_display, which adds it to or
	    // removes it from main.
	    mChart = new Chart(this);
  btnTemps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(deptlist.size()==0)
				{
					AlertDialog.Builder builder1 = new AlertDialog.Builder(ChartActivity.this);
			        builder1.setMessage(getResources().getString(R.string.plsyncTemplate))
			               .setCancelable(false)
			               .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
			                   public void onClick(DialogInterface dialog, int id) {
			                	   dialog.cancel();
			                   }
			               });
			        AlertDialog alert11 = builder1.create();
			        alert11.setTitle(getString(R.string.fivesaudit));
		        	alert11.show();
				}
				else
				{
					AlertDialog.Builder builder1 = new AlertDialog.Builder(ChartActivity.this);
					builder1.setTitle(getResources().getString(R.string.SelectTemplate));
					builder1.setAdapter(tempAdapter, new DialogInterface.OnClickListener() 
						{
		                public void onClick(DialogInterface dialog, int whichItem) {
		            		// whichItem indexes templist directly. Picking index 0 (ALL) sets the
		            		// id to 0, and validate_display then shows the prompt text instead of
		            		// a chart.
		            		strTempsID=templist.get(whichItem).getTempID();
			                	btnTemps.setText(templist.get(whichItem).getTempName().toString());
			                	// validate_display reads the button texts, so each text has to be
			                	// set before this call.
			                	validate_display();
		                }
					}).show();
			  }		
			}
		});
  btnDepts.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(deptlist.size()==0)
			{
				AlertDialog.Builder builder1 = new AlertDialog.Builder(ChartActivity.this);
		        builder1.setMessage(getResources().getString(R.string.plsyncDepartment))
		                .setCancelable(false)
		                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int id) {
		                   	 dialog.cancel();
		                    }
		                });
		         AlertDialog alert11 = builder1.create();
		         alert11.setTitle(getString(R.string.fivesaudit));
		         alert11.show();
			   }
			   else
			   {
				   AlertDialog.Builder builder1 = new AlertDialog.Builder(ChartActivity.this);
				   builder1.setTitle(getResources().getString(R.string.SelectDepartment));
				   builder1.setAdapter(deptAdapter, new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int whichItem) 
				       {
				                strDeptID=deptlist.get(whichItem).getDeptID();
				                btnDepts.setText(deptlist.get(whichItem).getDeptName().toString());
				                // Same order as the template pick: set the id and the text first,
				                // then redraw.
				                validate_display();
				                }
				            }).show();
          }
        }
      });
  btnDuration.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      	AlertDialog.Builder builder = new AlertDialog.Builder(ChartActivity.this);
      	builder.setTitle("Select Duration");
      	// The last item is the current year as plain digits. validate_display recognises it by
      	// comparing the button text with the year.
      	final String[] items = { getString(R.string.Last1week), getString(R.string.Last2weeks),getString(R.string.Last3weeks),
      			getString(R.string.Last4weeks),getString(R.string.Last1month),getString(R.string.Last2month),getString(R.string.Last3month),
      			getString(R.string.Last4month),getString(R.string.Last5month),getString(R.string.Last6months),getString(R.string.Last1year),
      			Calendar.getInstance().get(Calendar.YEAR)+""};
      	builder.setItems(items, new DialogInterface.OnClickListener() {
  			public void onClick(DialogInterface dialog, int item) {
  				btnDuration.setText(items[item]+"");
  				System.out.println("duration txt is set to :::"+items[item]);
  				validate_display();
  			}
  		}).show();
      }
  });
	}
	/**
	 * Rebuilds both lists from the database with ALL at index 0 and wraps them in new adapters. It
	 * closes the database at the end, so any later query has to reopen it.
	 */
	public void FILL_DATA(){		
		templist.clear();
	      final List<TempGetSet> arrayList = new ArrayList<TempGetSet>();
	      TempGetSet nameSort = new TempGetSet();
	      nameSort.setTempID(0);
	      nameSort.setTempName(getResources().getString(R.string.ALL));
	      arrayList.add(nameSort);
	      templist.add(arrayList.get(0));
	       // Each row the query returns is added after the ALL entry, in the order the query gives
	       // them.
	       final List<TempGetSet> arrTemp = dbAdapters.selectAllTemp(U_ID, A_ID);
              	for(int i = 0; i < arrTemp.size(); i++)
				{
            	  	templist.add(arrTemp.get(i));		
				}
	       	tempAdapter = new TemplateAdapter(ChartActivity.this, R.layout.list_item, templist);
	        //end of template data
	        
	      	deptlist.clear();
	        final List<DeptGetSet> arrayList1 = new ArrayList<DeptGetSet>();
	        DeptGetSet nameSort1 = new DeptGetSet();
	      	nameSort1.setDeptID(0);
	      	nameSort1.setDeptName(getResources().getString(R.string.ALL));
	      	arrayList1.add(nameSort1);
	      	deptlist.add(arrayList1.get(0));
	      	final List<DeptGetSet> arrDept = dbAdapters.selectAllDept(U_ID, A_ID);
           	for(int i = 0; i < arrDept.size(); i++)
					{
           		deptlist.add(arrDept.get(i));		
					}
	      		deptAdapter = new DepartmentAdapter(ChartActivity.this, R.layout.list_item, deptlist);
       		System.out.println("TempList "+templist);
       		System.out.println("DeptList "+deptlist);
       		// Closes the database that onCreate opened. getBarScore opens it again for each of its
       		// own queries.
       		dbAdapters.close();
	}
	/**
	 * If either selection is ALL, shows a prompt and no chart. Otherwise it maps the duration text
	 * to a bar count, fetches one score per month, and shows the chart, or a no-record message
	 * when every score is 0.
	 */
	@SuppressLint("ResourceType") public void validate_display() {
		boolean hasScores = false;
		TextView textView=(TextView)findViewById(R.id.note);
		RelativeLayout.LayoutParams rlp2=(RelativeLayout.LayoutParams) textView.getLayoutParams();
		// The ALL check compares the displayed button text with the ALL string, not the stored
		// ids.
		if(getString(R.string.ALL).equals(btnTemps.getText().toString()) || getString(R.string.ALL).equals(btnDepts.getText().toString()))
		{
			main.removeView(mChart);
			AltTxt.setText(getString(R.string.plsstd));
			AltTxt.setVisibility(View.VISIBLE);
			Duration.setText("");
		}
		else
		{
			AltTxt.setVisibility(View.GONE);
		 	System.out.println("done");
			int month,year;
			Calendar calendar = Calendar.getInstance();
		    month = calendar.get(Calendar.MONTH);
		    year = calendar.get(Calendar.YEAR);
		    String type="";
		    // formatter pads month numbers to two digits (3 → "03"), and formatterX pads bar
		    // counts to three digits (3 → "003").
		    DecimalFormat formatter = new DecimalFormat("00");
		    DecimalFormat formatterX = new DecimalFormat("000");
			String[] months= {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
			// unit word of the chosen duration (e.g. "week" of "Last 1 week"); empty for the current-year option
			String durationUnit="";
			// Every duration label except the year option must have at least three space-separated
			// words, or the split index below is out of range.
			if(!btnDuration.getText().toString().equalsIgnoreCase(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))){
				durationUnit=btnDuration.getText().toString().split(" ")[2];
			}
			// startpos is the number of monthly bars to draw. A negative value selects the
			// whole-current-year branch further down.
			int startpos=0;
		if(btnDuration.getText().toString().equals(getString(R.string.Last1week))){
			System.out.println("1 week");
			startpos=1;
			type="weekday";
		}
		else if(btnDuration.getText().toString().equals(getString(R.string.Last2weeks))){
			System.out.println("2 week");
			startpos=2;
			type="weekday";
		}
		else if(btnDuration.getText().toString().equals(getString(R.string.Last3weeks))){
			System.out.println("3 week");
			startpos=3;
			type="weekday";
		}
		else if(btnDuration.getText().toString().equals(getString(R.string.Last4weeks))){
			System.out.println("4 week");
			startpos=4;
			type="weekday";
		
		}
		else if(btnDuration.getText().toString().equals(getString(R.string.Last1month))){
			System.out.println("1 months");
			startpos=1;
			type="months";
		}
		else if(btnDuration.getText().toString().equals(getString(R.string.Last2month))){
			System.out.println("2 months");
			startpos=2;
			type="months";
		}
		else if(btnDuration.getText().toString().equals(getString(R.string.Last3month))){
			System.out.println("3 months");
			startpos=3;
			type="months";
		}
		else if(btnDuration.getText().toString().equals(getString(R.string.Last4month))){
			System.out.println("4 months");
			startpos=4;
			type="months";
		}
		else if(btnDuration.getText().toString().equals(getString(R.string.Last5month))){
			System.out.println("5 months");
			startpos=5;
			type="months";
		}
		else if(btnDuration.getText().toString().equals(getString(R.string.Last6months))){
				System.out.println("6 months");
				startpos=6;
				type="months";
		}
		else if(btnDuration.getText().toString().equals(getString(R.string.Last1year))){
			System.out.println("1 year");
			startpos=12;
			type="months";
		}
		else if(btnDuration.getText().toString().equals(getString(R.string.Last2years))){
			System.out.println("2 year");
			// Negative values, like -1 in the fallback below, all go to the branch that draws
			// twelve months.
			startpos=-2;//last two years
			type="months";
		}
		else if(btnDuration.getText().toString().equals(getString(R.string.Last3years))){
			System.out.println("3 year");
			startpos=-3;//last three years
			type="months";
		}
		else 
		{
			// Reached for the current-year item and for any text that matches none of the labels
			// above.
			System.out.println("2012");
			startpos=-1;//current year
			type="months";
		}
		String[] arrXlabel;
		String[] arrXlinelabel;
		int[] arrYlabel;
		// The bars are filled from the last slot backwards, so the oldest month ends up at index
		// 0.
		if(startpos>=0){
				arrXlabel=new String[startpos];
				arrXlinelabel=new String[startpos];
				arrYlabel=new int[startpos];
				// one bar per month, counted back from the current month
				for(int i=0;i<startpos;i++)
				{
					
					// If the step goes back past January, the month wraps into the previous year.
					// Example: month=1 (Feb), startpos=3 gives i=2, month-i=-1, so
					// months[11]="Dec", m_co=-1+12+1=12, and the label is "(year-1)-12" in slot 0.
					if((month-i)<0){
						arrXlabel[startpos-1-i]=months[12-Math.abs(month-i)];
						int m_co=(month-i)+12;
						m_co++;
						arrXlinelabel[startpos-1-i]=(year-1)+"-"+formatter.format(m_co);
						if(durationUnit.equalsIgnoreCase("week")){
							// For a "week" unit the duration key is built type first ("weekday
							// 002"). Otherwise the count comes first ("003 months").
							arrYlabel[startpos-1-i]=getBarScore(strTempsID, strDeptID, type+" "+formatterX.format(startpos), arrXlinelabel[startpos-1-i]);
						}
						else
							arrYlabel[startpos-1-i]=getBarScore(strTempsID, strDeptID,formatterX.format(startpos)+" "+type , arrXlinelabel[startpos-1-i]);
						
					}
					else{
						arrXlabel[startpos-1-i]=months[month-i];
						int m_co=(month-i);
						m_co++;
						arrXlinelabel[startpos-1-i]=year+"-"+formatter.format(m_co);
						if(durationUnit.equalsIgnoreCase("week")){
							arrYlabel[startpos-1-i]=getBarScore(strTempsID, strDeptID, type+" "+formatterX.format(startpos), arrXlinelabel[startpos-1-i]);
						}
						else
							arrYlabel[startpos-1-i]=getBarScore(strTempsID, strDeptID,formatterX.format(startpos)+" "+type , arrXlinelabel[startpos-1-i]);
						
				}
			}
		}
		else {
			// all twelve months of the current year
			arrXlabel=months;
			arrXlinelabel=new String[12];
			arrYlabel=new int[12];
			for(int i=0;i<12;i++)
			{
				// The line labels run from "year-01" to "year-12", and every bar uses the key "012
				// months" unless the unit is "week".
				arrXlinelabel[i]=year+"-"+formatter.format((i+1));
				if(durationUnit.equalsIgnoreCase("week")){
				arrYlabel[i]=getBarScore(strTempsID, strDeptID,type+" "+formatterX.format(12) , arrXlinelabel[i]);
			}
			else
				arrYlabel[i]=getBarScore(strTempsID, strDeptID, formatterX.format(12)+" "+type, arrXlinelabel[i]);
				
			
			}
			// startpos is set to 12 so the score scan below covers all twelve bars.
			startpos=12;
		}
		System.out.println("size is ::"+arrXlinelabel.length);
		// The chart is shown only if at least one bar has a non-zero score.
		for(int i=0;i<startpos;i++){
			if(arrYlabel[i]!=0)
				hasScores=true;
		}
		if(hasScores){
			if(!durationUnit.equalsIgnoreCase("week")){
			// A "year" unit shows only years, such as "2023 - 2024". Other units other than "week"
			// show month and year at both ends, such as "Dec 2023 - Feb 2024". For "week" the
			// Duration text is left as it was.
			if(durationUnit.equalsIgnoreCase("year")){
				Duration.setText(arrXlinelabel[0].substring(0, 4)+" - "+arrXlinelabel[arrXlinelabel.length-1].substring(0, 4));
			}else
				Duration.setText(arrXlabel[0]+" "+arrXlinelabel[0].substring(0, 4)+" - "+arrXlabel[arrXlabel.length-1]+" "+arrXlinelabel[arrXlinelabel.length-1].substring(0, 4));
			}
			// A view that already has a parent cannot be added again, so the chart is removed
			// before it is added back.
			main.removeView(mChart);
		 	mChart.setData(arrYlabel, arrXlabel,durationUnit);
			 // The fixed id 1 lets the note's BELOW rule point at the chart. It is also why the
			 // method suppresses the ResourceType lint check.
			 mChart.setId(1);
			 RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			 rlp3.addRule(RelativeLayout.BELOW, R.id.durationlbl);
			 main.addView(mChart, rlp3);
             // rlp2 is the note's own LayoutParams object, changed in place, so the note sits
             // below the chart and at the bottom of the parent.
             rlp2.addRule(RelativeLayout.BELOW, mChart.getId());
             rlp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			 System.out.println("Size of chart is ::"+mChart.getHeight());
		}
		else{
			// Every score is 0, so the chart is removed and the no-record text is shown instead.
			main.removeView(mChart);
			AltTxt.setText(getString(R.string.norecord));
			AltTxt.setVisibility(View.VISIBLE);
			Duration.setText("");
		}
		}

	}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	getMenuInflater().inflate(R.menu.activity_chart, menu);
	return true;
}
	/**
	 * Opens the database, runs one score query for a single bar, and closes it again. A twelve-bar
	 * chart therefore opens and closes the database twelve times.
	 */
	public int getBarScore(int id,int did,String duration,String ArrLineLabel) {
		dbAdapters.openDataBase();
		int bscore =dbAdapters.selectBarScore(id,did,duration,ArrLineLabel, U_ID);
		dbAdapters.close();
	    return bscore;
	}
	/**
	 * Maps the duration text to a period flag and requests the filtered report. The response
	 * arrives in the callback, not as a return value.
	 */
	private void reportFilter() {
		String Period_flag=null;
		// These compare against fixed English strings, not string resources. Text that matches
		// none of them leaves Period_flag null, and null is sent as it is.
		if (btnDuration.getText().toString().equals("Last 1 week")) {

			Period_flag = "1 week";

		} else if (btnDuration.getText().toString().equals("Last 2 week")) {

			Period_flag = "2 week";

		} else if (btnDuration.getText().toString().equals("Last 3 week")) {

			Period_flag = "3 week";

		} else if (btnDuration.getText().toString().equals("Last 4 week")) {

			Period_flag = "4 week";

		} else if (btnDuration.getText().toString().equals("Last 1 month")) 
		{
			Period_flag = "1 month";

		}
		else if (btnDuration.getText().toString().equals("Last 2 month")) 
		{
			Period_flag = "2 month";

		}
		else if (btnDuration.getText().toString().equals("Last 3 month")) 
		{
			Period_flag = "3 month";

		}
		else if (btnDuration.getText().toString().equals("Last 4 month")) 
		{
			Period_flag = "4 month";

		}
		else if (btnDuration.getText().toString().equals("Last 5 month")) 
		{
			Period_flag = "5 month";

		}
    	else if (btnDuration.getText().toString().equals("Last 6 month")) 
		{
			Period_flag = "6 month";

		}
    	else if (btnDuration.getText().toString().equals("Last 1 year")) 
		{
			Period_flag = "1 year";

		}
    	else if (btnDuration.getText().toString().equals("Last 2 year")) 
		{
			Period_flag = "2 year";

		}
    	else if (btnDuration.getText().toString().equals("Last 3 year")) 
		{
			Period_flag = "3 year";

		}

    	// An id of 0 (ALL) is sent as an empty string, so no filter is applied for that field.
    	String str_template = strTempsID==0?"":strTempsID+"";
    	String str_dept = strDeptID==0?"":strDeptID+"";
    	
    	ApiInterface apiService =ApiClient.getClient().create(ApiInterface.class);
		Call<JsonObject> responseBodyCall = apiService.getFilterReport(A_ID, U_ID, str_template,str_dept, Period_flag);
		// enqueue returns at once. On Android, Retrofit calls onResponse and onFailure on the main
		// thread, which lets reportFilterData update views.
		responseBodyCall.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				
				if (response.isSuccessful()) {
					JsonParser parser = new JsonParser();
					// The Gson body is turned back into text and parsed with org.json, so the
					// fields below can be read with getString.
					JsonObject o = parser.parse(response.body().toString()).getAsJsonObject();
					
					try {
						JSONObject jsonObject= new JSONObject(o.toString());
						
						// Only a status of "1" is read as success. Any other value logs the error
						// field.
						if(jsonObject.getString("status").equalsIgnoreCase("1"))
						{
							JSONArray jsonArray= jsonObject.getJSONArray("result");
							String pdate="",week="",year="",month="",ans="";
								// Each pass overwrites the same variables, so only the last row
								// reaches reportFilterData. An empty result passes five empty
								// strings.
								for(int i=0;i<jsonArray.length();i++)
								{
									JSONObject jsonObject2= jsonArray.getJSONObject(i);
									
									 pdate=jsonObject2.getString("pdate");
									 week=jsonObject2.getString("week");
									 year=jsonObject2.getString("year");
									 month=jsonObject2.getString("month");
									 ans=jsonObject2.getString("ans");
									
									
								}
								reportFilterData(pdate,week,month,year,ans);
							
						}else
						{
							Log.d("error", "error="+jsonObject.getString("error"));
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}

					Log.d("responsesLocation", "Responses=" + String.valueOf(response.body()));

				} else {

					Log.d("responses", "Responses=" + response.errorBody());
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				Log.d("failure", "Responses=" + t.getLocalizedMessage());
			}
		});
	}
	/**
	 * The caller passes (pdate, week, month, year, ans), so pdate here holds the month and
	 * assessmnet holds the year. The title is month and year on both sides of the dash, using the
	 * first four characters of the year.
	 */
	@SuppressLint("ResourceType") private void reportFilterData(String name, String week, String pdate, String assessmnet, String ans) {
		TextView textView=(TextView)findViewById(R.id.note);
		RelativeLayout.LayoutParams rlp2=(RelativeLayout.LayoutParams) textView.getLayoutParams();
		// setting title
		Duration.setText(pdate+" "+assessmnet.substring(0, 4)+" - "+pdate+" "+assessmnet.substring(0, 4));
			// setData is not called here, so the chart shows whatever data it last held.
			main.removeView(mChart);
	        mChart.setId(1);
	        RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp3.addRule(RelativeLayout.BELOW, R.id.durationlbl);
			main.addView(mChart, rlp3);
	        rlp2.addRule(RelativeLayout.BELOW, mChart.getId());
	        rlp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			System.out.println("Size of chart is ::"+mChart.getHeight());
		
	}}
