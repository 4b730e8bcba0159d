/*
 * Binds every view field of a FeedbackRecyclerAdapter.FeedbackViewHolder to its child view in an
 * inflated row, and later clears those fields again. The constructor looks up each view by id
 * under the given source view, checks its type and assigns it directly into the holder's fields.
 * unbind drops the holder reference and nulls the same twelve fields. The holder's fields must be
 * reachable from this package, and each binding can be unbound only once.
 */
package com.lordazo.subway.view.adapter.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class FeedbackRecyclerAdapter$FeedbackViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks this binding as cleared.
   */
  private FeedbackRecyclerAdapter.FeedbackViewHolder target;

  @UiThread
  public FeedbackRecyclerAdapter$FeedbackViewHolder_ViewBinding(FeedbackRecyclerAdapter.FeedbackViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view has another type;
    // the quoted string names the field in that failure message.
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_faq_child, "field 'container'", LinearLayout.class);
    target.ivClip = Utils.findRequiredViewAsType(source, R.id.iv_clip, "field 'ivClip'", ImageView.class);
    target.ivAnswerd = Utils.findRequiredViewAsType(source, R.id.iv_answerd, "field 'ivAnswerd'", ImageView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // tv_q_icon and tv_a_icon are cast to TextView, which matches the declared types of ivQ and
    // ivA in the holder.
    target.ivQ = Utils.findRequiredViewAsType(source, R.id.tv_q_icon, "field 'ivQ'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.ivA = Utils.findRequiredViewAsType(source, R.id.tv_a_icon, "field 'ivA'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.grImage = Utils.findRequiredViewAsType(source, R.id.gr_faq_image, "field 'grImage'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackRecyclerAdapter.FeedbackViewHolder target = this.target;
    // A second unbind call stops here with an exception instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.container = null;
    target.ivClip = null;
    target.ivAnswerd = null;
    target.ivIndicator = null;
    target.tvSubject = null;
    target.tvDate = null;
    target.ivQ = null;
    target.tvQuestion = null;
    target.ivA = null;
    target.tvAnswer = null;
    target.grImage = null;
  }
}
