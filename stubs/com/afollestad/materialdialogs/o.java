package com.afollestad.materialdialogs;

import android.content.Context;

/**
 * Stand-in for the short-named dialog builder that the app calls; each member hands on to the
 * real {@link MaterialDialog.Builder} of material-dialogs.
 */
public class o extends MaterialDialog.Builder {

    public o(Context context) {
        super(context);
    }

    public o a(String title) {
        title(title);
        return this;
    }

    public o b(String content) {
        content(content);
        return this;
    }

    public o c(String positiveText) {
        positiveText(positiveText);
        return this;
    }

    public o c(int positiveColor) {
        positiveColor(positiveColor);
        return this;
    }

    public o d(String negativeText) {
        negativeText(negativeText);
        return this;
    }

    public o d(int customViewLayout) {
        customView(customViewLayout, false);
        return this;
    }

    /** The settings the callers leave unnamed: d() on the startup changelog keeps it open on a
     * touch outside, e() keeps the download dialog from being cancelled but by its button. */
    public o d() {
        canceledOnTouchOutside(false);
        return this;
    }

    public o e() {
        cancelable(false);
        return this;
    }

    public o a(p callback) {
        onPositive(callback);
        onNegative(callback);
        return this;
    }

    public o a(Theme theme) {
        theme(theme);
        return this;
    }

    public MaterialDialog f() {
        return build();
    }
}
