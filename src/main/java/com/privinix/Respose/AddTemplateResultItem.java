/*
 * Holds one template row from an add-template reply; Gson copies thirteen keys into String fields,
 * and @SerializedName pins each JSON key, so a field can be renamed without changing the wire
 * format. Keys absent from the reply leave their field null, a JSON number is stored as its text,
 * and a nested object or array in any of these keys makes Gson throw while parsing.
 */
package com.privinix.Respose;

import com.google.gson.annotations.SerializedName;

public class AddTemplateResultItem{

	/**
	 * Kept as the raw string from the reply; nothing here parses it as a date, so callers must
	 * convert it themselves.
	 */
	@SerializedName("template_timestamp")
	private String templateTimestamp;

	/**
	 * auditorlogo and auditor_clogo are separate keys with separate fields; neither is derived
	 * from the other.
	 */
	@SerializedName("auditorlogo")
	private String auditorlogo;

	@SerializedName("modified_date")
	private String modifiedDate;

	@SerializedName("template_name")
	private String templateName;

	/**
	 * The annotation is required because the hyphen in this key cannot appear in a Java name.
	 */
	@SerializedName("super-admin_id")
	private String superAdminId;

	@SerializedName("auditor_cname")
	private String auditorCname;

	@SerializedName("auditor_clogo")
	private String auditorClogo;

	@SerializedName("user_id")
	private String userId;

	/**
	 * clientlogo and client_clogo likewise stay separate, matching the auditor pair above.
	 */
	@SerializedName("clientlogo")
	private String clientlogo;

	@SerializedName("client_clogo")
	private String clientClogo;

	@SerializedName("template_id")
	private String templateId;

	@SerializedName("template_type")
	private String templateType;

	@SerializedName("client_cname")
	private String clientCname;

	public void setTemplateTimestamp(String templateTimestamp){
		this.templateTimestamp = templateTimestamp;
	}

	public String getTemplateTimestamp(){
		return templateTimestamp;
	}

	public void setAuditorlogo(String auditorlogo){
		this.auditorlogo = auditorlogo;
	}

	public String getAuditorlogo(){
		return auditorlogo;
	}

	public void setModifiedDate(String modifiedDate){
		this.modifiedDate = modifiedDate;
	}

	public String getModifiedDate(){
		return modifiedDate;
	}

	public void setTemplateName(String templateName){
		this.templateName = templateName;
	}

	public String getTemplateName(){
		return templateName;
	}

	public void setSuperAdminId(String superAdminId){
		this.superAdminId = superAdminId;
	}

	public String getSuperAdminId(){
		return superAdminId;
	}

	public void setAuditorCname(String auditorCname){
		this.auditorCname = auditorCname;
	}

	public String getAuditorCname(){
		return auditorCname;
	}

	public void setAuditorClogo(String auditorClogo){
		this.auditorClogo = auditorClogo;
	}

	public String getAuditorClogo(){
		return auditorClogo;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setClientlogo(String clientlogo){
		this.clientlogo = clientlogo;
	}

	public String getClientlogo(){
		return clientlogo;
	}

	public void setClientClogo(String clientClogo){
		this.clientClogo = clientClogo;
	}

	public String getClientClogo(){
		return clientClogo;
	}

	public void setTemplateId(String templateId){
		this.templateId = templateId;
	}

	public String getTemplateId(){
		return templateId;
	}

	public void setTemplateType(String templateType){
		this.templateType = templateType;
	}

	public String getTemplateType(){
		return templateType;
	}

	public void setClientCname(String clientCname){
		this.clientCname = clientCname;
	}

	public String getClientCname(){
		return clientCname;
	}
}
