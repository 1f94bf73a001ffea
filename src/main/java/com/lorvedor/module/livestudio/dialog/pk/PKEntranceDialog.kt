/*
 * Shows a bottom dialog of PK choices (explain, random, designated and one-way) and passes each
 * tap to a callback from the caller. The constructor is private, so instances come from Builder.
 * Its setters store optional lambdas, and create hands them all to the dialog. onViewCreated wires
 * the views; a row whose listener was never set does nothing, because each listener is called with
 * ?.invoke.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogPkEntranceBinding
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.AppConfig

class PKEntranceDialog private constructor(
    manager: FragmentManager,
    private val pkExplainClickListener: (()->Unit)?,
    private val pkRandomClickListener: (() -> Unit)?,
    private val pkDesignateClickListener: (() -> Unit)?,
    private val pkOneWayClickListener: (() -> Unit)?,
    private val cancelApplyClickListener: (() -> Unit)?,
) : BaseBottomDialog(manager) {

    private lateinit var mViewBinding: DialogPkEntranceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = DialogPkEntranceBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The explain row leaves the dialog open, while the random, one-way and designated rows
        // dismiss it before calling their callback.
        mViewBinding.tvPkExplain.setOnClickListener { pkExplainClickListener?.invoke() }
        mViewBinding.tvPkRandom.setOnClickListener { 
            dismiss()
            pkRandomClickListener?.invoke()
        }
        // When AppConfig reports one-way PK as disabled, isVisible = false sets the row to GONE,
        // so its listener below is attached but cannot be tapped.
        mViewBinding.tvPkOneWay.isVisible = AppConfig.isOneWayPKEnable()
        mViewBinding.tvPkOneWay.setOnClickListener {
            dismiss()
            pkOneWayClickListener?.invoke()
        }
        mViewBinding.tvPkAppoint.setOnClickListener { 
            dismiss()
            pkDesignateClickListener?.invoke()
        }
    }

    /**
     * Each setter returns the builder through apply, so calls can be chained, and setting the same
     * listener twice keeps the last one. Every create call builds a new dialog with the listeners
     * set so far.
     */
    class Builder(private val fragmentManager: FragmentManager) {

        private var pkExplainClickListener: (() -> Unit)? = null
        private var pkRandomClickListener: (() -> Unit)? = null
        private var pkDesignateClickListener: (() -> Unit)? = null
        private var pkOneWayClickListener: (() -> Unit)? = null
        private var cancelApplyClickListener: (() -> Unit)? = null

        fun setOnPKExplainClickListener(listener: () -> Unit) =
            apply { this.pkExplainClickListener = listener }

        fun setOnRandomPKClickListener(listener: () -> Unit) =
            apply { this.pkRandomClickListener = listener }

        fun setOnDesignatePKClickListener(listener: () -> Unit) =
            apply { this.pkDesignateClickListener = listener }

        fun setOnPkOneWayClickListener(listener:()->Unit) =
            apply { this.pkOneWayClickListener = listener }

        fun setOnCancelApplyClickListener(listener: () -> Unit) =
            apply { this.cancelApplyClickListener = listener }

        fun create() = PKEntranceDialog(
            fragmentManager,
            pkExplainClickListener,
            pkRandomClickListener,
            pkDesignateClickListener,
            pkOneWayClickListener,
            cancelApplyClickListener
        )

    }

}
