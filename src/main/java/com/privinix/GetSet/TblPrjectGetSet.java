/*
 * Holds one project row's ids, date, auditor, status and note, each with a getter and setter.
 */
package com.privinix.GetSet;

public class TblPrjectGetSet 
{
	int PID;
	int TempID;
	int DeptID;
	int QID;
	String PDate;
	String AuditBy;
	String Status;
	String Note;
	
	
	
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
	
	public int getDeptID() {
		return DeptID;
	}
	
	public void setDeptID(int deptID) {
		DeptID = deptID;
	}
	
	public int getQID() {
		return QID;
	}
	
	public void setQID(int qID) {
		QID = qID;
	}
	
	public String getPDate() {
		return PDate;
	}
	
	public void setPDate(String pDate) {
		PDate = pDate;
	}
	
	public String getStatus() {
		return Status;
	}
	
	public void setStatus(String status) {
		Status = status;
	}
	
	/**
	 * The accessor pair is named AuditorName but reads and writes the field AuditBy.
	 */
	public String getAuditorName() {
		return AuditBy;
	}
	
	public void setAuditorName(String auditorName) {
		AuditBy = auditorName;
	}
	
	public String getNote() {
		return Note;
	}
	
	public void setNote(String note) {
		Note = note;
	}
	
	
}
