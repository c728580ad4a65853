/*
 * Hosts the commentary tabs of a match page. onCreateView copies team names, the series name and
 * team ids from the host IndividualMatchDetailsActivity into static fields of common, then
 * addFragments builds a ViewPager linked to a TabLayout. A series whose name contains "Test" gets
 * four innings tabs in the order home 1st, away 1st, home 2nd, away 2nd, and any other series gets
 * two, home then away. MatchScoreCardFragment writes short names into the same common.HomeTeam and
 * common.AwayTeam, so those fields hold whatever the last created view wrote.
 */
package com.bravalia.live.match.cric_schedule_Details.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bravalia.live.match.R;
import com.bravalia.live.match.common;
import com.bravalia.live.match.cric_schedule_Details.CommentaryFragment.CommentaryAwayTeam1;
import com.bravalia.live.match.cric_schedule_Details.CommentaryFragment.CommentaryAwayTeam2;
import com.bravalia.live.match.cric_schedule_Details.CommentaryFragment.CommentaryHomeTeam1;
import com.bravalia.live.match.cric_schedule_Details.CommentaryFragment.CommentaryHomeTeam2;
import com.bravalia.live.match.cric_schedule_Details.IndividualMatchDetailsActivity;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.MatchSchedulePagerAdapter;

public class CommentryFragment extends Fragment {





    ViewPager viewPager;
    TabLayout tabLayout;

    public CommentryFragment() {
        // Required empty public constructor
    }

    public static CommentryFragment newInstance(String param1, String param2) {
        CommentryFragment fragment = new CommentryFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_commentry, container, false);

        // These writes must come before addFragments, which reads common.seriesName. The casts
        // require the host to be IndividualMatchDetailsActivity.
        common.HomeTeam=((IndividualMatchDetailsActivity) getActivity()).getHomeName();
        common.AwayTeam=((IndividualMatchDetailsActivity) getActivity()).getAwayName();
        common.seriesName=((IndividualMatchDetailsActivity) getActivity()).getSeriesName();
        common.Awayid=((IndividualMatchDetailsActivity) getActivity()).getAwayID();
        common.Homeid=((IndividualMatchDetailsActivity) getActivity()).getHomeId();
        addFragments(view);



        return  view;
    }

    private void addFragments(View view) {

        tabLayout = view.findViewById(R.id.tabLayoutScore);
        viewPager =  view.findViewById(R.id.viewpagerScore);

        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        MatchSchedulePagerAdapter viewPagerAdapter = new MatchSchedulePagerAdapter(getChildFragmentManager());
        // contains is case-sensitive, so "Test" matches and "test" does not. Tab titles use the
        // activity's short names, not the full names just stored in common.
        if(common.seriesName.contains("Test")){
            viewPagerAdapter.addFragment(new CommentaryHomeTeam1(), "1st " +((IndividualMatchDetailsActivity) getActivity()).getShortHome());
            viewPagerAdapter.addFragment(new CommentaryAwayTeam1(), "1st " +((IndividualMatchDetailsActivity) getActivity()).getShortAway());
            viewPagerAdapter.addFragment(new CommentaryHomeTeam2(), "2nd " +((IndividualMatchDetailsActivity) getActivity()).getShortHome());
            viewPagerAdapter.addFragment(new CommentaryAwayTeam2(), "2nd " + ((IndividualMatchDetailsActivity) getActivity()).getShortAway());

        }else{
            viewPagerAdapter.addFragment(new CommentaryHomeTeam1(), ((IndividualMatchDetailsActivity) getActivity()).getShortHome());
            viewPagerAdapter.addFragment(new CommentaryAwayTeam1(), ((IndividualMatchDetailsActivity) getActivity()).getShortAway());
        }

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }



}
