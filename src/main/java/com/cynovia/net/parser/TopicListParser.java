/*
 * Turns a topic-list response into CategoryTopicInfo objects holding an id, a name, a cover
 * picture, a banner and a description. parseList checks the status and maps each element of
 * result. parse returns null.
 */
package com.cynovia.net.parser;

import com.cynovia.model.CategoryTopicInfo;
import com.cynovia.net.ResponseParser;
import com.cynovia.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *    获取专题列表数据
 */
public class TopicListParser implements ResponseParser {
    
    @Override
    public Object parse(InputStream is) {
        // Always null, since only parseList returns topics.
        return null;
    }
    
    @Override
    public List parseList(InputStream is) {
        // Null for a non-zero status, a missing result or any exception. An empty array gives an
        // empty list.
        List<CategoryTopicInfo> categoryTopicInfos = null;
        String responseString = StringUtil.readString(is);
        try {
            JSONObject jsonObject = new JSONObject(responseString);

            // 只有错误码是0才继续
            int errno = jsonObject.optInt("status", -1);
            if (errno != 0) {
                return categoryTopicInfos;
            }

            JSONArray jsonArray = jsonObject.optJSONArray("result");
            if (jsonArray == null) {
                return categoryTopicInfos;
            }

            categoryTopicInfos = new ArrayList<CategoryTopicInfo>();
            for (int index = 0; index < jsonArray.length(); ++index) {
                // A non-object element leaves topic null, so the next call throws and the whole
                // list becomes null.
                JSONObject topic = jsonArray.optJSONObject(index);
                CategoryTopicInfo categoryTopicInfo = new CategoryTopicInfo();
                // Uses the same model as the category parser, but keyed by topic_id and
                // topic_name, and it also sets the banner and description.
                categoryTopicInfo.setTopicId(topic.optLong("topic_id"));
                categoryTopicInfo.setTitle(StringUtil.getHtmlFromObject(topic, "topic_name"));
                categoryTopicInfo.setPictureUrl(StringUtil.getHtmlFromObject(topic, "pic_url"));
                categoryTopicInfo.setBannerUrl(StringUtil.getHtmlFromObject(topic, "banner"));
                categoryTopicInfo.setDescription(StringUtil.getHtmlFromObject(topic, "describe"));
                categoryTopicInfos.add(categoryTopicInfo);
            }

        } catch (Exception ex) {
            // 解析失败时不返回部分结果
            categoryTopicInfos = null;
        }
        return categoryTopicInfos;
    }

}
