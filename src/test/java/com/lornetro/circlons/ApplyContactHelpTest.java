/*
 * Robolectric tests of three main-screen sections, each opened through MainActivityTest.launch and
 * select: the Apply launcher grid, the Contact cards and the Help spinner. They check what the
 * views show and which intents the activity starts, taken from the shadow's queue of started
 * activities. The 2000 dp tall screen lets the grid bind every card that the tests look up by
 * position.
 */
package com.lornetro.circlons;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lornetro.circlons.fragment.wallpaper.LauncherAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ApplyContactHelpTest {

    /**
     * Registers a fake installed package with the shadow package manager so LauncherFragment's
     * getPackageInfo check finds it. It must run before launch, because that check happens when
     * the view is created.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, which would
     * fail here with a NullPointerException.
     */
    private static View card(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void applyListsTheLaunchersAndAppliesToAnInstalledOneOrOpensTheStore() throws Exception {
        install("com.teslacoilsw.launcher");
        install("org.adw.launcher");
        MainActivity activity = MainActivityTest.launch();
        MainActivityTest.select(activity, 200);
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("LauncherFrag").getView();
        LauncherAdapter adapter = (LauncherAdapter) list.getAdapter();
        // Sixteen entries, one per row of LauncherFragment's tables; index 1 is ADW, 2 is Apex and
        // 10 is Nova.
        assertEquals(16, adapter.getItemCount());
        assertEquals("Nova", adapter.launchers.get(10).title);
        assertEquals(List.of("ADW", "Installed"), Ui.texts(card(list, 1)));
        assertEquals(List.of("Nova", "Installed"), Ui.texts(card(list, 10)));
        assertEquals(List.of("Apex", "Not Installed"), Ui.texts(card(list, 2)));
        assertEquals(activity.getResources().getColor(R.color.Nova),
                ((ColorDrawable) card(list, 10).findViewById(R.id.launcher_color).getBackground()).getColor());

        // The sleeps step past the 500 ms window in which repeated taps count once; the ADW tap,
        // sent right after Nova's, is expected to start nothing.
        Thread.sleep(510);
        card(list, 10).performClick();
        Intent nova = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", nova.getAction());
        assertEquals("com.lornetro.circlons", nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));

        card(list, 1).performClick();
        assertNull("a second tap within 500 ms counts once", shadowOf(activity).getNextStartedActivity());

        Thread.sleep(510);
        // Apex is not installed, so its tap opens the store page for its package.
        card(list, 2).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.anddoes.launcher", store.getDataString());
    }

    @Test
    public void contactCardsOpenMailAndLinks() {
        MainActivity activity = MainActivityTest.launch();
        MainActivityTest.select(activity, 601);
        assertEquals(activity.getResources().getColor(R.color.cardview_light_background),
                ((ColorDrawable) activity.findViewById(R.id.card1_back).getBackground()).getColor());

        // The mail card is expected to start a send intent with one address and the app name as
        // subject.
        activity.findViewById(R.id.contact_email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"circlons@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Circlons", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The two arrays pair each link card with the string resource it opens; each tap must
        // start a view intent whose data is that string.
        int[] cards = {R.id.contact_gplus, R.id.contact_twitter, R.id.contact_facebook};
        int[] links = {R.string.contact_gplus, R.string.contact_twitter, R.string.contact_facebook};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent link = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(activity.getString(links[i]), link.getDataString());
        }
    }

    @Test
    public void helpSpinnerShowsTheChosenLauncherAndLeavesWithThePage() {
        MainActivity activity = MainActivityTest.launch();
        MainActivityTest.select(activity, 603);
        Spinner spinner = activity.findViewById(R.id.spinner_nav);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Four entries are expected. Selection 1 must show Apex, its icon, and index 1 of both
        // help text arrays.
        assertEquals(4, spinner.getAdapter().getCount());

        spinner.setSelection(1);
        Ui.idle();
        assertEquals("Apex", ((TextView) activity.findViewById(R.id.help_title)).getText().toString());
        String[] details = activity.getResources().getStringArray(R.array.launchersDetails_help);
        String[] iconDetails = activity.getResources().getStringArray(R.array.launchersDetails_help_icons);
        assertEquals(details[1], ((TextView) activity.findViewById(R.id.help_content)).getText().toString());
        assertEquals(iconDetails[1], ((TextView) activity.findViewById(R.id.help_content_icon)).getText().toString());
        assertEquals(R.drawable.ic_launcher_apex,
                shadowOf(((ImageView) activity.findViewById(R.id.help_icon)).getDrawable()).getCreatedFromResId());

        // Moving to another section must hide the spinner again and bring back the Home fragment
        // and the Home toolbar title.
        MainActivityTest.select(activity, 100);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals("Home", String.valueOf(MainActivity.toolbar.getTitle()));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("HomeFrag").isAdded());
    }
}
