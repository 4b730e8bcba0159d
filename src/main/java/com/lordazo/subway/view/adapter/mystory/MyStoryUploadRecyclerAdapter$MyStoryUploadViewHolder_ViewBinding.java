/*
 * Binds the six view fields of a story-upload row holder to views found by id inside the row's
 * view, and clears them again on unbind. The constructor must run before any of the holder's
 * fields are read. unbind drops its stored target before touching the fields, so a second call
 * throws instead of running twice.
 */
package com.lordazo.subway.view.adapter.mystory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.nex3z.flowlayout.FlowLayout;

public class MyStoryUploadRecyclerAdapter$MyStoryUploadViewHolder_ViewBinding implements Unbinder {
  private MyStoryUploadRecyclerAdapter.MyStoryUploadViewHolder target;

  @UiThread
  public MyStoryUploadRecyclerAdapter$MyStoryUploadViewHolder_ViewBinding(
      MyStoryUploadRecyclerAdapter.MyStoryUploadViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from source or
    // the view found is not of the given class, so a layout mismatch fails here at bind time.
    target.btnAddTag = Utils.findRequiredViewAsType(source, R.id.btn_add_tag, "field 'btnAddTag'", Button.class);
    target.btnStoryDel = Utils.findRequiredViewAsType(source, R.id.btn_story_del, "field 'btnStoryDel'", Button.class);
    target.etContentText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContentText'", EditText.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'tagContainer'", FlowLayout.class);
    target.thumbImageView = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'thumbImageView'", ImageView.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'videoPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStoryUploadRecyclerAdapter.MyStoryUploadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes this call the last one that can succeed.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.btnAddTag = null;
    target.btnStoryDel = null;
    target.etContentText = null;
    target.tagContainer = null;
    target.thumbImageView = null;
    target.videoPlay = null;
  }
}
