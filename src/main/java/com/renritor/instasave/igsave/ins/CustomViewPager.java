/*
 * A ViewPager whose swiping can be switched off at runtime through canScroll, which gates both
 * touch hooks.
 */
package com.renritor.instasave.igsave.ins;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;

public final class CustomViewPager extends ViewPager {


    public final boolean getMIsCanScroll() {
        return this.canScroll;
    }

    public final void setMIsCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * When scrolling is off, returning false leaves the touch events to the child pages instead of
     * the pager.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.canScroll ? super.onInterceptTouchEvent(event) : false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.canScroll ? super.onTouchEvent(event) : false;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
    }


    /**
     * Starts true, so the pager swipes normally until setMIsCanScroll(false) is called.
     */
    public boolean canScroll = true;
}
