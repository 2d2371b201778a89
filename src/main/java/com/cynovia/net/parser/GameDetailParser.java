/*
 * Builds a GameDetailInfo from a game-detail response. parseGameDetail checks the status, takes
 * the result object and fills the base game fields, description, screenshot addresses, guides,
 * forum address, tags and related games. Each nested array is handed to a private helper. Any
 * exception thrown inside a helper reaches the single catch in parseGameDetail, so the whole
 * detail becomes null rather than partly filled. parse forwards to parseGameDetail, and parseList
 * returns null.
 */
package com.cynovia.net.parser;

import android.text.TextUtils;
import android.util.Log;

import com.cynovia.model.GameDetailInfo;
import com.cynovia.model.GameInfo;
import com.cynovia.model.GuideInfo;
import com.cynovia.model.TagsInfo;
import com.cynovia.net.ResponseParser;
import com.cynovia.util.StringUtil;
import com.cynovia.util.TimeUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  获取游戏详情 信息
 */
public class GameDetailParser implements ResponseParser {
    
    @Override
    public Object parse(InputStream is) {
        return parseGameDetail(is);
    }
    
    public GameDetailInfo parseGameDetail(InputStream is) {
        // Null means a failed status, no result object or an exception. Otherwise a missing
        // optional array just leaves its field unset.
        GameDetailInfo gameDetailInfo = null;
        String responseString = StringUtil.readString(is);
        try {
            JSONObject jsonObject = new JSONObject(responseString);

            // 只有错误码是0才继续
            int errno = jsonObject.optInt("status", -1);
            if (errno != 0) {
                return gameDetailInfo;
            }

            JSONObject result = jsonObject.optJSONObject("result");
            if (result == null) {
                return gameDetailInfo;
            }
            gameDetailInfo = new GameDetailInfo();
            // The base GameInfo is read from the same result object that holds the detail-only
            // fields.
            gameDetailInfo.setGameInfo(parseGameInfo(result));

            gameDetailInfo.setDescription(result.optString("game_des"));
            JSONArray snapshotsArray = result.optJSONArray("game_imgs");
            if (snapshotsArray != null) {
                // The array is sized to the JSON array, so screenshot count and order match the
                // response; three entries fill paths[0] to paths[2].
                String[] paths = new String[snapshotsArray.length()];
                for (int i = 0; i < snapshotsArray.length(); ++i) {
                    paths[i] = StringUtil.getHtmlFromArray(snapshotsArray, i);
                }
                gameDetailInfo.setScreenshots(paths);
            }

            JSONArray guideArray = result.optJSONArray("guides");
            if (guideArray != null) {
                gameDetailInfo.setGuides(parseGuides(guideArray));
            }

            gameDetailInfo.setBbsUrl(StringUtil.getHtmlFromObject(result, "bbs_url"));

            // Related games are read from the top-level response, beside result, not from inside
            // it.
            JSONArray relatedGamesArray = jsonObject.optJSONArray("recommend");
            if (relatedGamesArray != null) {
                gameDetailInfo.setRelatedGames(parseGames(relatedGamesArray));
            }
            
            JSONArray tagsArray = result.optJSONArray("tags");
            if(tagsArray != null){
                gameDetailInfo.setTags(parseTags(tagsArray));
            }
        } catch (Exception ex) {
            Log.i("GameDetailParser", ex.getMessage());
            gameDetailInfo = null;
        }
        return gameDetailInfo;
    }

    /**
     * Maps each tag object to an id and a name. A non-object element yields null and the field
     * lookup throws, which the caller turns into a null detail.
     */
    private List<TagsInfo> parseTags(JSONArray jsonArray) {
        List<TagsInfo> tagsInfos = new ArrayList<TagsInfo>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            TagsInfo tagsInfo = new TagsInfo();
            tagsInfo.setId(jsonObject.optLong("id"));
            tagsInfo.setName(jsonObject.optString("name"));
            tagsInfos.add(tagsInfo);
        }
        return tagsInfos;
    }

    /**
     * Guides without a content_url are skipped, so the list can be shorter than the array. Times
     * are converted with TimeUtil.toMillis and formatted as strings.
     */
    private List<GuideInfo> parseGuides(JSONArray jsonArray) {
        List<GuideInfo> guideInfos = new ArrayList<GuideInfo>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            String contentUrl = jsonObject.optString("content_url");
            if (TextUtils.isEmpty(contentUrl)) {
                continue;
            }
            GuideInfo guideInfo = new GuideInfo();
            guideInfo.setGuideId(jsonObject.optInt("gl_id"));
            guideInfo.setTitle(StringUtil.getHtmlFromObject(jsonObject, "title"));
            guideInfo.setUrl(StringUtil.getHtmlFromObject(jsonObject, "content_url"));
            guideInfo.setTime(StringUtil.formatDate(TimeUtil.toMillis(jsonObject.optLong("time"))));
            guideInfos.add(guideInfo);
        }
        return guideInfos;
    }

    /**
     * Related games get the common list fields but no sdk version. Non-object elements are skipped
     * instead of failing the detail.
     */
    private List<GameInfo> parseGames(JSONArray jsonArray) {
        List<GameInfo> games = new ArrayList<GameInfo>();
        for (int index = 0; index < jsonArray.length(); ++index) {
            JSONObject jsonObject = jsonArray.optJSONObject(index);
            if (jsonObject == null) {
                continue;
            }
            GameInfo gameInfo = new GameInfo();
            gameInfo.setGameId(jsonObject.optString("game_id"));
            gameInfo.setName(StringUtil.getHtmlFromObject(jsonObject, "game_name"));
            gameInfo.setPackageName(jsonObject.optString("pack_name"));
            gameInfo.setIconUrl(StringUtil.getHtmlFromObject(jsonObject, "icon_url"));
            gameInfo.setSize(jsonObject.optLong("pack_size"));
            gameInfo.setHot(jsonObject.optInt("hot"));
            gameInfo.setEvaluation(StringUtil.getHtmlFromObject(jsonObject, "evaluate"));
            gameInfo.setPackageUrl(StringUtil.getHtmlFromObject(jsonObject, "pack_url"));
            games.add(gameInfo);
        }
        return games;
    }

    /**
     * Reads the main game, including sdk_version. Here evaluate is taken as a plain string, while
     * the list helpers pass it through StringUtil.getHtmlFromObject.
     */
    private GameInfo parseGameInfo(JSONObject jsonObject) {
        GameInfo gameInfo = new GameInfo();
        gameInfo.setGameId(jsonObject.optString("game_id"));
        gameInfo.setName(StringUtil.getHtmlFromObject(jsonObject, "game_name"));
        gameInfo.setPackageName(jsonObject.optString("pack_name"));
        gameInfo.setIconUrl(StringUtil.getHtmlFromObject(jsonObject, "icon_url"));
        gameInfo.setSize(jsonObject.optLong("pack_size"));
        gameInfo.setHot(jsonObject.optInt("hot"));
        gameInfo.setEvaluation(jsonObject.optString("evaluate"));
        gameInfo.setPackageUrl(StringUtil.getHtmlFromObject(jsonObject, "pack_url"));
        gameInfo.setSdkVersion(jsonObject.optInt("sdk_version"));
        return gameInfo;
    }

    /**
     * Always null, since this response describes one game and is read by parseGameDetail.
     */
    @Override
    public List parseList(InputStream is) {
        return null;
    }
}
