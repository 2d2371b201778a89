/*
 * Shows category topics as rows of picture-and-title cells. layoutType chooses between a grid item
 * layout for type 2 and a category layout for any other type. The adapter is its own click
 * listener: bindView stores each topic on its container, and onClick reads it back to send an
 * analytics event and open the topic with this adapter's layoutType. Cell heights come from the
 * screen's short side and are computed once in the constructor.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynovia.gamecenter.HeadPictureClickHandler;
import com.cynovia.gamecenter.R;
import com.cynovia.model.CategoryTopicInfo;
import com.cynovia.util.DeviceInfo;
import com.cynovia.util.UiThread;
import com.cynovia.view.ReflectionScaler;
import com.cynovia.webimageview.WebImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TopicAdapter extends RowPagingAdapter<CategoryTopicInfo> implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    private int layoutType;
    private HeadPictureClickHandler clickHandler;
    private int screenWidth;
    /**
     * Computed once when the class loads and shared by every instance.
     */
    private static final int gridSpacing = UiThread.dpToPx(40.0F);
    private int itemHeight;

    public TopicAdapter(Context context, List<CategoryTopicInfo> list, int layoutType, int columnCount) {
        super(context, list, columnCount);
        inflater = LayoutInflater.from(context);
        this.context = context;
        clickHandler = new HeadPictureClickHandler();
        this.layoutType = layoutType;
        screenWidth = DeviceInfo.getScreenShortSide();
        initItemHeight();
    }

    @Override
    protected void bindView(View view, int position, CategoryTopicInfo topic) {
        TopicHolder holder = (TopicHolder) view.getTag();
        // layoutType is fixed per adapter, so every recycled view follows the same branch.
        if (layoutType == 1) {
            holder.image.setDefaultImageResource(R.drawable.default_topic_background);
        } else {
            holder.image.setImageHandler(new ReflectionScaler());
            holder.image.setDefaultImageResource(R.drawable.default_badge_list);
        }
        holder.image.setImageUrl(topic.getPictureUrl());
        // onClick depends on this tag being a CategoryTopicInfo.
        holder.container.setTag(topic);
        holder.container.setOnClickListener(this);
        holder.title.setText(topic.getTitle());
    }

    @Override
    public void onClick(View v) {
        CategoryTopicInfo topic = (CategoryTopicInfo) v.getTag();
        // The picture URL is sent as the event value.
        MobclickAgent.onEvent(context, "TopicImage", topic.getPictureUrl());
        clickHandler.openCategoryTopic(context, topic.getTitle(), topic.getTopicId(), layoutType, topic.getBannerUrl(), topic
                .getDescription());
    }

    @Override
    protected View createView(int position, CategoryTopicInfo topic) {
        TopicHolder holder = new TopicHolder(this);
        View contentView;
        if (layoutType == 2) {
            contentView = inflater.inflate(R.layout.view_topic_grid_item, null);
            holder.image = (WebImageView) contentView.findViewById(R.id.topic_image);
            holder.title = (TextView) contentView.findViewById(R.id.topic_title);
            holder.container = (RelativeLayout) contentView.findViewById(R.id.media_container);
            // With itemHeight 320 the image gets 256 and the title 63, since 1 - 0.8 evaluates
            // just below 0.2 and the cast truncates.
            holder.container.getLayoutParams().height = itemHeight;
            holder.image.getLayoutParams().height = (int) (itemHeight * 0.8);
            holder.title.getLayoutParams().height = (int) (itemHeight * (1 - 0.8));
        } else {

            contentView = inflater.inflate(R.layout.view_category_info, null);
            holder.image = (WebImageView) contentView.findViewById(R.id.category_image);
            holder.title = (TextView) contentView.findViewById(R.id.category_text);
            holder.container = (RelativeLayout) contentView.findViewById(R.id.category_view_container);
            // Only the image height is set here; the container and title keep their layout sizes.
            holder.image.getLayoutParams().height = itemHeight;

        }
        contentView.setTag(holder);
        return contentView;
    }

    /**
     * init image and container's height
     */
    private void initItemHeight() {
        if (layoutType == 2) {
            // 3 columns
            itemHeight = (screenWidth - gridSpacing) / 3;
        } else {
            // A short side of 1080 px gives (1080 - 8) / 2 = 536 px.
            itemHeight = (screenWidth - 8) / 2;
        }
    }
}
