/*
 * Wires SettingActivity to its layout. It fills the seven annotated fields from views found by id
 * and routes taps on seven buttons and state changes on two switches to the activity's handlers.
 * unbind clears the fields and detaches every listener, and it throws if called a second time.
 */
package com.lordazo.subway.view.activity.mypage.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these holds the view its listener was set on, so unbind can remove that listener. Four
   * of them (close, terms, airport pickup and personal) belong to buttons that have no field in
   * the activity.
   */
  private View selectLanguageView;

  private View shareView;

  private View helpView;

  private View ingTalkSwitchView;

  private View pushSwitchView;

  private View closeView;

  private View termsView;

  private View airportPickupView;

  private View personalView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the root, so any view in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_info_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_language, "field 'btnSelectLanguage' and method 'onClickSelectLanguage'");
    target.btnSelectLanguage = Utils.castView(view, R.id.btn_select_language, "field 'btnSelectLanguage'", Button.class);
    selectLanguageView = view;
    // The debouncing listener ignores a repeat tap in quick succession, so a double tap does not
    // open two language screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickShare'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onClickHelp'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", Button.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_ingtalk, "field 'ingTalkSwitch' and method 'onClickPushSetting'");
    target.ingTalkSwitch = Utils.castView(view, R.id.switch_ingtalk, "field 'ingTalkSwitch'", Switch.class);
    // Switches get a plain OnCheckedChangeListener, not a debounced one, and it also fires on
    // setChecked from code. SettingActivity relies on isFirst to ignore the calls made while it
    // loads saved states.
    ingTalkSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onClickPushSetting(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_push, "field 'pushSwitch' and method 'onClickPushSetting'");
    target.pushSwitch = Utils.castView(view, R.id.switch_push, "field 'pushSwitch'", Switch.class);
    pushSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both switches go to the same handler, which tells them apart by the id of buttonView.
        target.onClickPushSetting(buttonView, isChecked);
      }
    });
    // Only a method is bound for btn_back, so the activity has no field for it, and a missing id
    // throws with a message naming the method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms_conditions, "method 'onClickTerms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms_pickup, "method 'onClickAirportPickup'");
    airportPickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAirportPickup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_personal_policy, "method 'onClickPersonal'");
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPersonal();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVersion = null;
    target.btnSelectLanguage = null;
    target.btnShare = null;
    target.btnHelp = null;
    target.ingTalkSwitch = null;
    target.pushSwitch = null;

    // Removing every listener drops the views' references back to the activity.
    selectLanguageView.setOnClickListener(null);
    selectLanguageView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    ((CompoundButton) ingTalkSwitchView).setOnCheckedChangeListener(null);
    ingTalkSwitchView = null;
    ((CompoundButton) pushSwitchView).setOnCheckedChangeListener(null);
    pushSwitchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    airportPickupView.setOnClickListener(null);
    airportPickupView = null;
    personalView.setOnClickListener(null);
    personalView = null;
  }
}
