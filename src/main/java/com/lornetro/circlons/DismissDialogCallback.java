/*
 * Dialog callback whose positive button dismisses the dialog and does nothing else; it holds the
 * MainActivity it was created with.
 */
package com.lornetro.circlons;

final class DismissDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final MainActivity mainActivity;

    DismissDialogCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        dialog.dismiss();
    }
}
