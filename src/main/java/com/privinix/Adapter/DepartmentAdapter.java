/*
 * Shows each DeptGetSet as its department name in the single tvListItem text view. It inflates a
 * view only when none is recycled and keeps the looked-up TextView in a holder stored as the
 * view's tag.
 */
package com.privinix.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privinix.GetSet.DeptGetSet;
import com.privinix.R;

import java.util.List;

public class DepartmentAdapter extends ArrayAdapter<DeptGetSet>
{
	private int resource;
	private LayoutInflater layoutInflater;
	private ViewHolder myHolder;

	public DepartmentAdapter(Context context, int resource, List<DeptGetSet> objects)
	{
		super(context, resource, objects);
		this.resource = resource;
		layoutInflater = LayoutInflater.from(context);

	}

	/**
	 * Both this list view and the drop-down use this binding only if the base class routes them
	 * here; only getView is overridden in this adapter.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		if (convertView == null)
		{
			convertView = layoutInflater.inflate(resource, parent, false);
			myHolder = new ViewHolder();

			try
			{
				myHolder.deptName = (TextView) convertView.findViewById(R.id.tvListItem);

			} catch (Exception e)
			{
				e.printStackTrace();
			}

			convertView.setTag(myHolder);

		} else
		{
			myHolder = (ViewHolder) convertView.getTag();
		}

		// toString() is called on the name, so a null department name throws here instead of
		// showing empty text.
		myHolder.deptName.setText(getItem(position).getDeptName().toString());

		return convertView;
	}

	public class ViewHolder
	{
		private TextView deptName;

	}

}
