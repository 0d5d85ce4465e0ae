/*
 * Holds one row of the result list in an add-department reply, mapping five JSON keys to String
 * fields that Gson sets directly; the id and timestamp values are also kept as plain strings.
 */
package com.privinix.Respose;

import com.google.gson.annotations.SerializedName;

public class AddDepartmentResultItem{

	/**
	 * The key contains a hyphen, which no Java field name may hold, so this annotation is what
	 * lets Gson match it to superAdminId.
	 */
	@SerializedName("super-admin_id")
	private String superAdminId;

	@SerializedName("department_id")
	private String departmentId;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("department_name")
	private String departmentName;

	@SerializedName("dept_timestamp")
	private String deptTimestamp;

	public void setSuperAdminId(String superAdminId){
		this.superAdminId = superAdminId;
	}

	public String getSuperAdminId(){
		return superAdminId;
	}

	public void setDepartmentId(String departmentId){
		this.departmentId = departmentId;
	}

	public String getDepartmentId(){
		return departmentId;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setDepartmentName(String departmentName){
		this.departmentName = departmentName;
	}

	public String getDepartmentName(){
		return departmentName;
	}

	public void setDeptTimestamp(String deptTimestamp){
		this.deptTimestamp = deptTimestamp;
	}

	public String getDeptTimestamp(){
		return deptTimestamp;
	}
}
