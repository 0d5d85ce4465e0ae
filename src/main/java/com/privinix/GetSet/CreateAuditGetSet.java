/*
 * Holds one audit record's fields, each with a getter and setter. genReport reads QID, UID,
 * SuperAdminID, PID, Notes and AuditedBy from it.
 */
package com.privinix.GetSet;

public class CreateAuditGetSet 
{
	/**
	 * Fields are package-private, so other classes in this package can set them directly without
	 * the setters.
	 */
	int UID;
	String Status;
	String AuditedBy;
	/**
	 * genReport writes Notes inside double quotes, so an unset value appears in the report as
	 * "null".
	 */
	String Notes;
	String AuditorCLogo;
	String ClientCLogo;
 	int PID;
 	int TempID;
 	String TempName;
 	int DeptID;
 	String DeptName;
 	/**
 	 * UID, QID and SuperAdminID stay ints here; genReport turns UID and SuperAdminID into strings
 	 * before its questionnaire query.
 	 */
 	int QID;
 	String Title;
 	String PDate;
 	String AuditorCName;
 	String ClientCName;
 	String TempType;
 	String SYNC_PID;
 	/**
 	 * Unset int fields read as 0.
 	 */
 	int  SuperAdminID;
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getAuditedBy() {
		return AuditedBy;
	}
	public void setAuditedBy(String auditedBy) {
		AuditedBy = auditedBy;
	}
	public String getNotes() {
		return Notes;
	}
	public void setNotes(String notes) {
		Notes = notes;
	}
	public String getAuditorCLogo() {
		return AuditorCLogo;
	}
	public void setAuditorCLogo(String auditorCLogo) {
		AuditorCLogo = auditorCLogo;
	}
	public String getClientCLogo() {
		return ClientCLogo;
	}
	public void setClientCLogo(String clientCLogo) {
		ClientCLogo = clientCLogo;
	}
	public int getPID() {
		return PID;
	}
	public void setPID(int pID) {
		PID = pID;
	}
	public int getTempID() {
		return TempID;
	}
	public void setTempID(int tempID) {
		TempID = tempID;
	}
	public String getTempName() {
		return TempName;
	}
	public void setTempName(String tempName) {
		TempName = tempName;
	}
	public int getDeptID() {
		return DeptID;
	}
	public void setDeptID(int deptID) {
		DeptID = deptID;
	}
	public String getDeptName() {
		return DeptName;
	}
	public void setDeptName(String deptName) {
		DeptName = deptName;
	}
	public int getQID() {
		return QID;
	}
	public void setQID(int qID) {
		QID = qID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getPDate() {
		return PDate;
	}
	public void setPDate(String pDate) {
		PDate = pDate;
	}
	public String getAuditorCName() {
		return AuditorCName;
	}
	public void setAuditorCName(String auditorCName) {
		AuditorCName = auditorCName;
	}
	public String getClientCName() {
		return ClientCName;
	}
	public void setClientCName(String clientCName) {
		ClientCName = clientCName;
	}
	public String getTempType() {
		return TempType;
	}
	public void setTempType(String tempType) {
		TempType = tempType;
	}
	public int getUID() {
		return UID;
	}
	public void setUID(int uID) {
		UID = uID;
	}
	public String getSYNC_PID() {
		return SYNC_PID;
	}
	public void setSYNC_PID(String sYNC_PID) {
		SYNC_PID = sYNC_PID;
	}
	public int getSuperAdminID() {
		return SuperAdminID;
	}
	public void setSuperAdminID(int superAdminID) {
		SuperAdminID = superAdminID;
	}
 	
 	
	
}
