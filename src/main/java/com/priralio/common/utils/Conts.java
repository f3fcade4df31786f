/*
 * Fixed string ids for the analytics and ad SDKs, read as static constants.
 */
package com.priralio.common.utils;

public class Conts {
    /**
     * The analytics app key handed to UMConfigure.init.
     */
    public static final String UmAppid = "priralio_common_um_appkey";
    /**
     * The app id and the full-screen video slot id of the ad SDK.
     */
    public static final String CsjAppid = "priralio_common_csj_appid";
    /**
     * Passed by ADUtils when loading a full-screen video ad.
     */
    public static final String CsjFullScreenVideoId = "priralio_common_csj_full_video";
}
