/*
 * Holds a single instance that caches tip texts in the "tip_words" preferences and hands out a
 * random tip for a type key. typeIds, typeKeys and defaultTipIds are parallel by index, so a type
 * id, its preference key and its built-in fallback string share a position. startRefresh fills the
 * cache on a background thread with TipRefreshTask, and randomTip falls back to the built-in
 * string when that type's cache is missing, empty or malformed.
 */
package com.cynovia.push.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.gamecenter.R;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class TipWordsManager {
	
	private Context context;
	private static TipWordsManager instance;
	SharedPreferences prefs;
	/**
	 * The position in this array links a server scene id to the same position in typeKeys and
	 * defaultTipIds.
	 */
	static final int[] typeIds = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
	
	static final String[] typeKeys = { "loading", "down_refresh", "net_error", "no_data",
			"up_paging", "start", "exit", "down_lossen", "down_loading",
			"start_null", "search_null", "detail_null" };

	private static final int[] defaultTipIds = { R.string.progess_loading, R.string.release_reflash,
		R.string.net_error_tip, R.string.no_data, R.string.releae_pagination, R.string.launch_refresh_tips,
		R.string.exit_hint, R.string.lossen_pagination, R.string.down_load,
		R.string.start_null, R.string.search_null, R.string.detail_null };

	private TipWordsManager(){
		context = AppContextHolder.getContext();
		prefs = context.getSharedPreferences("tip_words", Context.MODE_PRIVATE);
	}
	
	/**
	 * A lock is taken only while no instance exists; after that the instance is returned without
	 * locking.
	 */
	public static TipWordsManager getInstance(){
		if(instance == null){
			synchronized (TipWordsManager.class) {
				if(instance == null){
					instance = new TipWordsManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 启动后台刷新名词的任务
	 */
	public void startRefresh() {
		new Thread(new TipRefreshTask(this)).start();
	}

	List<String>[] typeLists;
	
	/**
	 * Returns 0 until a refresh has stored a time.
	 */
	final long getRefreshTime() {

		return prefs.getLong("refresh_time", 0);
	}

	/**
	 * 从缓存的提示词中随机取一条,没有缓存时用默认文案
	 */
	public String randomTip(final String type){
		// type must be one of typeKeys, because its index picks the fallback string; "exit" gives
		// index 6 and R.string.exit_hint.
		int typeIndex = indexOfKey(typeKeys, type);
		String tips = prefs.getString(type, null);
		if(tips != null){
			try {
				final JSONArray jsonArray = new JSONArray(tips);
				// An empty array falls through to the built-in text below.
				if(jsonArray.length() > 0){
					String[] typeArrays = new String[jsonArray.length()];
					for (int i = 0; i < jsonArray.length(); i++) {
						typeArrays[i] = jsonArray.optString(i);
					}
					Random random = new Random();
					// Each cached title is equally likely to be picked.
					return typeArrays[random.nextInt(typeArrays.length)];
				}
			} catch (JSONException e) {
				// Malformed cached JSON falls back to the built-in text instead of failing.
				return loadTipText(defaultTipIds[typeIndex]);
			}
		}
		return loadTipText(defaultTipIds[typeIndex]);
	}
	
	private String loadTipText(int id){
		return context.getString(id);
	}
	
	int indexOfId(int[] typeIds, int id) {

		// A linear search that returns the first matching position, or -1 when the array is null,
		// empty or has no match.
		if(typeIds == null || typeIds.length == 0) return -1;
		for (int i = 0; i < typeIds.length; i++) {
			if (typeIds[i] == id ) return i;
		}
		return -1;
	}
	
	private int indexOfKey(String[] typeKeys, String type){
		if(typeKeys == null || typeKeys.length == 0) return -1;
		for (int i = 0; i < typeKeys.length; i++) {
			if(typeKeys[i].equals(type)) return i;
		}
		return -1;
	}

}
