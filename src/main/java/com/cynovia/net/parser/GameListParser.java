/*
 * Converts a game-list response into GameInfo objects. parseList checks the status and maps each
 * object in result to id, name, package, icon, size, popularity, evaluation, download address,
 * guide flag and sdk version. parseFirstGame, which parse uses, runs parseList and keeps only the
 * first entry, so a response with one game goes through the same code.
 */
package com.cynovia.net.parser;

import android.util.Log;

import com.cynovia.model.GameInfo;
import com.cynovia.net.ResponseParser;
import com.cynovia.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  获取游戏列表
 */
public class GameListParser implements ResponseParser {
    
    @Override
    public Object parse(InputStream is) {
        return parseFirstGame(is);
    }

    /**
     * Returns null when parseList fails or gives an empty list; otherwise it returns the first
     * game, so a three-game result yields element 0.
     */
    public GameInfo parseFirstGame(InputStream is) {
        List<GameInfo> gameInfoList = parseList(is);
        if (gameInfoList != null && gameInfoList.size() > 0) {
            return gameInfoList.get(0);
        }
        return null;
    }
    
    @Override
    public List parseList(InputStream is) {
        // Null marks a non-zero status, a missing result array or an exception. An empty array
        // gives an empty list.
        List<GameInfo> games = null;
        String responseString = StringUtil.readString(is);

        try {
            JSONObject jsonObject = new JSONObject(responseString);

            // 只有错误码是0才继续
            int errno = jsonObject.optInt("status", -1);
            if (errno != 0) {
                return games;
            }

            JSONArray jsonArray = jsonObject.optJSONArray("result");
            if (jsonArray == null) {
                return games;
            }
            games = new ArrayList<GameInfo>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject obj = jsonArray.optJSONObject(i);
                // Non-object elements are skipped, so list positions can differ from array
                // positions.
                if (obj == null) {
                    continue;
                }
                GameInfo gameInfo = new GameInfo();
                gameInfo.setGameId(obj.optString("game_id"));
                gameInfo.setName(StringUtil.getHtmlFromObject(obj, "game_name"));
                gameInfo.setPackageName(obj.optString("pack_name"));
                gameInfo.setIconUrl(StringUtil.getHtmlFromObject(obj, "icon_url"));
                gameInfo.setSize(obj.optLong("pack_size"));
                gameInfo.setHot(obj.optInt("hot"));
                gameInfo.setEvaluation(StringUtil.getHtmlFromObject(obj, "evaluate"));
                gameInfo.setPackageUrl(StringUtil.getHtmlFromObject(obj, "pack_url"));
                int gonglue = obj.optInt("gonglue");
                // Only the exact value 1 sets the flag. A missing key reads as 0 and gives false.
                if (gonglue == 1) {
                    gameInfo.setHasGuide(true);
                } else {
                    gameInfo.setHasGuide(false);
                }
                gameInfo.setSdkVersion(obj.optInt("sdk_version"));
                games.add(gameInfo);
            }
        } catch (Exception ex) {
            Log.i("GameInfoParser", ex.getMessage());
            // Any exception discards the partly built list.
            games = null;
        }
        return games;
    }
}
