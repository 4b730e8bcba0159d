/*
 * ScrollView that passes every scroll change to an optional listener and calls an optional onDown
 * callback when content scrolls downward.
 */
package com.lordazo.subway.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	private ScrollViewListener scrollViewListener = null;
	private onDown down = null;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// Runs on every scroll step with y above oldy, so one fling can call it many times; upward
		// scrolls never do.
		if(down != null && y > oldy)
			down.doAfterDown();
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChaged(this, x, y, oldx, oldy);
		}
	}

	public interface onDown{
		public void doAfterDown();
	}

	public void setonDown(onDown o){
		down = o;
	}

	public interface ScrollViewListener {
		void onScrollChaged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
