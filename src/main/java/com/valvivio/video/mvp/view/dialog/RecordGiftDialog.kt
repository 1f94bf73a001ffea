/*
 * Shows the user's package items in a paged grid at the bottom of the screen and lets the user
 * pick one item, set a count, then use or donate it. A tap on an adapter item goes through
 * bindToolItem, which stores the entity in currentPackageTool and enables the use button. The
 * throttled use click then routes by item type to the horn listener, to ChangeNameDialog or to
 * useTool. useTool either opens the prop send view or sends the use request, and a successful use
 * reloads the list through initPackageData, which also runs on every show. The public fields
 * mAnchorNumber, mVideoId, mFansId and pkId are read when a use happens, so the caller must set
 * them before the user acts.
 */
package com.valvivio.video.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.JsonCallBack
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.activity.PackageRecordActivity
import com.valvivio.video.activity.PlayerActivity
import com.valvivio.video.activity_new.dialog.ChangeNameDialog
import com.valvivio.video.activity_new.dialog.ComposeDialog
import com.valvivio.video.activity_new.dialog.FragmentNotEnoughDialog
import com.valvivio.video.bean.gift.ComposeEntity
import com.valvivio.video.bean.gift.PackageToolEntity
import com.valvivio.video.bean.gift.PackageToolResult
import com.valvivio.video.chat_new.ChatUserUtil
import com.valvivio.video.db.Preferences
import com.valvivio.video.dialog.DonateToolDialog
import com.valvivio.video.dialog.InputToolNumberDialog
import com.valvivio.video.mvp.adapter.PackageToolAdapter
import com.valvivio.video.mvp.bean.JsonApi
import com.valvivio.video.mvp.bean.Retinfo
import com.valvivio.video.mvp.net.IApi
import com.valvivio.video.mvp.net.exception.ApiException
import com.valvivio.video.mvp.net.exception.SimpleObserver
import com.valvivio.video.mvp.view.pager_layout_manager.PagerGridLayoutManager
import com.valvivio.video.mvp.view.pager_layout_manager.PagerGridSnapHelper
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.utils.FlavorUtils
import com.valvivio.video.utils.GsonUtil
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.rxjava.RxView
import com.valvivio.video.view.PageIndicateView
import com.valvivio.video.view.popwindow.PropSendManager

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 主播送礼弹窗
 *
 */
class RecordGiftDialog constructor(context: Context) : Dialog(context, R.style.Translucent_NoTitle_Dialog), View.OnClickListener {

    /**
     * Bound to mToolList once in initData, so the in-place clear and addAll in initPackageData
     * appear after notifyDataSetChanged.
     */
    private var packageToolAdapter: PackageToolAdapter? = null
    /**
     * Backing list shared with the adapter. It is emptied and refilled in place on each load and
     * never replaced, and adapter positions index into it.
     */
    private var mToolList: ArrayList<PackageToolEntity>? = null
    var mAnchorNumber: String = ""//主播编号
    var mVideoId: String = ""
    var mFansId: String = ""
    var pkId: String = ""
    /**
     * Receives the tool_id when a type 17 item is used. While it is null, that use only closes the
     * dialog.
     */
    private var listener: OnHornToolListener? = null
    /**
     * The selected entity, or null when nothing is picked. It is the same object held in
     * mToolList, so changing selectedNumber here also changes the list entry.
     */
    private var currentPackageTool: PackageToolEntity? = null
    /**
     * Created the first time a count mismatch happens and reused for later messages.
     */
    private var mFragmentNotEnoughDialog: FragmentNotEnoughDialog? = null
    /**
     * Created and initialised on the first type 14 success, then reused.
     */
    var chestDialog: TreasureChestDialog? = null
    private var composeDialog: ComposeDialog? = null//合成卡弹窗
    /**
     * Guards toggleAwardRechargeCountDown so the PlayerActivity countdown starts at most once per
     * dialog instance.
     */
    private var hasSetRechargeCountDown: Boolean = false //是否已开启首充倒计时

