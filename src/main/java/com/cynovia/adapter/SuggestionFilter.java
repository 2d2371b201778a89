/*
 * Filter for SuggestionAdapter whose filtering returns an empty FilterResults and whose publish
 * step does nothing, so the adapter's strings stay unchanged.
 */
package com.cynovia.adapter;

import android.widget.Filter;

class SuggestionFilter extends Filter {

    final SuggestionAdapter owner;

    SuggestionFilter(SuggestionAdapter suggestionAdapter) {
        owner = suggestionAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        return new FilterResults();
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

    }
}
