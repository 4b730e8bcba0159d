/*
 * Shows the user's bookmarks in two tabs. Subway bookmarks, single stations and route entries, are
 * read from the local database. Hot place bookmarks are fetched through the presenter when a
 * network is available. Both kinds feed one RecyclerView adapter, and an edit mode swaps the
 * bottom bar and makes items checkable, with the checks collected in checkedMap. Deletions go
 * through the presenter, then the list is refreshed from the database for subway items or by
 * editing the in-memory list for hot places; any deletion sets isChanged, so closing returns
 * result code 129.
 */
package com.lordazo.subway.view.activity.subway.bookmark;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.bookmark.BookMarkDTO;
import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.model.dto.bookmark.BookMarkSubwayDTO;
import com.lordazo.subway.model.dto.hotplace.HotPlaceProductDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.db.BookmarkSQLOperator;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.view.adapter.BookMarkAdapter;
import com.lordazo.subway.view.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BookMarkActivity extends Activity implements BookMarkContract.View {
    private BookMarkPresenter presenter;
    private BookMarkAdapter adapter;
    /**
     * isEditMode drives the bottom bars and the adapter's checkboxes. isHotPlaceMode picks which
     * list is shown and which deletion path runs. isChanged is set by deletions and read only when
     * closing.
     */
    private boolean isEditMode, isHotPlaceMode, isChanged;
    private Dialog dialog;
    private ArrayList<StationDTO> stationDTOList = new ArrayList<>();
    private ArrayList<BookMarkDTO> bookmarkDTOList = new ArrayList<>();
    /**
     * Flattened subway list given to the adapter. Each entry has exactly one of oneStation (a
     * station) or twoStation (a route bookmark) set.
     */
    private ArrayList<BookMarkSubwayDTO> currentBookmarkList = new ArrayList<>();
    private ArrayList<HotPlaceProductDTO> hotPlaceProductMarkList = new ArrayList<>();
    /**
     * Checked items are keyed by station code for stations, by name for route bookmarks and by id
     * for hot places. The value is what is later passed to the delete call. Two route bookmarks
     * with the same name share one key, so they occupy a single entry.
     */
    private HashMap<String, Object> checkedMap = new HashMap<>();

    @BindView(R.id.rc_bookmark_list) RecyclerView bookMarkListView;
    @BindView(R.id.ll_bookmark_delete) LinearLayout llDeleteBottom;
    @BindView(R.id.ll_bookmark_edit) LinearLayout llEditBottom;
    @BindView(R.id.ll_no_result) LinearLayout llNoResult;

    @BindView(R.id.btn_bookmark_station) TextView tapStation;
    @BindView(R.id.btn_bookmark_tour) TextView tapTour;

    private CompoundButton.OnCheckedChangeListener itemCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton view, boolean checked) {
            // The tag type tells the tab: subway entries carry a BookMarkSubwayDTO, and anything
            // else is treated as a HotPlaceProductDTO.
            if (view.getTag() instanceof BookMarkSubwayDTO) {
                BookMarkSubwayDTO data = (BookMarkSubwayDTO) view.getTag();
                if (data.getTwoStation() == null) {
                    if (checked)
                        checkedMap.put(data.getOneStation().getCode(), data.getOneStation());
                    else
                        checkedMap.remove(data.getOneStation().getCode());
                }

                if (data.getOneStation() == null) {
                    // For route bookmarks both key and value are the name string, so the later
                    // delete call receives a String rather than the DTO.
                    if (checked)
                        checkedMap.put(data.getTwoStation().getName(), data.getTwoStation().getName());
                    else
                        checkedMap.remove(data.getTwoStation().getName());
                }
            } else {
                HotPlaceProductDTO data = (HotPlaceProductDTO) view.getTag();
                if (checked)
                    checkedMap.put(data.getId(), data);
                else
                    checkedMap.remove(data.getId());
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_bookmark);
        ButterKnife.bind(this);
        // The "hotplace" extra picks the starting tab; when it is absent the subway tab is used.
        isHotPlaceMode = getIntent().getBooleanExtra("hotplace",false);
        // The presenter is started before initView, because the hot place tab requests its list
        // from the presenter during initView.
        presenter = new BookMarkPresenter(this);
        presenter.onStartPresenter();
        initView();
    }

    @Override
    public void initView() {
        // The adapter must exist before initSubwayModeView, which fills it through
        // getBookMarkDBList.
        adapter = new BookMarkAdapter();
        adapter.setCheckItemlistener(itemCheckListener);
        adapter.setHotPlaceMode(isHotPlaceMode);
        adapter.setEditMode(isEditMode);

        // Starts outside edit mode: the delete bar is hidden but keeps its space, and the edit bar
        // is shown.
        llDeleteBottom.setVisibility(View.INVISIBLE);
        llEditBottom.setVisibility(View.VISIBLE);
        if(isHotPlaceMode){
            tapTour.setBackgroundResource(R.drawable.bookmark_menu_select);
            tapTour.setTextColor(Color.WHITE);
            tapStation.setBackgroundResource(0);
            tapStation.setTextColor(0xFF5B6DA6);
            // Without a network the hot place tab is still highlighted, but no list is requested
            // here, so the adapter stays empty.
            if(NetworkUtil.IsAliveNetwork(this))
                initHotPlaceModeView();
            else
                Toast.makeText(this,R.string.bookmark_notice,Toast.LENGTH_SHORT).show();
        }else{
            tapStation.setBackgroundResource(R.drawable.bookmark_menu_select);
            tapStation.setTextColor(Color.WHITE);
            tapTour.setBackgroundResource(0);
            tapTour.setTextColor(0xFF5B6DA6);
            initSubwayModeView();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bookMarkListView.setLayoutManager(layoutManager);
        bookMarkListView.setAdapter(adapter);
    }

    @Override
    public void initSubwayModeView() {
        // Set before loading so that getBookMarkDBList tells the adapter it is in subway mode.
        isHotPlaceMode = false;
        getBookMarkDBList();
        // The no-result panel shows only when both tables return nothing. For example, 0 stations
        // and 1 route bookmark still shows the list.
        if (stationDTOList.size() == 0 && bookmarkDTOList.size() == 0) {
            llNoResult.setVisibility(View.VISIBLE);
            bookMarkListView.setVisibility(View.GONE);
        } else {
            llNoResult.setVisibility(View.GONE);
            bookMarkListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initHotPlaceModeView() {
        isHotPlaceMode = true;
        // The list arrives later through completeHotPlaceMarkAPI; until then the adapter keeps its
        // previous contents.
        presenter.callGetHotPlaceMarkListAPI();
    }

    @Override
    public void completeHotPlaceMarkAPI(BookMarkHotPlaceDTO bookMarkHotPlaceDTO) {
        // A null result and an empty poi list both show the no-result panel and leave the old list
        // and adapter untouched.
        if(bookMarkHotPlaceDTO==null || bookMarkHotPlaceDTO.getPoiList().size() ==0){
            llNoResult.setVisibility(View.VISIBLE);
            bookMarkListView.setVisibility(View.GONE);
        }else{
            llNoResult.setVisibility(View.GONE);
            bookMarkListView.setVisibility(View.VISIBLE);
            this.hotPlaceProductMarkList = bookMarkHotPlaceDTO.getPoiList();
            adapter.setHotPlaceMode(isHotPlaceMode);
            adapter.setHotPlaceList(hotPlaceProductMarkList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBookMarkDBList() throws NullPointerException {
        // Cleared before reloading, so repeated calls, such as after a deletion, do not append
        // duplicates.
        if(currentBookmarkList.size()>0)
            currentBookmarkList.clear();
        // Stations come first, then route bookmarks. With 2 bookmarked stations and 1 route,
        // entries 0 and 1 hold stations and entry 2 holds the route.
        stationDTOList = StationSQLOperator.get(this).findByBookMark();
        for (int i = 0; i < stationDTOList.size(); i++) {
            BookMarkSubwayDTO data = new BookMarkSubwayDTO();
            data.setOneStation(stationDTOList.get(i));
            data.setTwoStation(null);
            currentBookmarkList.add(data);
        }
        // stationDTOList and bookmarkDTOList are replaced here, and these are the lists later
        // passed to callAllDeleteSubwayDATA.
        bookmarkDTOList = BookmarkSQLOperator.get(this).getBookmark();
        for (int i = 0; i < bookmarkDTOList.size(); i++) {
            BookMarkSubwayDTO data = new BookMarkSubwayDTO();
            data.setOneStation(null);
            data.setTwoStation(bookmarkDTOList.get(i));
            currentBookmarkList.add(data);
        }
        adapter.setHotPlaceMode(isHotPlaceMode);
        adapter.setSubwayMarkList(currentBookmarkList);
        adapter.setEditMode(isEditMode);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back)
    @Override
    public void onClickClose() {
        // In edit mode the close button only leaves edit mode; a second press closes the screen.
        if(isEditMode){
            onChangeMode(false);
            adapter.setEditMode(isEditMode);
            adapter.notifyDataSetChanged();
        }else{
            // Result code 129 is set only after a deletion; otherwise the default result is
            // returned.
            if (isChanged) setResult(129);
            finish();
        }
    }

    @OnClick(R.id.tv_edit)
    @Override
    public void onClickEditMode() {
        // Edit mode is entered only when the current tab has items. Otherwise a notice dialog is
        // shown and the mode stays unchanged.
        if(isHotPlaceMode){
            if(hotPlaceProductMarkList!=null){
                if(hotPlaceProductMarkList.size()>0){
                    onChangeMode(true);
                    adapter.setEditMode(isEditMode);
                    adapter.notifyDataSetChanged();
                }else{
                    dialog = new DialogFactory(this)
                            .getNoticeDialog(R.string.notice,
                                    R.string.no_bookmark_tour);
                    dialog.show();
                }
            }else{
                dialog = new DialogFactory(this)
                        .getNoticeDialog(R.string.notice,
                                R.string.no_bookmark_tour);
                dialog.show();
            }
        }else{
            if(currentBookmarkList!=null&&currentBookmarkList.size()>0){
                onChangeMode(true);
                adapter.setEditMode(isEditMode);
                adapter.notifyDataSetChanged();
            }else{
                dialog = new DialogFactory(this)
                        .getNoticeDialog(R.string.notice,
                                R.string.no_bookmark);
                dialog.show();
            }
        }

    }

    @OnClick(R.id.ll_bookmark_select)
    @Override
    public void onClickDeleteSelect() {
        // With nothing checked, a notice dialog is shown instead of the confirmation.
        if (checkedMap != null && checkedMap.size() != 0) {
            dialog = new DialogFactory(this)
                    .getNoticeDialog(R.string.notice,
                            R.string.bookmark_all_del_pop,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Iterator i = checkedMap.keySet().iterator();
                                    // Edit mode is left before deleting, so the adapter, refreshed
                                    // below, is given edit mode false.
                                    onChangeMode(false);
                                    if(isHotPlaceMode){
                                        while (i.hasNext()) {
                                            Object checkedItem = checkedMap.get(i.next());
                                            // Only hot place values are deleted in this tab.
                                            // Entries left in checkedMap from the subway tab are
                                            // skipped here, but are cleared with the rest below.
                                            if(checkedItem instanceof HotPlaceProductDTO){
                                                HotPlaceProductDTO data = (HotPlaceProductDTO) checkedItem;
                                                presenter.callDeleteHotPlaceMarkAPI(data.getId());
                                                // List.remove uses equals, so the checked DTO must
                                                // equal an element of hotPlaceProductMarkList for
                                                // its row to disappear.
                                                hotPlaceProductMarkList.remove(data);
                                                isChanged = true;
                                            }
                                        }
                                        adapter.setHotPlaceList(hotPlaceProductMarkList);
                                        adapter.setHotPlaceMode(isHotPlaceMode);
                                        adapter.setEditMode(isEditMode);
                                        adapter.notifyDataSetChanged();
                                        llNoResult.setVisibility(hotPlaceProductMarkList.size() == 0 ? View.VISIBLE : View.GONE);
                                        bookMarkListView.setVisibility(hotPlaceProductMarkList.size() == 0 ? View.GONE : View.VISIBLE);
                                    }else{
                                        while (i.hasNext()) {
                                            Object checkedItem = checkedMap.get(i.next());
                                            // Each value is a StationDTO or a route name String,
                                            // depending on which key it was stored under.
                                            presenter.callDeleteSubwayMarkDATA(checkedItem);
                                            isChanged = true;
                                        }
                                        // The subway list is reloaded from the database rather
                                        // than edited in place, so it shows whatever the delete
                                        // calls left.
                                        getBookMarkDBList();
                                        llNoResult.setVisibility(currentBookmarkList.size() == 0 ? View.VISIBLE : View.GONE);
                                        bookMarkListView.setVisibility(currentBookmarkList.size() == 0 ? View.GONE : View.VISIBLE);
                                    }
                                    // Cleared in both tabs so checks do not carry into the next
                                    // edit session.
                                    checkedMap.clear();
                                    dialog.dismiss();
                                    Toast.makeText(BookMarkActivity.this, R.string.bookmark_del_done, Toast.LENGTH_SHORT).show();
                                }
                            });
            dialog.show();
        } else {
            dialog = new DialogFactory(BookMarkActivity.this)
                    .getNoticeDialog(R.string.notice,
                            R.string.bookmark_selectlist_empty_pop);
            dialog.show();
        }
    }

    @OnClick(R.id.bookmark_delete)
    @Override
    public void onClickDeleteAll() {
        dialog = new DialogFactory(this)
                .getNoticeDialog(R.string.notice,
                        R.string.bookmark_all_del_pop,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onChangeMode(false);
                                if(isHotPlaceMode){
                                    if(hotPlaceProductMarkList!=null){
                                        // Sends one delete request per hot place id. An empty list
                                        // sends none and leaves isChanged as it was.
                                        for(int idx = 0 ; idx <hotPlaceProductMarkList.size();idx++){
                                            presenter.callDeleteHotPlaceMarkAPI(hotPlaceProductMarkList.get(idx).getId());
                                            isChanged = true;
                                        }
                                    }
                                    hotPlaceProductMarkList.clear();
                                    adapter.setHotPlaceList(hotPlaceProductMarkList);
                                    adapter.notifyDataSetChanged();
                                }else{
                                    // The lists passed are those from the last getBookMarkDBList,
                                    // that is, what the user was shown.
                                    presenter.callAllDeleteSubwayDATA(stationDTOList, bookmarkDTOList);
                                    isChanged = true;
                                    getBookMarkDBList();
                                }
                                // The no-result panel is shown in both tabs without checking the
                                // reloaded list.
                                llNoResult.setVisibility(View.VISIBLE);
                                bookMarkListView.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        });
        dialog.show();
    }

    @OnClick(R.id.btn_bookmark_station)
    @Override
    public void onClickSubwayTap() {
        // Edit mode is dropped before loading, so getBookMarkDBList passes false to the adapter.
        onChangeMode(false);

        // The subway tab needs no network check, since its data comes from the local database.
        initSubwayModeView();
        tapStation.setBackgroundResource(R.drawable.bookmark_menu_select);
        tapStation.setTextColor(Color.WHITE);
        tapTour.setBackgroundResource(0);
        tapTour.setTextColor(0xFF5B6DA6);
    }

    @OnClick(R.id.btn_bookmark_tour)
    @Override
    public void onClickHotPlaceTap() {
        onChangeMode(false);

        // Without a network only the toast appears; the current tab, its list and its tab colours
        // stay as they were.
        if(NetworkUtil.IsAliveNetwork(this)){
            initHotPlaceModeView();
            tapTour.setBackgroundResource(R.drawable.bookmark_menu_select);
            tapTour.setTextColor(Color.WHITE);
            tapStation.setBackgroundResource(0);
            tapStation.setTextColor(0xFF5B6DA6);
        }else{
            Toast.makeText(this,R.string.bookmark_notice,Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // In edit mode, back leaves edit mode instead of closing the screen
            if(llDeleteBottom.getVisibility() == View.VISIBLE){
                // Edit mode is read from the delete bar's visibility, which onChangeMode keeps in
                // step with isEditMode.
                llDeleteBottom.setVisibility(View.INVISIBLE);
                llEditBottom.setVisibility(View.VISIBLE);
                isEditMode = false;
                adapter.setEditMode(isEditMode);
                adapter.notifyDataSetChanged();
            }else{
                if(isChanged)
                    setResult(129);
                finish();
            }
            // The back key is consumed in both branches, so the default back handling does not
            // run.
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onChangeMode(boolean isEditMode) {
        // Only updates the flag and the bottom bars. Callers must pass the new mode to the adapter
        // and refresh it themselves.
        this.isEditMode = isEditMode;
        llDeleteBottom.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        llEditBottom.setVisibility(isEditMode ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public Context getActivityContext() {
        // Lets the presenter obtain a Context through the view interface.
        return this;
    }
}
