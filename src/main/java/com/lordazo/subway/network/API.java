/*
 * Declares the Retrofit service contract for the app's backend and a few outside services. Each
 * abstract method describes one HTTP request, and calling it on a proxy from Retrofit.create
 * returns an unexecuted Call that the caller runs with execute() or enqueue(). Most paths are
 * built from a version-prefix constant and resolve against the base URL set where the Retrofit
 * instance is built; absolute URLs bypass that base. Replies arrive either as raw String, which
 * the caller must parse, or as value objects from the vo package, produced by whatever converters
 * that Retrofit instance registers. The interface holds no state beyond its constants, so calls
 * are independent and may be made in any order.
 */
package com.lordazo.subway.network;

import com.lordazo.subway.network.vo.AccountInfo;
import com.lordazo.subway.network.vo.AirportBusLaneDetailInfo;
import com.lordazo.subway.network.vo.AirportBusListInfo;
import com.lordazo.subway.network.vo.AirportBusSearchListInfo;
import com.lordazo.subway.network.vo.AirportPickupPayInfo;
import com.lordazo.subway.network.vo.AirportPickupPriceInfo;
import com.lordazo.subway.network.vo.AirportPickupTimeInfo;
import com.lordazo.subway.network.vo.AirportSearchByNearInfo;
import com.lordazo.subway.network.vo.AppUpdateCheckInfo;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.BookMarkInfo;
import com.lordazo.subway.network.vo.BusDetailInfo;
import com.lordazo.subway.network.vo.CheckNicknameInfo;
import com.lordazo.subway.network.vo.CommunityInfo;
import com.lordazo.subway.network.vo.CurrentLocationInfo;
import com.lordazo.subway.network.vo.FavoriteAddedInfo;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.network.vo.HotPlaceInfo;
import com.lordazo.subway.network.vo.LoginInfo;
import com.lordazo.subway.network.vo.MainInfo;
import com.lordazo.subway.network.vo.NearQuestInfo;
import com.lordazo.subway.network.vo.NewTalkInfo;
import com.lordazo.subway.network.vo.POIDataSet;
import com.lordazo.subway.network.vo.POIDetailInfo_Lite;
import com.lordazo.subway.network.vo.PickupReservationDetailInfo;
import com.lordazo.subway.network.vo.PickupReservationInfo;
import com.lordazo.subway.network.vo.PubTransPathDetailInfo;
import com.lordazo.subway.network.vo.PubTransPathInfo;
import com.lordazo.subway.network.vo.RecommInfo;
import com.lordazo.subway.network.vo.RecommNewInfo;
import com.lordazo.subway.network.vo.SearchHotPlaceListInfo;
import com.lordazo.subway.network.vo.SearchInfo;
import com.lordazo.subway.network.vo.SubwayFavInfo;
import com.lordazo.subway.network.vo.SubwaySearchInfo;
import com.lordazo.subway.network.vo.SubwayStationAloneInfo;

import java.util.LinkedList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds a dynamic proxy from this interface and reads each method's annotations when
 * that method is first called (unless eager validation is on), so a malformed path or a missing
 * part annotation surfaces as an exception at that first call, not at create().
 */
public interface API {

    /**
     * The four prefixes currently hold the same value, so every relative endpoint below resolves
     * under one version segment; changing one constant moves only the methods that reference it.
     * They must stay compile-time constants because annotation values must be constant
     * expressions, which lets API_VER0+"/OpenApi" fold into one literal. A leading slash makes
     * Retrofit resolve the path from the host root, discarding any path segment in the base URL.
     */
    public static final String API_VER0 = "/v4";
    /**
     * Referenced by the trip-talk list, image, record, sticker and public-transport methods below.
     */
    public static final String API_VER1 = "/v4";
    public static final String API_VER2 = "/v4";
    /**
     * No method in this interface references this prefix.
     */
    public static final String API_VER3 = "/v4";

    @POST(API_VER0+"/OpenApi")
    Call<String> sendReport(@Query("method") String method, @Query("product_id") String product_id,
                            @Query("category") String category,
                            @Query("langSelCd") String langSelCd,@Query("memberId") String memberId,
                            @Query("text") String text,
                            @Query("email") String email);

    /**
     * Same shared endpoint as sendReport; only the "method" value and the accompanying keys select
     * a different server operation, here the product list with is_best and cate_id filters.
     */
    @POST(API_VER0+"/OpenApi")
    Call<String> getTOUR_PRODUCT_LIST(@Query("method") String method, @Query("passCredential") String passCredential,
                                      @Query("is_best") String is_best,
                                      @Query("app_ver") String app_ver,@Query("scode") String scode,
                                      @Query("cate_id") String cate_id);

    /**
     * Needs only the operation name and a city code.
     */
    @POST(API_VER0+"/OpenApi")
    Call<String> getRecommedSpot(@Query("method") String method, @Query("city_cd") String city_cd);


    /**
     * stats_info is passed through unchanged, so the caller decides its format.
     */
    @POST(API_VER0+"/OpenApi")
    Call<String> SendStationHistory(@Query("method") String method, @Query("memberId") String memberId,
                                    @Query("stats_info") String stats_info,
                                    @Query("app_ver") String app_ver);

    /**
     * Carries device identity and app version alongside the operation name.
     */
    @POST(API_VER0+"/OpenApi")
    Call<String> getVIEW_SYS_NOTI(@Query("method") String method,
                                  @Query("version") String version, @Query("passCredential") String passCredential,
                                  @Query("device_id") String device_id, @Query("device_type") String device_type,
                                  @Query("app_ver") String app_ver);

    /**
     * Like the other OpenApi calls, a null memberId drops that key rather than sending an empty
     * value.
     */
    @POST(API_VER0+"/OpenApi")
    Call<String> getVIEW_AdListPop(@Query("method") String method, @Query("memberId") String memberId,
                                   @Query("cityCd") String cityCd,
                                   @Query("langSelCd") String langSelCd);


    /**
     * offset and limit are Strings, so the caller formats the paging numbers; a null value omits
     * the key.
     */
    @POST(API_VER0+"/OpenApi")
    Call<String> getFAQ(@Query("method") String method, @Query("memberId") String memberId,
                        @Query("offset") String offset, @Query("limit") String limit);

    /**
     * Raw String reply; the caller parses it.
     */
    @POST(API_VER0+"/OpenApi")
    Call<String> getMainCommClick(@Query("method") String method, @Query("memberId") String memberId,
                                  @Query("version") String version, @Query("app_ver") String app_ver);



    /**
     * Reports a banner interaction identified by banr_seq and svc_dstin_cd.
     */
    @POST(API_VER0+"/OpenApi")
    Call<String> SaveStatsInfo(@Query("method") String method, @Query("memberId") String memberId,
                               @Query("banr_seq") String banr_seq, @Query("svc_dstin_cd") String svc_dstin_cd);