    init {
        // The content view must be set before any findViewById below, and initData needs those
        // views, so this order must hold.
        setContentView(R.layout.dialog_record_gift)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.Dialog_Anim_Slide)
        // Full width and wrapped height, combined with bottom gravity, keep the dialog against the
        // bottom edge.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<AppCompatImageView>(com.ccvideo.R.id.btn_tool_reduce).setOnClickListener(this)
        findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_number).setOnClickListener(this)
        findViewById<AppCompatImageView>(com.ccvideo.R.id.btn_tool_add).setOnClickListener(this)
        findViewById<AppCompatImageView>(com.ccvideo.R.id.package_iv_get_record).setOnClickListener(this)
        findViewById<AppCompatTextView>(com.ccvideo.R.id.btn_package_tool_donate).setOnClickListener(this)
        initData()
        // The context fields start empty, and the caller fills them after construction.
        mAnchorNumber = ""
        mVideoId = ""
        mFansId = ""
        pkId = ""
    }

    /**
     * Wires the paged grid, its page indicator, the adapter and the throttled use button. It is
     * called once, from init.
     */
    private fun initData() {
        mToolList = arrayListOf()
        val layoutManager = PagerGridLayoutManager(2, 4, 1)
        layoutManager.setPageListener(object : com.lorvedor.module.livestudio.recyclerview.layout_manager.PagerGridLayoutManager.PageListener {
            // When the page count changes, the indicator is rebuilt and reset to the first page.
            override fun onPageSizeChanged(pageSize: Int) { findViewById<PageIndicateView>(com.ccvideo.R.id.page_indicate_view).setPageCount(pageSize)
                                                            findViewById<PageIndicateView>(com.ccvideo.R.id.page_indicate_view).setCurrentPageIndex(0)
            }

            override fun onPageSelect(pageIndex: Int) {findViewById<PageIndicateView>(com.ccvideo.R.id.page_indicate_view).setCurrentPageIndex(pageIndex)}
        })
        findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).layoutManager = layoutManager
        // The snap helper makes scrolling settle on whole pages, which keeps onPageSelect in step
        // with the indicator.
        PagerGridSnapHelper().attachToRecyclerView(findViewById(com.ccvideo.R.id.recycler_view))
        packageToolAdapter = PackageToolAdapter()
        packageToolAdapter?.setList(mToolList)
        // The adapter passes a position, not an entity, so bindToolItem resolves the entity from
        // mToolList.
        packageToolAdapter?.setOnClickListener {bindToolItem(it) }
        findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).adapter = packageToolAdapter
        // throttleFirst keeps only the first tap in each two-second window, so quick repeat taps
        // cannot start a second use within that time.
        RxView.clicks(findViewById(com.ccvideo.R.id.btn_package_tool_use))
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(o: Any) {
                        // The use button stays disabled after every attempt and is enabled again
                        // only in bindToolItem or when the use request fails. The add and reduce
                        // buttons treat a disabled use button as "nothing selected", so the user
                        // must pick an item again.
                        findViewById<AppCompatTextView>(com.ccvideo.R.id.btn_package_tool_use).isEnabled = false
                        // The notice area is hidden on every attempt, even when nothing is
                        // selected.
                        findViewById<LinearLayout>(com.ccvideo.R.id.fl_tool_notice).visibility = View.GONE
                        if (currentPackageTool == null) {
                            SingleToast.show(context, R.string.txt_please_select)
                            return
                        }

                        // 喇叭
                        if (currentPackageTool!!.type == 17) {
                            // The dialog closes before the listener runs, and the selection is
                            // left as it was.
                            dismiss()
                            listener?.hornToolClicked(currentPackageTool!!.tool_id)
                            return
                        }

                        // 坐骑道具一次只能使用一个
                        if (currentPackageTool!!.type == 3 && currentPackageTool!!.selectedNumber != 1) SingleToast.show(context, R.string.txt_zuoqi_cant_use).also { return }

                        // Type 13 hands the tool_id to ChangeNameDialog and closes this dialog. No
                        // use request is sent from here.
                        if (currentPackageTool!!.type == 13) {
                            //改名卡
                            ChangeNameDialog(context, currentPackageTool!!.tool_id).show()
                            this@RecordGiftDialog.dismiss()
                            return
                        }
                        // Every other type goes through useTool, including type 3 with a count of
                        // exactly 1.
                        useTool()
                    }
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    /**
     * Fills the detail area for the item at position bean, moves the selection to it and enables
     * the use button. The previous item's count goes back to 1, so only the newly picked item
     * keeps a custom count. For example, picking A, setting 5 and then picking B leaves A at 1 and
     * shows B's own selectedNumber.
     */
    private fun bindToolItem(bean: Int) {
        // bean must be a valid index into the current mToolList.
        val entity = mToolList!![bean]!!
        findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_name).text = entity.tool_name
        findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_type).setText(entity.typeTextRes)
        findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_desc).text = entity.desc

        // Type 6 shows a formatted expiry line. Every other type shows limit_end_time as it comes,
        // even when it is empty.
        when(entity.type) {
            6 -> { var time = entity.limit_end_time
                            if (!TextUtils.isEmpty(time)) {// 形如 yyyy-MM-dd HH:mm:ss 时只显示日期部分
                                if (time.contains(" ")) {
                                    time.split(" ".toRegex()).toTypedArray().apply {
                                        if (isNotEmpty()) {
                                            time = this[0] }
                                    }}
                            }
                            // An empty value clears the line instead of formatting the text around
                            // nothing.
                            if (!TextUtils.isEmpty(time)){
                                findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_time).text = context.resources.getString(R.string.pre_failure,time)
                            }else{
                                findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_time).text = ""
                            }
                            }

            else -> findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_time).text = entity.limit_end_time
        }

        // The old selection's count is reset before the new entity replaces it.
        if (currentPackageTool != null
                && currentPackageTool != null) currentPackageTool!!.selectedNumber = 1

        currentPackageTool = mToolList!![bean]
        (findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_number)).text = currentPackageTool?.selectedNumber.toString()
        (findViewById<AppCompatTextView>(com.ccvideo.R.id.btn_package_tool_donate)).isEnabled = currentPackageTool?.isTransfer?:false
        (findViewById<AppCompatTextView>(com.ccvideo.R.id.btn_package_tool_donate)).isSelected = currentPackageTool?.isTransfer?:false
        // An enabled use button marks that an item is picked, and the add and reduce buttons check
        // this flag.
        findViewById<AppCompatTextView>(com.ccvideo.R.id.btn_package_tool_use).isEnabled = true
    }

    /**
     * 使用道具
     */
    private fun useTool() {
        // Type 7 needs the selected count to equal use_number exactly. With use_number 5, a count
        // of 3 shows the not-enough text, 7 shows the too-much text, and only 5 goes on to the
        // request.
        if (currentPackageTool!!.type == 7) {//合成卡
            if (currentPackageTool!!.selectedNumber != currentPackageTool!!.use_number) {
                if (mFragmentNotEnoughDialog == null) { mFragmentNotEnoughDialog = FragmentNotEnoughDialog(context) }
                var string = context.getString(R.string.fragment_not_enouth, currentPackageTool!!.use_number)
                if (currentPackageTool!!.selectedNumber > currentPackageTool!!.use_number) {
                    string = context.getString(R.string.fragment_too_much, currentPackageTool!!.use_number)
                }
                mFragmentNotEnoughDialog?.show(string)
                return
            }
        }
        // compose is filled only for type 7. The response callback keeps it to show success or
        // failure in ComposeDialog.
        val compose = ComposeEntity()
        if (currentPackageTool!!.type == 7) {//合成卡
            val binary_value = currentPackageTool!!.binary_value//这是玩家拥有的合成卡 对应图片 合成名字
            // Without binary_value, compose keeps no image or name.
            if (binary_value != null) {
                compose.composeImg = binary_value.img
                compose.composeName = binary_value.name
                compose.toolImg = currentPackageTool!!.icon_url
            }
        }

        // Types 1 and 8 leave this dialog for the prop send view. When FlavorUtils.isFuRong() is
        // true, they go through the use request below like other types.
        val pointProp = currentPackageTool!!.type == 1 || currentPackageTool!!.type == 8
        if (!FlavorUtils.isFuRong() && pointProp){// 类型1、8的道具走赠送
            dismiss()
            currentPackageTool?.apply {
                // The video id falls back to the anchor number when empty, the same rule the
                // request below follows. number passes the owned count.
                PropSendManager.showPropSendView(context,
                        PropSendManager.ParamsHolder(
                                "${tool_id}",
                                mAnchorNumber,
                                "${selectedNumber}",
                                if (TextUtils.isEmpty(mVideoId)) mAnchorNumber else mVideoId,
                                pkId,
                                mFansId,
                                number
                        )
                )
            }
            return
        }

        // Sends the tool id, anchor number, count, video id (falling back to the anchor number),
        // pk id and fans id, all as strings.
        IApi.usePackageTool(currentPackageTool!!.tool_id.toString() + "",
                mAnchorNumber,
                currentPackageTool!!.selectedNumber.toString() + "",
                if (TextUtils.isEmpty(mVideoId)) mAnchorNumber else mVideoId, pkId,
                mFansId + "")
                .subscribe(object : SimpleObserver<JsonApi<Any>>() {
                    override fun onNext(entity: JsonApi<Any>) {
                        // Only a retval of "ok" counts as success. Any other value is a failure,
                        // and reterr supplies its text.
                        if ("ok" == entity.retval) {
                            (findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_number)).text = "1"
                            if (currentPackageTool == null) {
                                return
                            }

                            if (currentPackageTool!!.type == 2
                                    && !TextUtils.isEmpty(currentPackageTool!!.target_value)) {//更换用户号
                                val number = Preferences.getInstance().userNumber//老靓号
                                val newNumber = currentPackageTool!!.target_value

                                // The stored user number is replaced with target_value. Both the
                                // old and the new number go to ChatUserUtil so chat data follows
                                // the change.
                                Preferences.getInstance().userNumber = newNumber
                                Preferences.getInstance().updateUserNumber(newNumber)

                                //更新聊天中的权益信息
                                ChatUserUtil.updateUserNumber(number, newNumber)
                            } else if (currentPackageTool!!.type == 14) {//宝箱
                                // The chest dialog is built and initialised once, then shown again
                                // with fresh rewards on later successes.
                                if (chestDialog == null) {
                                    chestDialog = TreasureChestDialog(context)
                                    if (chestDialog != null) {
                                        chestDialog!!.initData()
                                    }
                                }
                                if (entity.retinfo != null) {
                                    // retinfo is loosely typed, so it is written to JSON and read
                                    // back as Retinfo to reach reward.
                                    val json = GsonUtil.toJson(entity.retinfo!!)
                                    val retinfo = GsonUtil.fromJson(json, Retinfo::class.java) as Retinfo
                                    chestDialog?.upData(retinfo.reward)
                                }
                                chestDialog?.show()
                            } else if (currentPackageTool!!.type == 7) {//合成卡
                                if (composeDialog == null) {
                                    composeDialog = ComposeDialog(context)
                                }
                                compose.isSucess = true
                                composeDialog?.show(compose)
                            } else {

                                SingleToast.showCustomToast(context, R.drawable.icon_tool_operate_success, R.string.txt_use_success)
                            }
                            // Any success reloads the package so counts and used-up items update.
                            initPackageData()
                        } else {
                            // A type 7 failure shows in ComposeDialog with reterr as the reason.
                            // Other failures show reterr as a toast, or a generic failed toast
                            // when reterr is empty.
                            if (currentPackageTool?.type == 7) {
                                if (composeDialog == null) {
                                    composeDialog = ComposeDialog(context)
                                }
                                compose.isSucess = false
                                val reason = entity.reterr//fail
                                compose.failReason = reason
                                composeDialog?.show(compose)
                            } else {
                                if (!TextUtils.isEmpty(entity.reterr)) {
                                    SingleToast.show(context, entity.reterr)
                                } else {
                                    SingleToast.showCustomToast(context, R.drawable.icon_tool_operate_failed, R.string.txt_use_failed)
                                }
                            }
                            (findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_number)).text = "1"
                            // On failure, the shown and stored count both go back to 1 and the
                            // adapter highlight is cleared.
                            currentPackageTool?.selectedNumber = 1
                            packageToolAdapter!!.cleanSelect()
                            packageToolAdapter!!.notifyDataSetChanged()
                        }
                        // After any response, the selection is dropped. onError leaves the
                        // selection as it was and enables the use button again.
                        currentPackageTool = null
                    }

                    // On an error, the message is shown and the use button is enabled again, so
                    // the same selection can be retried.
                    override fun onError(ex: ApiException) {
                        SingleToast.show(context, ex.message)
                        findViewById<AppCompatTextView>(com.ccvideo.R.id.btn_package_tool_use).isEnabled = true
                    }
                })


    }

    /**
     * Starts the first-recharge countdown once. Later calls do nothing, and nothing happens unless
     * the context is a PlayerActivity.
     */
    private fun toggleAwardRechargeCountDown() {
        if (!hasSetRechargeCountDown) {
            Log.i("Chosen", "倒计时开启首充")
            hasSetRechargeCountDown = true
            if (context is PlayerActivity) {
                (context as PlayerActivity).startAwardDialogCountDown()
            }
        }
    }

    /**
     * 刷新数据
     */
    fun initPackageData() {
        // Requests up to 200 items from the start with is_anchor set, tagged with this dialog.
        // Only onSuccess is overridden here, and it empties the list first, so a null body or an
        // empty list leaves the grid empty.
        OkGo.get<PackageToolResult>(ApiConstant.getGetUserPackageTool()).tag(this)
                .params("start", "0")
                .params("count", "200")
                .params("is_anchor", "1")
                .execute(object : JsonCallBack<PackageToolResult>() {
                    override fun onSuccess(response: Response<PackageToolResult>?) {
                        val body = response?.body()
                        mToolList?.clear()
                        if (body != null && body.retinfo != null) {
                            val entity = body.retinfo
                            if (entity.list != null && entity.list.size > 0) {
                                mToolList?.addAll(entity.list)
                            }
                        }
                        packageToolAdapter?.notifyDataSetChanged()
                    }
                })
    }

    /**
     * Add and reduce need both a selection and an enabled use button. After any use attempt the
     * button is disabled, so the user must pick the item again.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_tool_reduce) {
            //减
            if (currentPackageTool == null || !findViewById<AppCompatTextView>(com.ccvideo.R.id.btn_package_tool_use).isEnabled) {
                SingleToast.show(context, R.string.txt_please_select)
                return
            }
            var number = currentPackageTool!!.selectedNumber
            // The count never drops below 1. At 1, a tap keeps 1.
            if (number > 1) number--
            (findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_number)).text = number.toString()
            currentPackageTool!!.selectedNumber = number


        } else if (v?.id == R.id.btn_tool_add) {
            //加
            if (currentPackageTool == null || !findViewById<AppCompatTextView>(com.ccvideo.R.id.btn_package_tool_use).isEnabled) {
                SingleToast.show(context, R.string.txt_please_select)
                return
            }
            var number = currentPackageTool!!.selectedNumber
            // The count never exceeds the owned number. With 3 owned, taps starting from 1 give 2,
            // then 3, then stay at 3.
            if (number < currentPackageTool!!.number) number++
            (findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_number)).text = number.toString()
            currentPackageTool!!.selectedNumber = number

        } else if (v?.id == R.id.package_iv_get_record) {
            // Opens the record screen without closing this dialog.
            context.startActivity(Intent(context, PackageRecordActivity::class.java))

        } else if (v?.id == R.id.btn_package_tool_donate) {
            // Donating needs only a selection, not an enabled use button. A successful donation
            // reloads the list through onDonateSuccess.
            if (currentPackageTool == null) {
                SingleToast.show(context, R.string.txt_please_select)
                return
            }
            DonateToolDialog(context, currentPackageTool!!, DonateToolDialog.DonateSuccessCallback { onDonateSuccess() }).also {
                it.setVideoId(mVideoId)
            }.show()

        } else if (v!!.id == R.id.tv_tool_number) {
            // Typing a count needs a selection, and inputToolCount checks the range.
            if (currentPackageTool == null) {
                SingleToast.show(context, R.string.txt_please_select)
                return
            }
            inputToolCount()
        } else if (v.id == R.id.click_view) {

            this.dismiss()
        } else if (v.id == R.id.close) {
            this.dismiss()
        }
    }

    private fun onDonateSuccess() {
        initPackageData()
    }

    /**
     * Each show reloads the package so the list reflects changes made since the last show.
     */
    override fun show() {
        super.show()
        initPackageData()
    }

    /**
     * tool count input
     */
    private fun inputToolCount() {
        // Accepts counts from 1 to the owned number. With 10 owned, 0 and 11 are rejected with
        // different messages, while 7 becomes the selected count.
        val dialog = InputToolNumberDialog(context, object : InputToolNumberDialog.OnSubmitListener {
            override fun onConfirm(count: Int) {
                // The selection is checked again on confirm because a use response may have
                // cleared it.
                if (currentPackageTool == null) {
                    return
                }
                if (count <= 0) {
                    SingleToast.show(context, R.string.tool_input_count_error)
                    return
                } else if (count > currentPackageTool!!.number) {
                    SingleToast.show(context, R.string.tool_input_count_error2)
                    return
                }
                (findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_tool_number)).text = count.toString()
                currentPackageTool!!.selectedNumber = count
            }

            // Cancel leaves the count as it was.
            override fun onCancel() {

            }
        })
        dialog.show()
    }

    /**
     * Set this before a type 17 item is used; otherwise that use only closes the dialog.
     */
    fun setOnHornToolListener(listener: OnHornToolListener) {
        this.listener = listener
    }

    /**
     * Implemented by the host to handle type 17 items. It receives only their tool_id.
     */
    interface OnHornToolListener {
        fun hornToolClicked(toolId: Int)
    }
}
