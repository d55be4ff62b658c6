package com.lornetro.circlons.fragment.icons;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.p;

/**
 * Closes the dialog when the "Close" button is pressed; the fragment argument is not kept.
 */
final class DismissListener extends p {

    DismissListener(IconsGridFragment fragment) {
    }

    @Override
    public final void a(MaterialDialog dialog) {
        dialog.dismiss();
    }

}
