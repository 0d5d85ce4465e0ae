/*
 * Models a JSON reply that Gson maps field by field through each @SerializedName key: a top-level
 * object with a result array, an error_code number and a status string, where every array element
 * becomes a ResultItem. The getters and setters only read and write the fields, with no checks or
 * conversion. Keys missing from the JSON leave the list and the Strings null and leave errorCode
 * at 0.
 */
package com.privinix.GetSet.TemplateResponseItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills this top-level wrapper; a caller reads getErrorCode and getStatus for the outcome and
 * getResult for the rows.
 */
public class TemplateRes{

    /**
     * This is null when the key is absent or JSON null, and an empty list for an empty array, so
     * code that loops over it must handle both.
     */
    @SerializedName("result")
    private List<ResultItem> result;

    /**
     * The field is a primitive int, so an absent key reads as 0, the same as a real code of 0. A
     * non-numeric value makes the Gson parse fail.
     */
    @SerializedName("error_code")
    private int errorCode;

    /**
     * The field is stored as a free string with no set of allowed values enforced here.
     */
    @SerializedName("status")
    private String status;

    public void setResult(List<ResultItem> result){
        this.result = result;
    }

    public List<ResultItem> getResult(){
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

    /**
     * ResultItem is not static, so Java ties each instance to an enclosing TemplateRes. Building
     * one by hand needs outer.new ResultItem().
     */
    public class ResultItem{

        @SerializedName("auditor_clogo")
        private String auditorClogo;

        @SerializedName("auditor_cname")
        private String auditorCname;

        /**
         * auditorlogo and auditor_clogo are separate JSON keys held in separate fields; neither
         * one fills in for the other.
         */
        @SerializedName("auditorlogo")
        private String auditorlogo;

        @SerializedName("client_clogo")
        private String clientClogo;

        @SerializedName("client_cname")
        private String clientCname;

        /**
         * clientlogo and client_clogo are likewise kept apart.
         */
        @SerializedName("clientlogo")
        private String clientlogo;

        /**
         * Dates and timestamps stay raw strings; any parsing or formatting is left to the caller.
         */
        @SerializedName("modified_date")
        private String modifiedDate;

        /**
         * A hyphen can't appear in a Java identifier, so the annotation binds this hyphenated key
         * to a camel-case field.
         */
        @SerializedName("super-admin_id")
        private String superAdminId;

        /**
         * Ids are kept as strings even when the JSON holds digits, so comparisons are textual.
         */
        @SerializedName("template_id")
        private String templateId;

        @SerializedName("template_name")
        private String templateName;

        @SerializedName("template_timestamp")
        private String templateTimestamp;

        @SerializedName("template_type")
        private String templateType;

        @SerializedName("user_id")
        private String userId;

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
}
