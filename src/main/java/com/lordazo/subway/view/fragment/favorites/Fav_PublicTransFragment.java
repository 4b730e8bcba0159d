/*
 * Shows the user's saved transit favorites in one list that four tabs switch between (subway, bus,
 * airport bus and route), and lets the user enter an edit mode to delete all entries or only the
 * checked ones. On each resume it asks the presenter for two server lists. Each response stores
 * its body and rebuilds the adapter through initView, which fills only the current tab's list and
 * refreshes the count shown on every tab label. Tab clicks set the shared mode field, which later
 * picks the list, the empty text, the edit check and the type code sent on deletion. Checkbox
 * callbacks fill parallel id and type lists that the delete handlers turn into comma-joined
 * strings, and deletion responses clear that selection and reload the list the current mode reads.
 * Route counts and empty checks also add local bookmarks read through BookmarkSQLOperator.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.bookmark.BookMarkDTO;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.util.db.BookmarkSQLOperator;
import com.lordazo.subway.view.adapter.FavoritesTransAdapter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;
import com.lordazo.subway.view.dialog.DialogFactory;

import java.util.ArrayList;

/**
 * Serves as the view side of FavoriteContract: the presenter built in onActivityCreated reports
 * results through the complete* methods below, and those methods feed the stored responses into
 * initView and checkNullView.
 */
public class Fav_PublicTransFragment extends Fragment implements FavoriteContract.View
{
    /**
     * Built in onActivityCreated, which the fragment lifecycle runs before onResume, so it is set
     * by the time onResume issues the list requests.
     */
    private FavoritePresenter presenter_favorite;

    public boolean isChanged = false;

    /**
     * One list serves all four tabs; its adapter is replaced each time initView runs, and the tab
     * handlers only swap the data inside it.
     */
    @BindView(R.id.rc_favorites_list)
    RecyclerView rc_favorites_list;

    /**
     * Shown in place of the list when the current tab has nothing to show; every handler sets it
     * and rc_favorites_list to opposite visibilities.
     */
    @BindView(R.id.ll_no_result)
    LinearLayout ll_no_result;

    @BindView(R.id.tv_no_result)
    TextView tv_no_result;

    /**
     * The four tab labels carry two things: selected state marks the current mode, and the text
     * holds the count that checkNullView writes.
     */
    @BindView(R.id.tv_subway)
    TextView tv_subway;

    @BindView(R.id.tv_bus)
    TextView tv_bus;

    @BindView(R.id.tv_route)
    TextView tv_route;

    @BindView(R.id.tv_airportbus)
    TextView tv_airportbus;

    /**
     * Not bound by ButterKnife; initView(View) looks it up. Every path that sets these two bars
     * makes one visible and the other invisible.
     */
    LinearLayout llDeleteBottom;

    LinearLayout llEditBottom;

    /**
     * Holds the most recent dialog so that the confirm listeners can dismiss it; each handler
     * replaces it before calling show.
     */
    private Dialog dialog;

    /**
     * Replaced by initView on every server response, so the tab handlers always refill whichever
     * adapter was built last.
     */
    public FavoritesTransAdapter adapter;

    /**
     * Static, so the flag is one value shared by every instance of this fragment class; initView
     * copies it into each new adapter and into the bottom bars.
     */
    public static boolean isEditMode = false;

    /**
     * Reads the same static flag that setEditMode and onChangeMode write.
     */
    public static boolean isEditMode()
    {
        return isEditMode;
    }

