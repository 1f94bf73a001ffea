package com.lorvedor.sdk.viewlibrary.annotation

import android.view.View
import androidx.annotation.IntDef

// 限定取值为View的可见性常量
@IntDef(value = [View.VISIBLE, View.INVISIBLE, View.GONE])
@Retention(AnnotationRetention.SOURCE)
annotation class Visibility
