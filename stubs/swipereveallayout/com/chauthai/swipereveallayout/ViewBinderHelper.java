/*
 * Stand-in for ViewBinderHelper of the swipe-reveal-layout library (com.chauthai.swipereveallayout),
 * which no Maven registry serves. Only what this project calls, written from its callers.
 *
 * Remembers, per row id, whether a SwipeRevealLayout is open, so a recycled row view shows the state
 * of the row it is bound to. With openOnlyOne, opening one layout closes every other bound one.
 * The states can be kept in a Bundle across recreation.
 */
package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private static final String BUNDLE_KEY = "com.chauthai.swipereveallayout.ViewBinderHelper.openIds";

    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    private final SwipeRevealLayout.StateListener stateListener = new SwipeRevealLayout.StateListener() {
        @Override
        public void onStateSettled(SwipeRevealLayout view, boolean open) {
            String id = idOf(view);
            if (id == null) {
                return;
            }
            if (open) {
                openIds.add(id);
                if (openOnlyOne) {
                    closeOthers(id);
                }
            } else {
                openIds.remove(id);
            }
        }
    };

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /**
     * Ties the layout to the row id and shows that row's remembered state without animation.
     */
    public void bind(SwipeRevealLayout layout, String id) {
        String previous = idOf(layout);
        if (previous != null) {
            layouts.remove(previous);
        }
        layouts.put(id, layout);
        layout.setStateListener(null);
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setStateListener(stateListener);
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    public void saveStates(Bundle outState) {
        if (outState == null) {
            return;
        }
        outState.putStringArrayList(BUNDLE_KEY, new java.util.ArrayList<>(openIds));
    }

    public void restoreStates(Bundle inState) {
        if (inState == null || !inState.containsKey(BUNDLE_KEY)) {
            return;
        }
        openIds.clear();
        openIds.addAll(inState.getStringArrayList(BUNDLE_KEY));
    }

    private String idOf(SwipeRevealLayout layout) {
        for (Map.Entry<String, SwipeRevealLayout> e : layouts.entrySet()) {
            if (e.getValue() == layout) {
                return e.getKey();
            }
        }
        return null;
    }

    private void closeOthers(String keepId) {
        for (Map.Entry<String, SwipeRevealLayout> e : layouts.entrySet()) {
            if (!e.getKey().equals(keepId) && !e.getValue().isClosed()) {
                openIds.remove(e.getKey());
                e.getValue().close(true);
            }
        }
        openIds.retainAll(java.util.Collections.singleton(keepId));
    }
}
