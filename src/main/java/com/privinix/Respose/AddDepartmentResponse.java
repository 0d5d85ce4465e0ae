/*
 * Holds the parsed reply to a department add call: Gson fills result, error_code and status into
 * the fields by key, and callers read them back through the getters.
 */
package com.privinix.Respose;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddDepartmentResponse{

	@SerializedName("result")
	private List<AddDepartmentResultItem> result;

	/**
	 * A missing error_code key leaves this at 0, which looks the same as an explicit 0.
	 */
	@SerializedName("error_code")
	private int errorCode;

	@SerializedName("status")
	private String status;

	public void setResult(List<AddDepartmentResultItem> result){
		this.result = result;
	}

	public List<AddDepartmentResultItem> getResult(){
		return result;
	}

	public void setErrorCode(int errorCode){
		this.errorCode = errorCode;
	}

	public int getErrorCode(){
		return errorCode;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}
