/*
 * Connects JoinActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that on unbind. The constructor looks each view up by id in the source view, casts it to
 * the field's type and assigns it straight into the activity's package-visible fields, which is
 * why those fields cannot be private. The five buttons also get debounced click listeners that
 * forward to the matching onClick method. References to those buttons are kept here so unbind can
 * clear their listeners after nulling the activity's fields.
 */
package com.lordazo.subway.view.activity.mypage.account.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.ClearEditText;

public class JoinActivity_ViewBinding implements Unbinder {
    private JoinActivity target;

    private View btnCloseView;
    private View btnCheckNicknameView;
    private View btnCheckEmailView;
    private View btnCancelView;
    private View btnSignUpView;

    @UiThread
    public JoinActivity_ViewBinding(JoinActivity target) {
        // With no explicit source, lookups search the whole window through the decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinActivity_ViewBinding(final JoinActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field when the id is absent or has
        // another type, rather than leaving the field null.
        target.emailParentView = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'emailParentView'", LinearLayout.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", ClearEditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", ClearEditText.class);
        // A view that carries both a field and a handler is found once, cast for the field and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClickClose'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
        btnCloseView = view;
        // The debouncing listener drops a second tap that comes before the first has been handled,
        // which limits duplicate API calls from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check_nickname, "field 'btnCheckNickname' and method 'onClickCheckNickname'");
        target.btnCheckNickname = Utils.castView(view, R.id.btn_check_nickname, "field 'btnCheckNickname'", Button.class);
        btnCheckNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCheckNickname();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check_email, "field 'btnCheckEmail' and method 'onClickCheckEmail'");
        target.btnCheckEmail = Utils.castView(view, R.id.btn_check_email, "field 'btnCheckEmail'", Button.class);
        btnCheckEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCheckEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickCancel'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onClickSignUp'");
        target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
        btnSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSignUp();
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinActivity target = this.target;
        // A second unbind throws instead of quietly succeeding, because the first one cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailParentView = null;
        target.etNickname = null;
        target.etEmail = null;
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.btnClose = null;
        target.btnCheckNickname = null;
        target.btnCheckEmail = null;
        target.btnCancel = null;
        target.btnSignUp = null;
        target.webView = null;

        // The listeners are removed so the views no longer hold the anonymous classes that
        // reference the activity.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnCheckNicknameView.setOnClickListener(null);
        btnCheckNicknameView = null;
        btnCheckEmailView.setOnClickListener(null);
        btnCheckEmailView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSignUpView.setOnClickListener(null);
        btnSignUpView = null;
    }
}
