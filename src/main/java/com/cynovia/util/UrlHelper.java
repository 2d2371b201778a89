/*
 * Extracts the host part of a URL and supplies a fixed product name.
 */
package com.cynovia.util;

public class UrlHelper {

    public static String extractHost(String url) {
        String ret = url;
        
        int index = url.indexOf("://");
        if (index != -1) {
            ret = url.substring(index + "://".length());
        }
        
        index = ret.indexOf("/");
        if (index != -1) {
            ret = ret.substring(0, index);
        }
        
        return ret;
    }
    
    public static String getProductName() {
        return "GameCenter";
    }

}
