/*
 * Reads an update-check response into GameUpdateInfo objects holding the game id, package name,
 * download address, version code and name, and update time. parseList does the status and array
 * checks. parseFirstUpdate, which parse uses, returns the first entry of that list or null.
 */
package com.cynovia.net.parser;

import android.util.Log;

import com.cynovia.model.GameUpdateInfo;
import com.cynovia.net.ResponseParser;
import com.cynovia.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  解析检测游戏更新接口返回结果
 */
public class GameUpdateParser implements ResponseParser {
    
    @Override
    public Object parse(InputStream is) {
        return parseFirstUpdate(is);
    }
    
    /**
     * Null if parsing failed or no update entries came back. With several entries, only the first
     * is returned.
     */
    public GameUpdateInfo parseFirstUpdate(InputStream is) {
        List<GameUpdateInfo> gameUpdateInfoList = parseList(is);
        if (gameUpdateInfoList != null && gameUpdateInfoList.size() > 0) {
            return gameUpdateInfoList.get(0);
        }
        return null;
    }
    
    @Override
    public List<GameUpdateInfo> parseList(InputStream is) {
        // Stays null for a non-zero status, a missing result or any exception. A present but empty
        // array gives an empty list.
        List<GameUpdateInfo> gameUpdateInfoList = null;
        String responseString = StringUtil.readString(is);
        try {
            JSONObject jsonObject = new JSONObject(responseString);

            // 只有错误码是0才继续
            int errno = jsonObject.optInt("status", -1);
            if (errno != 0) {
                return gameUpdateInfoList;
            }

            JSONArray jsonArray = jsonObject.optJSONArray("result");
            if (jsonArray == null) {
                return gameUpdateInfoList;
            }
            
            gameUpdateInfoList = new ArrayList<GameUpdateInfo>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject obj = jsonArray.optJSONObject(i);
                // Non-object elements are skipped instead of failing the parse.
                if (obj == null) {
                    continue;
                }
                GameUpdateInfo gameUpdateInfo = new GameUpdateInfo();
                // The game id is read as an int here, while the game-list parsers keep it as a
                // string.
                gameUpdateInfo.setGameId(obj.optInt("game_id"));
                gameUpdateInfo.setPackageName(obj.optString("pack_name"));
                gameUpdateInfo.setPackageUrl(StringUtil.getHtmlFromObject(obj, "pack_url"));
                gameUpdateInfo.setVersionCode(obj.optInt("version_code"));
                gameUpdateInfo.setVersionName(obj.optString("version_name"));
                // The update time is stored as the raw number, without the TimeUtil conversion
                // used for comment and guide times.
                gameUpdateInfo.setUpdateTime(obj.optLong("update_time"));
                gameUpdateInfoList.add(gameUpdateInfo);
            }
        } catch (Exception ex) {
            Log.i("GameUpdateInfoParser", ex.getMessage());
            gameUpdateInfoList = null;
        }
        return gameUpdateInfoList;
    }
}
