/*
 * Callback contract for code that fills a given ImageView with an image.
 */
package com.cynovia.view;

import android.widget.ImageView;

public interface ImageLoader {
    public	void loadImage(ImageView iv);

}
