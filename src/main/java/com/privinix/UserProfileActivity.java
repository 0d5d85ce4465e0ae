/*
 * Shows the signed-in user's name and email, loaded from a web service, and lets the user log out.
 * onCreate reads the user ID from the local auth table, and LoadPRofile then requests the profile
 * through a Retrofit client. After a yes/no confirmation, userLogout calls the logout endpoint;
 * when the status is "1" it deletes the stored auth row and goes to the login screen. The shared
 * ProgressDialog is shown before each request and dismissed in both callbacks. Two nested
 * AsyncTask classes load the profile and reset the password through RestClient's blocking GET.
 */
package com.privinix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.InterFace.ApiClient;
import com.privinix.InterFace.ApiInterface;
import com.utils.staticClass;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileActivity extends Activity implements View.OnClickListener {
	String UID, alertmsg, alertTitle, Admin_ID;
	TextView first_name, last_name, email_id, pwd1, pwd2;
	ImageView backhome;
	TextView logout;

	// For DB
	private DatabaseHelper dbAdapters;
	public ProgressDialog dialog;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens HomeActivity and finishes this screen; the key event is still passed to super
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent ii1 = new Intent(UserProfileActivity.this,
					HomeActivity.class);

			startActivity(ii1);

			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile);
		backhome = (ImageView) findViewById(R.id.backhome);
		// Unlike the back key, this opens HomeActivity without finishing this screen.
		backhome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent inVar = new Intent(UserProfileActivity.this,
						HomeActivity.class);
				startActivity(inVar);
			}
		});

		logout = (TextView) findViewById(R.id.btnLogout);
		dialog = new ProgressDialog(this);
		logout.setOnClickListener(this);

		// get Database instance
		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		try {
			dbAdapters.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		dbAdapters.openDataBase();

		AuthTblGetSet auth = dbAdapters.selectAuthTblData();
		dbAdapters.close();

		// If no auth row exists, UID stays null and is sent as it is in the requests that follow.
		try {
			UID = auth.getUser_ID();

			Admin_ID = auth.getAdmin_ID();

		} catch (Exception e) {

		}

		// profile fields
		first_name = (TextView) findViewById(R.id.fname);
		email_id = (TextView) findViewById(R.id.eid);

		LoadPRofile();
	}

	private void LoadPRofile() {
		dialog.show();
		dialog.setMessage("please wait");

		ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
		// enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
		// so they can update the views.
		Call<JsonObject> commonCall = api.getUserProfileData(UID);

		commonCall.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call,
					Response<JsonObject> response) {
				if (response.isSuccessful()) {
					JSONObject jsonObj = null;
					JsonObject jsonArray;
					try {
						// The Gson object is serialized and then parsed again as an org.json
						// object so that getString can be used.
						jsonArray = new JsonParser().parse(
								response.body().toString()).getAsJsonObject();
						jsonObj = new JSONObject(jsonArray.toString());

						// The full name is shown only when both parts are non-empty. getString
						// throws if a key is missing; that is caught, and the fields after it are
						// skipped.
						if (!TextUtils.isEmpty(jsonObj.getString("firstname"))
								&& !TextUtils.isEmpty(jsonObj
										.getString("lastname"))) {

							first_name
									.setText(jsonObj.getString("firstname")
											+ " "
											+ jsonObj.getString("lastname"));
						}
						if (!TextUtils.isEmpty(jsonObj.getString("email")))
							email_id.setText(jsonObj.getString("email"));
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// The dialog is dismissed whether or not the response was successful.
				if (dialog.isShowing())
					dialog.dismiss();

			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable throwable) {
				if (dialog.isShowing())
					dialog.dismiss();
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_user_profile, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	// for logout
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnLogout) {
			// Only the positive button starts the logout; "No" just closes the dialog.
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						userLogout();
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						break;
					}
				}
			};

			new AlertDialog.Builder(this).setMessage("Are you sure?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();

		}
	}

	// for logout functionality
	private void userLogout() {
		dialog.show();
		dialog.setMessage("please wait");

		ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
		Call<JsonObject> commonCall = api.getLogout(UID);

		commonCall.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call,
					Response<JsonObject> response) {
				if (response.isSuccessful()) {
					JSONObject jsonObj = null;
					JsonObject jsonArray;
					try {
						jsonArray = new JsonParser().parse(
								response.body().toString()).getAsJsonObject();
						jsonObj = new JSONObject(jsonArray.toString());

						// The status is compared as the string "1", ignoring case; any other value
						// leaves the user on this screen.
						String status = jsonObj.getString("status").toString();
						if (status.equalsIgnoreCase("1")) {

							Intent i = new Intent(UserProfileActivity.this,
									LoginActivity.class);
							// CLEAR_TOP removes the activities above an existing LoginActivity in
							// the task.
							i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

							startActivity(i);
							// Deleting the auth row means the next read of it finds no signed-in
							// user.
							dbAdapters.openDataBase();
							dbAdapters.DeleteAuthEntry();
							dbAdapters.close();
							dialog.dismiss();
							finish();

						}
					} catch (Exception e) {
						System.out.println("Exception in On post execute");
						e.printStackTrace();
					}
				}

				if (dialog.isShowing())
					dialog.dismiss();

			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable throwable) {
				if (dialog.isShowing())
					dialog.dismiss();
			}
		});

	}

	/**
	 * Fetches the profile JSON on a background thread and fills three fields on the UI thread;
	 * errors in either step are only logged, and the dialog is dismissed anyway.
	 */
	private class LoadProfile extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = null;
		String response, req_url;
		JSONObject jsonObject;

		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(UserProfileActivity.this, "",
					getResources().getString(R.string.pleasewait));
			req_url = staticClass.BASE_URLS
					+ "json_user_profile.php?uid=" + UID;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				response = RestClient.parseJSON(req_url);
				// If parseJSON returned null, this constructor throws, jsonObject stays null, and
				// the exception in onPostExecute is caught there.
				jsonObject = new JSONObject(response);

			} catch (Exception e) {
				System.out.println("Exception in doinbackground");
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				first_name.setText(jsonObject.getString("firstname"));
				last_name.setText(jsonObject.getString("lastname"));
				email_id.setText(jsonObject.getString("email"));
			} catch (Exception e) {
				System.out.println("Exception in onpost execute");
			}
			progressDialog.dismiss();
		}
	}

	private class Reset extends AsyncTask<String, Void, Void> {
		ProgressDialog progressDialog = null;
		String response, req_url;

		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(UserProfileActivity.this, "",
					getResources().getString(R.string.pleasewait));

		}

		@Override
		protected Void doInBackground(String... pwd1) {
			// Uri.encode percent-encodes the password so that & or = cannot break the query; for
			// example, "a&b" becomes "a%26b".
			req_url = staticClass.BASE_URLS
					+ "json_reset_password.php?uid=" + UID + "&password="
					+ Uri.encode(pwd1[0]);
			try {
				response = RestClient.parseJSON(req_url);

			} catch (Exception e) {
				System.out
						.println("Exception in doInBackground while resetting password");
			}
			// This is printed whatever the outcome, because the exception above is caught.
			System.out.println("New Password is set");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			AlertDialog.Builder builder = new AlertDialog.Builder(
					UserProfileActivity.this);
			// Shows whatever alertmsg and alertTitle hold when the task ends.
			builder.setMessage(alertmsg)
					.setCancelable(false)
					.setNegativeButton(
							getResources().getString(R.string.OK),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			AlertDialog alert = builder.create();
			alert.setTitle(alertTitle);
			alert.show();
			// Both password fields are cleared after the alert is shown.
			pwd1.setText("");
			pwd2.setText("");

		}
	}
}
