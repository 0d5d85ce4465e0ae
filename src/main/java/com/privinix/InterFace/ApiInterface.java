/*
 * Retrofit service description: it builds the implementation at runtime from these annotations
 * when Retrofit's create is given this interface. Each method sends a POST to a path resolved
 * against the base URL. Most methods send form-encoded fields, some send multipart parts and a few
 * send a query map. Each returns an unstarted Call that runs only on execute or enqueue. Bodies
 * are decoded either into a typed response class or into a raw Gson JsonObject that the caller
 * reads key by key.
 */
package com.privinix.InterFace;

import com.google.gson.JsonObject;
import com.privinix.Respose.AddTemplateResponse;
import com.privinix.Respose.ArchiveListResponse;
import com.privinix.Respose.AuditResponse;
import com.privinix.Respose.LoginResponseItem;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing it.
 */
public interface ApiInterface {

    //Login
    @FormUrlEncoded
    @POST("login_json.php")
    Call<LoginResponseItem> setLogin(@Field("username") String username, @Field("password") String password);

    //User data
    @FormUrlEncoded
    @POST("json_user_profile.php")
    Call<JsonObject> getUserProfileData(@Field("uid") String uid);

    //Logout
    @FormUrlEncoded
    @POST("logout_json.php")
    Call<JsonObject> getLogout(@Field("uid") String uid);


    //Archive
    @FormUrlEncoded
    @POST("archive_list.php")
    Call<ArchiveListResponse> getArchivelist(@Field("suid") String suid, @Field("uid") String uid);

    //Archive Filter
    @FormUrlEncoded
    @POST("archive_filter.php")
    Call<ArchiveListResponse> getArchiveFilter(@Field("suid") String suid,
                                               @Field("uid") String uid,
                                               @Field("tempid") String tempid,
                                               @Field("deptid") String deptid);


    //Audit
    @FormUrlEncoded
    @POST("audit_list.php")
    Call<AuditResponse> getAuditlist(@Field("suid") String suid, @Field("uid") String uid);

    //Audit Filter
    @FormUrlEncoded
    @POST("audit_filter.php")
    Call<AuditResponse> getAuditFilter(@Field("suid") String suid,
                                       @Field("uid") String uid,
                                       @Field("tempid") String tempid,
                                       @Field("deptid") String deptid,
                                       @Field("status") String status);
    //Department
    @FormUrlEncoded
    @POST("json_add_dept.php")
    Call<JsonObject> getDepartment(@Field("superadminid") String superadminid);

    /**
     * Adding posts suid, uid and deptname to add_department.php.
     */
    @FormUrlEncoded
    @POST("add_department.php")
    Call<JsonObject> AddDepartment(@Field("suid") String suid,
                                   @Field("uid") String uid,
                                   @Field("deptname") String deptname);

    /**
     * Editing uses the same endpoint as adding and differs only by the extra deptid field.
     */
    @FormUrlEncoded
    @POST("add_department.php")
    Call<JsonObject> EditDepartment(@Field("suid") String suid,
                                    @Field("uid") String uid,
                                    @Field("deptid") String deptid,
                                    @Field("deptname") String deptname);

    /**
     * Field keys differ between endpoints (superadminid here, suid elsewhere), and each must match
     * its endpoint exactly.
     */
    @FormUrlEncoded
    @POST("delete_department.php")
    Call<JsonObject> deletDepartment(@Field("superadminid") String superadminid,
                                     @Field("deptid") String deptid);

    //Template
    @FormUrlEncoded
    @POST("json_add_template.php")
    Call<JsonObject> getTemplate(@Field("superadminid") String superadminid);

    /**
     * This overload has no form encoding, so the map entries go into the URL query string and the
     * body is empty. Retrofit throws on a null key or value. Java picks between this method and
     * the multipart overload by argument types.
     */
    @POST("add_template.php")
    Call<JsonObject> setOwnTemplateData(@QueryMap Map<String, String> map);

    @Multipart
    @POST("add_template")
    Call<AddTemplateResponse> setOwnTemplateData(
            @Part("suid") RequestBody suid,
            @Part("uid") RequestBody uid,
            @Part("tempname") RequestBody tempname,
            @Part("auditorcname") RequestBody auditorcname,
            @Part("temptype") RequestBody temptype,
            @Part List<MultipartBody.Part> file1);

