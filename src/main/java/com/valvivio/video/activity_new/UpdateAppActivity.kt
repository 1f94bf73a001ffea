/*
 * Hosts the app update dialog: onCreate only shows UpdateAppDialog through this activity's support
 * fragment manager, with no layout of its own.
 */
package com.valvivio.video.activity_new

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valvivio.video.dialog.UpdateAppDialog

/**
 * 以 Activity 承载更新对话框
 */
class UpdateAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UpdateAppDialog.show(supportFragmentManager)
    }
}
