/*
 * Lets the user report an error about a place. The screen shows the place name from the intent, a
 * choice of error type and fields for details and an email. Send checks that the details are not
 * empty, then passes the id, type, details and email to the presenter. The presenter calls back
 * completeSendReport with the server's reply, which decides between a notice that closes the
 * screen and one that only shows the server's message.
 */
package com.lordazo.subway.view.activity.report;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.view.dialog.DialogFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ReportActivity extends Activity implements ReportContract.View {

    private ReportPresenter presenter;

    @BindView(R.id.btn_prev) Button btnPrev;
    @BindView(R.id.btn_send) Button btnSend;
    @BindView(R.id.et_report_content) EditText etReportContent;
    @BindView(R.id.et_email) EditText etEmail;
    @BindView(R.id.tv_shopname) TextView tvShopName;
    @BindView(R.id.rg_report) RadioGroup rgReport;

    /**
     * Place id read from the "id" extra in initView and sent with the report unchanged.
     */
    private String id;
    /**
     * Set by the radio group listener. It starts as the first type because initView checks the
     * first button.
     */
    private String errType;
    /**
     * Held in a field so the success notice's click listener can dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        presenter = new ReportPresenter(this);
        presenter.onStartPresenter();
        initView();
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        String shopName = getIntent().getStringExtra("shopname");

        try {
            // The shop name arrives URL-encoded and is decoded as UTF-8 before display, so "A%20B"
            // shows as "A B".
            tvShopName.setText(URLDecoder.decode(shopName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The listener maps the first to fourth button to an error type string, by place: the
        // buttons have no ids of their own, so the group gives them new ones each time. It is set
        // before the first button is checked, so the default type is set too.
        rgReport.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int place = group.indexOfChild(group.findViewById(checkedId)) + 1;
                if (place == 1) {
                    errType = "내용오류";
                } else if (place == 2) {
                    errType = "주소정보오류";
                } else if (place == 3) {
                    errType = "폐점";
                } else if (place == 4) {
                    errType = "기타오류사항";
                }
            }
        });
        // Checking the first child fires the listener above, so errType holds the first type even
        // if the user never touches the group.
        rgReport.check(rgReport.getChildAt(0).getId());
    }

    @OnClick(R.id.btn_prev) @Override
    public void onClickClose() {
        finish();
    }

    @OnClick(R.id.btn_send) @Override
    public void onClickSend() {
        // Only an empty details field is refused; the email field is not checked.
        if (etReportContent.getText().toString().length() < 1) {
            Toast.makeText(this, R.string.longer_content, Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.callSendReportAPI(id, errType, etReportContent.getText().toString(), etEmail.getText().toString());
    }

    @Override
    public void completeSendReport(String[] data) {
        // Index 0 of the reply is compared with "0000". Any other code shows the message at index
        // 1 and leaves the screen open.
        if (data[0].equals("0000")) {
            dialog = new DialogFactory(this).getNoticeDialog(R.string.notice, R.string.report_success_msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            dialog = new DialogFactory(this).getNoticeDialog(R.string.notice, data[1]);
            dialog.show();
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
