package com.valvivio.video

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The program's start (README): the server replacement, then the Application from the manifest
 * (Robolectric creates it), then the launcher Activity, following each screen to the next one and
 * printing what it shows. Run it with `mvn -B test -Dtest=ProgramStart`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ProgramStart {

    @Test
    fun start() {
        LocalServer.start()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("== Application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        while (intent != null && screens++ < 5) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
            settle()
            printScreen(activity)
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach { dialog ->
                println("== Dialog: ${dialog.javaClass.name}")
                dialog.dialog?.window?.decorView?.let { printViews(it, "  ") }
                // The launcher's consent dialog waits for the user: agree, as a first-time user would.
                val agree = dialog.view?.findViewById<View>(com.talteren.bridge.R.id.tv_agree)
                if (agree != null) {
                    println("   (tapping ${(agree as? TextView)?.text})")
                    TestUsers.tap(agree)
                    settle()
                }
            }
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    // Lets the app's network calls come back and their results reach the main thread.
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun printScreen(activity: Activity) {
        println("== Screen: ${activity.javaClass.name}")
        printViews(activity.window.decorView, "  ")
    }

    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val line = when (view) {
            is EditText -> "[input ${view.javaClass.simpleName}] \"${view.text}\" hint=\"${view.hint ?: ""}\""
            is TextView -> if (view.text.isNullOrBlank()) null
                else (if (view.isClickable) "[control ${view.javaClass.simpleName}] " else "") + "\"${view.text}\""
            is ImageView -> if (view.isClickable) "[control ${view.javaClass.simpleName}] " +
                runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else null
            else -> null
        }
        line?.let { println(indent + it) }
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), indent)
    }
}
