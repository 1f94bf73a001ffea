/*
 * Shows a full-width dialog for choosing a permission value with radio buttons and entering
 * prices, then hands the result to videoPermissionUnit. Each radio choice goes through
 * setBeforeVisible, which records the value in permission and shows the "before" price fields only
 * for 7. Confirm checks the visible price inputs and, if they pass, dismisses and invokes the
 * callback with permission, before and next. Cancel only dismisses.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.module.livestudio.R
import com.brivatix.commen.util.FastToast

class PublicTransferDialog(context: Context, private val videoPermissionUnit:(Int, Int, Int) -> Unit ) : Dialog(context,R.style.NoTitle_Dialog) {
    /**
     * Holds the current choice; the radio buttons set 0, 2 or 7, and init leaves 8 until one is
     * picked.
     */
    var permission:Int = 0;
    init {
        setContentView(R.layout.live_studio_dialog_public_transfer)
        window?.run {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        permission = 0
        // Ids not listed here leave permission unchanged.
        findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio1 -> {
                    setBeforeVisible(0)
                }
                R.id.radio2 -> {
                    setBeforeVisible(2)
                }
                R.id.radio3 -> {
                    setBeforeVisible(7)
                }
            }
        }
        // Starts with the "before" fields hidden and permission at 8, so confirming without
        // picking a radio button passes 8.
        setBeforeVisible(8)
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            var before:Int = 0
            // The "before" price is only required and read for 7; for other values it is passed as
            // 0.
            if(permission == 7) {
                if(TextUtils.isEmpty(findViewById<EditText>(R.id.before_price).text)){
                    FastToast.show(context,R.string.set_previous_price)
                    return@setOnClickListener
                }else{
                    // Text that is not a whole number, such as "1.5" or one too large for Int,
                    // becomes 0 and is rejected the same way as an empty field.
                    before = findViewById<EditText>(R.id.before_price).text.toString().toIntOrNull() ?: 0;
                    if(before == 0){
                        FastToast.show(context,R.string.set_previous_price)
                        return@setOnClickListener
                    }
                }
            }
            if(TextUtils.isEmpty(findViewById<EditText>(R.id.next_price).text)) {
                FastToast.show(context,R.string.set_next_price)
                return@setOnClickListener
            }
            // A non-numeric or zero next price is rejected; a negative number is not, since only 0
            // is checked.
            val next = findViewById<EditText>(R.id.next_price).text.toString().toIntOrNull() ?: 0;
            if(next == 0){
                FastToast.show(context,R.string.set_next_price)
                return@setOnClickListener
            }
            // The dialog is dismissed before the callback runs, and only after every check has
            // passed.
            dismiss()
            videoPermissionUnit.invoke(permission, before, next)
        }
    }

    // The "before" price inputs are only shown for permission 7
    private fun setBeforeVisible( videoPermission: Int) {
        // Stores the value before updating visibility, so confirm always reads the last choice.
        permission = videoPermission
        val visible = if(videoPermission == 7) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.change_text1).visibility = visible
        findViewById<EditText>(R.id.before_price).visibility = visible
        findViewById<TextView>(R.id.price1).visibility = visible
        findViewById<AppCompatImageView>(R.id.bg1).visibility = visible
    }
}
