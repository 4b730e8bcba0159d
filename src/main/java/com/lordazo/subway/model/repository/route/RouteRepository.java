/*
 * Requests public-transit routes between two coordinates, and the detailed straight path through
 * two via points. Each result or failure goes to the inherited callback under the caller's taskId.
 * The route-list call also has a three-argument form that forwards with path_option "0". Its
 * handlers neither show nor dismiss loading, while the detail call shows loading before sending
 * and dismisses it in both handlers. Every location argument must be non-null, because its X and Y
 * are read before the request is queued.
 */
package com.lordazo.subway.model.repository.route;

import android.content.Context;

import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.PubTransPathDetailInfo;
import com.lordazo.subway.network.vo.PubTransPathInfo;
import com.lordazo.subway.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouteRepository extends BaseRepository {


    private Context context;

    public RouteRepository(Context context) {
        this.context = context;
    }

    // 대중교통 길찾기
    public void callPostSearchPubTransPathListAPI(int taskId,
                                                  RouteSearchLocationDTO starLocation,
                                                  RouteSearchLocationDTO endLocation){

        // Callers without a route preference get path_option "0", sent as is.
        callPostSearchPubTransPathListAPI(taskId, starLocation, endLocation, "0");
    }

    public void callPostSearchPubTransPathListAPI(int taskId,
                                                  RouteSearchLocationDTO starLocation,
                                                  RouteSearchLocationDTO endLocation,
                                                  String path_option){
        String lang = Utils.getLangCode();

        // A null start or end location throws a NullPointerException in the caller's thread here,
        // before anything is enqueued.
        RetrofitClient.get2().postSearchPubTransPath(
                lang,
                starLocation.X,
                starLocation.Y,
                endLocation.X,
                endLocation.Y,
                path_option
        ).enqueue(new Callback<PubTransPathInfo>() {
            @Override
            public void onResponse(Call<PubTransPathInfo> call, Response<PubTransPathInfo> response) {
                // Only HTTP 404 becomes onFailed. Other non-2xx statuses reach onSuccess with a
                // null body, so the listener must handle a null PubTransPathInfo.
                if(response.raw().code() == 404){
                    callback.onFailed(taskId);
                }else{
                    callback.onSuccess(response.body(), taskId);
                }
            }

            @Override
            public void onFailure(Call<PubTransPathInfo> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });
    }

    // 대중교통 이동 경로 직선 상세 정보 조회
    public void callPostSearchPubTransDirectPathDetailAPI(int taskId,
                                                  RouteSearchLocationDTO starLocation,
                                                  RouteSearchLocationDTO endLocation,
                                                  RouteSearchLocationDTO via1Location,
                                                  RouteSearchLocationDTO via2Location){

        showLoading(context);

        String lang = Utils.getLangCode();

        // Coordinates are sent in the order start, end, via1, via2, each as X then Y; both via
        // locations are required.
        RetrofitClient.get2().postSearchPubTransDirectPathDetail(
                lang,
                starLocation.X, starLocation.Y,
                endLocation.X, endLocation.Y,
                via1Location.X, via1Location.Y,
                via2Location.X, via2Location.Y
        ).enqueue(new Callback<PubTransPathDetailInfo>() {
            @Override
            public void onResponse(Call<PubTransPathDetailInfo> call, Response<PubTransPathDetailInfo> response) {
                dismissLoading(context);

                // The try only guards the listener's own onSuccess. If it throws, the exception is
                // printed and the same taskId is then reported through onFailed. A null body for a
                // non-2xx reply is passed through as success.
                try{
                    callback.onSuccess(response.body(), taskId);
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<PubTransPathDetailInfo> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });
    }


}
