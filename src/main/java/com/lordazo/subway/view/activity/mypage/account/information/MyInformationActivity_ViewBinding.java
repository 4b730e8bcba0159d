/*
 * Connects MyInformationActivity to its layout. Each view is looked up by id under a root view and
 * assigned to the activity's field, and the clickable ones get listeners that forward to the
 * activity's handler methods. The View references kept here exist so that unbind can detach those
 * listeners later. The constructors are marked for the main thread, and unbind may run only once.
 */
package com.lordazo.subway.view.activity.mypage.account.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInformationActivity_ViewBinding implements Unbinder {
  private MyInformationActivity target;

  /**
   * Clicked views are kept here so unbind can remove their listeners after the activity fields are
   * nulled. btn_register_name, btn_back, btn_cancel and btn_register have no activity field at
   * all.
   */
  private View btnDeleteView;

  private View btnRegisterPhotoView;

  private View btnRegisterPasswordView;

  private View btnRegisterNameView;

  private View btnBackView;

  private View btnCancelView;

  private View btnRegisterView;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_register_profile, "field 'ivProfile'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_register_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickName'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClickClearName'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    btnDeleteView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click on any such
    // listener is still pending, so a quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_photo, "field 'llEditPhotoView' and method 'onClickEditPhoto'");
    target.llEditPhotoView = Utils.castView(view, R.id.btn_register_photo, "field 'llEditPhotoView'", LinearLayout.class);
    btnRegisterPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditPhoto();
      }
    });
    target.llEditNickNameInputView = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llEditNickNameInputView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register_password, "field 'llEditPasswordView' and method 'onClickEditPassword'");
    target.llEditPasswordView = Utils.castView(view, R.id.btn_register_password, "field 'llEditPasswordView'", LinearLayout.class);
    btnRegisterPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_name, "method 'onClickEditName'");
    btnRegisterNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickClose'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancelEditName'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelEditName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickConfirmEditName'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmEditName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformationActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled so the views can be released; using them after unbind finds null
    // references.
    target.ivProfile = null;
    target.tvName = null;
    target.tvTitle = null;
    target.etNickName = null;
    target.btnDelete = null;
    target.llEditPhotoView = null;
    target.llEditNickNameInputView = null;
    target.llEditPasswordView = null;

    // Listeners are removed so the views no longer hold the activity through the handlers.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnRegisterPhotoView.setOnClickListener(null);
    btnRegisterPhotoView = null;
    btnRegisterPasswordView.setOnClickListener(null);
    btnRegisterPasswordView = null;
    btnRegisterNameView.setOnClickListener(null);
    btnRegisterNameView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
