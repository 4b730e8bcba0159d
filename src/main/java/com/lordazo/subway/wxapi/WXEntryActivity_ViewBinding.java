/*
 * Wires the login screen's views into a WXEntryActivity. The constructor finds each view by ID in
 * a root view, stores the text fields, checkboxes and social buttons in the activity's fields, and
 * attaches debounced click listeners that call the activity's handler methods. The views that
 * received listeners are also kept in this object so that unbind can later detach those listeners
 * and clear the activity's fields. Binding needs the layout to be in place already, and unbind may
 * run only once.
 */
package com.lordazo.subway.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.ClearEditText;

public class WXEntryActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WXEntryActivity target;

  /**
   * Each click-view field holds a view that received a listener, so unbind can remove it; the
   * close, login, join and find-password views are referenced only here, not in the activity.
   */
  private View qqClickView;

  private View twitterClickView;

  private View weiboClickView;

  private View facebookClickView;

  private View wechatClickView;

  private View closeView;

  private View loginView;

  private View joinView;

  private View findPassView;

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXEntryActivity_ViewBinding(final WXEntryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the ID is absent or the view
    // has another type, so a layout mismatch fails at bind time instead of leaving a null field.
    target.llSns = Utils.findRequiredViewAsType(source, R.id.ll_sns, "field 'llSns'", LinearLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
    target.cbAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'cbAutoLogin'", CheckBox.class);
    target.cbSaveId = Utils.findRequiredViewAsType(source, R.id.cb_save_id, "field 'cbSaveId'", CheckBox.class);
    // The view is looked up once and then used both for the typed button field and for the
    // listener, so both refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.icon_qq, "field 'btnQQ' and method 'onClickQQLogin'");
    target.btnQQ = Utils.castView(view, R.id.icon_qq, "field 'btnQQ'", Button.class);
    qqClickView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onClickQQLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQQLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_twitter, "field 'btnTwiter' and method 'onClickTwitterLogin'");
    target.btnTwiter = Utils.castView(view, R.id.icon_twitter, "field 'btnTwiter'", Button.class);
    twitterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTwitterLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_weibo, "field 'btnWeibo' and method 'onClickWeiboLogin'");
    target.btnWeibo = Utils.castView(view, R.id.icon_weibo, "field 'btnWeibo'", Button.class);
    weiboClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWeiboLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_facebook, "field 'btnFacebook' and method 'onClickFacebookLogin'");
    target.btnFacebook = Utils.castView(view, R.id.icon_facebook, "field 'btnFacebook'", Button.class);
    facebookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFacebookLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_wechat, "field 'btnWechat' and method 'onClickWechatLogin'");
    target.btnWechat = Utils.castView(view, R.id.icon_wechat, "field 'btnWechat'", Button.class);
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWechatLogin();
      }
    });
    // These buttons only get a click handler bound, with no matching activity field, so only the
    // description of the method is passed for the error message.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'onClickJoin'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_pass, "method 'onClickFindPassword'");
    findPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFindPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXEntryActivity target = this.target;
    // The target is cleared before anything else, so a second call finds null here and throws
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means the activity no longer holds the old views, and any
    // later access sees null.
    target.llSns = null;
    target.etEmail = null;
    target.etPassword = null;
    target.tvAlarm = null;
    target.cbAutoLogin = null;
    target.cbSaveId = null;
    target.btnQQ = null;
    target.btnTwiter = null;
    target.btnWeibo = null;
    target.btnFacebook = null;
    target.btnWechat = null;

    // Removing each listener drops its captured reference to the activity, so a view that outlives
    // this binding does not keep the activity reachable.
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    twitterClickView.setOnClickListener(null);
    twitterClickView = null;
    weiboClickView.setOnClickListener(null);
    weiboClickView = null;
    facebookClickView.setOnClickListener(null);
    facebookClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    findPassView.setOnClickListener(null);
    findPassView = null;
  }
}
