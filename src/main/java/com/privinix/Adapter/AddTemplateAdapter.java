/*
 * Binds a list of TempGetSet records to RecyclerView rows built from template_list_item, showing a
 * template name, a company name and a logo fetched from a URL. Edit and delete taps on a row are
 * passed back to the owning AddTemplateActivity, which gets the record itself for editing and only
 * its template ID for deletion. updateList swaps the whole backing list and redraws every row, so
 * the activity replaces the data rather than editing it in place.
 */
package com.privinix.Adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinix.AddSetUp.AddTemplateActivity;
import com.privinix.GetSet.TempGetSet;
import com.privinix.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;


public class AddTemplateAdapter extends RecyclerView.Adapter<AddTemplateAdapter.MyViewHolder> {

    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount; it is stored
     * as given, so a caller's later changes to it show only after a notify call.
     */
    private List<TempGetSet> TempRecords;
    /**
     * Owning activity that receives the edit and delete callbacks.
     */
    private AddTemplateActivity contexts;
    public AddTemplateAdapter(List<TempGetSet> tempRecords,AddTemplateActivity context) {
        this.TempRecords = tempRecords;
        this.contexts = context;
    }

    /**
     * Replaces the list wholesale and redraws every row, since no per-item change is known; the
     * list must not be null, because getItemCount calls size() on it.
     */
    public void updateList(List<TempGetSet> list){
        TempRecords = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row so that binding can reuse them without
     * repeated findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTempName,tvcompname;
        private ImageView imgtemp;
        private ImageView imgedit,imgDelete;

        public MyViewHolder(View view) {
            super(view);

            tvTempName = (TextView) view.findViewById(R.id.tvTempName);
            tvcompname = (TextView) view.findViewById(R.id.tvcompname);
            imgtemp = (ImageView) view.findViewById(R.id.imgtemp);
            imgedit = (ImageView) view.findViewById(R.id.imgedit);
            imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Declared final so that the click listeners and the logo thread below can capture this
        // row's record.
        final TempGetSet tempGetSet = TempRecords.get(position);

        // A literal "null" text, in any case, counts as missing and leaves the view empty.
        if(!TextUtils.isEmpty(tempGetSet.getTempName()) && !tempGetSet.getTempName().equalsIgnoreCase("null")) {
            holder.tvTempName.setText(tempGetSet.getTempName());
        } else {
            holder.tvTempName.setText("");
        }

        // The company name follows the same empty-or-"null" rule as the template name.
        if(!TextUtils.isEmpty(tempGetSet.getAuditCName()) && !tempGetSet.getAuditCName().equalsIgnoreCase("null")) {
            holder.tvcompname.setText(tempGetSet.getAuditCName());
        } else {
            holder.tvcompname.setText("");
        }

        // An empty or null logo URL skips loading entirely, so imgtemp keeps whatever bitmap the
        // row already showed.
        if(!TextUtils.isEmpty(tempGetSet.getAuditorCLogo())) {
            // The logo is decoded from its URL on a worker thread, since Android refuses network
            // access on the main one, and shown from there. An IOException is only printed, and
            // the image stays as it was.
            new Thread(new Runnable() {
                public void run() {
                    try (InputStream logo = new URL(tempGetSet.getAuditorCLogo()).openConnection().getInputStream())
                    {
                        final Bitmap bitmap = BitmapFactory.decodeStream(logo);
                        // post runs the setter on the UI thread, because views may only be changed
                        // from there.
                        holder.imgtemp.post(new Runnable() {
                            public void run() {
                                holder.imgtemp.setImageBitmap(bitmap);
                            }
                        });
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        holder.imgedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activity gets the whole record, not just its ID.
                contexts.setEditTemplate(tempGetSet);

            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the template ID is passed; this adapter does not remove the row, so the
                // list changes only once the activity calls updateList.
                contexts.deleteTemplate(tempGetSet.getTempID());
            }
        });

    }

    @Override
    public int getItemCount() {
        return TempRecords.size();
    }
}
