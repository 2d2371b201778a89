/*
 * Reports a failed load to the task's listener; LoadTask posts it on the UI thread.
 */
package com.cynovia.webimageview;

class DeliverFailureTask implements Runnable {

	final LoadTask task;

	DeliverFailureTask(LoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onLoadFailed(task.url);
	}

}
