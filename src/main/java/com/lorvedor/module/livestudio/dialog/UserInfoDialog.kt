/*
 * Shows a bottom-anchored profile card for one live-room user, chosen by name. The companion
 * `show` puts the name and mystery flag into the arguments. `onCreate` reads them and compares the
 * name with the current anchor and the logged-in user to get `isAnchor` and `isMyself`.
 * `onViewCreated` first applies the mystery placeholder and then asks `UserModel` for data; its
 * callbacks fill the card and wire the bottom buttons. Every button handler checks login first and
 * then these three flags, so the flags must be settled in `onCreate` before any view code runs.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.chat.IMChatDialog
import com.lorvedor.module.livestudio.extension.setFansTypeLevel
import com.lorvedor.module.livestudio.extension.setUserLevel
import com.lorvedor.module.livestudio.extension.setUserLevelDrawable
import com.lorvedor.module.livestudio.extension.setUserTitleBackgroundDrawable
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.AvatarFrameUtils
import com.lorvedor.module.livestudio.util.setConstellation
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.util.getReportReasonInfo
import com.lorvedor.module.livestudio.util.showReportVideoDialog
import com.lorvedor.module.livestudio.util.setCertification
import com.lorvedor.module.livestudio.util.setGender
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.StringUtils
import com.brivatix.resources.room.entities.DBResourcesUiEntity
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.livedatabus.AtParameter
import com.talteren.network.model.FollowFriendModel
import com.talteren.network.response.IdentifyEntity
import com.talteren.network.response.UserInfoEntity
import com.github.mzule.activityrouter.router.Routers

/**
 * Full-screen, frameless dialog whose style is fixed in `init`. All view lookups go through
 * `view?`, so calls made before the view exists or after it is destroyed do nothing instead of
 * throwing.
 */
class UserInfoDialog : DialogFragment() {
    /**
     * Name of the user on the card. A missing "name" argument becomes the text "null", because
     * `getString` returns null and `toString()` turns it into that text.
     */
    var showName: String = ""
    var channelType: Int = 0
    /**
     * When true, the card keeps the anonymous placeholder and every bottom button except fans
     * group and report/manager ignores clicks.
     */
    var isMysteryMan: Boolean = false
    /**
     * True when the card's user is the current room's anchor; the report action and follow calls
     * use it to pick video-level behaviour.
     */
    var isAnchor: Boolean = false
    /**
     * True when the card shows the logged-in user; self-targeted actions then do nothing.
     */
    var isMyself: Boolean = false

    /**
     * Created on first use; `initData` issues both profile requests through it.
     */
    val userModel by lazy {
        UserModel()
    }

    /**
     * Used only by the follow button's click handler.
     */
    val mFollowFriendModel by lazy {
        FollowFriendModel()
    }

    init {
        // Set in `init` so the style is in place before `onCreateDialog` builds the window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenUserInfoDialog)
    }

