/*
 * Fills RecyclerView rows from batsman_layout, one per entry of the list handed to the
 * constructor. Both getItemCount and onBindViewHolder read that list directly, so changes to it
 * show only after the owner notifies the adapter. Each bind sets the text columns from the model's
 * strings and loads the player picture with Picasso, or shows a stock drawable. A batsman still in
 * is marked by colouring the name, starring the runs and blanking the dismissal text.
 */
package com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.live.match.R;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Model.BatsmanDataModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BatsmanDataAdapter  extends RecyclerView.Adapter<BatsmanDataAdapter.BatsmanViewHolder>{
    List<BatsmanDataModel> list;

    public BatsmanDataAdapter(List<BatsmanDataModel> list)
    {
        this.list = list;
    }

    @NonNull
    @Override
    public BatsmanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.batsman_layout,parent,false);

         return new BatsmanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BatsmanViewHolder holder, int position) {

       final BatsmanDataModel model = list.get(position);

        // Every text column is set again on each bind, which clears whatever a recycled row showed
        // before.
        holder.playerName.setText(model.getName());
        holder.BattingHowOut.setText(model.getHowOut());
        holder.BattingBowls.setText(model.getBalls());
        holder.BattingRun.setText(model.getRuns());
        holder.BattingstrikeRate.setText(model.getStrikeRate());

        //Player Image
        if(model.getImageUrl().equals("")){
            holder.playImage.setImageResource(R.drawable.bgprofile);
        }
        else {
            Picasso.get().load(model.getImageUrl()).into(holder.playImage);

        }

        //Player Batting Statics
        if(model.getHowOut().equals("not out")){

            holder.playerName.setTextColor(Color.parseColor("#32CD32"));
            // Runs were just set above, so the star is appended once per bind: runs "45" shows as
            // "45*", and a recycled row never collects two stars.
            holder.BattingRun.append("*");
            // Only the exact lower-case text "not out" takes this branch; the dismissal column is
            // then emptied instead of repeating it.
            holder.BattingHowOut.setText("");

        } else {
            // A recycled row that showed a not-out batsman takes the other columns' colour back.
            holder.playerName.setTextColor(holder.BattingBowls.getTextColors());
        }


    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    public class BatsmanViewHolder extends RecyclerView.ViewHolder{

        TextView playerName, BattingRun, BattingBowls, BattingstrikeRate, BattingHowOut;
        ImageView playImage;
        public BatsmanViewHolder(@NonNull View itemView) {
            super(itemView);

            playerName = itemView.findViewById(R.id.Player_name);
            BattingRun = itemView.findViewById(R.id.batting_runs);
            BattingBowls = itemView.findViewById(R.id.batting_bowls);
            BattingstrikeRate = itemView.findViewById(R.id.batting_strikeRate);
            BattingHowOut = itemView.findViewById(R.id.batting_howOUt);
            playImage = itemView.findViewById(R.id.player_image);

        }
    }
}
