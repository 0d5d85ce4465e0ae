package com.privinix.Respose;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Same shape as AddTemplateResponse, holding the rows of one list call.
 */
public class ArchiveListResponse{

	@SerializedName("result")
	private List<ArchiveListResultItem> result;

	@SerializedName("error_code")
	private int errorCode;

	@SerializedName("status")
	private String status;

	/**
	 * Null when the reply has no result key.
	 */
	public List<ArchiveListResultItem> getResult(){
		return result;
	}
}
