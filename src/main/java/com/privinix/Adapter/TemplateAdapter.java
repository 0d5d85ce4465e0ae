/*
 * Fills a list with one row per TempGetSet, putting its template name into the row's tvListItem
 * text view. New rows are inflated from the layout resource passed to the constructor and get a
 * ViewHolder as their tag. Recycled rows reuse that holder instead of searching their views again.
 */
package com.privinix.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privinix.GetSet.TempGetSet;
import com.privinix.R;

import java.util.List;

/**
 * This is the template Adapter, which is use to set list of template
 */
public class TemplateAdapter extends ArrayAdapter<TempGetSet> {
    private int resource;
    private LayoutInflater layoutInflater;
    private ViewHolder myHolder;

    public TemplateAdapter(Context context, int resource, List<TempGetSet> objects) {
        super(context, resource, objects);
        this.resource = resource;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(resource, parent, false);
            myHolder = new ViewHolder();
            try {
                myHolder.tempName = (TextView) convertView.findViewById(R.id.tvListItem);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            convertView.setTag(myHolder);
        } else {
            myHolder = (ViewHolder) convertView.getTag();
        }
        // toString is called on the name, so a null template name throws NullPointerException
        // while the row is bound.
        myHolder.tempName.setText(getItem(position).getTempName().toString());

        return convertView;
    }

    /**
     * Holds the row's single text view between binds.
     */
    public class ViewHolder {
        private TextView tempName;
    }
}
