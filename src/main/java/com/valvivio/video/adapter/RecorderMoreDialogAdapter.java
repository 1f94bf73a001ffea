/*
 * Shows a list of ShowMoreBean entries as rows with an icon, a label, an optional red dot and a
 * check mark, and forwards row taps to a registered listener. The list and the showSeat flag are
 * fixed at construction, and getLists hands back that same list object. Each bind first clears the
 * check state and then re-applies it, because holders are recycled between entries. The listener
 * must be set before rows are bound, since a tap handler is attached only when a listener exists
 * at bind time.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.bean.ShowMoreBean;
import com.valvivio.video.utils.Logger;

import java.util.List;

public class RecorderMoreDialogAdapter extends RecyclerView.Adapter<RecorderMoreDialogAdapter.MoreDialogViewHolder> {
    private Context context;
    private final List<ShowMoreBean> lists;//数据集合
    private RecorderMoreDialogAdapter.OnRecorderMoreItemClickedListener listener;
    /**
     * Only affects entries whose clickPosition is 20, and cannot change after construction.
     */
    private final boolean showSeat;

    public RecorderMoreDialogAdapter(List<ShowMoreBean> lists, boolean showSeat) {
        this.lists = lists;
        this.showSeat = showSeat;
        Logger.e("抢座位", "RecorderMoreDialogAdapter --> " + showSeat);
    }

    @NonNull
    @Override
    public RecorderMoreDialogAdapter.MoreDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent whenever a holder is created, so it stays unset
        // until the first row is inflated.
        context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recorder_more ,parent,false);
        return new RecorderMoreDialogAdapter.MoreDialogViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecorderMoreDialogAdapter.MoreDialogViewHolder holder, int position) {
        ShowMoreBean checkedBean = lists.get(position);
        // A null entry is not bound at all.
        if (checkedBean != null){
            holder.redHot.setVisibility(checkedBean.isShow? View.VISIBLE: View.GONE);
            holder.checkedTextView.setText(checkedBean.name);
            // Cleared first so a recycled holder that was checked for an earlier entry does not
            // stay checked; only the two cases below turn the mark back on.
            holder.checkedTextView.setChecked(false);
            holder.checkIconIV.setVisibility(View.GONE);
            // Entries with clickPosition 8, 9 or 13 always show as checked, whatever showSeat is.
            if(checkedBean.clickPosition == 8 || checkedBean.clickPosition == 9 || checkedBean.clickPosition == 13){
                holder.checkedTextView.setChecked(true);
                holder.checkIconIV.setVisibility(View.VISIBLE);
            }
            // clickPosition 20 is checked only when showSeat was true at construction; with false
            // it keeps the cleared state set above.
            if(checkedBean.clickPosition == 20 && showSeat){
                holder.checkedTextView.setChecked(true);
                holder.checkIconIV.setVisibility(View.VISIBLE);
            }
            // imageUrl is used as a drawable resource id.
            holder.iconIV.setImageResource(checkedBean.imageUrl);
            // The listener gets the bound position and entry plus the label and check views, so it
            // can change the check state itself.
            if (listener != null)
                holder.itemView.setOnClickListener(v -> listener.recorderMoreItemClicked(position, checkedBean, holder.checkedTextView, holder.checkIconIV));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return lists == null? 0: lists.size();
    }

    public List<ShowMoreBean> getLists() {
        return lists;
    }

    public void setOnRecorderMoreItemClickedListener(RecorderMoreDialogAdapter.OnRecorderMoreItemClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's four views once per inflated layout so binding does not search the view
     * tree again.
     */
    public static class MoreDialogViewHolder extends RecyclerView.ViewHolder{
        AppCompatCheckedTextView checkedTextView;
        AppCompatImageView iconIV;
        AppCompatImageView checkIconIV;
        View redHot;
        public MoreDialogViewHolder(View itemView) {
            super(itemView);
            checkedTextView = itemView.findViewById(R.id.item_recorder_text_view);
            redHot = itemView.findViewById(R.id.item_recorder_red_hot);
            iconIV = itemView.findViewById(R.id.item_recorder_image);
            checkIconIV = itemView.findViewById(R.id.item_recorder_select);
        }
    }

    public interface OnRecorderMoreItemClickedListener {
        void recorderMoreItemClicked(int position,ShowMoreBean checkedBean, AppCompatCheckedTextView checkedTextView, AppCompatImageView checkIconIV);
    }

}
