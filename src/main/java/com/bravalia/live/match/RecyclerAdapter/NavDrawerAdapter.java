/*
 * Lists navigation-drawer entries, one row per NavDrawerModel, showing the model's title beside
 * the drawable whose id sits at the same index of the img array. onBindViewHolder indexes the data
 * list and the img array by the same position, so img needs at least as many entries as data.
 */
package com.bravalia.live.match.RecyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.live.match.DataModels.NavDrawerModel;
import com.bravalia.live.match.R;

import java.util.Collections;
import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter<NavDrawerAdapter.MyViewHolder> {

    /**
     * Starts as an immutable empty list, which the constructor replaces with the caller's list;
     * delete needs that list to support remove.
     */
    List<NavDrawerModel> data = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    private Integer[] img;

    public NavDrawerAdapter(Context context, List<NavDrawerModel> data, Integer[] img) {
        this.context = context;
        // The inflater comes from the constructor's context and is reused for every row.
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.img = img;

    }

    /**
     * position must lie in 0 to size minus 1, or remove throws; notifyItemRemoved then lets the
     * RecyclerView drop just that row.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer_item_row, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // For example, position 2 pairs img[2] with data.get(2)'s title.
        holder.draw_img.setImageResource(img[position]);
        NavDrawerModel model = data.get(position);
        holder.title.setText(model.getTitle());


    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView draw_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            draw_img=itemView.findViewById(R.id.img_nav_draw);
        }
    }
}
