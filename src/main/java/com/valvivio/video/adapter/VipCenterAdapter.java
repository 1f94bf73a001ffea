/*
 * Shows a list of privilege nodes as rows, each an icon plus a title, through a ListView-style
 * adapter. getView recycles rows through a ViewHolder and colors the title by each node's shown
 * flag. It picks an icon pair by the node's key, using the checked variant for shown nodes and the
 * plain one otherwise. Pressing the icon of a shown node opens one ExclusiveDialog anchored to
 * that icon; all rows share it and it is created on first use. Lifting or cancelling the touch
 * dismisses it, and the level given at construction goes to the dialog on every show.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.ExclusiveDialog;
import com.valvivio.video.bean.VipCenterBean;

import java.util.List;

public class VipCenterAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Backing list read by getCount and getView; it is held by reference, so changes the caller
     * makes to it appear on the next refresh.
     */
    private List<VipCenterBean.NobleList.NodesBean> vipCenterList;
    /**
     * Single dialog shared by every row; null until the first press on a shown node.
     */
    private ExclusiveDialog mExclusiveDialog;
    /**
     * Passed unchanged to the dialog each time it is shown.
     */
    private int nobleLevel;
    private long currentTime;

    public VipCenterAdapter(Context context, List<VipCenterBean.NobleList.NodesBean> centerBeanList, int nobleLevel) {
        this.context = context;
        this.vipCenterList = centerBeanList;
        this.nobleLevel = nobleLevel;
    }

    @Override
    public int getCount() {
        return vipCenterList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            // With a null parent the inflater does not apply the root's layout_ attributes from
            // the item layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_center_layout,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the touch listener created below reads the node of this binding.
        final VipCenterBean.NobleList.NodesBean entity = vipCenterList.get(position);

        holder.vipText.setText(entity.getTitle());

        // Shown nodes get the highlight color and the rest white; both branches set a color
        // because a recycled row keeps the last one it had.
        if (entity.isShow()) {
            holder.vipText.setTextColor(context.getResources().getColor(R.color.text_color_vip));
        } else {
            holder.vipText.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Each key maps to one drawable pair, checked when the node is shown and plain otherwise.
        // A string switch needs a non-null key, and a key with no case leaves the icon as the view
        // last had it.
        switch (entity.getPkey()) {
            case "join_room_tips":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.vip_tip_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.vip_tip);
                }
                break;

            case "special_logo":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.exclusive_head_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.exclusive_head);
                }
                break;

            case "special_image":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.exclusive_car_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.exclusive_car);
                }
                break;

            case "comment_tag":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.comment_tag_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.comment_tag);
                }
                break;

            case "open_effect":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.open_special_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.open_special);
                }
                break;
            case "gift_extra_exp":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.gift_exp_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.gift_exp);
                }
                break;
            case "special_gift":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.exclusive_gift_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.exclusive_gift);
                }
                break;
            case "comment_bg":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.comment_bg_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.comment_bg);
                }
                break;
            case "prevent_kicked":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.kick_proof_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.kick_proof);
                }
                break;
            case "logo_tag":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.head_logo_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.head_logo);
                }
                break;
            case "live_stealth":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.living_stealth_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.living_stealth);
                }
                break;
            case "list_stealth":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.list_stealth_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.list_stealth);
                }
                break;
            case "prevent_grab":
                if (entity.isShow()) {
                    holder.vipTag.setImageResource(R.drawable.seat_prevention_checked);
                } else {
                    holder.vipTag.setImageResource(R.drawable.seat_prevention);
                }
                break;
        }

        // A new listener is set on every bind, replacing the one that referred to the row's
        // previous node.
        holder.vipTag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true for every action consumes the gesture, which is what makes the
                // view receive the UP or CANCEL that closes the dialog after DOWN opened it.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only shown nodes open the dialog; for other nodes a press does nothing,
                        // while UP and CANCEL still dismiss any open dialog.
                        if (entity.isShow()) {
                            if(mExclusiveDialog == null){
                                mExclusiveDialog = new ExclusiveDialog(context);
                            }
                            mExclusiveDialog.show(view, entity.getPkey(), entity.getTitle(), entity.getDesc(),nobleLevel);

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if(mExclusiveDialog != null) {
                            mExclusiveDialog.dismiss();
                        }

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if(mExclusiveDialog != null) {
                            mExclusiveDialog.dismiss();
                        }
                        break;

                }
                return true;
            }
        });

        return convertView;
    }

    /**
     * Caches the two child views so rebinding a recycled row skips findViewById.
     */
    private static class ViewHolder {
        private ImageView vipTag;
        private TextView vipText;

        public ViewHolder(View convertView) {
            vipTag = (ImageView) convertView.findViewById(R.id.vip_tag);
            vipText = (TextView) convertView.findViewById(R.id.vip_text);
        }
    }
}
