/*
 * Renders each audit record in an ArrayList of AuditlistResultItem as a list row showing template
 * name, department, date, title and a progress icon, and wires the row's buttons and an options
 * dialog to actions. Viewing, editing, PDF and email actions are passed back to the owning
 * CreateAuditListing through getViewAudit and getPdf. Archiving is handled here: after a status
 * check and a confirmation dialog, a Retrofit call to moveToArchive is enqueued, and a status of
 * "1" leads to the activity's loadJson and notifyDataSetChanged. The A_ID and U_ID given to the
 * constructor go with every archive request, and a ProgressDialog kept in a field is shown while
 * that request runs. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.privinix.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privinix.CreateAudit.CreateAuditListing;
import com.privinix.InterFace.ApiClient;
import com.privinix.InterFace.ApiInterface;
import com.privinix.R;
import com.privinix.Respose.AuditlistResultItem;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This Class is use for get list of online data
 */
public class OnlineListAdapter extends ArrayAdapter<AuditlistResultItem> {
    /**
     * Layout resource id inflated for every new row; the same id is also given to the superclass.
     */
    private int resource;
    private LayoutInflater layoutInflater;
    /**
     * Holder of the row currently being bound. Each getView call reassigns it before use, either
     * to a new holder or to the one tagged on the recycled view.
     */
    private ViewHolder myHolder;
    /**
     * Owning screen, typed as CreateAuditListing rather than a plain Context so the listeners can
     * call its getViewAudit, getPdf and loadJson methods. It is also the Context for inflating,
     * toasts and dialogs.
     */
    private CreateAuditListing context;
    private String strNotes;
    private String strStatusis;
    /**
     * ProgressDialog shown during an archive request. A fresh one is assigned each time getView
     * inflates a new row, so the archive callbacks show and dismiss whichever instance was created
     * last rather than one tied to the clicked row.
     */
    ProgressDialog dialog;
    private int strId_delete;
    /**
     * Sent with every archive request: A_ID is the first argument of moveToArchive, U_ID the
     * second and the record's pid the third.
     */
    private String U_ID, A_ID;
    private String Branding="";
    private int pdf_status=0;
    private int sync_status=0;
    private boolean PAGE_END;
    private boolean FIRST_PAGE;
    /**
     * Keeps the list passed to the constructor, the same object that was handed to the superclass.
     */
    private ArrayList<AuditlistResultItem> resultItem;