    /**
     * Only the operation name and app version are sent.
     */
    @POST(API_VER0+"/OpenApi")
    Call<String> getSTATION_RECOMM_LIST(@Query("method") String method, @Query("app_ver") String app_ver);
    /**
     * Registers a push token together with device, locale and accepted location and language
     * values in one request. Every argument is a String and they are bound by position, so
     * swapping two arguments compiles silently and sends the wrong values under the right keys.
     */
    @POST(API_VER0+"/OpenApi")
    Call<String> getSaveToken_LIB(@Query("method") String method,@Query("passCredential") String passCredential,
                                  @Query("device_id") String device_id,
                                  @Query("is_use") String is_use, @Query("is_phone") String is_phone,
                                  @Query("device_type") String device_type, @Query("deviceModel") String deviceModel,
                                  @Query("regst_token") String regst_token, @Query("user_id") String user_id,
                                  @Query("channel_id") String channel_id,
                                  @Query("app_ver") String app_ver,
                                  @Query("mcc") String mcc,
                                  @Query("nationCd") String nationCd,
                                  @Query("cityCd") String cityCd,
                                  @Query("acceptLon") String acceptLon,
                                  @Query("acceptLat") String acceptLat,
                                  @Query("acceptLang") String acceptLang);
    /**
     * Stores the selected language code against the device id.
     */
    @POST(API_VER0+"/OpenApi")
    Call<String> getSaveSelLang(@Query("method") String method,@Query("device_id") String device_id,
                                @Query("lang_sel_cd") String lang_sel_cd);




    /**
     * An absolute URL replaces the configured base URL for this one call. It exchanges an
     * authorization code for an access token using the app id, secret and grant type, all sent as
     * query parameters.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?")
    Call<String> getWechatUserInfo(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Also absolute, so it is independent of the version constants; it takes the token obtained
     * from the OAuth exchange.
     */
    @GET("https://graph.qq.com/oauth2.0/me")
    Call<String> getQQUserInfo(@Query("access_token") String access_token, @Query("unionid") String unionid);


    /**
     * Retrofit substitutes itemSeqNo into {path} with URL encoding, so a "/" inside it is encoded
     * rather than adding a segment; the other three segments are fixed in the literal. A null path
     * value throws instead of being omitted.
     */
    @GET(API_VER2+"/api/triptalk/bbs/list/0/{path}/1/0")
    Call<String> getList(@Path("path") String itemSeqNo, @Query("nationCd") String nationCd, @Query("cityCd") String cityCd);


    /**
     * The single path value must not be null, for the same reason as in getList.
     */
    @GET(API_VER1+"/api/triptalk/bbs/images/{path2}")
    Call<String> getImageList(@Path("path2") String itemSeqNo);

    //지금 누구랑
    @GET(API_VER1+"/api/triptalk/bbs/{path1}/{path2}")
    Call<String> getBBS(@Path("path1") Integer viewType, @Path("path2") String nextNo,
            @Query("memberId") String memberId,
                        @Query("nationCd") String nationCd,
                        @Query("cityCd") String cityCd);

    /**
     * * 파라미터 설명
     * @param viewType  컨텐츠 타입
     * @param nextNo 다음 컨텐츠 번호
     * @return
     */
    //사진첩
    @GET(API_VER1+"/api/triptalk/image/list/{path1}/{path2}")
    Call<String> GetPhotoList(@Path("path1") String viewType, @Path("path2") Integer nextNo,
                              @Query("nationCd") String nationCd,
                              @Query("cityCd") String cityCd);

    //지도에 저장한 메시지
    @GET(API_VER0+"/api/myrecord/mapview/list")
    Call<String> getMyTravelMap(@Query("mbrId") String memberId);

    /**
     * Both path values are Strings inserted as they are; paging is driven by the caller choosing
     * nextNo.
     */
    @GET(API_VER1+"/api/myrecord/content/list/{path1}/{path2}")
    Call<String> getMyRecordT(@Path("path1") String viewType, @Path("path2") String nextNo);

    /**
     * Uses the same two-segment shape as getMyRecordT but under the delete path; as a GET it
     * carries no body, so the path alone identifies the target.
     */
    @GET(API_VER1+"/api/myrecord/content/delete/{path1}/{path2}")
    Call<String> deleteMyRecord(@Path("path1") String viewType, @Path("path2") String nextNo);

    /**
     * * 파라미터 설명
     * @param viewType 컨텐츠 타입
     * @param nextNo 다음 컨텐츠 번호
     * @return
     */
    //명소tip
    @GET(API_VER1+"/api/poi/{path1}/images/{path2}")
    Call<String> getPoiPhoto(@Path("path1") String viewType, @Path("path2") Integer nextNo, @Query("langSelCd") String langSelCd);


    @POST("http://www.app-server.example/v3/api/myrecord/content/write")
    @Multipart
    Call<String> uploadMyStoryContent(@Part LinkedList<MultipartBody.Part> files);


    /**
     * Sends exactly one pre-built part, which again must carry its own name.
     */
    @POST("http://www.app-server.example/v3/api/myrecord/content/update")
    @Multipart
    Call<String> editMyStoryContent(@Part MultipartBody.Part seq);
    /**
     * Takes no parameters; the reply is raw text.
     */
    @GET(API_VER1+"/api/myrecord/photo/sticker")
    Call<String> getSticker();

    /**
     * Reports a sticker click by its seq.
     */
    @GET(API_VER1+"/api/myrecord/sticker/click")
    Call<String> clickSticker(@Query("seq") String seq);

    /**
     * The query key is "Id" with a capital I, and keys are case-sensitive. Because memberId is a
     * primitive int it is always sent, even when it is 0, and the reply is converted into
     * NewTalkInfo.
     */
    @GET(API_VER1+"/api/triptalk/listCnt")
    Call<NewTalkInfo> newTalkCheck(@Query("Id") int memberId);
    /**
     * The on/off flag is a String, so the caller chooses its exact wire value.
     */
    @POST(API_VER1+"/api/config/chat/push")
    Call<String> ingPushOnOff(@Query("chatPushOn") String chatPushOn, @Query("memberId") String memberId);

    /**
     * Each map entry becomes one part named by its key. Retrofit rejects a null key or value in a
     * part map with an exception, so entries must be filtered before the call.
     */
    @POST("http://www.app-server.example/v201/api/triptalk/image")
    @Multipart
    Call<String> callUploadMyTravelImageIngTalkAPI(@PartMap Map<String, RequestBody> map);


    /**
     * Same part-map rules as the trip-talk image upload, sent to a different absolute path.
     */
    @POST("http://www.app-server.example/v201/api/mytour/image")
    @Multipart
    Call<String> uploadMyTravelMapImage(@PartMap Map<String, RequestBody> params);


