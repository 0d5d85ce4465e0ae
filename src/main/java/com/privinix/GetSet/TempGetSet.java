package com.privinix.GetSet;

import java.io.Serializable;

/**
 * Holds a template's id, name, type and company names and logos, each with a getter and setter.
 * Since it implements Serializable without a declared serialVersionUID, Java computes one from the
 * class shape, so changing its fields stops older serialized copies from reading back.
 */
public class TempGetSet implements Serializable
{
	int TempID;
	String TempName;
	String TempType;
	String AuditCName;
	String AuditorCLogo;
	
	public String getTempType() {
		return TempType;
	}
	public void setTempType(String tempType) {
		TempType = tempType;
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
	/**
	 * These fields sit after some methods, but Java field order in source does not affect access
	 * or initialization here.
	 */
	String ClientCLogo;
	String ClientCName;
	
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
	public String getAuditCName() {
		return AuditCName;
	}
	public void setAuditCName(String auditCName) {
		AuditCName = auditCName;
	}
	public String getClientCName() {
		return ClientCName;
	}
	public void setClientCName(String clientCName) {
		ClientCName = clientCName;
	}
	
	
}
