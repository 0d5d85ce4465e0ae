/*
 * Lets the user list, add, rename and delete departments for the UID and Admin_ID passed in the
 * launching intent. The list is read from the local DatabaseHelper store, while every change goes
 * to the server through ApiInterface calls that Retrofit runs asynchronously. The add and edit
 * paths share one dialog and one submit method. The isEditable and DeptId fields carry the choice
 * between them, so they must be set before showDialogBox opens. A delete marks the local row only
 * after the server reports status "1", then rebuilds the list from the database.
 */
package com.privinix.AddSetUp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privinix.Adapter.DepartmentListingAdapter;
import com.privinix.DatabaseHelper;
import com.privinix.GetSet.DeptGetSet;
import com.privinix.HomeActivity;
import com.privinix.InterFace.ApiClient;
import com.privinix.InterFace.ApiInterface;
import com.privinix.R;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class AddDepartmentActivity extends Activity {
    private ImageView icback, imgplus;
    /**
     * Identifiers read from the intent extras in initview; they filter the local query and are
     * sent with the server calls.
     */
    private String UID, Admin_ID;
    private RecyclerView rvAddLocation;
    public DatabaseHelper dbAdapters;
    private List<DeptGetSet> DeptRecord;
    private DepartmentListingAdapter departmentListingAdapter;
    private ProgressDialog progressDialog;
    /**
     * Chooses between the edit and add requests in setDepartment; the plus button sets it to false
     * and setEditDepartment sets it to the caller's value.
     */
    private boolean isEditable;
    /**
     * Server id of the department being edited, sent only when isEditable is true.
     */
    private int DeptId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_department);
        initview();
    }

    private void initview() {
        icback = findViewById(R.id.icback);
        rvAddLocation = findViewById(R.id.rvAddLocation);
        imgplus = findViewById(R.id.imgplus);
        dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
        UID = getIntent().getStringExtra("UID");
        Admin_ID = getIntent().getStringExtra("Admin_ID");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Non-cancelable, so the user cannot close it while a request runs; each callback path
        // dismisses it.
        progressDialog.setCancelable(false);
        setDepartmentData();

        icback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        imgplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a new department must not reuse a previous edit state
                isEditable = false;
                showDialogBox("", true);
            }
        });
    }

    /**
     * Reads all departments for the current UID and Admin_ID, closing the database right after the
     * query, and installs a fresh adapter. A one-column grid lays the rows out as a plain vertical
     * list. Called at startup and again after each confirmed delete.
     */
    private void setDepartmentData() {
        dbAdapters.openDataBase();
        DeptRecord = dbAdapters.selectAllDept(UID, Admin_ID);
        dbAdapters.close();
        departmentListingAdapter = new DepartmentListingAdapter(DeptRecord, this);
        rvAddLocation.setLayoutManager(new GridLayoutManager(this, 1));
        rvAddLocation.setAdapter(departmentListingAdapter);
    }

    /**
     * Builds a new dialog on each call, with the name field prefilled from deptName. isAdd only
     * picks the header text; whether submit adds or edits is decided later by the isEditable
     * field.
     */
    private void showDialogBox(String deptName, boolean isAdd) {
        final Dialog dialog = new Dialog(AddDepartmentActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_department_item);
        final EditText edtdeptname = dialog.findViewById(R.id.edtdeptname);
        final TextView header = dialog.findViewById(R.id.header);
        Button btncancel = dialog.findViewById(R.id.btncancel);
        Button btnsubmit = dialog.findViewById(R.id.btnsubmit);
        // The dialog's own icon, separate from the activity's imgplus field; here it acts as a
        // close button.
        final ImageView imgplus = dialog.findViewById(R.id.imgplus);
        edtdeptname.setText(deptName);

        if (!isAdd) {
            header.setText("Edit Department");
        } else {
            header.setText("Add Department");
        }
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(edtdeptname.getText().toString().trim())) {
                    edtdeptname.setError("Please Enter Department Name");
                } else {
                    // The name is trimmed before it is sent. The dialog stays open while the field
                    // is empty or blank.
                    setDepartment(edtdeptname.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });

        imgplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the trimmed name either as an edit of DeptId or as a new department, depending on
     * isEditable at the moment of submit. For example, after setEditDepartment(7, true, "Stores"),
     * submitting "Stores Room" calls EditDepartment with Admin_ID, UID, "7" and "Stores Room".
     */
    private void setDepartment(String trim) {
        progressDialog.show();
        Call<JsonObject> call;
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);

        if (isEditable) {
            call = service.EditDepartment(Admin_ID, UID, String.valueOf(DeptId), trim);
        } else {
            call = service.AddDepartment(Admin_ID, UID, trim);
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JsonParser jsonParser = new JsonParser();
                        // The body is re-serialized and converted to an org.json object so the
                        // "status" key can be read; getString throws if the key is missing, which
                        // sends control to the catch block.
                        JsonObject jsonLevel = jsonParser.parse(response.body().toString()).getAsJsonObject();
                        JSONObject jsonObject = new JSONObject(jsonLevel.toString());
                        String status = jsonObject.getString("status");
                        // A status of "1", compared without regard to case, marks success; on
                        // success the user is sent to HomeActivity rather than the list being
                        // refreshed here.
                        if (status.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(AddDepartmentActivity.this, HomeActivity.class);
                            startActivity(intent);
                            progressDialog.dismiss();
                            if (isEditable) {
                                Toast.makeText(AddDepartmentActivity.this, "Department Updated Successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AddDepartmentActivity.this, "Department Added Successfully", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (isEditable) {
                                Toast.makeText(AddDepartmentActivity.this, "Department Not Successfully Updated.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AddDepartmentActivity.this, "Department Not Successfully Add.", Toast.LENGTH_SHORT).show();
                            }
                            System.out.println("error" + response.message());
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        System.out.println("Exception in On post execute");
                        e.printStackTrace();
                    }
                } else {
                    // HTTP replies outside the success range show the server's reason phrase and
                    // log the error body.
                    Toast.makeText(AddDepartmentActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d("responses", "Responses=" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                // A network or conversion failure only closes the progress dialog and logs; no
                // message is shown to the user.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("failure", "Responses=" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Public entry point for starting an edit of department DeptID. isEditable takes the isAdd
     * argument as given, and the dialog always opens with the "Edit Department" header and
     * deptName prefilled.
     */
    public void setEditDepartment(int DeptID, boolean isAdd, String deptName) {
        isEditable = isAdd;
        DeptId = DeptID;
        showDialogBox(deptName, false);
    }

    /**
     * Asks for confirmation in a non-cancelable alert; only the Yes button reaches
     * DeleteDepartment, and No just closes the alert.
     */
    public void deleteDepartment(final int deptID) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(AddDepartmentActivity.this);
        builder.setMessage("Are You Sure?....You will not be able to recover this data afterwards!")
                .setCancelable(false)
                .setPositiveButton(this.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DeleteDepartment(deptID);
                    }
                })
                .setNegativeButton(this.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(this.getResources().getString(R.string.fivesaudit));
        alertDialog.show();
    }

    private void DeleteDepartment(final int departmentId) {
        progressDialog.show();
        Call<JsonObject> call;
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // The delete request carries only Admin_ID and the department id, without UID.
        call = service.deletDepartment(Admin_ID, String.valueOf(departmentId));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonLevel = jsonParser.parse(response.body().toString()).getAsJsonObject();
                        JSONObject jsonObject = new JSONObject(jsonLevel.toString());
                        String status = jsonObject.getString("status");
                        if (status.equalsIgnoreCase("1")) {
                            progressDialog.dismiss();
                            // The local row is changed only after the server confirms, so the
                            // local list stays as it was if the server refuses or the reply fails
                            // to parse.
                            dbAdapters.openDataBase();
                            dbAdapters.updateStatusDeptID(String.valueOf(departmentId));
                            dbAdapters.close();
                            // Reloads from the database so the removed department disappears from
                            // the list.
                            setDepartmentData();
                            Toast.makeText(AddDepartmentActivity.this, "Department Deleted Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(AddDepartmentActivity.this, "Department Not Deleted Successfully", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(AddDepartmentActivity.this, "Department Not Deleted Successfully", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(AddDepartmentActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    Log.d("responses", "Responses=" + response.errorBody());
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("failure", "Responses=" + t.getLocalizedMessage());
            }
        });
    }
}
