/*
 * Holds a private log tag, the simple class name of LinkMicDialog.
 */
@file:JvmName("LinkMicDialogKt")

package com.lorvedor.sdk.viewlibrary.dialog.mic

private val TAG: String = LinkMicDialog::class.java.simpleName
