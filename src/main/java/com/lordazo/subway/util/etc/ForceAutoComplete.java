/*
 * Adapter for an auto-complete field that keeps its own list orig and serves every count, item and
 * row from it, each row shown with a leading "#". add, addAll and clear change only orig and call
 * no notify method, so the list on screen refreshes only when a notify runs. The filter copies
 * every entry not exactly equal to the typed text into _items. From that count it then calls
 * either notifyDataSetChanged or notifyDataSetInvalidated.
 */
package com.lordazo.subway.util.etc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lordazo.subway.R;

import java.util.ArrayList;

public class ForceAutoComplete extends ArrayAdapter<String> implements Filterable {

    private ArrayList<String> orig = new ArrayList<>();
    private ArrayList<String> _items = new ArrayList<>();
    public int tagType = 1;

    public ForceAutoComplete(Context context, int autoCompleteView, ArrayList<String> items) {
        super(context, autoCompleteView, items);
        // The list is also handed to the ArrayAdapter superclass, but the overridden getCount and
        // getItem read only this copy.
        this.orig.addAll(items);
    }

    public void addAll(ArrayList<String> items) {
        this.orig.addAll(items);
    }

    @Override
    public void add(String object) {
        orig.add(object);
    }

    @Override
    public void clear() {
        orig.clear();
    }

    @Override
    public int getCount() {
        if (orig != null)
            return orig.size();
        return 0;
    }

    @Override
    public String getItem(int position) {
        return orig.get(position);
    }

    public void setTagType(int tag) {
        this.tagType = tag;
    }

    public int getTagType() {
        return this.tagType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.force_auto_complete, parent, false);
            }
            TextView keyword = (TextView) view.findViewById(R.id.textAutoComplete);
            // An entry "ab" is shown as "#ab"; the inflated layout must contain textAutoComplete.
            keyword.setText("#" + orig.get(position));

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public android.widget.Filter getFilter() {
        return (new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // With a null constraint the results stay at count 0, which publishResults turns
                // into notifyDataSetInvalidated.
                if (constraint != null) {
                    _items.clear();
                    // 기존 데이터 정제

                    if (orig != null && orig.size() > 0) {
                        for (int i = 0; i < orig.size(); i++) {
                            // Only exact, case-sensitive matches are dropped: typing "ab" removes
                            // "ab" but keeps "Ab" and "abc".
                            if (!orig.get(i).equals(constraint.toString())) {
                                _items.add(orig.get(i));
                            }
                        }

                    }

                    filterResults.values = _items;
                    filterResults.count = _items.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // A count above zero refreshes the list, and an empty result invalidates it.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        });
    }
}
