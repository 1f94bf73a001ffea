package com.talteren.bridge.dialog.agentweb

/**
 * File-private, so it does not clash with the TAG in EVWebView.kt.
 */
private val TAG = WebViewBottomDialog::class.java.simpleName
