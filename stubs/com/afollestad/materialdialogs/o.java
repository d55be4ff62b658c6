package com.afollestad.materialdialogs;

import android.content.Context;

/**
 * Stand-in for the short-named dialog builder that the licence gate calls; each member hands on
 * to the real {@link MaterialDialog.Builder} of material-dialogs.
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

    public o d(String negativeText) {
        negativeText(negativeText);
        return this;
    }

    /** The setting the caller leaves unnamed: the dialog is not cancelled but by its buttons. */
    public o e() {
        cancelable(false);
        return this;
    }

    public o a(p callback) {
        onPositive(callback);
        onNegative(callback);
        return this;
    }

    public MaterialDialog f() {
        return build();
    }
}
