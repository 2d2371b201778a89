/*
 * Maps a package-lookup response to LocalGamePackageInfo pairs of game id and package name.
 * parseList checks the status, then reads each object in result. parse forwards to
 * parseLocalPackage, which returns null.
 */
package com.cynovia.net.parser;

import android.util.Log;

import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.net.ResponseParser;
import com.cynovia.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  获取本地某包信息
 */
public class LocalPackageParser implements ResponseParser {

    @Override
    public Object parse(InputStream is) {
        return parseLocalPackage(is);
    }
    
    /**
     * Always null, since packages are only read as a list.
     */
    public LocalGamePackageInfo parseLocalPackage(InputStream is) {
        return null;
    }

    @Override
    public List<LocalGamePackageInfo> parseList(InputStream is) {
        List<LocalGamePackageInfo> packageInfos = null;
        String responseString = StringUtil.readString(is);

        try {
            JSONObject jsonObject = new JSONObject(responseString);

            // 只有错误码是0才继续
            int errno = jsonObject.optInt("status", -1);
            if (errno != 0) {
                return packageInfos;
            }

            JSONArray jsonArray = jsonObject.optJSONArray("result");
            // The list is allocated before the result check, so a success response without result
            // gives an empty list. Null is kept for a non-zero status or an exception.
            packageInfos = new ArrayList<LocalGamePackageInfo>();
            if (jsonArray == null) {
                return packageInfos;
            }

            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject obj = jsonArray.optJSONObject(i);
                // Non-object elements are skipped instead of failing the parse.
                if (obj == null) {
                    continue;
                }
                LocalGamePackageInfo packageInfo = new LocalGamePackageInfo();
                // The game id is kept as a string from optString, so a missing key gives an empty
                // string.
                packageInfo.setGameId(obj.optString("game_id"));
                packageInfo.setPackageName(obj.optString("pack_name"));
                packageInfos.add(packageInfo);
            }
        } catch (Exception ex) {
            // Any exception drops the entries already read and returns null.
            Log.i("DetectResultParser", ex.getMessage());
            packageInfos = null;
        }
        return packageInfos;
    }
}
