/*
 * Shows a full-window picker of nine region tiles and marks the current choice, which it reads
 * from PreferenceUtil.getHotPlaceLocation() each time it opens. A caller builds the dialog, passes
 * one View.OnClickListener through setListener, then calls show(). On the first show the framework
 * runs onCreate, which inflates dialog_select_location and gives that listener to every tile and
 * to the close button. Each show() then repaints the nine tv_* labels so that exactly one is
 * selected and uses the medium font, while the other eight use the light font. The dialog never
 * writes the preference and never dismisses itself on a tap; both are left to the listener.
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

/**
 * The class keeps no selection state of its own; the highlighted tile is read again from
 * preferences on every show.
 */
public class SelectLocationDialog extends Dialog {
    /**
     * Context from the constructor, kept to resolve the background color and the two fonts, so it
     * must be able to reach this app's resources.
     */
    private Context mCtx;
    /**
     * Shared click handler for all nine tiles and the close button. It is read only once, inside
     * init() during onCreate, so a listener set after the first show() is never attached.
     */
    private View.OnClickListener listener;

    public SelectLocationDialog(Context context) {
        // Theme_Black_NoTitleBar gives a window without a title bar; onCreate later replaces the
        // theme's background with the bg_37per color.
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.mCtx = context;
    }

    /**
     * Must be called before the first show(). onCreate, which wires the clicks, runs once per
     * dialog instance, so later calls only replace the field.
     */
    public void setListener(View.OnClickListener listener) { this.listener = listener; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before init() runs, so that its findViewById lookups return the
        // layout's views instead of null.
        setContentView(R.layout.dialog_select_location);
        // Assigned before the window is first displayed, so the PauseDialogAnimation style governs
        // its entry and exit.
        getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // init() overrides this with setCancelable(true) right after, so the dialog ends up
        // cancelable with the back key.
        setCancelable(false);
        // Replaces the theme's window background with the bg_37per color, resolved through the
        // stored context.
        getWindow().setBackgroundDrawable(new ColorDrawable(mCtx.getResources().getColor(R.color.bg_37per)));

        init();
    }

    /**
     * Looks up the nine region tiles and the close button and gives them all the same listener.
     * The listener therefore has to tell them apart by view id, for example R.id.btn_daegu versus
     * R.id.btn_close.
     */
    private void init(){
        setCancelable(true);

        RelativeLayout btn_se = (RelativeLayout)findViewById(R.id.btn_seoul);
        RelativeLayout btn_bu = (RelativeLayout)findViewById(R.id.btn_busan);
        RelativeLayout btn_jj = (RelativeLayout)findViewById(R.id.btn_jeju);
        RelativeLayout btn_cb = (RelativeLayout)findViewById(R.id.btn_cbuk);
        RelativeLayout btn_gw = (RelativeLayout)findViewById(R.id.btn_gangwon);
        RelativeLayout btn_je = (RelativeLayout)findViewById(R.id.btn_jeonju);
        RelativeLayout btn_dg = (RelativeLayout)findViewById(R.id.btn_daegu);
        RelativeLayout btn_dj = (RelativeLayout)findViewById(R.id.btn_daejeon);
        RelativeLayout btn_gj = (RelativeLayout)findViewById(R.id.btn_gwangju);

        ImageButton btn_close = (ImageButton)findViewById(R.id.btn_close);

        // With no listener set, neither the tiles nor the close button get a click handler, and
        // the back key is the only way to close the dialog.
        if (listener != null){
            btn_se.setOnClickListener(listener);
            btn_bu.setOnClickListener(listener);
            btn_jj.setOnClickListener(listener);
            btn_gw.setOnClickListener(listener);
            btn_je.setOnClickListener(listener);
            btn_dg.setOnClickListener(listener);
            btn_cb.setOnClickListener(listener);
            btn_dj.setOnClickListener(listener);
            btn_gj.setOnClickListener(listener);


            // The close button shares the region listener, so closing on that tap is also the
            // listener's job; nothing in this class dismisses on a click.
            btn_close.setOnClickListener(listener);
        }
    }

