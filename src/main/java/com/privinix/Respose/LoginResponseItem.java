/*
 * Holds the parsed login reply for Gson: each private field takes the value of the JSON key named
 * in its SerializedName, and the class only has getters, so a key missing from the reply leaves
 * its getter returning null and nothing here can change a value after parsing.
 */
package com.privinix.Respose;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login_json.php: status "1" with the five values kept in AUTH_TABLE, or an error text.
 */
public class LoginResponseItem{

	@SerializedName("status")
	private String status;

	@SerializedName("error")
	private String error;

	@SerializedName("uid")
	private String uid;

	@SerializedName("superadminid")
	private String superadminid;

	@SerializedName("role")
	private String role;

	@SerializedName("username")
	private String username;

	@SerializedName("email")
	private String email;

	public String getStatus(){
		return status;
	}

	public String getError(){
		return error;
	}

	public String getUid(){
		return uid;
	}

	public String getSuperadminid(){
		return superadminid;
	}

	public String getRole(){
		return role;
	}

	public String getUsername(){
		return username;
	}

	public String getEmail(){
		return email;
	}
}
