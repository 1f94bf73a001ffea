/*
 * Shows a fixed list of privilege Node entries, each as a row with a title and an icon. A row's
 * show flag picks the title colour and the icon variant (checked or plain), and its pkey picks
 * which icon pair is used. Pressing a row whose show flag is set pops up a shared ExclusiveDialog
 * describing that privilege, and the dialog stays up until the finger lifts or the gesture is
 * cancelled. One dialog instance is stored in the adapter and reused by every row.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.Node
import com.lorvedor.module.livestudio.dialog.ExclusiveDialog

/**
 * The list is fixed at construction. A null list gives zero rows.
 */
class VipCenterAdapter(val list: ArrayList<Node>?) :
    RecyclerView.Adapter<VipCenterAdapter.VipHolder>() {

    /**
     * Created on the first press of any shown row, using that row's context, and then reused for
     * every later press. It also lets an UP or CANCEL event on any row dismiss it.
     */
    var exclusiveDialog: ExclusiveDialog? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipHolder {
        return VipHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_item_vip_center_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Binding sets the title, its colour and the icon, then installs a touch listener. Each row's
     * item is captured in that listener, so a recycled holder gets a fresh listener for its new
     * item.
     */
    override fun onBindViewHolder(holder: VipHolder, position: Int) {
        // A null element, or a null list, leaves the row unbound.
        list?.get(position)?.let { item ->
        holder.itemView.findViewById<TextView>(R.id.vip_text).text = item.title
        // The show flag means the privilege is active. Active rows get the VIP text colour, and
        // all others get white.
        if (item.show) {
            holder.itemView.findViewById<TextView>(R.id.vip_text).setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.text_color_vip
                )
            )
        } else {
            holder.itemView.findViewById<TextView>(R.id.vip_text).setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.white)
            )
        }
        // Each known key maps to a pair of mipmaps, and show picks between them. For example,
        // "logo_tag" with show true sets head_logo_checked, and with show false sets head_logo. A
        // null pkey or a key not listed below leaves the icon unchanged.
        item.pkey?.let { key ->
            when (key) {
                "comment_tag" -> {
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.comment_tag_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.comment_tag)
                    }
                }
                "logo_tag" -> {
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.head_logo_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.head_logo)
                    }
                }
                "join_room_tips" -> {
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.vip_tip_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.vip_tip)
                    }
                }
                "list_stealth" -> {
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.list_stealth_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.list_stealth)
                    }
                }
                "prevent_kicked" -> {
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.kick_proof_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.kick_proof)
                    }
                }
                "comment_bg" -> {
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.comment_bg_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.comment_bg)
                    }
                }
                "prevent_grab" -> {
                    // "prevent_grab" uses the seat_prevention pair.
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.seat_prevention_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.seat_prevention)
                    }
                }
                "open_effect" -> {
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.open_special_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.open_special)
                    }
                }
                "special_image" -> {
                    // "special_image" uses the exclusive_car pair.
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.exclusive_car_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.exclusive_car)
                    }
                }
                "gift_extra_exp" -> {
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.gift_exp_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.gift_exp)
                    }
                }
                "special_logo" -> {
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.exclusive_head_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.exclusive_head)
                    }
                }
                "special_gift" -> {
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.exclusive_gift_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.exclusive_gift)
                    }
                }
                "live_stealth" -> {
                    // "live_stealth" is the last mapped key. It uses the living_stealth pair.
                    if (item.show) {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.living_stealth_checked)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                            .setImageResource(R.mipmap.living_stealth)
                    }
                }
            }
        }

        // Show the privilege dialog while the item is pressed
        holder.itemView.setOnTouchListener(object : View.OnTouchListener {
            // Handles the press, release and cancel events of a row's gesture. Other actions, such
            // as moves, fall through with no effect.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    //按下状态
                    MotionEvent.ACTION_DOWN -> {
                        // Only active rows open the dialog. A press on an inactive row is still
                        // consumed but shows nothing.
                        if (item.show) {
                            // Lazily builds the single shared dialog the first time an active row
                            // is pressed.
                            if (exclusiveDialog == null) {
                                exclusiveDialog = ExclusiveDialog(holder.itemView.context)
                            }
                            // Anchors the dialog to the touched view and passes the item's key,
                            // title and description, with null values replaced by empty strings.
                            // The last argument is always 0 here.
                            exclusiveDialog?.show(
                                v,
                                item.pkey ?: "",
                                item.title ?: "",
                                item.desc ?: "",
                                0
                            )
                        }
                    }
                    //抬起状态
                    MotionEvent.ACTION_UP -> {
                        // Releasing the finger hides the dialog. This is a no-op if it was never
                        // created.
                        exclusiveDialog?.dismiss()
                    }
                    //取消状态
                    MotionEvent.ACTION_CANCEL -> {
                        // ACTION_CANCEL arrives when a parent, such as the scrolling list, takes
                        // over the gesture. Dismissing here keeps the dialog from staying open
                        // after a scroll starts mid-press.
                        exclusiveDialog?.dismiss()
                    }
                }
                // Returning true claims the gesture at ACTION_DOWN, which is what lets the later
                // UP and CANCEL events reach this listener. Because every event is consumed here,
                // the row's own click handling never sees them.
                return true
            }
        })
        }
    }

    /**
     * Holds no view references, so the title and icon views are looked up by id on every bind.
     */
    inner class VipHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
