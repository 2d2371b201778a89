/*
 * Reads a single numeric score from the result field of a response. parse forwards to parseScore,
 * and parseList returns null.
 */
package com.cynovia.net.parser;

import android.util.Log;

import com.cynovia.net.ResponseParser;
import com.cynovia.util.StringUtil;

import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

/**
 * 游戏评分 
 */
public class ScoreParser implements ResponseParser{
    @Override
    public Object parse(InputStream is) {
        return parseScore(is);
    }
    
    public Double parseScore(InputStream is){
        // Starts at 0.0, which is also returned for a non-zero status or an exception. A failure
        // therefore looks the same as a real zero score.
        Double score = 0.0d;
        String responseString = StringUtil.readString(is);
        try {
            JSONObject jsonObject = new JSONObject(responseString);

            // 只有错误码是0才继续
            int errno = jsonObject.optInt("status", -1);
            if (errno != 0) {
                return score;
            }

            // optDouble gives NaN when result is missing or not a number.
            score = jsonObject.optDouble("result");
            
        } catch (Exception ex) {
            Log.i("ScoreParser", ex.getMessage());
        }
        return score;
    }

    @Override
    public List parseList(InputStream is) {
        return null;
    }
}
