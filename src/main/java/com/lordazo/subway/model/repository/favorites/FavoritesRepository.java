/*
 * Sends favorites requests for the current member through the second Retrofit client and reports
 * results to the callback inherited from BaseRepository. No method here shows a loading indicator.
 * Each operation tags its result with a fixed numeric key instead of one passed by the caller, so
 * a shared listener tells responses apart by that key. The member id comes from StaticValue when
 * each request is built, and the delete methods use the selection class to pick which request slot
 * carries the item sequence.
 */
package com.lordazo.subway.model.repository.favorites;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.FavoriteAddedInfo;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.HotPlaceUtil;
import com.lordazo.subway.util.data.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritesRepository extends BaseRepository {
    private Context context;
    public FavoritesRepository(Context context){
        this.context = context;
    }

    /**
     * Reports under key 7002. Every HTTP status goes to onSuccess, including a non-2xx one whose
     * body Retrofit leaves null. A transport failure only prints its stack trace and makes no
     * callback.
     */
    public void callAddFavoritesTrans(String favoritesId, String type, String poi, String addr, String lng, String lat){
        RetrofitClient.get2().insertFavoritesTransportation(
                StaticValue.getLangSelCd(),
                StaticValue.user_memberId,
                favoritesId,
                type,
                poi,
                addr,
                lng,
                lat
        ).enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                callback.onSuccess(response.body(), 7002);
            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * The language code is supplied by the caller here, whereas the other methods read it from
     * StaticValue or Utils. Any HTTP status reports success under 7001; only a transport failure
     * reports failure.
     */
    public void callFavoritesList(String langSelCd){
        RetrofitClient.get2().getFavoritesTransportation(langSelCd, StaticValue.user_memberId).enqueue(new Callback<FavoritesListInfo>() {
            @Override
            public void onResponse(Call<FavoritesListInfo> call, Response<FavoritesListInfo> response) {
                callback.onSuccess(response.body(), 7001);
            }
            @Override
            public void onFailure(Call<FavoritesListInfo> call, Throwable t) {
                callback.onFailed(7001);
            }
        });
    }

    public void callFavoritesPlaceList(){
        // The first two entries are sent, so the array must hold at least two; a shorter one
        // throws before any request is made.
        String[] lParams = HotPlaceUtil.getLParams();

        RetrofitClient.get2().getFavoritesPlace(
                PreferenceUtil.getNation(),
                PreferenceUtil.getLocation(),
                Utils.getLangCode(),
                lParams[0],
                lParams[1],
                StaticValue.user_memberId).enqueue(new Callback<FavoritesListPlaceInfo>() {
            @Override
            public void onResponse(Call<FavoritesListPlaceInfo> call, Response<FavoritesListPlaceInfo> response) {
                // A non-2xx status is reported as failure under 7004, the same as a transport
                // failure.
                if(response.isSuccessful()){
                    callback.onSuccess(response.body(),7004);
                }else {
                    callback.onFailed(7004);
                }
            }

            @Override
            public void onFailure(Call<FavoritesListPlaceInfo> call, Throwable t) {
                callback.onFailed(7004);
            }
        });
    }

    public void callDeleteFavoritesPlace(boolean isAll,String articleSeq){
        String selAll;
        // isAll becomes the string flag 1 or 0, and articleSeq is sent either way. The result key
        // follows the flag: 7008 for all and 7007 for one. callDeleteFavorites uses the same keys,
        // so a listener cannot tell the two methods apart by key.
        if (isAll) selAll = "1"; else selAll = "0";
        RetrofitClient.get2().deleteFavoritesPlace(StaticValue.user_memberId, selAll, articleSeq).enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                if(isAll){
                    callback.onSuccess(response.body(), 7008);
                }else {
                    callback.onSuccess(response.body(), 7007);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                if(isAll){
                    callback.onFailed(7008);
                }else {
                    callback.onFailed(7007);
                }
            }
        });
    }

    public void callAddDeleteFavoritesPlace(String articleSeq){
        RetrofitClient.get2().addFavoritesPlace(StaticValue.user_memberId, articleSeq).enqueue(new Callback<FavoriteAddedInfo>() {
            @Override
            public void onResponse(Call<FavoriteAddedInfo> call, Response<FavoriteAddedInfo> response) {
                // On a 2xx response the payload is the favorite count taken from the nested body,
                // not the response object itself.
                if(response.isSuccessful()) callback.onSuccess(response.body().getBody().getFavorCnt(), 7005);
                else callback.onFailed(7005);
            }

            @Override
            public void onFailure(Call<FavoriteAddedInfo> call, Throwable t) {
                callback.onFailed(7005);
                t.printStackTrace();
            }
        });
    }

    public void callDeleteFavoritesTrans(String selCls, boolean isAll, String selSeq){
        Call<BaseResponseInfo> call = null;
        String selAll;
        if (isAll) selAll = "1"; else selAll = "0";
        // Clearing selSeq when deleting all means no item sequence is sent in either slot.
        if(isAll) selSeq ="";
        // The non-short-circuit | evaluates both comparisons, and a null selCls throws. Classes 5
        // and 6 put the sequence in the last argument and every other class puts it in the one
        // before. For example, selCls 5, isAll false and selSeq 12 give (member, 5, 0, empty, 12).
        if(selCls.equals("5") | selCls.equals("6")){
            call = RetrofitClient.get2().deleteFavorites2(StaticValue.user_memberId, selCls, selAll, "", selSeq);
        }else {
            call = RetrofitClient.get2().deleteFavorites2(StaticValue.user_memberId, selCls, selAll, selSeq, "");
        }
        // Every outcome of this method, whether a single or an all deletion, reports under 7003.
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.body(), 7003);
                }else {
                    callback.onFailed(7003);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                callback.onFailed(7003);
            }
        });
    }

    /**
     * Builds the same request as callDeleteFavoritesTrans, except that selSeq is kept when isAll
     * is true. Results report under 7008 for all or 7007 for one, rather than 7003.
     */
    public void callDeleteFavorites(String selCls, boolean isAll, String selSeq) {

        String selALL;
        if (isAll) {
            selALL = "1";
        } else {
            selALL = "0";
        }

        Call<BaseResponseInfo> callDeleteFavoriteItem = null;
        if (selCls.equals("5") | selCls.equals("6")) {
            callDeleteFavoriteItem = RetrofitClient.get2().deleteFavorites2(StaticValue.user_memberId, selCls, selALL, "", selSeq);
        } else {
            callDeleteFavoriteItem = RetrofitClient.get2().deleteFavorites2(StaticValue.user_memberId, selCls, selALL, selSeq, "");
        }

        callDeleteFavoriteItem.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                if (response.isSuccessful()) {
                    if (isAll) {
                        callback.onSuccess(response.body(), 7008);
                    } else {
                        callback.onSuccess(response.body(), 7007);
                    }
                } else {
                    if (isAll) {
                        callback.onFailed(7008);
                    } else {
                        callback.onFailed(7007);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                if (isAll) {
                    callback.onFailed(7008);
                } else {
                    callback.onFailed(7007);
                }
            }
        });

    }

    public void callGetFavoritesAirportBus(){
        // The language selection comes from StaticValue, and a transport failure also reports
        // under 4020.
        RetrofitClient.get2().getFavoritesAirportBus(StaticValue.getLangSelCd() ,StaticValue.user_memberId).enqueue(new Callback<FavoritesAirportbusListInfo>() {
            @Override
            public void onResponse(Call<FavoritesAirportbusListInfo> call, Response<FavoritesAirportbusListInfo> response) {
                // A 2xx response reports success under 4020; a non-2xx response reports a
                // failure under 4020.
                if(response.isSuccessful()){
                    callback.onSuccess(response.body(), 4020);
                }else {
                    callback.onFailed(4020);
                }
            }

            @Override
            public void onFailure(Call<FavoritesAirportbusListInfo> call, Throwable t) {
                callback.onFailed(4020);
            }
        });
    }
}
