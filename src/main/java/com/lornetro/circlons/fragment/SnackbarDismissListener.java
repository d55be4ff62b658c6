/*
 * Snackbar action handler: a click dismisses the very snackbar it was built with, used for the
 * permission-denied message in IconRequestFragment.
 */
package com.lornetro.circlons.fragment;

import android.support.design.widget.Snackbar;
import android.view.View;

final class SnackbarDismissListener implements View.OnClickListener {
    final IconRequestFragment fragment;
    final Snackbar snackbar;

    SnackbarDismissListener(IconRequestFragment fragment, Snackbar snackbar) {
        this.fragment = fragment;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}
