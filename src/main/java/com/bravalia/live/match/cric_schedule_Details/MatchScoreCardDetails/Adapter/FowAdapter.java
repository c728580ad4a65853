/*
 * Shows one fall-of-wicket row per list entry: the wicket value goes in one text view, and the
 * batsman's name with the over of the wicket goes in the other. The list is the one given to the
 * constructor and is read directly by the bind and count methods.
 */
package com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.live.match.R;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Model.FowModel;

import java.util.List;

public class FowAdapter extends RecyclerView.Adapter<FowAdapter.fowHolder> {
    List<FowModel> list;
    public FowAdapter(List<FowModel> list){
        this.list = list;
    }

    @NonNull
    @Override
    public fowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fow_item_layout,parent,false);
       return new fowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull fowHolder holder, int position) {
        holder.tv_fow.setText(list.get(position).getFallofwicket());
        // The name and over are joined into one string, so a name N and over "12.3" show as
        // "N(12.3 ov)".
        holder.tv_player_fow.setText(list.get(position).getName()+"("+ list.get(position).getFallofwicketover()+" ov)");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class fowHolder extends RecyclerView.ViewHolder{
        TextView tv_fow, tv_player_fow;
        public fowHolder(@NonNull View itemView) {
            super(itemView);
            tv_fow = itemView.findViewById(R.id.tv_fow);
            tv_player_fow = itemView.findViewById(R.id.tv_player_fow);
        }
    }
}
