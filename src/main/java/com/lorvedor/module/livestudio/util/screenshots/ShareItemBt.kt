/*
 * Holds a share target together with its display name and resource id.
 */
package com.lorvedor.module.livestudio.util.screenshots

class ShareItemBt(var type: ScreenRecordFromType, var name: String, var resId: Int)
