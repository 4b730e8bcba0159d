/*
 * Binds RecommendActivity's four view fields to the views with matching ids and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, so the
 * content view must already be set. Every lookup is required: a missing view, or one of the wrong
 * type, throws with the field's name in the message.
 */
package com.lordazo.subway.view.activity.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
    this.target = target;

    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tvBigTitle, "field 'tvBigTitle'", TextView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.recommendListView = Utils.findRequiredViewAsType(source, R.id.recommend_list_view, "field 'recommendListView'", RecyclerView.class);
    target.llTabBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llTabBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBigTitle = null;
    target.textTop = null;
    target.recommendListView = null;
    target.llTabBar = null;
  }
}
