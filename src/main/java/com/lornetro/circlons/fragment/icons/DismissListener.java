/*
 * Dialog button callback that closes the dialog when its positive button is pressed.
 */
package com.lornetro.circlons.fragment.icons;

import com.afollestad.materialdialogs.MaterialDialog;

final class DismissListener extends MaterialDialog.ButtonCallback {

    DismissListener(IconsGridFragment fragment) {
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }

}
