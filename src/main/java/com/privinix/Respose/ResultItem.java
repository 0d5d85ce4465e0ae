/*
 * Holds one row of a reply as thirteen String fields that Gson fills by key, keeping every value
 * as text with no conversion or checks. Keys that are absent leave their field null, and numbers
 * or booleans in the JSON are stored in their string form.
 */
package com.privinix.Respose;

import com.google.gson.annotations.SerializedName;

public class ResultItem{

	@SerializedName("pdsection")
	private String pdsection;

	@SerializedName("superadminid")
	private String superadminid;

	@SerializedName("uid")
	private String uid;

	/**
	 * queid and qid are read from different keys and kept apart, so code must pick the right one.
	 */
	@SerializedName("queid")
	private String queid;

	@SerializedName("answer")
	private String answer;

	@SerializedName("qcomment")
	private String qcomment;

	@SerializedName("qfile")
	private String qfile;

	/**
	 * pid and prjid likewise come from separate keys.
	 */
	@SerializedName("pid")
	private String pid;

	/**
	 * qimage and qfile hold whatever string the reply sent; nothing here loads or checks them.
	 */
	@SerializedName("qimage")
	private String qimage;

	@SerializedName("prjid")
	private String prjid;

	@SerializedName("timestamp")
	private String timestamp;

	@SerializedName("qid")
	private String qid;

	@SerializedName("status")
	private String status;

	/**
	 * Accessors appear in a different order from the fields; order has no effect on Gson, which
	 * matches by key name.
	 */
	public void setSuperadminid(String superadminid){
		this.superadminid = superadminid;
	}

	public String getSuperadminid(){
		return superadminid;
	}

	public void setQimage(String qimage){
		this.qimage = qimage;
	}

	public String getQimage(){
		return qimage;
	}

	public void setQcomment(String qcomment){
		this.qcomment = qcomment;
	}

	public String getQcomment(){
		return qcomment;
	}

	public void setPdsection(String pdsection){
		this.pdsection = pdsection;
	}

	public String getPdsection(){
		return pdsection;
	}

	public void setQfile(String qfile){
		this.qfile = qfile;
	}

	public String getQfile(){
		return qfile;
	}

	public void setPid(String pid){
		this.pid = pid;
	}

	public String getPid(){
		return pid;
	}

	public void setQid(String qid){
		this.qid = qid;
	}

	public String getQid(){
		return qid;
	}

	public void setUid(String uid){
		this.uid = uid;
	}

	public String getUid(){
		return uid;
	}

	public void setQueid(String queid){
		this.queid = queid;
	}

	public String getQueid(){
		return queid;
	}

	public void setAnswer(String answer){
		this.answer = answer;
	}

	public String getAnswer(){
		return answer;
	}

	public void setPrjid(String prjid){
		this.prjid = prjid;
	}

	public String getPrjid(){
		return prjid;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setTimestamp(String timestamp){
		this.timestamp = timestamp;
	}

	public String getTimestamp(){
		return timestamp;
	}
}
