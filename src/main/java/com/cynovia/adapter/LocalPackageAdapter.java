/*
 * Lists local game packages one per row, each with an icon, a name and a checkbox. The checkbox
 * mirrors the ListView's own check state, so selection lives in the ListView rather than in the
 * records. This lines up because, with one column, the data index given to bindView equals the
 * list row.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.gamecenter.R;
import com.cynovia.model.LocalGamePackageInfo;

import java.util.List;

public class LocalPackageAdapter extends RowPagingAdapter<LocalGamePackageInfo> {

    private LayoutInflater inflater;
    private Context context;
    private ListView listView;

    public LocalPackageAdapter(Context context, List<LocalGamePackageInfo> list, ListView listView) {
        super(context, list);
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listView = listView;
    }

    @Override
    protected View createView(int position, LocalGamePackageInfo localPackage) {
        LocalPackageHolder holder = new LocalPackageHolder(this);
        View contentView = inflater.inflate(R.layout.view_local_package, null);
        holder.iconView = (ImageView) contentView.findViewById(R.id.package_icon);
        holder.nameView = (TextView) contentView.findViewById(R.id.package_name);
        holder.checkBox = (CheckBox) contentView.findViewById(R.id.checked_text_view);
        contentView.setTag(holder);
        return contentView;
    }

    @Override
    protected void bindView(View view, int position, LocalGamePackageInfo localPackage) {
        LocalPackageHolder holder = (LocalPackageHolder) view.getTag();
        holder.iconView.setImageDrawable(localPackage.getIcon());
        holder.nameView.setText(localPackage.getName());
        // No listener is set on the box here, so it only reflects the ListView state and is
        // refreshed each time the row is bound.
        holder.checkBox.setChecked(listView.isItemChecked(position));
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position; with hasStableIds true, ListView can report checked rows
        // by id as well as by position.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
