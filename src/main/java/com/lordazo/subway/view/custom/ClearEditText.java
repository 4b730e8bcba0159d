/*
 * Combines an inflated EditText with a delete button that is visible only while the field holds
 * text and empties the field when clicked. Text, hint, password mode, editor actions and extra
 * text watchers are forwarded to the inner EditText, and init requires the layout to contain
 * et_login and btn_et_delete.
 */
package com.lordazo.subway.view.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordazo.subway.R;

/**
 * login 등에서 사용할 edittext + delete button
 */
public class ClearEditText extends LinearLayout implements TextWatcher, View.OnClickListener {

    private EditText etLogin;
    private Button btnDelete;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true must come before init, which finds the children through
        // this layout's findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_clear_edittext, this, true);
        init();
    }

    public void setText(String str) {
        etLogin.setText(str);
    }

    public String getText() {
        return etLogin.getText().toString();
    }

    public void setHint(int stringId) {
        etLogin.setHint(getResources().getString(stringId));
    }

    /**
     * true only applies a masking transformation; false sets an email-address text input type.
     */
    public void setPassword(boolean isPassword) {
        if (isPassword) {
            etLogin.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etLogin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        etLogin.setOnEditorActionListener(listener);
    }

    /**
     * Added beside the watcher that init registers, so both run on each change.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        etLogin.addTextChangedListener(watcher);
    }

    private void init() {
        etLogin = (EditText) findViewById(R.id.et_login);
        btnDelete = (Button) findViewById(R.id.btn_et_delete);

        etLogin.setMaxEms(20);
        etLogin.setMaxLines(1);
        etLogin.setTextColor(getResources().getColor(R.color.blue_text));
        etLogin.setHintTextColor(getResources().getColor(R.color.blue_hint));
        etLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        etLogin.addTextChangedListener(this);
        btnDelete.setOnClickListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE keeps the button's space, so the field's width stays the same
        // as text appears.
        if (etLogin.getText().toString().length() > 0) {
            btnDelete.setVisibility(VISIBLE);
        } else {
            btnDelete.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing fires onTextChanged, which hides the button.
        etLogin.setText("");
    }
}
