/*
 * Converts a comment-list response into CommentInfo objects. parseList checks that status is 0,
 * then maps each object in result to a uid, an id, the text and a formatted time. Every entry gets
 * the same nickname string, looked up through the application context, and an avatar slot derived
 * from its position. parse forwards to parseComment, which returns null.
 */
package com.cynovia.net.parser;

import android.util.Log;

import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.model.CommentInfo;
import com.cynovia.net.ResponseParser;
import com.cynovia.util.StringUtil;
import com.cynovia.util.TimeUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  获取游戏评论列表信息
 */
public class CommentParser implements ResponseParser {

    @Override
    public Object parse(InputStream is) {
        return parseComment(is);
    }
    
    /**
     * Always null, since single comments are not parsed from this response.
     */
    public CommentInfo parseComment(InputStream is) {
        return null;
    }

    @Override
    public List<CommentInfo> parseList(InputStream is) {
        List<CommentInfo> commentInfoList = null;
        String responseString = StringUtil.readString(is);

        try {
            JSONObject jsonObject = new JSONObject(responseString);

            // 只有错误码是0才继续
            int errno = jsonObject.optInt("status", -1);
            if (errno != 0) {
                return commentInfoList;
            }

            JSONArray jsonArray = jsonObject.optJSONArray("result");
            // The list is created before the result check. A success response with no result array
            // therefore gives an empty list rather than null.
            commentInfoList = new ArrayList<CommentInfo>();
            if (jsonArray == null) {
                return commentInfoList;
            }

            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject obj = jsonArray.optJSONObject(i);
                if (obj == null) {
                    continue;
                }
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.setUid(obj.optString("uid"));
                commentInfo.setCommentId(obj.optLong("comment_id"));
                // The avatar slot cycles from "0" to "3" by array position, so index 6 gives "2".
                // Skipped non-object elements still use up an index.
                commentInfo.setAvatarIndex(String.valueOf(i%4));
                commentInfo.setContent(obj.optString("comment"));
                // 字符串资源 id
                commentInfo.setNickname(
                        AppContextHolder.getContext().getString(2131427454));
                // The server time is passed through TimeUtil.toMillis and then
                // StringUtil.formatDate, and the resulting string is stored as the time.
                commentInfo.setTime(StringUtil.formatDate(TimeUtil.toMillis(obj.optLong("time"))));
                commentInfoList.add(commentInfo);
            }
        } catch (Exception ex) {
            // Any exception in the try block, whether from JSON parsing or from the resource
            // lookup, discards the partial list and returns null.
            Log.i("CommentInfoParser", ex.getMessage());
            commentInfoList = null;
        }
        return commentInfoList;
    }
}
