/*
 * Presents beauty-effect controls in a bottom dialog built through its Builder, which carries the
 * fragment manager and an optional show/hide listener. show() refuses to open when BeautyManager
 * reports no engine type. Once the view exists, the controls appear at once if resources are
 * ready. Otherwise a loading label shows while BeautyManager prepares them, and the dialog
 * dismisses itself if preparation fails. The controls are an on/off switch bound to
 * ByteDanceBeautyConfig and, for the ByteDance engine, a tabbed pager.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogBeautyBinding
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment1
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.FastToast
import com.brivatix.live.beauty.BeautyManager
import com.brivatix.live.beauty.enums.BeautyEngineType
import com.brivatix.live.beauty.util.ByteDanceBeautyConfig
import com.brivatix.ui.dialog.BaseBottomDialog

/**
 * 美颜对话框
 *
 */
class BeautyDialog private constructor(private val builder: Builder) :
    BaseBottomDialog(builder.fragmentManager) {
    /**
     * Assigned in onCreateView. Every later use comes after that point, including the asynchronous
     * resource callback, which first checks that a view still exists.
     */
    private lateinit var mViewBinding: DialogBeautyBinding

    companion object {
        private val TAG = BeautyDialog::class.java.simpleName
    }

    private var mBeautyFragment: Fragment? = null

    /**
     * Zero keeps the screen behind the dialog undimmed.
     */
    override fun onDimAmount(): Float? {
        return 0.0f
    }

    /**
     * Forwards the show event to the listener when one was set; a null listener is skipped.
     */
    override fun onDialogShowing() {
        super.onDialogShowing()
        builder.beautyDialogActionListener?.onBeautyDialogShow()
    }

    override fun onDialogHidden() {
        super.onDialogHidden()
        builder.beautyDialogActionListener?.onBeautyDialogHidden()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val beautyEngine = BeautyManager.getInstance().beautyEngine
        // A fragment is chosen only for the ByteDance engine; any other or missing engine leaves
        // this null.
        mBeautyFragment = when (beautyEngine?.getBeautyEngineType()) {
            BeautyEngineType.BYTE_DANCE -> BeautyByteDanceFragment1.newInstance()
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = DialogBeautyBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val instance = BeautyManager.getInstance()
        if (instance.isResourceReady()) {
            mViewBinding.groupBeauty.visibility = View.VISIBLE
            mViewBinding.tvLoading.visibility = View.GONE
            initView()
        } else {
            mViewBinding.groupBeauty.visibility = View.GONE
            mViewBinding.tvLoading.visibility = View.VISIBLE
            // The callback can arrive after the dialog has been dismissed or its view destroyed,
            // so it returns early in that case before touching the binding.
            instance.prepareBeautyResource(applicationContext) { prepareResourceSuccess ->
                if (!isAdded || this@BeautyDialog.view == null) return@prepareBeautyResource
                if (prepareResourceSuccess) {
                    mViewBinding.groupBeauty.visibility = View.VISIBLE
                    mViewBinding.tvLoading.visibility = View.GONE
                    initView()
                } else {
                    dismiss()
                }
            }
        }
    }

    override fun show() {
        val beautyEngine = BeautyManager.getInstance().beautyEngine
        // With no engine type there is nothing to configure. A toast saying beauty is not
        // supported is shown instead, and super.show() is never called.
        if (beautyEngine?.getBeautyEngineType() == null) {
            FastToast.show(EVBaseNetworkClient.applicationContext, "不支持美颜")
            return
        }
        super.show()
    }

    private fun initView() {
        mViewBinding.switchBeauty.isChecked = ByteDanceBeautyConfig.isBeautyEnable()
        mViewBinding.switchBeauty.setOnCheckedChangeListener { _, isChecked ->
            run {
                ByteDanceBeautyConfig.setBeautyEnable(isChecked)
            }
        }
        val beautyEngine = BeautyManager.getInstance().beautyEngine
        // Only the ByteDance engine gets the four-tab pager; for other engine types the pager is
        // given no adapter.
        when (beautyEngine?.getBeautyEngineType()) {
            BeautyEngineType.BYTE_DANCE -> {
                mViewBinding.viewPager.adapter = BeautyDialogAdapter1(childFragmentManager)
                mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager)
            }
            else -> {

            }
        }
    }

    /**
     * 美颜对话框对象构造器
     */
    class Builder(internal val fragmentManager: FragmentManager) {
        internal var beautyDialogActionListener: OnBeautyDialogActionListener? = null

        //设置对话框操作回调
        fun setBeautyDialogActionListener(listener: OnBeautyDialogActionListener?): Builder {
            beautyDialogActionListener = listener
            return this
        }

        //创建对话框实例
        fun create(): BeautyDialog {
            // The constructor is private, so this is the only way to obtain a dialog.
            return BeautyDialog(this)
        }
    }

}
