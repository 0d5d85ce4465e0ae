/*
 * Holds one user's id, admin id, role, name and email as strings, with a getter and setter per
 * field; setters store values unchecked.
 */
package com.privinix.GetSet;

public class AuthTblGetSet 
{
	String User_ID;
	String Admin_ID;
	String ROLE;
	String User_Name;
	String Email_ID;
	
	public String getUser_ID() {
		return User_ID;
	}
	
	public void setUser_ID(String user_ID) {
		User_ID = user_ID;
	}
	
	public String getAdmin_ID() {
		return Admin_ID;
	}
	
	public void setAdmin_ID(String admin_ID) {
		Admin_ID = admin_ID;
	}
	
	public String getROLE() {
		return ROLE;
	}
	
	public void setROLE(String rOLE) {
		ROLE = rOLE;
	}
	
	public String getUser_Name() {
		return User_Name;
	}
	
	public void setUser_Name(String user_Name) {
		User_Name = user_Name;
	}
	
	public String getEmail_ID() {
		return Email_ID;
	}
	
	public void setEmail_ID(String email_ID) {
		Email_ID = email_ID;
	}
	
}
