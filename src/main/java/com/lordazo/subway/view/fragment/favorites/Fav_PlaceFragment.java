/*
 * Shows the user's saved places in a RecyclerView and lets them switch into an edit mode to delete
 * some or all of them. The presenter is created in onActivityCreated and asked for the place list
 * there and again in each onResume. Its callback completeFavoritesPlaceList stores the result and
 * rebuilds the adapter, the empty-state view and the bottom bars. In edit mode, row checkboxes
 * fill two parallel lists of ids and types, which the delete handlers join into a comma-separated
 * "type|id" string for the presenter. The delete-completion callbacks then request the list again.
 */
package com.lordazo.subway.view.fragment.favorites;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.view.adapter.FavoritesPlaceAdapter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;
import com.lordazo.subway.view.dialog.DialogFactory;

import java.util.ArrayList;

public class Fav_PlaceFragment extends Fragment implements FavoriteContract.View {

    /**
     * The edit flag is static, so every instance shares it. The bars and the adapter belong to
     * this instance's view; setEditMode needs them set by onCreateView and a list load.
     */
    public static boolean isEditMode = false;
    /**
     * The bottom bars are found by id in initView(View). One is visible while the other is
     * invisible, following the edit flag.
     */
    public LinearLayout llDeleteBottom;
    public LinearLayout llEditBottom;
    /**
     * A new adapter is created on each list load in initView(), and it stays null until the first
     * load.
     */
    public FavoritesPlaceAdapter adapter;
    private FavoritePresenter presenter_favorite;
    /**
     * Set to true while delete-all walks a non-empty list.
     */
    public boolean isChanged = false;
    @BindView(R.id.ll_no_result)
    LinearLayout ll_no_result;
    @BindView(R.id.rc_favorites_list)
    RecyclerView rc_favorites_list;
    private Dialog dialog;
    /**
     * Holds the last list from the presenter and is null until completeFavoritesPlaceList first
     * runs. initView() and the delete handlers read it.
     */
    private FavoritesListPlaceInfo mFavoritesListPlaceInfo;
    /**
     * Reset by onClickDeleteSelect; the confirm handlers build their own local builders.
     */
    StringBuilder sb;
    /**
     * Ids and types of checked rows, where entry i of each list describes the same place.
     * initView() clears both on every list load.
     */
    private ArrayList<String> checkedIds = new ArrayList<>();
    private ArrayList<String> checkedTypes = new ArrayList<>();
    /**
     * Reads the place from the checkbox's tag, so each checkbox must be tagged with its PoiList
     * row. Checking appends to both lists. Unchecking removes the first matching id and the type
     * at the same index.
     */
    private CompoundButton.OnCheckedChangeListener itemCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            FavoritesListPlaceInfo.Body.PoiList place = (FavoritesListPlaceInfo.Body.PoiList) v.getTag();
            if (isChecked) {
                checkedIds.add(place.getId());
                checkedTypes.add(place.getType());
            } else {
                // ids and types are kept index-aligned
                int index = checkedIds.indexOf(place.getId());
                // An id that is not in the list gives -1, and nothing is removed.
                if (index >= 0) {
                    checkedIds.remove(index);
                    checkedTypes.remove(index);
                }
            }

        }
    };

    public static boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Updates the shared flag, pushes it to the adapter and redraws every row, then shows the
     * delete bar in edit mode and the edit bar otherwise.
     */
    public void setEditMode(boolean isEditMode) {
        Fav_PlaceFragment.isEditMode = isEditMode;
        adapter.setEditMode(isEditMode);
        adapter.notifyDataSetChanged();
        if (Fav_PlaceFragment.isEditMode == false) {
            llDeleteBottom.setVisibility(View.INVISIBLE);
            llEditBottom.setVisibility(View.VISIBLE);
        } else {
            llDeleteBottom.setVisibility(View.VISIBLE);
            llEditBottom.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * ButterKnife binds the list, the empty view and the three button clicks, and initView(View)
     * then fetches the bars. The rows are filled later, when the presenter answers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav_place, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * Rebuilds everything from mFavoritesListPlaceInfo, so it must only run after a list has been
     * stored. Selections are cleared because they referred to the previous list's rows.
     */
    @Override
    public void initView() {
        checkedIds.clear();
        checkedTypes.clear();
        adapter = new FavoritesPlaceAdapter();
        adapter.setCheckItemlistener(itemCheckListener);
        adapter.setPlaceList(mFavoritesListPlaceInfo.getBody().getPoiList());
        adapter.setEditMode(isEditMode);
        // An empty list shows ll_no_result and hides the RecyclerView; a list with entries does
        // the reverse.
        if (mFavoritesListPlaceInfo.getBody().getPoiList().size() == 0) {
            ll_no_result.setVisibility(View.VISIBLE);
        } else {
            ll_no_result.setVisibility(View.GONE);
        }

        if (mFavoritesListPlaceInfo.getBody().getPoiList().size() == 0) {
            rc_favorites_list.setVisibility(View.GONE);
        } else {
            rc_favorites_list.setVisibility(View.VISIBLE);
        }

        // The bars follow the current isEditMode, as the adapter does.
        llDeleteBottom.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        llEditBottom.setVisibility(!isEditMode ? View.VISIBLE : View.INVISIBLE);

        // A fresh vertical layout manager and the new adapter are set on each load.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_favorites_list.setLayoutManager(linearLayoutManager);
        rc_favorites_list.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, once the view exists, and asked for the list right away;
        // the answer arrives in completeFavoritesPlaceList.
        presenter_favorite = new FavoritePresenter(this);
        presenter_favorite.callFavoritesPlaceList();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Stores the bottom bars in their fields. They are looked up directly rather than bound by
     * ButterKnife.
     */
    public void initView(View v) {
        llDeleteBottom = v.findViewById(R.id.ll_bookmark_delete);
        llEditBottom = v.findViewById(R.id.ll_bookmark_edit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes. The check skips the call only when
        // onActivityCreated has not yet created the presenter.
        if (presenter_favorite != null)
            presenter_favorite.callFavoritesPlaceList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Unlike setEditMode, this changes only the shared flag and the bars, not the adapter. Callers
     * that need the rows redrawn must do that themselves, as onClickEditMode does.
     */
    public void onChangeMode(boolean editMode) {
        isEditMode = editMode;
        llDeleteBottom.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
        llEditBottom.setVisibility(!editMode ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * On confirm, leaves edit mode and sends every listed place to the presenter, not just the
     * checked ones, with true where the selected delete passes false. It then empties the local
     * list and shows the empty state without waiting for the callback. Example: places with type
     * A, id 1 and type B, id 2 build "A|1,B|2,", and the substring drops the final comma to send
     * "A|1,B|2".
     */
    @OnClick(R.id.btn_all_bookmark_del)
    public void onClickDeleteAll() {
        dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.bookmark_all_del_pop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangeMode(false);
                StringBuilder sb = new StringBuilder();
                if (checkedIds != null) {
                    for (int i = 0; i < mFavoritesListPlaceInfo.getBody().getPoiList().size(); i++) {
                        sb.append(mFavoritesListPlaceInfo.getBody().getPoiList().get(i).getType() + "|" + mFavoritesListPlaceInfo.getBody().getPoiList().get(i).getId() + ",");
                        isChanged = true;
                    }
                    presenter_favorite.callDeleteFavoritesPlace(true, sb.toString().substring(0, sb.toString().length() - 1));
                }
                mFavoritesListPlaceInfo.getBody().getPoiList().clear();
                adapter.setPlaceList(mFavoritesListPlaceInfo.getBody().getPoiList());
                adapter.notifyDataSetChanged();
                ll_no_result.setVisibility(View.VISIBLE);
                rc_favorites_list.setVisibility(View.GONE);

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * With nothing checked, only a notice is shown. On confirm, it pairs checkedTypes[i] with
     * checkedIds[i], relying on the alignment kept by itemCheckListener. It leaves the local list
     * as it is; completeFavoritesDelete reloads it, and that reload's initView clears the
     * selections.
     */
    @OnClick(R.id.btn_select_bookmark_del)
    public void onClickDeleteSelect() {
        sb = new StringBuilder();
        if (checkedIds == null || checkedIds.size() == 0) {
            dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.bookmark_selectlist_empty_pop);
            dialog.show();
        } else {
            dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.bookmark_all_del_pop, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChangeMode(false);
                    StringBuilder sb = new StringBuilder();
                    if (checkedIds != null) {
                        for (int i = 0; i < checkedTypes.size(); i++) {
                            sb.append(checkedTypes.get(i) + "|" + checkedIds.get(i) + ",");
                        }
                        presenter_favorite.callDeleteFavoritesPlace(false, sb.toString().substring(0, sb.toString().length() - 1));
                    }

                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.bookmark_del_done, Toast.LENGTH_SHORT).show();
                }
            });
            dialog.show();
        }
    }

    /**
     * Enters edit mode only when a list has loaded and holds at least one place; a missing or
     * empty list shows the same notice.
     */
    @OnClick(R.id.btn_bookmark_edit)
    public void onClickEditMode() {
        if (mFavoritesListPlaceInfo != null && mFavoritesListPlaceInfo.getBody().getPoiList() != null) {
            if (mFavoritesListPlaceInfo.getBody().getPoiList().size() > 0) {
                onChangeMode(true);
                // onChangeMode leaves the adapter untouched, so the flag is pushed to the adapter
                // here and the rows are redrawn.
                adapter.setEditMode(isEditMode);
                adapter.notifyDataSetChanged();
            } else {
                dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.no_bookmark_tour);
                dialog.show();
            }

        } else {
            dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.no_bookmark_tour);
            dialog.show();
        }
    }

    /**
     * These callbacks belong to FavoriteContract.View and are left empty in this fragment.
     */
    @Override
    public void completeFavoritesTransList(FavoritesListInfo listpublicTrans) {

    }

    @Override
    public void completeAddFavoritesTrans() {

    }

    @Override
    public void completeDeleteFavoritesTrans() {

    }

    @Override
    public void completeFavoritesTransDelete() {

    }

    @Override
    public void completeFavoritesPlaceList(FavoritesListPlaceInfo placeInfo) {
        // Stores the new list and rebuilds the view from it.
        this.mFavoritesListPlaceInfo = placeInfo;
        initView();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void completeFavoritesPlaceDelete() {

    }

    /**
     * Both delete completions reload the list, so the screen then shows what the presenter
     * returns.
     */
    @Override
    public void completeFavoritesDeleteAll() {
        presenter_favorite.callFavoritesPlaceList();
    }

    @Override
    public void completeFavoritesDelete() {
        presenter_favorite.callFavoritesPlaceList();
    }

    @Override
    public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo info) {

    }

    @Override
    public void completeAddDeleteFavoritesPlace(int result) {

    }

    @Override
    public Context getActivityContext() {
        return null;
    }

    @Override
    public void onClickClose() {

    }
}
