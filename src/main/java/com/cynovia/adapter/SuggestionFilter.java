package com.cynovia.adapter;

import android.widget.Filter;

/**
 * Returns an empty FilterResults and publishes nothing, so the adapter's strings stay as they are.
 */
class SuggestionFilter extends Filter {

    final SuggestionAdapter owner;

    SuggestionFilter(SuggestionAdapter suggestionAdapter) {
        owner = suggestionAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence arg0) {
        return new FilterResults();
    }

    @Override
    protected void publishResults(CharSequence arg0, FilterResults arg1) {

    }
}
