/*
 * Stand-in for SwipeMenuCreator of the SwipeMenuListView library (com.baoyz.swipemenulistview),
 * which no Maven registry serves. Only what this project calls, written from its callers.
 */
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of a row; SwipeMenuListView calls it once for each row view it builds.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
