/*
 * Fills RecyclerView rows from bowler_layout, one per entry of the list handed to the constructor,
 * which getItemCount and onBindViewHolder read directly. Each bind copies the bowler's figures
 * into the text columns and loads the player picture with Picasso unless the URL is null. It
 * colours the name when the overs text does not end in "0", and restores the default colour
 * otherwise so recycled rows do not keep it.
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
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Model.BowlingDataModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BowlingDataAdapter  extends RecyclerView.Adapter<BowlingDataAdapter.BowlerViewHolder>{

    List<BowlingDataModel> list;
    public BowlingDataAdapter(List<BowlingDataModel> list){

        this.list = list;
    }

    @NonNull
    @Override
    public BowlerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bowler_layout,parent,false);
        return new BowlerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BowlerViewHolder holder, int position) {

        final BowlingDataModel model = list.get(position);

        holder.playerName.setText(model.getName());
        holder.runsConceded.setText(model.getRunsConceded());
        holder.wickets.setText(model.getWickets());
        holder.overs.setText(model.getOvers());
        holder.economy.setText(model.getEconomy());


        // Unlike the batsman rows, the fallback here keys on a null URL, not an empty one.
        if(model.getImageURL() == null){
            holder.playImage.setImageResource(R.drawable.bgprofile);
        }
        else {
            Picasso.get().load(model.getImageURL()).into(holder.playImage);
        }

        // The test is on the last character of the text: "3.4" and "7" are coloured, while "4.0"
        // and "10" are not.
        if(!model.getOvers().endsWith("0")){
            holder.playerName.setTextColor(Color.parseColor("#3700B3"));

        } else {
            // A recycled coloured row takes the other columns' colour back.
            holder.playerName.setTextColor(holder.overs.getTextColors());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class BowlerViewHolder extends RecyclerView.ViewHolder{
        TextView playerName,runsConceded, wickets, overs, economy;
        ImageView playImage;
        public BowlerViewHolder(@NonNull View itemView) {
            super(itemView);

            // The views are looked up once per holder and reused on every later bind of that row.
            playerName = itemView.findViewById(R.id.Player_name);
            runsConceded = itemView.findViewById(R.id.bowling_runs);
            wickets = itemView.findViewById(R.id.bowling_wicket);
            overs = itemView.findViewById(R.id.bowling_Over);
            economy = itemView.findViewById(R.id.bowling_economy);
            playImage = itemView.findViewById(R.id.player_image);
        }
    }

}
