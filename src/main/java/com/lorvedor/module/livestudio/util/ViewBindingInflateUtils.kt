/*
 * Creates a ViewBinding of a given class by reflection, calling its static three-argument
 * inflate(LayoutInflater, ViewGroup, Boolean).
 */
package com.lorvedor.module.livestudio.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

object ViewBindingInflateUtils {
    /**
     * 通过3参构建的方法
     * ・XXBinding.inflate(layoutInflater, parent, attachToRoot)
     */
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateBy3ParametersMethod(
        clazz: Class<VB>,
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean = false
    ): VB {
        // Boolean::class.java is the primitive boolean in the generated signature, and invoke gets
        // a null receiver because inflate is static. A class without this method throws
        // NoSuchMethodException.
        return clazz
            .getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            .invoke(null, inflater, parent, attachToRoot) as VB
    }
}
