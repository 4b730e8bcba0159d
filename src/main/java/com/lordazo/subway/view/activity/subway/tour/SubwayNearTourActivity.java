/*
 * Shows the places near one subway station in five category tabs, with a list that can be ordered
 * by favorite rank or by distance. onCreate creates a presenter, reads the station code and name
 * from the launching intent, and asks for the tour list. The presenter answers through
 * refreshListView, which stores the per-category lists, shows their counts and clicks the first
 * non-empty tab. onClickTap then points selectedList at that category's list, and listOrdering
 * sorts it with the current mode and hands it to the adapter. Item clicks open either a web page
 * or a place detail screen.
 */
package com.lordazo.subway.view.activity.subway.tour;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.subway.tour.TourDTO;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.webview.StationNearMapActivity;
import com.lordazo.subway.view.activity.webview.WebViewActivity;
import com.lordazo.subway.view.adapter.TourListAdapter;
import com.lordazo.subway.view.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SubwayNearTourActivity extends Activity implements SubwayNearTourContract.View {

    private SubwayNearTourPresenter presenter;
    private TourListAdapter adapter;
    private Dialog dialog;

    @BindView(R.id.tap_attraction)
    FrameLayout tapAttractionView;
    @BindView(R.id.tap_restaurant)
    FrameLayout tapRestaurantView;
    @BindView(R.id.tap_shopping)
    FrameLayout tapShoppingView;
    @BindView(R.id.tap_hotel)
    FrameLayout tapHotelView;
    @BindView(R.id.tap_bus)
    FrameLayout tapBusView;
    @BindView(R.id.btn_favorite)
    TextView btnFavorite;
    @BindView(R.id.btn_distance)
    TextView btnDistance;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_attraction_count)
    TextView tvAttractionCount;
    @BindView(R.id.tv_restaurant_count)
    TextView tvRestaurantCount;
    @BindView(R.id.tv_shopping_count)
    TextView tvShoppingCount;
    @BindView(R.id.tv_hotel_count)
    TextView tvHotelCount;
    @BindView(R.id.tv_bus_count)
    TextView tvBusCount;
    @BindView(R.id.lv_tour)
    RecyclerView lvTourListView;
    @BindView(R.id.iv_attraction)
    ImageView ivAttrcation;
    @BindView(R.id.iv_restaurant)
    ImageView ivRestaurant;
    @BindView(R.id.iv_shopping)
    ImageView ivShopping;
    @BindView(R.id.iv_hotel)
    ImageView ivHotel;
    @BindView(R.id.iv_bus)
    ImageView ivBus;

    /**
     * False orders by favorite rank, true by distance. It starts false, which matches initView
     * choosing the favorite button as preFilterId.
     */
    private boolean isDistanceMode;

    /**
     * Holds a reference to one of the inner lists of totalTourList, not a copy, so sorting it also
     * reorders the stored category list. It starts empty so the size check in onClickTap works
     * before any data arrives.
     */
    private ArrayList<TourDTO> selectedList = new ArrayList<>();
    /**
     * Expected to hold five inner lists, indexed 0 to 4 as attraction, restaurant, shopping, hotel
     * and bus, the mapping used by refreshListView and onClickTap.
     */
    private ArrayList<ArrayList<TourDTO>> totalTourList = new ArrayList<>();

    private String stationCode;
    private String stationName;

    /**
     * These are the ids of the last tab and the last filter button that triggered a sort, and
     * clicking the same one again skips listOrdering. Resource ids are never 0, so the first tab
     * click that finds items always sorts.
     */
    private int preTapId = 0;
    private int preFilterId = 0;

    /**
     * Orders by fav_lank descending, so ranks 3 and 7 put 7 first. Equal ranks return 0 and keep
     * their order, because Collections.sort is stable.
     */
    private static final Comparator<TourDTO> favoriteComparator = new Comparator<TourDTO>() {
        @Override
        public int compare(TourDTO t0, TourDTO t1) {
            if (t0.getFav_lank() > t1.getFav_lank()) return -1;
            else if (t0.getFav_lank() < t1.getFav_lank()) return 1;
            else return 0;
        }
    };

    /**
     * Orders by distance ascending, so the nearest place comes first.
     */
    private static final Comparator<TourDTO> distanceComparator = new Comparator<TourDTO>() {
        @Override
        public int compare(TourDTO t0, TourDTO t1) {
            if (t0.getDistance() > t1.getDistance()) return 1;
            else if (t0.getDistance() < t1.getDistance()) return -1;
            else return 0;
        }
    };

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked item view's tag must hold its TourDTO. A null cate_id would throw on
            // equals.
            TourDTO tag = (TourDTO) view.getTag();

            // Entries in category "6" open a web page built from the product id. Every other
            // category opens the place detail screen keyed by "pdId".
            if (tag.getCate_id().equals("6")) {
                Intent intent = new Intent(SubwayNearTourActivity.this, WebViewActivity.class);
                String product_id = tag.getProduct_id();
                intent.putExtra("link_url", NetworkUtil.getContentDetailUrl(SubwayNearTourActivity.this, product_id, false));
                intent.putExtra("product_id",product_id);
                startActivity(intent);
            } else {
                Intent intent = new Intent(SubwayNearTourActivity.this, PlaceDetailActivity.class);
                intent.putExtra("pdId",tag.getProduct_id());
                startActivity(intent);
            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        ButterKnife.bind(this);

        // onStartPresenter creates the repository and registers the callback, so it must run
        // before callGetTourListAPI or the repository is still null.
        presenter = new SubwayNearTourPresenter(this);
        presenter.onStartPresenter();

        // Read before initView, because initView sets the title from stationName.
        stationCode = getIntent().getStringExtra("scode");
        stationName = getIntent().getStringExtra("station_name");

        initView();

        // The presenter acts only on request code 1806 in onSuccess and onFailed. Any other value
        // here would be ignored and the list would never fill.
        presenter.callGetTourListAPI(stationCode, 1806);
    }

    @Override
    public void initView() {
        tvTitle.setText(stationName);

        ivAttrcation.setBackgroundResource(Utils.getDrawableId("search_1menu"));
        ivRestaurant.setBackgroundResource(Utils.getDrawableId("search_2menu"));
        ivShopping.setBackgroundResource(Utils.getDrawableId("search_3menu"));
        ivHotel.setBackgroundResource(Utils.getDrawableId("search_4menu"));
        ivBus.setBackgroundResource(Utils.getDrawableId("search_5menu"));

        adapter = new TourListAdapter();
        adapter.setItemClickListener(itemClickListener);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        lvTourListView.setLayoutManager(llm);
        lvTourListView.setAdapter(adapter);

        // Marks favorite as the current filter, so the first click on the favorite button does not
        // re-sort.
        preFilterId = btnFavorite.getId();
    }

    @Override
    public void refreshListView(ArrayList<ArrayList<TourDTO>> totalTourList) {
        this.totalTourList = totalTourList;

        // A failed request (null) or an empty result hides the list and selects no tab. Counts
        // already shown stay as they are.
        if (this.totalTourList == null || this.totalTourList.size() == 0) {
            lvTourListView.setVisibility(View.GONE);
            return;
        } else {
            lvTourListView.setVisibility(View.VISIBLE);
        }
        // Falls back to the attraction tab when every category is empty
        int id = R.id.tap_attraction;
        // Categories are checked from index 4 down to 0, so the last assignment leaves id on the
        // lowest-index non-empty tab. For example, sizes 0,3,0,2,0 show counts 3 and 2 and pick
        // the restaurant tab. Every get needs at least five inner lists, or it throws
        // IndexOutOfBoundsException. Count labels are shown only for non-empty categories.
        if (this.totalTourList.get(4).size() != 0) {
            id = R.id.tap_bus;
            tvBusCount.setVisibility(View.VISIBLE);
            tvBusCount.setText(String.valueOf(this.totalTourList.get(4).size()));
        }
        if (this.totalTourList.get(3).size() != 0) {
            id = R.id.tap_hotel;
            tvHotelCount.setVisibility(View.VISIBLE);
            tvHotelCount.setText(String.valueOf(this.totalTourList.get(3).size()));
        }
        if (this.totalTourList.get(2).size() != 0) {
            id = R.id.tap_shopping;
            tvShoppingCount.setVisibility(View.VISIBLE);
            tvShoppingCount.setText(String.valueOf(this.totalTourList.get(2).size()));
        }
        if (this.totalTourList.get(1).size() != 0) {
            id = R.id.tap_restaurant;
            tvRestaurantCount.setVisibility(View.VISIBLE);
            tvRestaurantCount.setText(String.valueOf(this.totalTourList.get(1).size()));
        }
        if (this.totalTourList.get(0).size() != 0) {
            id = R.id.tap_attraction;
            tvAttractionCount.setVisibility(View.VISIBLE);
            tvAttractionCount.setText(String.valueOf(this.totalTourList.get(0).size()));
        }

        // performClick runs the tab's bound click listener, which calls onClickTap to highlight
        // that tab, select its list and sort it.
        switch (id) {
            case R.id.tap_bus:
                tapBusView.performClick();
                break;
            case R.id.tap_hotel:
                tapHotelView.performClick();
                break;
            case R.id.tap_shopping:
                tapShoppingView.performClick();
                break;
            case R.id.tap_restaurant:
                tapRestaurantView.performClick();
                break;
            case R.id.tap_attraction:
                tapAttractionView.performClick();
                break;
        }
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClickClose() {
        finish();
    }

    @Override
    @OnClick(R.id.btn_map)
    public void onClickMap() {
        // Without a network the map screen is not opened. A network dialog is shown instead and
        // kept in the dialog field.
        if (NetworkUtil.IsAliveNetwork(SubwayNearTourActivity.this)) {
            Intent intent = new Intent();
            intent.putExtra("station_name", stationName);
            intent.putExtra("station_code",stationCode);
            intent.setClass(SubwayNearTourActivity.this, StationNearMapActivity.class);
            startActivity(intent);
        } else {
            dialog = new DialogFactory(SubwayNearTourActivity.this).getNetWorkDialog(null);
            dialog.show();
        }
    }

    @Override
    @OnClick({R.id.btn_favorite, R.id.btn_distance})
    public void onClickFilter(View view) {
        // Both buttons are first reset to their plain drawables, so only the clicked one ends up
        // highlighted.
        btnFavorite.setBackgroundResource(R.drawable.bt);
        btnDistance.setBackgroundResource(R.drawable.bt2);

        switch (view.getId()) {
            case R.id.btn_favorite:
                isDistanceMode = false;
                btnFavorite.setBackgroundResource(R.drawable.bt_ov);
                break;
            case R.id.btn_distance:
                isDistanceMode = true;
                btnDistance.setBackgroundResource(R.drawable.bt2_ov);
                break;
        }

        // Sorts only when the filter changes. Tapping distance while favorite is active sets
        // isDistanceMode and re-sorts by distance, while tapping distance again only redraws the
        // button.
        if (preFilterId != view.getId()) {
            preFilterId = view.getId();
            listOrdering();
        }
    }

    @Override
    public void listOrdering() {
        // The sort changes selectedList in place, which is the category list inside totalTourList.
        // Other categories are sorted with the current mode when their tab is next selected.
        if(isDistanceMode) Collections.sort(selectedList, distanceComparator);
        else               Collections.sort(selectedList, favoriteComparator);

        // This is the only place in this class that gives the adapter a list, so the shown rows
        // change only when listOrdering runs.
        adapter.setTourLists(selectedList);
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnClick({R.id.tap_attraction, R.id.tap_restaurant, R.id.tap_shopping, R.id.tap_hotel, R.id.tap_bus})
    public void onClickTap(View view) {
        // All five tabs get the plain color first, then the clicked tab gets the darker one.
        tapAttractionView.setBackgroundColor(0xFF465378);
        tapRestaurantView.setBackgroundColor(0xFF465378);
        tapShoppingView.setBackgroundColor(0xFF465378);
        tapHotelView.setBackgroundColor(0xFF465378);
        tapBusView.setBackgroundColor(0xFF465378);

        switch (view.getId()) {
            case R.id.tap_attraction:
                tapAttractionView.setBackgroundColor(0xFF364469);
                // Each size check guards its index. When the data is null or too short,
                // selectedList keeps its previous list.
                if (totalTourList != null && totalTourList.size() > 0) selectedList = totalTourList.get(0);
                break;
            case R.id.tap_restaurant:
                tapRestaurantView.setBackgroundColor(0xFF364469);
                if (totalTourList != null && totalTourList.size() > 1) selectedList = totalTourList.get(1);
                break;
            case R.id.tap_shopping:
                tapShoppingView.setBackgroundColor(0xFF364469);
                if (totalTourList != null && totalTourList.size() > 2) selectedList = totalTourList.get(2);
                break;
            case R.id.tap_hotel:
                tapHotelView.setBackgroundColor(0xFF364469);
                if (totalTourList != null && totalTourList.size() > 3) selectedList = totalTourList.get(3);
                break;
            case R.id.tap_bus:
                tapBusView.setBackgroundColor(0xFF364469);
                if (totalTourList != null && totalTourList.size() > 4) selectedList = totalTourList.get(4);
                break;
        }

        // An empty category hides the list without touching preTapId or the adapter. Otherwise the
        // adapter is refreshed only when the tab differs from preTapId, so clicking the current
        // tab again does not sort.
        if (selectedList.size() == 0) lvTourListView.setVisibility(View.GONE);
        else {
            lvTourListView.setVisibility(View.VISIBLE);
            if (preTapId != view.getId()) {
                preTapId = view.getId();
                listOrdering();
            }
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
