/*
 * RecyclerView adapter for AddDepartmentActivity that lists departments with a running number, a
 * name, and edit and delete icons. Both icons call back into the activity with the row's
 * department ID, and the activity does the real work. updateList swaps in a new list and redraws
 * every row.
 */
package com.privinix.Adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinix.AddSetUp.AddDepartmentActivity;
import com.privinix.GetSet.DeptGetSet;
import com.privinix.R;

import java.util.List;

public class DepartmentListingAdapter extends RecyclerView.Adapter<DepartmentListingAdapter.MyViewHolder>
{

	private List<DeptGetSet> deptGetSetList;
	private AddDepartmentActivity contexts;

	public DepartmentListingAdapter(List<DeptGetSet> deptGetSetList, AddDepartmentActivity contexts)
	{
		this.deptGetSetList = deptGetSetList;
		this.contexts = contexts;
	}


	/**
	 * The given list is stored by reference and every row is rebound; later changes to that list
	 * appear only after another notify call.
	 */
	public void updateList(List<DeptGetSet> list)
	{
		this.deptGetSetList = list;
		notifyDataSetChanged();
	}


	public class MyViewHolder extends RecyclerView.ViewHolder
	{
		private TextView tvcount, tvLocName;
		private ImageView imgedit, imgDelete;
		public MyViewHolder(View view)
		{
			super(view);
			tvcount = (TextView) view.findViewById(R.id.tvcount);

			tvLocName = (TextView) view.findViewById(R.id.tvLocName);

			imgedit = (ImageView) view.findViewById(R.id.imgedit);
		    imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.department_list_item, parent, false);
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position)
	{
		final DeptGetSet deptGetSet = deptGetSetList.get(position);

		// Names that are empty or the literal text "null" (any case) leave the row's name empty.
		if(!TextUtils.isEmpty(deptGetSet.getDeptName()) && !deptGetSet.getDeptName().equalsIgnoreCase("null"))
		{
			holder.tvLocName.setText(deptGetSet.getDeptName());
		}
		else
		{
			holder.tvLocName.setText("");
		}

		// String.valueOf never returns an empty string, so this test reduces to ID != 0. For
		// example, position 0 with ID 5 shows "1"; a row with ID 0 leaves tvcount as it was.
		if(!TextUtils.isEmpty(String.valueOf(deptGetSet.getDeptID())) && deptGetSet.getDeptID()!=0)
		{
			holder.tvcount.setText(String.valueOf(position+1));
		}

		holder.imgedit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The true flag and the current name are passed with the ID, so the activity can
				// open its form in edit mode filled with that name.
				contexts.setEditDepartment(deptGetSet.getDeptID(), true, deptGetSet.getDeptName());
			}
		});

		holder.imgDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				contexts.deleteDepartment(deptGetSet.getDeptID());
			}
		});
	}

	@Override
	public int getItemCount()
	{
		return deptGetSetList.size();
	}
}
