/*
 * Provides a generic base fragment that inflates the ViewBinding class passed to the constructor
 * through ViewBindingInflateUtils, and returns its root as the fragment's view.
 */
package com.lorvedor.module.livestudio.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorvedor.module.livestudio.util.ViewBindingInflateUtils

/**
 * @describe 利用ViewBinding实现的Fragment
 */
open class BaseViewBindingFragment<VB : ViewBinding>(private val clazz: Class<VB>) : Fragment() {

    /**
     * Set in onCreateView, so subclasses can use it from onViewCreated onward but not before.
     */
    lateinit var mViewBinding: VB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = ViewBindingInflateUtils.inflateBy3ParametersMethod(clazz, inflater, container)
        return mViewBinding.root
    }
}
