/*
 * Opens the tapped guide in WebViewActivity with its URL, its title and the activity's gameInfo.
 * The list position indexes activity.guides directly, so positions are taken to match guide
 * indices.
 */
package com.cynovia.gamecenter;

import android.view.View;
import android.widget.AdapterView;

import com.cynovia.model.GuideInfo;

class GuideItemClickListener implements AdapterView.OnItemClickListener {
	
	final GuideActivity activity;

	GuideItemClickListener(GuideActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GuideInfo guideInfo = activity.guides.get(position);
		WebViewActivity.start(activity, guideInfo.getUrl(),
				guideInfo.getTitle(), activity.gameInfo);
	}

}
