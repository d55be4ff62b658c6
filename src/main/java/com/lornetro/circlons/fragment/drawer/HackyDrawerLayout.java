/*
 * A DrawerLayout whose touch interception catches any Throwable from the parent implementation. It
 * prints the stack trace and reports the event as not intercepted.
 */
package com.lornetro.circlons.fragment.drawer;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyDrawerLayout extends DrawerLayout {

    public HackyDrawerLayout(Context context) {
        super(context);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        try {
            return super.onInterceptTouchEvent(ev);
        }
        catch (Throwable t){
            t.printStackTrace();
        }
        // Returning false after a failure leaves the event with the child views, so the drawer
        // does not claim it.
        return false;
    }
}
