/*
 * Backs a ViewPager with fragments and their tab titles held in two parallel lists. addFragment
 * appends to both together, so index i in each list describes the same page, and the pager reads
 * the page, the count and the title by that index.
 */
package com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tab set, in the order they were added, each titled as added.
 */
public class MatchSchedulePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MatchSchedulePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, which is fine because titles always grows with it
        // and so has the same size.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
