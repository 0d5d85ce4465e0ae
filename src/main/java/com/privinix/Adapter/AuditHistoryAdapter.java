/*
 * Fills each row of the stored audit history in AuditHistoryView from a CreateAuditGetSet, showing
 * template, department, title and date. The PDF icon hands the record to the activity's setPdf
 * together with the value 2. The delete icon, after confirmation, removes the record's rows from
 * two tables through the activity's dbAdapters and then calls RefreshList, so the list is rebuilt
 * by the activity rather than edited here.
 */
package com.privinix.Adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinix.AuditHistory.AuditHistoryView;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.R;

import java.util.List;

public class AuditHistoryAdapter extends ArrayAdapter<CreateAuditGetSet> {

	/*
		All Global Declaration
	 */

    int strId_delete;
	private LayoutInflater layoutInflater;
	private ViewHolder myHolder;
	private int resource;

	AuditHistoryView context;
	String U_ID,A_ID;


	/*
		Ui Declaraion
	 */

	public class ViewHolder {

		private TextView tempname;
		private TextView deptname;
		private TextView date;
		private TextView auditType;
		private TextView title;
		private ImageView imgDelete,imgPdf;
	}

	/*Constructor to pass values*/

	public AuditHistoryAdapter(AuditHistoryView context, int resource, List<CreateAuditGetSet> items
			,String U_ID,String A_ID) {
		super(context, resource, items);
		this.resource = resource;
		this.context = context;
		this.U_ID = U_ID;
		this.A_ID = A_ID;
		layoutInflater = LayoutInflater.from(context);
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Same recycling scheme as the archive list: views are inflated and looked up once, kept
		// in a holder stored as the tag, and the holder is read back for recycled rows.
		if (convertView == null) {
			convertView = layoutInflater.inflate(resource, parent, false);
			myHolder = new ViewHolder();
			/*
				UI Initialization Area
			 */
			try {
				myHolder.tempname = (TextView) convertView.findViewById(R.id.tvTempName);
				myHolder.deptname = (TextView) convertView.findViewById(R.id.tvDept_Data);
				myHolder.date = (TextView) convertView.findViewById(R.id.tvDate_Data);
				myHolder.title = (TextView) convertView.findViewById(R.id.tvACName);
				myHolder.imgDelete = (ImageView) convertView.findViewById(R.id.imgDelete);
				myHolder.imgPdf = (ImageView) convertView.findViewById(R.id.imgPdf);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			convertView.setTag(myHolder);
		} else {
			myHolder = (ViewHolder) convertView.getTag();

		}

		// Each getter's result has toString called on it, so a null template name, department,
		// title or date throws NullPointerException during binding.
		myHolder.tempname.setText(getItem(position).getTempName().toString());
		myHolder.deptname.setText(getItem(position).getDeptName().toString());
		myHolder.title.setText(getItem(position).getTitle().toString());

		// Final copy captured by both listeners, so each acts on the record bound to this row at
		// this moment.
		final CreateAuditGetSet item = getItem(position);
		// The integer PID is kept in a field that every bind overwrites.
		strId_delete = item.getPID();

		myHolder.imgPdf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.setPdf(item,2);
			}
		});

		myHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The message comes from the message_delete string resource, and the dialog cannot
				// be cancelled with the back key.
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(context.getResources().getString(R.string.message_delete))
						.setCancelable(false)
						.setPositiveButton(context.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The database must be opened before the two deletes and closed
								// after them, and RefreshList runs last so that it runs once both
								// tables have been cleared.
								context.dbAdapters.openDataBase();
								context.dbAdapters.delete_AuditHistory_TblProject(item.getPID());
								// Both the project table and the project review table are cleared
								// for the same PID.
								context.dbAdapters.delete_AuditHistory_TblProjectReview(item.getPID());
								context.dbAdapters.close();
								context.RefreshList();
								dialog.dismiss();
							}
						})
						.setNegativeButton(context.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		// The date is set last, after both listeners are attached.
		myHolder.date.setText(getItem(position).getPDate().toString());

		return convertView;

	}

}
