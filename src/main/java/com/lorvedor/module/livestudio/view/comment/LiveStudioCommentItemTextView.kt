/*
 * Builds one styled line for a live-room comment: badge images, a clickable nickname, an optional
 * clickable reply target and the clickable comment text. setComment runs the append helpers in a
 * fixed order on an IO thread, and each one adds to a single shared SpannableStringBuilder. Back
 * on the main thread it picks the row background, sets the text and loads the top-right corner
 * image. Badge-style helpers render a small helper view to a bitmap through makeDrawable, then
 * cover a bracketed placeholder token with an image span of that bitmap. A comment flagged as
 * mystery skips every badge helper, gets the plain background and an empty corner image.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioCommentItemTextBinding
import com.lorvedor.module.livestudio.extension.setGradientBackground
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.lorvedor.sdk.viewlibrary.util.EmojiUtils
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.lorvedor.sdk.viewlibrary.view.studio.DrawableImageSpan
import com.brivatix.common.util.Logger
import com.talteren.network.AppResources

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Comment row whose look depends only on the ILiveStudioComment last passed to setComment; one
 * instance can be rebound many times, because each call cancels the build still running from the
 * previous call.
 */
class LiveStudioCommentItemTextView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private val mViewBinding = ViewLiveStudioCommentItemTextBinding
        .inflate(LayoutInflater.from(context), this, true)

    private var mILiveStudioUserInfoClickListener: ILiveStudioUserInfoClickListener? = null

    private var mILiveStudioCommentReplyListener: ILiveStudioCommentReplyListener? = null

    /**
     * Holds the build started by the latest setComment call, so the next call can dispose it
     * before starting its own.
     */
    private var mCommentDisposable: Disposable? = null


    /**
     * Each call builds a fresh SpannableStringBuilder, so spans from a previous comment never
     * carry over. The finished text gets LinkMovementMethod so the ClickableSpans from the
     * nickname, reply and comment steps receive taps. Its highlight color is transparent so a tap
     * does not tint the pressed span.
     */
    fun setComment(iLiveStudioComment: ILiveStudioComment?) {
        //用户标签 用户等级 VIP等级 贵族等级 VIP标识 徽章 粉丝团 = 昵称 回复 评论
        val spannableStringBuilder = SpannableStringBuilder()
        // Without this, a slower earlier build could complete after a newer one and write the
        // older comment's text and corner image into this view.
        mCommentDisposable?.dispose()
        // Observable.just emits the builder once and then completes, so each doOnNext runs exactly
        // once, in the listed order, on an IO thread. That order is the left-to-right order of the
        // finished line. The IO thread matters because appendBadge blocks on an image load. If any
        // step throws, onComplete never runs and the view keeps its old text.
        mCommentDisposable = Observable.just(spannableStringBuilder)
            .subscribeOn(Schedulers.io())
            .doOnNext { appendUserLabel(spannableStringBuilder, iLiveStudioComment) }
            .doOnNext { appendUserLevel(spannableStringBuilder, iLiveStudioComment) }
            .doOnNext { appendVipLevel(spannableStringBuilder, iLiveStudioComment) }
            .doOnNext { appendNobleLevel(spannableStringBuilder, iLiveStudioComment) }
            .doOnNext { appendVipLogo(spannableStringBuilder, iLiveStudioComment) }
            .doOnNext { appendBadge(spannableStringBuilder, iLiveStudioComment) }
            .doOnNext { appendFansGroup(spannableStringBuilder, iLiveStudioComment) }
            .doOnNext { appendNickname(spannableStringBuilder, iLiveStudioComment) }
            .doOnNext { appendReply(spannableStringBuilder, iLiveStudioComment) }
            .doOnNext { appendComment(spannableStringBuilder, iLiveStudioComment) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Runs on the main thread after every append step and before onComplete sets the
                // new text.
                setBackgroundResource(iLiveStudioComment)
            }
            .subscribeBy(
                onNext = {

                },
                onError = {},
                onComplete = {
                    mViewBinding.tvComment.text = spannableStringBuilder
                    mViewBinding.tvComment.movementMethod = LinkMovementMethod.getInstance()
                    mViewBinding.tvComment.highlightColor = Color.TRANSPARENT
                    showCornerImage(iLiveStudioComment)
                }
            )

    }


    private fun appendRank(
        spannableStringBuilder: SpannableStringBuilder,
        iLiveStudioComment: ILiveStudioComment?
    ) {

        val rank = iLiveStudioComment?.getRanking()
        // A null rank fails this range test, which is what lets rank!! below hold; ranks 0 or 4
        // and above add nothing.
        if (rank in 1..3) {
            val startIndex = spannableStringBuilder.length
            val commentRankView = CommentRankView(context)
            commentRankView.setRank(rank!!)
            val rankDrawable = commentRankView.makeDrawable()
            val imageSpan = DrawableImageSpan(context, rankDrawable)
            spannableStringBuilder.append("[bangdan]")
            // "[bangdan]" is 9 characters, so the image span covers exactly that token; with 4
            // characters already in the builder it spans 4 to 13. SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // later appends at either edge out of the span.
            spannableStringBuilder.setSpan(imageSpan, startIndex, startIndex + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }


    private fun appendUserLevel(
        spannableStringBuilder: SpannableStringBuilder,
        iLiveStudioComment: ILiveStudioComment?
    ) {

        if (isMysteryMan(iLiveStudioComment)) {
            return
        }

        // A null comment or null level counts as 0, so nothing is added.
        val level = iLiveStudioComment?.getLevel() ?: 0
        if (level > 0) {
            val commentUserLevelView = CommentUserLevelView(context)
            commentUserLevelView.setLevel(level)
            val userLevelDrawable = commentUserLevelView.makeDrawable()
            val imageSpan = DrawableImageSpan(context, userLevelDrawable)
            val startIndex = spannableStringBuilder.length
            // The 11 in the setSpan call is the length of "[UserLevel]", so the image replaces
            // only this token.
            spannableStringBuilder.append("[UserLevel]")
            spannableStringBuilder.setSpan(
                imageSpan,
                startIndex,
                startIndex + 11,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }


    private fun appendVipLevel(
        spannableStringBuilder: SpannableStringBuilder,
        iLiveStudioComment: ILiveStudioComment?
    ) {

        if (isMysteryMan(iLiveStudioComment)) {
            return
        }

        // A null comment or null VIP level ends the step here, and levels of 0 or below add
        // nothing; "[VIPLevel]" is 10 characters, matching the span end.
        val vipLevel = iLiveStudioComment?.getVIPLevel() ?: return
        if (vipLevel > 0) {
            val startIndex = spannableStringBuilder.length
            val commentVipLevelView = CommentVipLevelView(context)
            commentVipLevelView.setVipLevel(vipLevel)
            val vipLevelDrawable = commentVipLevelView.makeDrawable()
            val imageSpan = DrawableImageSpan(context, vipLevelDrawable)
            spannableStringBuilder.append("[VIPLevel]")
            spannableStringBuilder.setSpan(
                imageSpan,
                startIndex,
                startIndex + 10,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }


    private fun appendVipLogo(
        spannableStringBuilder: SpannableStringBuilder,
        iLiveStudioComment: ILiveStudioComment?
    ) {

        if (isMysteryMan(iLiveStudioComment)) {
            return
        }

        // Only a comment whose isUv() is false is skipped here. A null comment passes both checks,
        // so it still gets the logo; "[VIPLogo]" is 9 characters.
        if (iLiveStudioComment != null && !iLiveStudioComment.isUv()) {
            return
        }

        val startIndex = spannableStringBuilder.length
        val commentVipView = CommentVipView(context)
        commentVipView.setVipVisible()
        val vipDrawable = commentVipView.makeDrawable()
        val imageSpan = DrawableImageSpan(context, vipDrawable)
        spannableStringBuilder.append("[VIPLogo]")
        spannableStringBuilder.setSpan(
            imageSpan,
            startIndex,
            startIndex + 9,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }


    private fun appendNobleLevel(
        spannableStringBuilder: SpannableStringBuilder,
        iLiveStudioComment: ILiveStudioComment?
    ) {

        if (isMysteryMan(iLiveStudioComment)) {
            return
        }

        // Same pattern as the VIP level: null ends the step, only positive values draw, and
        // "[nobleLevel]" is 12 characters.
        val nobleLevel = iLiveStudioComment?.getNobleLevel() ?: return
        if (nobleLevel > 0) {
            val startIndex = spannableStringBuilder.length
            val commentNobleLevelView = CommentNobleLevelView(context)
            commentNobleLevelView.setNobleLevel(nobleLevel)
            val nobleDrawable = commentNobleLevelView.makeDrawable()
            val imageSpan = DrawableImageSpan(context, nobleDrawable)
            spannableStringBuilder.append("[nobleLevel]")
            spannableStringBuilder.setSpan(
                imageSpan,
                startIndex,
                startIndex + 12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }


    /**
     * A null comment counts as not mystery, so null input still reaches each helper's own checks.
     */
    private fun isMysteryMan(iLiveStudioComment: ILiveStudioComment?): Boolean {
        return iLiveStudioComment?.isMystery() == true
    }


    private fun appendBadge(
        spannableStringBuilder: SpannableStringBuilder,
        iLiveStudioComment: ILiveStudioComment?
    ) {

        if (isMysteryMan(iLiveStudioComment)) {
            return
        }

        val badge = iLiveStudioComment?.getBadge()
        if (badge != null) {
            val startIndex = spannableStringBuilder.length
            // endIndex is fixed before the token is appended, and it matches "[BadgeFlag]", which
            // is 11 characters.
            val endIndex = startIndex + 11
            val commentUserBadgeView = CommentUserBadgeView(context)
            try {
                // submit().get() blocks this IO thread until Glide delivers the bitmap. Any
                // failure goes to the catch block, and since the token is appended only after a
                // bitmap exists, a failed badge leaves no placeholder text behind.
                val bitmap = Glide.with(context).asBitmap().load(badge).submit().get()
                commentUserBadgeView.setBadge(bitmap)
                val badgeDrawable = commentUserBadgeView.makeDrawable()
                val imageSpan = DrawableImageSpan(context, badgeDrawable)
                spannableStringBuilder.append("[BadgeFlag]")
                spannableStringBuilder.setSpan(imageSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Logs the badge value even when it is null or failed to load, but not for mystery
        // comments, which return above.
        Logger.i("LiveStudioCommentItemTextView", "badge = $badge")
    }

    private fun appendFansGroup(
        spannableStringBuilder: SpannableStringBuilder,
        iLiveStudioComment: ILiveStudioComment?
    ) {

        if (isMysteryMan(iLiveStudioComment)) {
            return
        }

        // Missing type and level both count as 0, while the name stays nullable for the emptiness
        // check below.
        val fansGroupType = iLiveStudioComment?.getFansGroupType() ?: 0
        val fansGroupName = iLiveStudioComment?.getFansGroupName()
        val fansGroupLevel = iLiveStudioComment?.getFansGroupLevel() ?: 0

        // The type must be 1, 2 or 3; type 4, or a null type read as 0, shows nothing even when a
        // name is present.
        if (fansGroupType !in 1..3) {
            return
        }

        if (fansGroupName.isNullOrEmpty()) {
            return
        }

        val fansGroupView = CommentFansGroupView(context)
        // The level is passed on even when it is 0. Only the type and name decide whether the
        // image appears.
        fansGroupView.initFansGroup(fansGroupType, fansGroupName, fansGroupLevel)
        val fansGroupDrawable = fansGroupView.makeDrawable()
        val imageSpan = DrawableImageSpan(context, fansGroupDrawable)
        val startIndex = spannableStringBuilder.length
        spannableStringBuilder.append("[FansGroup]")
        spannableStringBuilder.setSpan(
            imageSpan,
            startIndex,
            startIndex + 11,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun appendUserLabel(
        spannableStringBuilder: SpannableStringBuilder,
        iLiveStudioComment: ILiveStudioComment?
    ) {

        if (isMysteryMan(iLiveStudioComment)) {
            return
        }

        // The background color is read without a null check and handed to initLabel as is; only an
        // empty label text stops the step.
        val userLabel = iLiveStudioComment?.getUserLabel()
        val userLabelBackgroundColor =
            iLiveStudioComment?.getUserLabelBackgroundColor()



        if (userLabel.isNullOrEmpty()) {
            return
        }

        val commentUserLabelView = CommentUserLabelView(context)
        commentUserLabelView.initLabel(userLabel, userLabelBackgroundColor)
        val userLabelDrawable = commentUserLabelView.makeDrawable()
        val imageSpan = DrawableImageSpan(context, userLabelDrawable)
        val startIndex = spannableStringBuilder.length
        // "[UserLabel]" is 11 characters. This step runs first, so for a fresh builder the span is
        // 0 to 11.
        spannableStringBuilder.append("[UserLabel]")
        spannableStringBuilder.setSpan(
            imageSpan,
            startIndex,
            startIndex + 11,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    }

    private fun appendNickname(
        spannableStringBuilder: SpannableStringBuilder,
        iLiveStudioComment: ILiveStudioComment?
    ) {

        // Unlike the badge steps, a mystery comment still reaches this step, so its nickname is
        // shown; only a null comment adds nothing.
        iLiveStudioComment ?: return

        var startIndex = spannableStringBuilder.length

        // The remark lookup is keyed by getName(), not by the nickname. A non-empty remark
        // replaces the nickname in the displayed text.
        val watcherRemarkNickName =
            SPUtils.getWatcherRemarkNickName(iLiveStudioComment.getName())

        var nickname = if (TextUtils.isEmpty(watcherRemarkNickName)) {
            iLiveStudioComment.getNickname()
        } else {
            watcherRemarkNickName
        }

        if (nickname.isNullOrEmpty()) {
            return
        }

        // 去掉昵称中的文字方向控制字符
        nickname = nickname!!.replace("\u202A", "")
        nickname = nickname.replace("\u200C", "")
        nickname = nickname.replace("\u200F", "")
        nickname = nickname.replace("\u202B", "")

        // Trims, then adds one trailing space: "  Amy " becomes "Amy ". startIndex was taken
        // before the append, so the clickable span also covers that space.
        nickname = String.format("%s ", nickname.trim())
        spannableStringBuilder.append(nickname)

        // A tap reports getName() and the mystery flag, so the listener gets the account key even
        // when a remark is displayed. Color and underline are set in updateDrawState because a
        // plain ClickableSpan draws in the link color and is underlined.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                mILiveStudioUserInfoClickListener?.onShowUserInfo(
                    iLiveStudioComment.getName(),
                    iLiveStudioComment.isMystery()
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFDC55")
                ds.isUnderlineText = false
            }
        }, startIndex, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    }

    private fun appendReply(
        spannableStringBuilder: SpannableStringBuilder,
        iLiveStudioComment: ILiveStudioComment?
    ) {

        // Nothing is added for a null comment or when the comment has no reply target name.
        iLiveStudioComment ?: return

        val replyName = iLiveStudioComment.getReplyName()
        if (replyName.isNullOrEmpty()) {
            return
        }

        // The remark lookup is keyed by the reply target's name, mirroring the nickname step.
        val watcherRemarkNickName = SPUtils.getWatcherRemarkNickName(replyName)
        var nickname =
            if (TextUtils.isEmpty(watcherRemarkNickName)) {
                iLiveStudioComment.getReplyNickname()
            } else {
                watcherRemarkNickName
            }

        if (nickname.isNullOrEmpty()) {
            return
        }
        val startIndex = spannableStringBuilder.length
        // Example: " Bob" becomes "@Bob:" with no trailing space, so the comment text that follows
        // starts right after the colon.
        nickname = String.format("@%s:", nickname!!.trim())
        spannableStringBuilder.append(nickname)
        // A tap reports the reply target's name, but the mystery flag comes from the comment
        // itself, not from the reply target.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                mILiveStudioUserInfoClickListener?.onShowUserInfo(
                    replyName,
                    iLiveStudioComment.isMystery()
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFFFFF")
                ds.isUnderlineText = false
            }
        }, startIndex, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendComment(
        spannableStringBuilder: SpannableStringBuilder,
        iLiveStudioComment: ILiveStudioComment?
    ) {


        val startIndex = (spannableStringBuilder.length)
        // A null comment or null content becomes an empty string before emoji conversion.
        val commentContent = iLiveStudioComment?.getCommentContent() ?: ""
        spannableStringBuilder.append(
            EmojiUtils.transferEmoji(
                commentContent
            )
        )

        // endIndex is read after the append, so the spans cover the converted text whatever its
        // length after transferEmoji.
        val endIndex = spannableStringBuilder.length

        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The whole comment body is clickable and passes the comment object to the reply listener;
        // with a null comment or no listener, a tap does nothing.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                iLiveStudioComment?.let { mILiveStudioCommentReplyListener?.onReplyComment(it) }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFFFFF")
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    }


    /**
     * Background priority: mystery first, then a positive getAgt(), then a positive guard type,
     * then noble level. The plain normal background is the fallback at every level.
     */
    private fun setBackgroundResource(iLiveStudioComment: ILiveStudioComment?) {
        if (isMysteryMan(iLiveStudioComment)) {
            mViewBinding.rlParent.setBackgroundResource(R.drawable.layer_list_live_studio_comment_nobel_normal_bg)
            return
        }

        var resId = R.drawable.layer_list_live_studio_comment_nobel_normal_bg


        // showedAgtAnimation is stored on the comment object, so the shine animation starts only
        // the first time that comment is bound. Rebinding the same comment, or any comment with no
        // positive getAgt(), hides and cancels it.
        if ((iLiveStudioComment?.getAgt() ?: 0) > 0
            && iLiveStudioComment?.showedAgtAnimation == false
        ) {
            mViewBinding.guardShine.setViewVisibleAndStartAnimation()
            iLiveStudioComment.showedAgtAnimation = true
        } else {
            mViewBinding.guardShine.setViewInvisibleAndCancelAnimation()
        }

        // getAgt() values 1 to 3 map to their own backgrounds; for example, 2 gives guard_2_bg.
        // Any other positive value, such as 5, falls back to the normal background.
        if ((iLiveStudioComment?.getAgt() ?: 0) > 0) {
            resId = when (iLiveStudioComment?.getAgt()) {
                1 -> {
                    R.drawable.layer_list_live_studio_comment_guard_1_bg
                }
                2 -> {
                    R.drawable.layer_list_live_studio_comment_guard_2_bg
                }
                3 -> {
                    R.drawable.layer_list_live_studio_comment_guard_3_bg
                }
                else -> {
                    R.drawable.layer_list_live_studio_comment_nobel_normal_bg
                }
            }
            mViewBinding.rlParent.setBackgroundResource(resId)
        } else if ((iLiveStudioComment?.getGuardType() ?: 0) > 0) {
            mViewBinding.rlParent.setBackgroundResource(R.drawable.shape_guard_comment_bg)
            // The shape background is set first and stays as it is when AppResources returns no
            // color string. A non-empty color string is then applied as a gradient over it.
            val gradientBackgroundColor = AppResources.getStudioCommentBackgroundColorByGuardLevel(
                iLiveStudioComment?.getGuardType() ?: 0
            ).color
            if (!gradientBackgroundColor.isNullOrEmpty()) {
                mViewBinding.rlParent.setGradientBackground(gradientBackgroundColor)
            }

        } else {
            // Only noble levels 3 to 7 have their own backgrounds. Levels 1, 2 or above 7 use the
            // normal one, as does level 0 in the else branch.
            if ((iLiveStudioComment?.getNobleLevel() ?: 0) > 0) {
                resId = when (iLiveStudioComment?.getNobleLevel()) {
                    3 -> {
                        R.drawable.layer_list_live_studio_comment_nobel_3_bg
                    }
                    4 -> {
                        R.drawable.layer_list_live_studio_comment_nobel_4_bg
                    }
                    5 -> {
                        R.drawable.layer_list_live_studio_comment_nobel_5_bg
                    }
                    6 -> {
                        R.drawable.layer_list_live_studio_comment_nobel_6_bg
                    }
                    7 -> {
                        R.drawable.layer_list_live_studio_comment_nobel_7_bg
                    }
                    else -> {
                        R.drawable.layer_list_live_studio_comment_nobel_normal_bg
                    }
                }
                mViewBinding.rlParent.setBackgroundResource(resId)
            } else {
                mViewBinding.rlParent.setBackgroundResource(resId)
            }
        }

    }

    private fun showCornerImage(iLiveStudioComment: ILiveStudioComment?) {

        if (isMysteryMan(iLiveStudioComment)) {
            // Resource id 0 clears the image, so a recycled row does not keep a previous
            // commenter's corner image.
            mViewBinding.ivTopRight.setImageResource(0)
            return
        }

        if ((iLiveStudioComment?.getAgt() ?: 0) > 0) {
            // getAgt() values 1 to 3 pick an animated image, and any other positive value passes 0
            // to loadImage. This branch takes priority over the guard-type lookup below.
            val rid = when (iLiveStudioComment?.getAgt()) {
                1 -> {
                    R.drawable.item_gif_comment_update_momo
                }
                2 -> {
                    R.drawable.item_gif_comment_update_one_life
                }
                3 -> {
                    R.drawable.item_gif_comment_update_true_love
                }
                else -> {
                    0
                }
            }
            mViewBinding.ivTopRight.loadImage(rid)
        } else {
            var url: String? = null
            if (iLiveStudioComment != null) {
                // For a null comment the url stays null and falls through to the resource
                // fallback, which resolves to 0.
                url = AppResources.getStudioCommentCornerImageByGuardLevel(iLiveStudioComment.getGuardType())?.url
            }

            // TextUtils.isEmpty is true for both null and "", so a missing url uses the bundled
            // image for guard types 2 and 3 and 0 for any other type.
            if (TextUtils.isEmpty(url)) {
                val rid =
                    if (iLiveStudioComment != null && iLiveStudioComment.getGuardType() == 2) {
                        R.mipmap.icon_guard_small_2
                    } else if (iLiveStudioComment != null && iLiveStudioComment.getGuardType() == 3) {
                        R.mipmap.ic_comment_top_right_guard_3
                    } else {
                        0
                    }
                mViewBinding.ivTopRight.loadImage(rid)
            } else if (url != null) {
                mViewBinding.ivTopRight.loadImage(url)
            }
        }
    }


    // 将 View 绘制成 Drawable，供 ImageSpan 使用
    private fun View.makeDrawable(): Drawable {
        // UNSPECIFIED lets the view take its own preferred size, because it is never attached to a
        // parent that could constrain it.
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmap = Bitmap.createBitmap(
            measuredWidth, measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Layout is required before draw so the view paints at its measured size. It also sets
        // width and height, which the setBounds call below reads.
        layout(0, 0, measuredWidth, measuredHeight)
        draw(canvas)
        // The bounds equal the bitmap size, so the image span reserves exactly the rendered
        // badge's width and height in the line.
        val drawable = BitmapDrawable(null, bitmap)
        drawable.setBounds(0, 0, width, height)
        return drawable
    }

    /**
     * Stored for later and read only when a nickname or reply span is tapped; taps made before a
     * listener is set do nothing.
     */
    fun setILiveStudioUserInfoClickListener(listener: ILiveStudioUserInfoClickListener) {
        this.mILiveStudioUserInfoClickListener = listener
    }

    /**
     * Read only when the comment body span is tapped, so it may be set before or after setComment.
     */
    fun setILiveStudioCommentReplyListener(listener: ILiveStudioCommentReplyListener) {
        this.mILiveStudioCommentReplyListener = listener
    }
}
