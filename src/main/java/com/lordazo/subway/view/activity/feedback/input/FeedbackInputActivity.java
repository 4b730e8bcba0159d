/*
 * Lets the user write a feedback entry made of a title, a body, one category picked from a list
 * the presenter loads, and photos chosen in the gallery screen, which is given a limit of 9.
 * onClickSend checks that the title, body and category are filled before handing them to
 * FeedbackInputPresenter, which reports back through completeSendVoc or failedSendVoc. A
 * global-layout listener infers keyboard visibility from the content height. Each time that state
 * changes, it swaps the arrow icon and hides or shows the photo strip. Closing a form that has
 * input asks for confirmation first.
 */
package com.lordazo.subway.view.activity.feedback.input;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.CategoryDTO;
import com.lordazo.subway.model.dto.poi.PoiSubCategoryDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.view.activity.feedback.FeedbackActivity;
import com.lordazo.subway.view.activity.photo.gallary.PhotoGallaryActivity;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.wxapi.WXEntryActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 사용문의 등록 화면
 *
 */
public class FeedbackInputActivity extends Activity implements FeedbackInputContract.View {

  @BindView(R.id.ll_container) LinearLayout llContainer;

  @BindView(R.id.et_title) EditText etTitle;

  @BindView(R.id.et_content) EditText etContent;

  @BindView(R.id.ll_faq_photo_parent) HorizontalScrollView hsPhotoScrollParent; //gone & visible 로 스크 상하 변경

  @BindView(R.id.ll_faq_photo_container) LinearLayout llPhotoContainer; // PhotoList Add화면에 반영

  @BindView(R.id.tv_category) TextView tvCategory; //카테고리 선택 텍스트 view

  @BindView(R.id.bottom_updown) ImageView keyUpDownImage; //상하 전환 이미지

  @BindView(R.id.sv_category) ScrollView categoryScrollView;

