/*
 * Shows three terms texts, each with a check button, plus an agree-all button, and lets the user
 * continue to JoinActivity only once all three terms are checked. onCreate binds the views, starts
 * the presenter and requests the texts. completeTermsView later stores the texts and fills the
 * text views. The three okTerm flags hold the check state: each click handler changes them and
 * then calls notifyCheck, which redraws every button from the flags.
 */
package com.lordazo.subway.view.activity.terms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.mypage.account.join.JoinActivity;

public class TermsActivity extends Activity implements TermsContract.View {
  @BindView(R.id.btn_close)
  Button btnClose;

  @BindView(R.id.tv_content_first)
  TextView tvContentFirst;
  @BindView(R.id.tv_content_second)
  TextView tvContentSecond;
  @BindView(R.id.tv_content_third)
  TextView tvContentThird;

  @BindView(R.id.btn_terms_all)
  Button btnTermsAll;

  @BindView(R.id.btn_terms_first)
  Button btnTermFirst;

  @BindView(R.id.btn_terms_second)
  Button btnTermSecond;

  @BindView(R.id.btn_terms_third)
  Button btnTermThird;

  @BindView(R.id.btn_next)
  Button btnNext;


  /**
   * Optional values from the launching intent. They are passed on to JoinActivity only when id is
   * non-empty.
   */
  private String sns, id;

  /**
   * Check state of each term. All three start false, so nothing is checked on entry.
   */
  private boolean okTerm01;
  private boolean okTerm02;
  private boolean okTerm03;

  private String content1, content2, content3;

  private TermsPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_terms);
    // The views must be bound before the presenter starts, because its response callback writes
    // into the text views.
    ButterKnife.bind(this);
    presenter = new TermsPresenter(this);
    // Creates the repository. This must happen before callTermsViewAPI, which uses it.
    presenter.onStartPresenter();
    sns = getIntent().getStringExtra("sns");
    id = getIntent().getStringExtra("id");
    presenter.callTermsViewAPI();
  }

  @Override
  public void notifyCheck() {
    if (okTerm01) {
      btnTermFirst.setBackgroundResource(R.drawable.browsewrap_check_ov);
    } else {
      btnTermFirst.setBackgroundResource(R.drawable.browsewrap_check);
    }

    if (okTerm02) {
      btnTermSecond.setBackgroundResource(R.drawable.browsewrap_check_ov);
    } else {
      btnTermSecond.setBackgroundResource(R.drawable.browsewrap_check);
    }

    if (okTerm03) {
      btnTermThird.setBackgroundResource(R.drawable.browsewrap_check_ov);
    } else {
      btnTermThird.setBackgroundResource(R.drawable.browsewrap_check);
    }

    // The agree-all button shows as checked only when all three terms are. For example, unchecking
    // the second term after agree-all switches it back to unchecked.
    if (okTerm01 && okTerm02 && okTerm03) {
      btnTermsAll.setBackgroundResource(R.drawable.browsewrap_check_ov);
    } else {
      btnTermsAll.setBackgroundResource(R.drawable.browsewrap_check);
    }

  }

  @Override
  public void initView() {
    tvContentFirst.setText(content1);
    tvContentSecond.setText(content2);
    tvContentThird.setText(content3);
  }


  @Override
  @OnClick(R.id.btn_close)
  public void onClickClose() {
    finish();
  }

  @Override
  @OnClick(R.id.btn_terms_all)
  public void onClickAllAgree() {
    // Only ever sets all three flags to true, so tapping agree-all again does not clear them.
    okTerm01 = true;
    okTerm02 = true;
    okTerm03 = true;

    notifyCheck();
  }

  @Override
  @OnClick(R.id.btn_terms_first)
  public void onClickTermsFirst() {
    // Toggles the flag, so two taps on the first term leave it unchecked again.
    if (okTerm01) {
      okTerm01 = false;
    } else {
      okTerm01 = true;
    }
    notifyCheck();
  }

  @Override
  @OnClick(R.id.btn_terms_second)
  public void onClickTermsSecond() {
    if (okTerm02) {
      okTerm02 = false;
    } else {
      okTerm02 = true;
    }
    notifyCheck();
  }

  @Override
  @OnClick(R.id.btn_terms_third)
  public void onClickTermsThird() {
    if (okTerm03) {
      okTerm03 = false;
    } else {
      okTerm03 = true;
    }
    notifyCheck();
  }

  @Override
  @OnClick(R.id.btn_next)
  public void onClickNext() {
    if (okTerm01 && okTerm02 && okTerm03) {
      Intent intent = new Intent(TermsActivity.this, JoinActivity.class);
      // sns and id are forwarded only when id is non-empty, so a plain sign-up reaches
      // JoinActivity with no extras.
      if (id != null && id.length() > 0) {
        intent.putExtra("sns", sns);
        intent.putExtra("id", id);
      }
      startActivity(intent);
      finish();
    } else {
      Toast.makeText(TermsActivity.this, R.string.agree_terms, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void completeTermsView(String[] contents) {
    // Expects at least three entries in display order. A shorter array throws here, before
    // initView runs.
    content1 = contents[0];
    content2 = contents[1];
    content3 = contents[2];
    initView();
  }

  @Override
  public Context getActivityContext() {
    return this;
  }
}
