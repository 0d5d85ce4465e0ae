/*
 * Holds one archived entry from a list reply, covering twenty-two keys that Gson copies into the
 * fields without going through the setters. It matches AuditlistResultItem key for key, but notes,
 * tstamp, sync_status and timestamp are typed Object here. Gson therefore keeps whatever JSON type
 * arrives: a string stays a String, a number becomes a Double, an object becomes a map and an
 * array becomes a list. Callers reading those four fields must check the runtime type before
 * casting.
 */
package com.privinix.Respose;

import com.google.gson.annotations.SerializedName;

public class ArchiveListResultItem {

	@SerializedName("superadminid")
	private String superadminid;

	/**
	 * Typed Object so that a null, numeric or structured notes value parses without error; an
	 * integer such as 5 comes back as the Double 5.0.
	 */
	@SerializedName("notes")
	private Object notes;

	@SerializedName("tempname")
	private String tempname;

	@SerializedName("pdate")
	private String pdate;

	@SerializedName("deptid")
	private String deptid;

	@SerializedName("pid")
	private String pid;

	/**
	 * status_progress and the later status are distinct keys; this one is a plain String and fails
	 * the parse if the reply sends an object.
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

	@SerializedName("uid")
	private String uid;

	@SerializedName("auditorcname")
	private String auditorcname;

	/**
	 * A numeric tstamp such as 1600000000 arrives as a Double and prints as 1.6E9, so convert it
	 * before using it as text.
	 */
	@SerializedName("tstamp")
	private Object tstamp;

	@SerializedName("auditedby")
	private String auditedby;

	@SerializedName("clientcname")
	private String clientcname;

	@SerializedName("clientclogo")
	private String clientclogo;

	/**
	 * Compare with care: equals against a String is false when the reply sent a number, because
	 * the field then holds a Double.
	 */
	@SerializedName("sync_status")
	private Object syncStatus;

	@SerializedName("tempid")
	private String tempid;

	/**
	 * Separate from tstamp; both are kept and neither is derived from the other.
	 */
	@SerializedName("timestamp")
	private Object timestamp;

	@SerializedName("status")
	private String status;

	public void setSuperadminid(String superadminid){
		this.superadminid = superadminid;
	}

	public String getSuperadminid(){
		return superadminid;
	}

	/**
	 * Accepts any object, so entries built by hand can hold types that Gson would not produce from
	 * JSON.
	 */
	public void setNotes(Object notes){
		this.notes = notes;
	}

	public Object getNotes(){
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

	public void setTstamp(Object tstamp){
		this.tstamp = tstamp;
	}

	public Object getTstamp(){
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

	public void setSyncStatus(Object syncStatus){
		this.syncStatus = syncStatus;
	}

	public Object getSyncStatus(){
		return syncStatus;
	}

	public void setTempid(String tempid){
		this.tempid = tempid;
	}

	public String getTempid(){
		return tempid;
	}

	public void setTimestamp(Object timestamp){
		this.timestamp = timestamp;
	}

	public Object getTimestamp(){
		return timestamp;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}
