/*
 * Shows two favorites lists, public transport and places, as fragments in a pager that only the
 * tab bar can move. Selecting a tab moves the pager, and the pager's page-change listener keeps
 * the tab indicator in step. Back and the close button take the same path. If the current tab's
 * fragment is in edit mode, the first press only leaves edit mode; otherwise the activity sets
 * result code 129 and finishes. The "hotplace" intent extra is copied into a static flag on each
 * creation.
 */
package com.lordazo.subway.view.activity.favorites;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.CustomViewPager;
import com.lordazo.subway.view.fragment.favorites.Fav_PlaceFragment;
import com.lordazo.subway.view.fragment.favorites.Fav_PublicTransFragment;

public class FavoritesActivity extends FragmentActivity {
    /**
     * Static, so it can be read without a reference to this activity. It is overwritten from the
     * intent in every onCreate and is false when the extra is absent.
     */
    public static boolean isHotPlaceMode = false;

    @BindView(R.id.btn_bookmark_close) ImageButton btn_bookmark_close;
    @BindView(R.id.pager) CustomViewPager viewPager; //사용자 지정 ViewPager (scroll 불가)

    @Override
    public void onBackPressed() {
        // Position 0 holds Fav_PublicTransFragment and position 1 holds Fav_PlaceFragment, as in
        // getItem, so each cast below follows the page index.
        if (viewPager.getCurrentItem() == 0) { //대중교통 즐겨찾기
            if (Fav_PublicTransFragment.isEditMode()) {
                ((Fav_PublicTransFragment) viewPager.getAdapter().instantiateItem(viewPager, 0)).setEditMode(false);
                return;
            }
        } else { //장소 즐겨찾기
            if (Fav_PlaceFragment.isEditMode()) {
                ((Fav_PlaceFragment) viewPager.getAdapter().instantiateItem(viewPager, 1)).setEditMode(false);
                return;
            }
        }
        setResult(129);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        ButterKnife.bind(this);
        isHotPlaceMode = getIntent().getBooleanExtra("hotplace",false);
        initView();
    }

    public void initView( ) {
        //닫기 버튼 클릭
        btn_bookmark_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so that the close button also just leaves edit mode
                // when it is on.
                onBackPressed();
            }
        });

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.st_favorites_tap1)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.st_favorites_tap2)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager = (CustomViewPager) findViewById(R.id.pager);
        // Swiping is turned off, so pages change only through setCurrentItem in the tab listener
        // below.
        viewPager.setPagingDisabled();
        // The page count comes from the tab count, so the two addTab calls above and the two cases
        // in getItem must stay in step.
        final FavoritesPagerAdapter adapter = new FavoritesPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public class FavoritesPagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        public FavoritesPagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return new Fav_PublicTransFragment();
                case 1:
                    return new Fav_PlaceFragment();
                default:
                    // Only positions 0 and 1 map to a fragment; with the two tabs added in
                    // initView, getCount is 2 and no other position is requested.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
