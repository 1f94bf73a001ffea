/*
 * Applies a change to the user's manager role. It updates the locally cached manager record for
 * the current anchor name, then shows a centered one-button dialog that closes when tapped.
 */
package com.lorvedor.module.livestudio.util

import androidx.fragment.app.FragmentManager

import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.utils.AppLocalConfig

fun doUpdateManagerStatus(
    managerData: ManagerControllerEntity,

    fragmentManager: FragmentManager
) {
    managerData.apply {
        // When a change is flagged, an ordinary manager is checked before a super manager, and the
        // cache flag records which one applies. If neither holds, nothing happens. Without a
        // change, only a deletion clears the cache entry.
        if (doManagerChange()) {
            if (isManager()) {
                //设置普通管理员
                AppLocalConfig.addMyManagerAnchorCache(AnchorInfoUtils.getAnchorName(), false)
                CustomCenterDialog.Builder(fragmentManager)
                    .setTitle("您已被设置为管理员")
                    .setRightButton("确定") {
                        it.dismiss()
                    }
                    .create().show()
            } else if (isSupperManager()) {
                //设置超级管理员
                AppLocalConfig.addMyManagerAnchorCache(AnchorInfoUtils.getAnchorName(), true)
                CustomCenterDialog.Builder(fragmentManager)
                    .setTitle("您已被设置为超级管理员")
                    .setRightButton("确定") {
                        it.dismiss()
                    }
                    .create().show()
            }
        } else {
            //删除
            if (isDeleteManager()) {
                //移除管理员
                AppLocalConfig.deleteMyManagerAnchorCache(
                    AnchorInfoUtils.getAnchorName()
                )
                CustomCenterDialog.Builder(fragmentManager)
                    .setTitle("您的管理员权限已被撤销")
                    .setRightButton("确定") {
                        it.dismiss()
                    }
                    .create().show()
            }
        }
    }
}
