/*
 * Parses the header-picture recommendation response into one HeadPictureRecommendResult.
 * parseHeadPictures checks the status and reads a required timestamp. It then converts the head
 * array into highlights and the recommend array into items through parseRecommends. Each
 * recommendation carries an image and a type, and its nested object fills either game fields or a
 * union built by parseUnion. Failures at the top level give null, while failures inside
 * parseRecommends only cut that list short.
 */
package com.cynovia.net.parser;

import android.util.Log;

import com.cynovia.model.GameUnionInfo;
import com.cynovia.model.HeadPictureRecommenInfo;
import com.cynovia.model.HeadPictureRecommendResult;
import com.cynovia.net.ResponseParser;
import com.cynovia.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  解析头图推荐信息
 */
public class HeadPictureParser implements ResponseParser {

    @Override
    public Object parse(InputStream is) {
        return parseHeadPictures(is);
    }
    
    public HeadPictureRecommendResult parseHeadPictures(InputStream is){
        // The result is allocated before parsing, but every failure path below returns null, never
        // this empty object.
        HeadPictureRecommendResult recommendResult = new HeadPictureRecommendResult();
        String responseString = StringUtil.readString(is);
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            //只有错误码是0才继续
            int errno = jsonObject.optInt("status",-1);
            if(errno != 0){
                return null;
            }
            JSONObject result = jsonObject.optJSONObject("result");
            if(result == null){
                return null;
            }
            // Unlike the opt calls, getLong throws when time is missing or not numeric, which
            // makes the whole result null.
            recommendResult.setTimestamp(result.getLong("time"));
            // Either array may be missing, and its list is then left unset. A caller can therefore
            // see highlights without items, or items without highlights.
            JSONArray highlightArray = result.optJSONArray("head");
            JSONArray itemArray = result.optJSONArray("recommend");
            if(highlightArray != null){
                List<HeadPictureRecommenInfo> highlights = parseRecommends(highlightArray);
                recommendResult.setHighlights(highlights);
            }
            if(itemArray != null){
                List<HeadPictureRecommenInfo> items = parseRecommends(itemArray);
                recommendResult.setItems(items);
            }
        } catch (Exception ex) {
            Log.i("HeadPictureRecommendParser", ex.getMessage());
            recommendResult = null;
        }
        return recommendResult;
    }

    /**
     * Builds entries in array order. getJSONObject throws on a non-object element, and the catch
     * then returns the entries made before it, so a bad third element leaves two.
     */
    private List<HeadPictureRecommenInfo> parseRecommends(JSONArray jsonArray) {
        List<HeadPictureRecommenInfo> recommenInfos = new ArrayList<HeadPictureRecommenInfo>();
        try {
            for(int i = 0;i < jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HeadPictureRecommenInfo recommenInfo = new HeadPictureRecommenInfo();
                recommenInfo.setImageUrl(jsonObject.optString("pic_url"));
                // The type is stored as given, and the switch below reads it again to choose which
                // target fields to fill.
                recommenInfo.setType(jsonObject.optInt("type"));
                JSONObject objectJSON = jsonObject.optJSONObject("object");
                if (objectJSON != null) {
                    // Only type 0 (game) and type 1 (union) fill the target fields. Other types,
                    // or a missing object, keep only the image and the type.
                    switch (jsonObject.optInt("type")) {
                        case 0: // 游戏
                            recommenInfo.setGameId(objectJSON.optString("game_id"));
                            recommenInfo.setGameName(StringUtil.getHtmlFromObject(objectJSON, "game_name"));
                            recommenInfo.setPackageName(objectJSON.optString("pack_name"));
                            recommenInfo.setIconUrl(StringUtil.getHtmlFromObject(objectJSON, "icon_url"));
                            break;
                        case 1: // 联盟
                            recommenInfo.setUnion(parseUnion(objectJSON));
                            break;
                    }

                }
                recommenInfos.add(recommenInfo);
            }
        } catch (Exception e) {
            Log.i("HeadPictureRecommendParser", e.getMessage());
        }
        return recommenInfos;
    }
    
    /**
     * Reads the union id and name. An exception while reading is logged, and the union is still
     * returned with whatever fields were already set.
     */
    private GameUnionInfo parseUnion(JSONObject jsonObject){
        GameUnionInfo unionInfo = new GameUnionInfo();
        try {
            unionInfo.setId(jsonObject.optLong("union_id"));
            unionInfo.setName(StringUtil.getHtmlFromObject(jsonObject, "union_name"));
        } catch (Exception e) {
            Log.i("HeadPictureRecommendParser", e.getMessage());
        }
        return unionInfo;
    }

    /**
     * Always null, since this response is read as a single structured result.
     */
    @Override
    public List parseList(InputStream is) {
        return null;
    }
}
