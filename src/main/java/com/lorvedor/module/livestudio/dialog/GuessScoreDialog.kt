/*
 * Lets the viewer bet an amount of peas on one anchor in a PK match. Construction inflates the
 * binding, sizes the window, wires the listeners in initUI, then simulates a click on the first
 * preset so the input starts filled and highlighted. Preset amounts come from a stored JSON int
 * array. The user's pea balance arrives later from getPkGuessAssets and is kept in myPeaNumber,
 * which the third preset copies into the input. Submitting sends the input text to putPkGuessBets
 * and, on a true result while the dialog is still showing, closes the dialog and shows a custom
 * toast.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogGuessScoreBinding
import com.lorvedor.module.livestudio.extension.setTextAndSetSelectionAtLast
import com.lorvedor.module.livestudio.extension.hideSoftInput
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.extension.setTextColorWithColorIDByExtensionFunction
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.brivatix.commen.util.DpUtils
import com.brivatix.commen.util.StringUtils
import com.brivatix.common.util.GsonUtils
import com.brivatix.live.EVLiveClient
import com.talteren.network.repository.PKRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * pkId and anchorName are passed to both network requests, and anchorName is also shown as the
 * nickname; anchorLogoUrl only feeds the circular logo.
 */
class GuessScoreDialog(
    context: Context,
    private val pkId: String,
    private val anchorName: String,
    private val anchorLogoUrl: String
) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    /**
     * These are indexes into selectionViewList, in the same order as the 100, 1000 and 10000
     * containers.
     */
    companion object {
        private const val SIZE_POSITION_0 = 0
        private const val SIZE_POSITION_1 = 1
        private const val SIZE_POSITION_2 = 2
    }
    // 支持投注豆子的狀態變數
    private val mViewBinding = DialogGuessScoreBinding.inflate(LayoutInflater.from(context))
    /**
     * The value -1 matches no index, so the first onPeasContainerClick call always repaints.
     * Typing in the input by hand does not reset it.
     */
    private var lastSelectedPosition = -1 // 追蹤上次選中的位置
    /**
     * Kept as text because it is written straight into the input. It stays "0" until the assets
     * response arrives, so tapping the third preset before then fills "0", which the watcher
     * treats as invalid and uses to disable submit.
     */
    private var myPeaNumber = "0"

    // 將 flCount 和 tvCount 成對管理
    private val selectionViewList = listOf(
        SelectionWrapper(mViewBinding.flCount100, mViewBinding.tvCount100),
        SelectionWrapper(mViewBinding.flCount1000, mViewBinding.tvCount1000),
        SelectionWrapper(mViewBinding.flCount10000, mViewBinding.tvCount10000)
    )
    /**
     * Built only on the first tap of the guess record, then reused on later taps.
     */
    private val guessHistoryDialog: GuessHistoryDialog by lazy {
        GuessHistoryDialog(context)
    }

    init {
        setContentView(mViewBinding.root)
        window?.let { window ->
            window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                window.setGravity(Gravity.CENTER)
                // Reassigning the attributes is what makes the window apply the changed width and
                // height.
                window.attributes = this
            }
        }
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        initUI()
        // This must run after initUI has set the listeners, or the click does nothing. It selects
        // position 0 and copies tvCount100's text, possibly the stored value, into the input,
        // which also runs the watcher.
        mViewBinding.flCount100.performClick()
    }

    private fun initUI() {
        mViewBinding.ivLogo.loadCircleImage(anchorLogoUrl, R.mipmap.somebody, R.mipmap.somebody)
        // The stored array overrides only the first two labels. For example, [50, 500, 5000] shows
        // 50 and 500, and the 5000 is ignored. The third preset never reads this array.
        val pecAmount = SPUtils.getString("key_guess_bets_amount")
        if (!TextUtils.isEmpty(pecAmount)) {
            val array = GsonUtils.fromJson(pecAmount, IntArray::class.java)
            // A null result or an empty array leaves the layout's default labels.
            array?.let {
                when {
                    array.size == 1 -> {
                        mViewBinding.tvCount100.text = array[0].toString()
                    }

                    array.size >= 2 -> {
                        mViewBinding.tvCount100.text = array[0].toString()
                        mViewBinding.tvCount1000.text = array[1].toString()
                    }
                }

            }
        }

        mViewBinding.etPeasCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The parsed count must be at least 1. For example, "0" disables submit and
                // switches the text to colorBlack3, while "5" enables it and turns the text white.
                val count = StringUtils.formatToInt(s.toString(), 0)
                val isPeasValid = count >= 1 // 檢查 pea 數量是否至少為 1
                mViewBinding.btnSubmit.isEnabled = isPeasValid
                mViewBinding.btnSubmit.isSelected = isPeasValid
                mViewBinding.etPeasCount.isSelected = isPeasValid
                mViewBinding.etPeasCount.setTextColorWithColorIDByExtensionFunction(
                    if (isPeasValid) R.color.white else R.color.colorBlack3
                )
            }
        })

        setOnClick()

        // Errors are swallowed. If the request fails or returns no data, the balance labels keep
        // their layout text and myPeaNumber stays "0".
        val getPkGuessAssetsObservable = PKRepository.getPkGuessAssets(pkId, anchorName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        getPkGuessAssetsObservable.subscribeBy(
            onError = {},
            onNext = { response ->
                if (response.isSuccess) {
                    response.data?.let { data ->
                        mViewBinding.tvUserPeas.text = data.totalAmount.toString()
                        myPeaNumber = data.peaNumber.toString()
                        mViewBinding.tvMyPeasCount.text =
                            context.getString(R.string.guess_my_pea) + myPeaNumber
                        mViewBinding.tvNickname.text = anchorName
                    }
                }
            },
            onComplete = {}
        )
    }

    private fun setOnClick() {
        val clickListener: View.OnClickListener = View.OnClickListener { view ->
            when (view) {
                mViewBinding.tvGuessRecord -> {
                    // This dialog closes before the history dialog opens. The isShowing check
                    // avoids calling show twice on the reused instance.
                    this@GuessScoreDialog.dismiss()
                    if (!guessHistoryDialog.isShowing) {
                        guessHistoryDialog.show()
                    }
                }

                mViewBinding.btnSubmit -> {
                    putGuessPeas()
                }

                mViewBinding.flCount100 -> {
                    // The highlight update returns early on a repeated tap, but the input is still
                    // rewritten. So tapping the same preset again discards any manual edit.
                    onPeasContainerClick(SIZE_POSITION_0)
                    mViewBinding.etPeasCount.setTextAndSetSelectionAtLast(
                        mViewBinding.tvCount100.text.toString()
                    )
                }

                mViewBinding.flCount1000 -> {
                    onPeasContainerClick(SIZE_POSITION_1)
                    mViewBinding.etPeasCount.setTextAndSetSelectionAtLast(
                        mViewBinding.tvCount1000.text.toString()
                    )
                }

                mViewBinding.flCount10000 -> {
                    onPeasContainerClick(SIZE_POSITION_2)
                    // The third preset fills the live balance, not tvCount10000's label.
                    mViewBinding.etPeasCount.setTextAndSetSelectionAtLast(myPeaNumber)
                }
            }
        }

        mViewBinding.tvGuessRecord.setOnClickListener(clickListener)
        mViewBinding.btnSubmit.setOnClickListener(clickListener)
        mViewBinding.flCount100.setOnClickListener(clickListener)
        mViewBinding.flCount1000.setOnClickListener(clickListener)
        mViewBinding.flCount10000.setOnClickListener(clickListener)
    }

    /**
     * The amount sent is the raw input text. The watcher only enables btnSubmit when that text
     * parses to at least 1.
     */
    private fun putGuessPeas() {
        // 送出競猜投注請求
        val setGuessObservable = PKRepository.putPkGuessBets(
            pkId,
            anchorName,
            mViewBinding.etPeasCount.text.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Only a thrown error shows a toast. A response that is not a success, or whose result is
        // false, does nothing and leaves the dialog open.
        setGuessObservable.subscribeBy(
            onError = { error ->
                Toast.makeText(
                    EVLiveClient.applicationContext,
                    error.localizedMessage ?: error.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            },
            onNext = { response ->
                if (response.isSuccess) {
                    response.data?.let {
                        if (it.result) {
                            // The response can arrive after the user has already closed the
                            // dialog. In that case no toast is shown.
                            if (isShowing) { // 對話框仍顯示時才處理
                                dismiss()
                                mViewBinding.etPeasCount.hideSoftInput()
                                showSuccessToast()
                            }
                        }
                    }
                }
            },
            onComplete = {}
        )
    }

    private fun showSuccessToast() {
        val applicationContext = EVLiveClient.applicationContext
        val toast = Toast(applicationContext)
        // The -60 dp offset is converted to pixels and moves the toast above the screen centre.
        toast.setGravity(Gravity.CENTER, 0, DpUtils.dp2px(context, -60f))
        // The toast uses a fixed layout with no message text set here.
        toast.view = LayoutInflater.from(context).inflate(R.layout.view_toast_guess_support_layout, null)
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    /**
     * Exactly one preset, the one at positionToSelect, gets the selected background and dark text.
     * The others get the unselected background and white text.
     */
    private fun onPeasContainerClick(positionToSelect: Int) {
        // 選中狀態沒有變化，直接返回
        if (lastSelectedPosition == positionToSelect) {
            return
        }

        selectionViewList.forEachIndexed { index, wrapper ->
            if (positionToSelect == index) {
                // 選中狀態
                wrapper.container.setBackgroundResource(R.drawable.shape_peas_bg_sel)
                wrapper.childTextView.setTextColorWithColorIDByExtensionFunction(R.color.colorBlack3)
            } else {
                // 未選狀態
                wrapper.container.setBackgroundResource(R.drawable.shape_peas_bg_unsel)
                wrapper.childTextView.setTextColorWithColorIDByExtensionFunction(R.color.white)
            }
        }

        // 更新上次點擊的位置
        lastSelectedPosition = positionToSelect
    }


    /**
     * Pairs each container with its label so that background and text colour change together.
     */
    inner class SelectionWrapper(val container: ViewGroup, val childTextView: TextView)
}
