/*
 * Holds the icon, name and checkbox views of one local package row, stored as that row's tag.
 */
package com.cynovia.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class LocalPackageHolder {

    ImageView iconView;
    TextView nameView;
    CheckBox checkBox;
    final LocalPackageAdapter owner;

    LocalPackageHolder(LocalPackageAdapter localPackageAdapter) {
        owner = localPackageAdapter;
    }
}
