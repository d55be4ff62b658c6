package com.afollestad.materialdialogs;

/**
 * Stand-in for the short-named button callback that the licence gate extends: a() is the positive
 * button, b() the negative one; material-dialogs calls it as a
 * {@link MaterialDialog.SingleButtonCallback}.
 */
public class p implements MaterialDialog.SingleButtonCallback {

    public void a(MaterialDialog dialog) {
    }

    public void b(MaterialDialog dialog) {
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (which == DialogAction.POSITIVE) {
            a(dialog);
        } else if (which == DialogAction.NEGATIVE) {
            b(dialog);
        }
    }
}