    companion object {

        /**
         * Always builds a fresh instance. The fragment tag is the class name, so several cards
         * opened in a row share one tag.
         */
        fun show(fragmentManager: FragmentManager, name: String, isMysteryMan: Boolean) {
            UserInfoDialog().apply {
                arguments = bundleOf(
                    "name" to name,
                    "is_mystery" to isMysteryMan
                )
            }.run {
                show(fragmentManager, UserInfoDialog::class.java.simpleName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the field defaults stay: an empty name and not mystery.
        arguments?.let {
            showName = it.getString("name").toString()
            isMysteryMan = it.getBoolean("is_mystery")
        }
        // Both flags are plain name comparisons against global state read once here. They do not
        // update if the anchor or the login changes while the card is open.
        isAnchor = (showName == AnchorInfoUtils.anchorName)
        isMyself = (showName == LoginCache.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `attachToRoot` is false because the dialog adds the view to its own window.
        return inflater.inflate(R.layout.live_dialog_new_full_user_info_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The placeholder from `initView` is drawn first and stays on screen until the network
        // callbacks in `initData` replace or extend it.
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is created, so sizing happens here rather than in
        // `onCreate`.
        dialog?.window?.run {
            val lp = attributes

            // In portrait the panel spans the screen width. In landscape it uses `heightPixels`,
            // which is then the short side, so the panel keeps its portrait width. For example, a
            // 1080×2340 screen gives 1080 px in both orientations, docked bottom-end in landscape.
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.width = context.resources.displayMetrics.widthPixels
                setGravity(Gravity.BOTTOM)
            } else {
                lp.width = context.resources.displayMetrics.heightPixels
                setGravity(Gravity.END or Gravity.BOTTOM)
            }

            // The `lp` changes take effect only when handed back through `setAttributes`.
            setAttributes(lp)
            setWindowAnimations(R.style.Dialog_Anim_Slide)
        }
    }

    fun initView() {
        // Does nothing for a normal user; their views are filled later by `setViews`.
        if (isMysteryMan) {
            view?.findViewById<ImageView>(R.id.live_guanv)?.visibility = View.GONE
            view?.findViewById<AppCompatImageView>(R.id.live_vip_head_stoke)?.visibility =  View.GONE
            view?.findViewById<RelativeLayout>(R.id.rl_fans_group)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_icon_info)?.visibility =  View.GONE
            // INVISIBLE rather than GONE, so the action button still takes its layout space.
            view?.findViewById<TextView>(R.id.player_action_btn)?.visibility = View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_video_classify)?.visibility = View.GONE
            // Clears the padding the header keeps around the avatar frame, which is hidden here.
            view?.findViewById<LinearLayout>(R.id.live_vip_head_bg)?.setPadding(0,0,0,0)
            view?.findViewById<View>(R.id.view_mystery)?.visibility = View.VISIBLE
            view?.findViewById<MyUserPhoto>(R.id.live_user_portrait)?.setBackgroundResource(R.mipmap.ic_mystery_man)
            view?.findViewById<TextView>(R.id.user_name_tv)?.text = getString(R.string.mystery_man)
            view?.findViewById<TextView>(R.id.user_id_tv)?.text = getString(R.string.id_unknown)
            // Fixed zero counts; the mystery path never writes real counts.
            view?.findViewById<TextView>(R.id.user_fans_tv)?.text = "0"
            view?.findViewById<TextView>(R.id.user_follower_tv)?.text = "0"
            setBottomLayout()
        }
    }

    /**
     * Gives the follow, @, private-chat and home-page labels the same muted colour. It is called
     * for mystery cards and for the user's own card, where those buttons do nothing.
     */
    fun setBottomLayout() {
        context?.let {
            val colorRect = it.resources.getColor(R.color.home_page_header_rect_text_nor)
            view?.findViewById<TextView>(R.id.user_follow_status_tv)?.setTextColor(colorRect)
        }

        context?.let {
            val colorRect = it.resources.getColor(R.color.home_page_header_rect_text_nor)
            view?.findViewById<TextView>(R.id.user_post_tv)?.setTextColor(colorRect)
        }

        context?.let {
            val colorRect = it.resources.getColor(R.color.home_page_header_rect_text_nor)
            view?.findViewById<TextView>(R.id.user_private_chat_tv)?.setTextColor(colorRect)
        }

        context?.let {
            val colorRect = it.resources.getColor(R.color.home_page_header_rect_text_nor)
            view?.findViewById<TextView>(R.id.home_page_tv)?.setTextColor(colorRect)
        }
    }

    /**
     * The mystery path chains two requests. Identity info is stored in `mIdentifyEntity` before
     * the profile request starts, because `setMysteryManView` reads it. That path never calls
     * `setViews`, so the placeholder from `initView` stays.
     */
    fun initData() {
        if (isMysteryMan) {
            // A missing room video id is sent as an empty string.
            userModel.getIdentifyInfo(showName, AnchorInfoUtils.vid ?: "") {
                mIdentifyEntity = it
                userModel.getUserInfo(null, showName, AnchorInfoUtils.anchorName, { entity: UserInfoEntity ->
                    initBottomBtns(entity)
                    setMysteryManView(entity)
                })
            }
        } else {
            userModel.getUserInfo(null, showName, AnchorInfoUtils.anchorName, { entity: UserInfoEntity ->
                setViews(entity)
                initBottomBtns(entity)
            })
        }
    }

    /**
     * Null until the identity callback in `initData` fires; `setMysteryManView` treats null as "no
     * identify option".
     */
    var mIdentifyEntity : IdentifyEntity? = null

    /**
     * Runs only in the mystery path. It stops for the anchor or when the profile is not in
     * stealth. The identify button appears only when identity is not yet revealed, the entity
     * reports it available, and the viewer is not the user. When `identify` is already true,
     * nothing changes.
     */
    internal fun setMysteryManView(entity: UserInfoEntity) {
        if (isAnchor || !entity.liveStealth) return
        if (mIdentifyEntity != null && !mIdentifyEntity!!.identify) {
            view?.findViewById<AppCompatTextView>(R.id.tv_identify)?.visibility =
                if (mIdentifyEntity?.available == true && !isMyself)  {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Click flow: login check, close this card, then open `IdentifyDialog` with the room
            // video id and price (0 when unknown). Its completion callback reopens a new card for
            // the same name and mystery flag.
            view?.findViewById<AppCompatTextView>(R.id.tv_identify)?.setOnClickListener {
                if (needJumpToLogin(context)) return@setOnClickListener
                dismiss()
                activity?.let { fragmentActivity ->
                    IdentifyDialog.show(
                        fragmentActivity.supportFragmentManager,
                        showName,
                        AnchorInfoUtils.vid ?: "",
                        mIdentifyEntity?.price ?: 0
                    ) {
                        // A fresh instance, so identity and profile are fetched again after
                        // identifying.
                        Companion.show(fragmentActivity.supportFragmentManager, showName, isMysteryMan)
                    }
                }
            }
        }
    }

    /**
     * Builds the avatar area. The stroke view starts visible and is hidden or reframed below.
     * `setLiveV` runs last because it reads the stroke's final visibility.
     */
    fun setHeadStokeAndV(entity: UserInfoEntity) {
        view?.findViewById<AppCompatImageView>(R.id.live_vip_head_stoke)?.visibility = View.VISIBLE
        val url: String? = entity.avatar
        // With a null avatar URL the portrait keeps whatever image the layout or `initView` gave
        // it.
        if (url != null) {
            view?.findViewById<MyUserPhoto>(R.id.live_user_portrait)?.loadCircleImage(
                url,
                R.mipmap.somebody,
                R.mipmap.somebody
            )
        }
        //设置左上角使用的头像框
        val avatarFrame: DBResourcesUiEntity? =
            AppResources.getUserInfoDialogAvatarFrameByNobleLevel(entity.nobleLevel)
        // Frame for the top-left corner, chosen by noble level; used only in the fallback below.
        val frameImage = avatarFrame?.url

        //设置正中间使用的头像框
        val headFrame: DBResourcesUiEntity? = AppResources.getUserInfoDialogAvatarByNobleLevel(entity.userPendant)
        // Centre pendant frame, chosen by `userPendant`, which takes priority over the noble
        // frame.
        val avatarOuterFrameImage=headFrame?.url
        // The header background depends only on noble and VIP levels, so it is set independently
        // of the frame outcome.
        setDialogTopBackground(entity.nobleLevel, StringUtils.formatToInt(entity.vipLevel)) // 修改背景
        // A pendant with a non-empty URL gets a remote frame. A pendant without a URL, or no
        // pendant, hides the stroke so the fallback below can run.
        if (entity.userPendant > 0) {
            if (TextUtils.isEmpty(avatarOuterFrameImage)) {
                view?.findViewById<AppCompatImageView>(R.id.live_vip_head_stoke)?.visibility =
                    View.GONE
            } else {
                context?.let {
                    // Nothing happens without a context; the stroke then stays visible.
                    AvatarFrameUtils.frameRelativeOld(
                        it,
                        view?.findViewById(R.id.live_vip_head_stoke),
                        view?.findViewById(R.id.live_user_portrait),
                        avatarOuterFrameImage!!
                    )
                }
            }
        } else {
            view?.findViewById<AppCompatImageView>(R.id.live_vip_head_stoke)?.visibility = View.GONE
        }
        // Fallback, used only when no pendant frame was applied. Noble levels 6 and 7 get a frame:
        // the remote top-left frame when it has a URL, otherwise a bundled image. Example: pendant
        // 0, noble 7, no frame URL gives a hidden stroke, then re-shown with `ic_emperor`. Other
        // levels keep the stroke hidden.
        if (view?.findViewById<AppCompatImageView>(R.id.live_vip_head_stoke)?.visibility == View.GONE) {
            if (entity.nobleLevel == 6 || entity.nobleLevel == 7) {
                view?.findViewById<AppCompatImageView>(R.id.live_vip_head_stoke)?.visibility =
                    View.VISIBLE
                if (frameImage.isNullOrEmpty()) {
                    if (entity.nobleLevel == 7) {
                        // This overload takes a bundled drawable plus two fixed numbers instead of
                        // a context and URL.
                        AvatarFrameUtils.frameRelativeOld(
                            view?.findViewById(R.id.live_vip_head_stoke),
                            view?.findViewById(R.id.live_user_portrait),
                            R.drawable.ic_emperor, 310, 368
                        )
                    } else {
                        AvatarFrameUtils.frameRelativeOld(
                            view?.findViewById(R.id.live_vip_head_stoke),
                            view?.findViewById(R.id.live_user_portrait),
                            R.drawable.ic_king, 310, 368
                        )
                    }
                } else {
                    context?.let {
                        AvatarFrameUtils.frameRelativeOld(
                            it,
                            view?.findViewById(R.id.live_vip_head_stoke),
                            view?.findViewById(R.id.live_user_portrait),
                            frameImage!!
                        )
                    }
                }
            }
        }
        setLiveV(entity)
    }

    /**
     * Noble level 5 or higher wins over VIP level. Such users get a level-specific bundled header,
     * replaced by a remote image when the resource table has one. Otherwise VIP level 3 and up
     * picks a tinted header and avatar border. Users below both thresholds keep the layout
     * default.
     */
    fun setDialogTopBackground(nobleLevel: Int, vipLevel: Int) {
        val dialogBackgroundIcon: DBResourcesUiEntity? =
            AppResources.getUserInfoDialogBackgroundByNobleLevel(nobleLevel)
        val url = dialogBackgroundIcon?.url
        // `resId` stays 0 for any level outside 5–7.
        if (nobleLevel >= 5) {
            var resId = 0
            when (nobleLevel) {
                5 -> resId = R.drawable.ic_vip_head_bg5
                6 -> resId = R.drawable.ic_vip_head_bg6
                7 -> resId = R.drawable.ic_vip_emperor_head_bg
            }
            if (url.isNullOrEmpty()) {
                view?.findViewById<LinearLayout>(R.id.live_vip_head_bg)
                    ?.setBackgroundResource(resId)
            } else {
                context?.let {
                    // The bundled `resId` doubles as placeholder and error image, so a failed
                    // download still shows the bundled header.
                    Glide.with(it)
                        .asDrawable()
                        .load(url)
                        .error(resId)
                        .placeholder(resId)
                        .into(object : CustomTarget<Drawable?>() {
                            // The image arrives asynchronously. If the dialog exists but is no
                            // longer showing, the result is dropped instead of written into a
                            // hidden view.
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable?>?
                            ) {
                                if (dialog != null && !dialog!!.isShowing) {
                                    return
                                }
                                view?.findViewById<LinearLayout>(R.id.live_vip_head_bg)
                                                            ?.background = resource
                            }

                            // Glide clears the target when the request is released; the
                            // placeholder is put back under the same showing check.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                if (dialog != null && !dialog!!.isShowing) {
                                    return
                                }
                                view?.findViewById<LinearLayout>(R.id.live_vip_head_bg)
                                                            ?.background = placeholder
                            }
                        })
                }
            }
        } else if (vipLevel >= 3) { //vip背景不使用接口信息，普通等级使用vip颜色信息
            // Holds a drawable resource id despite its name; 0 for levels above 30.
            val vipLevelColor: Int
            // "0" means no border colour; it stays "0" only in the `else` branch.
            var strVipLevelColor = "0"
            // Example: VIP 12 falls in 11..15, giving `bg_vip_level_11_15` and a `#6DC6E6` avatar
            // border. VIP 31 leaves the border untouched and passes 0 as the background resource.
            when (vipLevel) {
                in 3..5 -> {
                    vipLevelColor = R.drawable.bg_vip_level_3_5
                    strVipLevelColor = "#FFD976"
                }

                in 6..10 -> {
                    vipLevelColor = R.drawable.bg_vip_level_6_10
                    strVipLevelColor = "#6DE6BF"
                }

                in 11..15 -> {
                    vipLevelColor = R.drawable.bg_vip_level_11_15
                    strVipLevelColor = "#6DC6E6"
                }

                in 16..20 -> {
                    vipLevelColor = R.drawable.bg_vip_level_16_20
                    strVipLevelColor = "#B46DE6"
                }

                in 21..25 -> {
                    vipLevelColor = R.drawable.bg_vip_level_21_25
                    strVipLevelColor = "#F16FBB"
                }

                in 26..30 -> {
                    vipLevelColor = R.drawable.bg_vip_level_26_30
                    strVipLevelColor = "#5B75FD"
                }

                else -> vipLevelColor = 0
            }
            // `Color.parseColor` would throw on "0", so it is called only after a real colour was
            // chosen.
            if (strVipLevelColor != "0") view?.findViewById<MyUserPhoto>(R.id.live_user_portrait)
                ?.setBorderColor(Color.parseColor(strVipLevelColor))
            view?.findViewById<LinearLayout>(R.id.live_vip_head_bg)
                ?.setBackgroundResource(vipLevelColor)
        }
    }

