/*
 * Holds shared static values: login and web-service endpoint URLs, most built on one base URL,
 * plus the image file extension and image directory. createImageDirectory makes the image folder
 * on external storage and stores it in imagedire.
 */
package com.privinix;

import java.io.File;

/**
 * Constant class used to set the common values
 */
public class Constant {

    public static String Login_Php = "https://ote.audit.example/loginuser?";
    public static String MAIN_URL = "https://audit.example/public/webservices/";
    /**
     * These are joined with MAIN_URL once, when the class initialises, so assigning MAIN_URL later
     * does not change them.
     */
    public static String ForGet_Php = MAIN_URL + "json_forget.php?";
    public static String Add_tempData_Php = MAIN_URL + "json_add_template.php?";
    public static String Location_Php = MAIN_URL + "json_add_location.php?";
    public static String QUESTIONNAIR_Php = MAIN_URL + "questionnair_json.php?";
    public static String ADD_CATEGORY_Php = MAIN_URL + "json_add_catagory.php?";
    public static String Questions_Php = MAIN_URL + "questionans_json_c.php?";
    public static String Section_Php = MAIN_URL + "section_json.php?";
    public static String Project_Limit_Php = MAIN_URL + "project_json_limit.php?";
    public static String Project_Json_Php = MAIN_URL + "project_json.php?";
    public static String Question_Review = MAIN_URL + "project_qreview_json.php?";
    public static String User_profile_Php = MAIN_URL + "json_user_profile.php?";
    public static String Add_TempData_TimesTamp_Php = MAIN_URL + "json_add_template_time.php?";
    public static String Add_Location_TimesTamp_Php = MAIN_URL + "json_add_location_time.php?";
    public static String imageExtension = ".jpg";
    /**
     * imagedire stays null until createImageDirectory runs.
     */
    public static File imagedire;

    /**
     * Creates the parent folder first, because mkdir only makes the last folder in a path.
     */
    public static void createImageDirectory() {
        new File("/sdcard/5SAudit/").mkdirs();
        imagedire = new File("/sdcard/5SAudit/Image");
        imagedire.mkdir();
        // If the first mkdir did not leave the folder in place, one more attempt is made. Neither
        // result is checked.
        if (!imagedire.exists()) {
            imagedire.mkdir();
        }
    }
}
