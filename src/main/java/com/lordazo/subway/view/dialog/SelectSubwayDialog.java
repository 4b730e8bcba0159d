/*
 * Shows a fullscreen, translucent-themed picker of five region tiles whose highlight follows
 * PreferenceUtil.getLocation(). The caller sets one click listener with setListener and then calls
 * show(). The first show runs onCreate, which inflates dialog_select_subway, attaches the listener
 * to the tiles and the close button, and hides the close button when the dialog was built with
 * mustShow set to true. Each show() then marks the stored region's label as selected and sets it
 * in the medium font. The dialog is not cancelable, yet the back key still closes it through the
 * onBackPressed override.
 */
package com.lordazo.subway.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.LogUtil;

public class SelectSubwayDialog extends Dialog {
    /**
     * Set only by the two-argument constructor. When true, the close button is hidden, which
     * leaves a tile tap or the back key as the ways out.
     */
    boolean isMustShow = false;
    private Context mCtx;
    private View.OnClickListener listener;

    public SelectSubwayDialog(Context context) {
        // Translucent fullscreen theme; onCreate then sets the bg_37per color as the window
        // background.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.mCtx = context;
    }

    public SelectSubwayDialog(Context context, boolean mustShow) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.mCtx = context;
        this.isMustShow = mustShow;
    }

    /**
     * Takes effect only if called before the first show(), because init() reads the field once,
     * from onCreate.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_subway);

        getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The dialog stays non-cancelable, so Dialog's default back handling would not close it;
        // onBackPressed below dismisses it directly.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(mCtx.getResources().getColor(R.color.bg_37per)));

        init();
    }

    /**
     * Wires the same single listener to five tiles and the close button, so the listener must tell
     * them apart by view id.
     */
    private void init(){
        RelativeLayout btn_se = (RelativeLayout)findViewById(R.id.btn_seoul);
        RelativeLayout btn_bu = (RelativeLayout)findViewById(R.id.btn_busan);
        RelativeLayout btn_dg = (RelativeLayout)findViewById(R.id.btn_daegu);
        RelativeLayout btn_dj = (RelativeLayout)findViewById(R.id.btn_daejeon);
        RelativeLayout btn_gj = (RelativeLayout)findViewById(R.id.btn_gwangju);

        ImageButton btn_close = (ImageButton)findViewById(R.id.btn_close);

        if (listener != null){
            btn_se.setOnClickListener(listener);
            btn_bu.setOnClickListener(listener);
            btn_dg.setOnClickListener(listener);
            btn_dj.setOnClickListener(listener);
            btn_gj.setOnClickListener(listener);

            btn_close.setOnClickListener(listener);
        }

        // Runs after the listener is attached, so the hidden close button still has a handler but
        // cannot be tapped.
        if (isMustShow) { btn_close.setVisibility(View.GONE); }
    }

    @Override
    public void show() {
        // Must run first: on the first call it triggers onCreate, and the label lookups below need
        // the inflated layout.
        super.show();

        TextView btn_se = (TextView)findViewById(R.id.tv_seoul);
        TextView btn_bu = (TextView)findViewById(R.id.tv_busan);
        TextView btn_dg = (TextView)findViewById(R.id.tv_daegu);
        TextView btn_dj = (TextView)findViewById(R.id.tv_daejeon);
        TextView btn_gj = (TextView)findViewById(R.id.tv_gwangju);

        // Removes the font's extra top and bottom padding from each label; this is applied again
        // on every show.
        btn_se.setIncludeFontPadding(false);
        btn_bu.setIncludeFontPadding(false);
        btn_dg.setIncludeFontPadding(false);
        btn_dj.setIncludeFontPadding(false);
        btn_gj.setIncludeFontPadding(false);

        // Unlike the location picker, "SE" has its own branch here, and an unknown code matches
        // nothing. Example: a stored "DJ" fails "BU" and "DG", matches "DJ", and sets only
        // tv_daejeon selected and in the medium font.
        if (PreferenceUtil.getLocation().equals("BU")){
            btn_se.setSelected(false);
            btn_bu.setSelected(true);
            btn_dg.setSelected(false);
            btn_dj.setSelected(false);
            btn_gj.setSelected(false);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        } else if (PreferenceUtil.getLocation().equals("DG")){
            btn_se.setSelected(false);
            btn_bu.setSelected(false);
            btn_dg.setSelected(true);
            btn_dj.setSelected(false);
            btn_gj.setSelected(false);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        } else if (PreferenceUtil.getLocation().equals("DJ")){
            btn_se.setSelected(false);
            btn_bu.setSelected(false);
            btn_dg.setSelected(false);
            btn_dj.setSelected(true);
            btn_gj.setSelected(false);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        } else if (PreferenceUtil.getLocation().equals("GJ")){
            btn_se.setSelected(false);
            btn_bu.setSelected(false);
            btn_dg.setSelected(false);
            btn_dj.setSelected(false);
            btn_gj.setSelected(true);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
        } else if (PreferenceUtil.getLocation().equals("SE")){
            btn_se.setSelected(true);
            btn_bu.setSelected(false);
            btn_dg.setSelected(false);
            btn_dj.setSelected(false);
            btn_gj.setSelected(false);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        } else{
            btn_se.setSelected(false);
            btn_bu.setSelected(false);
            btn_dg.setSelected(false);
            btn_dj.setSelected(false);
            btn_gj.setSelected(false);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        LogUtil.d("");
        // Calls dismiss() rather than cancel(), so a cancel listener is not notified. This also
        // skips the cancelable check of the default back handling, so the back key closes the
        // dialog even when isMustShow is true.
        super.dismiss();
    }
}