  private FeedbackInputPresenter presenter;
  private Dialog dialog;
  /**
   * Holds the paths returned by the gallery. onDrawBottomPhotoList rebuilds the photo strip from
   * this list, and the list is sent as is with the entry.
   */
  private ArrayList<String> filePathList;
  /**
   * Last keyboard state seen by the layout listener, so the UI changes only when that state flips,
   * not on every layout pass.
   */
  private boolean isShowKeyboard = false;
  /**
   * cateId stays null until a category row is tapped. category holds tvCategory's starting
   * placeholder text, and a match with it means nothing has been picked.
   */
  private String cateId, category;
  /**
   * Created once and then reused, so setCheckKeyboardGlobalLayout does not build a new listener on
   * each call.
   */
  private ViewTreeObserver.OnGlobalLayoutListener mGlobalListener = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback_input);
    ButterKnife.bind(this);
    presenter = new FeedbackInputPresenter(this);
    presenter.onStartPresenter();
    initView();
    presenter.callGetCategoryAPI();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void initView() {
    //갤러리에서 선택하였을때 uri를 담는다.
    filePathList = new ArrayList<>();
    // The drawable id is kept as the tag because an ImageView does not expose its resource id.
    // onClickKeyboardUpDown reads it back to learn the current state, and talk_arrow2 stands for
    // keyboard down.
    keyUpDownImage.setImageResource(R.drawable.talk_arrow2);
    keyUpDownImage.setTag(R.drawable.talk_arrow2);
    etTitle.setCursorVisible(true);
    etTitle.requestFocus();
    categoryScrollView.setVisibility(View.GONE);
    // Must run before any category is picked, since this text becomes the "nothing selected" value
    // used by the send and close checks.
    category = tvCategory.getText().toString();
    setCheckKeyboardGlobalLayout();
  }

  @Override
  public void initCategoryView(CategoryDTO dto) {
    // Clears earlier rows so that a repeated category load does not duplicate them.
    llContainer.removeAllViews();
    for (PoiSubCategoryDTO subDTO : dto.getList()) {
      RelativeLayout rt = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_custom_textview, null);
      TextView tv = (TextView) rt.findViewById(R.id.tv_custom);
      tv.setText(subDTO.getName());
      // The sub-category id rides on the tag and becomes cateId when the row is tapped.
      tv.setTag(subDTO.getSubId());
      // Highlights the row whose name equals the current selection, using an opaque ARGB colour
      // literal.
      if (tvCategory.getText().toString().equals(subDTO.getName())) {
        tv.setTextColor(0xFF5984FF);
      }
      tv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          tvCategory.setText(((TextView)v).getText());
          // String.valueOf turns the tag object into the id string that is sent with the entry.
          cateId = String.valueOf(((TextView)v).getTag());
          Log.d("####", ((TextView)v).getText() + " : " + cateId);
          AnimationHelper.get(FeedbackInputActivity.this).upDown(false, categoryScrollView);
        }
      });
      llContainer.addView(rt);
    }
    AnimationHelper.get(this).upDown(false, categoryScrollView);
  }

  @Override
  @OnClick(R.id.btn_go_photo)
  public void onClickGoPhoto() {
    if (StaticValue.isLogin) {
      Intent intent = new Intent(this, PhotoGallaryActivity.class);
      intent.putExtra("mode", 3);
      // The number of photo views equals filePathList's size after each redraw, so the gallery can
      // count against the limit of 9 passed next.
      intent.putExtra("photosize",llPhotoContainer.getChildCount());
      intent.putExtra("limit", 9);
      // onActivityResult matches request 790 to merge the returned paths.
      startActivityForResult(intent, 790);
    } else {
      // Without a login, WXEntryActivity is opened instead, with 1003 passed both as an extra and
      // as the request code.
      Intent intent = new Intent(this, WXEntryActivity.class);
      intent.putExtra("ingtalk", true);
      intent.putExtra("requestCode",1003);
      startActivityForResult(intent,1003);
    }
  }

  @Override
  @OnClick(R.id.btn_close)
  public void onClickClose() {
    // The form counts as untouched when both text fields are empty and the category text still
    // equals the placeholder; only then does it close without asking.
    if (TextUtils.isEmpty(etTitle.getText().toString()) && TextUtils.isEmpty(etContent.getText().toString()) && tvCategory.getText().toString().equals(category)){
      finish();
    } else {
      // Otherwise a notice dialog asks first. "Stay" only dismisses it; "leave" dismisses it and
      // finishes.
      dialog = new DialogFactory(this).getNoticeDialog(
                            R.string.notice
                           ,R.string.faq_out_info
                           ,R.string.stay
                           ,R.string.leave
          ,new View.OnClickListener(){
             @Override
             public void onClick(View v) {
               dialog.dismiss();
             }
           }, new View.OnClickListener(){
                       @Override
                       public void onClick(View v) {
                         dialog.dismiss();
                         finish();
                       }
                     }
      );
      dialog.show();
    }
  }

  @OnClick(R.id.bottom_updown)
  @Override
  public void onClickKeyboardUpDown( ) {
    // Unboxes the Integer tag set in initView. Because talk_arrow2 means the keyboard is down,
    // this tap raises it.
    if ((int) keyUpDownImage.getTag() == R.drawable.talk_arrow2) {// 키보드를 올린다
      keyUpDownImage.setImageResource(R.drawable.talk_arrow1);
      keyUpDownImage.setTag(R.drawable.talk_arrow1);
      // Opens the keyboard on the title if the title has focus, otherwise on the content field.
      Utils.showSoftKeyboard(this,etTitle.isFocused()?etTitle:etContent);
    } else { // 키보드를 내린다
      keyUpDownImage.setImageResource(R.drawable.talk_arrow2);
      keyUpDownImage.setTag(R.drawable.talk_arrow2);
      Utils.hideSoftKeyboard(this);
    }
  }

  @OnClick(R.id.btn_send)
  @Override
  public void onClickSend( ) {
    // The checks run title, then content, then category; the first failure shows its toast and
    // stops. In this class the category text changes only in the row tap handler, which sets
    // cateId at the same time.
    if(etTitle.getText().toString().length() < 1) {
      Toast.makeText(this, R.string.longer_title, Toast.LENGTH_SHORT).show();
      return;
    }
    if(etContent.getText().toString().length() < 1) {
      Toast.makeText(this, R.string.longer_content, Toast.LENGTH_SHORT).show();
      return;
    }
    if(tvCategory.getText().toString().equals(category)) {
      Toast.makeText(this, R.string.select_category, Toast.LENGTH_SHORT).show();
      return;
    }
    presenter.callSendVocAPI(etTitle.getText().toString(),
                             etContent.getText().toString(),
                             cateId,
                             filePathList
                            );
  }

  @OnClick(R.id.btn_category)
  @Override
  public void onClickFilter() {
    // The keyboard is hidden first. The layout listener forces the category panel to GONE only
    // when the keyboard appears and leaves it alone when the keyboard goes away, so the panel
    // shown here stays up.
    Utils.hideSoftKeyboard(this);
    AnimationHelper.get(this).upDown(true, categoryScrollView);
    categoryScrollView.setVisibility(View.VISIBLE);
  }

  @Override
  public void setCheckKeyboardGlobalLayout() {
    // When the keyboard takes screen space, the content view's height shrinks while the root
    // view's height does not.
    final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
    // The threshold is in raw pixels, not density-independent units.
    final int MIN_KEYBOARD_HEIGHT_PX = 250;
    if (mGlobalListener == null) {
      mGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // 우리 레이아웃의 높이를 전체 장치 화면의 높이와 비교합니다.
          // 일반적으로 응용 프로그램 창은 소프트웨어 키보드 아래에 위치합니다.
          int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
          // Example: a 1920 px root with 1100 px of content gives a difference of 820, above 250,
          // so the keyboard counts as shown. With 1800 px of content the difference is 120, so it
          // counts as hidden.
          if (heightDiff > MIN_KEYBOARD_HEIGHT_PX) {// 추정 된 KeyboardHeight> MIN_KEYBOARD_HEIGHT_PX
            // 키보드가 표시됩니다.
            if (!isShowKeyboard) {//visible시에만 아래 동작
              // Only on the change to shown: the category panel and photo strip are hidden and the
              // arrow switches to the raised state.
              categoryScrollView.setVisibility(View.GONE);
              hsPhotoScrollParent.setVisibility(View.GONE);
              keyUpDownImage.setImageResource(R.drawable.talk_arrow1);
              keyUpDownImage.setTag(R.drawable.talk_arrow1);
            }
            isShowKeyboard = true;
          } else {
            // 키보드가 사라졌습니다., 숨겨진 소프트웨어 키보드의 추정 크기 이하의 크기가 있습니다.
            if (isShowKeyboard) {//gone시에만 아래 동작 ( 카테고리 View는 visible 이기때문에)
              // The category panel is left as it is here; only the photo strip comes back and the
              // arrow resets.
              hsPhotoScrollParent.setVisibility(View.VISIBLE);
              keyUpDownImage.setImageResource(R.drawable.talk_arrow2);
              keyUpDownImage.setTag(R.drawable.talk_arrow2);
              isShowKeyboard = false;
            }
          }
        }
      };
    }
    // The listener then runs on every layout pass of the content view's tree.
    activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalListener);
  }

  @Override
  public void completeSendVoc() {
    dialog = new DialogFactory(this).getNoticeDialog(
            R.string.faq_success
           ,new View.OnClickListener(){
              @Override
              public void onClick(View v) {
                // This result code makes FeedbackActivity fetch its list again.
                setResult(FeedbackActivity.REQUEST_CODE);
                finish();
              }
            });
    // Skips showing the dialog when the activity is already finishing, so no dialog is attached to
    // a window that is going away.
    if(!isFinishing()) {
      dialog.show();
    }
  }

  @Override
  public void failedSendVoc() {
    dialog = new DialogFactory(this).getNoticeDialog(
            R.string.faq_fail
           ,new View.OnClickListener(){
             @Override
             public void onClick(View v) {
               // Finishes without setting a result, so the list screen does not reload.
               finish();
             }
           });
    if(!isFinishing()) {
      dialog.show();
    }
  }

  @Override
  public void onBackPressed() {
    // Uses the same untouched-form test as onClickClose; only an untouched form gets the default
    // back behaviour.
    if (TextUtils.isEmpty(etTitle.getText().toString()) && TextUtils.isEmpty(etContent.getText().toString()) && tvCategory.getText().toString().equals(category)){
      super.onBackPressed();
    } else {
      dialog = new DialogFactory(this).getNoticeDialog(
            R.string.notice
           ,R.string.faq_out_info
           ,R.string.stay
           ,R.string.leave
          ,new View.OnClickListener(){
             @Override
             public void onClick(View v) {
               dialog.dismiss();
             }
          }, new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                          dialog.dismiss();
                          finish();
                        }
                   }
     );
      dialog.show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode,int resultCode,Intent data) {
    if (requestCode == 790) {
      //photo gallery activity 에서 선택한 사진을 목록에 반영한다.
      try {
        // The first pick replaces the empty list with the returned one, and later picks append to
        // it. A cancelled pick returns no data, so the call throws, the exception is caught, and
        // the list stays as it was.
        if (filePathList.size() == 0) {
          //처음 사진을 선택한 경우
          filePathList = data.getStringArrayListExtra("uris");
        } else {
          //이미 선택한 사진에 추가하는 경우
          filePathList.addAll(data.getStringArrayListExtra("uris"));
        }
        onDrawBottomPhotoList();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Passed on to super for every request code, including 790.
    super.onActivityResult(requestCode,resultCode,data);
  }

  /**
   * 선택한 사진을 스크롤뷰의 각각의 뷰로 표시한다.
   * ScrollView에 Add시킨다
   */
  @Override
  public void onDrawBottomPhotoList( ) {
    // Rebuilds the whole strip from filePathList on every call, decoding each file again.
    llPhotoContainer.removeAllViews();
    // Guards against a null list, which a first pick whose result lacks the "uris" extra would
    // leave behind.
    if (null!=filePathList) {
      for (int i = 0; i < filePathList.size(); i++) {
        View photoView = LayoutInflater.from(this).inflate(R.layout.view_photo_list_child, null); //child의 layout : photo 와 delete버튼
        ((ImageView) photoView.findViewById(R.id.iv_photo)).setImageBitmap(BitmapFactory.decodeFile(new File(filePathList.get(i)).getAbsolutePath())); //image를 photo이미지에 세팅한다.
        Button deletephoto = (Button) photoView.findViewById(R.id.btn_delete); //photo delete button
        // The path is the key for deletion. remove(Object) drops the first equal entry and the
        // strip is redrawn, so the count passed to the gallery stays in step.
        deletephoto.setTag(filePathList.get(i));
        deletephoto.setOnClickListener(new View.OnClickListener() {  // photo delete button click listener, 삭제할 경로는 tag로 찾는다.
          @Override
          public void onClick(View v) {  // 목록을 수정하고 다시 그린다.
            filePathList.remove(v.getTag());
            onDrawBottomPhotoList();
          }
        });
        llPhotoContainer.addView(photoView); //photo scrollview에 photo view를 add 한다.
      }
    }
  }

  @Override
  public Context getActivityContext() {
    return this;
  }
}
