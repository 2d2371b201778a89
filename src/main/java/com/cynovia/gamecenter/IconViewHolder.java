package com.cynovia.gamecenter;

import android.widget.ImageView;

/**
 * Plain holder for one row's icon view. It has no behavior.
 */
class IconViewHolder {
	ImageView icon;
}
