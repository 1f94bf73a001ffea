package com.lorvedor.module.livestudio.dialog.gift

import android.os.Handler
import android.os.Looper

/**
 * Provides a Handler bound to the main looper.
 */
internal object MainHandlerProvider : () -> Handler {
    /**
     * Builds a new Handler each call; its messages run on the main thread.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
