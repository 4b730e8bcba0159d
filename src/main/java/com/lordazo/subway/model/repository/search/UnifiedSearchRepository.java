/*
 * Sends search requests to the server through Retrofit and hands each reply to the listener
 * inherited from BaseRepository, tagged with the caller's taskId so one listener can tell replies
 * apart. Every method enqueues its call and returns at once. The reply arrives later through
 * onSuccess with the parsed body, or through onFailed when the request itself fails. The two
 * recommendation lookups show the inherited loading indicator and dismiss it when the answer comes
 * back; unified search and keyword logging run without one. Member id and search connection type
 * are read from StaticValue rather than taken as arguments.
 */
package com.lordazo.subway.model.repository.search;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.SearchHotPlaceListInfo;
import com.lordazo.subway.network.vo.SearchInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnifiedSearchRepository extends BaseRepository {

    /**
     * Passed to showLoading and dismissLoading; no other method here uses it.
     */
    private Context context;

    public UnifiedSearchRepository(Context context) {
        this.context = context;
    }

    /**
     * Asks for recommendations filtered by business kind code and search type, with the loading
     * indicator shown until the reply or the failure arrives. The body is handed over as
     * SearchInfo and can be null when the server answers with an error status, since Retrofit
     * fills body() only for successful responses.
     */
    public void callSearchRecommandList(String busili_kind_cd, String searchType, final int taskId) {

        showLoading(context);

        RetrofitClient.get2().getSearchRecommandList(busili_kind_cd, searchType).enqueue(new Callback<SearchInfo>() {

            @Override
            public void onResponse(Call<SearchInfo> call, Response<SearchInfo> response) {

                // Dismissed before the listener runs, so the indicator is gone even if onSuccess
                // throws.
                dismissLoading(context);

                // An exception thrown by the listener is only printed; it does not become an
                // onFailed call for the same task.
                try {
                    callback.onSuccess(response.body(), taskId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SearchInfo> call, Throwable t) {

                dismissLoading(context);
                callback.onFailed(taskId);

            }

        });

    }

    /**
     * Overload with the full set of search filters, forwarded in the same order to the service.
     * The reply is parsed as SearchHotPlaceListInfo rather than SearchInfo, so a listener serving
     * both overloads needs the taskId to know which type it got.
     */
    public void callSearchRecommandList(String searchType
            , String longitude
            , String latitude
            , String address
            , String category
            , String launchDate
            , String pageIndex
            , String pageSize
            , String langCode
            , String keyword
            , String company
            , String filter
            , String countryCode
            , String sortCode
            , String type
            , String familyCard
            , String location2
            , String clicked_youtube_list
            , String clicked_youtube_value
            , String searchSendYN
            , String searchOption
            , final int taskId) {

        showLoading(context);

        RetrofitClient.get2().getSearchRecommandList(searchType
                , longitude
                , latitude
                , address
                , category
                , launchDate
                , pageIndex
                , pageSize
                , langCode
                , keyword
                , company
                , filter
                , countryCode
                , sortCode
                , type
                , familyCard
                , location2
                , clicked_youtube_list
                , clicked_youtube_value
                , searchSendYN
                , searchOption
        ).enqueue(new Callback<SearchHotPlaceListInfo>() {

            @Override
            public void onResponse(Call<SearchHotPlaceListInfo> call, Response<SearchHotPlaceListInfo> response) {

                try {

                    // Here dismissal sits inside the try, but it still runs before the listener is
                    // called.
                    dismissLoading(context);

                    callback.onSuccess(response.body(), taskId);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<SearchHotPlaceListInfo> call, Throwable t) {

                // On transport failure the indicator is dismissed first, then the error is printed
                // and the listener told.
                dismissLoading(context);
                t.printStackTrace();
                callback.onFailed(taskId);

            }

        });

    }

    /**
     * Runs the unified search without a loading indicator. Before sending, it rewrites the shared
     * StaticValue.user_searchconn_type, so any later reader of that field sees the value chosen
     * for this call.
     */
    public void callUnifiedSearchList(String token, String searchSendYN, String userLongitude, String userLatitude, String autoCompleteYN, String withoutCity, final int taskId) {

        // A user_poisearch of "Y" in any letter case picks the longer connection type list; any
        // other value picks the shorter one. For example, "y" gives "0:1:2:3" and "N" gives "0:3".
        if (StaticValue.user_poisearch.equalsIgnoreCase("Y")) {
            StaticValue.user_searchconn_type = "0:1:2:3";
        } else {
            StaticValue.user_searchconn_type = "0:3";
        }

        // The member id is read from StaticValue at call time, not passed in by the caller.
        RetrofitClient.get2().getUnifiedSearchList(StaticValue.user_memberId, StaticValue.user_searchconn_type, token, searchSendYN, userLongitude, userLatitude, autoCompleteYN, withoutCity).enqueue(new Callback<SearchInfo>() {

            @Override
            public void onResponse(Call<SearchInfo> call, Response<SearchInfo> response) {

                try {
                    callback.onSuccess(response.body(), taskId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SearchInfo> call, Throwable t) {

                callback.onFailed(taskId);

            }

        });

    }

    /**
     * Records a searched keyword with the server without showing the loading indicator. The
     * BaseResponseInfo body is passed through to the listener as is.
     */
    public void callSearchInsertKeyword(String access_token
            , String searchWord
            , String searchSCode
            , String searchClass
            , String category
            , String latitude
            , String longitude
            , String searchSort
            , final int taskId) {


        RetrofitClient.get2().getSearchInsertKeyword(StaticValue.user_memberId
                , access_token
                , searchWord
                , searchSCode
                , searchClass
                , category
                , latitude
                , longitude
                , searchSort
        ).enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                try {
                    callback.onSuccess(response.body(), taskId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });

    }

    /**
     * Overload that also sends province, city, town, a mobile flag and the language code between
     * category and the coordinates; otherwise it behaves like the shorter version.
     */
    public void callSearchInsertKeyword(String access_token
            , String searchWord
            , String searchSCode
            , String searchClass
            , String category
            , String province
            , String city
            , String town
            , String mobileYn
            , String langCode
            , String latitude
            , String longitude
            , String searchSort
            , final int taskId) {


        RetrofitClient.get2().getSearchInsertKeyword(StaticValue.user_memberId
                , access_token
                , searchWord
                , searchSCode
                , searchClass
                , category
                , province
                , city
                , town
                , mobileYn
                , langCode
                , latitude
                , longitude
                , searchSort
        ).enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                try {
                    callback.onSuccess(response.body(), taskId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });

    }

}
