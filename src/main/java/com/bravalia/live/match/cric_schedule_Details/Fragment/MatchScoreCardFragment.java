/*
 * Hosts the scorecard tabs of a match page. onCreateView stores the host
 * IndividualMatchDetailsActivity's short team names and series name in static common fields, and
 * addFragments reads them back both to choose the tab set and to title each tab. A Test series
 * gets four innings tabs in the order home 1st, away 1st, home 2nd, away 2nd, and any other series
 * gets two. CommentryFragment writes full names into the same two team fields, so other readers
 * see whichever value was written last.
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
import com.bravalia.live.match.cric_schedule_Details.IndividualMatchDetailsActivity;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.FragmentAwayTeam1;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.FragmentAwayTeam2;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.FragmentHomeTeam1;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.FragmentHomeTeam2;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.MatchSchedulePagerAdapter;

public class MatchScoreCardFragment extends Fragment {






    ViewPager viewPager;
    TabLayout tabLayout;



    public MatchScoreCardFragment() {
        // Required empty public constructor
    }

    public static MatchScoreCardFragment newInstance(String param1, String param2) {
        MatchScoreCardFragment fragment = new MatchScoreCardFragment();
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
        View view =inflater.inflate(R.layout.fragment_score_card, container, false);

        // These writes must run before addFragments, which takes the tab choice and every title
        // from them. If getSeriesName returned null, the contains call below would throw.
        common.HomeTeam=((IndividualMatchDetailsActivity) getActivity()).getShortHome();
        common.AwayTeam=((IndividualMatchDetailsActivity) getActivity()).getShortAway();
        common.seriesName=((IndividualMatchDetailsActivity) getActivity()).getSeriesName();


        addFragments(view);



        return  view;
    }

    private void addFragments(View view) {

        tabLayout = view.findViewById(R.id.tabLayoutScore);
        viewPager =  view.findViewById(R.id.viewpagerScore);

        // Child fragments are owned by this fragment's manager, so they live and die with this
        // fragment.
        MatchSchedulePagerAdapter viewPagerAdapter = new MatchSchedulePagerAdapter(getChildFragmentManager());
        // Case-sensitive substring test. With a home short name of AUS, the Test titles read "1st
        // AUS" and "2nd AUS", while other formats show just "AUS".
        if(common.seriesName.contains("Test")){
            viewPagerAdapter.addFragment(new FragmentHomeTeam1(), "1st " + common.HomeTeam);
            viewPagerAdapter.addFragment(new FragmentAwayTeam1(), "1st " + common.AwayTeam);
            viewPagerAdapter.addFragment(new FragmentHomeTeam2(), "2nd " + common.HomeTeam);
            viewPagerAdapter.addFragment(new FragmentAwayTeam2(), "2nd " + common.AwayTeam);

        }else{
            viewPagerAdapter.addFragment(new FragmentHomeTeam1(), common.HomeTeam);
            viewPagerAdapter.addFragment(new FragmentAwayTeam1(), common.AwayTeam );
        }

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }



}
