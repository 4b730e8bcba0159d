/*
 * Runs a subway station search screen. Typed text is matched against local station data through
 * the presenter and shown in an autocomplete list. Four tabs fill a second list: recommended
 * keywords, recommended spots, popular stations and nearby stations. The presenter answers through
 * the contract callbacks, such as completeSearchRecommend and completeRecommendTour, and every tab
 * or item click is reported back to it with the current nowTabId. Picking a station ends the
 * activity with result code 10 and the station name, while keywords and spots open other screens.
 * recommendItems, recomList, nowTabId and mode are shared state that each tab rewrites when it is
 * shown.
 */
package com.lordazo.subway.view.activity.subwayline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.poi.RecommendSpotDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.StationRowDTO;
import com.lordazo.subway.model.dto.subway.SubwaySearchDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.LocationHelper;
import com.lordazo.subway.util.image.ImageHelper;
import com.lordazo.subway.util.subway.NearStationFuction;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.activity.webview.TourSearchActivity;
import com.lordazo.subway.view.adapter.SubwayAutoCompleteAdapter;
import com.lordazo.subway.view.adapter.SubwayRecommendSpotAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubwayLineSearchActivity extends Activity implements SubwayLineSearchContract.View {

    @BindView(R.id.et_search_input)
    EditText et_input;

    @BindView(R.id.iv_search_deatil_close)
    ImageView iv_txt_clear;

    @BindView(R.id.lv_search_auto_list)
    ListView lv_search_auto_list;

    @BindView(R.id.rl_search_empty)
    RelativeLayout searchEmptyParentView;

    SubwayAutoCompleteAdapter adapter;
    /**
     * Backing list of the autocomplete adapter. It is cleared and refilled in place, then pushed
     * with updateStationItems or notifyDataSetChanged, so the adapter and the item click handler
     * index the same items.
     */
    ArrayList<SubwaySearchDTO> autoCompleteItems = new ArrayList<SubwaySearchDTO>();

    @BindView(R.id.rl_advise_keyword)
    RelativeLayout adviseKeywordParentView;

    @BindView(R.id.rl_advise_hotplace)
    RelativeLayout adviseHotplaceParentView;

    @BindView(R.id.rl_popular_station)
    RelativeLayout popularStationParentView;

    @BindView(R.id.rl_near_station)
    RelativeLayout nearStationParentView;


    @BindView(R.id.lv_search_list)
    ListView lv_search_list;

    @BindView(R.id.ll_near_empty)
    LinearLayout nearEmptyParentView;

    @BindView(R.id.ll_container_reco_word)
    LinearLayout containerWordParentView;

    @BindView(R.id.sv_reco_word)
    ScrollView svRecoWord;

    /**
     * tapAdapter and recommendItems are created in initView, not here, so any callback that
     * touches them must run after initView. The popular and near tabs refill recommendItems and
     * reattach tapAdapter.
     */
    SubwayAutoCompleteAdapter tapAdapter;
    ArrayList<SubwaySearchDTO> recommendItems;
    ArrayList<ArrayList<SubwaySearchDTO>> childList ;

    public enum Mode {Recommend, Near, Spot}

    ;

    /**
     * Starts as Recommend, is set back to Recommend by setRecommendListView and to Near by the
     * near tab. Its value at the time initView runs is handed to both adapters.
     */
    Mode mode = Mode.Recommend;

    ArrayList<String> popularStationList = new ArrayList<>();
    ArrayList<String> recommendKeywordList = new ArrayList<>();
    ArrayList<String> recommendKeywordListKor = new ArrayList<>();
    private SubwayLineSearchPresenter presenter;

    private boolean isNotMap;

    /**
     * recomList joins the names shown in the current tab, each followed by a comma: stations A and
     * B give "A,B,". nowTabId is "01" keywords, "02" spots, "03" popular, "04" near, and is sent
     * with every click report. from_type picks the first tab.
     */
    String recomList = "";
    String nowTabId = "01";
    String from_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the presenter and initView use them. initView must run before
        // callSearchRecommendAPI, because its callbacks fill recommendItems and tapAdapter, which
        // initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subwayline_search_detail);
        ButterKnife.bind(this);
        presenter = new SubwayLineSearchPresenter(this);
        presenter.onStartPresenter();

        isNotMap = getIntent().getBooleanExtra("where", false);
        from_type = getIntent().getStringExtra("from_type");

        initView();
        presenter.callSearchRecommendAPI();
    }

    @Override
    public void completeSearchRecommend(HashMap map) {
        // When from_type is "tour", the keyword tab opens first; otherwise popular stations open
        // first. The failure callback below opens the same tab with the lists as they stand, which
        // are the empty field defaults if no response ever arrived.
        popularStationList = (ArrayList<String>) map.get("popularStationList");
        recommendKeywordList = (ArrayList<String>) map.get("recommendKeywordList");
        recommendKeywordListKor = (ArrayList<String>) map.get("recommendKeywordListKor");

        if (from_type.equals("tour")) adviceKeywordView();
        else popularStationView();
    }

    @Override
    public void completeSearchRecommendFail() {
        if (from_type.equals("tour")) adviceKeywordView();
        else popularStationView();
    }

    @Override
    public void completeRecommendTour(HashMap map) {
        // Here recomList is taken from the response instead of being built from the shown items.
        // It is reported before the list is attached.
        recomList = (String) map.get("recomList");
        final ArrayList<RecommendSpotDTO> recommedSpotList = (ArrayList<RecommendSpotDTO>) map.get("recommedSpotList");

        presenter.callGetRecommendAPI(nowTabId, recomList);

        if (recommedSpotList.size() > 0) {
            // Replaces tapAdapter in lv_search_list. This is why the long-click handler checks
            // which adapter is attached. Images are drawn with a corner radius of 15.
            final SubwayRecommendSpotAdapter adapter = new SubwayRecommendSpotAdapter(this, recommedSpotList, ImageHelper.getImageLoader(this), new DisplayImageOptions.Builder()
                    .displayer(new RoundedBitmapDisplayer(15)).build());
            lv_search_list.setAdapter(adapter);
            lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String tourSpotNm = ((RecommendSpotDTO) parent.getItemAtPosition(position)).getName();

                    sendClickValue("02", tourSpotNm);

                    Intent intent = new Intent(SubwayLineSearchActivity.this, PlaceDetailActivity.class);
                    intent.putExtra("pdId", ((RecommendSpotDTO) parent.getItemAtPosition(position)).getProduct_id());
                    startActivity(intent);
                }
            });
        } else {
            // With no spots, the list keeps whatever it showed before and the empty view is shown
            // over it.
            nearEmptyParentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTabView() {
        // Resets every tab to the unselected colour 0xff6183f8 and hides the keyword scroller and
        // empty view. onClickTap then paints the chosen tab 0xff5063f5.
        nearEmptyParentView.setVisibility(View.GONE);

        svRecoWord.setVisibility(View.GONE);

        adviseKeywordParentView.setBackgroundColor(0xff6183f8);
        adviseHotplaceParentView.setBackgroundColor(0xff6183f8);
        popularStationParentView.setBackgroundColor(0xff6183f8);
        nearStationParentView.setBackgroundColor(0xff6183f8);
    }

    @Override
    public void setRecommendListView() {
        mode = Mode.Recommend;
        // Each popular station id is resolved to a StationDTO by the presenter. Its Korean name
        // feeds recomList. The click listener is set again because completeRecommendTour may have
        // replaced it, and the recommendation report is sent only when at least one station was
        // found.
        recommendItems.clear();
        recomList = "";
        for (int i = 0; i < popularStationList.size(); i++) {
            StationDTO stationDTO = presenter.callStationListDATA(String.valueOf((Object) popularStationList.get(i)));
            recommendItems.add(new SubwaySearchDTO(stationDTO, null, null));
            recomList += stationDTO.getKorean() + ",";
        }
        if (recommendItems.size() > 0) {
            lv_search_list.setAdapter(tapAdapter);
            lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    sendClickValue("02", recommendItems.get(position).getStationDTO().getKorean());
                    moveSubwayLine(recommendItems.get(position));
                }
            });
            presenter.callGetRecommendAPI(nowTabId, recomList);
        } else {
            nearEmptyParentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void moveSubwayLine(SubwaySearchDTO searchDto) {
        StationDTO stationDTO = searchDto.getStationDTO();

        Intent intent = new Intent();
        intent.putExtra("from_type", from_type);
        intent.putExtra("station_name", stationDTO.getName());
        // Result code 10 carries the station name and the incoming from_type back to the caller.
        setResult(10, intent);
        finish();
    }

    public void moveSubwayLineDetail(SubwaySearchDTO searchDto) {
        StationDTO stationDTO = searchDto.getStationDTO();

        Intent intent = new Intent(SubwayLineSearchActivity.this, SubwayDetailActivity_Webview.class);
        intent.putExtra("poiTitle", stationDTO.getName());
        // The coordinate is "latitude,longitude": "37.5,127.0" gives lat "37.5" and lng "127.0".
        intent.putExtra("lat", stationDTO.getCoordinate().split(",")[0]);    // stationLatitude
        intent.putExtra("lng", stationDTO.getCoordinate().split(",")[1]);    // stationLongitude
        intent.putExtra("pdId", stationDTO.getStationid());
        startActivity(intent);
    }

    @Override
    public void sendClickValue(String gubun, String value) {
        // "01" reports a tab click, "02" a recommended item with its name, "03" a search keyword.
        // Any other code sends nothing.
        if (gubun.equals("01")) {
            presenter.callTabTypeClickAPI(nowTabId);
        } else if (gubun.equals("02")) {
            presenter.callRecommendClickAPI(value, nowTabId);
        } else if (gubun.equals("03")) {
            presenter.callKeywordClickAPI(value);
        }
    }


    @Override
    public void popularStationView() {
        // Same tab as the popular-station tap, except that the keyboard is shown here. An
        // exception from the keyboard call or the list build is swallowed, which leaves the tab
        // highlighted over the previous list.
        nowTabId = "03";
        nearEmptyParentView.setVisibility(View.GONE);

        svRecoWord.setVisibility(View.GONE);

        adviseKeywordParentView.setBackgroundColor(0xff6183f8);
        adviseHotplaceParentView.setBackgroundColor(0xff6183f8);
        popularStationParentView.setBackgroundColor(0xff5063f5);
        nearStationParentView.setBackgroundColor(0xff6183f8);

        try {
            Utils.showSoftKeyboard(this, et_input);

            setRecommendListView();

        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void adviceKeywordView() {
        svRecoWord.setVisibility(View.VISIBLE);
        childList = new ArrayList<>();

        recomList = "";
        nowTabId = "01";
        // rows are rebuilt on every call
        containerWordParentView.removeAllViews();
        // The display list and the Korean list are read by the same index, so the Korean list must
        // be at least as long as the display list.
        for (int i = 0; i < recommendKeywordList.size(); i++) {

            View view = LayoutInflater.from(SubwayLineSearchActivity.this).inflate(R.layout.row_reco_word, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_reco_word);

            final String tempKeyword = recommendKeywordList.get(i);
            final String tempKeywordKor = recommendKeywordListKor.get(i);
            textView.setText(tempKeyword);
            recomList += tempKeywordKor + ",";

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Korean form is reported, while the displayed keyword is URL-encoded into
                    // the search link opened in the in-app web view.
                    sendClickValue("02", tempKeywordKor);

                    Intent intent = new Intent(SubwayLineSearchActivity.this, InsideWebViewActivity.class);
                    intent.putExtra("link_url", "http://www.metro-guide.example/mobile/subwaySearch/list?deviceId=" + Utils.getAndroidID() + "&viewType=" + Utils.getLangStr() + "&searchWord=" + Uri.encode(tempKeyword) + "&latit=&lngit=&from=v2&pdViewType=Y");
                    intent.putExtra("bbs",true);

                    startActivity(intent);
                }
            });

            containerWordParentView.addView(view);
        }

        // The tab code and the keywords are reported once all rows are added.
        presenter.callGetRecommendAPI(nowTabId, recomList);
    }

    @Override
    public void initView() {
        // The keyword tab starts highlighted and the empty view stays visible until text is typed.
        adviseKeywordParentView.setBackgroundColor(0xff5063f5);
        searchEmptyParentView.setVisibility(View.VISIBLE);

        et_input.addTextChangedListener(stationWatcher);
        adapter = new SubwayAutoCompleteAdapter(this, autoCompleteItems, mode);
        lv_search_auto_list.setAdapter(adapter);
        lv_search_auto_list.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Station name for the current language: 0 simplified Chinese, 1 traditional
                // Chinese, 2 Japanese, 3 English. Any other value leaves the keyword empty.
                final SubwaySearchDTO subwaySearchDTO = autoCompleteItems.get(position);

                String keyword = "";
                if (StaticValue.language == 0) {
                    keyword = subwaySearchDTO.getStationDTO().getSimpleChinese();
                }else if (StaticValue.language == 1) {
                    keyword = subwaySearchDTO.getStationDTO().getTradChinese();
                }else if (StaticValue.language == 2) {
                    keyword = subwaySearchDTO.getStationDTO().getJapanese();
                }else if (StaticValue.language == 3) {
                    keyword = subwaySearchDTO.getStationDTO().getEnglish();
                }

                FlurryAgent.logEvent(keyword);

                String latitude = subwaySearchDTO.getStationDTO().getCoordinate().split(",")[0];
                String longitude = subwaySearchDTO.getStationDTO().getCoordinate().split(",")[1];

                String keywordFlag = "2";
                // The keyword-insert request is sent without waiting for it. Both callbacks are
                // empty, so its result is ignored.
                RetrofitClient.get2().getSearchInsertKeyword(StaticValue.user_memberId, StaticValue.getLangSelCd(), "2", "", keywordFlag, "0", subwaySearchDTO.getStationDTO().getStationid(), keyword, "", longitude, latitude, "", "0", "B0")
                        .enqueue(new Callback<BaseResponseInfo>() {
                            @Override
                            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                            }

                            @Override
                            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                            }
                        });

                // Three cases follow. An item with neither a station nor a tour spot opens the
                // tour search with its keyword. A station is returned to the caller. A tour spot
                // replaces the list with the stations of its codes.
                if (subwaySearchDTO.stationDTO == null && subwaySearchDTO.tourSpotDTO == null) {

                    sendClickValue("03", String.valueOf(subwaySearchDTO.keyword));

                    Intent intent = new Intent(SubwayLineSearchActivity.this, TourSearchActivity.class);
                    intent.putExtra("keyword", String.valueOf(subwaySearchDTO.keyword));
                    startActivity(intent);
                } else {
                    if (subwaySearchDTO.stationDTO != null) {
                        sendClickValue("03", subwaySearchDTO.stationDTO.getKorean());
                        moveSubwayLine(subwaySearchDTO);
                    }
                    if (subwaySearchDTO.tourSpotDTO != null) {
                        String frCodes[];
                        // A comma-separated code list such as "101,102" becomes two codes. A
                        // string without a comma, or one whose only comma is its first character,
                        // stays a single code.
                        if (subwaySearchDTO.tourSpotDTO.getFrCode().indexOf(",") > 0)
                            frCodes = subwaySearchDTO.tourSpotDTO.getFrCode().split(",");
                        else
                            frCodes = new String[]{subwaySearchDTO.tourSpotDTO.getFrCode()};

                        // Stations of every code are gathered into the autocomplete list in code
                        // order. A code with no stations adds nothing.
                        autoCompleteItems.clear();
                        for (String frCode : frCodes) {
                            List<StationDTO> list = null;
                            list = presenter.callFindByFrCodeListDATA(frCode);
                            if (list != null && list.size() > 0) {
                                for (StationDTO stationDTO : list) {
                                    SubwaySearchDTO tempSubwaySearchDTO = new SubwaySearchDTO(stationDTO, null, null);
                                    autoCompleteItems.add(tempSubwaySearchDTO);
                                }
                            }
                        }
                        et_input.setText(subwaySearchDTO.tourSpotDTO.getName());
                        adapter.notifyDataSetChanged();

                        sendClickValue("03", subwaySearchDTO.tourSpotDTO.getName());
                    }
                }
            }
        });

        // Default handlers for the second list. The popular and near tabs set their own click
        // listener when they refill it.
        recommendItems = new ArrayList<>();
        tapAdapter = new SubwayAutoCompleteAdapter(this, recommendItems, mode);
        lv_search_list.setAdapter(tapAdapter);
        lv_search_list.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                moveSubwayLine(recommendItems.get(position));
            }
        });

        lv_search_list.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only items from tapAdapter map to recommendItems. When the spot adapter is
                // attached, returning false leaves the long press unhandled.
                if (lv_search_list.getAdapter() != tapAdapter) return false;
                moveSubwayLineDetail(recommendItems.get(position));
                return true;
            }
        });

    }

    private TextWatcher stationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // The clear button shows only while there is text.
            iv_txt_clear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty input clears the list and shows the empty view. Otherwise the station data
            // is searched and the list is rebuilt.
            String input = et_input.getText().toString();

            searchEmptyParentView.setVisibility(input.length() == 0 ? View.VISIBLE : View.GONE);
            if (input.length() != 0) {
                List<StationDTO> list = new ArrayList<StationDTO>();
                try {
                    // All-digit input is treated as a station code and not as a name.
                    if (Utils.isNumeric(input)) {
                        list = presenter.callFindByFrCodeListDATA(input);
                    } else {
                        Pattern p = Pattern.compile("[a-zA-Z]+");
                        Matcher m = p.matcher(input.trim());
                        // Input made only of Latin letters is searched with type 6 when the
                        // language is 0 or 1. Otherwise the type is language + 1, so language 2
                        // searches with 3.
                        if (StaticValue.language < 2 && m.matches()) {
                            list = presenter.callFindByNameListDATA(input.trim(), 6);
                        } else {
                            list = presenter.callFindByNameListDATA(input.trim(), StaticValue.language + 1);
                        }
                    }
                } catch (Exception ex) {
                    // A failed lookup leaves the list empty, so the empty view is shown.
                    ex.printStackTrace();
                }
                autoCompleteItems.clear();
                if (list != null && list.size() > 0) {
                    lv_search_auto_list.setVisibility(View.VISIBLE);
                    for (StationDTO stationDTO : list) {
                        // The typed text is kept with each result so the adapter receives it along
                        // with the station.
                        SubwaySearchDTO subwaySearchDTO = new SubwaySearchDTO(stationDTO, null, input);
                        autoCompleteItems.add(subwaySearchDTO);
                    }
                }

                if (autoCompleteItems.size() > 0) {
                    adapter.updateStationItems(autoCompleteItems);
                    searchEmptyParentView.setVisibility(View.GONE);
                } else {
                    searchEmptyParentView.setVisibility(View.VISIBLE);
                    adapter.updateStationItems(autoCompleteItems);
                }
            } else {
                autoCompleteItems.clear();
                adapter.updateStationItems(autoCompleteItems);
                searchEmptyParentView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    @OnClick(R.id.iv_search_deatil_close)
    public void onClickClearText() {
        // Clearing the text fires the watcher, which empties the list and shows the empty view.
        et_input.setHint("");
        et_input.setText("");
    }

    @Override
    @OnClick(R.id.iv_search_detail_close)
    public void onClickClose() {
        finish();
    }

    @Override
    @OnClick({R.id.rl_near_station, R.id.rl_popular_station, R.id.rl_advise_hotplace, R.id.rl_advise_keyword})
    public void onClickTap(View view) {
        // Every tap first resets all tabs and reports the tab click. nowTabId is assigned just
        // after that report, so the report carries the code of the tab that was showing before.
        setTabView();
        sendClickValue("01", "");

        switch (view.getId()) {
            case R.id.rl_advise_keyword:
                nowTabId = "01";
                Utils.showSoftKeyboard(this, et_input);
                adviceKeywordView();
                adviseKeywordParentView.setBackgroundColor(0xff5063f5);
                break;
            case R.id.rl_advise_hotplace:
                nowTabId = "02";
                try {
                    Utils.hideSoftKeyboard(this, et_input);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The list is filled later, in completeRecommendTour.
                presenter.callRecommendTourAPI();

                adviseHotplaceParentView.setBackgroundColor(0xff5063f5);
                break;
            case R.id.rl_popular_station:
                nowTabId = "03";
                try {
                    Utils.hideSoftKeyboard(this, et_input);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    setRecommendListView();
                } catch (Exception e) {
                    e.toString();
                }

                popularStationParentView.setBackgroundColor(0xff5063f5);
                break;
            case R.id.rl_near_station:
                nowTabId = "04";
                try {
                    Utils.hideSoftKeyboard(this, et_input);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the location helper returns a Dialog, it is shown and no search is made.
                // The tab then shows only the empty view.
                if (Utils.getLocation(this) instanceof Dialog) {
                    ((Dialog) Utils.getLocation(this)).show();
                    nearEmptyParentView.setVisibility(View.VISIBLE);
                } else {
                    mode = Mode.Near;
                    try {
                        recomList = "";
                        // Each nearby station row is matched by position to station records. One
                        // row can yield several stations, and all of them are listed and added to
                        // recomList.
                        ArrayList<StationRowDTO> nearStationList = NearStationFuction.get(this).getNearStation(StaticValue.myLocation.getLatitude(), StaticValue.myLocation.getLongitude());
                        recommendItems.clear();
                        for (StationRowDTO frSyStationRowDTO : nearStationList) {
                            List<StationDTO> list = presenter.callFindByPositionListDATA(frSyStationRowDTO.posX, frSyStationRowDTO.posY);
                            for (StationDTO stationDTO : list) {
                                SubwaySearchDTO subwaySearchDTO = new SubwaySearchDTO(stationDTO, null, null);
                                recommendItems.add(subwaySearchDTO);
                                recomList += subwaySearchDTO.getStationDTO().getKorean() + ",";
                            }
                        }

                        // The adapter is reattached and the item click listener is reset to
                        // return the station.
                        lv_search_list.setAdapter(tapAdapter);
                        lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                moveSubwayLine(recommendItems.get(position));
                            }
                        });
                        presenter.callGetRecommendAPI(nowTabId, recomList);
                    } catch (NullPointerException npe) {
                        nearEmptyParentView.setVisibility(View.VISIBLE);
                    }
                }
                nearStationParentView.setBackgroundColor(0xff5063f5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationHelper.getInstance(this);
        // The location is refreshed on every resume, so the near tab uses the position read when
        // the screen last came forward.
        StaticValue.myLocation = LocationHelper.getInstance(this).getLocation();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
