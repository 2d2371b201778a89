/*
 * Reads a result array of strings and passes each through StringUtil.getHtmlFromArray. Empty
 * values are dropped and the rest are trimmed, in array order. parse forwards to parseString,
 * which returns null.
 */
package com.cynovia.net.parser;

import android.text.TextUtils;

import com.cynovia.net.ResponseParser;
import com.cynovia.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  获取字符串列表信息 ,每项会去掉头尾的空格字符
 */
public class TrimmedStringListParser implements ResponseParser {
    
    @Override
    public Object parse(InputStream is) {
        return parseString(is);
    }
    
    /**
     * Always null, since strings are only read as a list.
     */
    public String parseString(InputStream is) {
        return null;
    }
    
    @Override
    public List<String> parseList(InputStream is) {
        // Null for a non-zero status, a missing result or malformed JSON. Otherwise it is a list,
        // possibly empty.
        List<String> resultList = null;
        String responseString = StringUtil.readString(is);
        try {
            JSONObject jsonObject = new JSONObject(responseString);

            // 只有错误码是0才继续
            int errno = jsonObject.optInt("status", -1);
            if (errno != 0) {
                return resultList;
            }

            JSONArray jsonArray = jsonObject.optJSONArray("result");
            if (jsonArray == null) {
                return resultList;
            }
            resultList = new ArrayList<String>();
            
            for(int i = 0; i < jsonArray.length(); ++i) {
                String key = StringUtil.getHtmlFromArray(jsonArray,i);
                // The emptiness check runs before trimming. A value that comes back as spaces
                // only, such as "  ", passes the check and is added as "".
                if (!TextUtils.isEmpty(key)) {
                    resultList.add(key.trim());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultList;
    }
}