    @Override
    public void show() {
        // super.show() has to come first because on the first call it runs onCreate, which sets
        // the content; before that, the findViewById calls below would return null.
        super.show();

        // These are the text labels inside the tiles, with ids separate from the RelativeLayout
        // ids used in init(), even though the local names reuse the btn_ prefix.
        TextView btn_se = (TextView)findViewById(R.id.tv_seoul);
        TextView btn_bu = (TextView)findViewById(R.id.tv_busan);
        TextView btn_jj = (TextView)findViewById(R.id.tv_jeju);
        TextView btn_cb = (TextView)findViewById(R.id.tv_cbuk);
        TextView btn_gw = (TextView)findViewById(R.id.tv_gangwon);
        TextView btn_je = (TextView)findViewById(R.id.tv_jeonju);
        TextView btn_dg = (TextView)findViewById(R.id.tv_daegu);
        TextView btn_dj = (TextView)findViewById(R.id.tv_daejeon);
        TextView btn_gj = (TextView)findViewById(R.id.tv_gwangju);


        // Every label gets the area_textbox background again on each show, before its selected
        // flag is set.
        btn_se.setBackgroundResource(R.drawable.area_textbox);
        btn_bu.setBackgroundResource(R.drawable.area_textbox);
        btn_jj.setBackgroundResource(R.drawable.area_textbox);
        btn_cb.setBackgroundResource(R.drawable.area_textbox);
        btn_gw.setBackgroundResource(R.drawable.area_textbox);
        btn_je.setBackgroundResource(R.drawable.area_textbox);
        btn_dg.setBackgroundResource(R.drawable.area_textbox);
        btn_dj.setBackgroundResource(R.drawable.area_textbox);
        btn_gj.setBackgroundResource(R.drawable.area_textbox);

        // All flags start cleared. Each branch below then sets all nine again, with exactly one
        // true.
        btn_se.setSelected(false);
        btn_bu.setSelected(false);
        btn_jj.setSelected(false);
        btn_cb.setSelected(false);
        btn_gw.setSelected(false);
        btn_je.setSelected(false);
        btn_dg.setSelected(false);
        btn_dj.setSelected(false);
        btn_gj.setSelected(false);

        // The stored code is compared with eight codes in turn, and the first match picks the
        // label; getHotPlaceLocation() is called again for each comparison. Example: a stored "DG"
        // fails "BU", "JJ", "CB", "GW" and "JE", matches "DG", and leaves only tv_daegu selected
        // and in the medium font.
        if (PreferenceUtil.getHotPlaceLocation().equals("BU")){
            btn_se.setSelected(false);
            btn_bu.setSelected(true);
            btn_jj.setSelected(false);
            btn_cb.setSelected(false);
            btn_gw.setSelected(false);
            btn_je.setSelected(false);
            btn_dg.setSelected(false);
            btn_dj.setSelected(false);
            btn_gj.setSelected(false);

            // Fonts are loaded from res/font through ResourcesCompat. The chosen label gets
            // notosanscjksc_medium and the rest get notosanscjksc_light, so the weight of the text
            // mirrors the selected flag.
            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
            btn_jj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_cb.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gw.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_je.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        } else if (PreferenceUtil.getHotPlaceLocation().equals("JJ")){
            btn_se.setSelected(false);
            btn_bu.setSelected(false);
            btn_jj.setSelected(true);
            btn_cb.setSelected(false);
            btn_gw.setSelected(false);
            btn_je.setSelected(false);
            btn_dg.setSelected(false);
            btn_dj.setSelected(false);
            btn_gj.setSelected(false);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_jj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
            btn_cb.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gw.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_je.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        } else if (PreferenceUtil.getHotPlaceLocation().equals("CB")){
            btn_se.setSelected(false);
            btn_bu.setSelected(false);
            btn_jj.setSelected(false);
            btn_cb.setSelected(true);
            btn_gw.setSelected(false);
            btn_je.setSelected(false);
            btn_dg.setSelected(false);
            btn_dj.setSelected(false);
            btn_gj.setSelected(false);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_jj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_cb.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
            btn_gw.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_je.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        } else if (PreferenceUtil.getHotPlaceLocation().equals("GW")){
            btn_se.setSelected(false);
            btn_bu.setSelected(false);
            btn_jj.setSelected(false);
            btn_cb.setSelected(false);
            btn_gw.setSelected(true);
            btn_je.setSelected(false);
            btn_dg.setSelected(false);
            btn_dj.setSelected(false);
            btn_gj.setSelected(false);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_jj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_cb.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gw.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
            btn_je.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        } else if (PreferenceUtil.getHotPlaceLocation().equals("JE")){
            btn_se.setSelected(false);
            btn_bu.setSelected(false);
            btn_jj.setSelected(false);
            btn_cb.setSelected(false);
            btn_gw.setSelected(false);
            btn_je.setSelected(true);
            btn_dg.setSelected(false);
            btn_dj.setSelected(false);
            btn_gj.setSelected(false);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_jj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_cb.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gw.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_je.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        } else if (PreferenceUtil.getHotPlaceLocation().equals("DG")){
            btn_se.setSelected(false);
            btn_bu.setSelected(false);
            btn_jj.setSelected(false);
            btn_cb.setSelected(false);
            btn_gw.setSelected(false);
            btn_je.setSelected(false);
            btn_dg.setSelected(true);
            btn_dj.setSelected(false);
            btn_gj.setSelected(false);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_jj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_cb.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gw.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_je.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        } else if (PreferenceUtil.getHotPlaceLocation().equals("DJ")){
            btn_se.setSelected(false);
            btn_bu.setSelected(false);
            btn_jj.setSelected(false);
            btn_cb.setSelected(false);
            btn_gw.setSelected(false);
            btn_je.setSelected(false);
            btn_dg.setSelected(false);
            btn_dj.setSelected(true);
            btn_gj.setSelected(false);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_jj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_cb.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gw.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_je.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        } else if (PreferenceUtil.getHotPlaceLocation().equals("GJ")){
            btn_se.setSelected(false);
            btn_bu.setSelected(false);
            btn_jj.setSelected(false);
            btn_cb.setSelected(false);
            btn_gw.setSelected(false);
            btn_je.setSelected(false);
            btn_dg.setSelected(false);
            btn_dj.setSelected(false);
            btn_gj.setSelected(true);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_jj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_cb.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gw.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_je.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
        } else{
            btn_se.setSelected(true);
            btn_bu.setSelected(false);
            btn_jj.setSelected(false);
            btn_cb.setSelected(false);
            btn_gw.setSelected(false);
            btn_je.setSelected(false);
            btn_dg.setSelected(false);
            btn_dj.setSelected(false);
            btn_gj.setSelected(false);

            btn_se.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_medium));
            btn_bu.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_jj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_cb.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gw.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_je.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dg.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_dj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
            btn_gj.setTypeface(ResourcesCompat.getFont(mCtx, R.font.notosanscjksc_light));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