    //지금누구랑 글작성
    @POST("http://www.app-server.example/v201/api/triptalk/bbs/write")
    @Multipart
    Call<String> uploadBBS(@Part LinkedList<MultipartBody.Part> params);

    /**
     * Targets the same path and keys as deleteTip below but returns raw text instead of
     * POIDataSet.POILike, so the caller picks the variant by how it wants to read the reply.
     */
    @POST(API_VER1+"/api/poi/tip/delete")
    Call<String> deletePoiTip(@Query("memberId") String memberId, @Query("tipSeq") String tipSeq);

    //명소
    @POST("http://www.app-server.example/v201/api/poi/tip/write")
    @Multipart
    Call<String> uploadMyTip(@Part LinkedList<MultipartBody.Part> params);

    //게시물, 명소 수정
    @POST("http://www.app-server.example/v201/api/poi/tip/modify")
    @Multipart
    Call<String> modifyMyTip(@Part LinkedList<MultipartBody.Part> params);



    /**
     * All three filters are optional in the request: any null argument is left out of the query.
     */
    @GET(API_VER0+"/api/content/tag")
    Call<String> getAutoCompleteTag(@Query("langSelCd") String langSelCd,
                                    @Query("pdNm") String pdNm,
                                    @Query("tagType") String tagType);


    /**
     * delType and poiData are forwarded unchanged; the reply is the shared BaseResponseInfo
     * wrapper.
     */
    @POST(API_VER0+"/api/poi/favorites/delete")
    Call<BaseResponseInfo> deleteFavoritesPlace(@Query("memberId") String memberId, @Query("delType") String delType,
                                                @Query("poiData") String poiData);

    /**
     * The reply is converted into FavoriteAddedInfo rather than the shared wrapper.
     */
    @POST(API_VER0+"/api/poi/favorite")
    Call<FavoriteAddedInfo> addFavoritesPlace(@Query("memberId") String memberId, @Query("pdId") String pdId);


    /**
     * type fills the last path segment and must be non-null; the remaining values are query
     * parameters.
     */
    @GET(API_VER0+"/api/banner/{type}")
    Call<String> getStationBanner(@Path("type") String type,@Query("langSelCd") String langSelCd,@Query("stationId") String stationId,@Query("memberId") String memberId);
    /**
     * Query keys here are bannerCd and langCd, unlike the langSelCd key used by the station banner
     * call.
     */
    @GET(API_VER0+"/api/banner")
    Call<String> getBanner(@Query("bannerCd") String bannerCd,@Query("langCd") String langCd,@Query("memberId") String memberId,@Query("viewNum") String viewNum);


    /**
     * Map-pin banners are filtered by language, member and city.
     */
    @GET(API_VER0+"/api/banner/mappin")
    Call<String> getMappinBanner(@Query("langSelCd") String langSelCd,@Query("memberId") String memberId,@Query("cityCd") String cityCd);


    /**
     * Only the language code is sent; the reply is raw text.
     */
    @GET(API_VER0+"/api/meta")
    Call<String> getPoiSubwayList(@Query("langSelCd") String langSelCd);

    /**
     * The Java parameter is named langLev but is sent under the key langSelCd; the annotation, not
     * the parameter name, decides what the server receives.
     */
    @GET(API_VER0+"/api/poi")
    Call<POIDataSet.POIDetail> getDetailPoi2(@Query("pdId") String pdId, @Query("langSelCd") String langLev, @Query("memberId") String memberId);

    /**
     * Returns the nested POIDataSet.POILike type, which deleteTip also uses.
     */
    @POST(API_VER0+"/api/poi/tip/like")
    Call<POIDataSet.POILike> likeTip(@Query("memberId") String memberId, @Query("tipSeq") String tipSeq);

    /**
     * Same response type as likeTip, so callers can share handling for both.
     */
    @POST(API_VER0+"/api/poi/tip/delete")
    Call<POIDataSet.POILike> deleteTip(@Query("memberId") String memberId, @Query("tipSeq") String tipSeq);



    /**
     * The trailing "1" segment is fixed in the literal, so this call always requests that segment;
     * only pdId varies in the path.
     */
    @GET(API_VER0+"/api/poi/{pdId}/tips/1")
    Call<String> getTipList(@Path("pdId") String pdId, @Query("langSelCd") String langLev, @Query("memberId") String memberId);


    /**
     * One call returns the main screen data as MainInfo, keyed by member, city and language.
     */
    @POST(API_VER0+"/api/main")
    Call<MainInfo> getMainInfo(@Query("mbrId") String mbrId, @Query("cityCd") String cityCd, @Query("langSelCd") String langSelCd);

    /**
     * Same three keys as callRecommendNewList, but a different path and response type.
     */
    @POST(API_VER0+"/api/recomm/list")
    Call<RecommInfo> callRecommendList(@Query("mbrId") String mbrId, @Query("langSelCd") String langSelCd, @Query("cityCd") String cityCd);

    /**
     * Returns RecommNewInfo; the argument order matches callRecommendList.
     */
    @POST(API_VER0+"/api/recomm/listNew")
    Call<RecommNewInfo> callRecommendNewList(@Query("mbrId") String mbrId, @Query("langSelCd") String langSelCd, @Query("cityCd") String cityCd);

    /**
     * Sends device, locale, location and version data in thirteen positional String arguments, so
     * the argument order at the call site must match the declaration exactly.
     */
    @POST(API_VER0+"/api/config")
    Call<String> config(@Query("memberId") String memberId,@Query("deviceId") String deviceId,@Query("osType") String osType,@Query("phoneType") String phoneType,@Query("mcc") String mcc,
                        @Query("deviceModel") String deviceModel,@Query("nationCd") String nationCd,@Query("cityCd") String cityCd,@Query("version") String version,
                        @Query("langSelCd") String langSelCd,@Query("acceptLon") String acceptLon,@Query("acceptLat") String acceptLat,@Query("acceptLang") String acceptLang);

    /**
     * page and pageCount are primitive ints and therefore always sent; passing 0 sends the literal
     * "0".
     */
    @GET(API_VER0+"/api/communityMain")
    Call<CommunityInfo> getCommunityMain(@Query("langSelCd") String langSelCd,@Query("page") int page, @Query("pageCount") int pageCount);

    /**
     * This and the two GetHotPlace variants share one endpoint. This typed version uses ints for
     * cateId and pageNo, which are always sent, and adds userLat and userLng; the String variants
     * can drop cateId or pageNo by passing null.
     */
    @GET(API_VER0+"/api/hotPlace")
    Call<HotPlaceInfo> getHotPlace(@Query("langCd") String langCd, @Query("cateId") int cateId, @Query("areaId") String areaId,
                                   @Query("sortKey") String sortKey, @Query("lat") String lat, @Query("lng") String lng,@Query("userLat") String userLat,
                                   @Query("userLng") String userLng, @Query("pageNo") int pageNo,@Query("memberId") String memberId,
                                   @Query("nationCd") String nationCd,
                                   @Query("cityCd") String cityCd
    );

