/*
 * A list view whose measuring ignores the height spec from its parent and passes a fixed one to
 * ListView; the width spec is passed through.
 */
package com.cynovia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MenuListView extends ListView {

	public MenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//以极大的AT_MOST高度测量, 使列表完全展开
		super.onMeasure(widthMeasureSpec, -1073741825);
	}
	
}
