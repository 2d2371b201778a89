/*
 * Reports whether a response body carries status 0, without reading any other field.
 */
package com.cynovia.net.parser;

import com.cynovia.util.StringUtil;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  解析通用接口的返回结果
 */
public class StatusChecker {

    /**
     * Returns true only for a status of exactly 0. A null body, malformed JSON or a missing status
     * (read as -1) all give false.
     */
    public static boolean hasSuccessStatus(InputStream is) {
        String responseString = StringUtil.readString(is);
        if (responseString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);

                // 只有错误码是0才继续
                int errno = jsonObject.optInt("status", -1);
                if (errno == 0) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    
}
