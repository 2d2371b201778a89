/*
 * Mutable holder for the item size, spacing and column and row counts that size a
 * RecommendAnimation's items. Every field starts at 0 and is only ever stored or returned, with no
 * checks or derived values, so a getter for a field that was never set returns 0.
 */
package com.cynovia.view;

class RecommendMetrics {

    final RecommendAnimation owner;
    private int itemWidth;
    private int itemHeight;
    private int spacing;
    /**
     * No link between the counts and the item size is kept here; changing one value leaves the
     * others untouched.
     */
    private int columnCount;
    private int rowCount;

    RecommendMetrics(RecommendAnimation owner) {
        this.owner = owner;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
