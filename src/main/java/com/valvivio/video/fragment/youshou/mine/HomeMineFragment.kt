/*
 * Builds the "mine" profile page: a header with the user's name, avatar, badges, level tags and
 * coin balance, plus a four-column grid of options. HomeMineFragmentHttpRequestManager is given
 * five callbacks and sends its request each time the page resumes or is pulled to refresh. Its
 * callbacks store the fetched user and redraw the header, rebuild the option list behind three
 * fixed local entries, end the refresh, mark unread messages on the first grid item and set the
 * coin count. The fragment is registered on EventBus from onCreateView to onDestroyView, so
 * coin-change events also reach the header. Taps on the header areas open user center, settings,
 * top-up or the level web page.
 */
package com.valvivio.video.fragment.youshou.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.qzsoup.R
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout
import com.valvivio.video.activity.CashInActivityEx
import com.valvivio.video.activity.SettingActivity
import com.valvivio.video.activity_new.UserCenterActivity
import com.valvivio.video.adapter_new.youshou.PersonalOptionAdapter
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.BaseFragment
import com.valvivio.video.bean.PersonalListEntity
import com.valvivio.video.bean.user.User
import com.valvivio.video.chat_new.ChatUserUtil
import com.valvivio.video.db.Preferences
import com.valvivio.video.mvp.event.EventRefreshCoinNumber
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.SystemUtils
import com.valvivio.video.utils.UserUtil
import com.valvivio.video.utils.Utils
import com.valvivio.video.utils.WebViewIntentUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMineFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mAdapter: PersonalOptionAdapter
    private lateinit var mUnReadMessageManager: HomeMineFragmentHttpRequestManager

    /**
     * The three fixed options are built once, on first use, and the same entity objects are reused
     * each time the list is rebuilt. The message entry must stay first, because the unread
     * callback updates adapter item 0.
     */
    private val localFixedPersonalOptionList by lazy {
        val personalFixedMessage = ArrayList<PersonalListEntity>()
        val personalMessageOne = PersonalListEntity()
        personalMessageOne.title = mActivity.getString(R.string.tab_title_message)
        personalMessageOne.thumb = imageTranslateUri(mActivity, R.mipmap.ic_youshou_home_mine_message)
        personalFixedMessage.add(personalMessageOne)
        val personalFansGroup = PersonalListEntity()
        personalFansGroup.title = mActivity.getString(R.string.fans_group)
        personalFansGroup.thumb = imageTranslateUri(mActivity, R.mipmap.ic_youshou_home_mine_fans_group)
        personalFixedMessage.add(personalFansGroup)
        val personalMessage = PersonalListEntity()
        personalMessage.title = mActivity.getString(R.string.vip_center)
        personalMessage.thumb = imageTranslateUri(mActivity, R.mipmap.ic_youshou_home_mine_noble)
        personalFixedMessage.add(personalMessage)
        personalFixedMessage
    }

    private fun imageTranslateUri(context: Context, @DrawableRes resId: Int): String {
        val resources = context.resources
        val uri =
            Uri.parse("android.resource://" + resources.getResourcePackageName(resId) + "/" + resources.getResourceTypeName(
                resId
            ) + "/" + resources.getResourceEntryName(resId))
        return uri.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setStatusBarColor(R.color.white)
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.layout_youshou_my_fragment, container, false)
    }

    /**
     * The "my level" entry taken from the server list. It stays null until the first list
     * response, and until then a tap on the level area does nothing.
     */
    private var myLevelEntity: PersonalListEntity? = null
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These callbacks read mAdapter, which is assigned a few lines below. They must not run
        // before that assignment, and requests start only from onResume or a pull to refresh.
        mUnReadMessageManager =
            HomeMineFragmentHttpRequestManager(view.context, {
                // Results can arrive after the fragment is detached, so the update is skipped
                // unless the fragment is still added.
                if(isAdded){
                    val user = it.user
                    ChatUserUtil.saveUserinfoToCache(user)
                    YZBApplication.setUser(user)
                    // The user's name is saved as the user number, which onClick later passes to
                    // the user center as extra_user_id.
                    Preferences.getInstance().userNumber = user.name
                    refreshUIWithData(user)
                }
            }, {
                if(isAdded){
                    // The fixed entries come first, then the server entries. For example, server
                    // [A, my level, B] gives [message, fans group, VIP center, A, B]. If several
                    // entries have the my-level title, the last one wins.
                    val calculateList = ArrayList<PersonalListEntity>()
                    calculateList.addAll(localFixedPersonalOptionList)
                    it.personal_info?.let { listData ->
                        calculateList.addAll(listData.filter {
                            //我的等级为固化数据，此处过滤掉接口中返回的我的等级
                            val isMyLevelTitle = TextUtils.equals(it.title, mActivity.getString(R.string.my_level))
                            if(isMyLevelTitle){
                                 myLevelEntity = it
                            }
                            !isMyLevelTitle
                        })
                    }
                    mAdapter.setList(calculateList)
                }
            }, {
                // getView() may be null once the view is gone, so the safe calls skip the update
                // instead of throwing.
                getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            }, {
                // Item 0 is the fixed message entry placed first by localFixedPersonalOptionList.
                // Only that cell is redrawn.
                mAdapter.mData[0].setUnRead(it)
                mAdapter.notifyItemChanged(0)
            }, {
                getView()?.findViewById<TextView>(R.id.tv_coin_number)?.text = "${it.ecoin}"
            })
        mAdapter = PersonalOptionAdapter(view.context, this)
        with(requireView().findViewById<RecyclerView>(R.id.recycler_customer_option)) {
            adapter = mAdapter
            // Four columns, with 3dp above and below each cell, so there are 6dp between rows.
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.top = SystemUtils.dp2px(3f)
                    outRect.bottom = SystemUtils.dp2px(3f)
                }
            })
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            mUnReadMessageManager.sendHttpRequest()
        }
        with(requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)) {
            // The list is a fixed set of options, so only pull-to-refresh is enabled and load-more
            // is turned off.
            setEnableLoadMore(false)
        }
        with(requireView()) {
            findViewById<TextView>(R.id.tv_to_info_center).setOnClickListener(this@HomeMineFragment)
            findViewById<ImageView>(R.id.iv_setting).setOnClickListener(this@HomeMineFragment)
            findViewById<LinearLayout>(R.id.layout_coin_container).setOnClickListener(this@HomeMineFragment)
            findViewById<LinearLayout>(R.id.layout_level_container).setOnClickListener(this@HomeMineFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // The data is fetched again on every resume, so changes made in the opened screens, such
        // as settings or top-up, show when the user returns.
        mUnReadMessageManager.sendHttpRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(coinNumber: EventRefreshCoinNumber) {
        // requireView is used here because registration ends in onDestroyView, so a view is
        // present whenever this runs.
        requireView().findViewById<TextView>(R.id.tv_coin_number).text = "${coinNumber.coinNumber}"
    }

    override fun onClick(v: View?) {
        // The clicked view is matched by identity against each header view. Each branch returns,
        // so only one screen opens.
        if (v == requireView().findViewById<View>(R.id.tv_to_info_center)) {
            val intent = Intent(mActivity, UserCenterActivity::class.java)
            intent.putExtra(
                "extra_user_id", Preferences.getInstance().userNumber
            )
            startActivity(intent)
            return
        }
        if (v == requireView().findViewById<View>(R.id.iv_setting)) {
            startActivity(Intent(mActivity, SettingActivity::class.java))
            return
        }
        if (v == requireView().findViewById<View>(R.id.layout_coin_container)) {
            startActivity(Intent(mActivity, CashInActivityEx::class.java))
            return
        }
        if (v == requireView().findViewById<View>(R.id.layout_level_container)) {
            // This uses the URL, share flag and title of the level entry kept from the server
            // list. Type 14 is passed through to the web view helper as it stands.
            myLevelEntity?.let { entity ->
                WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withUrl(entity.url)
                    .withShowShare(entity.isIs_share).withType(14).withTitle(entity.title))
            }
        }
    }

    private fun refreshUIWithData(user: User?) {
        // A late response may land while the activity is closing. In that case nothing is drawn.
        if (activity == null || activity!!.isFinishing) {
            return
        }

        val context = requireActivity()
        // Inside apply, bare names such as name, level and vip are fields of this User. A null
        // user leaves the header unchanged.
        user?.apply {
            requireView().findViewById<AppCompatTextView>(R.id.tv_user_name_copy).setOnClickListener {
                SingleToast.show(it.context, R.string.chat_copy_success)
                // The name (the ID shown as "ID:name") is copied, not the nickname.
                Utils.copyToClipboard(it.context, name)
            }
            Glide.with(context).load(logourl).apply(RequestOptions.circleCropTransform())
                .into(requireView().findViewById<ImageView>(R.id.iv_head_image))
            requireView().findViewById<TextView>(R.id.tv_nick_name).text = nickname
            requireView().findViewById<TextView>(R.id.tv_id_name).text = "ID:$name"
            // Only vip == 1 shows the badge. Every other value hides it.
            if(vip == 1){
                requireView().findViewById<ImageView>(R.id.iv_vip_badge_hint).visibility = View.VISIBLE
            }else{
                requireView().findViewById<ImageView>(R.id.iv_vip_badge_hint).visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.tv_follow_num).text = follow_count.toString()
            requireView().findViewById<TextView>(R.id.tv_fans_num).text = fans_count.toString()
            requireView().findViewById<TextView>(R.id.tv_level_number).text = "LV$level"

            // The title tag is shown only when the user has a title name. Its background colour
            // comes from title_color.
            if(TextUtils.isEmpty(title_name)){
                requireView().findViewById<TextView>(R.id.user_title_tv).visibility = View.GONE
            }else{
                requireView().findViewById<TextView>(R.id.user_title_tv).apply {
                    visibility = View.VISIBLE
                    background = UserUtil.getUserTitleDrawable(context, title_color)
                    text = title_name
                }
            }

            requireView().findViewById<TextView>(R.id.user_level_new_tv).run {
                this.visibility = View.VISIBLE
                // One helper draws the level, VIP, anchor and noble tags. Each call passes a
                // different kind code (1, 2, 3, 5) together with the matching level field.
                UserUtil.setUserLevel(this, 1, level)
            }
            UserUtil.setTrendsGender(requireView().findViewById(R.id.user_gender_new_tv), gender, birthday)
            UserUtil.setUserLevel(requireView().findViewById(R.id.user_vip_level_new_iv), 2, vip_level)
            UserUtil.setUserLevel(requireView().findViewById(R.id.user_anchor_level_new_iv), 3, anchor_level)
            requireView().findViewById<ImageView>(R.id.user_badger_level_new_iv).run {
                // The badge icon path is looked up in preferences under "badge_icon_" plus the
                // user's badge id. With no stored path, the badge is hidden.
                val iconPath = Preferences.getInstance().getString("badge_icon_$userBadge")
                if (TextUtils.isEmpty(iconPath)) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    Glide.with(this).load(iconPath).into(this)
                }
            }
            UserUtil.setUserLevel(requireView().findViewById(R.id.user_noble_level_new_iv), 5, noble_level)

            requireView().findViewById<TextView>(R.id.official_cert_level_name_two).run {
                UserUtil.setCertification(context, this, user.certification)
            }
            // A guild tag shows only when it exists and has a non-empty name. Otherwise its view
            // is hidden.
            val guildTag = user.guild_tag
            if (guildTag != null && !TextUtils.isEmpty(guildTag.name)) {
                // Inside run, name, level and type are the guild tag's own fields, and they hide
                // the User fields with the same names.
                guildTag.run {
                    val signUnionTv = requireView().findViewById<TextView>(R.id.tv_user_union_name1)
                    signUnionTv.visibility = View.VISIBLE
                    signUnionTv.text = name
                    if (!TextUtils.isEmpty(level)) {
                        // "16航空母舰五角星",
                        try {
                            @SuppressLint("DrawAllocation")
                            val spanString = SpannableStringBuilder(level + name)
                            spanString.setSpan(StyleSpan(Typeface.BOLD), 0, level!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            signUnionTv.text = spanString
                        } catch (e: java.lang.Exception) {
                        }
                    }
                    // Types 0 to 3 choose blue, red, green or yellow. Any other type keeps the
                    // view's current background.
                    when (type) {
                        0 -> signUnionTv.setBackgroundResource(R.drawable.shape_tag_union_blue_raduis7_bg)
                        1 -> signUnionTv.setBackgroundResource(R.drawable.shape_tag_union_red_raduis7_bg)
                        2 -> signUnionTv.setBackgroundResource(R.drawable.shape_tag_union_green_raduis7_bg)
                        3 -> signUnionTv.setBackgroundResource(R.drawable.shape_tag_union_yellow_raduis7_bg)
                    }
                }
            } else {
                requireView().findViewById<TextView>(R.id.tv_user_union_name1).visibility = View.GONE
            }
        }
    }
}
