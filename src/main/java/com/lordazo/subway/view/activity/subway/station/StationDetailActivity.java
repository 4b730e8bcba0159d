/*
 * Shows the details of one subway station. The name from the launching intent is looked up through
 * the presenter, which yields one StationDTO per line at that station. These DTOs fill the
 * RecyclerView adapter, the title and a row of line icons. Prev/next taps redraw the screen for a
 * neighbouring station code, and timetable taps open SubwayTimeActivity. The bookmark checkbox
 * saves a flag locally and sends an add-favourite request; on success the favourites state is
 * requested again and comes back through the presenter to refreshView, which sets the checkbox.
 */
package com.lordazo.subway.view.activity.subway.station;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.repository.favorites.FavoritesRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.SubwayFavInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.util.image.BitmapUtil;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.view.activity.subway.time.SubwayTimeActivity;
import com.lordazo.subway.view.adapter.StationDetailAdapter;

import java.util.List;

public class StationDetailActivity extends Activity
        implements View.OnClickListener
        , CompoundButton.OnCheckedChangeListener
        , StationDetailContract.View
        , CommonNetworkCallback
{

    @BindView(R.id.tv_top_bar_title) TextView tvTopBarTitle;
    @BindView(R.id.cb_station_bookmark) CheckBox cbStationBookmark;
    @BindView(R.id.rv_station_info_container) RecyclerView rvStationInfoContainer;

    @BindView(R.id.ll_station_line_container) LinearLayout lineContainerParentView;

    private StationDetailAdapter stationDetailAdatper;
    private String mStartStationName;
    private String mStrTitle;
    /**
     * Every DTO found for the current station name; element 0 supplies the title, the station ID
     * and the bookmark flag written in onCheckedChanged.
     */
    private List<StationDTO> mStationList;
    private StationDetailPresenter presenter;

    /**
     * Sent with both favourites requests; it keeps its old value when a lookup returns no rows.
     */
    private String mStationID;

    /**
     *  데이터 처리 리파지토리
     */
    private FavoritesRepository favoritesRepository;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_detail);

        // Binding must come before makeStationDetail, which writes to the bound views, and
        // onStartPresenter must run first because it creates the repository that every presenter
        // lookup uses.
        ButterKnife.bind(this);
        presenter = new StationDetailPresenter(this);
        presenter.onStartPresenter();

        /*
            초기 세팅
         */
        favoritesRepository = new FavoritesRepository(this);
        favoritesRepository.setCallback(this);

        /**
         *  해당 역 이름
         */
        mStartStationName = getIntent().getStringExtra("station_name");

        /*
            리스트 생성
         */
        makeStationDetail(mStartStationName);

        // Sets the title again and attaches the bookmark listeners; the click listener reads
        // mStationID and mStrTitle at click time, so it uses the station drawn last.
        initView();
    }


    /**
     * Looks the name up, then rebuilds the adapter, layout manager, title and icon row from the
     * result; runs from onCreate and again whenever a neighbouring station is chosen.
     */
    private void makeStationDetail(String stationName)
    {
        /*
            역 이름을 이용하여 해당 역의 DTO 추출
         */
        mStationList = presenter.callFindByNameDATA(stationName);

         /*
            타이틀 설정
          */
        try
        {
            // On an empty result get(0) throws, and the catch skips the title, ID and favourites
            // request, so those keep their previous values (null on the first call).
            mStrTitle = mStationList.get(0).getName();
            mStationID = mStationList.get(0).getStationid();

            LogUtil.d("stationID:" + mStationID);

            /**
             *  해당 역 북마크 정보 갱신 TR 호출
             */
            presenter.callgetFavoritesSubwayCount(mStationID);

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        /*
            어댑터 생성
         */
        stationDetailAdatper = new StationDetailAdapter();
        /*
            클릭 리스너 설정
         */
        stationDetailAdatper.setItemIntentClickListener(this.itemIntentClickListener);
        /*
            추출된 스테이션 설정
         */
        stationDetailAdatper.setStationList(mStationList);
        /*
            프리젠터 공급
         */
        stationDetailAdatper.setStationDetailPresenter(presenter);


        /*
            리니어 레이아웃 매니저 부여
         */
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStationInfoContainer.setLayoutManager(mLinearLayoutManager);

        /*
            리싸이클러 뷰에 어댑터 설정
         */
        rvStationInfoContainer.setAdapter(stationDetailAdatper);


        tvTopBarTitle.setText(mStrTitle);

        /*
            해당 역의 지하철 모든 종류를 보여준다.
         */
        if (lineContainerParentView.getChildCount() > 0)
            lineContainerParentView.removeAllViews();

        // The old icons are removed just above, so a redraw shows only the current lines: one icon
        // per DTO, 30sp square in pixels, left margin indicator_margin2, 20px right padding. The
        // row is shown only for more than one DTO.
        for (StationDTO dto : mStationList)
        {
            android.widget.LinearLayout.LayoutParams stepParam = new android.widget.LinearLayout.LayoutParams(
                    BitmapUtil.getPxFromSp(this, 30), BitmapUtil.getPxFromSp(this, 30));

            stepParam.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.indicator_margin2),
                    0,
                    0,
                    0);

            ImageView lineIcon = new ImageView(this);
            lineIcon.setImageResource(LineDetailUtil.getLineIcon(dto.getLine(), true));
            lineIcon.setPadding(0, 0, 20, 0);

            lineContainerParentView.addView(lineIcon, stepParam);
        }

        /*
            하나 이하일때는 리스트 안보여준다.
         */
        if (mStationList.size() > 1)
            lineContainerParentView.setVisibility(View.VISIBLE);
        else
            lineContainerParentView.setVisibility(View.GONE);
    }

    /**
     * Given to the adapter for its item views; prev/next views carry a code string as tag, while
     * timetable views carry the whole StationDTO, hence the different casts.
     */
    private View.OnClickListener itemIntentClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                /**
                *  station_item
                */
                case R.id.prev:

                // R.id.prev falls through to here. A tag of "0" is ignored; any other tag, single
                // or comma-separated codes, goes to drawStation, and any exception, such as a null
                // tag, is only printed.
                case R.id.ll_station_detail_prev:
                    try {
                        if (!v.getTag().toString().equals("0")) {
                            drawStation(v.getTag().toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.next:
                case R.id.ll_station_detail_next:
                    try {
                        if (!v.getTag().toString().equals("0"))
                            drawStation(v.getTag().toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Both timetable branches pass the station code plus its previous and next codes;
                // only the first/last branch adds type "first".
                case R.id.iv_station_detail_go_timetable:

                    // 시간표
                    Intent detailOfTimeScheduleIntent = new Intent(StationDetailActivity.this, SubwayTimeActivity.class);
                    detailOfTimeScheduleIntent.putExtra("stationcode", ((StationDTO)v.getTag()).getCode());
                    detailOfTimeScheduleIntent.putExtra("prevcode", ((StationDTO) v.getTag()).getPrevStation());
                    detailOfTimeScheduleIntent.putExtra("nextcode", ((StationDTO) v.getTag()).getNextStation());
                    StationDetailActivity.this.startActivity(detailOfTimeScheduleIntent);

                    break;


                case R.id.iv_station_detail_go_firstlast:
                    // 첫차막차
                    Intent intent = new Intent(StationDetailActivity.this, SubwayTimeActivity.class);
                    intent.putExtra("stationcode", ((StationDTO)v.getTag()).getCode());
                    intent.putExtra("type", "first");
                    intent.putExtra("prevcode", ((StationDTO) v.getTag()).getPrevStation());
                    intent.putExtra("nextcode", ((StationDTO) v.getTag()).getNextStation());
                    StationDetailActivity.this.startActivity(intent);
                    break;

                default:
                    break;

            }

        }
    };

    /**
     * Same prev/next handling as itemIntentClickListener, for views that use the activity itself
     * as listener; timetable ids are not handled here.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            /**
             *  station_item
             */
            case R.id.prev:

            case R.id.ll_station_detail_prev:
                try {
                    if (!v.getTag().toString().equals("0")) {
                        drawStation(v.getTag().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.next:
            case R.id.ll_station_detail_next:
                try {
                    if (!v.getTag().toString().equals("0"))
                        drawStation(v.getTag().toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /*
        코드 값을 사용하여 역 상세를 다시 그려준다.
     */

    private void drawStation(final String code) {

        /**
         *  여러 역 코드일 경우 선택 다이얼로그 표시
         */
        if (code.contains(","))
        {
            // A tag such as "A,B" gives two codes, each turned into a name for the dialog; the
            // picked index maps back to the code at the same position.
            final String[] codeArr = code.split(",");
            String[] names = new String[codeArr.length];

            for (int i = 0; i < codeArr.length; i++)
            {
                names[i] = presenter.callStationCodeDATA(codeArr[i]).getName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.select_station));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    this, android.R.layout.select_dialog_item, names);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    StationDTO dto = presenter.callStationCodeDATA(codeArr[which]);
                    // The DTO's getSimpleChinese value is passed on as the name to look up, as on
                    // the single-code path.
                    makeStationDetail(dto.getSimpleChinese());
                }
            });
            // show returns at once, so the initView call below runs before the user picks; the
            // redraw happens later in the item callback.
            builder.create().show();
        }
        else
        {
            makeStationDetail(presenter.callStationCodeDATA(code).getSimpleChinese());
        }

        initView();
    }


    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        // Offline, the box is forced back to unchecked, which fires this listener again with false
        // and ends here again. Online, element 0 gets 1 when checked or -1 when not, saved through
        // the presenter. Checks set by refreshView also land here.
        if (NetworkUtil.IsAliveNetwork(this) == false)
        {
            button.setChecked(false);
        }
        else
        {
            mStationList.get(0).setBookmark(isChecked ? 1 : -1);
            presenter.callUpdateDATA(mStationList.get(0));
        }
    }


    @Override
    public void initView()
    {
        tvTopBarTitle.setText(mStrTitle);
        cbStationBookmark.setOnCheckedChangeListener(this);
        // Fires with onCheckedChanged on every tap and sends an add-favourite request whether the
        // box was checked or unchecked.
        cbStationBookmark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                favoritesRepository.callAddFavoritesTrans(mStationID, "0", mStrTitle,"", "0.0", "0.0");

            }
        });
    }


    @Override
    @OnClick(R.id.iv_station_detail_back)
    public void onClickClose() {

        //finish the activity
        finish();
    }


    @Override
    public void refreshView(SubwayFavInfo info)
    {
        // With the StaticValue network flag off, the response is dropped and the checkbox keeps
        // its state.
        if (StaticValue.isNetworkEnable)
        {
            // 요청 실패 시 info 가 null 로 전달된다
            if (info == null)
                return;

            try {
                // 현재 역이 즐겨찾기에 있는지 여부 (Y/N)
                LogUtil.d("getFavorYn:" + info.getBody().getFavorYn());
                // Only "Y" in any case checks the box; any other value unchecks it, and a missing
                // body or value is caught below.
                if (info.getBody().getFavorYn().equalsIgnoreCase("Y"))
                    cbStationBookmark.setChecked(true);
                else
                    cbStationBookmark.setChecked(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(Object o, int requestCode) {
        // Called when a FavoritesRepository request succeeds; it asks again with request code
        // 7009, whose reply the presenter passes to refreshView.
        presenter.callgetFavoritesSubwayCount(mStationID);
    }

    @Override
    public void onFailed(int requestCode) {

    }

    @Override
    public void onCancel(int requestCode) {

    }

    @Override
    public Context getActivityContext() {
        return this;
    }

}
