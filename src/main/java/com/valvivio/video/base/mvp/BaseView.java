/*
 * Minimal view contract through which presenters reach an Android Context.
 */
package com.valvivio.video.base.mvp;

import android.content.Context;

public interface BaseView {
    Context getContext();
}
