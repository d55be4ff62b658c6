/*
 * Supplies the pages of the icon browser. Each page is a new IconsGridFragment whose arguments
 * carry one IconPackCache category list under the key "IconsGrid". The integer resource newicons,
 * read once in the constructor, picks between two page sets: 0 gives seven pages starting with the
 * new-icons category, and any other value gives six pages without it. getItem, getCount and
 * getPageTitle all branch on this same mode, so when a category is added, removed or moved, all
 * three have to change together to keep positions, counts and titles aligned.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lornetro.circlons.R;
import com.lornetro.circlons.fragment.icons.IconsGridFragment;
import com.lornetro.circlons.icons.core.IconPackCache;

final public class IconsPagerAdapter extends FragmentStatePagerAdapter {
    FragmentManager fragmentManager;
    Context context;
    /**
     * 0 means the new-icons page is included; any other value leaves it out.
     */
    int newIconsMode;

    public IconsPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.context = context;
        // Read once here, so the page set stays fixed for the life of this adapter.
        newIconsMode = this.context.getResources().getInteger(R.integer.newicons);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        // A fresh Bundle is made per call; FragmentStatePagerAdapter calls getItem when it needs a
        // new fragment for a position.
        Bundle b = new Bundle();

        // The order here must match the title order in getPageTitle(int): new, app, game, google, system,
        // misc, calendar.
        if (newIconsMode == 0) {
            switch (position) {
                case 0:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.newIcons);
                    f.setArguments(b);
                    break;
                case 1:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.appIcons);
                    f.setArguments(b);
                    break;
                case 2:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.gameIcons);
                    f.setArguments(b);
                    break;
                case 3:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.googleIcons);
                    f.setArguments(b);
                    break;
                case 4:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.systemIcons);
                    f.setArguments(b);
                    break;
                case 5:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.miscIcons);
                    f.setArguments(b);
                    break;
                case 6:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.calendarIcons);
                    f.setArguments(b);
                    break;
            }
        } else {
            // Without the new-icons page every category moves down one position; for example,
            // appIcons is at 0 here instead of 1.
            switch (position) {
                case 0:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.appIcons);
                    f.setArguments(b);
                    break;
                case 1:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.gameIcons);
                    f.setArguments(b);
                    break;
                case 2:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.googleIcons);
                    f.setArguments(b);
                    break;
                case 3:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.systemIcons);
                    f.setArguments(b);
                    break;
                case 4:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.miscIcons);
                    f.setArguments(b);
                    break;
                case 5:
                    f = new IconsGridFragment();
                    b.putSerializable("IconsGrid", IconPackCache.calendarIcons);
                    f.setArguments(b);
                    break;
            }
        }
        // Null for a position outside the count returned by getCount().
        return f;
    }

    @Override
    public int getCount() {
        int count;
        // Seven pages with the new-icons page, six without; each count must equal the number of
        // cases in getItem's matching branch.
        if (newIconsMode == 0) {
            count = 7;
        } else {
            count = 6;
        }
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same shift as getItem. With mode 0, position p shows
        // icon_section(p+1), so 0 is icon_section1, the new-icons page. Otherwise position p shows
        // icon_section(p+2), so 0 is icon_section2.
        if (newIconsMode == 0) {
            switch (position) {
                case 0:
                    return context.getString(R.string.icon_section1);
                case 1:
                    return context.getString(R.string.icon_section2);
                case 2:
                    return context.getString(R.string.icon_section3);
                case 3:
                    return context.getString(R.string.icon_section4);
                case 4:
                    return context.getString(R.string.icon_section5);
                case 5:
                    return context.getString(R.string.icon_section6);
                case 6:
                    return context.getString(R.string.icon_section7);
                // Positions outside the count get a null title.
                default:
                    return null;
            }
        } else {
            switch (position) {
                case 0:
                    return context.getString(R.string.icon_section2);
                case 1:
                    return context.getString(R.string.icon_section3);
                case 2:
                    return context.getString(R.string.icon_section4);
                case 3:
                    return context.getString(R.string.icon_section5);
                case 4:
                    return context.getString(R.string.icon_section6);
                case 5:
                    return context.getString(R.string.icon_section7);
                default:
                    return null;
            }
        }
    }
}
