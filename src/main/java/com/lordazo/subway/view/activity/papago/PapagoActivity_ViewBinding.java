/*
 * Binds the translation screen's views and click handlers to a PapagoActivity, and undoes that
 * binding later. The constructor finds each required view under a root view and casts it into the
 * activity's fields. For clickable views it also keeps a private reference and attaches a
 * debouncing listener that forwards to the activity's handler. unbind clears the activity fields
 * and detaches every listener. It may run only once per binding.
 */
package com.lordazo.subway.view.activity.papago;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class PapagoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private PapagoActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; they are separate
   * from the activity's own fields.
   */
  private View btnSpeech1View;
  private View btnSpeech2View;
  private View btnSelectLanguageLeftView;
  private View btnSelectLanguageRightView;
  private View btnCloseResultView;
  private View btnTranslateView;
  private View btnChangeView;
  private View btnCloseView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * or the required lookups fail.
   */
  @UiThread
  public PapagoActivity_ViewBinding(PapagoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PapagoActivity_ViewBinding(final PapagoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view; it appears in the
    // error raised when the id is not found under the source view.
    view = Utils.findRequiredView(source, R.id.btn_speech_1, "field 'btnOriginSpeech' and method 'onClickSpeech'");
    target.btnOriginSpeech = Utils.castView(view, R.id.btn_speech_1, "field 'btnOriginSpeech'", Button.class);
    btnSpeech1View = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both speech buttons call onClickSpeech; the clicked view is passed so the handler can
        // tell btn_speech_1 from btn_speech_2.
        target.onClickSpeech(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speech_2, "field 'btnTransSpeech' and method 'onClickSpeech'");
    target.btnTransSpeech = Utils.castView(view, R.id.btn_speech_2, "field 'btnTransSpeech'", Button.class);
    btnSpeech2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeech(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_language_left, "field 'btnLeftLanguage' and method 'onClickLanguage'");
    target.btnLeftLanguage = Utils.castView(view, R.id.btn_select_language_left, "field 'btnLeftLanguage'", Button.class);
    btnSelectLanguageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Left and right language buttons share onClickLanguage and are told apart by the view
        // passed in.
        target.onClickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_language_right, "field 'btnRightLanguage' and method 'onClickLanguage'");
    target.btnRightLanguage = Utils.castView(view, R.id.btn_select_language_right, "field 'btnRightLanguage'", Button.class);
    btnSelectLanguageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_result, "field 'btnCloseResult' and method 'onClickCloseResult'");
    target.btnCloseResult = Utils.castView(view, R.id.btn_close_result, "field 'btnCloseResult'", Button.class);
    btnCloseResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler and the translate, swap and close handlers take no view argument, since
        // each is bound to a single button.
        target.onClickCloseResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_translate, "field 'btnTtranslate' and method 'onClickTranslate'");
    target.btnTtranslate = Utils.castView(view, R.id.btn_translate, "field 'btnTtranslate'", Button.class);
    btnTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTranslate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClickChangeLanguage'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeLanguage();
      }
    });
    // Views without click handlers are found and cast in one step and are not kept here, because
    // unbind has no listener to remove from them.
    target.etTranslate = Utils.findRequiredViewAsType(source, R.id.et_translate, "field 'etTranslate'", EditText.class);
    target.etOrigin = Utils.findRequiredViewAsType(source, R.id.et_oringin, "field 'etOrigin'", EditText.class);
    target.etTranslateResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'etTranslateResult'", EditText.class);
    target.rlTransResultView = Utils.findRequiredViewAsType(source, R.id.rl_trans_result_view, "field 'rlTransResultView'", RelativeLayout.class);
    target.rlMoveTranslateView = Utils.findRequiredViewAsType(source, R.id.rl_move_translate_view, "field 'rlMoveTranslateView'", RelativeLayout.class);
    target.llCategoryView = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategoryView'", LinearLayout.class);
    target.categoryScrollView = Utils.findRequiredViewAsType(source, R.id.sv_category, "field 'categoryScrollView'", ScrollView.class);
    // The close button is bound only for its click; the activity has no field for it, so only the
    // private reference holds it.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear it while any later call throws.
    PapagoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOriginSpeech = null;
    target.btnTransSpeech = null;
    target.btnLeftLanguage = null;
    target.btnRightLanguage = null;
    target.btnCloseResult = null;
    target.btnTtranslate = null;
    target.btnChange = null;
    target.etTranslate = null;
    target.etOrigin = null;
    target.etTranslateResult = null;
    target.rlTransResultView = null;
    target.rlMoveTranslateView = null;
    target.llCategoryView = null;
    target.categoryScrollView = null;

    // Removing the listeners stops the views from holding listeners that refer back to the
    // activity after unbinding.
    btnSpeech1View.setOnClickListener(null);
    btnSpeech1View = null;
    btnSpeech2View.setOnClickListener(null);
    btnSpeech2View = null;
    btnSelectLanguageLeftView.setOnClickListener(null);
    btnSelectLanguageLeftView = null;
    btnSelectLanguageRightView.setOnClickListener(null);
    btnSelectLanguageRightView = null;
    btnCloseResultView.setOnClickListener(null);
    btnCloseResultView = null;
    btnTranslateView.setOnClickListener(null);
    btnTranslateView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
