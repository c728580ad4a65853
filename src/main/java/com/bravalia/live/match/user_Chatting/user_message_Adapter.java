/*
 * Binds user_message_Model entries to chat rows, putting each model's sender, message, date and
 * time into four TextViews of an inflated row. The whole list can be swapped through updateList,
 * which redraws every row. Rows are inflated with the Context given at construction rather than
 * the parent's.
 */
package com.bravalia.live.match.user_Chatting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.live.match.R;

import java.util.List;

/**
 * The match chat: one row per message with sender, message, date and time.
 */
public class user_message_Adapter extends RecyclerView.Adapter<user_message_Adapter.MessageHolder> {

    /**
     * Not final because updateList replaces it. It is held by reference, so the caller's list and
     * this one are the same object.
     */
    private List<user_message_Model> list;
    private final Context context;

    public user_message_Adapter(List<user_message_Model> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /** Replaces every row with the given messages. */
    public void updateList(List<user_message_Model> list) {
        this.list = list;
        // notifyDataSetChanged rebinds every row, since the old and new lists are never compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.user_message_item, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        // Null fields of the model are passed to setText as they are.
        user_message_Model model = list.get(position);
        holder.sender.setText(model.getSender());
        holder.message.setText(model.getMessage());
        holder.date.setText(model.getDate());
        holder.time.setText(model.getTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView sender, message, date, time;

        MessageHolder(@NonNull View itemView) {
            super(itemView);
            sender = itemView.findViewById(R.id.tv_sender);
            message = itemView.findViewById(R.id.tv_message);
            date = itemView.findViewById(R.id.tv_date);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
