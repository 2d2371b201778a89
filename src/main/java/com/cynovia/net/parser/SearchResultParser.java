/*
 * Parses a search response into one SearchResultInfo holding matching games and suggested games.
 * parseSearchResult checks the status, then runs the same parseGames helper over the result array
 * and over the top-level recommend array. parse forwards to parseSearchResult, and parseList
 * returns null.
 */
package com.cynovia.net.parser;

import android.util.Log;

import com.cynovia.model.GameInfo;
import com.cynovia.model.SearchResultInfo;
import com.cynovia.net.ResponseParser;
import com.cynovia.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析搜索返回结果
 *
 */
public class SearchResultParser implements ResponseParser{
    @Override
    public Object parse(InputStream is) {
        return parseSearchResult(is);
    }
    
    public SearchResultInfo parseSearchResult(InputStream is){
        // Null means a non-zero status or an exception. On success the object always exists, even
        // if both arrays are missing.
        SearchResultInfo searchResultInfo = null;
        String responseString = StringUtil.readString(is);
        try {
            JSONObject jsonObject = new JSONObject(responseString);

            // 只有错误码是0才继续
            int errno = jsonObject.optInt("status", -1);
            if (errno != 0) {
                return searchResultInfo;
            }

            searchResultInfo = new SearchResultInfo();
            JSONArray jsonArray = jsonObject.optJSONArray("result");
            // A missing array leaves its list unset, so games and suggestions can each be null
            // inside a valid result.
            if (jsonArray != null) {  
                List<GameInfo> games = parseGames(jsonArray);
                searchResultInfo.setGames(games);
            }
            // Suggestions are read from the top-level object, beside result.
            JSONArray recommendArray = jsonObject.optJSONArray("recommend");
            if (recommendArray != null) {
                List<GameInfo> games = parseGames(recommendArray);
                searchResultInfo.setSuggestions(games);
            }
            
            
        } catch (Exception ex) {
            // Any exception discards the partly filled result.
            Log.i("GameInfoParser", ex.getMessage());
            searchResultInfo = null;
        }
        return searchResultInfo;
    }

    @Override
    public List parseList(InputStream is) {
        return null;
    }
    
    /**
     * Maps each object to a GameInfo with id, name, package, icon, size, popularity, evaluation
     * and download address. Non-object elements are skipped, and no guide flag or sdk version is
     * read.
     */
    private List<GameInfo> parseGames(JSONArray jsonArray){
        List<GameInfo> games = new ArrayList<GameInfo>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject obj = jsonArray.optJSONObject(i);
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
            games.add(gameInfo);
        }
        return games;
    }
}
