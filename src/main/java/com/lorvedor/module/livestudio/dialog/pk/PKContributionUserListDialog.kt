/*
 * Bottom dialog that lists the users who contributed to one anchor in a PK. The Builder collects
 * the anchor name and pk id and hands itself to the dialog, which reads these fields only when the
 * dialog is shown. Each time the dialog shows, the list is requested on an IO thread, and on a
 * successful result the adapter receives it on the main thread. Hiding the dialog disposes the
 * pending request.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.databinding.DialogPkContributionUserListBinding
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.bean.pk.PKContributionUserEntity
import com.talteren.network.repository.PKRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * **PK 贡献榜用户列表Dialog**
 */
class PKContributionUserListDialog private constructor(private val builder: Builder) :
    BaseBottomDialog(builder.fragmentManager) {
    /**
     * Both fields stay null unless their setters are called, and null values are passed to the
     * repository unchanged.
     */
    class Builder constructor(internal val fragmentManager: FragmentManager) {
        // 主播昵称
        internal var mAnchorName: String? = null

        // PK Id
        internal var mPkId: String? = null

        fun setAnchorName(anchorName: String?): Builder = apply {
            mAnchorName = anchorName
        }

        fun setPkId(pkId: String?): Builder = apply {
            mPkId = pkId
        }

        /**
         * The dialog keeps a reference to this builder, so setter calls made after create but
         * before showing still take effect.
         */
        fun create(): PKContributionUserListDialog = PKContributionUserListDialog(this)
    }

    private lateinit var mViewBinding: DialogPkContributionUserListBinding

    private val mPKContributionUserListAdapter = PKContributionUserListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogPkContributionUserListBinding.inflate(inflater)
        .let {
            // Must be assigned here, before onViewCreated uses mViewBinding.
            mViewBinding = it
            it.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.let {
            // setHasFixedSize tells RecyclerView that content changes will not resize it, so it
            // can skip some layout passes.
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mPKContributionUserListAdapter
        }
    }

    override fun onDialogShowing() {
        super.onDialogShowing()
        // A new request starts on every showing and overwrites mDisposable. onDialogHidden
        // disposes it, which keeps a late response from reaching the adapter after the dialog
        // hides.
        mDisposable = PKRepository.getContributionUserList(
            builder.mAnchorName, builder.mPkId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        // The response list is cast to a MutableList because setNewInstance takes
                        // a mutable list.
                        mPKContributionUserListAdapter.setNewInstance(
                            it.data?.list as MutableList<PKContributionUserEntity>?
                        )
                    }
                }
            )
    }

    private var mDisposable: Disposable? = null

    override fun onDialogHidden() {
        super.onDialogHidden()
        // takeIf skips a subscription that is already disposed, and the safe call skips the case
        // where no request was ever started.
        mDisposable?.takeIf { !it.isDisposed }?.dispose()
    }
}