    /**
     * Raw-text variant with a ver key and without the user position keys.
     */
    @GET(API_VER0+"/api/hotPlace")
    Call<String> GetHotPlace(@Query("langCd") String langCd, @Query("cateId") String cateId, @Query("areaId") String areaId,
                             @Query("sortKey") String sortKey, @Query("lat") String lat, @Query("lng") String lng,
                             @Query("pageNo") String pageNo,@Query("memberId") String memberId,@Query("nationCd") String nationCd,
                             @Query("cityCd") String cityCd,
                             @Query("ver") String ver
        );



    /**
     * Identical to GetHotPlace except for the extra subCateId key; passing null for subCateId
     * sends exactly the same query as GetHotPlace.
     */
    @GET(API_VER0+"/api/hotPlace")
    Call<String> GetHotPlace2(@Query("langCd") String langCd, @Query("cateId") String cateId, @Query("areaId") String areaId,
                             @Query("sortKey") String sortKey, @Query("lat") String lat, @Query("lng") String lng,
                             @Query("pageNo") String pageNo,@Query("memberId") String memberId,@Query("nationCd") String nationCd,
                             @Query("cityCd") String cityCd, @Query("subCateId") String subCateId,
                             @Query("ver") String ver
        );


    /**
     * The user coordinates are boxed Doubles: null omits them, and a non-null value is formatted
     * with Double.toString, so 37.5665 is sent as "37.5665" but 0.0001 is sent as "1.0E-4".
     */
    @GET(API_VER0+"/api/hotPlace/near")
    Call<String> getNearQuest_String(@Query("langCd") String langCd,@Query("lat") String lat,@Query("lng") String lng,
                             @Query("distance") String distance, @Query("pdId") String pdId, @Query("memberId") String memberId,
                             @Query("userLat") Double userLat,
                             @Query("userLng") Double userLng
                             );

    /**
     * Same request as getNearQuest_String; only the result differs, converted into NearQuestInfo
     * instead of raw text.
     */
    @GET(API_VER0+"/api/hotPlace/near")
    Call<NearQuestInfo> getNearQuest(@Query("langCd") String langCd,@Query("lat") String lat,@Query("lng") String lng,
                             @Query("distance") String distance, @Query("pdId") String pdId, @Query("memberId") String memberId,
                                     @Query("userLat") Double userLat,
                                     @Query("userLng") Double userLng);

    /**
     * Records a banner click by service code and banner id.
     */
    @POST(API_VER0+"/api/banner/click")
    Call<String> sendBannerClick(@Query("memberId") String memberId, @Query("svcCd") String svcCd, @Query("bannerId") String bannerId);


    /**
     * Distinct from getBanner only by case and path; it takes the member id and a language code.
     */
    @GET(API_VER0+"/api/triptalk/banner")
    Call<String> GetBanner(@Query("memberId") String memberId, @Query("langCd") String langCd);

    /**
     * Needs only a language code.
     */
    @GET(API_VER0+"/api/bannerCnt")
    Call<String> getBanrCount(@Query("langCd") String langCd);

    /**
     * The longitude keys are spelled "lnt" and "userLnt" while latitude uses "lat"; the server
     * receives exactly these spellings.
     */
    @POST(API_VER0+"/api/poi/maps")
    Call<POIDetailInfo_Lite> getPOIDetail(@Query("memberId") String memberId, @Query("poiId") String poiId, @Query("poiNm") String poiNm,
                                          @Query("addr") String addr, @Query("lnt") String lnt, @Query("lat") String lat, @Query("userLnt") String userLnt,
                                          @Query("userLat") String userLat );

    /**
     * Help categories for one language.
     */
    @GET(API_VER0+"/api/help/ctgryList")
    Call<String> getCategoryDetail(@Query("langSelCd") String langSelCd);

    /**
     * Adds cateId so the server can return that category's children.
     */
    @GET(API_VER0+"/api/product/ctgryList")
    Call<String> getSubCategoryDetail(@Query("langSelCd") String langSelCd, @Query("cateId") String cateId);


    /**
     * This and getSearchSubway_old send identical requests to the same endpoint; the choice only
     * sets whether the reply is converted into SubwaySearchInfo or left as text.
     */
    @GET(API_VER0+"/api/searchRecommend")
    Call<SubwaySearchInfo> getSearchSubway(@Query("cityCd") String cityCd, @Query("langSelCd") String langSelCd);

    /**
     * Raw-text twin of getSearchSubway.
     */
    @GET(API_VER0+"/api/searchRecommend")
    Call<String> getSearchSubway_old(@Query("cityCd") String cityCd, @Query("langSelCd") String langSelCd);

    //tour map 북마크
    @GET(API_VER0+"/api/poi/favorites")
    Call<String> getTourBookmark(@Query("nataionCd") String nataionCd, @Query("cityCd") String cityCd, @Query("memberId") String memberId, @Query("sortKey") String sortKey, @Query("langCd") String langCd);

    //상세 하단 bookmark list
    @GET(API_VER0+"/api/poi/favorites")
    Call<BookMarkInfo> getTourBookmark2(@Query("nataionCd") String nataionCd, @Query("cityCd") String cityCd, @Query("memberId") String memberId, @Query("sortKey") String sortKey,
                                        @Query("langCd") String langCd, @Query("cateId") String cateId, @Query("lat") String lat,
                                        @Query("lng") String lng, @Query("areaId") String areaId);



    //북마크###################################### tour map
    @POST(API_VER0+"/api/poi/favorites")
    Call<FavoritesListPlaceInfo> getFavoritesPlace(@Query("nataionCd") String nataionCd, @Query("cityCd") String cityCd,
                        @Query("langCd") String langCd, @Query("lat") String lat, @Query("lng") String lng, @Query("memberId") String memberId);

    //대중교통
    //-------------------------------------------------//
    /*
    *역사, 버스정류장 검색
     */
    @POST(API_VER1+"/api/publicTrans/searchCurrentLocation")
    Call<CurrentLocationInfo> postSearchCurrentLocation(@Query("langSelCd") String langSelCd, @Query("lnglat") String lnglat);


    /*
    *공항 리무진 리스트
     */
    @POST(API_VER1+"/api/publicTrans/searchAirportLimousineList")
    Call<AirportBusListInfo> getAirportLimousineList(@Query("langSelCd") String langSelCd, @Query("mbrId") String mbrId);


