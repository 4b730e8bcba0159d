/*
 * ButterKnife binder for MyPageActivity. The constructor finds each required view in the source
 * view and writes it into the activity's fields. For clickable views it also installs a
 * DebouncingOnClickListener that forwards to the matching activity method, and it keeps those
 * views so unbind can detach the listeners. unbind then nulls the activity's fields and clears
 * every listener.
 */
package com.lordazo.subway.view.activity.mypage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyPageActivity_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and cleared by unbind. A null value here means the bindings are already
   * gone.
   */
  private MyPageActivity target;

  /**
   * Views kept only so unbind can remove their click listeners. btn_my_setting has no field in the
   * activity, so this is its only reference.
   */
  private View btnMySettingView;
  private View llMySaveView;
  private View btnMyRegisterLogoutView;
  private View btnMyRegisterLoginView;
  private View llMyReservationView;
  private View llMyFavoritesView;
  private View blankView;
  private View llMyAlarmView;
  private View llMyFaqView;
  private View btnMyRegisterEditView;

  @UiThread
  public MyPageActivity_ViewBinding(MyPageActivity target) {
    // The default source is the window's decor view, so every id must already be inflated by
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPageActivity_ViewBinding(final MyPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.favoriteSaveParentView = Utils.findRequiredViewAsType(source, R.id.ll_favorite_save,
        "field 'favoriteSaveParentView'", LinearLayout.class);
    // Lookup and cast are split here because the same view is needed both as a field and as a
    // click target. The description names both.
    view = Utils.findRequiredView(source, R.id.ll_my_save, "field 'mySaveParantView' and method 'onClickSave'");
    target.mySaveParantView = Utils.castView(view, R.id.ll_my_save, "field 'mySaveParantView'", LinearLayout.class);
    llMySaveView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not run onClickSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSave();
      }
    });
    target.stateLoginParentView = Utils.findRequiredViewAsType(source, R.id.ll_state_login,
        "field 'stateLoginParentView'", LinearLayout.class);
    target.stateLogoutParentView = Utils.findRequiredViewAsType(source, R.id.ll_state_logout,
        "field 'stateLogoutParentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_alarm, "field 'myAlarmParentView' and method 'onClickAlarmSet'");
    target.myAlarmParentView = Utils.castView(view, R.id.ll_my_alarm, "field 'myAlarmParentView'", LinearLayout.class);
    llMyAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAlarmSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_faq, "field 'myFagParentView' and method 'onClickFeedback'");
    target.myFagParentView = Utils.castView(view, R.id.ll_my_faq, "field 'myFagParentView'", LinearLayout.class);
    llMyFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_favorites, "field 'll_my_favorites' and method 'onClickFavorites'");
    target.ll_my_favorites = Utils.castView(view, R.id.ll_my_favorites, "field 'll_my_favorites'", LinearLayout.class);
    llMyFavoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFavorites();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_reservation, "field 'll_my_reservation' and method 'onClickReservationList'");
    target.ll_my_reservation = Utils.castView(view, R.id.ll_my_reservation, "field 'll_my_reservation'", LinearLayout.class);
    llMyReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickReservationList();
      }
    });
    // blank_view is stored as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.blank_view, "field 'blankView' and method 'onClickBlankView'");
    target.blankView = view;
    blankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBlankView();
      }
    });
    // Views with no click binding are only looked up and cast.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.svFavorite = Utils.findRequiredViewAsType(source, R.id.sv_favorite, "field 'svFavorite'", ScrollView.class);
    target.ivMyProfile = Utils.findRequiredViewAsType(source, R.id.ibtn_my_profile, "field 'ivMyProfile'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_register_login, "field 'btnMyRegisterLogin' and method 'onClickLogin'");
    target.btnMyRegisterLogin = Utils.castView(view, R.id.btn_my_register_login, "field 'btnMyRegisterLogin'", Button.class);
    btnMyRegisterLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_register_logout, "field 'btnMyRegisterLogout' and method 'onClickLogout'");
    target.btnMyRegisterLogout = Utils.castView(view, R.id.btn_my_register_logout, "field 'btnMyRegisterLogout'", Button.class);
    btnMyRegisterLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_register_edit, "field 'btnMyRegisterEdit' and method 'onClickEdit'");
    target.btnMyRegisterEdit = Utils.castView(view, R.id.btn_my_register_edit, "field 'btnMyRegisterEdit'", TextView.class);
    btnMyRegisterEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEdit();
      }
    });
    target.tvMyId = Utils.findRequiredViewAsType(source, R.id.tv_my_id, "field 'tvMyId'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvMyAlarm = Utils.findRequiredViewAsType(source, R.id.tv_my_alarm, "field 'tvMyAlarm'", TextView.class);
    // Only the click handler is bound for the settings button. No activity field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.btn_my_setting, "method 'onClickSetting'");
    btnMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later unbind call fails at the check above.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.favoriteSaveParentView = null;
    target.mySaveParantView = null;
    target.stateLoginParentView = null;
    target.stateLogoutParentView = null;
    target.myAlarmParentView = null;
    target.myFagParentView = null;
    target.ll_my_favorites = null;
    target.ll_my_reservation = null;
    target.blankView = null;
    target.webView = null;
    target.svFavorite = null;
    target.ivMyProfile = null;
    target.btnMyRegisterLogin = null;
    target.btnMyRegisterLogout = null;
    target.btnMyRegisterEdit = null;
    target.tvMyId = null;
    target.tvVersion = null;
    target.tvMyAlarm = null;

    // Each listener captures the target activity, so it is detached before the stored view
    // reference is dropped.
    llMySaveView.setOnClickListener(null);
    llMySaveView = null;
    llMyAlarmView.setOnClickListener(null);
    llMyAlarmView = null;
    llMyFaqView.setOnClickListener(null);
    llMyFaqView = null;
    llMyFavoritesView.setOnClickListener(null);
    llMyFavoritesView = null;
    llMyReservationView.setOnClickListener(null);
    llMyReservationView = null;
    blankView.setOnClickListener(null);
    blankView = null;
    btnMyRegisterLoginView.setOnClickListener(null);
    btnMyRegisterLoginView = null;
    btnMyRegisterLogoutView.setOnClickListener(null);
    btnMyRegisterLogoutView = null;
    btnMyRegisterEditView.setOnClickListener(null);
    btnMyRegisterEditView = null;
    btnMySettingView.setOnClickListener(null);
    btnMySettingView = null;
  }
}
