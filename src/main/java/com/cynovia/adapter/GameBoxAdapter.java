package com.cynovia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.gamecenter.R;
import com.cynovia.util.PackageUtil;

/**
 * Grid cells of the game box: one stored local game per cell (icon and label), in the cursor's
 * order (LocalGameDao.queryByLastLaunch). The cursor requeries on changes, so the grid follows the
 * count GameBoxActivity shows. A click launches that game.
 */
public class GameBoxAdapter extends CursorAdapter implements View.OnClickListener {

    public GameBoxAdapter(Context context, Cursor cursor) {
        super(context, cursor, true);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.game_box_grid_item, parent, false);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
        ((TextView) view.findViewById(R.id.app_label))
                .setText(cursor.getString(cursor.getColumnIndex("package_label")));
        ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(PackageUtil.getAppIcon(packageName));
        // The cell's tag is the package the click launches.
        view.setTag(packageName);
    }

    @Override
    public void onClick(View view) {
        PackageUtil.launchApp((String) view.getTag(), null);
    }
}