    /*
    *공항 리무진 검색
     */
    @POST(API_VER1+"/api/publicTrans/searchAirportLimousine")
    Call<AirportBusSearchListInfo> getSearchAirportLimousine(@Query("langSelCd") String langSelCd, @Query("searchKeyword") String searchKeyword);


    /*
    *공항 리무진 노선 상세
     */
    @POST(API_VER1+"/api/publicTrans/searchAirBusLaneDetail")
    Call<AirportBusLaneDetailInfo> getAirportBusLaneDetail(@Query("mbrId") String mbrId, @Query("langSelCd") String langSelCd,
                                          @Query("busID") String busID);


    /*
    *공항 리무진 근접 역사 및 정류장 검색
     */
    @POST(API_VER1+"/api/publicTrans/searchByNearAirportBus")
    Call<AirportSearchByNearInfo> getsearchByNearAirportBus(@Query("mbrId") String mbrId, @Query("langSelCd") String langSelCd,
                                                           @Query("busID") String busID, @Query("x") String x, @Query("y") String y);

    /*
     *대중교통 대중교통 검색
      */
    @POST(API_VER1+"/api/publicTrans/searchPubTransPath")
    Call<PubTransPathInfo> postSearchPubTransPath(@Query("langSelCd") String langSelCd, @Query("SX") String SX, @Query("SY") String SY, @Query("EX") String EX
            , @Query("EY") String EY,@Query("SearchPathType") String SearchPathType);


    /*
     *대중교통 지하철, 버스 상세
     */
    @POST(API_VER1+"/api/publicTrans/searchPubTransDirectPathDetail")
    Call<PubTransPathDetailInfo> postSearchPubTransDirectPathDetail(@Query("langSelCd") String langSelCd,
                                                                    @Query("SX") String SX,
                                                                    @Query("SY") String SY,
                                                                    @Query("EX") String EX,
                                                                    @Query("EY") String EY,
                                                                    @Query("startStnX") String startStnX,
                                                                    @Query("startStnY") String startStnY,
                                                                    @Query("endStnX") String endStnX,
                                                                    @Query("endStnY") String endStnY);






    /*
    *역사상세
     */
    @POST(API_VER1+"/api/subway/subwayStationInfo")
    Call<SubwayStationAloneInfo> getSubwayStationInfo(@Query("mbrId") String mbrId, @Query("langSelCd") String langSelCd,
                                         @Query("stationID") String stationID, @Query("userLnt") String userLnt,
                                         @Query("userlat") String userlat);


    /*
    *공항버스 정류장 상세 정보 요청
    */
    @POST(API_VER1+"/api/publicTrans/searchAirBusStationInfo")
    Call<BusDetailInfo> getAirportBusDetailList(@Query("mbrId") String mbrId, @Query("langSelCd") String langSelCd,
                                         @Query("stationID") String stationID, @Query("userLnt") String userLnt,
                                                @Query("userLat") String userLat);


    /**
     * Same keys and argument order as getAirportBusDetailList; only the path differs, selecting
     * regular bus stops. The latitude key here is "userLat", while getSubwayStationInfo sends
     * "userlat", and keys are matched case-sensitively.
     */
    @POST(API_VER1+"/api/publicTrans/searchBusStationInfo")
    Call<BusDetailInfo> getBusDetailList(@Query("mbrId") String mbrId, @Query("langSelCd") String langSelCd,
                                                @Query("stationID") String stationID, @Query("userLnt") String userLnt,
                                                @Query("userLat") String userLat);


    /*
    * 버스 루트 즐겨찾기 및 지하철역사 즐겨찾기 리스트 정보 요청
    */
    @POST(API_VER1+"/api/publicTrans/selectFavoritesTransportation")
    Call<FavoritesListInfo> getFavoritesTransportation(@Query("langSelCd") String langSelCd, @Query("mbrId") String mbrId);


    /*
    *공항 리무진 즐겨찾기 리스트 정보 요청
    */
    @POST(API_VER1+"/api/publicTrans/selectFavoritesAirportLimousine")
    Call<FavoritesAirportbusListInfo> getFavoritesAirportBus(@Query("langSelCd") String langSelCd, @Query("mbrId") String mbrId);



    /*
    *지하철 즐겨찾기 count 요청
     */
    @POST(API_VER1+"/api/publicTrans/selectFavoritesSubwayCount")
    Call<SubwayFavInfo> getFavoritesSubwayCount(@Query("mbrId") String mbrId, @Query("stationId") String stationId);




    /*
    * 버스 루트 즐겨찾기 해제,  지하철역사 즐겨찾기 해제,  리무진 즐겨찾기 해제
    */
    @POST(API_VER1+"/api/publicTrans/deleteFavorites")
    Call<BaseResponseInfo> deleteFavorites2(@Query("mbrId") String mbrId,
                                      @Query("type") String type, @Query("delType") String delType,
                                            @Query("favoritesIds") String favoritesIds,
                                      @Query("airData") String airData);


    /*
    *즐겨찾기 등록(루트즐겨찾기)
    */
    @POST(API_VER1+"/api/publicTrans/insertFavoritesRoute")
    Call<BaseResponseInfo> insertFavoritesRoute(@Query("langSelCd") String langSelCd, @Query("mbrId") String mbrId,
                                      @Query("type") String type, @Query("dptSrchType") String dptSrchType,
                                      @Query("avlSrchType") String avlSrchType,
                                      @Query("dptPoi") String dptPoi,
                                      @Query("dptAddr") String dptAddr,
                                      @Query("dptLngit") String dptLngit,
                                      @Query("dptLatit") String dptLatit,
                                      @Query("avlPoi") String avlPoi,
                                      @Query("avlAddr") String avlAddr,
                                      @Query("avlLngit") String avlLngit,
                                      @Query("avlLatit") String avlLatit);

    /*
   *즐겨찾기 등록(상세역사 및 정류장 즐겨찾기)
   */
    @POST(API_VER1+"/api/publicTrans/insertFavoritesTransportation")
    Call<BaseResponseInfo> insertFavoritesTransportation(@Query("langSelCd") String langSelCd, @Query("mbrId") String mbrId,
                                                @Query("favoritesId") String favoritesId,
                                                @Query("type") String type,
                                                @Query("poi") String poi,
                                                @Query("addr") String addr,
                                                @Query("lngit") String lngit,
                                                @Query("latit") String latit);
    //-------------------------------------------------//




    @GET(API_VER0+"/api/search/insertKeywordSel")
    Call<BaseResponseInfo> getSearchInsertKeyword(@Query("mbrId") String mbrId, @Query("langSelCd") String langSelCd
                                                  ,@Query("reqType") String reqType
                                                  ,@Query("cateType") String cateType
            , @Query("type") String type
            , @Query("connType") String connType, @Query("pdId") String pdId, @Query("poi") String poi, @Query("addr") String addr
            , @Query("lngit") String lngit, @Query("latit") String latit
    ,@Query("arsID") String arsID
    ,@Query("seType") String seType
    ,@Query("menuCd") String menuCd);

