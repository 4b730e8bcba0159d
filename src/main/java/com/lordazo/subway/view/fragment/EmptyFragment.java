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
    private Context context;

    /**
     * Needed by the FragmentManager to re-create the page after the process was restored.
     */
    public EmptyFragment() {
    }

    public EmptyFragment(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context viewContext = context != null ? context : inflater.getContext();
        FrameLayout view = new FrameLayout(viewContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
