/*
 * Holds the icon, badge, install text, rating, name, download count and size views of one row,
 * plus the owning GameStartRecommends.
 */
package com.cynovia.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.webimageview.WebImageView;

class GameStartViewHolder {
    final GameStartRecommends recommends;
    WebImageView icon;
    ImageView badge;
    TextView installText;
    MyRatingImageStar ratingStar;
    TextView nameText;
    TextView downloadCountText;
    TextView sizeText;

    GameStartViewHolder(GameStartRecommends recommends) {
        this.recommends = recommends;
    }

}
