package com.d.a;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Stand-in for the short-named system bar tint helper (API 19 and lower): the library's
 * SystemBarTintManager. a()/b() enable the status and navigation bar tints (fields a, b), c()/d()
 * tint them in the theme's colorPrimaryDark, and the views c/d take a background colour for them.
 */
public class a_2 extends SystemBarTintManager {
    public boolean a;
    public boolean b;
    public final View c;
    public final View d;
    private final Activity activity;

    public a_2(Activity activity) {
        super(activity);
        this.activity = activity;
        c = new View(activity) {
            @Override
            public void setBackgroundColor(int color) {
                setStatusBarTintColor(color);
            }
        };
        d = new View(activity) {
            @Override
            public void setBackgroundColor(int color) {
                setNavigationBarTintColor(color);
            }
        };
    }

    public void a() {
        setStatusBarTintEnabled(true);
        a = true;
    }

    public void b() {
        setNavigationBarTintEnabled(true);
        b = true;
    }

    public void c() {
        setStatusBarTintColor(primaryDark());
    }

    public void d() {
        setNavigationBarTintColor(primaryDark());
    }

    private int primaryDark() {
        TypedValue value = new TypedValue();
        int attr = activity.getResources().getIdentifier("colorPrimaryDark", "attr", activity.getPackageName());
        return attr != 0 && activity.getTheme().resolveAttribute(attr, value, true) ? value.data : Color.BLACK;
    }
}
