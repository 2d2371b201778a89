/*
 * Fetches tip words newer than the last refresh time, groups their titles by tip type, and writes
 * each group to preferences as a JSON array under that type's key. It also rebuilds the owner's
 * in-memory lists and stores the first entry's refresh time for the next fetch.
 */
package com.cynovia.push.cache;

import android.content.SharedPreferences;

import com.cynovia.net.TipApi;
import com.cynovia.exception.NetworkException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class TipRefreshTask implements Runnable {

	final TipWordsManager owner;

	TipRefreshTask(TipWordsManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		List<TipEntry> typeEntries;
		try {
			// The stored refresh time, 0 if none, is sent so the server can return only newer
			// tips.
			typeEntries = new TipApi().getTipWords(owner.getRefreshTime());
			
			// A null or empty result leaves the cached tips and the refresh time untouched.
			if (typeEntries != null && typeEntries.size() != 0) {
				final SharedPreferences.Editor editor = owner.prefs.edit();
				// New lists replace the owner's old ones, one per type id, each starting empty.
				owner.typeLists = new List[TipWordsManager.typeIds.length];
				for (int i = 0; i < TipWordsManager.typeIds.length; i++) {
					owner.typeLists[i] = new ArrayList<String>();
				}
				for (int i = 0; i < typeEntries.size(); i++) {
					TipEntry entry = typeEntries.get(i);
					int[] sceneIds = entry.getSceneIds();
					for (int j = 0; j < entry.getSceneIds().length; j++) {
						// A scene id maps to a slot by its position in typeIds, so scene id 3
						// gives index 2 and key "net_error"; an unknown id gives -1 and is
						// skipped.
						int index = owner.indexOfId(TipWordsManager.typeIds, sceneIds[j]);
						if (index >= 0 && index < TipWordsManager.typeIds.length)

							owner.typeLists[index].add(entry.getTitle());
					}
				}

				for (int i = 0; i < TipWordsManager.typeIds.length; i++) {
					// Every key is rewritten, and a type with no titles is stored as "[]", which
					// randomTip treats as having no cache.
					JSONArray jsonArray = new JSONArray(owner.typeLists[i]);
					editor.putString(TipWordsManager.typeKeys[i], jsonArray.toString());
				}

				// The new refresh time comes from the first entry only.
				editor.putLong("refresh_time", typeEntries.get(0).getRefreshTime());
				editor.commit();
			}
		} catch (NetworkException e) {
		}
	}
}
