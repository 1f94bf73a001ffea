/*
 * Shows a three-slot contributor ranking. XML attributes supply a default avatar, nickname,
 * background and title, plus a replacement avatar and nickname for hidden ("stealth") entries;
 * these are read once before inflation and applied to all three slots. setContributor then fills
 * one slot by index, storing its uid and stealth flag in that slot's fields and loading the avatar
 * through Glide unless a stealth drawable replaces it. Avatar clicks read those stored fields, so
 * a slot reports to the listener only after setContributor gives it a non-null uid and a listener
 * has been set.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.brivatix.ui.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 贡献榜简单实现控件, 预留 设置昵称和头像 方法, 请根据需求修改
 */
@Deprecated(message = "")
class RiceRollContributorView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Uids for slots 0, 1 and 2; each stays null until setContributor fills that slot, and while
     * it is null a click on that avatar does nothing.
     */
    private var mUid1th: String? = null
    private var mUid2th: String? = null
    private var mUid3th: String? = null

    /**
     * Stealth flag for each slot, passed unchanged to the click listener together with the uid.
     */
    private var isStealth1th = false
    private var isStealth2th = false
    private var isStealth3th = false

    private var mDefaultAvatar: Drawable? = null
    private var mDefaultNickname: String? = null
    private var mDefaultTitle: String? = null
    private var mViewBackground: Drawable? = null

    /**
     * Read from attributes; for a stealth slot each one replaces the real avatar or nickname, but
     * only if it was set.
     */
    private var mStealthAvatar: Drawable? = null
    private var mStealthNickname: String? = null

    private var mOnContributorClickListener: OnContributorClickListener? = null

    init {
        // Attributes must be read before inflating because the default-display steps below use the
        // fields they fill. Inflating with attachToRoot true returns this view itself, so the
        // lookups search the inflated children.
        initAttribute(context, attrs)
        val layout = LayoutInflater.from(context).inflate(R.layout.view_rice_roll_contributor, this, true)
        // 初始默认展示信息
        mDefaultAvatar?.let {
            layout?.findViewById<CircleImageView>(R.id.civ_avatar_1)?.setImageDrawable(it)
            layout?.findViewById<CircleImageView>(R.id.civ_avatar_2)?.setImageDrawable(it)
            layout?.findViewById<CircleImageView>(R.id.civ_avatar_3)?.setImageDrawable(it)
        }
        mDefaultNickname?.let {
            layout?.findViewById<AppCompatTextView>(R.id.tv_nickname_1)?.text = it
            layout?.findViewById<AppCompatTextView>(R.id.tv_nickname_2)?.text = it
            layout?.findViewById<AppCompatTextView>(R.id.tv_nickname_3)?.text = it
        }
        mViewBackground?.let {
            layout?.findViewById<ConstraintLayout>(R.id.cl_bg)?.background = it
        }
        // A null or blank title attribute hides the title view instead of showing empty text.
        if (mDefaultTitle.isNullOrBlank()) {
            layout?.findViewById<AppCompatTextView>(R.id.title)?.visibility = View.GONE
        } else {
            layout?.findViewById<AppCompatTextView>(R.id.title)?.visibility = View.VISIBLE
            layout?.findViewById<AppCompatTextView>(R.id.title)?.text = mDefaultTitle
        }
        // 监听
        layout?.findViewById<CircleImageView>(R.id.civ_avatar_1)?.setOnClickListener {
            mUid1th?.let {
                mOnContributorClickListener?.onContributorClick(it, isStealth1th)
            }
        }
        layout?.findViewById<CircleImageView>(R.id.civ_avatar_2)?.setOnClickListener {
            mUid2th?.let {
                mOnContributorClickListener?.onContributorClick(it, isStealth2th)
            }
        }
        layout?.findViewById<CircleImageView>(R.id.civ_avatar_3)?.setOnClickListener {
            mUid3th?.let {
                mOnContributorClickListener?.onContributorClick(it, isStealth3th)
            }
        }
    }

    private fun initAttribute(context: Context?, attrs: AttributeSet?) {
        context?.let {
            // getDrawable and getString return null for attributes the XML leaves out, which makes
            // init skip the matching default step.
            val typedArray = it.obtainStyledAttributes(attrs, R.styleable.RiceRollContributorView)
            typedArray?.let {
                mDefaultAvatar = it.getDrawable(R.styleable.RiceRollContributorView_rice_roll_contributor_view_default_avatar)
                mDefaultNickname = it.getString(R.styleable.RiceRollContributorView_rice_roll_contributor_view_default_nickname)
                mStealthAvatar = it.getDrawable(R.styleable.RiceRollContributorView_rice_roll_contributor_view_stealth_avatar)
                mStealthNickname = it.getString(R.styleable.RiceRollContributorView_rice_roll_contributor_view_stealth_nickname)
                mViewBackground = it.getDrawable(R.styleable.RiceRollContributorView_rice_roll_contributor_view_bg)
                mDefaultTitle = it.getString(R.styleable.RiceRollContributorView_rice_roll_contributor_view_title)
                // Recycled once all six values are read; the array must not be used after this.
                it.recycle()
            }
        }
    }

    /**
     * Fills slot 0, 1 or 2; any other position changes nothing. The frame drawable is set even
     * when it is null, which clears a previous frame. For a stealth entry the configured stealth
     * avatar and nickname take priority; without them the real avatar URL and nickname are shown,
     * so the entry looks normal. Glide's override(100) requests a 100 by 100 pixel image whatever
     * the view size.
     */
    fun setContributor(position: Int, uid: String?, avatar: String?, nickname: String?, headFrame: Drawable?, isStealth: Boolean) {
        if (position == 0) {
            mUid1th = uid
            isStealth1th = isStealth
            findViewById<AppCompatImageView>(R.id.iv_avatar_frame_1)?.setImageDrawable(headFrame)
            if (isStealth) {
                if (mStealthAvatar != null) {
                    findViewById<CircleImageView>(R.id.civ_avatar_1)?.setImageDrawable(mStealthAvatar)
                } else {
                    Glide.with(this).asDrawable().load(avatar).override(100).into(findViewById<CircleImageView>(R.id.civ_avatar_1))
                }
                // Falls back to the passed nickname only when no stealth nickname attribute was
                // given.
                findViewById<AppCompatTextView>(R.id.tv_nickname_1)?.text = mStealthNickname ?: nickname
            } else {
                Glide.with(this).asDrawable().load(avatar).override(100).into(findViewById<CircleImageView>(R.id.civ_avatar_1))
                findViewById<AppCompatTextView>(R.id.tv_nickname_1)?.text = nickname
            }
        } else if (position == 1) {
            mUid2th = uid
            isStealth2th = isStealth
            findViewById<AppCompatImageView>(R.id.iv_avatar_frame_2)?.setImageDrawable(headFrame)
            if (isStealth) {
                if (mStealthAvatar != null) {
                    findViewById<CircleImageView>(R.id.civ_avatar_2)?.setImageDrawable(mStealthAvatar)
                } else {
                    Glide.with(this).asDrawable().override(100).load(avatar).into(findViewById<CircleImageView>(R.id.civ_avatar_2))
                }
                findViewById<AppCompatTextView>(R.id.tv_nickname_2)?.text = mStealthNickname ?: nickname
            } else {
                Glide.with(this).asDrawable().load(avatar).override(100).into(findViewById<CircleImageView>(R.id.civ_avatar_2))
                findViewById<AppCompatTextView>(R.id.tv_nickname_2)?.text = nickname
            }
        } else if (position == 2) {
            mUid3th = uid
            isStealth3th = isStealth
            findViewById<AppCompatImageView>(R.id.iv_avatar_frame_3)?.setImageDrawable(headFrame)
            if (isStealth) {
                if (mStealthAvatar != null) {
                    findViewById<CircleImageView>(R.id.civ_avatar_3)?.setImageDrawable(mStealthAvatar)
                } else {
                    Glide.with(this).asDrawable().load(avatar).override(100).into(findViewById<CircleImageView>(R.id.civ_avatar_3))
                }
                findViewById<AppCompatTextView>(R.id.tv_nickname_3)?.text = mStealthNickname ?: nickname
            } else {
                Glide.with(this).asDrawable().load(avatar).override(100).into(findViewById<CircleImageView>(R.id.civ_avatar_3))
                findViewById<AppCompatTextView>(R.id.tv_nickname_3)?.text = nickname
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnContributorClickListener(listener: OnContributorClickListener) {
        this.mOnContributorClickListener = listener
    }

    /**
     * Receives the slot's stored uid and stealth flag, so the caller can decide how to treat a
     * hidden contributor.
     */
    interface OnContributorClickListener {
        fun onContributorClick(uid: String, isStealth: Boolean)
    }
}
