package com.valvivio.video.activity_new.activity.userInfo

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import com.brivatix.ui.dialog.MediaSelectDialog
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.qzsoup.R
import com.talteren.network.repository.TrendsRepository
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.UserCenterActivity
import com.valvivio.video.db.Preferences
import com.valvivio.video.fragment.FindFragment
import com.valvivio.video.fragment.version_new.FindsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Publishing a trend: the certification check guards the entry; behind it, publishing needs non-blank text, a posted text shows in the feed, a picture picked by finger publishes, and a picked picture whose media item is gone is refused. */
@RunWith(RobolectricTestRunner::class)
class PulishDynamicActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun uncertifiedUserGetsCertificationDialogNotPublishScreen() {
        val me = TestUsers.login(TestUsers.register())
        // The profile is opened only once the init info has stored a trend description, since the
        // trends tab's visibility is checked against it.
        TestUsers.await("the init info after login") { Preferences.getInstance().getString("key_trend_desc").takeIf { !it.isNullOrEmpty() } }
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserCenterActivity::class.java).putExtra("extra_user_id", me.name)
        val page = Robolectric.buildActivity(UserCenterActivity::class.java, intent).setup().get()
        TestUsers.await("my profile") { page.findViewById<TextView>(R.id.tv_pannel_username).text.toString().takeIf { it.isNotEmpty() } }
        // The server's init info names trends (trendDesc), so the profile shows its trends tab.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_tab_trends).visibility)

        page.findViewById<View>(R.id.iv_user_trends_add).performClick()
        val dialog = TestUsers.await("the certification dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(page.getString(R.string.core_certification), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // Drains every recorded start until none remain, so the assertion covers all of them and
        // prints the list if it fails.
        val started = generateSequence { shadowOf(page).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), PulishDynamicActivity::class.java.name !in started)
    }

    @Test
    fun publishNeedsTextThatIsNotBlank() {
        // No login: only the button's local state and the counter are checked.
        val publish = Robolectric.buildActivity(PulishDynamicActivity::class.java).setup().get()
        val button = publish.findViewById<View>(R.id.btn_publish)
        val content = publish.findViewById<EditText>(R.id.et_content)
        assertEquals(publish.getString(R.string.misc_publish_trend), (button as TextView).text.toString())
        assertFalse(button.isEnabled)
        // Three spaces keep the button off; five letters turn it on, and the counter reads 5 of
        // 200.
        content.setText("   ")
        assertFalse(button.isEnabled)
        content.setText("words")
        assertTrue(button.isEnabled)
        assertEquals("5/200", publish.findViewById<TextView>(R.id.tv_text_number).text.toString())
    }

    @Test
    fun publishedTextShowsInFeed() {
        TestUsers.login(TestUsers.register())
        // nanoTime makes the text unique, so rows from earlier runs cannot match.
        val first = "first trend " + System.nanoTime()
        // blockingFirst waits for the server; the feed is then awaited until it shows this trend,
        // so it is loaded before the screen publishes.
        TrendsRepository.appTrendsPublish(first, "", "").blockingFirst()
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_discovery).performClick()
        TestUsers.await("the discovery tab") { home.supportFragmentManager.fragments.filterIsInstance<FindsFragment>().firstOrNull()?.view }
            .findViewById<ViewPager>(R.id.person_pager).currentItem = 1
        val feed = TestUsers.await("the feed") {
            home.supportFragmentManager.fragments.filterIsInstance<FindsFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<FindFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.takeIf { rv -> texts(rv).contains(first) }
        }

        val text = "my trend " + System.nanoTime()
        val publish = Robolectric.buildActivity(PulishDynamicActivity::class.java).setup().get()
        publish.findViewById<EditText>(R.id.et_content).setText(text)
        publish.findViewById<View>(R.id.btn_publish).performClick()
        TestUsers.await("the publish screen to close") { publish.isFinishing.takeIf { it } }
        // the screen's publish event reloads the feed
        TestUsers.await("the trend in the feed") { texts(feed).firstOrNull { it == text } }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun trendWithAPicturePublishes() {
        val me = TestUsers.login(TestUsers.register())
        val publish = TestUsers.open(PulishDynamicActivity::class.java)
        // 拍照 offers to shoot a photo; 从相册选择 the album's pictures
        TestUsers.tap(publish.findViewById(R.id.ll_take_photo))
        // Only waits for the sheet's shoot row, then cancels the sheet.
        choice(publish, R.id.pz)
        TestUsers.tap(choice(publish, R.id.cancle))
        TestUsers.tap(publish.findViewById(R.id.ll_select_iamge))
        TestUsers.tap(choice(publish, R.id.local_img))
        // A 2000-byte file in the cache dir gives the picture a real path.
        val image = File(publish.cacheDir, "trend.jpg").apply { writeBytes(ByteArray(2000) { (it * 11).toByte() }) }
        // Calling the picker's listener directly stands in for picking from the album.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = image.path; mimeType = "image/jpeg" }))
        val grid = publish.findViewById<RecyclerView>(R.id.rv_image)
        // Unit.takeIf stays null until the grid has two children.
        TestUsers.await("the picture in the grid") { Unit.takeIf { grid.childCount == 2 } } // the picture and the add tile
        assertFalse(publish.findViewById<View>(R.id.ll_select_iamge).isShown) // the grid's add tile takes over from the choices
        TestUsers.tap(publish.findViewById(R.id.btn_publish))
        TestUsers.await("the publish screen to close") { publish.isFinishing.takeIf { it } }
        // Reads this user's own trend list from the local server with the stored session id; the
        // newest trend must carry one image.
        val mine = URL("http://127.0.0.1/gw/app/trends/personal/list?sessionid=${Preferences.getInstance().sessionId}&name=${me.name}").readText()
        assertEquals(1, JSONObject(mine).getJSONArray("list").getJSONObject(0).getJSONArray("images").length())
    }

    /** A picked picture whose media item is gone (its query finds no rows) ends at the file error, and the screen stays. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun pictureWhoseMediaItemIsGoneIsRefused() {
        TestUsers.login(TestUsers.register())
        Robolectric.setupContentProvider(NoRowsProvider::class.java, "gone.media")
        val publish = TestUsers.open(PulishDynamicActivity::class.java)
        TestUsers.tap(publish.findViewById(R.id.ll_select_iamge))
        TestUsers.tap(choice(publish, R.id.local_img))
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = "content://gone.media/images/7"; mimeType = "image/jpeg" }))
        TestUsers.await("the file error") { ShadowToast.getTextOfLatestToast()?.takeIf { it == publish.getString(R.string.file_error) } }
        assertFalse(publish.isFinishing)
    }

    /** A media provider whose items are all gone: every query finds no rows. */
    class NoRowsProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * The cursor has the requested columns and zero rows.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = MatrixCursor(projection)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The row [id] of the shown media choice sheet. */
    private fun choice(screen: PulishDynamicActivity, id: Int) = TestUsers.await("the media choices") {
        // lastOrNull takes the most recently added sheet; the wait repeats while it has no view
        // yet.
        screen.supportFragmentManager.fragments.filterIsInstance<MediaSelectDialog>().lastOrNull()?.view?.let { TestUsers.shown(it, id) }
    }

    /**
     * Reads only children currently attached to the list, each expected to have a tv_content text.
     */
    private fun texts(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_content).text.toString() }
}