 /**
  * Hands context, resource and list to ArrayAdapter. It keeps the activity for callbacks and the
  * two identifiers for archive requests, and builds one inflater from the activity so rows can be
  * inflated without looking it up on each call.
  */
 public OnlineListAdapter(CreateAuditListing context,int resource,ArrayList<AuditlistResultItem> resultitem,String strNotes,String strStatusis,String UID,String A_ID){
        super(context, resource, resultitem);

        this.resource = resource;
        this.context = context;
        this.strNotes=strNotes;
        this.strStatusis=strStatusis;
        this.U_ID=UID;
        this.A_ID=A_ID;
        layoutInflater = LayoutInflater.from(context);
        PAGE_END = true;
        FIRST_PAGE = true;
        resultItem = resultitem;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        // Only a null convertView gets a new inflation, a new holder and a new ProgressDialog. A
        // recycled row reuses the holder tagged on it.
        if (convertView == null)
        {
            convertView = layoutInflater.inflate(resource, parent, false);
            myHolder = new ViewHolder();
            // A view cast to the wrong type throws here; the exception is caught and printed, and
            // the holder fields not yet assigned stay null.
            try {
                myHolder.tempname = (TextView) convertView.findViewById(R.id.tvTemp_Data);
                myHolder.deptname = (TextView) convertView.findViewById(R.id.tvDept_Data);
                myHolder.date = (TextView) convertView.findViewById(R.id.tvDate_Data);
                myHolder.title = (TextView) convertView.findViewById(R.id.tvQues_title);



                myHolder.imgEdit=(ImageView) convertView.findViewById(R.id.imgEdit);
                myHolder.imgView=(ImageView) convertView.findViewById(R.id.imgView);
                myHolder.imgArchive=(ImageView) convertView.findViewById(R.id.imgArchive);
                myHolder.imgPdf=(ImageView) convertView.findViewById(R.id.imgPdf);
                myHolder.imgEmail=(ImageView) convertView.findViewById(R.id.imgEmail);
                myHolder.img_option = (ImageView)convertView.findViewById(R.id.img_option);
                myHolder.img_progress = (ImageView) convertView.findViewById(R.id.img_progress);

                // Built with the activity as Context and made non-cancelable, so a back press
                // can't close it while an archive request is pending. Only the request callbacks
                // dismiss it.
                dialog = new ProgressDialog(context);
                dialog.setMessage("Loading..");
                dialog.setCancelable(false);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The tag lets the else branch recover the view references without more findViewById
            // calls.
            convertView.setTag(myHolder);
        } else
        {
            myHolder = (ViewHolder) convertView.getTag();
        }

        // Keeps only the first ten characters of pdate, for example the date part of a longer
        // date-time string. A pdate shorter than ten characters throws
        // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        String strDate = getItem(position).getPdate().substring(0, 10);

        myHolder.tempname.setText(getItem(position).getTempname());
        myHolder.date.setText(strDate);
        myHolder.deptname.setText(getItem(position).getDeptname());
        myHolder.title.setText(getItem(position).getTitle());

        // A null or empty statusProgress hides the icon. "0" shows the done icon and "1" the
        // in-progress icon. Any other non-empty value makes the icon visible but keeps the image
        // it already had, which on a recycled row is the previous item's.
        if(!TextUtils.isEmpty(getItem(position).getStatusProgress()))
        {
            myHolder.img_progress.setVisibility(View.VISIBLE);
            if(getItem(position).getStatusProgress().equals("0"))
            {
                myHolder.img_progress.setImageResource(R.drawable.ic_online_progress_done);
            }
            else if(getItem(position).getStatusProgress().equals("1"))
            {
                myHolder.img_progress.setImageResource(R.drawable.ic_online_progress);
            }

        }
        else
        {
            myHolder.img_progress.setVisibility(View.GONE);
        }
        // Listeners are set on every bind, replacing the ones left from the row's previous item.
        // Each one reads getItem(position) when clicked, not when bound, so it acts on whatever
        // item sits at that position at click time. Viewing passes false to getViewAudit and
        // editing passes true.
        myHolder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                context.getViewAudit(getItem(position).getPid(), false);
            }
        });
        myHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 context.getViewAudit(getItem(position).getPid(),  true);
            }
        });

        // An empty statusProgress shows only an error toast. A value of "1" shows an informational
        // dialog with a single OK button and sends nothing. Any other value asks for confirmation,
        // and only the Yes button sends the request.
        myHolder.imgArchive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(getItem(position).getStatusProgress()))
                {
                    Toast.makeText(context , "Something Went Wrong Please Try Again Later!" , Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // audits still in progress can't be archived
                    if(!getItem(position).getStatusProgress().equals("1"))
                    {

                        // setCancelable(false) on the builder means the confirmation can be closed
                        // only through Yes or No.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(context.getText(R.string.Complet_info_message)).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int id) {

                                        dialogInterface.dismiss();

                                        // The progress dialog is shown before the request goes out
                                        // and is dismissed on every outcome; a failure also says
                                        // so.
                                        dialog.show();
                                        // A new Retrofit service is created from ApiClient's
                                        // client on each confirmation. enqueue runs the call off
                                        // the main thread, and Retrofit on Android delivers the
                                        // callbacks on the main thread, so dialogs and toasts can
                                        // be touched from them.
                                        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                                        Call<JsonObject> call = apiInterface.moveToArchive(A_ID, U_ID, getItem(position).getPid());
                                        call.enqueue(new Callback<JsonObject>() {
                                            @Override
                                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                                                // isSuccessful is true only for HTTP 2xx codes. Any
                                                // other code goes to the else branch, which logs the
                                                // error body and shows the generic toast.
                                                if (response.isSuccessful()) {

                                                    try {
                                                        JsonParser parser = new JsonParser();
                                                        // The Gson body is turned into text and parsed
                                                        // twice, first back into a Gson JsonObject and then
                                                        // into an org.json JSONObject, so that getString can
                                                        // read the status and error fields. A null body or a
                                                        // missing status key throws, and the catch below
                                                        // handles it.
                                                        JsonObject object1 = parser.parse(response.body().toString()).getAsJsonObject();
                                                        JSONObject object = new JSONObject(object1.toString());

                                                        // Success means a status string equal to "1",
                                                        // ignoring case. A body whose status is "0", for
                                                        // example, falls to the else branch, and the
                                                        // server's error string is shown.
                                                        if(object.getString("status").equalsIgnoreCase("1"))
                                                        {

                                                            dialog.dismiss();
                                                            Toast.makeText(context, context.getString(R.string.audit_move_to_archive), Toast.LENGTH_SHORT).show();

                                                            if (context != null) {
                                                                // The activity's loadJson is called first, and then
                                                                // the adapter is told its data changed so its rows
                                                                // are redrawn.
                                                                context.loadJson();
                                                                notifyDataSetChanged();
                                                            }
                                                        }
                                                        else
                                                        {
                                                            System.out.println("error" + response.message());
                                                            dialog.dismiss();
                                                            // getString throws if the response has no error key.
                                                            // The catch below handles that exception and shows
                                                            // the generic message instead.
                                                            Toast.makeText(context, object.getString("error"), Toast.LENGTH_SHORT).show();
                                                        }

                                                    } catch (Exception ex) {
                                                        System.out.println("Exception in On post execute");
                                                        ex.printStackTrace();
                                                        dialog.dismiss();
                                                        Toast.makeText(context, "Something Went Wrong Please Try Again Later!", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Log.d("responses", "Responses=" + response.errorBody());
                                                    dialog.dismiss();
                                                    Toast.makeText(context, "Something Went Wrong Please Try Again Later!", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                                dialog.dismiss();
                                                Log.d("failure", "Responses=" + t.getLocalizedMessage());
                                            }
                                        });
                                    }
                                })

                                .setNegativeButton(context.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                                    // The parameter named dialog here is the alert's own
                                    // DialogInterface, not the ProgressDialog field, so No closes
                                    // only the confirmation.
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        // For an audit still in progress, only an informational message is shown
                        // and no request is made.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(context.getText(R.string.In_progress_info_message)).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.dismiss();

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                }
            }
        });

        // The PDF button and the email button both call getPdf with the record's pid and qid. They
        // differ only in the boolean, which is true here and false for email.
        myHolder.imgPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                context.getPdf(getItem(position).getPid(), true,getItem(position).getQid());
            }
        });
        myHolder.imgEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                context.getPdf(getItem(position).getPid(), false,getItem(position).getQid());
            }
        });
        // A new options Dialog is built on each click, with no title bar and the
        // manage_audit_dialogbox layout. It offers the same edit, PDF, email and archive actions
        // as the row's buttons.
        myHolder.img_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Inside this listener, dialog means this options Dialog; the archive callbacks
                // below reach the ProgressDialog field as OnlineListAdapter.this.dialog.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.manage_audit_dialogbox);
                TextView title  = (TextView) dialog.findViewById(R.id.title);
                LinearLayout llEdit  = (LinearLayout)dialog.findViewById(R.id.lledit);
                ImageView closeImage = (ImageView)dialog.findViewById(R.id.close_image);
                LinearLayout llarchive = (LinearLayout)dialog.findViewById(R.id.llarchive);
                LinearLayout llpdf = (LinearLayout)dialog.findViewById(R.id.llpdf);
                LinearLayout llemail = (LinearLayout)dialog.findViewById(R.id.llemail);
                LinearLayout llreporFtial = (LinearLayout)dialog.findViewById(R.id.llreporttab);
                LinearLayout llreportpipe = (LinearLayout)dialog.findViewById(R.id.llreportpipe);
                title.setText(getItem(position).getTempname());
                // setAllCaps changes only how the template name is displayed, not the stored
                // string.
                title.setAllCaps(true);

                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // Each option hands its action to the activity and then closes the options dialog.
                llEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        context.getViewAudit(getItem(position).getPid(), true);
                        dialog.dismiss();
                    }
                });

                llpdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        context.getPdf(getItem(position).getPid(), true,getItem(position).getQid());
                        dialog.dismiss();
                    }
                });

                llarchive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Returning here skips the dismiss at the end of this listener, so the
                        // options dialog stays open after the error toast.
                        if(TextUtils.isEmpty(getItem(position).getStatusProgress()))
                        {
                            Toast.makeText(context , "Something Went Wrong Please Try Again Later!" , Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else
                        {
                            // audits still in progress can't be archived
                            if(!getItem(position).getStatusProgress().equals("1"))
                            {

                                // Runs the same confirmation, request and response handling as the
                                // row's archive button.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setMessage(context.getText(R.string.Complet_info_message)).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialogInterface, int id) {

                                                dialogInterface.dismiss();

                                                OnlineListAdapter.this.dialog.show();
                                                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                                                Call<JsonObject> call = apiInterface.moveToArchive(A_ID, U_ID, getItem(position).getPid());
                                                call.enqueue(new Callback<JsonObject>() {
                                                    @Override
                                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                                                        if (response.isSuccessful()) {

                                                            try {
                                                                JsonParser parser = new JsonParser();
                                                                JsonObject object1 = parser.parse(response.body().toString()).getAsJsonObject();
                                                                JSONObject object = new JSONObject(object1.toString());

                                                                // As with the row button, a status of "1", ignoring
                                                                // case, counts as archived.
                                                                if(object.getString("status").equalsIgnoreCase("1"))
                                                                {

                                                                    OnlineListAdapter.this.dialog.dismiss();

                                                                    Toast.makeText(context, context.getString(R.string.audit_move_to_archive), Toast.LENGTH_SHORT).show();

                                                                    if (context != null) {
                                                                        context.loadJson();
                                                                        notifyDataSetChanged();
                                                                    }
                                                                }
                                                                else
                                                                {
                                                                    System.out.println("error" + response.message());
                                                                    OnlineListAdapter.this.dialog.dismiss();
                                                                    Toast.makeText(context, object.getString("error"), Toast.LENGTH_SHORT).show();
                                                                }

                                                            } catch (Exception ex) {
                                                                System.out.println("Exception in On post execute");
                                                                ex.printStackTrace();
                                                                OnlineListAdapter.this.dialog.dismiss();
                                                                Toast.makeText(context, "Something Went Wrong Please Try Again Later!", Toast.LENGTH_SHORT).show();
                                                            }
                                                        } else {
                                                            Log.d("responses", "Responses=" + response.errorBody());
                                                            OnlineListAdapter.this.dialog.dismiss();
                                                            Toast.makeText(context, "Something Went Wrong Please Try Again Later!", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                                        OnlineListAdapter.this.dialog.dismiss();
                                                        Log.d("failure", "Responses=" + t.getLocalizedMessage());
                                                    }
                                                });
                                            }
                                        })

                                        .setNegativeButton(context.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setMessage(context.getText(R.string.In_progress_info_message)).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                dialog.dismiss();

                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }
                        // Runs after both the confirmation branch and the in-progress branch. It
                        // closes the options dialog while the newly shown alert stays on screen.
                        dialog.dismiss();
                    }
                });

                llemail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        context.getPdf(getItem(position).getPid(), false,getItem(position).getQid());
                        dialog.dismiss();
                    }
                });

                llreportpipe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                llreporFtial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // The dialog is shown only after all its listeners are attached.
                dialog.show();
            }
        });
        return convertView;
    }

    /**
     * Caches the four text views and seven image views of one row, so a recycled row can be
     * rebound without looking them up again.
     */
    public class ViewHolder {
        private TextView tempname, deptname, date , title;
        private ImageView img_progress;
        private ImageView imgEdit;
        private ImageView imgPdf;
        private ImageView imgEmail;
        private ImageView imgView;
        private ImageView imgArchive;
        private ImageView img_option;
    }
}
