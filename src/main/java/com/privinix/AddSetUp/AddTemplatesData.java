/*
 * Runs one screen that adds or edits an audit report template in one of two forms: an own template
 * with a single auditor company logo, or a client template that also carries a client company name
 * and logo. Intent extras pick the form and whether an existing template is being edited, which
 * pre-fills the fields. Tapping a logo label asks for storage permission and opens an image
 * picker. The result is resolved to a file path kept in one of two File fields, and its file name
 * replaces the label text. On submit the visible form is validated; then every text value and logo
 * file goes as a multipart Retrofit request to the add or edit endpoint, and a success returns the
 * user to HomeActivity.
 */
package com.privinix.AddSetUp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.privinix.DatabaseHelper;
import com.privinix.GetSet.TempGetSet;
import com.privinix.HomeActivity;
import com.privinix.InterFace.ApiClient;
import com.privinix.InterFace.ApiInterface;
import com.privinix.R;
import com.privinix.Respose.AddTemplateResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class AddTemplatesData extends AppCompatActivity implements View.OnClickListener {
    private Button btnsubmit, btnclose;
    private  Button btnClientsubmit, btnClientclose;
    private ImageView icback, imgtempimage,imgClientauditorimage,imgClientcompimage,icclientback;
    private TextView txtSelectImage,txtClientAuditorComSelectImage, txtClientSelectImage;
    TextView headerown;
    private  Button headerclient;
    private EditText edttemplatename, edtcompanyname,edtclienttemplatename,edtclientauditorcompanyname,edtclientcompanyname;
    private DatabaseHelper dbAdapters;
    private String UID, Admin_ID;
    /**
     * Both flags come only from intent extras and default to false. IsOwnTemplate picks the
     * visible form, the parts sent and the label updated after picking; IsEditTemplate picks
     * pre-filling and the edit endpoint.
     */
    private boolean IsOwnTemplate, IsEditTemplate;
    private ProgressDialog dialog;
    private LinearLayout ll_Own_Template;
    private ScrollView ll_Client_Company_Template;
    /**
     * Paths of the logos to upload, set either from the template being edited or from a picked
     * image; submit turns each into a file part through toString, so each must be set before
     * submitting.
     */
    private File imgAuditorLogo, imgClientLogo;
    /**
     * Request code tying openImageChooser to the branch in onActivityResult that reads the picked
     * image.
     */
    private static final int SELECT_PICTURE = 100;
    private ArrayList<String> AuditorLogo = new ArrayList<>();
    private ArrayList<String> ClientLogo = new ArrayList<>();
    private int ChooseImageCode;
    /**
     * Replaced in getIntentData by the serialized extra, so this empty instance does not survive.
     * In edit mode it supplies the pre-filled values and the template id that editTemplate sends.
     */
    private TempGetSet tempGetSet = new TempGetSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_template_data);
        initview();
    }

    @SuppressLint("WrongViewCast")
    private void initview() {
        icback = findViewById(R.id.icback);
        headerclient = findViewById(R.id.headerclient);
        headerown = findViewById(R.id.headerown);
        icclientback = findViewById(R.id.icclientback);
        edttemplatename = findViewById(R.id.edttemplatename);
        edtcompanyname = findViewById(R.id.edtcompanyname);
        txtSelectImage = findViewById(R.id.txtSelectImage);
        imgtempimage = findViewById(R.id.imgtempimage);
        btnsubmit = findViewById(R.id.btnsubmit);
        btnclose = findViewById(R.id.btnclose);
        ll_Own_Template = findViewById(R.id.ll_Own_Template);
        ll_Client_Company_Template = findViewById(R.id.ll_Client_Company_Template);
        edtclienttemplatename = findViewById(R.id.edtclienttemplatename);
        edtclientauditorcompanyname = findViewById(R.id.edtclientauditorcompanyname);
        edtclientcompanyname = findViewById(R.id.edtclientcompanyname);
        txtClientAuditorComSelectImage = findViewById(R.id.txtClientAuditorComSelectImage);
        txtClientSelectImage = findViewById(R.id.txtClientSelectImage);
        imgClientcompimage = findViewById(R.id.imgClientcompimage);
        imgClientauditorimage = findViewById(R.id.imgClientauditorimage);
        btnClientclose = findViewById(R.id.btnClientclose);
        btnClientsubmit = findViewById(R.id.btnClientsubmit);
        dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
        // Shown while an add or edit request runs and dismissed in both the response and failure
        // callbacks, so it never stays up after a finished call.
        dialog = new ProgressDialog(AddTemplatesData.this);
        dialog.setMessage("Loading");
        dialog.setTitle(getResources().getString(R.string.app_name));

        // Must run after every findViewById above, because it sets visibility and text on those
        // views.
        getIntentData();

        txtSelectImage.setOnClickListener(this);
        btnsubmit.setOnClickListener(this);
        txtClientAuditorComSelectImage.setOnClickListener(this);
        txtClientSelectImage.setOnClickListener(this);
        btnClientsubmit.setOnClickListener(this);

        // The back icons go back and then finish, so this screen never stays on the stack behind
        // the one it returns to.
        icclientback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        icback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnClientclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reads the caller's extras under the keys "Admin_ID", "UID", "OwnTemplate", "IsEditTemplate"
     * and "TempGetSet", shows the matching form and, when editing, copies the template's values
     * into it.
     */
    private void getIntentData() {
        Admin_ID = getIntent().getStringExtra("Admin_ID");
        UID = getIntent().getStringExtra("UID");

        IsOwnTemplate = getIntent().getBooleanExtra("OwnTemplate", false);
        IsEditTemplate = getIntent().getBooleanExtra("IsEditTemplate", false);
        // This can be null when the caller sends no template, but it is only read on the edit
        // paths.
        tempGetSet = (TempGetSet) getIntent().getSerializableExtra("TempGetSet");


        if (IsOwnTemplate) {
            ll_Own_Template.setVisibility(View.VISIBLE);
            ll_Client_Company_Template.setVisibility(View.GONE);
        } else {
            ll_Own_Template.setVisibility(View.GONE);
            ll_Client_Company_Template.setVisibility(View.VISIBLE);
        }
        if (IsEditTemplate) {
            if (IsOwnTemplate) {
                edttemplatename.setText(tempGetSet.getTempName());
                edtcompanyname.setText(tempGetSet.getAuditCName());
                headerown.setText("Edit Template");

                // A stored logo string is shown as a Uri and kept as a File so that its last path
                // segment becomes the label. For example, "/storage/logos/acme.png" gives
                // "acme.png". That label no longer equals "Choose File", so Validation accepts it
                // without a new pick, and editTemplate re-uploads that path.
                if (!TextUtils.isEmpty(tempGetSet.getAuditorCLogo())) {

                    Uri uri = Uri.parse(tempGetSet.getAuditorCLogo());
                    imgtempimage.setImageURI(uri);
                    imgAuditorLogo = new File(String.valueOf(uri));
                    imgClientLogo = new File("");
                    txtSelectImage.setText(imgAuditorLogo.getName());
                }
            } else {
                edtclienttemplatename.setText(tempGetSet.getTempName());
                edtclientauditorcompanyname.setText(tempGetSet.getAuditCName());
                edtclientcompanyname.setText(tempGetSet.getClientCName());
                headerclient.setText("Edit Template");

                // Both logos must be present to pre-fill either one; if one is empty, neither
                // label nor file is set, so both images have to be picked again before
                // ClintValidation passes.
                if (!TextUtils.isEmpty(tempGetSet.getAuditorCLogo()) && !TextUtils.isEmpty(tempGetSet.getClientCLogo())) {

                    Uri uri = Uri.parse(tempGetSet.getAuditorCLogo());
                    imgClientauditorimage.setImageURI(uri);
                    Uri uri1 = Uri.parse(tempGetSet.getClientCLogo());
                    imgClientcompimage.setImageURI(uri1);

                    imgAuditorLogo = new File(String.valueOf(uri));
                    txtClientAuditorComSelectImage.setText(imgAuditorLogo.getName());
                    imgClientLogo = new File(String.valueOf(uri1));
                    txtClientSelectImage.setText(imgClientLogo.getName());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches the clicks of the views given this listener in initview: the two submit
        // buttons and the three image labels.
        switch (view.getId()) {
            case R.id.btnClientclose:
                super.onBackPressed();
                break;
            case R.id.btnClientsubmit:
                ClintValidation();
                break;
            case R.id.btnclose:
                super.onBackPressed();
                break;

            case R.id.btnsubmit:
                Validation();
                break;

            // ChooseImageCode is set after the chooser is started, but the chosen image only comes
            // back later through onActivityResult. By then the code already says which logo slot
            // the picture fills: 1 for the auditor logo, 2 for the client logo. Without the
            // storage permission the chooser opens once it is granted.
            case R.id.txtClientAuditorComSelectImage:
                if (checkPermission())
                    openImageChooser();
                storagePermission();
                ChooseImageCode = 1;
                break;
            case R.id.txtClientSelectImage:
                if (checkPermission())
                    openImageChooser();
                storagePermission();
                ChooseImageCode = 2;
                break;
            case R.id.txtSelectImage:
                storagePermission();
                if (checkPermission())
                    openImageChooser();
                ChooseImageCode = 1;
                break;
        }
    }


    /**
     * Checks the own-template form in order and stops at the first failure, putting the error on
     * that view. The image check only compares the label text with "Choose File", ignoring case,
     * so any file name set by pre-fill or a pick passes. Only a fully valid form reaches the add
     * or edit request, chosen by IsEditTemplate.
     */
    private void Validation() {
        if (TextUtils.isEmpty(edttemplatename.getText().toString())) {
            edttemplatename.setError("Please Enter Template Name");
        } else if (TextUtils.isEmpty(edtcompanyname.getText().toString())) {
            edtcompanyname.setError("Please Enter Company Name.");
        } else if (txtSelectImage.getText().toString().equalsIgnoreCase("Choose File")) {
            txtSelectImage.setError("Please Select Image.");
        } else {
            if (IsEditTemplate == true) {
                editTemplate();
            } else {
                addTemplate();
            }
        }

    }

    private void ClintValidation() {
        // Same first-failure order as Validation, over the client form's three text fields and two
        // image labels. Both company fields show the same error text.
        if (TextUtils.isEmpty(edtclienttemplatename.getText().toString())) {
            edtclienttemplatename.setError("Please Enter Template Name");
        } else if (TextUtils.isEmpty(edtclientauditorcompanyname.getText().toString())) {
            edtclientauditorcompanyname.setError("Please Enter Company Name.");
        } else if (TextUtils.isEmpty(edtclientcompanyname.getText().toString())) {
            edtclientcompanyname.setError("Please Enter Company Name.");
        } else if (txtClientAuditorComSelectImage.getText().toString().equalsIgnoreCase("Choose File")) {
            txtClientAuditorComSelectImage.setError("Please Select Image.");
        } else if (txtClientSelectImage.getText().toString().equalsIgnoreCase("Choose File")) {
            txtClientSelectImage.setError("Please Select Image.");
        } else {
            if (IsEditTemplate) {
                editTemplate();
            } else {
                addTemplate();
            }
        }
    }

    /**
     * Builds the multipart add request for whichever form is showing and runs it asynchronously,
     * reporting the outcome by toast.
     */
    private void addTemplate() { //Add template API

        // The dialog stays up until one of the callbacks below dismisses it.
        dialog.show();

        List<MultipartBody.Part> fileToUpload = new ArrayList<>();
        // The auditor logo is always the first file part, under the name "auditorclogo". It relies
        // on imgAuditorLogo having been set, which the label check in validation implies.
        fileToUpload.add(prepareFilePartImage("auditorclogo", imgAuditorLogo.toString()));
        // Only client templates carry a second file part, "clientclogo"; own templates send one
        // file.
        if (!IsOwnTemplate) {
            fileToUpload.add(prepareFilePartImage("clientclogo", imgClientLogo.toString()));

        }


        Call<AddTemplateResponse> fileUpload = null;
        ApiInterface getResponse = ApiClient.getClient().create(ApiInterface.class);
        if (IsOwnTemplate) {
            // Text parts go in the parameter order of setOwnTemplateData: admin id, user id,
            // template name, company name, then the type value "o". The client call sends "c" in
            // the same slot.
            fileUpload = getResponse.setOwnTemplateData(createPartFromString(Admin_ID), createPartFromString(UID), createPartFromString(edttemplatename.getText().toString().trim()), createPartFromString(edtcompanyname.getText().toString().trim()), createPartFromString("o"), fileToUpload);

        } else {

            // Parts are positional and must follow the parameter order of
            // ApiInterface.setTemplateData: the client company name comes before the auditor
            // company name.
            fileUpload = getResponse.setTemplateData(createPartFromString(Admin_ID), createPartFromString(UID), createPartFromString(edtclienttemplatename.getText().toString().trim()), createPartFromString(edtclientcompanyname.getText().toString()),createPartFromString(edtclientauditorcompanyname.getText().toString().trim()), createPartFromString("c"), fileToUpload);

        }
        // The call runs off the main thread, and Retrofit on Android delivers these callbacks on
        // the main thread, so the toasts, activity start and dialog calls here are made from the
        // UI thread.
        fileUpload.enqueue(new retrofit2.Callback<AddTemplateResponse>() {
            @Override
            public void onResponse(Call<AddTemplateResponse> call, Response<AddTemplateResponse> response) {

                // Success means only an HTTP 2xx status; the AddTemplateResponse body is not
                // inspected.
                if (response.isSuccessful()) {
                    Toast.makeText(AddTemplatesData.this, "Template Added Successfully", Toast.LENGTH_SHORT).show();
                    // HomeActivity is started without finishing this activity.
                    Intent intent = new Intent(AddTemplatesData.this, HomeActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(AddTemplatesData.this, "Template Not Successfully Add.", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<AddTemplateResponse> call, Throwable t) {

                Log.d("Failure", "=" + t.getLocalizedMessage());
                Toast.makeText(AddTemplatesData.this, "Template Not Successfully Add.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    @NonNull
    private MultipartBody.Part prepareFilePartImage(String partName, String fileUri) {

        File file = new File(fileUri);
        // creates RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Makes a form-data text part from one string; every text field and id sent to the API goes
     * through here.
     */
    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    //Edit Template API
    private void editTemplate() {
        // Mirrors addTemplate, with the same logo parts and callbacks, but calls the edit
        // endpoints and adds the template id from tempGetSet.
        dialog.show();
        Map<String, RequestBody> map = new HashMap<>();
        List<MultipartBody.Part> fileToUpload = new ArrayList<>();
        fileToUpload.add(prepareFilePartImage("auditorclogo", imgAuditorLogo.toString()));
        if (!IsOwnTemplate) {
            fileToUpload.add(prepareFilePartImage("clientclogo", imgClientLogo.toString()));

        }
        // creating a call and calling the upload image method
        Call<AddTemplateResponse> fileUpload = null;
        ApiInterface getResponse = ApiClient.getClient().create(ApiInterface.class);
        if (IsOwnTemplate) {
            // The template id goes third, after the user id; the rest follows the add call's
            // order.
            fileUpload = getResponse.editOwnTemplateData(createPartFromString(Admin_ID), createPartFromString(UID), createPartFromString(String.valueOf(tempGetSet.getTempID())), createPartFromString(edttemplatename.getText().toString().trim()), createPartFromString(edtcompanyname.getText().toString().trim()), createPartFromString("o"), fileToUpload);
        } else {

            // Same positional order as setTemplateData in addTemplate, with the template id
            // inserted third, so the client company name still precedes the auditor company name.
            fileUpload = getResponse.editTemplateData(createPartFromString(Admin_ID), createPartFromString(UID), createPartFromString(String.valueOf(tempGetSet.getTempID())), createPartFromString(edtclienttemplatename.getText().toString().trim()), createPartFromString(edtclientcompanyname.getText().toString()), createPartFromString(edtclientauditorcompanyname.getText().toString().trim()), createPartFromString("c"), fileToUpload);
        }
        fileUpload.enqueue(new retrofit2.Callback<AddTemplateResponse>() {
            @Override
            public void onResponse(Call<AddTemplateResponse> call, Response<AddTemplateResponse> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(AddTemplatesData.this, "Updated Successfully.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(AddTemplatesData.this, HomeActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(AddTemplatesData.this, "Not Updated Successfully.", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<AddTemplateResponse> call, Throwable t) {
                Log.d("Failure", "=" + t.getLocalizedMessage());
                Toast.makeText(AddTemplatesData.this, "Not Updated Successfully.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * Starts a chooser over ACTION_PICK for any image type. The result returns under
     * SELECT_PICTURE, and ChooseImageCode decides where it is stored.
     */
    private void openImageChooser() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), SELECT_PICTURE);
    }

    /**
     * A cancelled or failed pick, or any other request code, leaves the current files, labels and
     * previews unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                Uri selectedImage = imageReturnedIntent.getData();
                String uri = getPathFromURI(selectedImage);
                // A picture with no file path, as some providers give, can't be sent: the current
                // files and labels stay and the user is asked for another.
                if (uri == null) {
                    Toast.makeText(this, "Please Select Another Image.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Code 1 fills the auditor logo; any other value fills the client logo.
                if (ChooseImageCode == 1) {
                    imgAuditorLogo = new File(uri);
                } else {
                    imgClientLogo = new File(uri);
                }

                // The own form has one label and preview, both for the auditor logo; the client
                // form updates the pair matching the slot that was just filled.
                if (IsOwnTemplate) {
                    if (selectedImage != null && !selectedImage.equals("")) {
                        txtSelectImage.setText(imgAuditorLogo.getName());
                        imgtempimage.setImageURI(selectedImage);
                    }

                } else {
                    if (selectedImage != null && !selectedImage.equals("")) {

                        if (ChooseImageCode == 1) {
                            txtClientAuditorComSelectImage.setText(imgAuditorLogo.getName());
                            imgClientauditorimage.setImageURI(selectedImage);
                        } else {
                            txtClientSelectImage.setText(imgClientLogo.getName());
                            imgClientcompimage.setImageURI(selectedImage);
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column. Returns null when
     * the query yields no row or no such column, or the column is empty.
     */
    private String getPathFromURI(Uri contentUri) {
        // Only the first row is read. A cursor with no rows makes moveToFirst false, and a missing
        // column makes getColumnIndex return -1; either way null is returned.
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        // The cursor is closed on every path that reaches here, whether or not a path was found.
        cursor.close();
        return res;
    }

    /**
     * Reports whether READ_EXTERNAL_STORAGE is granted right now; this is read before every
     * chooser launch and in storagePermission.
     */
    private Boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runtime requests exist only from API 23 (M) on; below that, storage permission is granted at
     * install and nothing is asked.
     */
    private void storagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission() == false) {
                requestPermission();
            }
        }
    }

    /**
     * Both branches send the same request with code 23, which onRequestPermissionsResult matches.
     * The branch where the system says a rationale should be shown also shows a toast first
     * explaining why images need storage access.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Read External Storage permission allows us to get images.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, 23);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, 23);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            // A grant opens the chooser. A denial, including an empty result array, asks for the
            // permission again only while the system still shows the request; after "don't ask
            // again" it is refused at once, and asking would loop.
            case 23:
                // Only the first result is read, because exactly one permission is requested.
                boolean ReadImages = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (ReadImages) {
                    Log.e("value", "Permission Granted");
                    openImageChooser();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
                    requestPermission();
                }
        }
    }
}
