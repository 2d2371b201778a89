/*
 * Collects the ids of games whose result entry has the gonglue flag set to 1. parseList checks the
 * status and then keeps game_id from each matching object. parse forwards to parseGameId, which
 * returns null.
 */
package com.cynovia.net.parser;

import android.util.Log;

import com.cynovia.net.ResponseParser;
import com.cynovia.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetectGuideParser implements ResponseParser {
    
    @Override
    public Object parse(InputStream is) {
        return parseGameId(is);
    }
    
    public Integer parseGameId(InputStream is) {
        return null;
    }

    @Override
    public List<Integer> parseList(InputStream is) {
        List<Integer> gameIds = null;
        String responseString = StringUtil.readString(is);
        try {
            JSONObject jsonObject = new JSONObject(responseString);

            // 只有错误码是0才继续
            int errno = jsonObject.optInt("status");
            if (errno != 0) {
                return gameIds;
            }
            
            JSONArray jsonArray = jsonObject.optJSONArray("result");
            // Null is returned for a missing or empty array. A non-empty array always yields a
            // list, which is empty if no element has the flag.
            if (jsonArray != null && jsonArray.length() > 0) { // 有攻略生成
                gameIds = new ArrayList<Integer>();
            } else {
                return gameIds;
            }
            for(int index = 0; index < jsonArray.length(); ++index) {
                JSONObject jsonObj = jsonArray.optJSONObject(index);
                int gonglue = jsonObj.optInt("gonglue");
                if (gonglue == 1) {
                    gameIds.add(jsonObj.optInt("game_id"));
                }
            }
            
        } catch (JSONException ex) {
            // Of the calls in the try block, only the JSONObject constructor throws JSONException,
            // and it runs before the list exists, so this path returns null.
            Log.i("DetectGuideParser", ex.getMessage());
        }
        return gameIds;
    }
}
