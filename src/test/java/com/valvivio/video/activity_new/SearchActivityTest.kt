/*
 * Exercises the search screen and its result screen against the server, with users registered for
 * each test. The first test has one user go live through the live-pusher repository and switches
 * to a second user. That user searches the anchor's nickname and follows the user list's more
 * button into the result screen, then reopens search to find the keyword among the hot tags. The
 * other tests check the empty view, the order of history tags after two searches, and that the
 * result screen finishes when its keyword is missing or its type is not accepted.
 */
package com.valvivio.video.activity_new

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.valvivio.video.TestUsers
import com.valvivio.video.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search: a keyword finds the matching users and lives; "more" lists all users found; the result screen needs a keyword and a type. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun keywordFindsUserAndLiveThenMoreListsUsers() {
        // An anchor goes live through the app's own calls; a viewer searches for the anchor's nickname.
        val anchor = TestUsers.login(TestUsers.register())
        // prepareLive returns the vid that the start call needs. blockingFirst waits for each
        // step, so the live exists before the search runs.
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(vid, "at home", LivePermission.PUBLIC, "0", null, null, false).blockingFirst()
        TestUsers.login(TestUsers.register())
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

        search.findViewById<EditText>(R.id.et_search_content).setText(anchor.nickname)
        search.findViewById<View>(R.id.tv_search_btn).performClick()
        // The result block appears once the search answer is in, so the counts below read adapters
        // that are already filled.
        TestUsers.await("results") { search.findViewById<View>(R.id.ll_search_result).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.rv_user_list).visibility)
        assertEquals(1, search.findViewById<RecyclerView>(R.id.rv_user_list).adapter!!.itemCount)
        assertEquals(1, search.findViewById<RecyclerView>(R.id.rv_live_list).adapter!!.itemCount)
        // Only users and lives are expected for this keyword, so the video list stays GONE.
        assertEquals(View.GONE, search.findViewById<View>(R.id.rv_video_list).visibility)

        search.findViewById<View>(R.id.tv_search_user_more).performClick()
        val more = shadowOf(search).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, more.component!!.className)
        // The users' more button passes type "1" to the result screen.
        assertEquals("1", more.getStringExtra("extra_video_type"))

        // Copying the recorded intent keeps its extras, the keyword and the type, for the result
        // screen.
        val result = Robolectric.buildActivity(SearchResultActivity::class.java, Intent(more)).setup().get()
        val list = result.findViewById<RecyclerView>(R.id.recycler_view)
        TestUsers.await("the users found") { list.adapter?.takeIf { it.itemCount > 0 } }
        assertEquals(1, list.adapter!!.itemCount)

        // A keyword that found something is among the hot keywords the next search screen offers.
        val again = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val hot = again.findViewById<TagFlowLayout>(R.id.tfl_hot)
        // The tag texts are read again at each poll because the flow layout fills in after its
        // load. A tag without the text view gives the string "null".
        val tags = { (0 until hot.childCount).map { hot.getChildAt(it).findViewById<TextView>(R.id.tv_tag_name)?.text.toString() } }
        TestUsers.await("hot keywords") { hot.takeIf { it.visibility == View.VISIBLE && anchor.nickname in tags() } }
    }

    @Test
    fun keywordWithNoMatchShowsEmptyView() {
        TestUsers.login(TestUsers.register())
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.et_search_content).setText("nobody-has-this-name")
        search.findViewById<View>(R.id.tv_search_btn).performClick()
        TestUsers.await("the empty view") { search.findViewById<View>(R.id.empty_layout).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, search.findViewById<View>(R.id.ll_search_result).visibility)
    }

    @Test
    fun keywordEndingAnEarlierOneKeepsBothInHistory() {
        TestUsers.login(TestUsers.register())
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // xab is searched first and ab second; ab ends xab, yet each must stay as its own entry.
        for (keyword in listOf("xab", "ab")) {
            search.findViewById<EditText>(R.id.et_search_content).setText(keyword)
            TestUsers.tap(search.findViewById(R.id.tv_search_btn))
        }
        val again = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val history = again.findViewById<TagFlowLayout>(R.id.tfl_history)
        // History lists the newest keyword first.
        assertEquals(listOf("ab", "xab"), (0 until history.childCount).map { history.getChildAt(it).findViewById<TextView>(R.id.tv_tag_name).text.toString() })
    }

    @Test
    fun resultScreenWithoutKeywordOrKnownTypeCloses() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        // This intent carries type "1" but no keyword extra.
        val noKeyword = Intent(ctx, SearchResultActivity::class.java).putExtra("extra_video_type", "1")
        assertTrue(Robolectric.buildActivity(SearchResultActivity::class.java, noKeyword).setup().get().isFinishing)
        // This intent has a keyword, but its type "0" is one the screen does not accept.
        val badType = Intent(ctx, SearchResultActivity::class.java).putExtra("extra_contact_name", "x").putExtra("extra_video_type", "0")
        assertTrue(Robolectric.buildActivity(SearchResultActivity::class.java, badType).setup().get().isFinishing)
    }
}
