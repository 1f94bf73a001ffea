/*
 * Drives two pickers that end with a result: the country code list and the video limit list. Both
 * use the click helper, and outcomes are read from the activity shadow's resultCode, resultIntent
 * and started activities. The limit picker is built with limit ids 0, 2 and 7, and row positions
 * follow that list: position 1 returns 2 at once, while position 2 (id 7) first opens
 * SetLivePayActivity for a price and returns only after that result arrives.
 */
package com.valvivio.video.activity.list

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.activity.SetLivePayActivity
import com.valvivio.video.db.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The pickers that sign-up and the broadcast preparation open for a result.
 */
@RunWith(RobolectricTestRunner::class)
class ListPickerActivitiesTest {

    /**
     * getView with a null convertView builds a fresh row, so no layout pass is needed. Position
     * and id are both the row index.
     */
    private fun click(activity: Activity, position: Int) {
        val list = activity.findViewById<ListView>(R.id.country_code_lv)
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    @Test
    fun pickedCountryIsSavedAndReturned() {
        val activity = Robolectric.buildActivity(CountryCodeListActivity::class.java).setup().get()
        // Each entry is split on "|", and the code is its second field; row 1's code is what the
        // picker must save and return.
        val code = activity.resources.getStringArray(R.array.country_code_list)[1].split("|")[1]

        click(activity, 1)

        // The code is saved under KEY_COUNTRY_CODE as well as returned to the caller as
        // "national_code".
        assertEquals(code, Preferences.getInstance(ApplicationProvider.getApplicationContext()).getString(Preferences.KEY_COUNTRY_CODE))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(code, shadowOf(activity).resultIntent.getStringExtra("national_code"))
        assertTrue(activity.isFinishing)
    }

    private fun limitPicker(): Activity {
        // The current limit is 0, and the offered ids are [0, 2, 7].
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoLimitSetListActivity::class.java)
            .putExtra("extra_video_limit_type", 0)
            .putIntegerArrayListExtra("extra_video_limit_types_id", arrayListOf(0, 2, 7))
        return Robolectric.buildActivity(VideoLimitSetListActivity::class.java, intent).setup().get()
    }

    @Test
    fun plainLimitIsReturnedAtOnce() {
        val activity = limitPicker()

        // Position 1 of [0, 2, 7] is id 2, a limit that needs no price.
        click(activity, 1)

        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("extra_video_limit_type", -1))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paidLimitAsksThePriceFirst() {
        val activity = limitPicker()

        // Position 2 is id 7, which asks for a price before returning.
        click(activity, 2)

        val priceRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SetLivePayActivity::class.java.name, priceRequest.intent.component!!.className)
        // Feeding back RESULT_OK with price "30" makes the picker return id 7 and pass the price
        // on unchanged.
        shadowOf(activity).receiveResult(priceRequest.intent, Activity.RESULT_OK, Intent().putExtra("extra_key_pay_money", "30"))
        val result = shadowOf(activity).resultIntent
        assertEquals(7, result.getIntExtra("extra_video_limit_type", -1))
        assertEquals("30", result.getStringExtra("extra_key_pay_money"))
    }
}
