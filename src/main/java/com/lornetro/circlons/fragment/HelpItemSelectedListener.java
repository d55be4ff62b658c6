/*
 * Fills the help screen's icon, title and two text views from the HelpItem at the chosen spinner
 * position, then animates them in. It reads helpItems from the fragment, so HelpFragment must
 * build that list before the spinner reports a selection.
 */
package com.lornetro.circlons.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lornetro.circlons.R;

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
        // position indexes helpItems directly, matching the adapter order. The fragment's title
        // field keeps the latest selection.
        fragment.title = fragment.helpItems.get(position).title;
        textViewTitle.setText(fragment.helpItems.get(position).title);
        textViewContent.setText(fragment.helpItems.get(position).details);
        textIconsContent.setText(fragment.helpItems.get(position).iconDetails);
        imageView.setImageResource(fragment.helpItems.get(position).iconRes);
        // invalidate asks each view to redraw with its new content before the animations start.
        textIconsContent.invalidate();
        textViewContent.invalidate();
        textViewTitle.invalidate();
        imageView.invalidate();
        // The icon drops in while the three text views fade in, each over 1000 ms.
        YoYo.AnimationComposer composer= YoYo.with(Techniques.DropOut);
        composer.duration(1000); composer.playOn(imageView);
        YoYo.AnimationComposer composer1= YoYo.with(Techniques.FadeIn);
        composer1.duration(1000); composer1.playOn(textViewContent);
        YoYo.AnimationComposer composer2= YoYo.with(Techniques.FadeIn);
        composer2.duration(1000); composer2.playOn(textIconsContent);
        YoYo.AnimationComposer composer3= YoYo.with(Techniques.FadeIn);
        composer3.duration(1000); composer3.playOn(textViewTitle);
    }

    /**
     * Nothing to clear here, so the views keep showing the last selected item.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
