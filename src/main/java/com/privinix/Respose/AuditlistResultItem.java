/*
 * Holds one entry of an audit list reply: Gson reads twenty-two keys into String fields by name,
 * and the getters return them as stored. The key set matches ArchiveListResultItem, but every
 * field here is a String. A JSON number such as 3 is read as the text "3" and a boolean as "true"
 * or "false", while a nested object or array in any field makes Gson throw JsonSyntaxException for
 * the whole parse. Missing keys and JSON nulls both leave a field null.
 */
package com.privinix.Respose;

import com.google.gson.annotations.SerializedName;

public class AuditlistResultItem{

	@SerializedName("superadminid")
	private String superadminid;

	/**
	 * Unlike the Object-typed notes in the archive entry, a structured notes value here fails the
	 * parse instead of being kept.
	 */
	@SerializedName("notes")
	private String notes;

	@SerializedName("tempname")
	private String tempname;

	@SerializedName("pdate")
	private String pdate;

	@SerializedName("deptid")
	private String deptid;

	@SerializedName("pid")
	private String pid;

	/**
	 * Stored apart from status further down; the two keys are not merged or checked against each
	 * other.
	 */
	@SerializedName("status_progress")
	private String statusProgress;

	@SerializedName("title")
	private String title;

	@SerializedName("qid")
	private String qid;

	@SerializedName("deptname")
	private String deptname;

	@SerializedName("temptype")
	private String temptype;

	@SerializedName("auditorclogo")
	private String auditorclogo;

	/**
	 * uid and superadminid are separate keys; nothing here ties one to the other.
	 */
	@SerializedName("uid")
	private String uid;

	@SerializedName("auditorcname")
	private String auditorcname;

	/**
	 * tstamp and timestamp are two different keys, each stored as received with no parsing.
	 */
	@SerializedName("tstamp")
	private String tstamp;

	@SerializedName("auditedby")
	private String auditedby;

	@SerializedName("clientcname")
	private String clientcname;

	@SerializedName("clientclogo")
	private String clientclogo;

	/**
	 * Stays a String, so callers comparing it must handle null when the reply omits sync_status.
	 */
	@SerializedName("sync_status")
	private String syncStatus;

	@SerializedName("tempid")
	private String tempid;

	@SerializedName("timestamp")
	private String timestamp;

	@SerializedName("status")
	private String status;

	/**
	 * Setters do no checks and accept null, so objects built by hand may differ from what Gson
	 * would produce.
	 */
	public void setSuperadminid(String superadminid){
		this.superadminid = superadminid;
	}

	public String getSuperadminid(){
		return superadminid;
	}

	public void setNotes(String notes){
		this.notes = notes;
	}

	public String getNotes(){
		return notes;
	}

	public void setTempname(String tempname){
		this.tempname = tempname;
	}

	public String getTempname(){
		return tempname;
	}

	public void setPdate(String pdate){
		this.pdate = pdate;
	}

	public String getPdate(){
		return pdate;
	}

	public void setDeptid(String deptid){
		this.deptid = deptid;
	}

	public String getDeptid(){
		return deptid;
	}

	public void setPid(String pid){
		this.pid = pid;
	}

	public String getPid(){
		return pid;
	}

	public void setStatusProgress(String statusProgress){
		this.statusProgress = statusProgress;
	}

	public String getStatusProgress(){
		return statusProgress;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setQid(String qid){
		this.qid = qid;
	}

	public String getQid(){
		return qid;
	}

	public void setDeptname(String deptname){
		this.deptname = deptname;
	}

	public String getDeptname(){
		return deptname;
	}

	public void setTemptype(String temptype){
		this.temptype = temptype;
	}

	public String getTemptype(){
		return temptype;
	}

	public void setAuditorclogo(String auditorclogo){
		this.auditorclogo = auditorclogo;
	}

	public String getAuditorclogo(){
		return auditorclogo;
	}

	public void setUid(String uid){
		this.uid = uid;
	}

	public String getUid(){
		return uid;
	}

	public void setAuditorcname(String auditorcname){
		this.auditorcname = auditorcname;
	}

	public String getAuditorcname(){
		return auditorcname;
	}

	public void setTstamp(String tstamp){
		this.tstamp = tstamp;
	}

	public String getTstamp(){
		return tstamp;
	}

	public void setAuditedby(String auditedby){
		this.auditedby = auditedby;
	}

	public String getAuditedby(){
		return auditedby;
	}

	public void setClientcname(String clientcname){
		this.clientcname = clientcname;
	}

	public String getClientcname(){
		return clientcname;
	}

	public void setClientclogo(String clientclogo){
		this.clientclogo = clientclogo;
	}

	public String getClientclogo(){
		return clientclogo;
	}

	public void setSyncStatus(String syncStatus){
		this.syncStatus = syncStatus;
	}

	public String getSyncStatus(){
		return syncStatus;
	}

	public void setTempid(String tempid){
		this.tempid = tempid;
	}

	public String getTempid(){
		return tempid;
	}

	public void setTimestamp(String timestamp){
		this.timestamp = timestamp;
	}

	public String getTimestamp(){
		return timestamp;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}
