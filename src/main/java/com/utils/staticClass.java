/*
 * Holds one base URL string shared program-wide through a static field.
 */
package com.utils;

public class staticClass {
    /**
     * Not final, so any code can reassign it for every reader.
     */
    public static String BASE_URLS = "https://service.example/webservices/";
}
