/*
 * A bottom-sheet dialog that shows management actions for one viewer, named by showName, in a live
 * room. It has two modes. When neither live nor opened by the anchor, only kick and freeze rows
 * may show, depending on AppLocalConfig's super-manager checks. Otherwise the viewer can be set as
 * a manager or super manager, muted, kicked or reported, and the room's manager list can be
 * opened. Manager changes go through fansGuardModel, while mute and freeze results are passed to
 * other screens over LiveDataBusX keys.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.AnchorManagerListAdapter
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.getReportReasonInfo
import com.lorvedor.module.livestudio.view.EmptyView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.commen.util.FastToast
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.Manager
import com.talteren.network.livedatabus.ShutUpParameter
import com.talteren.network.model.AnchorManagerModel

/**
 * Construct it through the companion show so the name and isRecording arguments are always in the
 * Bundle that onCreate reads.
 */
class AnchorManagerDialog : DialogFragment() {

    init {
        // The style is set in init so it is already in place when the fragment builds its dialog,
        // which happens before any lifecycle callback here could set it.
        setStyle(STYLE_NORMAL, R.style.NoTitle_Dialog)
    }

    private lateinit var anchorManagerListAdapter: AnchorManagerListAdapter
    /**
     * Written by setManagerLayout from the cached manager record for showName, and read by both
     * row click listeners to decide which request to send.
     */
    var doManagerType = 0 // 0-不是任何管理员，1-是普通管理员，2-是超级管理员

    /**
     * Lazily created so no model exists until the first manager request or list load.
     */
    private val fansGuardModel: FansGuardModel by lazy { FansGuardModel() }
    val anchorManagerModel: AnchorManagerModel by lazy { AnchorManagerModel() }
    var isShutUp = false
    var showName: String = ""
    /**
     * Backing list handed to the adapter; setManagerList clears and refills this same instance on
     * each load rather than replacing it.
     */
    private val list: MutableList<Manager> = ArrayList()

