/*
 * Fragment that inflates the airport limousine list layout and has ButterKnife bind its
 * RecyclerView. The factory method stores a Context supplied by the caller on the new instance.
 */
package com.lordazo.subway.view.fragment.airportbus;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.adapter.airportbus.AirportLimousineRecyclerAdapter;

public class AirportbusRecentSearchFragment extends Fragment {

    private Context context;
    private AirportLimousineRecyclerAdapter adapter;

    @BindView(R.id.airportbus_list_view)
    RecyclerView airportlimousineListView;

    /**
     * The context goes into a plain field rather than the arguments Bundle. It is therefore set
     * only on instances made here, not on ones the framework recreates through the no-argument
     * constructor.
     */
    public static AirportbusRecentSearchFragment newInstance(Context context) {
        AirportbusRecentSearchFragment fragment = new AirportbusRecentSearchFragment();
        fragment.context = context;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LogUtil.d("");

        View view = inflater.inflate(R.layout.activity_airportlimousine_list, container, false);
        // Binding must come after inflation because it looks the list up by id inside the inflated
        // view. The returned Unbinder is not kept.
        ButterKnife.bind(this, view);

        return view;
    }
}
