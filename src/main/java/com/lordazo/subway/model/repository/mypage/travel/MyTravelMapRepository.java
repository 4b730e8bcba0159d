/*
 * Handles the server calls behind the travel-map screen: it sends a one-off chat message over a
 * websocket, uploads a resized image as multipart form data, and fetches the member's story and
 * list of visited coordinates. Each Retrofit call is enqueued asynchronously and reports back
 * through the inherited callback's onSuccess or onFailed, tagged with an integer so the receiver
 * can tell which request answered. The member id and language code are read from static app-wide
 * state rather than passed in. Only callMyStoryListAPI shows the loading dialog, while both the
 * story and map responses dismiss it.
 */
package com.lordazo.subway.model.repository.mypage.travel;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.Gson;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.mystory.MyStoryDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.FileUtil;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTravelMapRepository extends BaseRepository {

    /**
     * Used to reach FileUtil for resizing and to show or dismiss the loading dialog.
     */
    private Context context;
    private Dialog dialog;

    public MyTravelMapRepository(Context context) {
        this.context = context;
    }

    /**
     * Builds the JSON payload, opens a fresh websocket, waits for the connection, sends once and
     * closes, so nothing persists between calls. A failed JSON put is only logged, and the message
     * is still sent with whatever fields were already set.
     */
    public void sendMsgToIngTalk(String msg) {
        JSONObject tmpJSON = new JSONObject();
        try {
            tmpJSON.put("actType", "10");
            tmpJSON.put("msgType", "02");
            tmpJSON.put("memberId", StaticValue.user_memberId);
            tmpJSON.put("fromIdx", 0);
            tmpJSON.put("msg", msg);
            tmpJSON.put("langCd", Utils.getLangCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            URI _uri;
            try {
                // If the resulting address is not a valid URI the method returns silently and
                // nothing is sent.
                _uri = new URI(RetrofitClient.webSocketUrl("ws://chat.example:28080/wsv3"));
            } catch (URISyntaxException e) {
                return;
            }
            // The handlers are empty, so connection events and any reply from the server are
            // ignored; the send is fire-and-forget.
            WebSocketClient _client = new WebSocketClient(_uri) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {

                }

                @Override
                public void onMessage(String s) {

                }

                @Override
                public void onClose(int i, String s, boolean b) {

                }

                @Override
                public void onError(Exception e) {

                }
            };
            try {
                // connectBlocking holds the calling thread until the handshake finishes or fails.
                // A failed connection makes send throw, which the catch below logs, and the
                // finally block closes the socket on both paths.
                _client.connectBlocking();
                _client.send(tmpJSON.toString());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                _client.close();
            }
        } catch (WebsocketNotConnectedException e2) {
            e2.printStackTrace();
        } catch (IllegalStateException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Asks for travel statistics of memberId on behalf of the signed-in member; both the response
     * and any failure are discarded.
     */
    private void callMyTravelStatsAPI(String memberId){
        RetrofitClient.get().myTourMapStats(StaticValue.user_memberId, memberId, Utils.getLangCode()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void callUploadMyTravelImageAPI(String filePath){
        HashMap<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody memberId = RequestBody.create(MediaType.parse("text/plan"), StaticValue.user_memberId);
        bodyMap.put("memberId", memberId);
        // The upload sends the file returned by FileUtil.resizedFile, not the file at filePath
        // itself.
        File originalFile = FileUtil.get(context).resizedFile(filePath, true);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), originalFile);
        // The map key is used as the multipart part name, so it closes the name value and appends
        // a filename attribute. For example, a file a.jpg gives the key imgFile"; filename="a.jpg,
        // which yields name="imgFile"; filename="a.jpg". Quotes are stripped from the file name so
        // they cannot break that header.
        String fileName = "imgFile\"; filename=\"" + originalFile.getName().replace("\"", "");
        bodyMap.put(fileName, requestBody);
        RetrofitClient.get().uploadMyTravelMapImage(bodyMap).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Expects body.image.fileName. A null body or a missing object throws
                    // NullPointerException, which is caught and reported as onFailed. The tag 1326
                    // is fixed here rather than supplied by the caller.
                    JSONObject obj = new JSONObject(response.body());
                    JSONObject jsonBody = obj.optJSONObject("body");
                    JSONObject image = jsonBody.optJSONObject("image");
                    callback.onSuccess(image.optString("fileName"), 1326);
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    callback.onFailed(1326);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(1326);
            }
        });
    }

    /**
     * Same multipart upload as callUploadMyTravelImageAPI, but it goes to a different endpoint,
     * returns image.seq instead of fileName, and uses the fixed tag 1327.
     */
    private void callUploadMyTravelImageIngTalkAPI(String filePath){
        HashMap<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody memberId = RequestBody.create(MediaType.parse("text/plan"), StaticValue.user_memberId);
        bodyMap.put("memberId", memberId);
        File originalFile = FileUtil.get(context).resizedFile(filePath, true);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), originalFile);
        String fileName = "imgFile\"; filename=\"" + originalFile.getName().replace("\"", "");
        bodyMap.put(fileName, requestBody);
        RetrofitClient.get().callUploadMyTravelImageIngTalkAPI(bodyMap).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject obj = new JSONObject(response.body());
                    JSONObject jsonBody = obj.optJSONObject("body");
                    JSONObject image = jsonBody.optJSONObject("image");
                    callback.onSuccess(image.optString("seq"), 1327);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailed(1327);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(1327);
            }
        });
    }

    /**
     * isOnce decides only whether the loading dialog is shown; both response paths dismiss it
     * anyway. The body object is mapped to MyStoryDTO with Gson, and a missing or malformed body
     * ends in onFailed.
     */
    public void callMyStoryListAPI(boolean isOnce, int apiTy){
        if(isOnce)
            showLoading(context);
        RetrofitClient.get().getMyRecordT(StaticValue.user_memberId, Utils.getLangCode()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                try {
                    JSONObject body = new JSONObject(response.body()).optJSONObject("body");
                    MyStoryDTO story = new Gson().fromJson(body.toString(), MyStoryDTO.class);
                    callback.onSuccess(story, apiTy);
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    callback.onFailed(apiTy);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(apiTy);
            }
        });
    }



    public void callGetMyTravelMapAPI(int apiTy){
        RetrofitClient.get().getMyTravelMap(StaticValue.user_memberId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                // Stays null when the list is empty, so onSuccess can receive null on a successful
                // call.
                double[][] dest = null;
                try {
                    JSONObject body = new JSONObject(response.body()).optJSONObject("body");
                    // Each entry becomes one row of [latitude, longitude] taken from latit and
                    // lngit. The values go through toString and parseDouble, so numeric and string
                    // JSON values are both accepted. For example, {"latit":"37.5","lngit":"127.0"}
                    // becomes {37.5, 127.0}.
                    JSONArray list = body.optJSONArray("list");
                    if(list.length() > 0){
                        dest = new double[list.length()][2];
                        for (int i = 0; i<list.length(); i++) {
                            dest[i][0] = Double.parseDouble(((JSONObject) list.get(i)).get("latit").toString());
                            dest[i][1] = Double.parseDouble(((JSONObject) list.get(i)).get("lngit").toString());
                        }
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                    callback.onFailed(apiTy);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // fallback sample route when the response cannot be parsed
                    dest = new double[][]{
                            {37.497223,127.028806},
                            {37.497392,127.030051},
                            {37.496165,127.031853},
                            {37.495143,127.031810},
                            {37.494359,127.030093},
                            {37.495346,127.028505}};
                }
                // Reached by both the parsed path and the fallback path.
                callback.onSuccess(dest, apiTy);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(apiTy);
            }
        });
    }

}
