/*
 * Adapts two game lists into one sequence: the main list first, then a single separator row and
 * the second list, but only when the second list is non-empty. Both lists are held by reference.
 * They are replaced through setLists, grown through appendGames and emptied in place by
 * clearItems, which also clears the superclass items. itemCount, getGameAt, bindView and
 * getItemViewType share one index mapping around activeList.size().
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends GameListAdapter2 {

    private List<GameInfo> extraList;
    private Context context;
    private List<GameInfo> activeList;

    public GameListAdapter(Context context, List<GameInfo> games) {
        super(context, games, 6);
        this.context = context;
        // Both lists start empty; the games argument goes only to the superclass constructor.
        activeList = new ArrayList<GameInfo>();
        extraList = new ArrayList<GameInfo>();
    }

    /**
     * A null argument keeps the current list. The lists passed in are held by reference, and the
     * list view is notified.
     */
    public void setLists(List<GameInfo> games, List<GameInfo> suggestions) {
        if (games != null) {
            this.activeList = games;
        }
        if (suggestions != null) {
            this.extraList = suggestions;
        }
        notifyDataSetChanged();
    }

    public void appendGames(List<GameInfo> games) {
        if (activeList != null) {
            activeList.addAll(games);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearItems() {
        super.clearItems();
        if (activeList != null) {
            activeList.clear();
        }
        if (extraList != null) {
            extraList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int itemCount() {
        // With 3 main and 2 extra games the count is 6: positions 0 to 2 are main, 3 is the
        // separator, and 4 and 5 are extra indexes 0 and 1.
        return extraList.size() == 0 ? activeList.size() : activeList.size() + extraList.size() + 1;
    }

    public GameInfo getGameAt(int position) {
        // Returns null at the separator position, activeList.size().
        return position < activeList.size() ? activeList.get(position) : position > activeList.size() ?
                extraList.get(position - activeList.size() - 1) : null;
    }

    @Override
    public GameInfo getEntry(int position) {
        return getGameAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == activeList.size() && !extraList.isEmpty()) {
            return LayoutInflater.from(context).inflate(R.layout.view_seperator, null);
        } else {
            // A recycled TextView is passed on as null, so the superclass builds a new row instead
            // of reusing it.
            return super.getView(position, convertView instanceof TextView ? null : convertView, parent);
        }
    }

    @Override
    protected void bindView(View view, int position, GameInfo game) {
        if (position < activeList.size()) {
            super.bindView(view, position, activeList.get(position));
        } else {
            super.bindView(view, position, extraList.get(position - activeList.size() - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a main game, 1 an extra game and 2 the separator position.
        return position < activeList.size() ? 0 : position > activeList.size() ? 1 : 2;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
