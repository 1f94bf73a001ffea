package com.lorvedor.module.livestudio.dialog

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.RoomKit.fragments
import com.lorvedor.module.livestudio.RoomKit.texts
import com.lorvedor.module.livestudio.RoomKit.until
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorAssignmentView
import org.junit.Before
import com.valvivio.video.TestUsers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** In-room tasks: the room shows the anchor's task progress from the server, and tapping it lists the tasks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AnchorTaskDialogTest {

    @Before
    fun online() = RoomKit.online()

    @Test
    fun viewerSeesTheAnchorsTaskProgressAndItsTaskList() {
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val room = RoomKit.viewerOpens(vid, nickname)
        RoomKit.firstFrame(room) // the loading cover takes touches until the video shows
        val entry = room.findViewById<LiveStudioAuthorAssignmentView>(R.id.live_studio_author_assignment_view)

        until("the task progress") { entry.isShown && texts(entry).any { it.endsWith("/3") } }
        TestUsers.tap(entry)
        // Of the three tasks, "the first viewer" is done by this viewer's entering.
        until("the task list") {
            fragments(room.supportFragmentManager).filterIsInstance<AnchorTaskDialog>().firstOrNull()?.view?.let { texts(it) }
                ?.takeIf { it.containsAll(listOf("TA的任务", "开播满30分钟", "收到10条评论", "迎来第1位观众")) }
                ?.let { it.count { t -> t == "已完成" } == 1 && it.count { t -> t == "未完成" } == 2 } == true
        }
    }
}
