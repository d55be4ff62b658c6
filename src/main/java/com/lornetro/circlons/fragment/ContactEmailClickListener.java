/*
 * Builds an ACTION_SEND intent for the contact email card, addressed to the app's email string
 * with the app name as the subject, and starts it.
 */
package com.lornetro.circlons.fragment;

import android.content.Intent;
import android.view.View;

import com.lornetro.circlons.R;

final class ContactEmailClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    ContactEmailClickListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{fragment.getString(R.string.app_email)});
            email.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name));
            // With the text/plain type, any app that handles plain-text sends can receive the
            // intent.
            email.setType("text/plain");
            fragment.startActivity(email);
        }  catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
