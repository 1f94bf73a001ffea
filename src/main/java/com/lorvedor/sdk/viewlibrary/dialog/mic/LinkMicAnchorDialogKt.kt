/*
 * Holds a private log tag, the simple class name of LinkMicAnchorDialog.
 */
@file:JvmName("LinkMicAnchorDialogKt")

package com.lorvedor.sdk.viewlibrary.dialog.mic

private val TAG: String = LinkMicAnchorDialog::class.java.simpleName
