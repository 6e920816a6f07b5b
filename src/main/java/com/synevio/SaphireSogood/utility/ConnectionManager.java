/*
 * Builds each endpoint URL by appending a path to BASE_URL, once, when the class is first
 * initialized. After that the endpoint constants stay fixed for the rest of the process.
 */
package com.synevio.SaphireSogood.utility;

/**
 * The server's URLs. The base URL is a setting: the system property "server.url", else the server
 * stand-in (stubs/Server.java) on this machine.
 */
public class ConnectionManager {

    /**
     * Read in the static initializer, so setting server.url after ConnectionManager is first used
     * has no effect. The value must end in a slash, because the paths are appended to it directly.
     */
    public static final String BASE_URL = System.getProperty("server.url", "http://127.0.0.1:8090/api/");

    public static final String SELLOUT_ENTRY = BASE_URL + "sellout_entry";
    public static final String SKU_ENTRY = BASE_URL + "sku_entry";
    public static final String SELLOUT_FEEDBACK = BASE_URL + "sellout_feedback";
    public static final String TRANS_FEEDBACKDETAIL = BASE_URL + "trans_feedbackdetail";
    public static final String SELLOUT_PROMO = BASE_URL + "sellout_promo";
    public static final String COMPETITOR_PRODUCT = BASE_URL + "competitor_product";
    public static final String SELLOUT_COMPETITOR = BASE_URL + "sellout_competitor";
    public static final String ATTENDANCE_ENTRY = BASE_URL + "attendance_entry";
    public static final String UPLOAD_IMAGE = BASE_URL + "upload_image";
    public static final String UPLOAD_IMAGECOMPRICE = BASE_URL + "upload_imagecomprice";
    public static final String UPLOAD_IMAGESKU = BASE_URL + "upload_imagesku";
}
