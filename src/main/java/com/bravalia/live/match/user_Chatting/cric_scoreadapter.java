/*
 * Shows each cric_scoremodel in the list as one inflated cell whose text is that model's
 * getBatting value, in list order.
 */
package com.bravalia.live.match.user_Chatting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.live.match.R;

import java.util.List;

/**
 * The horizontal strip of the current over: one cell per ball showing its result.
 */
public class cric_scoreadapter extends RecyclerView.Adapter<cric_scoreadapter.BallHolder> {

    /**
     * The caller's list is kept by reference, not copied. Changes the owner makes to it appear
     * only after this adapter is notified of them.
     */
    private final List<cric_scoremodel> list;

    public cric_scoreadapter(List<cric_scoremodel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public BallHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cric_score_item, parent, false);
        return new BallHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BallHolder holder, int position) {
        // The position indexes straight into list, so it must be below getItemCount, as
        // RecyclerView supplies it.
        holder.ball.setText(list.get(position).getBatting());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BallHolder extends RecyclerView.ViewHolder {
        final TextView ball;

        BallHolder(@NonNull View itemView) {
            super(itemView);
            // The TextView is looked up once per holder, so binding does not search the row again.
            ball = itemView.findViewById(R.id.tv_ball);
        }
    }
}