    /**
     * Overloads the fourteen-argument version on the same endpoint. Java picks between them by
     * argument count, nine here, and this one leaves out reqType, cateType, arsID, seType and
     * menuCd.
     */
    @GET(API_VER0+"/api/search/insertKeywordSel")
    Call<BaseResponseInfo> getSearchInsertKeyword(@Query("mbrId") String mbrId, @Query("langSelCd") String langSelCd
            , @Query("type") String type
            , @Query("connType") String connType, @Query("pdId") String pdId, @Query("poi") String poi, @Query("addr") String addr
            , @Query("lngit") String lngit, @Query("latit") String latit);


    /**
     * Another key set for the same endpoint. The parameters follow alphabetical key order, not the
     * order of the overloads above, so a caller switching methods must reorder its arguments.
     */
    @GET(API_VER0+"/api/search/insertKeywordSel")
    Call<BaseResponseInfo> getSearchInsertPoiKeyword(@Query("mbrId") String mbrId, @Query("langSelCd") String langSelCd
            ,@Query("connType") String connType
            ,@Query("ctgryNo") String ctgryNo
            ,@Query("latit") String latit
            ,@Query("lngit") String lngit
            ,@Query("menuCd") String menuCd
            ,@Query("pdId") String pdId
            ,@Query("poi") String poi
            ,@Query("reqType") String reqType
            ,@Query("type") String type
    );

    /**
     * Like getSearchInsertPoiKeyword but with arsID and cateType instead of ctgryNo; a null
     * argument simply drops that key.
     */
    @GET(API_VER0+"/api/search/insertKeywordSel")
    Call<BaseResponseInfo> getSearchInsertTrafficKeyword(@Query("mbrId") String mbrId
            , @Query("langSelCd") String langSelCd
            ,@Query("arsID") String arsID

            ,@Query("cateType") String cateType
            ,@Query("connType") String connType

            ,@Query("latit") String latit
            , @Query("lngit") String lngit
            , @Query("menuCd") String menuCd
            , @Query("pdId") String pdId
            , @Query("poi") String poi
            ,@Query("reqType") String reqType
            ,@Query("type") String type
    );

    /**
     * Logs a start and arrival pair in one call, each given by a product id and a name.
     */
    @GET(API_VER0+"/api/search/insertKeywordSelStartArrv")
    Call<BaseResponseInfo> insertKeywordSelStartArrv(@Query("mbrId") String mbrId, @Query("langSelCd") String langSelCd
                                                    , @Query("startPdId") String startPdId, @Query("startPoi") String startPoi
            , @Query("arrvPdId") String arrvPdId
            , @Query("arrvPoi") String arrvPoi
            , @Query("cityCd") String cityCd
            , @Query("menuCd") String menuCd);


    //검색 추천 명소 순위 호출
    @GET(API_VER0+"/api/search/recommand")
    Call<SearchInfo> getSearchRecommandList(@Query("type") String type,@Query("langCd") String langCd);

    /**
     * Overloads the two-argument getSearchRecommandList on the same path but converts to
     * SearchHotPlaceListInfo. With twenty-one positional Strings, unset filters should be passed
     * as null so their keys are left out.
     */
    @GET(API_VER0+"/api/search/recommand")
    Call<SearchHotPlaceListInfo> getSearchRecommandList(@Query("type") String type,@Query("langCd") String langCd,
                                                        @Query("cateId") String cateId,
                                                        @Query("areaId") String areaId,
                                                        @Query("lat") String lat,
                                                        @Query("lng") String lng,
                                                        @Query("userLat") String userLat,
                                                        @Query("userLng") String userLng,
                                                        @Query("pageNo") String pageNo,
                                                        @Query("fromIdx") String fromIdx,
                                                        @Query("pageSize") String pageSize,
                                                        @Query("deviceId") String deviceId,
                                                        @Query("distance") String distance,
                                                        @Query("nationCd") String nationCd,
                                                        @Query("cityCd") String cityCd,
                                                        @Query("fromDate") String fromDate,
                                                        @Query("fromDate2") String fromDate2,
                                                        @Query("memberId") String memberId,
                                                        @Query("pdId") String pdId
            ,@Query("ver") String ver
            ,@Query("subCateId") String subCateId
    );


    //통합검색 결과
    @GET(API_VER0+"/api/search/keyword")
    Call<SearchInfo> getUnifiedSearchList(@Query("reqType") String reqType, @Query("langSelCd") String langSelCd,
                                          @Query("searchWord") String searchWord);

    /**
     * Overload of the three-argument version, adding member, connection class, map selection,
     * station and sort keys; both convert to SearchInfo.
     */
    @GET(API_VER0+"/api/search/keyword")
    Call<SearchInfo> getUnifiedSearchList(@Query("mbrId") String mbrId, @Query("searchConnClass") String searchConnClass, @Query("reqType") String reqType, @Query("langSelCd") String langSelCd,
                                          @Query("searchWord") String searchWord,
                                          @Query("googleMapsSelCd") String googleMapsSelCd, @Query("stationCd") String stationCd,
                                          @Query("sort") String sort
            );




    /**
     * Shares its path with checkNickname; the server learns which check is meant from which single
     * key is present. The parameter named eamil is sent as loginId.
     */
    @GET(API_VER0+"/api/member/check")
    Call<BaseResponseInfo> checkEmail(@Query("loginId") String eamil);

    /**
     * Sends only the nickname key to the shared member-check path.
     */
    @GET(API_VER0+"/api/member/check")
    Call<BaseResponseInfo> checkNickname(@Query("nickname") String nickname);

    /**
     * The parameter mbrId is sent under the key memberId.
     */
    @POST(API_VER0+"/api/profile/nickname")
    Call<CheckNicknameInfo> changeNickname(@Query("memberId") String mbrId, @Query("nickname") String nickname);

    /**
     * Absolute URL, so it ignores the version constants; the part map follows the same null rules
     * as the other part-map uploads.
     */
    @POST("http://www.app-server.example/v201/api/profile/image")
    @Multipart
    Call<String> changeProfileImage(@PartMap Map<String, RequestBody> map);

    /**
     * Reports device and market type with the app version and returns AppUpdateCheckInfo.
     */
    @POST(API_VER0+"/api/update/check")
    Call<AppUpdateCheckInfo> updateCheck(@Query("langSelCd") String langSelCd, @Query("mbrId") String mbrId, @Query("deviceCd") String deviceCd, @Query("marketType") String marketType, @Query("appVersion") String appVersion);

