/*
 * Feeds a list view the batting rows of an Innings3 fragment. The count and each row's six texts
 * are read from that fragment's batsmen_data_list at call time, using the same _ing1 field names
 * as the other batting adapters. Each row view is inflated once and then reused through the holder
 * in its tag.
 */
package com.bravalia.live.match.RecyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravalia.live.match.R;
import com.bravalia.live.match.fragments.Innings3;

/**
 * List adapter for the batting rows of the given fragment. Rows are read straight from its
 * batsmen_data_list, so the fragment must call notifyDataSetChanged after changing that list.
 */
public class Innings3BatAdapter extends BaseAdapter {

    /**
     * Set once; rows are never copied, so each call sees the fragment's current list.
     */
    Innings3 main;


    public Innings3BatAdapter(Innings3 main) {
        this.main = main;
    }

    @Override
    public int getCount() {
        // Read on every call; an empty list gives zero rows.
        return main.batsmen_data_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; code that needs a row must read main.batsmen_data_list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept only in the inflate branch; a recycled row replaces it with the holder from its
        // tag.
        ViewHolderItem viewHolder = new ViewHolderItem();
        if (convertView == null) {
            // Requires the fragment to be attached, as getActivity() is null otherwise.
            LayoutInflater inflater = (LayoutInflater) main.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout_ attributes on the row's root are
            // dropped.
            convertView = inflater.inflate(R.layout.batting_list_item, null);

            viewHolder.batsmanname = convertView.findViewById(R.id.batsmanname);
            viewHolder.R = convertView.findViewById(R.id.R);
            viewHolder.B = convertView.findViewById(R.id.B);
            viewHolder.four = convertView.findViewById(R.id.four);
            viewHolder.six = convertView.findViewById(R.id.six);
            viewHolder.outdescription = convertView.findViewById(R.id.outdescription);

            convertView.setTag(viewHolder);
        } else {
            // Assumes every recycled view was inflated here and carries a ViewHolderItem tag.
            viewHolder = (ViewHolderItem) convertView.getTag();
        }


        // All six values come from the same entry; position must stay below getCount().
        viewHolder.batsmanname.setText(main.batsmen_data_list.get(position).batsmanId_ing1);
        viewHolder.R.setText(main.batsmen_data_list.get(position).run_ing1);
        viewHolder.B.setText(main.batsmen_data_list.get(position).ball_ing1);
        viewHolder.four.setText(main.batsmen_data_list.get(position).four_ing1);
        viewHolder.six.setText(main.batsmen_data_list.get(position).six_ing1);
        viewHolder.outdescription.setText(main.batsmen_data_list.get(position).outdescription_ing1);


        return convertView;
    }

    public static class ViewHolderItem {
        /**
         * getView puts run_ing1 in R and ball_ing1 in B.
         */
        TextView batsmanname, R, B, four, six, outdescription;
    }


}