    /**
     * Fills the normal, non-mystery card. `setHeadStokeAndV` runs first, so the frame and badge
     * state are settled before any text.
     */
    fun setViews(entity: UserInfoEntity) {
        setHeadStokeAndV(entity)
        //地区
        val isEmpty = TextUtils.isEmpty(entity.acLocation)
        // Location priority: `acLocation`, then `location`, then the bundled default string when
        // both are empty.
        if (!isEmpty) {
            view?.findViewById<TextView>(R.id.location_tv)?.text = entity.acLocation
        } else if (TextUtils.isEmpty(entity.location)) {
            view?.findViewById<TextView>(R.id.location_tv)?.text = getString(R.string.china)
        } else {
            view?.findViewById<TextView>(R.id.location_tv)?.text = entity.location
        }
        //昵称
        view?.findViewById<TextView>(R.id.user_name_tv)?.text = entity.nickname
        //性别
        entity.birthday?.let {
            setGender(view?.findViewById(R.id.user_level_sex), entity.sex, it)
        }

        // Text and background are applied even when the title is hidden, so an empty title leaves
        // an invisible, styled tag.
        view?.findViewById<TextView>(R.id.user_title_tv)?.visibility = if (TextUtils.isEmpty(entity.titleName)) View.GONE else View.VISIBLE
        view?.findViewById<TextView>(R.id.user_title_tv)?.text = entity.titleName
        // `formatToInt` turns the string colour code into the int the extension expects.
        view?.findViewById<TextView>(R.id.user_title_tv)?.setUserTitleBackgroundDrawable(
            StringUtils.formatToInt(
                entity.titleColor
            )
        )
        // When the card shows the anchor and a room title exists, that title replaces the
        // signature. Otherwise the signature is shown, or the hint text when the signature is
        // empty.
        if (TextUtils.isEmpty(entity.signature)) {
            view?.findViewById<TextView>(R.id.video_title_tv)?.text =
                if (isAnchor && !TextUtils.isEmpty(AnchorInfoUtils.title)) {
                    AnchorInfoUtils.title
                } else {
                    getString(R.string.hint_signature)
                }
        } else {
            view?.findViewById<TextView>(R.id.video_title_tv)?.text =
                if (isAnchor && !TextUtils.isEmpty(AnchorInfoUtils.title)) {
                    AnchorInfoUtils.title
                } else {
                    entity.signature
                }
        }

        // Topic title is shown wrapped in '#' on both sides, only for the anchor. Otherwise the
        // layout text stays.
        if (isAnchor && !TextUtils.isEmpty(AnchorInfoUtils.topicTitle)) {
            view?.findViewById<TextView>(R.id.video_title_classify)?.text =
                "#${AnchorInfoUtils.topicTitle}#"
        }

        val guildTag = entity.guildTag
        // Without a guild name the tag is hidden; a level alone is not enough.
        if (guildTag != null && !guildTag.name.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tv_user_union_name)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_user_union_name)?.text = guildTag.name