    @POST(API_VER0+"/api/voc/send")
    @Multipart
    Call<String> sendVOC(
            @Query("method") String method,
            @Query("passCredential") String passCredential,
            @Query("title") String title,
            @Query("email") String email,
            @Query("desc") String desc,
            @Query("memberId") String memberId,
            @Query("app_ver") String app_ver,
            @Query("cateId") String cateId, @PartMap Map<String, RequestBody> param);

    /**
     * Both password fields are sent as query parameters alongside the member id.
     */
    @POST(API_VER0+"/api/member/password")
    Call<BaseResponseInfo> changePassword(@Query("memberId") String memberId, @Query("password") String password,@Query("password2") String password2);


    /**
     * Sends the email, member id and language for the password-reset request.
     */
    @POST(API_VER0+"/api/member/password/find")
    Call<BaseResponseInfo> findPassword(@Query("email") String email, @Query("memberId") String memberId, @Query("langSelCd") String langSelCd);


    /**
     * Shares its path with joinMemberSns; the email parameter is sent under the key loginId.
     */
    @POST(API_VER0+"/api/member/join")
    Call<BaseResponseInfo> joinMember(@Query("deviceId") String deviceId,
                                      @Query("loginId") String email,
                                      @Query("password") String password,
                                      @Query("password2") String password2, @Query("nickname") String nickName,
                                      @Query("memberId") String memberId, @Query("acceptLon") String acceptLon, @Query("acceptLat") String acceptLat, @Query("acceptLang") String acceptLang
    );

    /**
     * Sends snsPlatform and snsId in place of loginId and password.
     */
    @POST(API_VER0+"/api/member/join")
    Call<BaseResponseInfo> joinMemberSns(@Query("deviceId") String deviceId, @Query("nickname") String nickName,
                                      @Query("snsPlatform") String snsPlatform, @Query("snsId") String snsId,
                                      @Query("memberId") String memberId, @Query("acceptLon") String acceptLon, @Query("acceptLat") String acceptLat, @Query("acceptLang") String acceptLang
    );

    /**
     * Email login: the deviceId, loginId and password trio, converted into LoginInfo.
     */
    @POST(API_VER0+"/api/member/login")
    Call<LoginInfo> login(@Query("deviceId") String deviceId,@Query("loginId") String loginId,@Query("password") String password);

    /**
     * Overloaded by arity with the six-argument loginSns; this one does not send the accepted
     * position and language keys.
     */
    @POST(API_VER0+"/api/member/login")
    Call<LoginInfo> loginSns(@Query("deviceId") String deviceId,@Query("snsPlatform") String snsPlatform,@Query("snsId") String snsId);

    /**
     * Adds acceptLon, acceptLat and acceptLang to the three-argument social login.
     */
    @POST(API_VER0+"/api/member/login")
    Call<LoginInfo> loginSns(@Query("deviceId") String deviceId,@Query("snsPlatform") String snsPlatform,@Query("snsId") String snsId
                ,@Query("acceptLon") String acceptLon
                ,@Query("acceptLat") String acceptLat
                ,@Query("acceptLang") String acceptLang);

    /**
     * Converts into the nested AccountInfo.TermInfo type.
     */
    @GET(API_VER0+"/api/member/terms")
    Call<AccountInfo.TermInfo> getTerms(@Query("langSelCd") String langSelCd);




    /**
     * Takes only the language code.
     */
    @POST(API_VER0+"/api/pickUp/pickupTimeCheck")
    Call<AirportPickupTimeInfo> pickupTimeCheck(@Query("langSelCd") String langSelCd);

    /**
     * Price lookup keyed by area, airport, car type and currency.
     */
    @POST(API_VER0+"/api/pickUp/pickupPriceSelect")
    Call<AirportPickupPriceInfo> getAirPickupPrice(
            @Query("mbrId") String mbrId,
            @Query("area") String area,
            @Query("pickUpAirPort") String pickUpAirPort,
            @Query("carType") String carType,
            @Query("currency") String currency
    );

    /**
     * The car quantities, passenger count and bag count are primitive ints, so they are always
     * sent, and 0 is sent as "0". The remaining eighteen values are positional Strings whose nulls
     * are omitted.
     */
    @POST(API_VER0+"/api/pickUp/reservationInsert")
    Call<AirportPickupPayInfo> getAirPickupInsert(
        @Query("langSelCd") String langSelCd,
        @Query("mbrId") String mbrId,
        @Query("pickUpDate") String pickUpDate,
        @Query("pickUpUse") String pickUpUse,
        @Query("pickUpAirPort") String pickUpAirPort,
        @Query("fltNumber") String fltNumber,
        @Query("destArea") String destArea,
        @Query("destAddr") String destAddr,
        @Query("mCarQty") int mCarQty,
        @Query("dCarQty") int dCarQty,
        @Query("lCarQty") int lCarQty,
        @Query("pob") int pob,
        @Query("bagCount") int bagCount,
        @Query("langSvc") String langSvc,
        @Query("reqs") String reqs,
        @Query("rsvtNm") String rsvtNm,
        @Query("rsvtTellNo") String rsvtTellNo,
        @Query("rsvtEmail") String rsvtEmail,
        @Query("bNm") String bNm,
        @Query("bTellNo") String bTellNo,
        @Query("accTellNo") String accTellNo,
        @Query("paymentType") String paymentType
    );

    /**
     * rsvtNo selects one reservation for the member.
     */
    @POST(API_VER0+"/api/pickUp/reservationDetail")
    Call<PickupReservationDetailInfo> getReservationDetail(
            @Query("langSelCd") String langSelCd,
            @Query("mbrId") String mbrId,
            @Query("rsvtNo") String rsvtNo
    );

    /**
     * Lists reservations for the member in the given language.
     */
    @POST(API_VER0+"/api/pickUp/reservationSelect")
    Call<PickupReservationInfo> getReservationList(
            @Query("langSelCd") String langSelCd,
            @Query("mbrId") String mbrId
    );

    /**
     * Takes the same three keys as getReservationDetail but posts to the pay path.
     */
    @POST(API_VER0+"/api/pay/refund")
    Call<BaseResponseInfo> payRefund(
            @Query("langSelCd") String langSelCd,
            @Query("mbrId") String mbrId,
            @Query("rsvtNo") String rsvtNo
    );

    /**
     * Adds a state value to the reservation keys; the caller supplies the exact code string.
     */
    @POST(API_VER0+"/api/pickUp/reservationUpdate")
    Call<BaseResponseInfo> getReservationUpdate(
            @Query("langSelCd") String langSelCd,
            @Query("mbrId") String mbrId,
            @Query("rsvtNo") String rsvtNo,
            @Query("state") String state
    );

