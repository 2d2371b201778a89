/*
 * Concrete pull-to-refresh wrapper around a ListView built from the container's own XML
 * attributes. It defines the at-top test PullToRefreshBase uses to decide when a downward drag may
 * open the header, and it forwards setAdapter to the inner list.
 */
package com.cynovia.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新的 ListView。布局里写的列表属性（divider 等）作用于内部的 ListView。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // id、内边距、背景和可见性留给外层容器
        listView.setId(android.R.id.list);
        listView.setPadding(0, 0, 0, 0);
        listView.setBackground(null);
        listView.setVisibility(View.VISIBLE);
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        // An empty list has nothing to scroll, so a pull is always allowed.
        if (listView.getChildCount() == 0) {
            return true;
        }
        // At top means item 0 is the first visible position and its top edge is not above the
        // list's top padding. A partly scrolled first row fails this check.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

}
