/*
 * Orders watchers for the watcher list by eight fields in a fixed priority, each descending, and
 * moves to the next field only when all earlier ones are equal.
 */
package com.lorvedor.module.livestudio.view

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

/**
 * 观众列表排序
 */
class LiveStudioWatcherComparator : Comparator<ILiveStudioWatcher> {
    /**
     * Each compareTo swaps its operands so larger values sort first. With equal rankingListForAll
     * and rankingListForYear of 3 and 5, the watcher with 5 comes first. At the last step, isUv()
     * true sorts before false. The result is 0 only when all eight keys match.
     */
    override fun compare(o1: ILiveStudioWatcher, o2: ILiveStudioWatcher): Int {
        //1.总榜(降序)
        return if (o1.rankingListForAll != o2.rankingListForAll) {
            o2.rankingListForAll.compareTo(o1.rankingListForAll)
        } else if (o1.rankingListForYear != o2.rankingListForYear) {
            //2.年榜(降序)
            o2.rankingListForYear.compareTo(o1.rankingListForYear)
        } else if (o1.guardLevel != o2.guardLevel) {
            //3.守护级别(降序)
            o2.guardLevel.compareTo(o1.guardLevel)
        } else if (o1.nobleLevel != o2.nobleLevel) {
            //4.贵族级别(降序)
            o2.nobleLevel.compareTo(o1.nobleLevel)
        } else if (o1.vipLevel != o2.vipLevel) {
            //5.普通VIP(降序)
            o2.vipLevel.compareTo(o1.vipLevel)
        } else if (o1.level != o2.level) {
            //6.普通等级(降序)
            o2.level.compareTo(o1.level)
        } else if (o1.managerStatus != o2.managerStatus) {
            //7.管理身份(降序)
            o2.managerStatus.compareTo(o1.managerStatus)
        } else {
            //8.仅限UV(降序)
            o2.isUv().compareTo(o1.isUv())
        }
    }
}
