/*
 * Checks that updateResourcesGiftMenuList replaces the stored gift menu as a whole. After a
 * two-tab update and then a one-tab update, only the latter's tab remains, and a following null
 * update leaves that menu untouched.
 */
package com.brivatix.resources.room

import android.util.ArrayMap
import androidx.test.core.app.ApplicationProvider
import com.brivatix.resources.EVResourcesClient
import com.brivatix.resources.room.entities.DBResourcesGiftMenuEntity
import com.brivatix.resources.room.repository.DBResourcesGiftMenuRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ResourcesGiftMenuRepositoryTest {

    /** The resources reply is stored off the main thread, as AppRepository does on its io chain. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun giftMenuIsReplacedWholeAndANullMenuKeepsIt() {
        EVResourcesClient.init(ApplicationProvider.getApplicationContext(), false)

        // All three updates and the read run in one block on a single worker thread, so they
        // happen in order and off the main thread.
        val menu: List<DBResourcesGiftMenuEntity> = offMain {
            DBResourcesGiftMenuRepository.updateResourcesGiftMenuList(ArrayMap<Int, String>().apply {
                put(1, "热门"); put(2, "贵族")
            })
            DBResourcesGiftMenuRepository.updateResourcesGiftMenuList(ArrayMap<Int, String>().apply {
                put(3, "涂鸦")
            })
            DBResourcesGiftMenuRepository.updateResourcesGiftMenuList(null)
            DBResourcesGiftMenuRepository.getResourcesGiftMenuList()
        }

        // Tab 3 alone proves both that tabs 1 and 2 were dropped and that the null update did not
        // clear the menu.
        assertEquals(listOf(3 to "涂鸦"), menu.map { it.tabId to it.tabName })
    }
}
