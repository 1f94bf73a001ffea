package com.lorvedor.sdk.viewlibrary.view.studio.pk

/**
 * This tag is internal, so the whole module can use it.
 */
internal val TAG = LiveStudioPKView::class.java.simpleName
