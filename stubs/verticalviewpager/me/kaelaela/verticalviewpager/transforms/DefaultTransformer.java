/*
 * Stand-in for DefaultTransformer of the verticalviewpager library (me.kaelaela.verticalviewpager),
 * which no Maven registry serves. Only what this project calls, written from its callers.
 */
package me.kaelaela.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cancels the horizontal place ViewPager gives a page and puts the page that far above or below
 * instead, so pages slide vertically.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(-position * page.getWidth());
        page.setTranslationY(position * page.getHeight());
    }
}
