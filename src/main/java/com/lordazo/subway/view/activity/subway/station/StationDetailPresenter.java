package com.lordazo.subway.view.activity.subway.station;

import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.model.repository.subway.station.StationDetailRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.SubwayFavInfo;

import java.util.List;

/**
 * Links the activity to StationDetailRepository. The repository reports network results here, and
 * only request code 7009 is passed on to the view.
 */
public class StationDetailPresenter implements StationDetailContract.Presenter, CommonNetworkCallback
{
    /**
     *  화면
     */
    private StationDetailContract.View view;

    /**
     *  디비 리파지토리
     */
    private StationDetailRepository repository;

    /**
     *  생성자
     * @param view
     */
    public StationDetailPresenter(StationDetailContract.View view){

        // The repository is not created here. Every call made before onStartPresenter hits a null
        // repository.
        this.view = view;
    }


    /**
     *  초기화
     */
    @Override
    public void onStartPresenter()
    {
        // Needs the view's context, so the view must be ready to return it when onStartPresenter
        // is called.
        repository = new StationDetailRepository(view.getActivityContext());
        repository.setCallback(this);
    }


    /**
     *  TR 콜백 함수
     * @param o
     * @param requestCode
     */
    @Override
    public void onSuccess(Object o, int requestCode)
    {

        switch(requestCode)
        {
            // Matches the code sent by callgetFavoritesSubwayCount; replies with any other code
            // are ignored.
            case 7009:
                view.refreshView((SubwayFavInfo) o);
                break;
        }
    }


    /**
     *  TR 실패 후 콜백함수
     * @param requestCode
     */
    @Override
    public void onFailed(int requestCode)
    {

        switch (requestCode)
        {
            case 7009:
                // Failure is signalled by passing null, and the view returns early on it.
                view.refreshView(null);
                break;
        }
    }


    /**
     *  취소 콜백함수
     * @param i
     */
    @Override
    public void onCancel(int i)
    {

    }


    /**
     *  역명으로 stationDTO 얻기
     * @param name
     * @return
     */
    @Override
    public List<StationDTO> callFindByNameDATA(String name) {

        return repository.callFindByNameDATA(name);
    }


    /**
     *  역코드로 stationDTO 얻기
     * @param code
     * @return
     */
    @Override
    public StationDTO callStationCodeDATA(String code)
    {
        return repository.callStationCodeDATA(code);
    }

    /**
     *  역코드로 stationDTO 얻기
     * @param code
     * @return
     */
    @Override
    public List<StationDTO> callStationCodeDATA(String code, String real_code)
    {
        return repository.callStationCodeDATA(code, real_code);
    }


    /**
     * 역코드와 요일을 기반으로 timeDTO 얻기
     * @param code
     * @param dayOfWeek
     * @return
     */
    @Override
    public List<SubwayTimeDTO> callStationTimeListDATA(String code, int dayOfWeek)
    {
        return repository.callStationTimeListDATA(code, dayOfWeek);
    }


    /**
     *  즐겨찾기 갱신
     * @param dto
     */
    @Override
    public void callUpdateDATA(StationDTO dto)
    {
        repository.callUpdateDATA(dto);
    }


    /**
     * 즐겨찾기 갯수 TR 요청
     */
    @Override
    public void callgetFavoritesSubwayCount(String staNo)
    {
        // 7009 tags the reply so that onSuccess and onFailed route it to refreshView. Change all
        // three places together.
        repository.callgetFavoritesSubwayCount(staNo, 7009);
    }

}
