/*
 * Lists the user's audits in two tabs: the local database's audits and the server's, filtered by
 * template, department and status. It also carries the row actions. onCreate loads the auth ids
 * and the filter lists; RefreshList and loadJson refill auditlist and onlinelist in place after
 * each filter change. uploadAudit chains two server calls, creating the project and then posting
 * its answers, and deletes the local rows only after both report status "1". getViewAudit goes the
 * other way, copying a server audit into the local tables before opening it. getPdf and the static
 * setPdf produce a report as a link or as a file. AuditHistoryView also uses tabs, FILL_DATA and
 * the static setPdf, which take the activity as a parameter.
 */
package com.privinix.CreateAudit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.privinix.Adapter.CreateAuditListingAdapter;
import com.privinix.Adapter.DepartmentAdapter;
import com.privinix.Adapter.OnlineListAdapter;
import com.privinix.Adapter.TemplateAdapter;
import com.privinix.DatabaseHelper;
import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.GetSet.CreateAuditGetSet;
import com.privinix.GetSet.DeptGetSet;
import com.privinix.GetSet.QuestionnaireGetSet;
import com.privinix.GetSet.TblProjectReviewGetSet;
import com.privinix.GetSet.TempGetSet;
import com.privinix.InterFace.ApiClient;
import com.privinix.InterFace.ApiInterface;
import com.privinix.MngAudit.EditAuditViewsPhone;
import com.privinix.MngAudit.EditCreateAuditView;
import com.privinix.Pdf_Web_View_Activity;
import com.privinix.R;
import com.privinix.Respose.AuditResponse;
import com.privinix.Respose.AuditlistResultItem;
import com.privinix.Respose.ResultItem;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Manage audits: the user's local audits and the ones kept on the server, one tab each, filtered
 * by template, department and status. The row adapters call back into the public methods.
 */
