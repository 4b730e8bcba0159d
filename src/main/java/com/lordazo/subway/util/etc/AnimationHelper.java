/*
 * Slides views in and out with ObjectAnimator on translationX or translationY. Each call builds
 * and starts a new animator, and no state is kept between calls. Callers reach the methods through
 * the shared instance from get, which also stores the application context. Opening moves a view
 * from an offset back to zero, and closing moves it from zero out to that offset. Only the
 * two-argument upDown and upDown2 also change visibility: they show the view before opening and
 * hide it through goneOnEnd once closing ends.
 */
package com.lordazo.subway.util.etc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimationHelper {

    private static AnimationHelper instance;
    private static Context mCtx;

    public AnimationHelper() {
    }

    private static void goneOnEnd(ObjectAnimator animator, final View view) {
        // An opening animator on the same view and property cancels this one, and the view then
        // stays shown.
        animator.setAutoCancel(true);
        animator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd is also delivered after a cancel, so this flag tells the two apart
            // and stops a cancelled close from hiding the view.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 메소드 명 : get
     * 설명 : AnimationHelper 인스턴스 싱글톤 가져오기
     *
     * @param context : 생성한 액티비티 주소
     * @return : AnimationHelper 객체
     */
    public static AnimationHelper get(Context context) {
        // 인스턴스 생성
        if (instance == null) {
            synchronized (AnimationHelper.class) {
                // The second null check under the lock stops two threads that both passed the
                // first check from creating two instances; only the first caller's context is
                // kept.
                if (instance == null) {
                    instance = new AnimationHelper();
                    mCtx = context.getApplicationContext();
                }
            }
        }
        return instance;
    }

    /**
     * 메소드 명 : open
     * 설명 : 좌우 애니메이션
     *
     * @param isOpen  : True, False(elem)
     * @param openElem : 열리거나 닫히는 엘리먼트
     */
    public void open(boolean isOpen, View openElem) {
        if (isOpen) {
            // The offset is the view's own width, so a 300-pixel-wide view opens by sliding from
            // 300 to 0 and enters from the right; before layout getWidth() is 0 and nothing moves.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(openElem, "translationX", openElem.getWidth(), 0);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.setDuration(500);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(openElem, "translationX", 0, openElem.getWidth());
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }
    }

    /**
     * 메소드 명 : upDown
     * 설명 : 위아래 애니메이션
     *
     * @param isOpen    : True, False(elem)
     * @param openElem   : 열리거나 닫히는 엘리먼트
     * @param basicElem : 기준이 되는 엘리먼트
     */
    public void upDown(boolean isOpen, View openElem, View basicElem) {
        if (isOpen) {
            // The distance comes from basicElem, not from the moving view; opening takes 300 ms,
            // closing takes 500 ms, and visibility is left unchanged.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(openElem, "translationY", basicElem.getHeight(), 0);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(openElem, "translationY", 0, basicElem.getHeight());
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }
    }

    public void upDown(boolean isOpen, View openElem) {
        if (isOpen) {
            // Made visible before the animator starts so the slide can be seen, since an earlier
            // close may have set the view to GONE.
            openElem.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(openElem, "translationY", openElem.getHeight(), 0);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(openElem, "translationY", 0, openElem.getHeight());
            objectAnimator.setDuration(500);
            goneOnEnd(objectAnimator, openElem);
            objectAnimator.start();
        }
    }

    public void upDown2(boolean isOpen, View openElem) {
        if (isOpen) {
            openElem.setVisibility(View.VISIBLE);
            // Negative offsets make this variant enter from and leave toward the top: a
            // 200-pixel-high view opens from -200 to 0.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(openElem, "translationY", -openElem.getHeight(), 0);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(openElem, "translationY", 0, -openElem.getHeight());
            objectAnimator.setDuration(500);
            goneOnEnd(objectAnimator, openElem);
            objectAnimator.start();
        }
    }


    public void upDown(boolean isOpen, View openElem, int startPoint) {
        if (isOpen) {
            // Both ends are shifted by startPoint, so with height 200 and startPoint 50 opening
            // runs from 250 to 50 and the view rests at startPoint.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(openElem, "translationY", openElem.getHeight()+startPoint, 0+startPoint);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(openElem, "translationY", 0+startPoint, openElem.getHeight()+startPoint);
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }
    }

}
