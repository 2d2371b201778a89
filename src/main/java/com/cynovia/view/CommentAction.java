/*
 * Callback with one no-argument execute method, implemented by DownloadCommentAction.
 */
package com.cynovia.view;

public interface CommentAction {
	void execute();
}