            // When a level is present, the plain name is replaced by level followed by name, with
            // only the level in bold. For example, level "3" and name "ABC" show "3ABC" with the
            // first character bold.
            if (!TextUtils.isEmpty(guildTag.level)) {
                try {
                    val span =
                        SpannableStringBuilder(guildTag.level + guildTag.name)
                    guildTag.level?.let {
                        span.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            it.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    view?.findViewById<TextView>(R.id.tv_user_union_name)?.text = span
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Types 0–3 map to blue, red, green and yellow tag shapes. Any other type keeps the
            // layout's background.
            when (guildTag.type) {
                0 -> view?.findViewById<TextView>(R.id.tv_user_union_name)
                    ?.setBackgroundResource(R.drawable.shape_tag_union_blue_raduis7_bg)
                1 -> view?.findViewById<TextView>(R.id.tv_user_union_name)
                    ?.setBackgroundResource(R.drawable.shape_tag_union_red_raduis7_bg)
                2 -> view?.findViewById<TextView>(R.id.tv_user_union_name)
                    ?.setBackgroundResource(R.drawable.shape_tag_union_green_raduis7_bg)
                3 -> view?.findViewById<TextView>(R.id.tv_user_union_name)
                    ?.setBackgroundResource(R.drawable.shape_tag_union_yellow_raduis7_bg)
            }
        } else {
            view?.findViewById<TextView>(R.id.tv_user_union_name)?.visibility = View.GONE
        }

        //ID
        view?.findViewById<TextView>(R.id.user_id_tv)?.text = "ID:" + entity.name
        // Noble 5 and above get a different text colour for location and ID, matching their custom
        // header backgrounds.
        if (entity.nobleLevel >= 5) {//5级及以上贵族与其他用户使用不同的文字颜色
            context?.let {
                val colorTxt = it.resources.getColor(R.color.color_3)
                view?.findViewById<TextView>(R.id.location_tv)?.setTextColor(colorTxt)
            }

            context?.let {
                val colorTxt = it.resources.getColor(R.color.color_3)
                view?.findViewById<TextView>(R.id.user_id_tv)?.setTextColor(colorTxt)
            }

        } else {
            context?.let {
                val colorTxt = it.resources.getColor(R.color.color_6)
                view?.findViewById<TextView>(R.id.location_tv)?.setTextColor(colorTxt)
            }

            context?.let {
                val colorTxt = it.resources.getColor(R.color.color_6)
                view?.findViewById<TextView>(R.id.user_id_tv)?.setTextColor(colorTxt)
            }
        }


        //送币
        view?.findViewById<TextView>(R.id.user_video_tv)?.text = entity.sendecoin

        //粉丝
        view?.findViewById<TextView>(R.id.user_fans_tv)?.text = entity.fansCount

        //关注
        view?.findViewById<TextView>(R.id.user_follower_tv)?.text = entity.followCount
        // `setCertification` decides how the certification view looks from the raw certification
        // string.
        setCertification(
            view?.findViewById(R.id.official_cert_level_name),
            entity.certification
        )

        // `setConstellation` decides visibility from the birthday. The tag background is added
        // only when it ended up visible.
        setConstellation(view?.findViewById(R.id.user_constellation_new_tv), entity.birthday)
        if (view?.findViewById<TextView>(R.id.user_constellation_new_tv)?.visibility == View.VISIBLE) {
            view?.findViewById<TextView>(R.id.user_constellation_new_tv)
                ?.setBackgroundResource(R.drawable.shape_tag_constellation_raduis7_bg)
        }

        // Each level badge receives its own type code and the level parsed from the entity's
        // string field. Noble level is already an int.
        view?.findViewById<TextView>(R.id.user_level_tv)?.setUserLevel(
            1,
            StringUtils.formatToInt(entity.userLevel),
            true
        )
        view?.findViewById<ImageView>(R.id.user_vip_level_iv)
            ?.setUserLevel(2, StringUtils.formatToInt(entity.vipLevel))
        view?.findViewById<ImageView>(R.id.user_noble_level_new_iv)
            ?.setUserLevel(5, entity.nobleLevel)
        view?.findViewById<ImageView>(R.id.user_anchor_level_iv)
            ?.setUserLevel(3, StringUtils.formatToInt(entity.anchorLevel))


        // Shown only when the resource table has a non-empty icon URL for this badge.
        view?.findViewById<ImageView>(R.id.user_badge_level_iv)?.run {
            visibility = AppResources.getBadgeIcon(entity.userBadge)?.url.let {
                if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        // Loads the same lookup again; for a hidden badge the request runs on a GONE view.
        view?.findViewById<ImageView>(R.id.user_badge_level_iv)?.run {
            this@UserInfoDialog.context?.let {
                Glide.with(it).load(AppResources.getBadgeIcon(entity.userBadge)?.url)
                    .into(this)
            }
        }

        // Visible for either role. The branches below check manager first, so a user flagged as
        // both gets the manager label.
        view?.findViewById<TextView>(R.id.tv_manager_sign)?.run {
            visibility =
                if (entity.isManager() || entity.isSuperManager()) View.VISIBLE else View.GONE
        }
        if (entity.isManager() == true) {
            view?.findViewById<TextView>(R.id.tv_manager_sign)
                ?.setBackgroundResource(R.mipmap.ic_user_info_manager_bg)
            view?.findViewById<TextView>(R.id.tv_manager_sign)?.text = getString(R.string.manager)
        } else if (entity.isSuperManager() == true) {
            view?.findViewById<TextView>(R.id.tv_manager_sign)
                ?.setBackgroundResource(R.mipmap.ic_user_info_supper_manager_bg)
            view?.findViewById<TextView>(R.id.tv_manager_sign)?.text =
                getString(R.string.supper_manager)
        }
    }

    /**
     * Wires the bottom bar. Action, follow and fans-group controls are set up first. Each click
     * handler below checks login, then returns without action for mystery or self cards. The
     * handlers capture `entity`, so they use the profile from this load.
     */
    fun initBottomBtns(entity: UserInfoEntity) {
        //bottomhanlder
        setActionBtn()
        setFollowBtn(entity)
        setFansGroup(entity)


        if (isMyself) {
            setBottomLayout()
        }

        // The @ button posts an `AtParameter` on the bus key the comment box listens to, then
        // closes the card. A stealth profile is mentioned by the mystery label instead of its
        // nickname.
        view?.findViewById<TextView>(R.id.user_post_tv)?.setOnClickListener {
            if (needJumpToLogin(context)) return@setOnClickListener
            if (isMysteryMan) return@setOnClickListener
            if (isMyself) return@setOnClickListener

            val userNickname = if (entity.liveStealth) {
                getString(R.string.mystery_man)
            } else {
                entity.nickname
            }
            LiveDataBusX.getInstance()
                .with(
                    "USER_INFO_DIALOG_AT_COMMENT",
                    AtParameter::class.java
                )
                .value =userNickname?.let { entity.name?.let { it1 -> AtParameter(it1, it) } }
            dismiss()

        }
        // When the viewer is this room's anchor, the home-page and @ buttons are hidden for every
        // card they open.
        if (AnchorInfoUtils.anchorName == LoginCache.name) {//主播本人
            view?.findViewById<TextView>(R.id.home_page_tv)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.user_post_tv)?.visibility = View.GONE
        }
        view?.findViewById<TextView>(R.id.user_private_chat_tv)?.setOnClickListener {
            if (needJumpToLogin(context)) return@setOnClickListener
            if (isMysteryMan)  return@setOnClickListener
            if (isMyself) return@setOnClickListener

            // Without an IM account id, the chat cannot open. A toast uses the application
            // context, so it does not depend on this fragment still being attached.
            if (TextUtils.isEmpty(entity.imUser)) {
                FastToast.show(
                    EVBaseNetworkClient.applicationContext,
                    getString(R.string.other_chat_error)
                )
                return@setOnClickListener
            }
            activity?.also {
                // The chat dialog gets the host activity's fragment manager, so it outlives this
                // card, which is dismissed right after.
                IMChatDialog (
                    it.supportFragmentManager,
                    entity.imUser,
                    entity.nickname,
                    entity.avatar
                ) {
                }.show()
            }
            dismiss()
        }
        // Opens the user's main page through the router, passing `showName` as `extra_user_id`,
        // then closes the card.
        view?.findViewById<TextView>(R.id.home_page_tv)?.setOnClickListener {
            if (needJumpToLogin(context)) return@setOnClickListener
            if (isMysteryMan) return@setOnClickListener
            if (isMyself) return@setOnClickListener
            context?.also {
                val intent: Intent = Routers.resolve(it, "oupai://user/mainpage")
                intent.putExtra("extra_user_id", showName)
                it.startActivity(intent)
            }
            dismiss()
        }
    }

    /**
     * Chooses the small mark beside the avatar and depends on the stroke visibility left by
     * `setHeadStokeAndV`. Noble users get the noble mark unless a frame is showing. Otherwise
     * certified users get the V mark under the same rule. Otherwise only managers and super
     * managers get their own mark, with super manager checked first.
     */
    fun setLiveV(entity: UserInfoEntity) {
        //贵族等级大于0的，设置贵族标识，不需要再显示官方认证标识
        //官方认证等级大于0，且无贵族等级，设置V标识
        //房管和超管各自设置特殊v标识
        if (entity.nobleLevel > 0) {
            if (view?.findViewById<AppCompatImageView>(R.id.live_vip_head_stoke)?.visibility == View.VISIBLE) {
                view?.findViewById<ImageView>(R.id.live_guanv)?.visibility = View.GONE
            } else {
                // Noble mark drawn through the level-drawable extension, with the noble level as
                // input.
                view?.findViewById<ImageView>(R.id.live_guanv)
                    ?.setUserLevelDrawable(8, entity.nobleLevel)
                view?.findViewById<ImageView>(R.id.live_guanv)?.visibility = View.VISIBLE
            }
        } else {
            if (StringUtils.formatToInt(entity.certification) > 0) {
                if (view?.findViewById<AppCompatImageView>(R.id.live_vip_head_stoke)?.visibility == View.VISIBLE) {
                    view?.findViewById<ImageView>(R.id.live_guanv)?.visibility = View.GONE
                } else {
                    view?.findViewById<ImageView>(R.id.live_guanv)?.visibility = View.VISIBLE
                }
                // The image is set even when the mark is hidden, so it is ready if visibility
                // changes.
                view?.findViewById<ImageView>(R.id.live_guanv)
                    ?.setImageResource(R.mipmap.floating_screen_newv)
            } else {
                if (!(entity.isManager() || entity.isSuperManager())) {
                    view?.findViewById<ImageView>(R.id.live_guanv)?.visibility = View.GONE
                } else {
                    view?.findViewById<ImageView>(R.id.live_guanv)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(R.id.live_guanv)?.setImageResource(
                        if (entity.isSuperManager()) R.mipmap.ic_super_manager_avatar_right else
                            R.mipmap.ic_manager_avatar_right
                    )
                }
            }
        }
    }

    /**
     * The fans-group row needs both the global feature switch and a non-empty group name;
     * otherwise it is hidden.
     */
    fun setFansGroup(entity: UserInfoEntity) {
        if (AppConfig.isSupportFansClub && !TextUtils.isEmpty(entity.fansGroupName)) {
            view?.findViewById<RelativeLayout>(R.id.fans_group_layout)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.tv_fans_group_name)?.text =
                entity.fansGroupName

            view?.findViewById<AppCompatImageView>(R.id.ic_fans_level)?.apply {
                setFansTypeLevel(StringUtils.formatToInt(entity.fansGroupLevel))
            }
            // For other users the click opens the fans dialog through the app module service,
            // passing the room video id and the user's name. Avatar and nickname default to empty
            // strings. The card closes after every click that passes the login check, even on the
            // user's own card.
            view?.findViewById<RelativeLayout>(R.id.fans_group_layout)?.setOnClickListener {
                if (needJumpToLogin(context)) return@setOnClickListener
                if (!isMyself) {
                    val activity = activity as Activity
                    activity.let {
                        entity.name?.let { it1 ->
                            AutoService.loadAppModuleService()?.showFansDialog(
                                childFragmentManager,
                                it, false, entity.avatar ?: "",
                                entity.nickname ?: "", AnchorInfoUtils.vid, it1
                            )
                        }
                    }
                }
                dismiss()
            }
        } else {
            view?.findViewById<RelativeLayout>(R.id.fans_group_layout)?.visibility = View.GONE
        }
    }

    /**
     * The anchor, a live manager of this anchor, or a super manager gets "Manager" on cards of
     * other users. Everyone else, and any card of the anchor, gets "Report". On the user's own
     * card the button is made invisible after being set up.
     */
    fun setActionBtn() {
        if (LoginCache.name == AnchorInfoUtils.anchorName ||//房管看普通用户
            AppLocalConfig.checkIsLiveManager(AnchorInfoUtils.anchorName) == true ||
            AppLocalConfig.checkIsSuperManager() == true
        ) {
            if (isAnchor) {
                setReport()
            } else {
                setManager()
            }
        } else {
            setReport()
        }
        if (isMyself) {
            view?.findViewById<TextView>(R.id.player_action_btn)?.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the label from `entity.followed`. The click calls follow or unfollow, passing the room
     * video id only when the target is the anchor. Success flips `entity.followed`, so the next
     * click does the opposite without reloading the profile.
     */
    fun setFollowBtn(entity: UserInfoEntity) {

        if (entity.followed) {
            setFollowBtn()
        } else {
            setUnFollowBtn()
        }
        //神秘人
        if (isMysteryMan) {
            // The mystery colour overrides the red or dark colour just set by the label helpers.
            context?.let {
                val colorRect = it.resources.getColor(R.color.home_page_header_rect_text_nor)
                view?.findViewById<TextView>(R.id.user_follow_status_tv)?.setTextColor(colorRect)
            }
        }

        view?.findViewById<TextView>(R.id.user_follow_status_tv)?.setOnClickListener {
            if (needJumpToLogin(context)) return@setOnClickListener
            if (isMysteryMan) return@setOnClickListener
            if (isMyself) return@setOnClickListener
            if (entity.followed) {
                mFollowFriendModel.unFollowFriend(
                    showName, if (isAnchor) AnchorInfoUtils.vid
                        ?: "" else ""
                ) {
                    entity.followed = false
                    setUnFollowBtn()
                }
            } else {
                mFollowFriendModel.followFriend(
                    showName, if (isAnchor) AnchorInfoUtils.vid
                        ?: "" else ""
                ) {
                    entity.followed = true
                    setFollowBtn()
                }
            }
        }
    }

    /**
     * Closes this card, then opens the manager dialog for the same user; `isAnchor` tells it
     * whether the target is the room's anchor.
     */
    fun setManager() {
        view?.findViewById<TextView>(R.id.player_action_btn)?.text =
            getString(R.string.anchor_manager)

        view?.findViewById<TextView>(R.id.player_action_btn)?.setOnClickListener {
            if (needJumpToLogin(context)) return@setOnClickListener
            dialog?.dismiss()
            activity?.let {
                AnchorManagerDialog.show(it.supportFragmentManager, isAnchor, showName)
            }
        }
    }

    fun setReport() {
        view?.findViewById<TextView>(R.id.player_action_btn)?.text = getString(R.string.report)
        view?.findViewById<TextView>(R.id.player_action_btn)?.setOnClickListener {
            if (needJumpToLogin(context)) return@setOnClickListener

            // An anchor target is reported at video level through the room video id. The card
            // closes even when no id or context is available. Other users go through the reason
            // picker, which closes the card from its own callback.
            if (isAnchor) {
                val vid = AnchorInfoUtils.vid
                vid?.let {
                    context?.let {
                        showReportVideoDialog(it, vid)

                    }
                }?.show()
                dismiss()
            } else {
                context?.let { getReportReasonInfo(it, showName) { dismiss() } }
            }
        }
    }

    /**
     * The no-argument overload draws the "followed" state; the `entity` overload above wires
     * clicks.
     */
    fun setFollowBtn() {
        view?.findViewById<TextView>(R.id.user_follow_status_tv)?.text = getString(R.string.followed)
        context?.let {
            val colorRect = it.resources.getColor(R.color.color_3)
            view?.findViewById<TextView>(R.id.user_follow_status_tv)?.setTextColor(colorRect)
        }
    }

    /**
     * "Not followed" state: follow label in the highlight red.
     */
    fun setUnFollowBtn() {
        view?.findViewById<TextView>(R.id.user_follow_status_tv)?.text = getString(R.string.follow)
        context?.let {
            val colorRect = it.resources.getColor(R.color.colorRed1)
            view?.findViewById<TextView>(R.id.user_follow_status_tv)?.setTextColor(colorRect)
        }
    }

}
