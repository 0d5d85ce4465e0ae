/*
 * Decides at launch whether the user must sign in. If the local database has an auth row, it
 * forwards to the home screen at once; otherwise it shows the login form. Submitting with both
 * fields filled posts the credentials. On status "1", the stored auth row is replaced with the
 * returned user and admin ids. On any other outcome, a dialog shows the server's error, the HTTP
 * message, or a not-connected notice.
 */
package com.privinix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.InterFace.ApiClient;
import com.privinix.InterFace.ApiInterface;
import com.privinix.Respose.LoginResponseItem;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. A stored auth row goes straight to the home screen; otherwise the user signs in and
 * the home screen starts with IsLogin true, which makes it reload everything from the server.
 */
public class LoginActivity extends Activity {
	EditText etUserName, etPassword;
	Button btnLogin;
	private DatabaseHelper dbAdapters;
	public ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		// An IOException from createDataBase is only logged, and openDataBase still runs.
		try {
			dbAdapters.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbAdapters.openDataBase();
		AuthTblGetSet auth = dbAdapters.selectAuthTblData();
		dbAdapters.close();

		// finish takes this screen off the back stack, and return skips building the form.
		if (auth != null) {
			startActivity(new Intent(LoginActivity.this, HomeActivity.class));
			finish();
			return;
		}

		setContentView(R.layout.activity_login);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.pleasewait));
		dialog.setCancelable(false);

		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields must be non-empty; a field holding only spaces still passes.
				if (TextUtils.isEmpty(etUserName.getText().toString()) || TextUtils.isEmpty(etPassword.getText().toString())) {
					AlertCall(getString(R.string.plinsertLogin));
				} else {
					Login();
				}
			}
		});
	}

	private void Login() {
		dialog.show();
		ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
		Call<LoginResponseItem> call = api.setLogin(etUserName.getText().toString(), etPassword.getText().toString());
		call.enqueue(new Callback<LoginResponseItem>() {
			@Override
			public void onResponse(Call<LoginResponseItem> call, Response<LoginResponseItem> response) {
				// Dismissed before either branch, so the dialog never outlives the response.
				dialog.dismiss();
				LoginResponseItem login = response.body();
				if (response.isSuccessful() && login != null && "1".equals(login.getStatus())) {
					// One auth row at a time; the local questionnaires move to the new user.
					dbAdapters.openDataBase();
					dbAdapters.DeleteAuthEntry();
					dbAdapters.CreateLoginEntry(login.getUid(), login.getSuperadminid(), login.getRole(), login.getUsername(), login.getEmail());
					// Runs after the new auth row is written, in the same open session.
					dbAdapters.setAdminID(login.getUid(), login.getSuperadminid());
					dbAdapters.close();

					Intent i = new Intent(LoginActivity.this, HomeActivity.class);
					i.putExtra("IsLogin", true);
					startActivity(i);
					finish();
				} else {
					// With no body, as on an HTTP error, the HTTP status message is shown instead.
					AlertCall(login != null ? login.getError() : response.message());
				}
			}

			@Override
			public void onFailure(Call<LoginResponseItem> call, Throwable t) {
				dialog.dismiss();
				Log.d("failure", "Responses=" + t.getLocalizedMessage());
				// A network failure gets a fixed not-connected message instead of the exception
				// text.
				AlertCall(getString(R.string.notconnected));
			}
		});
	}

	/**
	 * Every message uses the same non-cancelable dialog, titled with the fivesaudit string, with
	 * one OK button that closes it.
	 */
	private void AlertCall(String Message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
		builder.setMessage(Message)
				.setCancelable(false)
				.setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.setTitle(getString(R.string.fivesaudit));
		alert.show();
	}
}
