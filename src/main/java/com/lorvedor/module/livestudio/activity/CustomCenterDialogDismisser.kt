/*
 * Holds a lambda that dismisses whichever CustomCenterDialog is passed to it.
 */
package com.lorvedor.module.livestudio.activity

import com.brivatix.ui.dialog.CustomCenterDialog

private val CustomCenterDialogDismisser = { customCenterDialog: CustomCenterDialog ->
    customCenterDialog.dismiss()
}
