/*
 * A bottom dialog that lists anchors matching a typed name and lets the user invite one to PK or
 * leave the waiting state. The Builder collects the owner name, a list provider and two callbacks,
 * and create() passes them to the private constructor. Showing the dialog, the search button, the
 * keyboard search action and the cancel button all call getDesignatePkAnchorList. That method
 * queries the provider on an IO thread and hands the result to the inner adapter on the main
 * thread. mViewBinding is only assigned in onCreateView, so loading and the listeners depend on
 * the view existing first.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorEntity
import com.lorvedor.module.livestudio.databinding.DialogDesignatePkAnchorListBinding
import com.lorvedor.module.livestudio.util.setGender
import com.lorvedor.module.livestudio.extension.setUserLevel
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.extension.setCornerRadius
import com.brivatix.commen.util.DpUtils
import com.brivatix.ui.dialog.BaseBottomDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * @description 指定PK主播列表
 */
class DesignatePkAnchorListDialog private constructor(
    fragmentManager: FragmentManager,
    ownerName: String?,
    private val designatePkAnchorListProvider: DesignatePkAnchorListProvider?,
    private val exitWaitingClickListener: ((DesignatePkAnchorListDialog) -> Unit)?,
    private val inviteClickListener: ((DesignatePkAnchorListDialog, PkDesignateAnchorEntity) -> Unit)?
) : BaseBottomDialog(fragmentManager), TextView.OnEditorActionListener {

    /**
     * Lateinit: any access before onCreateView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: DialogDesignatePkAnchorListBinding

    /**
     * Built once per dialog instance. The adapter compares each row's name with ownerName to
     * decide whether that row shows an invite button.
     */
    private val mDesignatePkAnchorListAdapter = DesignatePkAnchorListAdapter(ownerName)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogDesignatePkAnchorListBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // Only the two top corners are rounded, with 16dp converted to pixels for this context's
        // density.
        mViewBinding.root.setCornerRadius(
            radius = DpUtils.dp2px(context, 16f).toFloat(),
            orientation = Orientation.TOP_LEFT_RIGHT
        )
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context.applicationContext)
            adapter = mDesignatePkAnchorListAdapter

            setCornerRadius(
                DpUtils.dp2px(context, 9f).toFloat(),
                orientation = Orientation.ALL
            )
        }
        // The adapter shows this view whenever its data list is empty, which includes the empty
        // list it is given after an error.
        val emptyView = DesignatePkAnchorListEmptyView(context)
        emptyView.setEmpty(R.mipmap.ic_data_empty_hint_view, "哎呀 空空如也～")
        mDesignatePkAnchorListAdapter.setEmptyView(emptyView)
        mViewBinding.apply {
            tvExitPkWaiting.setOnClickListener {
                exitWaitingClickListener?.invoke(this@DesignatePkAnchorListDialog)
            }
            etAnchorName.setOnEditorActionListener(this@DesignatePkAnchorListDialog)
            tvSearch.setOnClickListener {
                getDesignatePkAnchorList()
            }
            ivPopBack.setOnClickListener {
                dismiss()
            }
            // Clears the query and reloads. With an empty name, onNext shows the search button
            // again and hides cancel.
            tvCancel.setOnClickListener {
                etAnchorName.setText("")
                getDesignatePkAnchorList()
            }
        }
    }

    override fun onDialogShowing() {
        super.onDialogShowing()
        // Reloads on every show, so reopening the dialog requeries the provider with whatever text
        // is in the field.
        getDesignatePkAnchorList()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Trimming means a query of only spaces reaches the provider as an empty string and is treated
     * as "no query" in onNext.
     */
    private fun getAnchorName(): String = mViewBinding.etAnchorName.text.toString().trim()

    private fun getDesignatePkAnchorList() {
        // With no provider nothing loads, and the loading indicator is never shown.
        designatePkAnchorListProvider ?: return
        mViewBinding.loading.visibility = View.VISIBLE
        // Read before the async work starts, so onNext checks the query that was actually sent,
        // not text typed in the meantime.
        val anchorName = getAnchorName()
        Observable.just(anchorName)
            .subscribeOn(Schedulers.io())
            .map {
                // RxJava 2 does not allow map to emit null, so a null result from the provider
                // becomes an empty list.
                return@map designatePkAnchorListProvider.getDesignatePkAnchorList(it)
                    ?: arrayListOf()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    mViewBinding.loading.visibility = View.GONE
                    mDesignatePkAnchorListAdapter.setNewInstance(arrayListOf())
                },
                onComplete = {
                    mViewBinding.loading.visibility = View.GONE
                },
                onNext = {
                    if (anchorName.isNotEmpty()) {
                        // A non-empty query with no results swaps search for cancel. A non-empty
                        // query with results leaves both buttons unchanged.
                        if (it.isEmpty()) {
                            mViewBinding.tvCancel.visibility = View.VISIBLE
                            mViewBinding.tvSearch.visibility = View.GONE
                        }
                    } else {
                        mViewBinding.tvSearch.visibility = View.VISIBLE
                        mViewBinding.tvCancel.visibility = View.GONE
                    }
                    mDesignatePkAnchorListAdapter.setNewInstance(it)
                }
            )
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                getDesignatePkAnchorList()
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search starts.
        return false
    }

    inner class DesignatePkAnchorListAdapter(private val ownerName: String?) :
        BaseQuickAdapter<PkDesignateAnchorEntity, BaseViewHolder>(
            R.layout.item_designate_pk_anchor_list
        ) {

        override fun convert(holder: BaseViewHolder, item: PkDesignateAnchorEntity) {
            // The !! throws NullPointerException if an entity has a null avatar.
            holder.getView<ImageView>(R.id.iv_avatar).loadCircleImage(item.avatar!!)
            holder.getView<AppCompatTextView>(R.id.nickname).text = item.nickname
            holder.getView<AppCompatTextView>(R.id.tv_name).text =
                String.format("ID:%s", item.name)
            val btnInvite = holder.getView<AppCompatTextView>(R.id.btn_pk_invite)
            // For example, if ownerName and item.name are both "1001", the invite button is
            // hidden. It is also hidden when both are null.
            btnInvite.isVisible = item.name != ownerName
            // Rows are recycled, so the listener is set again on every bind so that it captures
            // the row's current item.
            btnInvite.setOnClickListener {
                inviteClickListener?.invoke(this@DesignatePkAnchorListDialog, item)
            }
            if (btnInvite.isVisible) {
                btnInvite.text = "邀请PK"
            }
            setGender(holder.getView<TextView>(R.id.tv_age), item.gender, "")
            holder.getView<AppCompatImageView>(R.id.iv_author)
                .setUserLevel(3, item.anchorLevel.toInt())
        }
    }

    /**
     * Called from an IO scheduler thread, so implementations may block. A null return is treated
     * as an empty list.
     */
    abstract class DesignatePkAnchorListProvider {
        abstract fun getDesignatePkAnchorList(name: String): ArrayList<PkDesignateAnchorEntity>?
    }

    open class DesignatePkAnchorInfo(
        val name: String?,
        val nickname: String?,
        val avatar: String?,
        val fansCount: String?
    )

    /**
     * Every setter is optional. Without a provider, the dialog built here never loads any rows.
     */
    class Builder(private val fragmentManager: FragmentManager) {

        private var ownerName: String? = null

        private var designatePkAnchorListProvider: DesignatePkAnchorListProvider? = null
        private var exitWaitingClickListener: ((DesignatePkAnchorListDialog) -> Unit)? = null
        private var inviteClickListener: ((DesignatePkAnchorListDialog, PkDesignateAnchorEntity) -> Unit)? =
            null

        fun setOwnerName(name: String?): Builder {
            ownerName = name
            return this
        }

        fun setDesignatePkAnchorListProvider(provider: DesignatePkAnchorListProvider): Builder {
            designatePkAnchorListProvider = provider
            return this
        }

        fun setOnExitWaitingClickListener(listener: ((DesignatePkAnchorListDialog) -> Unit)?): Builder {
            exitWaitingClickListener = listener
            return this
        }

        fun setOnInvitePkClickListener(listener: ((DesignatePkAnchorListDialog, PkDesignateAnchorEntity) -> Unit)?): Builder {
            inviteClickListener = listener
            return this
        }

        /**
         * This only builds the dialog and does not show it.
         */
        fun create(): DesignatePkAnchorListDialog {
            return DesignatePkAnchorListDialog(
                fragmentManager,
                ownerName,
                designatePkAnchorListProvider,
                exitWaitingClickListener,
                inviteClickListener
            )
        }
    }

}