    /**
     * This method matches the one above plus a clientcname part.
     */
    @Multipart
    @POST("add_template")
    Call<AddTemplateResponse> setTemplateData(
            @Part("suid") RequestBody suid,
            @Part("uid") RequestBody uid,
            @Part("tempname") RequestBody tempname,
            @Part("clientcname") RequestBody clientcname,
            @Part("auditorcname") RequestBody auditorcname,
            @Part("temptype") RequestBody temptype,
            @Part List<MultipartBody.Part> file1);

    /**
     * Editing adds a tempid part to the create fields.
     */
    @Multipart
    @POST("add_template")
    Call<AddTemplateResponse> editOwnTemplateData(
            @Part("suid") RequestBody suid,
            @Part("uid") RequestBody uid,
            @Part("tempid") RequestBody tempid,
            @Part("tempname") RequestBody tempname,
            @Part("auditorcname") RequestBody auditorcname,
            @Part("temptype") RequestBody temptype,
            @Part List<MultipartBody.Part> file1);

    /**
     * This variant carries both tempid and clientcname.
     */
    @Multipart
    @POST("add_template")
    Call<AddTemplateResponse> editTemplateData(
            @Part("suid") RequestBody suid,
            @Part("uid") RequestBody uid,
            @Part("tempid") RequestBody tempid,
            @Part("tempname") RequestBody tempname,
            @Part("clientcname") RequestBody clientcname,
            @Part("auditorcname") RequestBody auditorcname,
            @Part("temptype") RequestBody temptype,
            @Part List<MultipartBody.Part> file1);


    /**
     * A template is deleted by superadminid and tempid.
     */
    @FormUrlEncoded
    @POST("delete_template.php")
    Call<JsonObject> deleteTemplate(@Field("superadminid") String superadminid,
                                    @Field("tempid") String tempid);

    //Audit
    @FormUrlEncoded
    @POST("view_audit.php")
    Call<JsonObject> getViewAudit(@Field("suid") String suid,
                                  @Field("uid") String uid,
                                  @Field("pid") String pid);

    /**
     * Deleting takes the same three fields as viewing and differs only in the endpoint.
     */
    @FormUrlEncoded
    @POST("delete_audit.php")
    Call<JsonObject> deleteAudit(@Field("suid") String suid,
                                 @Field("uid") String uid,
                                 @Field("pid") String pid);


    /**
     * Moving to the archive also posts suid, uid and pid.
     */
    @FormUrlEncoded
    @POST("audit_to_archive.php")
    Call<JsonObject> moveToArchive(@Field("suid") String suid,
                                   @Field("uid") String uid,
                                   @Field("pid") String pid);

    //Question and answers
    @FormUrlEncoded
    @POST("questionnair_json.php")
    Call<JsonObject> getQuestion(@Field("superadminid") String superadminid);

    /**
     * The qid field narrows the call to one question's data.
     */
    @FormUrlEncoded
    @POST("questionans_json.php")
    Call<JsonObject> getQuestiondata(@Field("superadminid") String superadminid,
                                     @Field("qid") String qid);

    @POST("project_json.php")
    Call<JsonObject> getUploadProjects(@QueryMap Map<String, String> map);

    /**
     * Retrofit turns each Object value into text with its default string converter, which is
     * toString, before adding it to the query.
     */
    @POST("project_json.php")
    Call<JsonObject> getUploadProjectss(@QueryMap Map<String, Object> map);

    /**
     * Query-map entries follow the same rule here: null keys or values make Retrofit throw.
     */
    @POST("project_review_json.php")
    Call<JsonObject> getUploadQuestionreview(@QueryMap Map<String, String> map);

    //Report
    @FormUrlEncoded
    @POST("report_filter.php")
    Call<JsonObject> getFilterReport(@Field("suid") String suid,
                                     @Field("uid") String uid,
                                     @Field("tempid") String tempid,
                                     @Field("deptid") String deptid,
                                     @Field("duration") String duration);


    /**
     * The return type is JsonObject, so the Gson converter parses the reply as a JSON object. A
     * body that isn't JSON makes the call fail.
     */
    @FormUrlEncoded
    @POST("view_pdf.php")
    Call<JsonObject> viewPdf(@Field("superadminid") String superadminid,
                             @Field("pid") String pid);
}
