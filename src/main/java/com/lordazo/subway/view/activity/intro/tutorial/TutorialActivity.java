/*
 * Shows a three-step tutorial in one image view that changes picture on left swipes, with an
 * indicator marking the current step. A touch listener feeds events to a GestureDetector, and a
 * qualifying fling calls onSwipeLeft. That method uses the isSecond/isThird pair as a step
 * counter, and a swipe on the last step closes the activity with RESULT_OK. Back also returns
 * RESULT_OK, so the caller sees the same result either way.
 */
package com.lordazo.subway.view.activity.intro.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.custom.IndicatorView;

public class TutorialActivity extends Activity implements TutorialContract.View {
    private TutorialPresenter presenter;

    @BindView(R.id.iv_tutorial) ImageView ivTutorial;
    @BindView(R.id.image_tuto_indicator) IndicatorView imageTutoIndicator;

    /**
     * The states run (false,false) for step one, (true,false) for step two and (false,true) for
     * step three; (true,true) is never set.
     */
    private boolean isSecond = false;
    private boolean isThird = false;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_tutorial);

        ButterKnife.bind(this);
        presenter = new TutorialPresenter(this);
        presenter.onStartPresenter();

        initView();
    }

    @Override
    public void initView () {

        // Drawables are looked up by resource name. The indicator is set to three steps to match
        // the three images.
        ivTutorial.setImageResource(Utils.getDrawableId("tutorial_st_1"));
        ivTutorial.setOnTouchListener(new OnSwipeTouchListener(this));
        imageTutoIndicator.initTutorial(3);
    }

    @Override
    public void onClickClose () {

    }

    @Override
    public Context getActivityContext () {
        return this;
    }


    private class OnSwipeTouchListener implements View.OnTouchListener {

        private GestureDetector gestureDetector;

        public OnSwipeTouchListener (Context c){
            gestureDetector = new GestureDetector(c, new GestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        private class GestureListener extends GestureDetector.SimpleOnGestureListener {
            /**
             * Distance is in pixels and fling velocity in pixels per second.
             */
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep tracking the gesture; without
                // it onFling would not be reported.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();

                    // only a mostly horizontal, fast enough swipe to the left advances the tutorial
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            if (diffX <= 0) {
                                onSwipeLeft();
                            }
                        }
                    }
                    // Any fling that gets this far reports true, even when it caused no step
                    // change. Only an exception leaves it false.
                    result = true;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
        }

        /**
         * Advances one step per call: first to image 2 and indicator 1, then to image 3 and
         * indicator 2. A swipe on the third step finishes the activity with RESULT_OK.
         */
        public void onSwipeLeft () {
            if(!isSecond && !isThird) {
                isSecond = true;
                imageTutoIndicator.setTutoNum(1);
                ivTutorial.setImageResource(Utils.getDrawableId("tutorial_st_2"));


            } else if(isSecond && !isThird) {
                isThird = true;
                isSecond = false;
                imageTutoIndicator.setTutoNum(2);
                ivTutorial.setImageResource(Utils.getDrawableId("tutorial_st_3"));

            } else if(!isSecond && isThird) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity, so it reaches
        // the caller.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
