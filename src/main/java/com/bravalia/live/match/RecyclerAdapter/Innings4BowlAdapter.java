/*
 * Fills an AdapterView with one bowling row for each entry of the Innings4 object's
 * bowling_data_list. The adapter keeps no list of its own, so getCount and getView read that
 * shared list on every call. getView inflates bowling_list_item for a new row and stores its
 * looked-up TextViews in a ViewHolderItem kept as the view's tag. It then writes the entry's
 * bowler, overs, maidens, runs, wickets, no-balls and wides into those views.
 */
package com.bravalia.live.match.RecyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalia.live.match.R;
import com.bravalia.live.match.fragments.Innings4;

public class Innings4BowlAdapter extends BaseAdapter {

    /**
     * Owner that supplies both the row data, through bowling_data_list, and the context for
     * inflating, through getActivity; changes to its list show up on the next count and bind.
     */
    Innings4 main;


    public Innings4BowlAdapter(Innings4 main) {
        this.main = main;
    }

    @Override
    public int getCount() {
        // The row count tracks the shared list's current size, so an empty list gives no rows.
        return main.bowling_data_list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed and every id is 0; row data is always read from
        // main.bowling_data_list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is used only when a new view is inflated below; a recycled view brings back
        // its own holder from its tag.
        ViewHolderItem viewHolder = new ViewHolderItem();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.bowling_list_item, null);

            viewHolder.bowlename = convertView.findViewById(R.id.bowlename);
            viewHolder.o = convertView.findViewById(R.id.O);
            viewHolder.M = convertView.findViewById(R.id.M);
            viewHolder.w = convertView.findViewById(R.id.W);
            viewHolder.wd = convertView.findViewById(R.id.wd);
            viewHolder.Nb = convertView.findViewById(R.id.Nb);
            viewHolder.R = convertView.findViewById(R.id.R);


            // Keeping the holder as the tag lets later calls that recycle this view skip all seven
            // findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }


        // Every field is written on each call, recycled or not, so a reused row never keeps the
        // previous bowler's figures; position must be below bowling_data_list.size().
        viewHolder.bowlename.setText(main.bowling_data_list.get(position).bowlerId);
        viewHolder.o.setText(main.bowling_data_list.get(position).bowler_over);
        viewHolder.M.setText(main.bowling_data_list.get(position).maiden);
        viewHolder.R.setText(main.bowling_data_list.get(position).run);
        viewHolder.w.setText(main.bowling_data_list.get(position).bowler_wicket);
        viewHolder.Nb.setText(main.bowling_data_list.get(position).noball);
        viewHolder.wd.setText(main.bowling_data_list.get(position).wideball);


        return convertView;
    }

    /**
     * Caches a row's looked-up views; getView reads and writes only o, M, w, bowlename, R, wd and
     * Nb.
     */
    public static class ViewHolderItem {
        public RelativeLayout bat_score_layout, bowl_score_layout, vcity_vcountry_layout;
        public ImageView flag1, flag2;
        public TextView vcity, vcountry;
        public String team1_fName, team2_fName, batteamscore_str, bowlteamscore_str, decisn, mchState, TW;
        public String team1_id, team2_id, batteamid, bowlteamid, flag_url1, flag_url2;
        String matchId, datapath;
        TextView o, M, w, bowlename, R, wd, Nb;
        public TextView time;


    }


}
