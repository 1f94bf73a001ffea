/*
 * Robolectric test of the avatar flow. A registered user opens the profile editor and taps the
 * portrait, which starts the avatar screen for a result. The test taps the add tile and feeds the
 * picker library's result listener a cached file. Once the success toast shows, a second avatar
 * screen is opened with the same intent. It must list the upload, and choosing it with finish must
 * return RESULT_OK and a URL serving the exact bytes written.
 */
package com.valvivio.video.mvp.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.activity.CenterUserInfoActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** An own avatar is uploaded from the avatar screen, then chosen there as the profile's avatar. */
@RunWith(RobolectricTestRunner::class)
class ChangeAvatarActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    /**
     * Own avatars live in this list; before any upload its position 0 is the add tile.
     */
    private fun ownAvatars(screen: Activity) = screen.findViewById<RecyclerView>(R.id.recycleradd)

    @Test
    fun uploadedAvatarCanBeChosen() {
        TestUsers.login(TestUsers.register())
        val edit = TestUsers.open(CenterUserInfoActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CenterUserInfoActivity::class.java))
        edit.findViewById<View>(R.id.user_info_portrait_iv).performClick()
        // The editor expects a result, so the intent is read from the for-result queue.
        val toAvatar = shadowOf(edit).nextStartedActivityForResult.intent
        val screen = TestUsers.open(ChangeAvatarActivity::class.java, toAvatar)
        TestUsers.await("the add tile") { ownAvatars(screen).findViewHolderForAdapterPosition(0) }.itemView.performClick()

        // the picker hands back a 720 px wide compressed image from the app's cache
        val bytes = ByteArray(3500) { (it * 17).toByte() }
        val image = File(screen.cacheDir, "avatar.jpg").apply { writeBytes(bytes) }
        // This calls the listener the screen registered with the picker library, as the picker
        // would after a pick. It only works after the add tile was tapped.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply {
            path = image.path; compressPath = image.path; mimeType = "image/jpeg"; width = 720; height = 720
        }))
        // Only the success string ends the wait; any other toast keeps it polling.
        TestUsers.await("the upload") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.takeIf { it == screen.getString(R.string.post_header_success) } }

        // the screen opened again lists it from the server; choosing it and "finish" sets it
        val again = TestUsers.open(ChangeAvatarActivity::class.java, toAvatar)
        // The click waits for two items, the upload and the add tile, and takes position 0 as the
        // uploaded avatar.
        TestUsers.await("the own avatar") { ownAvatars(again).findViewHolderForAdapterPosition(0)?.takeIf { ownAvatars(again).adapter!!.itemCount == 2 } }.itemView.performClick()
        again.findViewById<View>(R.id.finish).performClick()
        TestUsers.await("the avatar set") { again.isFinishing.takeIf { it } }
        // Finishing with RESULT_OK is how the screen reports the choice back to the editor.
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        // Reading the returned URL and comparing it byte for byte shows the file was stored and
        // served unchanged.
        assertArrayEquals(bytes, URL(shadowOf(again).resultIntent.getStringExtra("avatarUrl")).readBytes())
    }
}
