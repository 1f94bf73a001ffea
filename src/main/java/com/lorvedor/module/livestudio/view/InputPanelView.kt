package com.lorvedor.module.livestudio.view

/**
 * File-private log tag taken from the class's simple name.
 */
private val TAG = InputPanelView::class.java.simpleName