    //네이버 Papago
    @FormUrlEncoded
    @Headers(
            {
                    "X-NCP-APIGW-API-KEY-ID: YOUR_PAPAGO_CLIENT_ID",
                    "X-NCP-APIGW-API-KEY: YOUR_PAPAGO_CLIENT_SECRET"
            }
    )
    @POST("https://naveropenapi.apigw.ntruss.com/nmt/v1/translation")
    Call<String> translatePapago(@FieldMap Map<String, String> params);

    /**
     * Page-view log: the reply converts into BaseResponseInfo.
     */
    @POST(API_VER0+"/api/log/pv")
    Call<BaseResponseInfo> sendStats(
            @Query("memberId") String  memberId,
            @Query("val") String  val,
            @Query("pageCd") String  pageCd
    );

    /**
     * API_VER2 and API_VER0 currently hold the same value, so every insertLogService variant
     * reaches one URL. The overloads differ only in which keys they send. This one and the
     * four-argument insertLogService share a name and are chosen by argument count; seq is an int
     * and always sent.
     */
    @POST(API_VER2+"/api/log/insertLogService")
    Call<BaseResponseInfo> insertLogService(
            @Query("langSelCd") String langSelCd,
            @Query("mbrId") String  mbrId,
            @Query("menuCd") String  menuCd,
            @Query("imgXy") String  imgXy,
            @Query("cityCd") String  cityCd,
            @Query("seq") int  seq,
            @Query("id") String  id,
            @Query("cntCd") String  cntCd
    );

    /**
     * Drops imgXy and cityCd from the full variant; seq is still always sent.
     */
    @POST(API_VER2+"/api/log/insertLogService")
    Call<BaseResponseInfo> insertLogService3(
            @Query("langSelCd") String langSelCd,
            @Query("mbrId") String  mbrId,
            @Query("menuCd") String  menuCd,
            @Query("seq") int  seq,
            @Query("id") String  id,
            @Query("cntCd") String  cntCd
    );

    /**
     * Keeps cityCd but drops id; seq is always sent.
     */
    @POST(API_VER2+"/api/log/insertLogService")
    Call<BaseResponseInfo> insertLogService4(
            @Query("langSelCd") String langSelCd,
            @Query("mbrId") String  mbrId,
            @Query("menuCd") String  menuCd,
            @Query("cityCd") String  cityCd,
            @Query("seq") int  seq,
            @Query("cntCd") String  cntCd
    );

    /**
     * Smallest variant that still sends seq.
     */
    @POST(API_VER2+"/api/log/insertLogService")
    Call<BaseResponseInfo> insertLogService5(
            @Query("langSelCd") String langSelCd,
            @Query("mbrId") String  mbrId,
            @Query("menuCd") String  menuCd,
            @Query("seq") int  seq,
            @Query("cntCd") String  cntCd
    );

    /**
     * Overload of the eight-argument insertLogService without seq, so no seq key is sent.
     */
    @POST(API_VER0+"/api/log/insertLogService")
    Call<BaseResponseInfo> insertLogService(
            @Query("langSelCd") String langSelCd,
            @Query("mbrId") String  mbrId,
            @Query("menuCd") String  menuCd,
            @Query("cntCd") String  cntCd
    );

    /**
     * Like the four-argument overload but adds cityCd; it sends no seq.
     */
    @POST(API_VER0+"/api/log/insertLogService")
    Call<BaseResponseInfo> insertLogService2(
            @Query("langSelCd") String langSelCd,
            @Query("mbrId") String  mbrId,
            @Query("menuCd") String  menuCd,
            @Query("cityCd") String  cityCd,
            @Query("cntCd") String  cntCd
    );

    //===== 마이투어 통계 ======
    @POST(API_VER0+"/api/myrecord/tour/click")
    Call<String> myTourMapStats(
            @Query("mbrId") String mbrId,
            @Query("menuId") String catId,
            @Query("langCd") String langCd
    );

    /**
     * The whole content value travels as a single query parameter, so its size directly lengthens
     * the URL.
     */
    @POST(API_VER0+"/api/myrecord/content/updateOrd")
    Call<String> saveMyTourMap(
            @Query("myRecordContent") String myRecordContent
    );

    /**
     * Absolute URL, separate from the version constants; all three values are optional query keys.
     */
    @GET("http://www.app-server.example//mobile/rcmpApp/content")
    Call<String> sendPushClickToServer(
            @Query("seq") String  seq,
            @Query("refer") String  refer,
            @Query("promotion") String  promotion
    );

    /**
     * The Java parameter langSelCd is sent under the key langCode, as in the other two calls
     * below.
     */
    @POST(API_VER0+"/api/trandMap/search/recommend")
    Call<String> sendSearchRecommend(
            @Query("tabId") String  tabId,
            @Query("cityCd") String  cityCd,
            @Query("keyword") String  keyword,
            @Query("langCode") String  langSelCd,
            @Query("memberId") String  memberId
    );

    /**
     * Same keys as sendSearchRecommend without tabId.
     */
    @POST(API_VER0+"/api/trandMap/search/keyword")
    Call<String> sendSearchKeyword(
            @Query("cityCd") String  cityCd,
            @Query("keyword") String  keyword,
            @Query("langCode") String  langSelCd,
            @Query("memberId") String  memberId
    );

    /**
     * Same keys as sendSearchRecommend but with keyword moved to the end, so arguments cannot be
     * passed between the two calls in the same order.
     */
    @POST(API_VER0+"/api/trandMap/search/recomList")
    Call<String> getRecommendList(
            @Query("tabId") String  tabId,
            @Query("cityCd") String  cityCd,
            @Query("langCode") String  langSelCd,
            @Query("memberId") String  memberId,
            @Query("keyword") String  keyword
    );

    //중국어 번역
    @POST(API_VER0+"/api/papgo/click")
    Call<String> sendPapagoClick(
            @Query("menuId") String  menuId,
            @Query("type") String  type,
            @Query("memberId") String  memberId
    );


    /**
     * Same three keys as sendPapagoClick, posted to the mapping path.
     */
    @POST(API_VER0+"/api/mapping/click")
    Call<String> sendMappingClick(
            @Query("menuId") String  menuId,
            @Query("type") String  type,
            @Query("memberId") String  memberId
    );

    /**
     * Reports a category click; the reply converts into BaseResponseInfo.
     */
    @POST(API_VER0+"/api/hotPlace/category/click")
    Call<BaseResponseInfo> sendCategoryClick(
            @Query("memberId") String  memberId,
            @Query("cateId") String  cateId,
            @Query("cityCd") String  cityCd,
            @Query("ver") String  ver
    );

    /**
     * Sends only the banner id and member id.
     */
    @POST(API_VER0+"/api/hotPlace/banner/click")
    Call<BaseResponseInfo> sendBannerId(
            @Query("bannerId") String  bannerId,
            @Query("memberId") String  memberId
    );

}
