/*
 * Submits a consumer report about a place and turns the XML reply into a two-element array of
 * return code and message. The request carries the fixed type PD_CONSUMER_REPORT plus the current
 * language and member id. Loading is shown before sending and dismissed when a reply or transport
 * failure arrives.
 */
package com.lordazo.subway.model.repository.report;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import java.io.StringReader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportRepository extends BaseRepository {



    private Context context;

    public ReportRepository(Context context) {
        this.context = context;
    }


    public void callSendReportAPI(String pd_id, String event_type_id, String comment, String mobile, int taskId){

        showLoading(context);

        RetrofitClient.get().sendReport(
                "PD_CONSUMER_REPORT",
                pd_id,
                event_type_id,
                Utils.getLangCode(),
                StaticValue.user_memberId,
                comment,
                mobile
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);

                try{
                    SAXReader reader = new SAXReader();
                    // never load external entities
                    reader.setEntityResolver(new EntityResolver() {
                        @Override
                        public InputSource resolveEntity(String publicId, String systemId) {
                            return new InputSource(new StringReader(""));
                        }
                    });
                    // A null body makes the StringReader constructor throw, and malformed XML
                    // makes read throw; both end in the catch and onFailed.
                    Document document = reader.read(new StringReader(response.body()));

                    //확인 메시지 가져오기
                    String ret_code = document.selectSingleNode("/response/common/ret_code").getText();
                    String ret_mesg = document.selectSingleNode("/response/common/ret_mesg").getText();
                    String[] retCodeData = new String[]{ret_code, ret_mesg};

                    // onSuccess fires for any parsed reply whatever ret_code holds. The listener
                    // reads index 0 (code) and 1 (message) to tell acceptance from rejection.
                    callback.onSuccess(retCodeData, taskId);
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });

    }

}
