/*
 * Reads a response whose result is an array of plain values and returns them as strings in array
 * order. parse forwards to parseString, which returns null.
 */
package com.cynovia.net.parser;

import com.cynovia.net.ResponseParser;
import com.cynovia.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  获取字符串列表信息
 */
public class StringListParser implements ResponseParser {
    
    @Override
    public Object parse(InputStream is) {
        return parseString(is);
    }
    
    public String parseString(InputStream is) {
        return null;
    }
    
    @Override
    public List<String> parseList(InputStream is) {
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
            // The list is created before the null check below, but that check returns null, so a
            // missing array still yields null.
            resultList = new ArrayList<String>();
            if (jsonArray == null) {
                return null;
            }
            
            for(int i = 0; i < jsonArray.length(); ++i) {
                // optString turns each element into text, so the number 5 becomes "5".
                String key = jsonArray.optString(i);
                resultList.add(key);
            }
        } catch (Exception ex) {
            // Only the JSONObject constructor can throw here, and it runs before the list exists,
            // so an exception leaves the result null.
            ex.printStackTrace();
        }
        return resultList;
    }
}
