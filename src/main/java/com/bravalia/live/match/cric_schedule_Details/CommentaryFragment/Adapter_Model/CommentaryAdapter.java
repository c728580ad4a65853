/*
 * Binds a list of CommentaryModel rows to RecyclerView items inflated from commentary_layout. Each
 * row shows the batsman and bowler names with a role suffix, the comment text and two player
 * pictures. CommentaryHolder looks up the five views once per inflated item, and onBindViewHolder
 * fills them for the row at the given position. A picture is loaded through Picasso, or the
 * bgprofile drawable is used when the URL is empty.
 */
package com.bravalia.live.match.cric_schedule_Details.CommentaryFragment.Adapter_Model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.live.match.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentaryAdapter extends RecyclerView.Adapter<CommentaryAdapter.CommentaryHolder> {
    /**
     * Held by reference, so getItemCount and onBindViewHolder read whatever the caller's list
     * holds at the time they run.
     */
    List<CommentaryModel> list;
    Context c;

    public CommentaryAdapter(List<CommentaryModel> list, Context c) {
        this.list = list;
        this.c = c;
    }

    @NonNull
    @Override
    public CommentaryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commentary_layout, parent, false);

        return new CommentaryAdapter.CommentaryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentaryHolder holder, int position) {

        final CommentaryModel Model=list.get(position);

        holder.batsmanName.setText(Model.getBatsmanName()+" (Batsman)");
        holder.bowlerName.setText(Model.getBowlerName()+" (Bowler)");
        holder.comments.setText(Model.getCommentText());

        // Both branches set the image because a recycled holder still shows the previous row's
        // picture, and an empty URL gets the placeholder. The getter must return an empty string
        // rather than null when there is no picture, since equals is called on the value.
        if(Model.getBatsmanImage().equals("")){
            holder.batsmanImage.setImageResource(R.drawable.bgprofile);

        }else{
            Picasso.get().load(Model.getBatsmanImage()).into(holder.batsmanImage);
        }


        // Same rule for the bowler picture: an empty string gives the placeholder, and a null
        // value would throw here.
        if(Model.getBowlerImage().equals("")){
            holder.bowlerImage.setImageResource(R.drawable.bgprofile);

        }else{
            Picasso.get().load(Model.getBowlerImage()).into(holder.bowlerImage);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CommentaryHolder extends RecyclerView.ViewHolder{
        ImageView batsmanImage,bowlerImage;
        TextView batsmanName,bowlerName,comments;
        public CommentaryHolder(@NonNull View itemView) {
            super(itemView);
            batsmanImage=itemView.findViewById(R.id.batsmanImage);
            bowlerImage=itemView.findViewById(R.id.bowlerImage);
            batsmanName=itemView.findViewById(R.id.batsmanNameText);
            bowlerName=itemView.findViewById(R.id.bowlerNameText);
            comments=itemView.findViewById(R.id.commentsText);

        }
    }
}
