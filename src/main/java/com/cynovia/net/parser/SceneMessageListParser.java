/*
 * Turns a tip-list response into TipEntry objects. Only parseList produces data, after the usual
 * status check, and parse returns null. Field names in this response are upper-case: CONTENT,
 * DATETIME and SCENE.
 */
package com.cynovia.net.parser;

import com.cynovia.net.ResponseParser;
import com.cynovia.push.cache.TipEntry;
import com.cynovia.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads tip entries, each with a text, a time and the scene ids it applies to.
 */
public class SceneMessageListParser implements ResponseParser{

	@Override
	public List parseList(InputStream is) {
		// A raw List holding TipEntry objects. Null means failure, while an empty list means an
		// empty result array.
		List list = null;
		String responseString = StringUtil.readString(is);
		try {
			JSONObject jsonObject = new JSONObject(responseString);

			// 只有错误码是0才继续
			int errno = jsonObject.optInt("status", -1);
			if (errno != 0) {
				return list;
			}

			JSONArray jsonArray = jsonObject.optJSONArray("result");
			if (jsonArray == null) {
				return list;
			}

			list = new ArrayList();

			for (int index = 0; index < jsonArray.length(); ++index) {
				JSONObject obj = jsonArray.optJSONObject(index);
				TipEntry entry = new TipEntry();
				entry.setTitle(obj.optString("CONTENT"));
				entry.setRefreshTime(obj.optLong("DATETIME"));
				// If SCENE is missing, sceneArray is null, the length call throws and the catch
				// returns null for the whole list.
				JSONArray sceneArray = obj.optJSONArray("SCENE");
				// Ids are copied in order, so [3,7] gives {3,7}. Non-numeric elements become 0
				// through optInt.
				int[] ids = new int[sceneArray.length()];
				for (int i = 0; i < sceneArray.length(); i++) {
					ids[i] = sceneArray.optInt(i);
				}
				entry.setSceneIds(ids);
				list.add(entry);
			}

		} catch (Exception ex) {
			// 解析失败时不返回部分结果
			list = null;
		}
		return list;
	}

	@Override
	public Object parse(InputStream is) {
		return null;
	}

}
