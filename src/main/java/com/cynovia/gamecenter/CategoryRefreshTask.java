package com.cynovia.gamecenter;

import com.cynovia.model.CategoryTopicInfo;
import com.cynovia.util.UiThread;

import java.util.List;

class CategoryRefreshTask implements Runnable {
	final CategoryTopicFragment owner;
	
	CategoryRefreshTask(CategoryTopicFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {

		// Reloads page 0 and replaces topics on the UI thread, where showList then resets the
		// adapter to this page.
		final List<CategoryTopicInfo> page = owner.loader.loadPage(0, 20);
		UiThread.getHandler().post(new Runnable() {
			@Override
			public void run() {
				owner.topics = page;
				owner.listShowTask.run();
			}
		});
		owner.refreshThread = null;
	
	}
	
}
