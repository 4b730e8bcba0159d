/*
 * Part of the stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview), which no
 * Maven registry serves: the adapter SwipeMenuListView wraps around the one it is given.
 */
package com.baoyz.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Hands out the wrapped adapter's rows inside SwipeMenuRow views. The menu of a row is built by the
 * list's current SwipeMenuCreator for the row's item view type; with no creator the row has no menu
 * and cannot be swiped.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

    private final ListAdapter adapter;
    private final SwipeMenuListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuRow row = convertView instanceof SwipeMenuRow ? (SwipeMenuRow) convertView
                : new SwipeMenuRow(parent.getContext(), listView);
        View content = adapter.getView(position, row.getContentView(), parent);
        row.setContentView(content);
        boolean samePosition = row.getMenu() != null && row.getPosition() == position;
        row.setPosition(position);
        int viewType = adapter.getItemViewType(position);
        SwipeMenuCreator creator = listView.getMenuCreator();
        if (row.getMenu() == null || row.getBuiltBy() != creator || row.getViewType() != viewType) {
            SwipeMenu menu = new SwipeMenu(viewType);
            if (creator != null) {
                creator.create(menu);
            }
            row.setMenu(menu, creator);
        } else if (!samePosition) {
            // a row view taken over by another row starts closed
            row.cancelAnimation();
            row.setOffset(0);
        }
        return row;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