    /** 是否是正在直播中 */
    var isRecording: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // toString on a missing key turns null into the literal text "null", so showName is
            // never null.
            showName = it.getString("name").toString()
            isRecording = it.getBoolean("isRecording")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_studio_dialog_anchor_manager, container, false)
    }

    companion object {
        /**
         * The values travel in the arguments Bundle instead of fields so they are restored when
         * the system recreates the fragment; the tag is the class simple name.
         */
        fun show(
            fragmentManager: FragmentManager,
            isRecording: Boolean,
            name: String
        ) {
            AnchorManagerDialog().apply {
                arguments = Bundle().apply {
                    putString("name", name)
                    putBoolean("isRecording", isRecording)
                }
            }.show(fragmentManager, AnchorManagerDialog::class.java.simpleName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundResource(R.drawable.shape_dialog_user_info_bg)
        // The else branch runs whenever isRecording is true or the anchor name equals
        // LoginCache.name. Only a non-live session opened by someone other than the anchor gets
        // the restricted layout.
        if (!isRecording && !AnchorInfoUtils.anchorName.equals(LoginCache.name)) {
            requireView().findViewById<TextView>(R.id.manager_title_tv).text =
                getString(R.string.anchor_manager_permission)
            requireView().findViewById<RelativeLayout>(R.id.set_manager_rl).isVisible = false
            requireView().findViewById<RelativeLayout>(R.id.set_super_manager_rl).isVisible = false
            requireView().findViewById<RelativeLayout>(R.id.manager_list_rl).isVisible = false
            requireView().findViewById<TextView>(R.id.btn_complete_tv).isVisible = false
            // Comparing with true treats a null result the same as false. A global super manager
            // gets kick and freeze, a super manager of this anchor's room gets kick only, and
            // anyone else gets neither.
            if (AppLocalConfig.checkIsSuperManager() == true) {
                requireView().findViewById<RelativeLayout>(R.id.manager_kick_rl).isVisible = true
                requireView().findViewById<RelativeLayout>(R.id.manager_freez_rl).isVisible = true
            } else if (AppLocalConfig.checkIsLiveSuperManager(AnchorInfoUtils.anchorName)) {
                requireView().findViewById<RelativeLayout>(R.id.manager_kick_rl).isVisible = true
                requireView().findViewById<RelativeLayout>(R.id.manager_freez_rl).isVisible = false
            } else {
                requireView().findViewById<RelativeLayout>(R.id.manager_kick_rl).isVisible = false
                requireView().findViewById<RelativeLayout>(R.id.manager_freez_rl).isVisible = false
            }
        } else {
            requireView().findViewById<TextView>(R.id.manager_title_tv).text =
                getString(R.string.anchor_manager)
            // Must run before the click listeners further down, because it sets doManagerType and
            // registers the set-manager row listeners.
            setManagerLayout()
            requireView().findViewById<RelativeLayout>(R.id.manager_list_rl).isVisible = true
            requireView().findViewById<RelativeLayout>(R.id.manager_shut_up_rl).isVisible = true
            requireView().findViewById<RelativeLayout>(R.id.manager_kick_rl).isVisible = true
            requireView().findViewById<RelativeLayout>(R.id.manager_freez_rl).isVisible = false
            requireView().findViewById<RelativeLayout>(R.id.manager_report_rl).isVisible = true
        }
        // The complete button is hidden in the restricted mode, but its listener is attached in
        // both modes.
        requireView().findViewById<TextView>(R.id.btn_complete_tv).setOnClickListener {
            dismiss()
        }
        // Clicking a list item opens SetManagerDialog with two callbacks. The first flips the item
        // between super and normal manager, and the second removes the manager.
        anchorManagerListAdapter =
            AnchorManagerListAdapter { item ->
                SetManagerDialog.show(childFragmentManager,
                    false,
                    item.isSuperManager,
                    {
                        if (item.isSuperManager) {
                            fansGuardModel.setRoomManager(name = item.name ?: "", superManager = false) {
                                // Skips the toast and adapter refresh if the view was destroyed
                                // while the request ran; getString and the view lookups need a
                                // live fragment.
                                if (view == null) return@setRoomManager
                                FastToast.show(EVBaseNetworkClient.applicationContext,
                                    getString(R.string.set_manager_success))
                                // Only the local item flag is changed and the whole adapter
                                // redrawn, so the list is not refetched after a promotion or
                                // demotion.
                                item.isSuperManager = false
                                anchorManagerListAdapter.notifyDataSetChanged()
                            }
                        } else {
                            fansGuardModel.setRoomManager(name = item.name ?: "", superManager = true) {
                                if (view == null) return@setRoomManager
                                FastToast.show(EVBaseNetworkClient.applicationContext,
                                    getString(R.string.set_super_manager_success))
                                item.isSuperManager = true
                                anchorManagerListAdapter.notifyDataSetChanged()
                            }
                        }
                    }, {
                        fansGuardModel.deleteRoomManager(name = item.name, superManager = item.isSuperManager) {
                            if (view == null) return@deleteRoomManager
                            FastToast.show(EVBaseNetworkClient.applicationContext,
                                getString(R.string.cancel_manager_success))
                            // After a removal the whole list is reloaded from the server instead
                            // of removing the row locally.
                            setManagerList()
                        }
                    })
            }
        requireView().findViewById<RelativeLayout>(R.id.manager_list_rl).setOnClickListener {
            setManagerList()
        }
        requireView().findViewById<RelativeLayout>(R.id.manager_freez_rl).setOnClickListener {
            dismiss()
            // The success text is resolved here and handed to freezeUser, so the model gets the
            // message before the request starts.
            val string = getString(R.string.freez_success)
            anchorManagerModel.freezeUser(showName, string) {
                LiveDataBusX.getInstance()
                    .with("USER_INFO_DIALOG_FREEZE_USER", String::class.java).value =
                    showName
            }
        }
        // Must run before the shut-up listener is attached so isShutUp reflects AnchorInfoUtils
        // before the first click.
        setShutUp()
        requireView().findViewById<RelativeLayout>(R.id.manager_shut_up_rl).setOnClickListener {
            // Only sends a request on the bus carrying the current state and name; the mute itself
            // is done by whatever observes this key, and the answer comes back on the callback key
            // below.
            LiveDataBusX.getInstance()
                .with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java).value =
                ShutUpParameter(isShutUp, showName)
        }
        LiveDataBusX.getInstance()
            .with("USER_INFO_DIALOG_SHUT_UP_CALLBACK", ShutUpParameter::class.java)
            .observe(this, {
                AnchorInfoUtils.setShutUpUserList(it.isShutUp, showName)
                dismiss()
            })
        requireView().findViewById<RelativeLayout>(R.id.manager_kick_rl).setOnClickListener {
            dismiss()
            context?.run {
                // A null anchor name is passed as an empty string.
                KickOutUserDialog(this, AnchorInfoUtils.anchorName ?: "", showName).show()
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.manager_report_rl).setOnClickListener {
            context?.run {
                // The dialog is dismissed only through the callback given to getReportReasonInfo,
                // not when the row is clicked.
                getReportReasonInfo(this, showName, { dismiss() })
            }
        }
        // The adapter is attached with no data; items are loaded only when the manager-list row is
        // clicked.
        requireView().findViewById<RecyclerView>(R.id.manager_list_view).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.manager_list_view).adapter =
            anchorManagerListAdapter
    }


    /**
     * Maps the cached record for showName to doManagerType and row labels. With no record the type
     * is 0 and the rows read set-manager and set-super-manager. A super manager gives type 2 with
     * set-manager and cancel, and a normal manager gives type 1 with set-super-manager and cancel.
     * Each success callback calls this again, so labels follow whatever the cache holds then.
     */
    private fun setManagerLayout() {
        requireView().findViewById<RelativeLayout>(R.id.set_manager_rl).isVisible = true
        requireView().findViewById<RelativeLayout>(R.id.set_super_manager_rl).isVisible = true
        AppLocalConfig.getMyManagerCache(showName).run {
            if (this == null) {
                doManagerType = 0
                requireView().findViewById<TextView>(R.id.tv_set_manager_title).text =
                    getString(R.string.set_manager_sign)
                requireView().findViewById<TextView>(R.id.tv_set_super_manager_title).text =
                    getString(R.string.set_super_manager)
            } else {
                if (isSuperManager) {
                    doManagerType = 2
                    requireView().findViewById<TextView>(R.id.tv_set_manager_title).text =
                        getString(R.string.set_manager_sign)
                    requireView().findViewById<TextView>(R.id.tv_set_super_manager_title).text =
                        getString(R.string.cancel_manager_sign)
                } else {
                    doManagerType = 1
                    requireView().findViewById<TextView>(R.id.tv_set_manager_title).text =
                        getString(R.string.set_super_manager)
                    requireView().findViewById<TextView>(R.id.tv_set_super_manager_title).text =
                        getString(R.string.cancel_manager_sign)
                }
            }
            // Listeners are re-registered on every refresh so the second row's removal uses the
            // latest manager record.
            setManagerLayoutListener(this)
        }
    }

    private fun setManagerLayoutListener(manager: Manager?) {
        requireView().findViewById<RelativeLayout>(R.id.set_manager_rl).setOnClickListener {
            // Type 0 or 2 sends a normal-manager request, which demotes a super manager. Type 1
            // sends a super-manager request, promoting a normal manager.
            if (doManagerType == 2 || doManagerType == 0) {
                setManager {
                    FastToast.show(EVBaseNetworkClient.applicationContext,
                        getString(R.string.set_manager_success))
                    setManagerLayout()
                }
            } else setManager(true) {
                FastToast.show(EVBaseNetworkClient.applicationContext,
                    getString(R.string.set_super_manager_success))
                setManagerLayout()
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.set_super_manager_rl)
            .setOnClickListener {
                // Only type 0 promotes to super here. Types 1 and 2 remove the manager, passing
                // the record's super flag, or false when there is no record.
                if (doManagerType == 0) {
                    setManager(true) {
                        FastToast.show(EVBaseNetworkClient.applicationContext,
                            getString(R.string.set_super_manager_success))
                        setManagerLayout()
                    }
                } else {
                    fansGuardModel.deleteRoomManager(name = showName,
                        superManager = manager?.isSuperManager ?: false) {
                        if (view == null) return@deleteRoomManager
                        FastToast.show(EVBaseNetworkClient.applicationContext,
                            getString(R.string.cancel_manager_success))
                        setManagerLayout()
                    }
                }
            }
    }

    /**
     * Public so it can be called again to refresh the mute label. The selected state and isShutUp
     * are both taken from AnchorInfoUtils.isShutUpMember.
     */
    fun setShutUp() {
        val isShutUpMember = AnchorInfoUtils.isShutUpMember(showName)
        if (isShutUpMember) {
            requireView().findViewById<TextView>(R.id.manager_shut_up_tv).text =
                getString(R.string.shut_up_already)
            requireView().findViewById<TextView>(R.id.manager_shut_up_tv).isSelected = true
            isShutUp = true
        } else {
            requireView().findViewById<TextView>(R.id.manager_shut_up_tv).text =
                getString(R.string.shut_up)
            requireView().findViewById<TextView>(R.id.manager_shut_up_tv).isSelected = false
            isShutUp = false
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Defaults to a normal-manager request for showName. The callback is skipped once the view is
     * gone, so no toast or layout refresh happens after the dialog closes.
     */
    private fun setManager(superManager: Boolean = false, callBack: () -> Unit) {
        fansGuardModel.setRoomManager(name = showName, superManager = superManager) {
            if (view != null) callBack()
        }
    }

    private fun setManagerList() {
        // The action rows use isInvisible rather than gone, so they still take up space while the
        // list is shown.
        requireView().findViewById<LinearLayout>(R.id.manager_action_ll).isInvisible = true
        requireView().findViewById<RecyclerView>(R.id.manager_list_view).isVisible = true
        requireView().findViewById<TextView>(R.id.manager_title_tv).text =
            getString(R.string.manager_list)
        fansGuardModel.roomManagerList {
            if (view == null) return@roomManagerList
            // An empty or null result shows the empty view and a count of 0, and clears the
            // adapter with null. The header's visibility is not changed in this branch.
            if (it.isNullOrEmpty()) {
                requireView().findViewById<EmptyView>(R.id.empty_view).isVisible = true
                requireView().findViewById<EmptyView>(R.id.empty_view)
                    .setTitle(getString(R.string.not_add_any_manager))
                requireView().findViewById<EmptyView>(R.id.empty_view).showEmptyView()
                requireView().findViewById<TextView>(R.id.header_tv).text =
                    getString(R.string.current_managers, 0)
                anchorManagerListAdapter.setNewInstance(null)
            } else {
                requireView().findViewById<TextView>(R.id.header_tv).isVisible = true
                // Above five managers the server-count string is used and the size is passed
                // twice; for example, 7 managers gives arguments (7, 7), while 3 gives
                // current_managers with (3).
                if (it.size > 5) {
                    requireView().findViewById<TextView>(R.id.header_tv).text =
                        getString(R.string.current_managers_server,
                            it.size,
                            it.size)
                } else {
                    requireView().findViewById<TextView>(R.id.header_tv).text =
                        getString(R.string.current_managers, it.size)
                }
                list.clear()
                list.addAll(it)
                anchorManagerListAdapter.setNewInstance(list)
                // Called after setNewInstance even though the same list instance is passed in each
                // time.
                anchorManagerListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. It stretches to full width,
        // sits at the bottom, and uses the bottom in-out animation.
        dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            setGravity(Gravity.BOTTOM)
            attributes = params
            setWindowAnimations(R.style.BottomInOutAnimation)
        }
        // Both back press and a touch outside close the dialog.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }
}
