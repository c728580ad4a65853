/*
 * Builds a tabbed scorecard screen. onCreate stores the launching Intent's match id in a static
 * field, installs the toolbar with an up arrow, and fills a ViewPager with four innings fragments
 * whose titles become the tab labels. The up arrow finishes the activity.
 */
package com.bravalia.live.match.activites;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bravalia.live.match.R;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.MatchSchedulePagerAdapter;
import com.bravalia.live.match.fragments.Innings1;
import com.bravalia.live.match.fragments.Innings2;
import com.bravalia.live.match.fragments.Innings3;
import com.bravalia.live.match.fragments.Innings4;
import com.google.android.material.tabs.TabLayout;

/**
 * Scorecard of one match, one tab per innings. The innings fragments read the match id from the
 * static MatchID, taken from the Intent extra "MatchID".
 */
public class MatchDetails extends AppCompatActivity {

    /**
     * Static, so every instance shares the one value; a later launch overwrites it, and it is null
     * when the Intent has no MatchID extra.
     */
    public static String MatchID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_livedetail);
        MatchID = getIntent().getStringExtra("MatchID");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null here only because the toolbar was installed as the action bar on the previous
        // line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Scorecard");

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewpager);
        MatchSchedulePagerAdapter pagerAdapter = new MatchSchedulePagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls sets the page and tab order.
        pagerAdapter.addFragment(new Innings1(), "1st Innings");
        pagerAdapter.addFragment(new Innings2(), "2nd Innings");
        pagerAdapter.addFragment(new Innings3(), "3rd Innings");
        pagerAdapter.addFragment(new Innings4(), "4th Innings");
        // All four pages stay alive: a recreated innings view would fetch again and append twice.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // Builds the tabs from the page titles of the adapter set just above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home is not reported as consumed; the result still comes from the superclass.
        return super.onOptionsItemSelected(item);
    }
}
