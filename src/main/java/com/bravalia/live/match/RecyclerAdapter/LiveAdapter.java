/*
 * Shows LiveModel matches as cards in a RecyclerView, each with the series, both teams' names,
 * scores, overs and logos and a summary line. onCreateViewHolder inflates live_layout_design, and
 * LiveViewHolder looks up the card's views once. onBindViewHolder copies the model at a position
 * into those views and attaches a tap handler that opens IndividualMatchDetailsActivity with the
 * match's ids and names as extras. The list given to the constructor is read directly by
 * getItemCount and onBindViewHolder, so its owner decides what is shown.
 */
package com.bravalia.live.match.RecyclerAdapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.live.match.DataModels.LiveModel;
import com.bravalia.live.match.R;
import com.bravalia.live.match.cric_schedule_Details.IndividualMatchDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveViewHolder> {

    /**
     * Returned to callers of LiveViewHolder.getUrl, which every holder of this adapter reads
     * through the inner class.
     */
    String Url;
    List<LiveModel> list;


    /**
     * The caller's list reference is kept, not a copy, so later edits to it change what the next
     * bind and count see.
     */
    public LiveAdapter(List<LiveModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the card itself; passing the parent
        // still lets the XML layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_layout_design, parent, false);

        return new LiveViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveViewHolder holder, int position) {


        // Each of these text fields is overwritten on every bind, so a recycled card never keeps
        // another match's text.
        holder.tvCurrentMacthState.setText(list.get(position).getMatchSummaryText());
        holder.homeScore.setText(list.get(position).getHomeScore());
        holder.homeOvers.setText(list.get(position).getHomeOver());
        holder.awayOvers.setText(list.get(position).getAwayOver());
        holder.awayScore.setText(list.get(position).getAwayscore());
        holder.homeTeamName.setText(list.get(position).getHomeTeamName());
        holder.awayTeamName.setText(list.get(position).getAwayTeamName());

        holder.seriesName.setText(list.get(position).getSeriesname());
        holder.seriesTitle.setText(list.get(position).getName());
        // The vs drawable is set on every bind whatever the model holds.
        holder.shieldLogo.setImageResource(R.drawable.vs);


        // An empty logo string shows the local ball image instead of a Picasso load. A null logo
        // would throw on equals, so the model must hold at least "". Both branches set an image,
        // and the first cancels a pending load, so a recycled card never keeps the previous match's
        // logo.
        if(list.get(position).getHomeTeamLogo().equals("")){
           Picasso.get().cancelRequest(holder.homeTeamLogo);
           holder.homeTeamLogo.setImageResource(R.drawable.ball);
        }else{
            Picasso.get().load(list.get(position).getHomeTeamLogo()).into(holder.homeTeamLogo);
        }
        if(list.get(position).getAwayTeamLogo().equals("")){
           Picasso.get().cancelRequest(holder.awayTeamLogo);
           holder.awayTeamLogo.setImageResource(R.drawable.ball);
        }else{
            Picasso.get().load(list.get(position).getAwayTeamLogo()).into(holder.awayTeamLogo);
        }


        // The live badge is hidden on every card in this list.
        holder.tvLive.setVisibility(View.GONE);


        // A fresh listener replaces the previous one on each bind. When tapped it reads list.get
        // with the position captured at bind time, so it sends the entry that sat there when the
        // card was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 Intent intent = new Intent(view.getContext(), IndividualMatchDetailsActivity.class);
                // Ten extras are keyed by literal strings here; the opened activity finds a value
                // only under the same exact key.
                intent.putExtra("seriesid", list.get(position).getId());
                intent.putExtra("matchid", list.get(position).getMatchid());
                intent.putExtra("name",list.get(position).getSeriesname());
                intent.putExtra("awayTeamid", list.get(position).getAwayTeamId());
                intent.putExtra("homeTeamid", list.get(position).getHomeTeamId());
                intent.putExtra("shortHome",list.get(position).getShortNameHome());
                intent.putExtra("shortAway",list.get(position).getShortNameAway());
                intent.putExtra("AwayName",list.get(position).getAwayTeamName());
                intent.putExtra("HomeName",list.get(position).getHomeTeamName());
                intent.putExtra("status",list.get(position).getStatus());
                view.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One card per list entry; no extra rows are inserted.
        return list.size();
    }

    /**
     * A non-static inner class, so it can read the adapter's Url field and holds a reference to
     * its adapter.
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {

        ImageView homeTeamLogo, awayTeamLogo, shieldLogo;
        TextView tvCurrentMacthState, tvLive, homeScore, matchName, homeOvers, awayScore, awayOvers, homeTeamName
                , awayTeamName, seriesName, seriesTitle;

        public LiveViewHolder(@NonNull View itemView) {
            super(itemView);

            tvLive = itemView.findViewById(R.id.tvLiveORNot);
            tvCurrentMacthState = itemView.findViewById(R.id.tvCurrentMacthState);
            homeScore = itemView.findViewById(R.id.homeScore);
            homeOvers = itemView.findViewById(R.id.homeOvers);
            awayScore = itemView.findViewById(R.id.awayScore);
            awayOvers = itemView.findViewById(R.id.awayOvers);
            seriesName = itemView.findViewById(R.id.seriesName);
            homeTeamName = itemView.findViewById(R.id.homeTeamName);
            awayTeamName = itemView.findViewById(R.id.awayTeamName);
            homeTeamLogo = itemView.findViewById(R.id.homeTeamLogo);
            awayTeamLogo = itemView.findViewById(R.id.awayTeamLogo);
            shieldLogo = itemView.findViewById(R.id.shieldImage);
            seriesTitle = itemView.findViewById(R.id.seriesTitle);
        }

        /**
         * Returns the enclosing adapter's Url, so every holder of one adapter gives the same
         * value.
         */
        public String getUrl() {
            return Url;
        }
    }
}
