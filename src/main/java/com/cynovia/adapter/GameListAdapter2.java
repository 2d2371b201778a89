/*
 * Shows a paged list of GameInfo rows on top of RowPagingAdapter, one game per row. createView
 * inflates a row and registers this adapter as the click listener for both the row and its action
 * button. bindView fills the icon, name, formatted size and hot rating, lets the game's current
 * GameAction style the button, and tags both views with the game. onClick reads that tag back and
 * either runs the status action or opens the detail page.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynovia.gamecenter.GameDetailActivity;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.cynovia.util.StorageUtil;
import com.cynovia.view.MyRatingImageStar;
import com.cynovia.webimageview.WebImageView;

import java.util.List;

/**
 * 游戏列表，每行一个游戏：图标、名称、大小、热度星级和状态按钮（下载/打开/下载中）。
 * 点按钮执行 GameInfo.getStatus() 的动作，点其余部分打开游戏详情。
 */
public class GameListAdapter2 extends RowPagingAdapter<GameInfo> implements View.OnClickListener {

    /**
     * Kept for onClick, which needs a Context to run the game action or start the detail activity.
     */
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * 统计来源，原样传给 GameAction.onAction。
     */
    private final int fromType;

    public GameListAdapter2(Context context, List<GameInfo> list, int fromType) {
        super(context, list, 1);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fromType = fromType;
    }

    @Override
    protected View createView(int position, GameInfo game) {
        View view = inflater.inflate(R.layout.view_game_list_item, null);
        // The row and its button share one listener; onClick tells them apart by view id.
        view.setOnClickListener(this);
        view.findViewById(R.id.game_action).setOnClickListener(this);
        return view;
    }

    @Override
    protected void bindView(View view, int position, GameInfo game) {
        WebImageView icon = (WebImageView) view.findViewById(R.id.game_icon);
        icon.setDefaultImageResource(R.drawable.app_default);
        icon.setImageUrl(game.getIconUrl());
        ((TextView) view.findViewById(R.id.game_name)).setText(game.getName());
        ((TextView) view.findViewById(R.id.game_size)).setText(StorageUtil.formatFileSize(game.getSize()));
        ((MyRatingImageStar) view.findViewById(R.id.game_rating)).setRating(game.getHot());
        TextView action = (TextView) view.findViewById(R.id.game_action);
        // A game with a null status gets no styling call here, and onClick also does nothing for
        // its button.
        if (game.getStatus() != null) {
            game.getStatus().applyStyle(action);
        }
        // Both views carry the game, so onClick can read it from whichever view was clicked, and
        // rebinding keeps recycled rows pointing at the right game.
        action.setTag(game);
        view.setTag(game);
    }

    @Override
    public void onClick(View v) {
        GameInfo game = (GameInfo) v.getTag();
        if (v.getId() == R.id.game_action) {
            if (game.getStatus() != null) {
                // getLocationOnScreen fills the array as {x, y} of the button's top-left corner,
                // for example {24, 610}; GameAction.onAction requires this array to be non-null.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                game.getStatus().onAction(context, game, fromType, location);
            }
        } else {
            // Any click outside the action button lands here, because only two views were given
            // this listener.
            GameDetailActivity.start(context, game, 0);
        }
    }
}
