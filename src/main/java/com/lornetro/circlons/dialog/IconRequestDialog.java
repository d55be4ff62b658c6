package com.lornetro.circlons.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The dialog shown while an icon request is prepared; it is dismissed when the mail opens.
 */
public final class IconRequestDialog extends DialogFragment {
    public MaterialDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new MaterialDialog.Builder(getActivity())
                .title("Icon Request")
                .content("Preparing your request...")
                .progress(true, 0)
                .build();
        return dialog;
    }
}
