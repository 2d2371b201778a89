package com.cynovia.gamecenter;

import android.widget.ImageView;

/**
 * Plain holder for one row's icon view. It has no behavior. OptionListAdapter's row holder
 * extends it, so a settings row's tag can be read as one.
 */
public class IconViewHolder {
	public ImageView icon;
}
