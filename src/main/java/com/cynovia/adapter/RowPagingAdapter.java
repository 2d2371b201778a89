/*
 * Base adapter that packs a record list into horizontal rows of columnCount equal-width cells,
 * with an optional last position that shows a footer and asks a callback for more data. Subclasses
 * supply createView and bindView. getView builds or reuses a row LinearLayout, keeps one
 * FrameLayout per slot and fills each slot through obtainView, so content views are reused along
 * with their row. The record list is held by reference and changed through addAll, insertItem and
 * clearItems under a lock. Each change is followed by a refresh unless setNotifyEnabled(false) was
 * called since the last notifyDataSetChanged.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.gamecenter.R;
import com.cynovia.push.cache.TipWordsManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter that lays out its items in rows of columnCount cells, with an optional paging footer row.
 */
public abstract class RowPagingAdapter<T> extends BaseAdapter {

    private List<T> items;
    private Context context;
    /**
     * Receives onLoadMore each time getView builds the footer position.
     */
    private AdapterCallback listener;
    /**
     * Built once by getFooterView and returned for every footer position, so its tip text is fixed
     * after the first build.
     */
    private View footerView;
    private final Object lock = new Object();
    /**
     * When non-null, addAll, insertItem and clearItems change this list instead of items; the lock
     * serialises those changes.
     */
    private ArrayList<T> pendingItems;

    private boolean footerShown;
    /**
     * Cleared by setNotifyEnabled(false) and set again by every notifyDataSetChanged call.
     */
    private boolean notifyEnabled = true;
    private int columnCount;
    private final boolean closed;

    /**
     * columnCount must be at least 1, since rowCount divides by it.
     */
    public RowPagingAdapter(Context context, List<T> list, int columnCount) {
        this.closed = false;
        this.items = list;
        this.context = context;
        this.columnCount = columnCount;
    }

    public RowPagingAdapter(Context context, List<T> list) {
        this(context, list, 1);
    }

    public void setPagingListener(AdapterCallback listener) {
        this.listener = listener;
        // Turns the footer on without a refresh; it appears at the next notifyDataSetChanged.
        footerShown = true;
    }

    public void showFooter() {
        footerShown = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerShown = false;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // 7 items in 3 columns give 3 rows, plus 1 position for the footer when it is shown.
        return rowCount() + (footerShown ? 1 : 0);

    }

    /**
     * 只用来获取行
     */
    private int rowCount() {
        // Rounds up: (7 + 3 - 1) / 3 = 3, and no items gives 0 rows.
        return (itemCount() + columnCount - 1) / columnCount;
    }

    @Override
    public Object getItem(int position) {
        // Rows hold several records, so records are reached through getEntry with a data index.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int itemCount() {
        return items.size();
    }

    public T getEntry(int index) {
        return items.get(index);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (position == rowCount() && footerShown) {
            // Fires on every call for this position, so loading is requested again whenever the
            // list rebuilds the footer.
            if (listener != null) listener.onLoadMore();
            view = getFooterView();
        } else {
            // the footer view is never recycled as a row
            View recycled = convertView == getFooterView() ? null : convertView;
            // Any other convertView is a row from createRow; the type 0 versus 1 from
            // getItemViewType keeps rows and footer apart.
            final LinearLayout rowView = recycled != null ? (LinearLayout) recycled : createRow();
            view = rowView;
            // Row 2 with 3 columns covers data indexes 6 to 8.
            int start = columnCount * position;
            int end = start + columnCount;
            int i = 0;
            for (int pos = start; pos < end; pos++) {

                if (i < rowView.getChildCount()) {
                    FrameLayout frame = (FrameLayout) rowView.getChildAt(i);
                    if (pos < itemCount()) {
                        View childView = frame.getChildAt(0);
                        View contentView = obtainView(pos, getEntry(pos), childView);
                        // A frame created while its slot had no record is empty, so its content
                        // view is added now.
                        if (childView == null) {
                            frame.addView(contentView);
                        }
                        if (childView != null) {
                            childView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The frame stays so the row keeps columnCount equal cells; only its
                        // content is hidden.
                        View childView = frame.getChildAt(0);
                        if (childView != null) {
                            childView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    FrameLayout frame = new FrameLayout(context);
                    // Width 0 with weight 1 splits the row width evenly across the frames.
                    frame.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    if (pos < itemCount()) frame.addView(obtainView(pos, getEntry(pos), null));

                    rowView.addView(frame);
                }
                i ++;
            }
        }
        return view;
    }

    private LinearLayout createRow() {
        LinearLayout rowView = new LinearLayout(context);
        rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        rowView.setOrientation(LinearLayout.HORIZONTAL);
        return rowView;
    }

    protected abstract View createView(int position, T record);

    protected abstract void bindView(View view, int position, T record);

    /**
     * Creates the view when convertView is null, then binds the record to it.
     * 
     * @param position data index
     * @param record the item at that index
     * @param convertView view to reuse, or null
     * 
     */
    protected View obtainView(int position, T record, View convertView) {
        View contentView = convertView;
        if (contentView == null) contentView = createView(position, record);
        bindView(contentView, position, record);

        return contentView;
    }

    private View getFooterView() {
        if (footerView == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.view_trainling_update, null);
            TextView tipView = (TextView) contentView.findViewById(R.id.trainling_update_text);
            tipView.setText(TipWordsManager.getInstance().randomTip("up_paging"));
            footerView = contentView;
        }
        return footerView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the footer gets type 1; with the footer hidden no position reaches rowCount(), so
        // every position returns 0.
        return position == rowCount() ? 1 : 0;
    }

    /**
     * Adds all items of the collection.
     */
    public void addAll(Collection<? extends T> collection) {
        synchronized (lock) {
            if (pendingItems != null) {
                pendingItems.addAll(collection);
            } else {
                items.addAll(collection);
            }
        }
        // The refresh runs outside the lock.
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the specified object at the specified index in the array.
     * 
     * @param object The object to insert into the array.
     * @param index The index at which the object must be inserted.
     */
    public void insertItem(T object, int index) {
        synchronized (lock) {
            if (pendingItems != null) {
                // index is relative to whichever list is being changed.
                pendingItems.add(index, object);
            } else {
                items.add(index, object);
            }
        }
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * clear items
     */
    public void clearItems() {
        synchronized (lock) {
            if (pendingItems != null) {
                pendingItems.clear();
            } else {
                items.clear();
            }
        }
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Re-enabling here makes setNotifyEnabled(false) last only until the next refresh:
        // disable, add several batches, then call notifyDataSetChanged once.
        notifyEnabled = true;
    }

    /**
     * Sets whether changing the items calls notifyDataSetChanged.
     * 
     * @param notifyEnabled
     */
    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

}
