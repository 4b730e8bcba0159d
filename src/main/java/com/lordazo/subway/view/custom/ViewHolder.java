/*
 * Caches child-view lookups on the parent: a SparseArray kept in the view's tag maps ids to
 * children, so findViewById runs once per id. The tag must be unused or already hold this array.
 */
package com.lordazo.subway.view.custom;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
