/*
 * Binds each audit row of the CreateAuditListing screen and wires its actions. For each row it
 * fills in the template, department, title and date, and picks a progress icon from the row's
 * status text. The row icons, and an options dialog opened from img_option, then start one of
 * several actions. They open the edit or view screen with the project ID in intent extras, pass
 * the item to the host's setPdf with a mode number (2 for PDF, 3 for email, 4 after archiving), or
 * call uploadAudit. They can also build a pipe- or tab-separated report with genReport and share
 * the file. Archiving changes the project status to "Archive" through DatabaseHelper and then asks
 * the host to reload its list.
 */
package com.privinix.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinix.CreateAudit.CreateAuditListing;
import com.privinix.CreateAudit.genReport;
import com.privinix.DatabaseHelper;
import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.GetSet.QuestionnaireGetSet;
import com.privinix.GetSet.TblProjectReviewGetSet;
import com.privinix.MngAudit.EditAuditViewsPhone;
import com.privinix.MngAudit.EditCreateAuditView;
import com.privinix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateAuditListingAdapter extends ArrayAdapter<CreateAuditGetSet>
{

	private String strNotes;
	private String strStatusis;
	int TOTAL;
	private int resource;
	/**
	 * Kept as strings and parsed with Integer.parseInt only when the view screen is launched, so
	 * both must hold decimal integers for that tap to succeed.
	 */
	private String U_ID, A_ID;

	/**
	 * Typed as the host activity rather than a plain Context because the listeners call its
	 * setPdf, RefreshList, uploadAudit, startActivityForResult and finish.
	 */
	private CreateAuditListing context;
	private String Branding = "";
	private LayoutInflater layoutInflater;
	private boolean PAGE_END;
	private int pdf_status = 0;
	private int sync_status = 0;

	private ArrayList<QuestionnaireGetSet> mylist2 = new ArrayList<QuestionnaireGetSet>();

	private ArrayList<TblProjectReviewGetSet> reviewlist = new ArrayList<TblProjectReviewGetSet>();

	/**
	 * Assigned when a row view is first inflated; every listener that touches the database opens
	 * it, makes one call and closes it again.
	 */
	private DatabaseHelper dbAdapters;
	private AuthTblGetSet auth;
	/**
	 * One field shared by all getView calls and reassigned on each; the listeners capture position
	 * and the item instead, so they do not depend on its later value.
	 */
	private ViewHolder myHolder;
	/**
	 * Overwritten on every bind, so it holds the PID of the most recently bound row.
	 */
	private int strId_delete;
	/**
	 * Replaced each time a new row view is inflated.
	 */
	private ProgressDialog dialog;
	private boolean IsPdf, FIRST_PAGE;

	/**
	 * notes and strstatus are not used for display; they are passed unchanged as the "strnotes"
	 * and "strstatus" extras of the edit screen.
	 */
	public CreateAuditListingAdapter(CreateAuditListing context, int resource, List<CreateAuditGetSet> list2, String notes,
			String strstatus, String U_ID, String A_ID)
	{
		super(context, resource, list2);

		this.resource = resource;
		this.context = context;
		this.strNotes = notes;
		this.strStatusis = strstatus;
		this.U_ID = U_ID;
		this.A_ID = A_ID;
		layoutInflater = LayoutInflater.from(context);
		PAGE_END = true;
		FIRST_PAGE = true;

	}

	@NonNull
	@Override

	public View getView(final int position, View convertView, @NonNull ViewGroup parent)
	{

		// Views are inflated and looked up only when no recycled view is offered; recycled views
		// take their cached holder from the tag.
		if (convertView == null)
		{

			convertView = layoutInflater.inflate(resource, parent, false);
			myHolder = new ViewHolder();

			// A failed lookup is only printed, and the holder is still attached as the tag with
			// whatever fields were found.
			try
			{
				myHolder.tempname = (TextView) convertView.findViewById(R.id.tvTemp_Data);
				myHolder.deptname = (TextView) convertView.findViewById(R.id.tvDept_Data);
				myHolder.date = (TextView) convertView.findViewById(R.id.tvDate_Data);
				myHolder.title = (TextView) convertView.findViewById(R.id.tvQues_title);
				myHolder.imgEdit = (ImageView) convertView.findViewById(R.id.imgEdit);
				myHolder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
				myHolder.imgArchive = (ImageView) convertView.findViewById(R.id.imgArchive);
				myHolder.imgPdf = (ImageView) convertView.findViewById(R.id.imgPdf);
				myHolder.imgEmail = (ImageView) convertView.findViewById(R.id.imgEmail);
				System.out.println("size is :" + mylist2.size());

				myHolder.img_option = (ImageView) convertView.findViewById(R.id.img_option);

				myHolder.imgEmail = (ImageView) convertView.findViewById(R.id.imgEmail);
				myHolder.img_progress = (ImageView) convertView.findViewById(R.id.img_progress);
				myHolder.img_download = (ImageView) convertView.findViewById(R.id.img_download);
				dbAdapters = DatabaseHelper.getDBAdapterInstance(context);

				dialog = new ProgressDialog(context);
				dialog.setMessage(context.getString(R.string.Loading));

			} catch (Exception e)
			{
				e.printStackTrace();

			}
			convertView.setTag(myHolder);

		}

		else
		{
			myHolder = (ViewHolder) convertView.getTag();
		}

		myHolder.tempname.setText(getItem(position).getTempName());
		myHolder.deptname.setText(getItem(position).getDeptName());

		myHolder.title.setText(getItem(position).getTitle());
		final CreateAuditGetSet createAudit = getItem(position);
		// An empty status hides the icon. "Completed" and "In Progress" (any case) choose the done
		// and pending images. Any other value leaves the image as set here, for the "0"/"1" check
		// further down.
		if (TextUtils.isEmpty(getItem(position).getStatus()))
		{
			myHolder.img_progress.setVisibility(View.GONE);

		} else
		{
			myHolder.img_progress.setVisibility(View.VISIBLE);
			if (getItem(position).getStatus().equalsIgnoreCase("Completed"))
			{
				myHolder.img_progress.setImageResource(R.drawable.ic_offline_progress_done);
			}

			else if (getItem(position).getStatus().equalsIgnoreCase("In Progress"))
			{
				myHolder.img_progress.setImageResource(R.drawable.ic_offline_progress_pending);
			}

		}
		final CreateAuditGetSet currentItem = getItem(position);

		strId_delete = createAudit.getPID();

		// The options dialog is built from scratch on every tap, and its buttons call the same
		// actions as the row's own icons.
		myHolder.img_option.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.manage_audit_dialogbox);
				ImageView close_image = (ImageView) dialog.findViewById(R.id.close_image);
				TextView title = (TextView) dialog.findViewById(R.id.title);
				Button edit = (Button) dialog.findViewById(R.id.edit);
				Button view = (Button) dialog.findViewById(R.id.vieww);

				Button archive = (Button) dialog.findViewById(R.id.archive);
				Button tabreport = (Button) dialog.findViewById(R.id.tabreport);
				Button pipereport = (Button) dialog.findViewById(R.id.pipereport);
				Button mail = (Button) dialog.findViewById(R.id.mail);
				LinearLayout llEdit = (LinearLayout) dialog.findViewById(R.id.lledit);
				LinearLayout llArchive = (LinearLayout) dialog.findViewById(R.id.llarchive);
				LinearLayout llPdf = (LinearLayout) dialog.findViewById(R.id.llpdf);
				LinearLayout llEmail = (LinearLayout) dialog.findViewById(R.id.llemail);
				LinearLayout llreporttab = (LinearLayout) dialog.findViewById(R.id.llreporttab);
				LinearLayout llreportpipe = (LinearLayout) dialog.findViewById(R.id.llreportpipe);

				title.setText(getItem(position).getTempName());
				title.setAllCaps(true);

				// Same extras as the imgEdit icon; the options dialog is closed once the edit
				// screen is started.
				llEdit.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intnt = new Intent(context, EditCreateAuditView.class);
						intnt.putExtra("PrjID", getItem(position).getPID());
						intnt.putExtra("strstatus", strStatusis);
						intnt.putExtra("strnotes", strNotes);
						intnt.putExtra("isOnline", false);
						context.startActivity(intnt);
						dialog.dismiss();
					}
				});

				// Mode 2 is the same request that the row's PDF icon sends.
				llPdf.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						context.setPdf(createAudit, 2);
						dialog.dismiss();
					}
				});

				// An item whose status is "in progress" (any case) only gets an information alert.
				// Any other item gets a confirmation before it is archived. The options dialog is
				// dismissed at the end in both cases, while the alert stays open.
				llArchive.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						if (currentItem.getStatus().equalsIgnoreCase("in progress"))
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setMessage(context.getText(R.string.In_progress_info_message)).setCancelable(false)
									.setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface dialog, int id)
										{

											dialog.dismiss();
										}
									});
							AlertDialog alert11 = builder.create();
							alert11.show();

						} else
						{
							System.out.println("Archive");
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setMessage(context.getResources().getString(R.string.Guidearchive)).setCancelable(false)
									.setPositiveButton(context.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface dialog, int id)
										{
											// The status is written before RefreshList so the
											// reloaded list already sees "Archive"; setPdf mode 4
											// runs last.
											dbAdapters.openDataBase();
											dbAdapters.Update_TblProject_Status(createAudit.getPID(), "Archive");
											dbAdapters.close();
											context.RefreshList();
											context.setPdf(createAudit, 4);

										}
									});
							builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int id)
								{
									dialog.cancel();

								}
							});
							AlertDialog alert11 = builder.create();
							alert11.show();

						}

						dialog.dismiss();
					}
				});

				close_image.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});

				llreportpipe.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// The report is written to a file with a pipe separator and offered through
						// a share chooser.
						genReport txtFile = new genReport(context, createAudit, "|");

						// If no file is produced the click ends here, so the options dialog stays
						// open.
						File file = txtFile.generate();
						if (file == null)
							return;

						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.setType("text/plain");
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.fivesreport));
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
						emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
						// Request code 8 is what the host activity receives back when the share
						// chooser returns.
						context.startActivityForResult(
								Intent.createChooser(emailIntent, context.getResources().getString(R.string.sendmail)), 8);
						dialog.dismiss();
					}
				});

				llreporttab.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// Same flow as the pipe report, except that fields are separated by a tab
						// character.
						genReport txtFile = new genReport(context, createAudit, "\t");

						File file = txtFile.generate();
						if (file == null)
							return;

						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.setType("text/plain");
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.fivesreport));
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
						emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
						context.startActivityForResult(
								Intent.createChooser(emailIntent, context.getResources().getString(R.string.sendmail)), 8);
						dialog.dismiss();

					}
				});

				// Mode 3 is the same request that the row's email icon sends.
				llEmail.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						context.setPdf(createAudit, 3);
						dialog.dismiss();
					}
				});

				dialog.show();

			}

		});

		myHolder.img_download.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Only the project ID is handed over; the host activity does the upload.
				context.uploadAudit(getItem(position).getPID());

			}
		});

		myHolder.imgView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intnt;
				dbAdapters.openDataBase();

				// The project is read again from the database by user and project ID, and only the
				// first row is used. An empty result makes the cList.get(0) calls below throw.
				List<CreateAuditGetSet> cList = dbAdapters.selectCreatAudit_ByPrjID(U_ID, getItem(position).getPID());
				dbAdapters.close();

				// Both screen-size branches open EditAuditViewsPhone.
				if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
						|| (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
				{
					intnt = new Intent(context, EditAuditViewsPhone.class);
				} else
				{
					intnt = new Intent(context, EditAuditViewsPhone.class);
				}

				intnt.putExtra("PrjId", cList.get(0).getPID());
				intnt.putExtra("PDate", cList.get(0).getPDate());
				intnt.putExtra("QID", cList.get(0).getQID());
				intnt.putExtra("PrjStatus", cList.get(0).getStatus());
				intnt.putExtra("DeptName", cList.get(0).getDeptName());
				intnt.putExtra("AuditedBy", cList.get(0).getAuditedBy());
				intnt.putExtra("PrjNotes", cList.get(0).getNotes());
				intnt.putExtra("U_ID", Integer.parseInt(U_ID));
				intnt.putExtra("A_ID", Integer.parseInt(A_ID));
				intnt.putExtra("IsView", true);
				intnt.putExtra("auditViewType", true);
				intnt.putExtra("IsViewOnline", false);
				intnt.putExtra("IsOnline", false);
				context.startActivity(intnt);
				// The listing activity is finished after the view screen starts, so it is not left
				// on the back stack.
				context.finish();

			}
		});

		// Same extras as the edit entry in the options dialog, without a dialog to close.
		myHolder.imgEdit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intnt = new Intent(context, EditCreateAuditView.class);
				intnt.putExtra("PrjID", getItem(position).getPID());
				intnt.putExtra("strstatus", strStatusis);
				intnt.putExtra("strnotes", strNotes);
				intnt.putExtra("isOnline", false);
				context.startActivity(intnt);
			}
		});

		myHolder.imgPdf.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				context.setPdf(createAudit, 2);

			}
		});

		// Same archive rules and confirmation as the options dialog's archive entry.
		myHolder.imgArchive.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (currentItem.getStatus().equalsIgnoreCase("in progress"))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(context.getText(R.string.In_progress_info_message)).setCancelable(false)
							.setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int id)
								{

									dialog.dismiss();
								}
							});
					AlertDialog alert11 = builder.create();
					alert11.show();

				} else
				{
					System.out.println("Archive");
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(context.getResources().getString(R.string.Guidearchive)).setCancelable(false)
							.setPositiveButton(context.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int id)
								{
									dbAdapters.openDataBase();
									dbAdapters.Update_TblProject_Status(createAudit.getPID(), "Archive");
									dbAdapters.close();
									context.RefreshList();
									context.setPdf(createAudit, 4);

								}
							});
					builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							dialog.cancel();

						}
					});
					AlertDialog alert11 = builder.create();
					alert11.show();

				}
			}
		});

		myHolder.imgEmail.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// pdf_status is reset before the email request (mode 3) is sent.
				pdf_status = 0;
				context.setPdf(createAudit, 3);
			}
		});

		myHolder.date.setText(getItem(position).getPDate());

		// A second status scheme: "0" gives the pending image and "1" the done image. It runs
		// after the text checks and overrides them only for these two values. getStatus() must be
		// non-null here, because equals is called on it.
		if (getItem(position).getStatus().equals("0"))
		{
			myHolder.img_progress.setImageResource(R.drawable.ic_offline_progress_pending);

		}

		else if (getItem(position).getStatus().equals("1"))
		{
			myHolder.img_progress.setImageResource(R.drawable.ic_offline_progress_done);
		}

		return convertView;
	}

	/**
	 * Caches the row's views so that recycled rows skip findViewById.
	 */
	public class ViewHolder
	{
		private TextView tempname, deptname, title, date;

		private ImageView imgEdit, imgView, imgArchive, imgPdf, imgEmail, img_download;
		private ImageView img_progress, img_option;
	}

}
