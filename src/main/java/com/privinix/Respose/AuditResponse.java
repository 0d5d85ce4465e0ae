package com.privinix.Respose;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Same shape as AddTemplateResponse, holding the rows of one list call.
 */
public class AuditResponse{

	@SerializedName("result")
	private List<AuditlistResultItem> result;

	@SerializedName("error_code")
	private int errorCode;

	@SerializedName("status")
	private String status;

	/**
	 * Null when the reply has no result key.
	 */
	public List<AuditlistResultItem> getResult(){
		return result;
	}
}
