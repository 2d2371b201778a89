/*
 * Shows suggestion strings, one TextView row each, inflating its own item layout and reusing
 * convertView when one is given; getFilter returns one lazily created SuggestionFilter.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.cynovia.gamecenter.R;

import java.util.List;

public class SuggestionAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;
    private Context context;
    private Filter filter;

    public SuggestionAdapter(Context context, List<String> strings) {
        // Resource id 0 is accepted because getView here inflates view_suggestion_item itself.
        super(context, 0, strings);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.view_suggestion_item, null);
        }
        // findViewById runs on every call, since these rows carry no holder tag.
        final TextView textView = (TextView) view.findViewById(R.id.suggestion_text);
        textView.setText(getItem(position));
        return view;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for all later calls.
        if (filter == null) {
            filter = new SuggestionFilter(this);
        }
        return filter;
    }
}
