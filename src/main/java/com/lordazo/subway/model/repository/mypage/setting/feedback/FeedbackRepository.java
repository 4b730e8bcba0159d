/*
 * Handles three feedback exchanges with the server: loading the category list from a JSON reply,
 * posting a feedback message with optional images as a multipart request, and loading a list of
 * earlier feedback entries from an XML reply. Each method shows the loading indicator, dismisses
 * it first in every callback, and reports through the inherited callback with the caller's task
 * code. Parsing happens inside the callback, and a parse error or unexpected reply shape is turned
 * into onFailed rather than thrown.
 */
package com.lordazo.subway.model.repository.mypage.setting.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.CategoryDTO;
import com.lordazo.subway.model.dto.setting.FaqDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.FileUtil;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.json.JSONObject;
import org.xml.sax.SAXException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackRepository extends BaseRepository {
    private Context context;

    public FeedbackRepository(Context context) {
        this.context = context;
    }

    public void callGetCategoryAPI(int task){
        showLoading(context);
        RetrofitClient.get()
                .getCategoryDetail(Utils.getLangCode())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        dismissLoading(context);
                        try {
                            // An empty body, or a category list that is null or empty, reports
                            // onFailed, as does an exception.
                            if(!TextUtils.isEmpty(response.body())){
                                JSONObject jsonObject = new JSONObject(response.body());
                                // optJSONObject returns null when "body" is missing; the toString
                                // call below then throws, and the catch turns that into onFailed.
                                JSONObject bodyObject = jsonObject.optJSONObject("body");

                                Gson gson = new Gson();
                                CategoryDTO dto = gson.fromJson(bodyObject.toString(), CategoryDTO.class);
                                // Success needs at least one category; a reply whose list is empty
                                // counts as failure, unlike the feedback list below, where zero
                                // entries still succeed.
                                if(dto != null && dto.getList() != null && !dto.getList().isEmpty()){
                                    callback.onSuccess(dto,task);
                                } else {
                                    callback.onFailed(task);
                                }
                            } else {
                                callback.onFailed(task);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            callback.onFailed(task);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        dismissLoading(context);
                        callback.onFailed(task);
                    }
                });
    }

    /**
     * time, contact and content go into the request as given, alongside an empty string, the
     * member id and the app version.
     */
    public void callSendVocAPI(String time, String  contact, String content,
                               ArrayList<String> arrPath,int task){
        showLoading(context);
        Map<String,RequestBody> map = new HashMap<>();
        // With no image paths a single empty part named "empty" is added, so the part map sent is
        // never empty.
        if(arrPath.size() == 0){
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plan"),"");
            map.put("empty",requestBody);
        }else{
            for(int i = 0; i < arrPath.size(); i++){
                // FileUtil.get(context) runs before each resizedFile call, and each path is sent
                // as the file that call returns.
                FileUtil.get(context);
                File file = FileUtil.resizedFile(arrPath.get(i),true);
                // Quotes are stripped from the file name because one left in would end the quoted
                // name early; for a file named a"b.jpg the key becomes images"; filename="ab.jpg.
                // Two files with the same name give the same key, and the later one replaces the
                // earlier in the map.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                // the part name also carries the file name into the multipart header
                map.put("images\"; filename=\"" + file.getName().replace("\"", ""),requestBody);
            }
        }

        RetrofitClient.get()
                .sendVOC("SEND_VOC", "Y",time,"",contact, StaticValue.user_memberId, Utils.getVersion(), content, map)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        dismissLoading(context);
                        // A null body reports onFailed.
                        if(response.body() != null){
                            try{
                                JSONObject result = new JSONObject(response.body());
                                // Success is judged by header.statusCode inside the JSON body, not
                                // by the HTTP status; a body without a header object throws and
                                // reports onFailed.
                                if(result.getJSONObject("header").getInt("statusCode") == 200) {
                                    callback.onSuccess(null,task);
                                } else {
                                    callback.onFailed(task);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                callback.onFailed(task);
                            }
                        } else {
                            callback.onFailed(task);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        dismissLoading(context);
                        t.printStackTrace();
                        callback.onFailed(task);
                    }
                });
    }

    /**
     * Requests entries with fixed arguments and parses the XML reply into FaqDTO objects, one per
     * voc_info node, keeping images in reply order.
     */
    public void callFeedListAPI(int task){
        showLoading(context);
        RetrofitClient.get()
                .getFAQ("VOC_LIST",StaticValue.user_memberId, "0","20")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        dismissLoading(context);
                        // A null body reports onFailed.
                        if(response.body() != null){
                            ArrayList<FaqDTO> feedList = new ArrayList<>();
                            try {
                                SAXReader reader = new SAXReader();
                                try {
                                    // Turning off external general and parameter entities keeps
                                    // the reader from fetching entity content from outside the
                                    // reply text.
                                    reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                                    reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                                } catch (SAXException ignored) {
                                    // parser does not support these features
                                }
                                // Malformed XML throws DocumentException, which the outer catch
                                // reports as onFailed.
                                Document document = reader.read(new StringReader(response.body()));
                                // Only ret_code "0000" counts as success; any other code reports
                                // onFailed, and a missing ret_code node throws a
                                // NullPointerException that the catch also turns into onFailed.
                                if(document.selectSingleNode("/response/common/ret_code").getText().equals("0000")){
                                    List<Node> list = document.selectNodes("/response/data/voc_info");
                                    // Zero voc_info nodes still reach onSuccess with an empty
                                    // list; one entry lacking subject, text, is_answered, answer
                                    // or regdate throws, and the whole list is dropped in favour
                                    // of onFailed, with no partial result.
                                    for(Node node : list){
                                        List<Node> imgList = node.selectNodes("images/image");
                                        ArrayList<String> url = new ArrayList<>();
                                        for(Node images : imgList){
                                            // Each thumbnail path from the reply is appended to a
                                            // fixed host prefix; an image element without
                                            // thmbnl_img_file_url likewise fails the whole list.
                                            url.add("http://www.metro-guide.example" + images.selectSingleNode("thmbnl_img_file_url").getText());
                                        }
                                        FaqDTO faqDTO = new FaqDTO(node.selectSingleNode("subject").getText(),
                                                node.selectSingleNode("text").getText(),
                                                node.selectSingleNode("is_answered").getText(),
                                                node.selectSingleNode("answer").getText(),
                                                node.selectSingleNode("regdate").getText(),
                                                url);
                                        feedList.add(faqDTO);
                                    }
                                    callback.onSuccess(feedList,task);
                                }else{
                                    callback.onFailed(task);
                                }
                            } catch (DocumentException | NullPointerException e) {
                                e.printStackTrace();
                                callback.onFailed(task);
                            }
                        } else {
                            callback.onFailed(task);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        dismissLoading(context);
                        callback.onFailed(task);
                    }
                });
    }
}
