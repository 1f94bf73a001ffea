/*
 * Shows a list of seat entries as RecyclerView items, each with a seat number, a name and an
 * avatar. The list arrives through setList and is read directly at bind time. setList does not
 * notify the adapter, so the caller must trigger a refresh after setting or changing it. Seats
 * with hasUser show the name and a Glide-loaded avatar. Empty seats hide both but keep the seat
 * number.
 */
package com.valvivio.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.serverparam.GrabBenchList;

import java.util.List;

public class GrabBenchAudienceViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GrabBenchList> list;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrabBenchAudienceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grab_bench_audience_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be attached before setList is ever
        // called.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GrabBenchAudienceViewHolder grabBenchAudienceViewHolder = (GrabBenchAudienceViewHolder) holder;
        // Both branches set visibility explicitly because holders are recycled; a holder last
        // bound to an empty seat must be made visible again here.
        if (list.get(position).hasUser) {
            grabBenchAudienceViewHolder.numberText.setVisibility(View.VISIBLE);
            grabBenchAudienceViewHolder.avatarImage.setVisibility(View.VISIBLE);
            grabBenchAudienceViewHolder.idText.setText(list.get(position).no + "");
            // The user's name goes into numberText, while the seat number goes into idText.
            grabBenchAudienceViewHolder.numberText.setText(list.get(position).name);
            Glide.with(grabBenchAudienceViewHolder.avatarImage.getContext()).load(list.get(position).logoUrl).into(grabBenchAudienceViewHolder.avatarImage);
        } else {
            // An empty seat with number 0 shows a single space instead of "0"; any other number is
            // shown as is.
            if (list.get(position).no == 0) {
                grabBenchAudienceViewHolder.idText.setText(" ");
            } else {
                grabBenchAudienceViewHolder.idText.setText(list.get(position).no + "");
            }
            grabBenchAudienceViewHolder.numberText.setVisibility(View.INVISIBLE);
            grabBenchAudienceViewHolder.avatarImage.setVisibility(View.INVISIBLE);
            // While hidden, the avatar gets a plain colour resource, replacing whatever image an
            // earlier bind of this recycled holder left in it.
            grabBenchAudienceViewHolder.avatarImage.setImageResource(R.color.colorB78F83);
        }
    }

    public void setList(List<GrabBenchList> list) {
        this.list = list;
    }

    /**
     * Looks up the three views once per inflated item so binds don't repeat findViewById.
     */
    static class GrabBenchAudienceViewHolder extends RecyclerView.ViewHolder {
        TextView idText;
        TextView numberText;
        ImageView avatarImage;

        private GrabBenchAudienceViewHolder(View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.id);
            numberText = itemView.findViewById(R.id.number);
            avatarImage = itemView.findViewById(R.id.avatar);
        }
    }

}
