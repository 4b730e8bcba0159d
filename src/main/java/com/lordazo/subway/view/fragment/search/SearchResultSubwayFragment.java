/*
 * Shows one tab of search results in a vertical list, or an empty message when the tab has no
 * results. The factory stores the context, the result list and the tab number in fields.
 * onCreateView then inflates the layout, binds the views and fills the list, so those fields must
 * be set before the view is created. The tab number alone decides which adapter draws the rows.
 */
package com.lordazo.subway.view.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.SearchInfo;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.adapter.search.SearchResultBusRecyclerAdapter;
import com.lordazo.subway.view.adapter.search.SearchResultRecyclerAdapter;

import java.util.ArrayList;

public class SearchResultSubwayFragment extends Fragment {

    /**
     * Results for this tab, held by reference from the caller and handed to whichever adapter is
     * chosen.
     */
    private ArrayList<SearchInfo.Body.SearchList> tablist;
    private Context context;
    private SearchResultRecyclerAdapter adapter;
    /**
     * A null or empty list is accepted and leads to the empty view instead of a list.
     */
    public static SearchResultSubwayFragment newInstance(Context context, ArrayList<SearchInfo.Body.SearchList> inList,int tabIndex) {
        LogUtil.d("");
        SearchResultSubwayFragment frag = new SearchResultSubwayFragment();
        frag.context = context;
        frag.tablist = inList;
        frag.tabIndex=tabIndex;
        return frag;
    }
    @BindView(R.id.search_result_list_view)
    RecyclerView search_result_list_view;

    @BindView(R.id.empty_tv)
    TextView empty;
    private int tabIndex;
    private SearchResultBusRecyclerAdapter busRecyclerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d("");
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        // Binding must come before initView, which reads both bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView(){
        LogUtil.d("");
        // A missing or empty list shows only the empty view, and no layout manager or adapter is attached.
        if(tablist==null||tablist.size()==0){
            empty.setVisibility(View.VISIBLE);
            return;
        }
        search_result_list_view.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        search_result_list_view.setLayoutManager(linearLayoutManager);
// Tabs 0 and 2 use SearchResultRecyclerAdapter, and any other value, for example 1 or 3, uses
// SearchResultBusRecyclerAdapter. Both read the same list, and only one of the two adapter fields
// is set for each instance.
if(tabIndex==0||tabIndex==2) {
    adapter = new SearchResultRecyclerAdapter(context, tablist);
    search_result_list_view.setAdapter(adapter);
    adapter.notifyDataSetChanged();
}else {
    busRecyclerAdapter = new SearchResultBusRecyclerAdapter(context, tablist);
    search_result_list_view.setAdapter(busRecyclerAdapter);
    busRecyclerAdapter.notifyDataSetChanged();
    }
    }



}
