/*
 * Wraps the reply to a template add call, with the same result, error_code and status layout as
 * the department reply but holding a list of template rows.
 */
package com.privinix.Respose;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddTemplateResponse{

	@SerializedName("result")
	private List<AddTemplateResultItem> result;

	@SerializedName("error_code")
	private int errorCode;

	@SerializedName("status")
	private String status;

	public void setResult(List<AddTemplateResultItem> result){
		this.result = result;
	}

	/**
	 * Returns the stored list itself, or null when the reply had no result key.
	 */
	public List<AddTemplateResultItem> getResult(){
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