    /**
     * This touches this instance's adapter and bottom bars. It needs initView(View) and initView()
     * to have run first, or those fields are still null.
     */
    public void setEditMode(boolean editMode)
    {
        isEditMode = editMode;
        adapter.setEditMode(isEditMode);
        // Makes rows that are already bound rebind under the new edit flag, because setEditMode
        // alone does not redraw them.
        adapter.notifyDataSetChanged();

        // Leaving edit mode shows the edit bar and hides the delete bar; entering does the
        // reverse.
        if(!isEditMode){
            llDeleteBottom.setVisibility(View.INVISIBLE);
            llEditBottom.setVisibility(View.VISIBLE);
        }else {
            llDeleteBottom.setVisibility(View.VISIBLE);
            llEditBottom.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Refreshed from the local bookmark store each time the route tab is opened.
     */
    private ArrayList<BookMarkDTO> bookmarkDTOList = new ArrayList<>();

    /**
     * Server response holding the subway, bus, bus station and route favorites; it stays null
     * until the first completeFavoritesTransList. Most handlers read its body without checking it.
     */
    FavoritesListInfo mFavoritesListInfo;
    /**
     * Body of the airport bus response; it stays null until completeFavoritesAirPortBus runs.
     */
    FavoritesAirportbusListInfo.Body mFavoritesAirportbusListInfo;

    // 즐겨찾기 삭제를 위한 arraylist
    private ArrayList<String> checkedIds = new ArrayList<>();
    /**
     * Parallel to checkedIds: entry i of each list describes the same checked row. The check
     * listener adds to both, uncheck removes the same index from both, and every reset clears both
     * together.
     */
    private ArrayList<String> checkedTypes = new ArrayList<>();

    /**
     * These builders are rebuilt at the start of each delete action. sb_Route is only created in
     * onClickDeleteSelect, the one method that reads it.
     */
    StringBuilder sb_Trans;
    StringBuilder sb_AirTrans;
    StringBuilder sb_Route;

    //0 region 지하철
    //1 region 버스
    //2 region 공항버스
    //3 region 경로
    int mode = 0;

    /**
     * Binds the views and stores the bottom bars, but loads no data; the lists arrive later,
     * through onResume and the presenter callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fav_publictrans, container, false);
        ButterKnife.bind(this, view);

        initView(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is created here, after the view exists, and receives this fragment as the
        // view it reports back to.
        presenter_favorite = new FavoritePresenter(this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Two independent requests go out on every resume. Each response calls initView on its
        // own, so the screen is drawn once per response, and either response may arrive first.
        presenter_favorite.callFavoritesList(StaticValue.getLangSelCd());
        presenter_favorite.callGetAirportBusList();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Writes the count for each tab from whichever responses are stored, skipping a response that
     * is still null. Any exception, such as a null body, is printed and the labels not yet written
     * keep their old text. Route example: null server routes plus 4 local bookmarks gives a count
     * of 4.
     */
    public void checkNullView()
    {
        try
        {
            if(mFavoritesListInfo != null)
            {
                // 즐겨찾기 - 지하철
                if(mFavoritesListInfo.getBody().getFavorites().getSubway() == null)
                    tv_subway.setText(getString(R.string.st_fav_subway_count, 0));
                else
                    tv_subway.setText(getString(R.string.st_fav_subway_count, mFavoritesListInfo.getBody().getFavorites().getSubway().size()));

                // 즐겨찾기 - 버스
                int busCount = 0;
                // The bus count is the sum of the bus and bus station lists, with each list
                // skipped when it is null; for example, 2 buses and 3 stations give 5.
                if(mFavoritesListInfo.getBody().getFavorites().getBus() != null)
                    busCount += mFavoritesListInfo.getBody().getFavorites().getBus().size();
                if(mFavoritesListInfo.getBody().getFavorites().getBusstation() != null)
                    busCount += mFavoritesListInfo.getBody().getFavorites().getBusstation().size();

                if(busCount > 0)
                    tv_bus.setText(getString(R.string.st_fav_bus_count, busCount));
                else
                    tv_bus.setText(getString(R.string.st_fav_bus_count, busCount));

                // 즐겨찾기 - 나의경로 (서버 목록 + db 북마크)
                if(mFavoritesListInfo.getBody().getFavorites().getRoute() == null && BookmarkSQLOperator.get(getContext()).getBookmark().size() == 0)
                    tv_route.setText(getString(R.string.st_fav_route_count, 0));
                else
                    tv_route.setText(getString(R.string.st_fav_route_count, (mFavoritesListInfo.getBody().getFavorites().getRoute() == null ? 0 : mFavoritesListInfo.getBody().getFavorites().getRoute().size()) + BookmarkSQLOperator.get(getContext()).getBookmark().size()));
            }

            // The airport bus count comes from a separate response, so it is written even when the
            // main list has not arrived yet.
            if(mFavoritesAirportbusListInfo != null)
            {
                // 즐겨찾기 - 공항버스
                if(mFavoritesAirportbusListInfo.getFavorites() == null)
                    tv_airportbus.setText(getString(R.string.st_fav_airportbus_count, 0));
                else
                    tv_airportbus.setText(getString(R.string.st_fav_airportbus_count, mFavoritesAirportbusListInfo.getFavorites().size()));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A new adapter is built each time either server list arrives, and it is filled only for the
     * current mode. If one response arrives before the other, the missing info is null. The
     * exception is caught and the adapter is still attached, empty for that tab. This also resets
     * the bottom bar to follow the current mode, and clears the selection.
     */
    @Override
    public void initView()
    {
        // The selection is cleared because the adapter built next replaces the rows whose
        // checkboxes filled these lists.
        checkedIds.clear();
        checkedTypes.clear();
        adapter = new FavoritesTransAdapter(getActivity());
        try
        {
            // default(0)일때는 소트웨이 불러옴
            // default(0)이외에는 불러온 모드를 가지고 옴.
            switch (mode)
            {
                case 0:
                    // When only the airport response has arrived, mFavoritesListInfo is null and
                    // this dereference throws; the outer catch then skips the tab highlight as
                    // well.
                    if (mFavoritesListInfo.getBody() != null)
                        adapter.setSubwayList(mFavoritesListInfo.getBody().getFavorites().getSubway());

                    tv_subway.setSelected(true);
                    tv_bus.setSelected(false);
                    tv_airportbus.setSelected(false);
                    tv_route.setSelected(false);

                    break;

                case 1:
                    // Bus and bus station entries are merged into one list. Each addAll sits in
                    // its own try because addAll(null) throws, so a null list drops only itself;
                    // for example, a null bus list and 2 stations give a list of 2.
                    if (mFavoritesListInfo.getBody() != null)
                    {
                        ArrayList<FavoritesListInfo.Body.Favorites.Trans> listItem = new ArrayList<FavoritesListInfo.Body.Favorites.Trans>();

                        try
                        {
                            listItem.addAll(mFavoritesListInfo.getBody().getFavorites().getBus());
                        }
                        catch (NullPointerException e)
                        {
                            e.printStackTrace();
                        }
                        try
                        {
                            listItem.addAll(mFavoritesListInfo.getBody().getFavorites().getBusstation());
                        }
                        catch (NullPointerException e)
                        {
                            e.printStackTrace();
                        }

                        adapter.setBusList(listItem);
                    }

                    tv_subway.setSelected(false);
                    tv_bus.setSelected(true);
                    tv_airportbus.setSelected(false);
                    tv_route.setSelected(false);
                    break;

                case 2:

                    // This is the one case that null-checks its info, because the airport response
                    // may come after the main list.
                    if(mFavoritesAirportbusListInfo != null)
                        adapter.setAirportBusList(mFavoritesAirportbusListInfo.getFavorites());

                    tv_subway.setSelected(false);
                    tv_bus.setSelected(false);
                    tv_airportbus.setSelected(true);
                    tv_route.setSelected(false);

                    break;

                case 3:
                    if (mFavoritesListInfo.getBody() != null)
                        adapter.setRouteList(mFavoritesListInfo.getBody().getFavorites().getRoute());

                    tv_subway.setSelected(false);
                    tv_bus.setSelected(false);
                    tv_airportbus.setSelected(false);
                    tv_route.setSelected(true);

                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The listener and edit flag must be set again on each new adapter, since the old
        // adapter's settings are discarded with it.
        adapter.setCheckItemlistener(itemCheckListener);
        adapter.setEditMode(isEditMode);
        // The bottom bars follow the static flag, so a rebuild keeps the user in edit mode if they
        // were in it.
        llDeleteBottom.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        llEditBottom.setVisibility(!isEditMode ? View.VISIBLE : View.INVISIBLE);

        LinearLayoutManager mLinearLayoutManager_train = new LinearLayoutManager(getActivity());
        mLinearLayoutManager_train.setOrientation(LinearLayoutManager.VERTICAL); //orientation : VERTICAL / HORIZONTAL
        rc_favorites_list.setLayoutManager(mLinearLayoutManager_train);
        // Setting the adapter swaps the freshly built adapter into the list, while the layout
        // manager is created again along with it.
        rc_favorites_list.setAdapter(adapter);

        // Counts are refreshed after the list is filled, so the labels match both stored
        // responses.
        checkNullView();

        // initSubwayModeView dereferences the stored info without null checks, so it gets its own
        // try. For example, mode 2 before the airport response throws there, and the error is
        // printed instead of reaching the lifecycle.
        try{
            initSubwayModeView();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The bottom bars are kept in fields so that setEditMode can reach them.
     */
    public void initView(View view) {
        llDeleteBottom = (LinearLayout) view.findViewById(R.id.ll_bookmark_delete);
        llEditBottom = (LinearLayout) view.findViewById(R.id.ll_bookmark_edit);
    }

    /**
     * Changes only the flag and the bottom bars and leaves the adapter alone, so callers that need
     * rows redrawn call adapter.setEditMode and notifyDataSetChanged themselves.
     */
    public void onChangeMode(boolean editMode)
    {
        isEditMode = editMode;
        llDeleteBottom.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
        llEditBottom.setVisibility(!editMode ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Picks the empty-list message for the current mode; a mode outside 0 to 3 leaves the text
     * unchanged.
     */
    public void setEmptyText()
    {
        switch (mode)
        {
            case 0:
                tv_no_result.setText(getString(R.string.st_noresult_subway));
                break;

            case 1:
                tv_no_result.setText(getString(R.string.st_noresult_bus));
                break;

            case 2:
                tv_no_result.setText(getString(R.string.st_noresult_airportbus));
                break;

            case 3:
                tv_no_result.setText(getString(R.string.st_noresult_route));
                break;
        }
    }

    /**
     * The tab does not switch until the main server list is stored. It then refills the existing
     * adapter rather than building a new one.
     */
    @OnClick(R.id.tv_subway)
    public void onClickSubwayTap()
    {
        if(mFavoritesListInfo == null)
            return;

        checkedIds.clear();
        checkedTypes.clear();

        mode = 0;

        tv_subway.setSelected(true);
        tv_bus.setSelected(false);
        tv_airportbus.setSelected(false);
        tv_route.setSelected(false);

        // A null list and an empty list both lead to the empty view with the subway message.
        if(mFavoritesListInfo.getBody().getFavorites().getSubway() != null)
        {
            if(mFavoritesListInfo.getBody().getFavorites().getSubway().size() > 0)
            {
                adapter.setSubwayList(mFavoritesListInfo.getBody().getFavorites().getSubway());
                adapter.notifyDataSetChanged();
                ll_no_result.setVisibility(View.GONE);
                rc_favorites_list.setVisibility(View.VISIBLE);
            }
            else
            {
                ll_no_result.setVisibility(View.VISIBLE);
                setEmptyText();
                rc_favorites_list.setVisibility(View.GONE);
            }
        }
        else
        {
            ll_no_result.setVisibility(View.VISIBLE);
            setEmptyText();
            rc_favorites_list.setVisibility(View.GONE);
        }

        checkNullView();
    }

    /**
     * Same guard as the subway tab: the click is ignored until the main server list has arrived.
     */
    @OnClick(R.id.tv_bus)
    public void onClickBusTap()
    {
        if(mFavoritesListInfo == null)
            return;

        checkedIds.clear();
        checkedTypes.clear();
        mode = 1;

        tv_subway.setSelected(false);
        tv_bus.setSelected(true);
        tv_airportbus.setSelected(false);
        tv_route.setSelected(false);

        // Entered when at least one of the two lists exists. The merged list can still be empty,
        // for example when both are empty lists, and then the empty view is shown.
        if(mFavoritesListInfo.getBody().getFavorites().getBus() != null || mFavoritesListInfo.getBody().getFavorites().getBusstation() != null)
        {
            ArrayList<FavoritesListInfo.Body.Favorites.Trans> listItem = new ArrayList<FavoritesListInfo.Body.Favorites.Trans>();

            try
            {
                listItem.addAll(mFavoritesListInfo.getBody().getFavorites().getBus());
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }
            try
            {
                listItem.addAll(mFavoritesListInfo.getBody().getFavorites().getBusstation());
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }

            adapter.setBusList(listItem);
            adapter.notifyDataSetChanged();
            if(listItem.size() > 0)
            {
                ll_no_result.setVisibility(View.GONE);
                rc_favorites_list.setVisibility(View.VISIBLE);
            }
            else
            {
                ll_no_result.setVisibility(View.VISIBLE);
                setEmptyText();
                rc_favorites_list.setVisibility(View.GONE);
            }
        }
        else
        {
            ll_no_result.setVisibility(View.VISIBLE);
            setEmptyText();
            rc_favorites_list.setVisibility(View.GONE);
        }
    }

    /**
     * Depends on the airport response instead of the main list, so this tab can open before the
     * main list arrives.
     */
    @OnClick(R.id.tv_airportbus)
    public void onClickAirportBusTap()
    {
        if(mFavoritesAirportbusListInfo == null)
            return;

        checkedIds.clear();
        checkedTypes.clear();

        mode = 2;

        tv_subway.setSelected(false);
        tv_bus.setSelected(false);
        tv_airportbus.setSelected(true);
        tv_route.setSelected(false);

        if(mFavoritesAirportbusListInfo.getFavorites() != null)
        {
            if(mFavoritesAirportbusListInfo.getFavorites().size() > 0)
            {
                adapter.setAirportBusList(mFavoritesAirportbusListInfo.getFavorites());
                // Re-setting the same adapter here, instead of notifying it, makes the list rebind
                // every row.
                rc_favorites_list.setAdapter(adapter);

                ll_no_result.setVisibility(View.GONE);
                rc_favorites_list.setVisibility(View.VISIBLE);
            }
            else
            {
                ll_no_result.setVisibility(View.VISIBLE);
                setEmptyText();
                rc_favorites_list.setVisibility(View.GONE);
            }
        }
        else
        {
            ll_no_result.setVisibility(View.VISIBLE);
            setEmptyText();
            rc_favorites_list.setVisibility(View.GONE);
        }

        checkNullView();
    }

    /**
     * Unlike the other tabs, this one opens without a server response as long as local bookmarks
     * exist.
     */
    @OnClick(R.id.tv_route)
    public void onClickRouteTap()
    {
        if(mFavoritesListInfo == null && BookmarkSQLOperator.get(getContext()).getBookmark().size() == 0)
            return;

        bookmarkDTOList = BookmarkSQLOperator.get(getContext()).getBookmark();

        checkedIds.clear();
        checkedTypes.clear();
        mode = 3;

        tv_subway.setSelected(false);
        tv_bus.setSelected(false);
        tv_airportbus.setSelected(false);
        tv_route.setSelected(true);

        // Empty case one: there are no server routes, either because no response is stored or
        // because the route list is null, and there are no local bookmarks.
        if ((mFavoritesListInfo == null || mFavoritesListInfo.getBody().getFavorites().getRoute() == null) && BookmarkSQLOperator.get(getContext()).getBookmark().size() <= 0)
        {
            ll_no_result.setVisibility(View.VISIBLE);
            setEmptyText();
            rc_favorites_list.setVisibility(View.GONE);
        }
        else if (mFavoritesListInfo != null && mFavoritesListInfo.getBody().getFavorites().getRoute() != null && mFavoritesListInfo.getBody().getFavorites().getRoute().size() <= 0 && BookmarkSQLOperator.get(getContext()).getBookmark().size() <= 0)
        {
            ll_no_result.setVisibility(View.VISIBLE);
            setEmptyText();
            rc_favorites_list.setVisibility(View.GONE);
        }
        else
        {
            // When no server response is stored, an empty list is passed in place of the server
            // routes.
            adapter.setRouteList(mFavoritesListInfo == null ? new ArrayList<>()
                    : mFavoritesListInfo.getBody().getFavorites().getRoute());
            adapter.notifyDataSetChanged();
            ll_no_result.setVisibility(View.GONE);
            rc_favorites_list.setVisibility(View.VISIBLE);
        }

        checkNullView();
    }
    /**
     * Asks for confirmation, then deletes every entry of the current tab with one request and
     * shows the empty view at once, without waiting for the server. The list is reloaded later in
     * completeFavoritesDeleteAll.
     */
    @OnClick(R.id.btn_bookmark_delete_all)
    public void onClickDeleteAll()
    {
        sb_Trans = new StringBuilder();
        sb_AirTrans = new StringBuilder();

        dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.st_fav_all_del_pop, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the flag and the bars are reset here; the adapter keeps its edit flag until
                // the reload rebuilds it.
                onChangeMode(false);
                String typeCode = "0";

                // Maps the tab to the type code sent to the server: mode 0 gives "0", 1 gives "2",
                // 2 gives "5" and 3 gives "3". Any other mode keeps the initial "0".
                switch (mode)
                {
                    case 0:
                        typeCode = "0";
                        break;

                    case 1:
                        typeCode = "2";
                        break;

                    case 2:
                        typeCode = "5";
                        break;

                    case 3:
                        typeCode = "3";
                        break;
                }

                // Local bookmarks are deleted only on the route tab. The server call only gets
                // the current tab's typeCode.
                if (mode == 3)
                    BookmarkSQLOperator.get(getContext()).deleteAllBookmark();
                // The true flag asks for a delete-all, so the id string is left empty.
                presenter_favorite.callDeleteFavorites(typeCode, true, "");
                ll_no_result.setVisibility(View.VISIBLE);
                rc_favorites_list.setVisibility(View.GONE);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * With nothing checked this only shows a notice. Otherwise it asks for confirmation, then
     * splits the checked entries by their own type into server requests and local bookmark
     * deletions.
     */
    @OnClick(R.id.btn_bookmark_delete_select)
    public void onClickDeleteSelect()
    {
        sb_Trans = new StringBuilder();
        sb_AirTrans = new StringBuilder();
        sb_Route = new StringBuilder();

        if(checkedIds == null || checkedIds.size() == 0)
        {
            dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.bookmark_selectlist_empty_pop);
            dialog.show();
        }
        else
        {
            dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.st_fav_select_del_pop, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onChangeMode(false);

                    String typeCode = "0";

                    switch (mode)
                    {
                        case 0:
                            typeCode = "0";
                            break;

                        case 1:
                            typeCode = "2";
                            break;

                        case 2:
                            typeCode = "5";
                            break;

                        case 3:
                            typeCode = "3";
                            break;
                    }

                    boolean localDeleted = false;
                    // Entries are grouped by the type stored when each row was checked, not by the
                    // tab; any type outside the listed cases is ignored.
                    for (int i = 0; i < checkedIds.size(); i++)
                    {
                        String type = checkedTypes.get(i);

                        switch (type)
                        {
                            // 지하철/버스인 경우 : id,형식
                            case "0":
                            case "2":
                                sb_Trans.append(checkedIds.get(i)).append(",");
                                break;

                            case "5":
                            case "6":
                                // Airport entries carry their type with the id. For example, ids a
                                // and b with types "5" and "6" build "5|a,6|b," and are sent as
                                // "5|a,6|b".
                                sb_AirTrans.append(checkedTypes.get(i)).append("|").append(checkedIds.get(i)).append(",");
                                break;

                            case "3":
                                sb_Route.append(checkedIds.get(i)).append(",");
                                break;

                            case "10":
                                BookmarkSQLOperator.get(getContext()).deleteBookmark(checkedIds.get(i));
                                // The list is reloaded once after the loop, which also
                                // clears both checked lists.
                                localDeleted = true;
                                break;
                        }
                    }

                    // Runs before the server requests, so the reload it triggers can start before
                    // those deletions are answered.
                    if (localDeleted)
                        completeFavoritesDelete();

                    if(sb_Trans.toString().length() > 0)
                        presenter_favorite.callDeleteFavorites(typeCode, false, sb_Trans.toString().substring(0, sb_Trans.toString().length() - 1));

                    if(sb_AirTrans.toString().length() > 0)
                        presenter_favorite.callDeleteFavorites(typeCode, false, sb_AirTrans.toString().substring(0, sb_AirTrans.toString().length() - 1));

                    if(sb_Route.toString().length() > 0)
                        presenter_favorite.callDeleteFavorites(typeCode, false, sb_Route.toString().substring(0, sb_Route.toString().length() - 1));

                    dialog.dismiss();
                    // The toast appears as soon as the requests are issued, before any response
                    // arrives.
                    Toast.makeText(getActivity(), R.string.bookmark_del_done, Toast.LENGTH_SHORT).show();
                }
            });
            dialog.show();
        }
    }

    /**
     * Removes the first entry matching the id, together with the type at the same index, so the
     * two lists stay aligned; an id that is not in the list changes nothing.
     */
    private void uncheck(String id)
    {
        int idx = checkedIds.indexOf(id);
        if (idx >= 0)
        {
            checkedIds.remove(idx);
            checkedTypes.remove(idx);
        }
    }

    /**
     * Tells the row kinds apart by looking for a class simple name in the tag's toString, then
     * casts the tag. The first test that matches wins, and a match at index 0 is not counted
     * because the test needs a result above 0.
     */
    private CompoundButton.OnCheckedChangeListener itemCheckListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Airport and server favorites store their favorites id and their own type code.
            if (buttonView.getTag().toString().indexOf(FavoritesAirportbusListInfo.class.getSimpleName()) > 0) {
                FavoritesAirportbusListInfo.Body.FavoritesList airbus = (FavoritesAirportbusListInfo.Body.FavoritesList) buttonView.getTag();
                if (airbus.getFavoritesId() != "") {
                    if (isChecked) {
                        checkedIds.add(airbus.getFavoritesId());
                        checkedTypes.add(airbus.getType());
                    } else {
                        uncheck(airbus.getFavoritesId());
                    }
                }
            } else if (buttonView.getTag().toString().indexOf(FavoritesListInfo.Body.Favorites.Trans.class.getSimpleName()) > 0) {
                FavoritesListInfo.Body.Favorites.Trans trans = (FavoritesListInfo.Body.Favorites.Trans) buttonView.getTag();
                if (trans.getFavoritesId() != "") {
                    if (isChecked) {
                        checkedIds.add(trans.getFavoritesId());
                        checkedTypes.add(trans.getType());
                    } else {
                        uncheck(trans.getFavoritesId());
                    }
                }
            } else if (buttonView.getTag().toString().indexOf(FavoritesListInfo.Body.Favorites.Route.class.getSimpleName()) > 0) {
                FavoritesListInfo.Body.Favorites.Route route = (FavoritesListInfo.Body.Favorites.Route) buttonView.getTag();
                if (route.getFavoritesId() != "") {
                    if (isChecked) {
                        checkedIds.add(route.getFavoritesId());
                        checkedTypes.add(route.getType());
                    } else {
                        uncheck(route.getFavoritesId());
                    }
                }
            } else if (buttonView.getTag().toString().indexOf(BookMarkDTO.class.getSimpleName()) > 0) {
                // Local bookmarks use their name as the id and the fixed type "10", which
                // onClickDeleteSelect routes to the local delete instead of the server.
                BookMarkDTO bookmark = (BookMarkDTO) buttonView.getTag();
                if (bookmark.getName() != "") {
                    if (isChecked) {
                        checkedIds.add(bookmark.getName());
                        checkedTypes.add("10");

                    } else {
                        uncheck(bookmark.getName());
                    }
                }
            }
        }
    };

    /**
     * Enters edit mode only when the current tab has at least one entry; otherwise it shows the
     * no-bookmark notice.
     */
    @OnClick(R.id.btn_bookmark_edit)
    public void onClickEditMode()
    {
        switch (mode)
        {
            case 0:
                if (mFavoritesListInfo != null && mFavoritesListInfo.getBody().getFavorites().getSubway() != null)
                {
                    if (mFavoritesListInfo.getBody().getFavorites().getSubway().size() > 0)
                    {
                        onChangeMode(true);
                        adapter.setEditMode(isEditMode);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.no_bookmark);
                        dialog.show();
                    }
                }
                else
                {
                    dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.no_bookmark);
                    dialog.show();
                }
                break;

            case 1:
                // The bus case is wrapped in a try. If the main list is missing, the exception
                // lands in the catch, and the catch also enters edit mode.
                try
                {
                    int busCount = 0;
                    if (mFavoritesListInfo.getBody().getFavorites().getBus() != null)
                        busCount += mFavoritesListInfo.getBody().getFavorites().getBus().size();
                    if (mFavoritesListInfo.getBody().getFavorites().getBusstation() != null)
                        busCount += mFavoritesListInfo.getBody().getFavorites().getBusstation().size();

                    if (busCount > 0)
                    {
                        onChangeMode(true);
                        adapter.setEditMode(isEditMode);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.no_bookmark);
                        dialog.show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();

                    onChangeMode(true);
                    adapter.setEditMode(isEditMode);
                    adapter.notifyDataSetChanged();
                }
                break;

            case 2:
                if (mFavoritesAirportbusListInfo != null && mFavoritesAirportbusListInfo.getFavorites() != null)
                {
                    if (mFavoritesAirportbusListInfo.getFavorites().size() > 0)
                    {
                        onChangeMode(true);
                        adapter.setEditMode(isEditMode);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.no_bookmark);
                        dialog.show();
                    }
                }
                else
                {
                    dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.no_bookmark);
                    dialog.show();
                }
                break;

            case 3:
                // Uses the same two empty tests as onClickRouteTap, so edit mode is refused
                // exactly when that tab shows its empty view.
                if ((mFavoritesListInfo == null || mFavoritesListInfo.getBody().getFavorites().getRoute() == null) && BookmarkSQLOperator.get(getContext()).getBookmark().size() <= 0)
                {
                    dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.no_bookmark);
                    dialog.show();
                }

                else if (mFavoritesListInfo != null && mFavoritesListInfo.getBody().getFavorites().getRoute() != null && mFavoritesListInfo.getBody().getFavorites().getRoute().size() <= 0 && BookmarkSQLOperator.get(getContext()).getBookmark().size() <= 0)
                {
                    dialog = new DialogFactory(getActivity()).getNoticeDialog_Notitle(R.string.no_bookmark);
                    dialog.show();
                }
                else
                {
                    onChangeMode(true);
                    adapter.setEditMode(isEditMode);
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /**
     * Covers all four modes: it shows the list when the current mode has entries and the empty
     * view otherwise. The mode-0, 1 and 3 checks read the main response, and mode 2 reads the
     * airport response.
     */
    public void initSubwayModeView()
    {
        switch (mode)
        {
            case 0:
                if (mFavoritesListInfo.getBody().getFavorites().getSubway() != null && mFavoritesListInfo.getBody().getFavorites().getSubway().size() > 0)
                {
                    ll_no_result.setVisibility(mFavoritesListInfo.getBody().getFavorites().getSubway().size() == 0 ? View.VISIBLE : View.GONE);
                    rc_favorites_list.setVisibility(mFavoritesListInfo.getBody().getFavorites().getSubway().size() == 0 ? View.GONE : View.VISIBLE);
                }
                else
                {
                    ll_no_result.setVisibility(View.VISIBLE);
                    rc_favorites_list.setVisibility(View.GONE);
                }
                break;

            case 1:
                int busCount = 0;
                if (mFavoritesListInfo.getBody().getFavorites().getBus() != null)
                    busCount += mFavoritesListInfo.getBody().getFavorites().getBus().size();
                if (mFavoritesListInfo.getBody().getFavorites().getBusstation() != null)
                    busCount += mFavoritesListInfo.getBody().getFavorites().getBusstation().size();
                // Inside this branch busCount is above 0, so the ternaries always pick GONE and
                // VISIBLE.
                if (busCount > 0)
                {
                    ll_no_result.setVisibility(busCount == 0 ? View.VISIBLE : View.GONE);
                    rc_favorites_list.setVisibility(busCount == 0 ? View.GONE : View.VISIBLE);
                }
                else
                {
                    ll_no_result.setVisibility(View.VISIBLE);
                    rc_favorites_list.setVisibility(View.GONE);
                }
                break;

            case 2:
                if (mFavoritesAirportbusListInfo.getFavorites() != null && mFavoritesAirportbusListInfo.getFavorites().size() > 0)
                {
                    ll_no_result.setVisibility(mFavoritesAirportbusListInfo.getFavorites().size() == 0 ? View.VISIBLE : View.GONE);
                    rc_favorites_list.setVisibility(mFavoritesAirportbusListInfo.getFavorites().size() == 0 ? View.GONE : View.VISIBLE);
                }
                else
                {
                    ll_no_result.setVisibility(View.VISIBLE);
                    rc_favorites_list.setVisibility(View.GONE);
                }
                break;

            case 3:
                // The route list counts as non-empty when either server routes or local bookmarks
                // exist; for example, 0 routes and 1 bookmark show the list.
                if ((mFavoritesListInfo.getBody().getFavorites().getRoute() != null && mFavoritesListInfo.getBody().getFavorites().getRoute().size() > 0) || BookmarkSQLOperator.get(getContext()).getBookmark().size() > 0)
                {
                    ll_no_result.setVisibility(View.GONE);
                    rc_favorites_list.setVisibility(View.VISIBLE);
                }
                else
                {
                    ll_no_result.setVisibility(View.VISIBLE);
                    rc_favorites_list.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Stores the response even when it is null; a null response clears the stored info but skips
     * the redraw.
     */
    @Override
    public void completeFavoritesTransList(FavoritesListInfo object)
    {
        mFavoritesListInfo = object;

        if(mFavoritesListInfo != null)
            initView();
    }

    /**
     * Reloads only the list the current tab reads: the airport list for mode 2 and the main list
     * for every other mode.
     */
    @Override
    public void completeFavoritesDeleteAll()
    {
        if (mode == 2)
            presenter_favorite.callGetAirportBusList();
        else
            presenter_favorite.callFavoritesList(StaticValue.getLangSelCd());
    }

    @Override
    public void completeFavoritesPlaceDelete()
    {

    }

    @Override
    public void completeFavoritesTransDelete()
    {

    }

    @Override
    public void completeAddFavoritesTrans()
    {

    }

    @Override
    public void completeDeleteFavoritesTrans()
    {

    }

    @Override
    public void completeAddDeleteFavoritesPlace(int code)
    {

    }

    /**
     * Also called directly after local bookmark deletions. It clears the selection and reloads the
     * current tab's source, just as completeFavoritesDeleteAll does.
     */
    @Override
    public void completeFavoritesDelete()
    {
        checkedIds.clear();
        checkedTypes.clear();

        if (mode == 2)
            presenter_favorite.callGetAirportBusList();
        else
            presenter_favorite.callFavoritesList(StaticValue.getLangSelCd());
    }

    @Override
    public void completeFavoritesPlaceList(FavoritesListPlaceInfo object)
    {

    }

    /**
     * Keeps only the body. A null body replaces the stored info with null and leaves the screen as
     * it was.
     */
    @Override
    public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo object)
    {
        mFavoritesAirportbusListInfo = object.getBody();

        if(mFavoritesAirportbusListInfo != null) {
            initView();
            // Runs the count update a second time, after the one initView already did.
            checkNullView();
        }
    }

    @Override
    public Context getActivityContext()
    {
        return null;
    }

    @Override
    public void onClickClose()
    {

    }
}
