/*
 * Fills each row of an archive list in AuditHistoryView from an ArchiveListResultItem, showing
 * template, department, title and date. Tapping the PDF icon asks the server through
 * ApiInterface.viewPdf for that record's PDF and, when the reply's status is "1", opens
 * Pdf_Web_View_Activity on the returned pdf_url. Tapping the delete icon asks for confirmation and
 * then hands the record's pid to the activity's deleteArchive. A_ID from the constructor is sent
 * with the PDF request.
 */
package com.privinix.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privinix.AuditHistory.AuditHistoryView;
import com.privinix.InterFace.ApiClient;
import com.privinix.InterFace.ApiInterface;
import com.privinix.Pdf_Web_View_Activity;
import com.privinix.R;
import com.privinix.Respose.ArchiveListResultItem;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArchiveListAdapter extends ArrayAdapter<ArchiveListResultItem> {

	/*
		All Global Declaration
	 */

    int strId_delete;
	private LayoutInflater layoutInflater;
	/**
	 * Set on each getView call to the holder of the row being bound.
	 */
	private ViewHolder myHolder;
	private int resource;
	private ProgressDialog dialog;

	AuditHistoryView context;
	private String U_ID,A_ID,audit_type;

    /*Constructor to pass values*/

    public ArchiveListAdapter(AuditHistoryView context, int resource, List<ArchiveListResultItem> items
    ,String U_ID,String A_ID) {
        super(context, resource, items);
        this.resource = resource;
        this.context = context;
        this.U_ID = U_ID;
        this.A_ID = A_ID;
        layoutInflater = LayoutInflater.from(context);
    }

	/*
		Ui Declaraion
	 */

	public class ViewHolder {

		private TextView tempname;
		private TextView deptname;
		private TextView date;
		private TextView auditType;
		private TextView title;
		private ImageView imgDelete,imgView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A null convertView means no recycled row is available, so a new one is inflated, its
		// views are looked up once, and the holder is stored as the view's tag; a recycled row
		// gets its holder back from that tag.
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
                myHolder.imgView = (ImageView) convertView.findViewById(R.id.imgPdf);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			convertView.setTag(myHolder);
		} else {
			myHolder = (ViewHolder) convertView.getTag();

		}

		myHolder.tempname.setText(getItem(position).getTempname());
		myHolder.deptname.setText(getItem(position).getDeptname());
		myHolder.title.setText(getItem(position).getTitle());

		// getPid must be decimal integer text, for example "42" gives 42; other text makes
		// parseInt throw NumberFormatException and stops this row from binding.
		strId_delete = Integer.parseInt(getItem(position).getPid());

        dialog = new ProgressDialog(context);
        dialog.setMessage("Loading");

		// Listeners are set again on every bind so a recycled row acts on its new position, which
		// the anonymous classes capture through the final parameter.
		myHolder.imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
				// The pid is sent as its original string, not the parsed int.
				Call<JsonObject> call = apiInterface.viewPdf(A_ID,getItem(position).getPid());
				// enqueue runs the request off the main thread and delivers the callbacks on it,
				// which is why starting an activity and showing a toast there is allowed.
				call.enqueue(new Callback<JsonObject>() {
					@Override
					public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
						if (response.isSuccessful()){
							try {
								Object json;
								JsonParser parser = new JsonParser();
								// The Gson body is turned back into text and parsed again as an
								// org.json JSONObject so getString can be used; a missing status
								// or pdf_url key throws JSONException, which lands in the catch
								// below and shows the toast.
								JsonObject jsonObject = parser.parse(response.body().toString()).getAsJsonObject();
								json = new JSONObject(jsonObject.toString());
								// Only a status of "1" opens the viewer; any other status does
								// nothing visible.
								if (((JSONObject) json).getString("status").equalsIgnoreCase("1")) {
                                        Intent intent =  new Intent(context, Pdf_Web_View_Activity.class);
                                        intent.putExtra("PdfUrl",((JSONObject) json).getString("pdf_url"));
                                        intent.putExtra("WebViewData",true);
                                        context.startActivity(intent);
                                }
							} catch (Exception e) {
								System.out.println("Exception in On post execute");
								e.printStackTrace();
								Toast.makeText(context, "Something Went Wrong Please Try Again Later!", Toast.LENGTH_SHORT).show();
							}
						}else {
							// A reply outside the 2xx range is only logged, with no message to the
							// user.
							Log.d("responses","Responses=" + response.errorBody());
						}
					}

					@Override
					public void onFailure(Call<JsonObject> call, Throwable t) {
						// Network or conversion failures are only logged.
						Log.d("failure","Responses=" + t.getLocalizedMessage());
					}
				});

			}
		});

		myHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				// setCancelable(false) stops the back key from closing the dialog, so the user
				// must pick one of the two buttons.
				builder.setMessage("Are you sure you want to delete?")
						.setCancelable(false)
						.setPositiveButton(context.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// A null pid skips the delete but still closes the dialog; the row
								// is not removed from this adapter here.
								if(getItem(position).getPid() != null) {
									context.deleteArchive(getItem(position).getPid());
								}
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
		myHolder.date.setText(getItem(position).getPdate());

		return convertView;

	}

}
