/*
 * Binds a list of mixed objects to RecyclerView rows built from teams_list_item. Each position
 * checks its entry's type: a TeamsModel fills the holder's name, squad and image, and any other
 * entry hides the row and binds nothing. Every entry counts toward getItemCount, and each
 * TeamsHolder looks up its three views once in its constructor.
 */
package com.bravalia.live.match.RecyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.live.match.DataModels.TeamsModel;
import com.bravalia.live.match.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Team rows of the Teams screen: name, squad and image. The list may also hold the native ads that
 * Teams inserts; their rows are left empty and hidden.
 */
public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.TeamsHolder> {

    private final Context context;
    private final List<Object> list;
    private final int NumberOfItemsInList;

    public TeamsAdapter(Context context, List<Object> list, int NumberOfItemsInList) {
        this.context = context;
        this.list = list;
        this.NumberOfItemsInList = NumberOfItemsInList;
    }

    @NonNull
    @Override
    public TeamsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teams_list_item, parent, false);
        return new TeamsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamsHolder holder, int position) {
        // All rows share one view type, so a hidden holder can later be rebound to a team; that is
        // why VISIBLE is set again below.
        if (!(list.get(position) instanceof TeamsModel)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        TeamsModel model = (TeamsModel) list.get(position);
        holder.itemView.setVisibility(View.VISIBLE);
        holder.name.setText(model.getName());
        holder.squad.setText(model.getSquad());
        // getImage must not return null, since equals is called on it. A recycled holder may still
        // have a Picasso load running for an earlier team, and cancelling it keeps that late
        // result from replacing the bgprofile placeholder.
        if (model.getImage().equals("")) {
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bgprofile);
        } else {
            Picasso.get().load(model.getImage()).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, hidden ones included.
        return list.size();
    }

    static class TeamsHolder extends RecyclerView.ViewHolder {
        final TextView name, squad;
        final ImageView image;

        TeamsHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_team_name);
            squad = itemView.findViewById(R.id.tv_squad);
            image = itemView.findViewById(R.id.team_image);
        }
    }
}
