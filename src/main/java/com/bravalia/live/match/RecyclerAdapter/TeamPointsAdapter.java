/*
 * Shows a points table with one row per TeamPointsModel: the team's short name, played, won, lost,
 * tied and points, on alternating background stripes. The constructor fills a fixed list of eight
 * flag drawables. onBindViewHolder maps the lower-cased short name to an index in that list
 * through a switch, then loads that drawable with Picasso. A short name that matches none of the
 * eight cases keeps index 0 and shows the first flag.
 */
package com.bravalia.live.match.RecyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.live.match.DataModels.TeamPointsModel;
import com.bravalia.live.match.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TeamPointsAdapter extends RecyclerView.Adapter<TeamPointsAdapter.TeamPointsHolder>{

    /**
     * Replaced by the constructor's list, which the adapter then reads directly for counts and
     * binds.
     */
    List<TeamPointsModel> list = new ArrayList<>();
    Context context;
    /**
     * The order here must match the indices in the switch in onBindViewHolder, from mi at 0 to rcb
     * at 7.
     */
    ArrayList<Integer> teamsFlag = new ArrayList<>();

    public TeamPointsAdapter(List<TeamPointsModel> list, Context context) {
        this.list = list;
        this.context = context;
        teamsFlag.add(R.drawable.mi);
        teamsFlag.add(R.drawable.csk);
        teamsFlag.add(R.drawable.dc);
        teamsFlag.add(R.drawable.srh);
        teamsFlag.add(R.drawable.kkr);
        teamsFlag.add(R.drawable.kxip);
        teamsFlag.add(R.drawable.rr);
        teamsFlag.add(R.drawable.rcb);

    }

    @NonNull
    @Override
    public TeamPointsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_points_list_item, parent, false);
        return new TeamPointsHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamPointsHolder holder, int position) {
        // Rows 0, 2, 4 and so on get the score_card_even colour for striping; a recycled row
        // bound to an odd position loses it again.
        if (position%2==0) {

            holder.ll_points.setBackgroundColor(context.getResources().getColor(R.color.score_card_even));

        } else {
            holder.ll_points.setBackground(null);
        }
        // getShortName must not return null, since the switch below lower-cases it.
        holder.tv_team_name.setText(list.get(position).getShortName());
        holder.tv_played.setText(list.get(position).getPlayed());
        holder.tv_won.setText(list.get(position).getWon());
        holder.tv_lost.setText(list.get(position).getLost());
        holder.tv_points.setText(list.get(position).getPoints());
        holder.tv_tied.setText(list.get(position).getTied());

        // Default index for a name that matches no case; for example "XYZ" becomes "xyz", no case
        // matches, and the row gets teamsFlag.get(0), the mi drawable.
        int flagIndex = 0;

        // Matching is on the lower-cased name, so "KKR" becomes "kkr", which sets index 4 and
        // picks the kkr drawable.
        switch (list.get(position).getShortName().toLowerCase()) {
            case "mi":
                flagIndex = 0;
                break;
            case "csk":
                flagIndex = 1;
                break;
            case "dc":
                flagIndex = 2;
                break;
            case "srh":
                flagIndex = 3;
                break;
            case "kkr":
                flagIndex = 4;
                break;
            case "kxip":
                flagIndex = 5;
                break;
            case "rr":
                flagIndex = 6;
                break;
            case "rcb":
                flagIndex = 7;
                break;
        }

        // Picasso loads the drawable by its resource id, replacing whatever flag a recycled row
        // held before.
        Picasso.get().load(teamsFlag.get(flagIndex)).into(holder.iv_team_flag);

    }

    @Override
    public int getItemCount() {
        // One row per team model, so an empty list shows an empty table.
        return list.size();
    }


    /**
     * Looks up the row's layout, flag and six text views once per inflated row, for reuse on every
     * bind.
     */
    public class TeamPointsHolder extends RecyclerView.ViewHolder {
        TextView tv_team_name, tv_played, tv_won, tv_lost, tv_points, tv_tied;
        ImageView iv_team_flag;
        LinearLayout ll_points;

        public TeamPointsHolder(@NonNull View itemView) {
            super(itemView);
            ll_points = itemView.findViewById(R.id.ll_points);
            iv_team_flag = itemView.findViewById(R.id.iv_team_flag);
            tv_team_name = itemView.findViewById(R.id.tv_team_name);
            tv_played = itemView.findViewById(R.id.tv_played);
            tv_won = itemView.findViewById(R.id.tv_won);
            tv_tied = itemView.findViewById(R.id.tv_tied);
            tv_lost = itemView.findViewById(R.id.tv_lost);
            tv_points = itemView.findViewById(R.id.tv_points);
        }
    }
}