public class CreateAuditListing extends Activity {
	/**
	 * Opened only around each group of reads or writes, and closed again before any callback or
	 * screen change.
	 */
	private DatabaseHelper dbAdapters;
	private String U_ID, A_ID;
	/**
	 * The filters. 0 and "" mean all; status index 0 is all, 1 in progress, 2 completed.
	 */
	private int TempID, DeptID, StatusIndex;
	/**
	 * Indexed by StatusIndex. Entry 0, the empty string, is what RefreshList passes to mean all
	 * statuses.
	 */
	private String[] Status = {"", "In Progress", "Completed"};
	// The server keeps the progress as a code: "1" in progress, "0" completed.
	private String[] StatusProgress = {"", "1", "0"};
	private ArrayList<TempGetSet> templist = new ArrayList<TempGetSet>();
	private ArrayList<DeptGetSet> deptlist = new ArrayList<DeptGetSet>();
	private List<CreateAuditGetSet> auditlist = new ArrayList<CreateAuditGetSet>();
	private ArrayList<AuditlistResultItem> onlinelist = new ArrayList<AuditlistResultItem>();
	private CreateAuditListingAdapter auditAdapter;
	private OnlineListAdapter onlineAdapter;
	private Button btnTemplate, btnDepartment, btnStatus;
	/**
	 * One non-cancelable dialog serves the upload and the view. Each exit path of those callbacks
	 * dismisses it, or it would block the screen.
	 */
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audit_listing);

		dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.Loading));
		dialog.setCancelable(false);

		// An IOException from createDataBase is only logged, and openDataBase still runs.
		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		try {
			dbAdapters.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbAdapters.openDataBase();
		AuthTblGetSet auth = dbAdapters.selectAuthTblData();
		U_ID = auth.getUser_ID();
		A_ID = auth.getAdmin_ID();
		// Runs while the database is open; each filter list starts with its ALL entry.
		FILL_DATA(this, dbAdapters, U_ID, A_ID, templist, deptlist);
		dbAdapters.close();

		// Both adapters get the intent's Notes and status extras, which are null when the activity
		// was started without them.
		auditAdapter = new CreateAuditListingAdapter(this, R.layout.audit_list_item, auditlist,
				getIntent().getStringExtra("Notes"), getIntent().getStringExtra("status"), U_ID, A_ID);
		onlineAdapter = new OnlineListAdapter(this, R.layout.online_list_item, onlinelist,
				getIntent().getStringExtra("Notes"), getIntent().getStringExtra("status"), U_ID, A_ID);
		// Tab 0, Offline, shows auditAdapter, and tab 1, Online, shows onlineAdapter.
		tabs(this, auditAdapter, onlineAdapter);

		btnTemplate = (Button) findViewById(R.id.btnTemplate);
		btnDepartment = (Button) findViewById(R.id.btnDepartment);
		btnStatus = (Button) findViewById(R.id.btnStatus);
		btnTemplate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CreateAuditListing.this).setTitle(getString(R.string.SelectTemplate))
						.setAdapter(new TemplateAdapter(CreateAuditListing.this, R.layout.list_item, templist), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The ALL entry sets the id back to 0, so the filter is dropped
								// for both lists.
								TempID = templist.get(which).getTempID();
								btnTemplate.setText(templist.get(which).getTempName());
								RefreshList();
								loadJson();
							}
						}).show();
			}
		});
		btnDepartment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CreateAuditListing.this).setTitle(getString(R.string.SelectDepartment))
						.setAdapter(new DepartmentAdapter(CreateAuditListing.this, R.layout.list_item, deptlist), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								DeptID = deptlist.get(which).getDeptID();
								btnDepartment.setText(deptlist.get(which).getDeptName());
								RefreshList();
								loadJson();
							}
						}).show();
			}
		});
		btnStatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The labels follow Status, with the translated ALL in place of the empty entry,
				// so which indexes Status and StatusProgress directly. Example: picking Completed
				// gives index 2, so RefreshList passes "Completed" and loadJson sends "0".
				final String[] items = {getString(R.string.ALL), Status[1], Status[2]};
				new AlertDialog.Builder(CreateAuditListing.this).setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						StatusIndex = which;
						btnStatus.setText(items[which]);
						RefreshList();
						loadJson();
					}
				}).show();
			}
		});

		RefreshList();
		loadJson();
	}

	/**
	 * The Offline and Online tabs, which show the local or the server's list in lvAudit.
	 */
	public static void tabs(Activity activity, final ListAdapter local, final ListAdapter online) {
		// The local adapter is set at once, so the list shows content before any tab event fires.
		final ListView lvAudit = (ListView) activity.findViewById(R.id.lvAudit);
		lvAudit.setAdapter(local);
		TabLayout auditTabs = (TabLayout) activity.findViewById(R.id.auditTabs);
		auditTabs.addTab(auditTabs.newTab().setText("Offline"));
		auditTabs.addTab(auditTabs.newTab().setText("Online"));
		// Only a change of selection swaps adapters. Reselecting a tab does nothing. Refills reach
		// the visible list through notifyDataSetChanged without a swap.
		auditTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				lvAudit.setAdapter(tab.getPosition() == 0 ? local : online);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	/**
	 * Fills the template and department filters, each led by an ALL entry with id 0, as the chart
	 * does. The database must be open.
	 */
	public static void FILL_DATA(Activity activity, DatabaseHelper dbAdapters, String U_ID, String A_ID, List<TempGetSet> templist, List<DeptGetSet> deptlist) {
		// The ALL entries go in first, so they sit at index 0 of each dialog list. The method only
		// appends, so each list should be empty when it is called.
		TempGetSet allTemp = new TempGetSet();
		allTemp.setTempName(activity.getString(R.string.ALL));
		templist.add(allTemp);
		templist.addAll(dbAdapters.selectAllTemp(U_ID, A_ID));
		DeptGetSet allDept = new DeptGetSet();
		allDept.setDeptName(activity.getString(R.string.ALL));
		deptlist.add(allDept);
		deptlist.addAll(dbAdapters.selectAllDept(U_ID, A_ID));
	}

	/**
	 * Reloads the local audits for the chosen filters.
	 */
	public void RefreshList() {
		dbAdapters.openDataBase();
		auditlist.clear();
		// Status[StatusIndex] is "" for all, otherwise the status text stored with local audits.
		auditlist.addAll(dbAdapters.selectCreatAudit_Listing(TempID, DeptID, Status[StatusIndex], U_ID));
		dbAdapters.close();
		auditAdapter.notifyDataSetChanged();
	}

	/**
	 * Refills the list that the online adapter holds with the server's audits for the chosen
	 * filters.
	 */
	public void loadJson() {
		ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
		Call<AuditResponse> call;
		// The plain endpoint is used only when no filter is set. Otherwise each unset id goes as
		// "" and the status as its progress code. Example: DeptID 3 with In Progress sends tid "",
		// did "3" and status "1".
		if (TempID == 0 && DeptID == 0 && StatusIndex == 0) {
			call = apiInterface.getAuditlist(A_ID, U_ID);
		} else {
			call = apiInterface.getAuditFilter(A_ID, U_ID, TempID == 0 ? "" : String.valueOf(TempID),
					DeptID == 0 ? "" : String.valueOf(DeptID), StatusProgress[StatusIndex]);
		}
		call.enqueue(new Callback<AuditResponse>() {
			@Override
			public void onResponse(Call<AuditResponse> call, Response<AuditResponse> response) {
				// Cleared before the check, so a failed or empty response empties the Online tab.
				onlinelist.clear();
				if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
					onlinelist.addAll(response.body().getResult());
				}
				onlineAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Call<AuditResponse> call, Throwable t) {
				Log.d("failure", "Responses=" + t.getLocalizedMessage());
			}
		});
	}

	/**
	 * Uploads one local audit as the other upload paths do: the project, then its answers under
	 * the returned project_id, then the local copy is deleted.
	 */
	public void uploadAudit(int pid) {
		dbAdapters.openDataBase();
		// get(0) expects the pid to exist for this user. The answers are read in the same open
		// session.
		final CreateAuditGetSet audit = dbAdapters.selectCreatAudit_ByPrjID(U_ID, pid).get(0);
		final List<TblProjectReviewGetSet> reviewlist = dbAdapters.selectTblPrjReview(pid);
		dbAdapters.close();
		// Only "completed", in any letter case, maps to "0"; every other status uploads as "1".
		final String progress = audit.getStatus().equalsIgnoreCase("completed") ? "0" : "1";

		Map<String, String> param = new HashMap<String, String>();
		param.put("superadminid", A_ID);
		param.put("uid", U_ID);
		// pid is sent empty. The project_id in the response becomes the local sync id.
		param.put("pid", "");
		param.put("tid", String.valueOf(audit.getTempID()));
		param.put("tname", audit.getTempName());
		param.put("did", String.valueOf(audit.getDeptID()));
		param.put("dname", audit.getDeptName());
		param.put("qid", String.valueOf(audit.getQID()));
		param.put("title", audit.getTitle());
		param.put("pdate", audit.getPDate());
		param.put("acname", audit.getAuditorCName());
		param.put("aclogo", audit.getAuditorCLogo());
		// A null client name or logo is sent as an empty string. Notes are turned into text by
		// concatenation, so null notes are sent as the word null.
		param.put("ccname", audit.getClientCName() != null ? audit.getClientCName() : "");
		param.put("cclogo", audit.getClientCLogo() != null ? audit.getClientCLogo() : "");
		// "Own" is sent as "o" and any other type as "c"; getViewAudit maps "o" back to Own.
		param.put("ttype", "Own".equals(audit.getTempType()) ? "o" : "c");
		param.put("status", "1");
		param.put("status_progress", progress);
		param.put("notes", audit.getNotes() + "");
		param.put("auditedby", audit.getAuditedBy());
		param.put("tstamp", "0");

		dialog.show();
		final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
		apiInterface.getUploadProjects(param).enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				try {
					// A null body or a missing status throws here, and control falls through to
					// the unsuccessful toast below.
					JSONObject object = new JSONObject(response.body().toString());
					if (object.getString("status").equalsIgnoreCase("1")) {
						String SYNC_PID = object.getString("project_id");
						dbAdapters.openDataBase();
						// The server id is saved locally before the answers are sent, so it stays
						// even if the second call fails.
						dbAdapters.Update_TblProjectSYNCPID(audit.getPID(), SYNC_PID);
						dbAdapters.close();

						String answer = "";
						// Answers are joined with commas in the order selectTblPrjReview returned
						// them. Example: answers 3, 5 and 4 give "3,5,4".
						for (int i = 0; i < reviewlist.size(); i++) {
							answer += (i == 0 ? "" : ",") + reviewlist.get(i).getAnswer();
						}
						Map<String, String> review = new HashMap<String, String>();
						review.put("superadminid", A_ID);
						review.put("uid", U_ID);
						review.put("pid", SYNC_PID);
						review.put("qid", String.valueOf(audit.getQID()));
						// The answers carry the same progress code as the project.
						review.put("status", progress);
						review.put("answer", answer);
						apiInterface.getUploadQuestionreview(review).enqueue(new Callback<JsonObject>() {
							@Override
							public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
								dialog.dismiss();
								try {
									// Anything other than status "1", including a null body, ends
									// at the unsuccessful toast below.
									if (new JSONObject(response.body().toString()).getString("status").equalsIgnoreCase("1")) {
										dbAdapters.openDataBase();
										// The project and its answers are deleted locally only
										// once the server has accepted the answers. Both lists
										// then reload, so the audit leaves Offline and appears
										// under Online.
										dbAdapters.delete_AuditHistory_TblProject(audit.getPID());
										dbAdapters.delete_AuditHistory_TblProjectReview(audit.getPID());
										dbAdapters.close();
										Toast.makeText(CreateAuditListing.this, getString(R.string.uploadsuccess), Toast.LENGTH_LONG).show();
										RefreshList();
										loadJson();
										return;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								Toast.makeText(CreateAuditListing.this, getString(R.string.uploadunsuccess), Toast.LENGTH_LONG).show();
							}

							@Override
							public void onFailure(Call<JsonObject> call, Throwable t) {
								dialog.dismiss();
								Log.d("failure", "Responses=" + t.getLocalizedMessage());
							}
						});
						// Returns so that the unsuccessful toast below runs only when the first
						// call did not report status "1".
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.dismiss();
				Toast.makeText(CreateAuditListing.this, getString(R.string.uploadunsuccess), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				dialog.dismiss();
				Log.d("failure", "Responses=" + t.getLocalizedMessage());
			}
		});
	}

	/**
	 * Copies a server audit and its answers into the local tables under the server's pid, then
	 * opens it to view (removed again when the view closes) or to edit (uploaded again on save).
	 */
	public void getViewAudit(String pid, final boolean edit) {
		dialog.show();
		ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
		apiInterface.getViewAudit(A_ID, U_ID, pid).enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				// The dialog closes first, so a parse failure below leaves no dialog up; such a
				// failure is only logged.
				dialog.dismiss();
				try {
					Gson gson = new Gson();
					// result holds the audit object and answers an array. A missing field or a
					// non-numeric id throws and is caught below.
					AuditlistResultItem audit = gson.fromJson(response.body().get("result"), AuditlistResultItem.class);
					ResultItem[] answers = gson.fromJson(response.body().get("answers"), ResultItem[].class);
					// The server's pid becomes the local project id, and the opened screens look
					// the rows up by it.
					int PID = Integer.parseInt(audit.getPid());
					int QID = Integer.parseInt(audit.getQid());
					// Progress "0" maps to Completed and anything else to In Progress, the reverse
					// of uploadAudit's mapping.
					String status = audit.getStatusProgress().equals("0") ? "Completed" : "In Progress";
					String notes = audit.getNotes() != null ? audit.getNotes() : "";

					dbAdapters.openDataBase();
					dbAdapters.Insert_Tbl_Projects(PID, Integer.parseInt(audit.getTempid()), audit.getTempname(),
							Integer.parseInt(audit.getDeptid()), audit.getDeptname(), QID, audit.getTitle(), audit.getPdate(),
							audit.getAuditorcname(), audit.getAuditorclogo(), audit.getClientcname(), audit.getClientclogo(),
							"o".equals(audit.getTemptype()) ? "Own" : "Client", status, audit.getAuditedby(), notes, U_ID, A_ID);
					// The answers follow the questionnaire's order, which gives each its question.
					List<QuestionnaireGetSet> questions = dbAdapters.selectAllQuestionAnswer(QID, U_ID, A_ID);
					// Answers and questions are paired by index. An answer with no question at its
					// index throws, and the catch only logs it.
					for (int i = 0; i < answers.length; i++) {
						dbAdapters.Insert_Prj_Reviews(null, String.valueOf(PID), answers[i].getQid(),
								String.valueOf(questions.get(i).getQAID()), answers[i].getQueid(), answers[i].getAnswer(),
								status, Integer.parseInt(U_ID), answers[i].getTimestamp(), Integer.parseInt(A_ID));
					}
					dbAdapters.close();

					Intent intent;
					// The edit and view screens read differently named extras: PrjID for edit,
					// PrjId for view. The view screen also gets the ids as ints.
					if (edit) {
						intent = new Intent(CreateAuditListing.this, EditCreateAuditView.class);
						intent.putExtra("PrjID", PID);
						intent.putExtra("isOnline", true);
						intent.putExtra("strstatus", status);
						intent.putExtra("strnotes", notes);
					} else {
						intent = new Intent(CreateAuditListing.this, EditAuditViewsPhone.class);
						intent.putExtra("PrjId", PID);
						intent.putExtra("QID", QID);
						intent.putExtra("PDate", audit.getPdate());
						intent.putExtra("PrjStatus", status);
						intent.putExtra("DeptName", audit.getDeptname());
						intent.putExtra("AuditedBy", audit.getAuditedby());
						intent.putExtra("PrjNotes", notes);
						intent.putExtra("U_ID", Integer.parseInt(U_ID));
						intent.putExtra("A_ID", Integer.parseInt(A_ID));
						intent.putExtra("IsView", true);
						intent.putExtra("IsViewOnline", true);
						intent.putExtra("auditViewType", true);
					}
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				dialog.dismiss();
				Log.d("failure", "Responses=" + t.getLocalizedMessage());
			}
		});
	}

	/**
	 * Asks the server for the PDF link of one of its audits; view opens it, otherwise it is mailed.
	 */
	public void getPdf(String pid, final boolean view, String qid) {
		ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
		// Only A_ID and pid go to the server.
		apiInterface.viewPdf(A_ID, pid).enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				try {
					JSONObject object = new JSONObject(response.body().toString());
					// A status other than "1" opens nothing. A missing pdf_url or a null body
					// throws and is only logged.
					if (object.getString("status").equalsIgnoreCase("1")) {
						if (view) {
							Intent intent = new Intent(CreateAuditListing.this, Pdf_Web_View_Activity.class);
							intent.putExtra("PdfUrl", object.getString("pdf_url"));
							intent.putExtra("WebViewData", true);
							startActivity(intent);
						} else {
							// The mail carries the link as text, not the file itself.
							Intent email = new Intent(Intent.ACTION_SEND);
							email.setType("plain/text");
							email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.fivesreport));
							email.putExtra(Intent.EXTRA_TEXT, object.getString("pdf_url"));
							startActivity(Intent.createChooser(email, getString(R.string.sendmail)));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				Log.d("failure", "Responses=" + t.getLocalizedMessage());
			}
		});
	}

	/**
	 * The PDF of a local audit: 2 opens it, 3 mails it, 4 only writes it (an audit just archived).
	 */
	public void setPdf(CreateAuditGetSet audit, int code) {
		// Passes this activity's ids to the static builder; the File it returns is not used here.
		setPdf(this, audit, code, U_ID, A_ID);
	}

	/**
	 * Writes the PDF of a local audit into the app's "Reports" folder, from the rows genReport
	 * reads: the header, each item with its description and score, the total and the notes.
	 */
	public static File setPdf(Activity activity, CreateAuditGetSet audit, int code, String U_ID, String A_ID) {
		// Takes its own helper from the activity and opens it only for the two queries.
		DatabaseHelper dbAdapters = DatabaseHelper.getDBAdapterInstance(activity);
		dbAdapters.openDataBase();
		List<QuestionnaireGetSet> questions = dbAdapters.selectAllQuestionAnswer(audit.getQID(), U_ID, A_ID);
		List<TblProjectReviewGetSet> answers = dbAdapters.selectTblPrjReview(audit.getPID());
		dbAdapters.close();

		List<String> lines = new ArrayList<String>();
		lines.add(activity.getString(R.string.fivesreport) + ": " + audit.getTempName() + " - " + audit.getTitle());
		lines.add(activity.getString(R.string.Department) + ": " + audit.getDeptName() + "   Date: " + audit.getPDate());
		lines.add("Audited By: " + audit.getAuditedBy() + "   Status: " + audit.getStatus());
		int total = 0;
		// Questions and answers are paired by index, and the loop stops at the shorter list. Rows
		// without a partner are left out of both the report and the total.
		for (int i = 0; i < answers.size() && i < questions.size(); i++) {
			QuestionnaireGetSet question = questions.get(i);
			String line = question.getQueID() + ". " + question.getCheckItem() + ": " + question.getDescription()
					+ "   " + activity.getString(R.string.Score) + ": " + answers.get(i).getAnswer();
			// Helvetica takes no control characters; long items wrap at 95 characters.
			line = line.replaceAll("\\s", " ");
			// Each piece is at most 95 characters. Example: a 200-character line becomes pieces of
			// 95, 95 and 10.
			for (int start = 0; start < line.length(); start += 95) {
				lines.add(line.substring(start, Math.min(line.length(), start + 95)));
			}
			// The total adds only the scores of the items listed above.
			total += answers.get(i).getAnswer();
		}
		lines.add(activity.getString(R.string.GrandTotal) + " - " + total);
		lines.add("Notes: " + audit.getNotes());

		// The name depends only on the project id, so a new report for the same audit replaces the
		// old file.
		File file = new File(activity.getExternalFilesDir("Reports"), "Audit_" + audit.getPID() + ".pdf");
		try {
			// PDFBox on Android needs this set up before the font is used.
			PDFBoxResourceLoader.init(activity.getApplicationContext());
			PDDocument document = new PDDocument();
			PDPageContentStream stream = null;
			for (int i = 0; i < lines.size(); i++) {
				// Every 45 lines the current text block and stream are closed and a new page
				// begins; index 0 opens the first page. Example: 100 lines fill pages of 45, 45
				// and 10.
				if (i % 45 == 0) {
					if (stream != null) {
						stream.endText();
						stream.close();
					}
					PDPage page = new PDPage();
					document.addPage(page);
					stream = new PDPageContentStream(document, page);
					stream.beginText();
					stream.setFont(PDType1Font.HELVETICA, 10);
					stream.setLeading(15);
					stream.newLineAtOffset(40, 750);
				}
				stream.showText(lines.get(i));
				stream.newLine();
			}
			// lines holds at least the three header lines, the total and the notes, so stream is
			// set by the time this runs.
			stream.endText();
			stream.close();
			document.save(file);
			document.close();
		} catch (IOException e) {
			e.printStackTrace();
			// On a write failure the method returns null and starts no intent.
			return null;
		}

		// A code other than 2 or 3 falls through here with the file written and returned.
		if (code == 2) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/pdf");
			activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.fivesreport)));
		} else if (code == 3) {
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("plain/text");
			email.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.fivesreport));
			// The file goes as an attachment, unlike getPdf, which sends a link.
			email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			activity.startActivity(Intent.createChooser(email, activity.getString(R.string.sendmail)));
		}
		return file;
	}
}
