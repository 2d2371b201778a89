/*
 * Computes MD5 digests as hex strings through StringUtil.bytesToHex; md5ForString encodes its
 * input as UTF-8 before hashing it.
 */
package com.cynovia.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5ForString(String value) {
        if (value == null) {
            value = ""; // null is treated as empty.
        }
        
        try {
            return md5ForBytes(value.getBytes("utf-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Both methods return an empty string instead of throwing when encoding or algorithm
            // lookup fails, so callers cannot tell a failure from a real digest.
            return "";
        }
    }
    
    public static String md5ForBytes(byte[] bytes) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            return StringUtil.bytesToHex(md5.digest());
            
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

}
