/*
 * Shows a list of games as rows of item_player_game, each with an icon and a name, and reports the
 * tapped game's entity to an OnClickListener. The list is kept by reference, and a null list
 * counts as zero rows. Binding happens in the holder, which is an inner class so that it can reach
 * the adapter's context and listener.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.bean.video.GameInPlayerEntity;
import com.valvivio.video.callback.OnClickListener;
import com.valvivio.video.utils.ImageUtil;

import java.util.List;

public class GameInPlayerAdapter extends RecyclerView.Adapter<GameInPlayerAdapter.ViewHolder> {

    private List<GameInPlayerEntity> list;
    private Context context;
    private OnClickListener<GameInPlayerEntity> listener;

    @NonNull
    @Override
    public GameInPlayerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_player_game, parent, false));
    }

    public GameInPlayerAdapter(Context mContext, List<GameInPlayerEntity> list) {
        this.context = mContext;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull GameInPlayerAdapter.ViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    /**
     * The listener can be set or replaced at any time, because clicks read the field when they
     * happen. No click is delivered while it is null.
     */
    public void setListener(OnClickListener<GameInPlayerEntity> listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Finds both views on every bind, then replaces the click listener so that a recycled row
         * reports the entity it shows now and not one from an earlier position.
         */
        private void bind(final GameInPlayerEntity entity) {
            ImageView gameicon = itemView.findViewById(R.id.iv_game);
            TextView gameName = itemView.findViewById(R.id.tv_gName);

            // An empty name or icon URL clears the view, so a reused row does not keep the text
            // or image it showed before.
            if (!TextUtils.isEmpty(entity.getName())) {
                gameName.setText(entity.getName());
            } else {
                gameName.setText("");
            }

            if (!TextUtils.isEmpty(entity.getIcon_url())) {
                ImageUtil.load(context, gameicon, entity.getIcon_url());
            } else {
                gameicon.setImageDrawable(null);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.click(entity);
                    }
                }
            });

        }
    }
}
