/*
 * Shows three ranked contributor slots, each with an avatar, a frame and a nickname, over a
 * background image with an optional title. The constructor first reads styled XML attributes into
 * the default, stealth, background and title fields, then inflates the layout, applies those
 * defaults to all three slots and attaches avatar click handlers. setContributor later fills one
 * slot and stores its uid and stealth flag. The click handlers read that stored state at tap time,
 * so a slot only reports taps after setContributor has given it a uid and a listener has been set.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.talteren.network.AppResources

class RiceRollContributorView : ConstraintLayout {

    /**
     * These fields are written only by initAttribute, before the layout is inflated; an absent
     * string or drawable attribute stays null and the matching default step is skipped.
     */
    private var mDefaultAvatar: Drawable? = null
    private var mDefaultNickname: String? = null
    private var mDefaultTitle: String? = null
    /**
     * Resource id of the substitute avatar for stealth contributors; 0 means no such attribute,
     * and setContributor then shows the real avatar even in stealth mode.
     */
    private var mStealthAvatar: Int = 0
    private var mStealthNickname: String? = null
    /**
     * Resource id of the background image; it is 0 when the attribute is absent and is still
     * handed to Glide.
     */
    private var mViewBackground: Int = 0

    /**
     * Uid for each slot, null until setContributor fills that position; while null, a tap on that
     * avatar does nothing.
     */
    private var mUid1th: String? = null
    private var mUid2th: String? = null
    private var mUid3th: String? = null

    /**
     * Stealth flag for each slot, stored next to the uid so the click handler can pass it on with
     * it.
     */
    private var isStealth1th: Boolean = false
    private var isStealth2th: Boolean = false
    private var isStealth3th: Boolean = false


    /**
     * initAttribute has to run before inflation because every default-avatar, nickname, background
     * and title step below reads the fields it sets.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttribute(context, attrs)
        // attachToRoot is true, so the inflated children become children of this view, which lets
        // setContributor find them with its own findViewById.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_rice_roll_contributor2, this, true)


        //设置默认头像
        mDefaultAvatar?.apply {
            // Runs only when a default avatar attribute was given, and uses the same circle crop
            // as real avatars so placeholders and loaded images look alike.
            Glide.with(context)
                .load(this)
                .apply(RequestOptions.circleCropTransform())
                .into(view.findViewById<AppCompatImageView>(R.id.civ_avatar_1))
            Glide.with(context)
                .load(this)
                .apply(RequestOptions.circleCropTransform())
                .into(view.findViewById<AppCompatImageView>(R.id.civ_avatar_2))
            Glide.with(context)
                .load(this)
                .apply(RequestOptions.circleCropTransform())
                .into(view.findViewById<AppCompatImageView>(R.id.civ_avatar_3))
        }

        //设置默认昵称
        mDefaultNickname?.apply {
            // The safe calls skip any nickname view that the layout lacks, so they do not throw.
            view.findViewById<AppCompatTextView>(R.id.tv_nickname_1)?.text = this
            view.findViewById<AppCompatTextView>(R.id.tv_nickname_2)?.text = this
            view.findViewById<AppCompatTextView>(R.id.tv_nickname_3)?.text = this
        }
        // The background is loaded unconditionally, so mViewBackground is passed to Glide even
        // when it is 0.
        Glide.with(context)
            .load(mViewBackground)
            .into(view.findViewById<AppCompatImageView>(R.id.background_image))


        //设置title
        mDefaultTitle.also {
            // Null, empty or whitespace-only titles hide the title view; for example "  " is blank
            // and gives GONE, while "Top" is shown.
            if (it == null || it.isBlank()) {
                view.findViewById<AppCompatTextView>(R.id.title)?.visibility = View.GONE
            } else {
                view.findViewById<AppCompatTextView>(R.id.title)?.visibility = View.VISIBLE
                view.findViewById<AppCompatTextView>(R.id.title)?.text = it
            }

        }

        // The handler reads mUid1th when the tap happens, not when it is attached, so a uid set
        // later by setContributor(0, ...) is picked up; a missing listener also makes the tap do
        // nothing.
        view.findViewById<AppCompatImageView>(R.id.civ_avatar_1)?.setOnClickListener {
            mUid1th?.apply {
                mOnContributorClickListener?.onContributorClick(this, isStealth1th)
            }
        }

        view.findViewById<AppCompatImageView>(R.id.civ_avatar_2)?.setOnClickListener {
            mUid2th?.apply {
                mOnContributorClickListener?.onContributorClick(this, isStealth2th)
            }
        }

        view.findViewById<AppCompatImageView>(R.id.civ_avatar_3)?.setOnClickListener {
            mUid3th?.apply {
                mOnContributorClickListener?.onContributorClick(this, isStealth3th)
            }
        }

    }


    /**
     * A null context returns early and leaves every field at its initial null or 0.
     */
    private fun initAttribute(context: Context?, attrs: AttributeSet?) {
        context ?: return
        // With null attrs the array still exists and each getter returns null or the given default
        // of 0.
        context.obtainStyledAttributes(attrs, R.styleable.RiceRollContributorView)?.apply {
            mDefaultAvatar =
                getDrawable(R.styleable.RiceRollContributorView_rice_roll_contributor_view_default_avatar)
            mDefaultNickname =
                getString(R.styleable.RiceRollContributorView_rice_roll_contributor_view_default_nickname)
            mStealthAvatar =
                getResourceId(R.styleable.RiceRollContributorView_rice_roll_contributor_view_stealth_avatar,
                    0)
            mStealthNickname =
                getString(R.styleable.RiceRollContributorView_rice_roll_contributor_view_stealth_nickname)
            mViewBackground =
                getResourceId(R.styleable.RiceRollContributorView_rice_roll_contributor_view_bg, 0)

            mDefaultTitle =
                getString(R.styleable.RiceRollContributorView_rice_roll_contributor_view_title)
            // The typed array is recycled once all values have been copied out of it.
            recycle()
        }
    }


    fun setZgxTv(zgx: String) {

    }

    /**
     * Positions 0, 1 and 2 fill slots 1, 2 and 3. For example, setContributor(1, "u9", url, "Ann",
     * true) with a stealth avatar configured shows that drawable in civ_avatar_2 and shows
     * mStealthNickname, or "Ann" if it is unset, in tv_nickname_2.
     */
    fun setContributor(
        position: Int,
        uid: String?,
        avatar: String?,
        nickname: String?,
        isStealth: Boolean
    ) {
        // Any other position matches no branch, so nothing is stored or drawn.
        when (position) {
            0 -> {
                mUid1th = uid
                isStealth1th = isStealth

                // The frame image comes from AppResources by rank index; when its url is null or
                // empty, the bundled mipmap frame for that rank is used instead.
                var avatarFrameUrl0 = AppResources.getStudioWatcherAvatarFrameByRankingTotal(0).url
                if (TextUtils.isEmpty(avatarFrameUrl0)) {
                    findViewById<AppCompatImageView>(R.id.iv_avatar_frame_1).setImageResource(R.mipmap.icon_rice_roll_contributor_avatar_frame_1)
                } else {
                    Glide.with(getContext()).load(avatarFrameUrl0)
                        .into(findViewById<AppCompatImageView>(R.id.iv_avatar_frame_1))
                }

                // Stealth swaps the avatar and nickname for the configured substitutes. The uid is
                // still stored above, so clicks keep reporting the real uid together with the
                // flag.
                if (isStealth) {
                    when {
                        // A nonzero resource id means a stealth avatar was configured. Both avatar
                        // loads resize to 100 px with override(100) before the circle crop.
                        mStealthAvatar != 0 -> Glide.with(this)
                            .load(mStealthAvatar)
                            .apply(RequestOptions.circleCropTransform())
                            .override(100)
                            .into(findViewById<AppCompatImageView>(R.id.civ_avatar_1))
                        else -> Glide.with(this)
                            .load(avatar)
                            .apply(RequestOptions.circleCropTransform())
                            .override(100)
                            .into(findViewById<AppCompatImageView>(R.id.civ_avatar_1))
                    }
                    // The elvis operator falls back to the real nickname when no stealth nickname
                    // attribute was set.
                    findViewById<AppCompatTextView>(R.id.tv_nickname_1)?.text =
                        mStealthNickname ?: nickname
                } else {
                    // A non-stealth contributor always shows the supplied avatar and nickname,
                    // even when they are null.
                    Glide.with(this)
                        .load(avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .override(100)
                        .into(findViewById<AppCompatImageView>(R.id.civ_avatar_1))
                    findViewById<AppCompatTextView>(R.id.tv_nickname_1)?.text = nickname
                }
            }
            // Same steps as position 0, applied to the second slot's uid, frame, avatar and
            // nickname views.
            1 -> {
                mUid2th = uid
                isStealth2th = isStealth

                var avatarFrameUrl1 = AppResources.getStudioWatcherAvatarFrameByRankingTotal(1).url
                if (TextUtils.isEmpty(avatarFrameUrl1)) {
                    findViewById<AppCompatImageView>(R.id.iv_avatar_frame_2).setImageResource(R.mipmap.icon_rice_roll_contributor_avatar_frame_2)
                } else {
                    Glide.with(getContext()).load(avatarFrameUrl1)
                        .into(findViewById<AppCompatImageView>(R.id.iv_avatar_frame_2))
                }

                if (isStealth) {

                    when {
                        mStealthAvatar != 0 -> Glide.with(this)
                            .load(mStealthAvatar)
                            .apply(RequestOptions.circleCropTransform())
                            .override(100)
                            .into(findViewById<AppCompatImageView>(R.id.civ_avatar_2))
                        else -> Glide.with(this)
                            .load(avatar)
                            .apply(RequestOptions.circleCropTransform())
                            .override(100)
                            .into(findViewById<AppCompatImageView>(R.id.civ_avatar_2))
                    }
                    findViewById<AppCompatTextView>(R.id.tv_nickname_2)?.text =
                        mStealthNickname ?: nickname
                } else {
                    Glide.with(this)
                        .load(avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .override(100)
                        .into(findViewById<AppCompatImageView>(R.id.civ_avatar_2))
                    findViewById<AppCompatTextView>(R.id.tv_nickname_2)?.text = nickname
                }
            }
            // Same steps as position 0, applied to the third slot's views.
            2 -> {
                mUid3th = uid
                isStealth3th = isStealth

                var avatarFrameUrl2 = AppResources.getStudioWatcherAvatarFrameByRankingTotal(2)?.url
                if (TextUtils.isEmpty(avatarFrameUrl2)) {
                    findViewById<AppCompatImageView>(R.id.iv_avatar_frame_3).setImageResource(R.mipmap.icon_rice_roll_contributor_avatar_frame_3)
                } else {
                    Glide.with(getContext()).load(avatarFrameUrl2)
                        .into(findViewById<AppCompatImageView>(R.id.iv_avatar_frame_3))
                }

                if (isStealth) {
                    when {
                        mStealthAvatar != 0 -> Glide.with(this)
                            .load(mStealthAvatar)
                            .apply(RequestOptions.circleCropTransform())
                            .override(100)
                            .into(findViewById<AppCompatImageView>(R.id.civ_avatar_3))
                        else -> Glide.with(this)
                            .load(avatar)
                            .apply(RequestOptions.circleCropTransform())
                            .override(100)
                            .into(findViewById<AppCompatImageView>(R.id.civ_avatar_3))
                    }
                    findViewById<AppCompatTextView>(R.id.tv_nickname_3)?.text =
                        mStealthNickname ?: nickname
                } else {
                    Glide.with(this)
                        .load(avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .override(100)
                        .into(findViewById<AppCompatImageView>(R.id.civ_avatar_3))
                    findViewById<AppCompatTextView>(R.id.tv_nickname_3)?.text = nickname
                }
            }
        }
    }

    fun setDetailInfoClick(click: () -> Unit) {


    }

    /**
     * The uid passed in is always the stored non-null slot uid, even though the parameter type
     * allows null.
     */
    interface OnContributorClickListener {
        fun onContributorClick(uid: String?, isStealth: Boolean)
    }

    /**
     * This stays null until it is set, and taps are dropped while it is null.
     */
    private var mOnContributorClickListener: OnContributorClickListener? = null

    /**
     * Only one listener is held, so each call replaces the previous one.
     */
    fun setOnContributorClickListener(listener: OnContributorClickListener) {
        mOnContributorClickListener = listener
    }


}
