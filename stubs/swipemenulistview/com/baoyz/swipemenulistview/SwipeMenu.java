/*
 * Stand-in for SwipeMenu of the SwipeMenuListView library (com.baoyz.swipemenulistview), which no
 * Maven registry serves. Only what this project calls, written from its callers.
 */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one row's menu. The view type is the list adapter's item view type of the row the
 * menu is built for, so a creator can give different rows different menus.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();
    private final int viewType;

    SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public int getViewType() {
        return viewType;
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
