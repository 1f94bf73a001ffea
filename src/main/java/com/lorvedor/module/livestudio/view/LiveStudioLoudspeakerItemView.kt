/*
 * Shows a loudspeaker message row: a background image, a leading icon, an avatar, a scrolling text
 * and an optional action button. Its initial look comes from XML attributes, read once in the
 * constructor. Callers then fill it through setters for the icon, avatar, gift picture, message
 * and button. The avatar is made visible whenever one is set and is hidden again when the view
 * becomes GONE. Gift pictures are looked up off the main thread and loaded into the icon view,
 * replacing any icon set earlier.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioLoudspeakerItemBinding
import com.brivatix.commen.util.Logger
import com.brivatix.commen.util.StringUtils
import com.talteren.network.AppResources
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 *@Description: 喇叭消息
 */
class LiveStudioLoudspeakerItemView : ConstraintLayout {

    /**
     * Delegates with null attributes, so every style attribute falls back to its default.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflation must come before initAttribute, which writes the attribute values into the
        // bound views.
        mViewBinding = ViewLiveStudioLoudspeakerItemBinding.inflate(LayoutInflater.from(context), this)
        initAttribute(context, attrs)
    }
    /**
     * Assigned once in the two-argument constructor, which every constructor reaches.
     */
    private val mViewBinding: ViewLiveStudioLoudspeakerItemBinding

    /**
     * 获取自定义属性
     * @param context
     * @param attrs
     */
    private fun initAttribute(context: Context?, attrs: AttributeSet?) {
        context?.run {
            obtainStyledAttributes(attrs, R.styleable.LiveStudioLoudspeakerItemView)
                ?.apply {
                    // 背景图片
                    getDrawable(R.styleable.LiveStudioLoudspeakerItemView_loudspeaker_bg)?.run {
                        mViewBinding.ivLoudspeakerBg.setImageDrawable(this)
                    }
                    // 喇叭前图标
                    getDrawable(R.styleable.LiveStudioLoudspeakerItemView_loudspeaker_icon)?.run {
                        mViewBinding.ivLoudspeakerIcon.setImageDrawable(this)
                    }
                    // 按钮是否支持
                    getBoolean(R.styleable.LiveStudioLoudspeakerItemView_loudspeaker_action_button_is_support, false)
                        .run {
                            mViewBinding.btnLoudspeakerAction.visibility = if (this) VISIBLE else GONE
                        }
                    // 按钮显示文字
                    getString(R.styleable.LiveStudioLoudspeakerItemView_loudspeaker_action_button_text)
                        ?.run {
                            Logger.i("LiveStudioLoudspeakerItemView", "按钮文字 = ${this}")
                            mViewBinding.btnLoudspeakerAction.text = this
                        }
                    // 按钮背景
                    getDrawable(R.styleable.LiveStudioLoudspeakerItemView_loudspeaker_action_button_bg)?.run {
                        mViewBinding.btnLoudspeakerAction.setBackgroundDrawable(this)
                    }
                    // When the text color attribute is missing, the default -1 is still applied,
                    // so the button's text color is overwritten whenever the typed array is read.
                    getColor(
                        R.styleable.LiveStudioLoudspeakerItemView_loudspeaker_action_button_text_color,
                        -1
                    )
                        .run {
                            Logger.i("LiveStudioLoudspeakerItemView", "按钮颜色 = ${this}")
                            mViewBinding.btnLoudspeakerAction.setTextColor(this)
                        }
                }
                ?.recycle()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Also runs when an ancestor's visibility changes; setHourRankTop1 makes the avatar
        // visible, so the avatar must be hidden after that call, not before it.
        if (GONE == visibility) {
            setHourRankTop1(null)
            mViewBinding.ivAvatar.visibility = GONE
        }
    }

    /**
     * 设置图标
     * @param icon
     */
    fun setIcon(icon: String?) {
        Glide.with(mViewBinding.ivLoudspeakerIcon)
            .load(icon)
            .into(mViewBinding.ivLoudspeakerIcon)
    }

    /**
     * 设置头像
     * @param avatar 头像url
     */
    fun setHourRankTop1(avatar: String?) {
        // Every call shows the avatar, even when the avatar URL is null.
        mViewBinding.ivAvatar.visibility = VISIBLE
        Glide.with(mViewBinding.ivAvatar)
            .load(avatar)
            .into(mViewBinding.ivAvatar)
    }

    /**
     * 设置礼物喇叭图片
     * @param giftId
     */
    fun setGiftId(giftId: String?) {
        // The id is converted on the calling thread; only the gift list lookup runs on an IO
        // thread.
        val idToInt = StringUtils.formatToInt(giftId)
        // Takes the picture of the first gift whose id matches and falls back to an empty string
        // when none does; the result is loaded into the icon view on the main thread, replacing
        // whatever setIcon put there.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map { url ->
                // 取第一个 id 匹配的礼物图片
                AppResources.getGifts()
                    .firstOrNull { it.id == idToInt }
                    ?.pic ?: ""
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onComplete = {  },
                onNext = {
                    Glide.with(mViewBinding.ivLoudspeakerIcon)
                        .load(it)
                        .into(mViewBinding.ivLoudspeakerIcon)
                }
            )
    }

    /**
     * 设置文字消息
     * @param text
     */
    fun setMessage(text: CharSequence?) {
        mViewBinding.marqueeTextView.setText(text)
    }

    /**
     * 设置是否支持按钮
     * @param isSupport
     */
    fun isSupportActionButton(isSupport: Boolean) {
        // Runtime counterpart of the support attribute read in initAttribute.
        mViewBinding.btnLoudspeakerAction.visibility = if (isSupport) VISIBLE else GONE
    }

    fun setOnActionButtonClickListener(listener: () -> Unit) {
        // Replaces any earlier listener; the callback receives no view argument.
        mViewBinding.btnLoudspeakerAction.setOnClickListener { listener() }
    }

}
