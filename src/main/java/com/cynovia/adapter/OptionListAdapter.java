/*
 * Lists option titles from a string array, one row each, reusing rows through an OptionHolder tag.
 * Only the first row shows an icon, chosen from the Wi-Fi download setting; every other row hides
 * it.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.gamecenter.R;
import com.cynovia.prefs.SettingsPrefs;

public class OptionListAdapter extends BaseAdapter {

    private Context context;
    private String[] items;

    public OptionListAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        OptionHolder holder;
        if (convert == null) {
            convert = LayoutInflater.from(context).inflate(R.layout.view_option_item, null);
            holder = new OptionHolder(this);
            holder.titleView = (TextView) convert.findViewById(R.id.option_title);
            holder.iconView = (ImageView) convert.findViewById(R.id.option_icon);
            // Fills the inherited icon field with the same view, for code that works with
            // IconViewHolder.
            holder.icon = holder.iconView;
            convert.setTag(holder);
        } else {
            holder = (OptionHolder) convert.getTag();
        }

        // Visibility is set on every bind, so a recycled first row does not leave its icon on a
        // later row.
        if (position == 0) {
            applyIcon(holder);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        holder.titleView.setText(items[position]);
        return convert;
    }

    private void applyIcon(OptionHolder holder) {
        // The preference is read at bind time, so the icon changes only when the list rebinds, for
        // example after notifyDataSetChanged.
        if (SettingsPrefs.getUseWifi()) {
            holder.iconView.setImageResource(R.drawable.ic_wifi_only);
        } else {
            holder.iconView.setImageResource(R.drawable.ic_wifi_download);
        }
        holder.iconView.setVisibility(View.VISIBLE);
    }
}
