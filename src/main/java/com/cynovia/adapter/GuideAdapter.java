/*
 * Shows one guide per row, one column wide, with the guide title and its time text. Each bound row
 * gets a fresh GuideClickListener for its guide. The context and game fields are package-visible
 * so that listener can pass them on to WebViewActivity.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.cynovia.model.GuideInfo;

import java.util.List;

public class GuideAdapter extends RowPagingAdapter<GuideInfo> {

    Context context;
    private LayoutInflater inflater;
    GameInfo gameInfo;

    public GuideAdapter(Context context, List<GuideInfo> list, GameInfo info) {
        super(context, list);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.gameInfo = info;
    }

    @Override
    protected View createView(int position, GuideInfo guide) {
        GuideHolder holder = new GuideHolder(this);
        View contentView = inflater.inflate(R.layout.item_guide, null);
        holder.titleView = (TextView) contentView.findViewById(R.id.guide_title);
        holder.subtitleView = (TextView) contentView.findViewById(R.id.guide_keyword);
        // bindView reads the holder back from this tag, so every view it binds must come from
        // createView.
        contentView.setTag(holder);
        return contentView;
    }

    @Override
    protected void bindView(View view, int position, GuideInfo guide) {
        GuideHolder holder = (GuideHolder) view.getTag();
        holder.titleView.setText(guide.getTitle());
        holder.subtitleView.setText(guide.getTime());
        view.setOnClickListener(new GuideClickListener(this, guide));
    }
}
