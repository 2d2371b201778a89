/*
 * Turns a clicked header picture into navigation. A type 0 picture opens GameDetailActivity for a
 * GameInfo built from the picture's own fields. A type 1 picture opens CategoryTopicActivity for
 * the attached union. openCategoryTopic is public and packs title, id, fragment type, banner and
 * description into intent extras.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynovia.model.GameInfo;
import com.cynovia.model.GameUnionInfo;
import com.cynovia.model.HeadPictureRecommenInfo;

public class HeadPictureClickHandler {
	/**
	 * Dispatches on getType(): 0 opens a game detail page, 1 opens the topic list of the
	 * attached game union (skipped when it is null), any other value does nothing.
	 */
	public void openPictureRecommend(Context context, HeadPictureRecommenInfo head) {
		switch (head.getType()) {
		case 0:
			openGameDetail(context, head);
			break;
		case 1:
			GameUnionInfo union = head.getUnion();
			if (union != null) {
				// Opens with fragment type 4, using the union's name as the title and its id, with
				// no banner or description.
				openCategoryTopic(context, union.getName(), union.getId(), 4, null, null);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The GameInfo carries only the id, name, package name and icon URL taken from the picture;
	 * its other fields are left unset.
	 */
	private void openGameDetail(Context context, HeadPictureRecommenInfo head) {
		GameInfo game = new GameInfo();
		game.setGameId(head.getGameId());
		game.setName(head.getGameName());
		game.setPackageName(head.getPackageName());
		game.setIconUrl(head.getIconUrl());
		GameDetailActivity.start(context, game, 0);
	}
	
	public void openCategoryTopic(Context context, String title, long topicId, int fragmentType, String banner, String describe) {
		Intent intent = new Intent(context, CategoryTopicActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("id", topicId);
		intent.putExtra("fragment_type", fragmentType);
		intent.putExtra("banner", banner);
		intent.putExtra("describe", describe);
		// Starting an activity from a context that is not an Activity, such as the application
		// context, requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
	
}
