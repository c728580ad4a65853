/*
 * Binds a list typed as Object into live_layout_design match cards, with the live badge shown and
 * a tap opening cric_super_fast_Line for that match. Only one kind of row is produced:
 * getItemViewType returns 0 for every position and onCreateViewHolder always builds a
 * LiveViewHolder. Each entry is therefore cast to LiveModel during binding, and an entry of
 * another type makes that cast throw ClassCastException. The constructor stores the caller's list
 * reference, so getItemCount and onBindViewHolder follow its current contents.
 */
package com.bravalia.live.match.RecyclerAdapter;

import android.content.Context;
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
import com.bravalia.live.match.cric_super_fast_Line;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LiveAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type constants; getItemViewType returns 0, the value of MENU_ITEM_VIEW_TYPE, for every
     * position.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private int NumberOfItemsInList;
    private Context context;
    private List<Object> list;



    /**
     * The list is kept as given, so entries the caller adds or removes show up on the next count
     * and bind.
     */
    public LiveAdapterNew(Context context, List<Object> list,int NumberOfItemsInList) {
        this.context = context;
        this.list = list;
        this.NumberOfItemsInList = NumberOfItemsInList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so every request gets a card holder; attachToRoot is false
        // because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_layout_design, parent, false);
        return new LiveViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Reading the entry first makes an out-of-range position throw IndexOutOfBoundsException
        // here instead of returning 0.
        list.get(position);
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The returned type is not used. Binding always goes on as a card and casts the entry to
        // LiveModel for every field below, writing every text field on each bind so recycled cards
        // show only this match's text.
        getItemViewType(position);

        ((LiveAdapterNew.LiveViewHolder) holder).tvCurrentMacthState.setText(((LiveModel) list.get(position)).getMatchSummaryText());
        ((LiveViewHolder) holder).homeScore.setText(((LiveModel) list.get(position)).getHomeScore());
        ((LiveViewHolder) holder).homeOvers.setText(((LiveModel) list.get(position)).getHomeOver());
        ((LiveViewHolder) holder).awayOvers.setText(((LiveModel) list.get(position)).getAwayOver());
        ((LiveViewHolder) holder).awayScore.setText(((LiveModel) list.get(position)).getAwayscore());
        ((LiveViewHolder) holder).homeTeamName.setText(((LiveModel) list.get(position)).getHomeTeamName());
        ((LiveViewHolder) holder).awayTeamName.setText(((LiveModel) list.get(position)).getAwayTeamName());

        ((LiveViewHolder) holder).seriesName.setText(((LiveModel) list.get(position)).getSeriesname());
        ((LiveViewHolder) holder).seriesTitle.setText(((LiveModel) list.get(position)).getName());
        ((LiveViewHolder) holder).shieldLogo.setImageResource(R.drawable.vs);

        // An empty logo string falls back to the ball drawable, and a null would throw on equals.
        // Setting an image in both branches, and cancelling a pending load in the first, keeps
        // recycled cards from showing an old logo.
        if (((LiveModel) list.get(position)).getHomeTeamLogo().equals("")) {
            Picasso.get().cancelRequest(((LiveViewHolder) holder).homeTeamLogo);
            ((LiveViewHolder) holder).homeTeamLogo.setImageResource(R.drawable.ball);
        } else {
            Picasso.get().load(((LiveModel) list.get(position)).getHomeTeamLogo()).into(((LiveViewHolder) holder).homeTeamLogo);
        }
        if (((LiveModel) list.get(position)).getAwayTeamLogo().equals("")) {
            Picasso.get().cancelRequest(((LiveViewHolder) holder).awayTeamLogo);
            ((LiveViewHolder) holder).awayTeamLogo.setImageResource(R.drawable.ball);
        } else {
            Picasso.get().load(((LiveModel) list.get(position)).getAwayTeamLogo()).into(((LiveViewHolder) holder).awayTeamLogo);
        }


        ((LiveViewHolder) holder).tvLive.setVisibility(View.VISIBLE);


        // The model is captured once, so the tap handler sends this entry's ids even if the list's
        // order changes after binding; the live badge set just above is visible on every card
        // here.
        LiveModel model = (LiveModel) list.get(position);
        ((LiveViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's context
                // is not an Activity.
                Intent intent = new Intent(view.getContext(), cric_super_fast_Line.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only the match and series ids are passed, under the keys matchID and seriesID,
                // which differ in case from LiveAdapter's matchid and seriesid.
                intent.putExtra("matchID", model.getMatchid());
                intent.putExtra("seriesID", model.getId());
                view.getContext().startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {


        // Every list entry becomes one card.
        return list.size();
    }

    /**
     * The same view lookups as LiveAdapter's holder, done once for each inflated card.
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

    }




}
