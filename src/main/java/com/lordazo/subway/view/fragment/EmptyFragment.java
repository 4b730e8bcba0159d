package com.lordazo.subway.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Blank page that pager adapters return for positions they have no real page for.
 */
public class EmptyFragment extends Fragment {

    /**
     * Needed by the FragmentManager to re-create the page after the process was restored.
     */
    public EmptyFragment() {
    }

    /**
     * The adapters hand in their context; the page is built with the inflater's.
     */
    public EmptyFragment(Context context) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
