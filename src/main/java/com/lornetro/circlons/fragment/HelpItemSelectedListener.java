package com.lornetro.circlons.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;
import com.lornetro.circlons.R;

/**
 * Fills the help panel from the chosen help item and animates it in.
 */
final class HelpItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final HelpFragment fragment;

    HelpItemSelectedListener(HelpFragment helpFragment) {
        fragment = helpFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ImageView imageView = (ImageView)fragment.getActivity().findViewById(R.id.help_icon);
        TextView textViewTitle=(TextView)fragment.getActivity().findViewById(R.id.help_title);
        TextView textViewContent=(TextView)fragment.getActivity().findViewById(R.id.help_content);
        TextView textIconsContent=(TextView)fragment.getActivity().findViewById(R.id.help_content_icon);
        // Keeps the chosen title on the fragment so it outlives this callback.
        fragment.title = fragment.helpItems.get(position).title;
        textViewTitle.setText(fragment.helpItems.get(position).title);
        textViewContent.setText(fragment.helpItems.get(position).details);
        textIconsContent.setText(fragment.helpItems.get(position).iconDetails);
        imageView.setImageResource(fragment.helpItems.get(position).iconRes);
        textIconsContent.invalidate();
        textViewContent.invalidate();
        textViewTitle.invalidate();
        imageView.invalidate();
        // The icon drops in while the three texts fade in, all over 1000 ms.
        d_2 composer= c_2.a(b_2.DropOut);
        composer.c=1000; composer.a(imageView);
        d_2 composer1= c_2.a(b_2.FadeIn);
        composer1.c=1000; composer1.a(textViewContent);
        d_2 composer2= c_2.a(b_2.FadeIn);
        composer2.c=1000; composer2.a(textIconsContent);
        d_2 composer3= c_2.a(b_2.FadeIn);
        composer3.c=1000; composer3.a(textViewTitle);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
