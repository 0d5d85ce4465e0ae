/*
 * Turns saved audits into one delimited text file. generate opens the database and creates the
 * output file. Then, for each audit, it calls FILL_ARRAY_DATA and FILL_REVIEW_DATA to reload the
 * shared lists mylist and reviewlist, and appends that audit's rows to data. The whole text is
 * built in memory and written in one call at the end.
 */
package com.privinix.CreateAudit;

import android.content.Context;
import android.widget.Toast;

import com.privinix.DatabaseHelper;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.GetSet.QuestionnaireGetSet;
import com.privinix.GetSet.TblProjectReviewGetSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds one delimited text report covering every audit in list. Each call writes the file
 * Report_CSV plus extension in the app's external "Reports" folder, replacing any earlier copy.
 * When the file can't be written, generate says so and returns null.
 */
public class genReport
{
	 private  DatabaseHelper dbAdapters;
	/**
	 * Starts empty so the single-audit constructor can add to it; the list constructor replaces it
	 * with the caller's own list object.
	 */
	private List<CreateAuditGetSet> list =new ArrayList<CreateAuditGetSet>();
	Context context;
	private String data;
	/**
	 * reviewlist and mylist are cleared and refilled for each audit, so they hold only the current
	 * audit's rows.
	 */
	private ArrayList<TblProjectReviewGetSet> reviewlist = new ArrayList<TblProjectReviewGetSet>();
	private ArrayList<QuestionnaireGetSet> mylist = new ArrayList<QuestionnaireGetSet>();
	private String delim;
	private String ext;
	
	public genReport(Context context,List<CreateAuditGetSet> list,String delim)
	{
		data="";
		this.list=list;
		this.context=context;
		this.delim=delim;
	}
	
	public genReport(Context context,CreateAuditGetSet list,String delim)
	{
		data="";
		this.list.add(list);
		this.context=context;
		this.delim=delim;
	}

	public File generate()
	{
		// A failure in createDataBase is only printed; generation goes on to openDataBase.
		dbAdapters = DatabaseHelper.getDBAdapterInstance(context);
		try {
			dbAdapters.createDataBase();
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			}
			dbAdapters.openDataBase();
			
		if(delim.equals("|"))
		     ext=".csv";
		else if(delim.equals("\t"))
			ext=".csv";
		
		File d=new File(context.getExternalFilesDir("Reports"), "Report_CSV"+ext);
		FileOutputStream fos=null;
		try {
			fos = new FileOutputStream(d);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context, "The report could not be written", Toast.LENGTH_LONG).show();
			return null;
		}

		// With an empty list nothing is appended, so an empty file is written and returned.
		data="";
		for (int i = 0; i < list.size(); i++) 
		{	
			 FILL_ARRAY_DATA(list.get(i).getQID(),""+list.get(i).getUID(),""+list.get(i).getSuperAdminID());
			 FILL_REVIEW_DATA(list.get(i).getPID());
			 
			data+="NO"+delim+"CHECK-ITEM"+delim+"DESCRIPTION"+delim+"SCORE"+"\n";
			  data+="Audit"+"\n";
			// Rows pair entries by position: row j reads mylist and reviewlist at index j-1, so
			// mylist needs at least reviewlist.size() entries. With delim "|" a row reads
			// 1|"item"|"desc"|3.
			for(int j=1;j<=reviewlist.size();j++)
			{
				data+=""+j+delim+"\"" +mylist.get(j-1).getCheckItem()+"\""+delim+"\""+mylist.get(j-1).getDescription()+"\""+delim+""+reviewlist.get(j-1).getAnswer()+"\n";
			}
			data+="Notes:"+delim+"\""+list.get(i).getNotes()+"\""+delim+"Audited By"+delim+list.get(i).getAuditedBy()+"\n";
		}
		
		// finally closes the stream after both a successful write, which returns d, and a failed
		// one.
		try {
			fos.write(data.getBytes());
			return d;
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(context, "The report could not be written", Toast.LENGTH_LONG).show();
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
		return null;
	}
	
	
	/**
	 * Opens the database itself and closes it when done, as FILL_ARRAY_DATA does.
	 */
	public void FILL_REVIEW_DATA(int PID) {
			reviewlist.clear();
			dbAdapters.openDataBase();
			List<TblProjectReviewGetSet> getWeb_data = dbAdapters.selectTblPrjReview(PID);
			for (int i = 0; i < getWeb_data.size(); i++) 
			{
				reviewlist.add(getWeb_data.get(i));
			}

			System.out.println("size is   ::: Review list" + reviewlist.size());
			dbAdapters.close();
		}
	
	
	public void FILL_ARRAY_DATA(int QId,String UID,String SuperAdminID)
	{
		mylist.clear();
		dbAdapters.openDataBase();
		List<QuestionnaireGetSet> getWeb_data = dbAdapters.selectAllQuestionAnswer(QId,UID,SuperAdminID);
		for (int i = 0; i < getWeb_data.size(); i++) 
		{
			mylist.add(getWeb_data.get(i));
		}

		System.out.println("size is :" + mylist.size());
		dbAdapters.close();
	}
}
