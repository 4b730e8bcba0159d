/*
 * Binds MyTravelMapActivity's annotated view fields from a root view and routes clicks on the
 * share and back buttons to onClickShare and onClickClose. The one-argument constructor uses the
 * window's decor view as root, so the content view must already be set. unbind clears every bound
 * field and both listeners, and it can run only once.
 */
package com.lordazo.subway.view.activity.mypage.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTravelMapActivity_ViewBinding implements Unbinder {
  private MyTravelMapActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View btBackView;

  private View btShareView;

  @UiThread
  public MyTravelMapActivity_ViewBinding(MyTravelMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTravelMapActivity_ViewBinding(final MyTravelMapActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or has a different view type.
    target.tvMyTourTitle = Utils.findRequiredViewAsType(source, R.id.tvMyTourTitle, "field 'tvMyTourTitle'", TextView.class);
    target.myProfileImageView = Utils.findRequiredViewAsType(source, R.id.my_tourmap_profile_img, "field 'myProfileImageView'", CircleImageView.class);
    target.tvMyProfileName = Utils.findRequiredViewAsType(source, R.id.my_tourmap_profile_tv, "field 'tvMyProfileName'", TextView.class);
    target.tvMyProfileInfo = Utils.findRequiredViewAsType(source, R.id.my_tourmap_description_tv, "field 'tvMyProfileInfo'", TextView.class);
    // btShare is looked up once and serves as both the btnShare field and the source of the share
    // click.
    view = Utils.findRequiredView(source, R.id.btShare, "field 'btnShare' and method 'onClickShare'");
    target.btnShare = Utils.castView(view, R.id.btShare, "field 'btnShare'", Button.class);
    btShareView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btSave, "field 'btnSave'", Button.class);
    target.btnIngTalk = Utils.findRequiredViewAsType(source, R.id.btIngTalk, "field 'btnIngTalk'", Button.class);
    target.mMap = Utils.findRequiredViewAsType(source, R.id.mMap, "field 'mMap'", WebView.class);
    // btBack has no field in the activity, so only the view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.btBack, "method 'onClickClose'");
    btBackView = view;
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
    MyTravelMapActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyTourTitle = null;
    target.myProfileImageView = null;
    target.tvMyProfileName = null;
    target.tvMyProfileInfo = null;
    target.btnShare = null;
    target.btnSave = null;
    target.btnIngTalk = null;
    target.mMap = null;

    // The anonymous listeners hold the activity, so they are removed to drop that reference.
    btBackView.setOnClickListener(null);
    btBackView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
  }
}
