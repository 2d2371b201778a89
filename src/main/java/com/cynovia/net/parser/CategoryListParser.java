/*
 * Turns a category-list response into CategoryTopicInfo objects. parseList reads the whole stream
 * into a string and checks that status is 0. It then maps each element of the result array to an
 * id, a title and a picture address. parse yields nothing for this response.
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
 *    获取分类列表数据
 */
public class CategoryListParser implements ResponseParser {
    
    /**
     * Returns null for every input, so categories come only through parseList.
     */
    @Override
    public Object parse(InputStream is) {
        return null;
    }
    
    @Override
    public List parseList(InputStream is) {
        // Stays null unless status is 0 and result is an array. Null therefore means no usable
        // data, and an empty list means the array itself was empty.
        List<CategoryTopicInfo> categoryList = null;
        String responseString = StringUtil.readString(is);
        try {
            JSONObject jsonObject = new JSONObject(responseString);

            // 只有错误码是0才继续
            int errno = jsonObject.optInt("status", -1);
            if (errno != 0) {
                return categoryList;
            }

            JSONArray jsonArray = jsonObject.optJSONArray("result");
            if (jsonArray == null) {
                return categoryList;
            }

            categoryList = new ArrayList<CategoryTopicInfo>();
            for (int index = 0; index < jsonArray.length(); ++index) {
                // A non-object element makes topic null, so the next call throws and the catch
                // turns the whole result into null.
                JSONObject topic = jsonArray.optJSONObject(index);
                CategoryTopicInfo categoryTopicInfo = new CategoryTopicInfo();
                categoryTopicInfo.setTopicId(topic.optLong("cate_id"));
                categoryTopicInfo.setTitle(StringUtil.getHtmlFromObject(topic, "cate_name"));
                categoryTopicInfo.setPictureUrl(StringUtil.getHtmlFromObject(topic, "pic_url"));
                categoryList.add(categoryTopicInfo);
            }

        } catch (Exception ex) {
            // 解析失败时不返回部分结果
            categoryList = null;
        }
        return categoryList;
    }

}
