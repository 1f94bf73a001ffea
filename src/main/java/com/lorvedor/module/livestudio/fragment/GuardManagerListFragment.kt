/*
 * Shows the room's manager and super manager list in a pull-to-refresh list, and lets the anchor
 * change each entry. Every action (promote, demote, remove, pull to refresh) ends in
 * reLoadManagerList, which asks FansGuardModel to fetch the list. The result comes back through
 * managerList to ManagerListObserver, which fills the adapter, ends the refresh and reports the
 * count. The observer is attached with observeForever in onViewCreated and detached only in
 * onDestroy, so it can fire while no view exists.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.AnchorManagerListAdapter
import com.lorvedor.module.livestudio.dialog.SetManagerDialog
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.FastToast
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.Manager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class GuardManagerListFragment(
    contentLayoutId: Int = R.layout.live_studio_fragment_guard_manager_list, private val numberUnit: (size:Int)->Unit = {}
):Fragment(contentLayoutId) {

    private val fansGuardModel by lazy { ViewModelProvider(this).get(FansGuardModel::class.java) }
    //主播管理列表适配器
    lateinit var managerAdapter : AnchorManagerListAdapter
    private val managerListObserver by lazy { ManagerListObserver() }
    // Holds the size of the last list delivered to ManagerListObserver and stays 0 until the first
    // load arrives.
    var titleNum = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fansGuardModel.managerList.observeForever(managerListObserver)
        // Tapping a row opens SetManagerDialog for that manager. The first callback toggles super
        // manager status and the second removes the manager.
        managerAdapter = AnchorManagerListAdapter {
            SetManagerDialog.show(
                childFragmentManager,
                false,
                it.isSuperManager == true,
                {
                    val showName = it.name
                    // isSuperManager is nullable, so a null value counts as not super and takes
                    // the promote branch.
                    if (it.isSuperManager == true) {
                        //取消超管
                        showName?.let {
                            // Passing false demotes a super manager back to an ordinary manager.
                            setManager(showName, false) {
                                FastToast.show(EVBaseNetworkClient.applicationContext,getString(R.string.set_manager_success))
                                reLoadManagerList()
                            }
                        }

                    } else {
                        //设为超管
                        showName?.let {
                            setManager(showName, true) {
                                FastToast.show(EVBaseNetworkClient.applicationContext,getString(R.string.set_super_manager_success))
                                reLoadManagerList()
                            }
                        }
                    }
                },
                {
                    //取消管理员
                    fansGuardModel.deleteRoomManager(name = it.name, superManager = it.isSuperManager) {
                        // Publishes it.name on the manager_delete_success bus before the list is
                        // reloaded.
                        LiveDataBusX.getInstance().with("manager_delete_success", String::class.java).setValue(it.name)
                        FastToast.show(EVBaseNetworkClient.applicationContext,getString(R.string.cancel_manager_success))
                        reLoadManagerList()
                    }
                }
            )
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = managerAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).apply {
            setEnableRefresh(true)
            setOnRefreshListener { reLoadManagerList() }
        }
        // Loads the list once here; later loads come from the refresh listener and from the dialog
        // actions.
        reLoadManagerList()
    }

    fun reLoadManagerList(){
         fansGuardModel.roomManagerList()
    }

    /**
     * 设置管理员
     */
    fun setManager(showName:String,superManager:Boolean = false, callBack: () -> Unit){
        fansGuardModel.setRoomManager(name = showName, superManager = superManager, callBack = callBack)
    }

    override fun onDestroy() {
        super.onDestroy()
        fansGuardModel.managerList.removeObserver(managerListObserver)
    }

    //主播-管理员/超管列表
    inner class ManagerListObserver : Observer<ArrayList<Manager>> {
        override fun onChanged(t: ArrayList<Manager>) {
            managerAdapter.setNewInstance(t)
            managerAdapter.notifyDataSetChanged()
            numberUnit.invoke(t.size)
            titleNum = t.size
            // view is null when the list arrives after the view is gone, so the safe call skips
            // ending the refresh.
            view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishRefresh()
            // Shares the whole new list on the manager_list_success bus after the local state is
            // updated.
            LiveDataBusX.getInstance().with("manager_list_success", ArrayList::class.java).setValue(t)
        }
    }

}
