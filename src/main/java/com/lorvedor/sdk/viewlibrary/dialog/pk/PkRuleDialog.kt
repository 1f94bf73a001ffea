/*
 * Shows a scrollable PK rules dialog built from the list of RulesEntity passed to the constructor.
 * When the view is created, it rounds the container corners. It then joins every rule's title and
 * description lines into one colored text and puts that text in a scrolling TextView. The close
 * icon dismisses the dialog.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lorvedor.sdk.viewlibrary.databinding.DialogPkRuleBinding
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.setCornerRadius
import com.brivatix.commen.util.DpUtils
import com.brivatix.common.util.SpannableStringBuilderUtils

import java.util.ArrayList

class PkRuleDialog(
        fragmentManager: FragmentManager,
        private val rulesListEntity: ArrayList<RulesEntity>,
) : BasePKCenterDialog(
        fragmentManager) {

    private lateinit var mViewBinding: DialogPkRuleBinding
    private val mSpannableStringBuilderUtils = SpannableStringBuilderUtils()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {

        mViewBinding = DialogPkRuleBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.layoutContainer.setCornerRadius(DpUtils.dp2px(view.context, 12f).toFloat(), Orientation.ALL)

        // Each title is followed by a newline, then each description line with its own newline,
        // all in #333333; a rule with a null desc adds only its title line.
        for (entity in rulesListEntity) {
            mSpannableStringBuilderUtils.append(entity.title, Color.parseColor("#333333"))
            mSpannableStringBuilderUtils.append("\n", Color.parseColor("#333333"))

            entity.desc?.forEach { str ->
                mSpannableStringBuilderUtils.append(str, Color.parseColor("#333333"))
                mSpannableStringBuilderUtils.append("\n", Color.parseColor("#333333"))
            }
        }
        // ScrollingMovementMethod lets the TextView scroll text longer than its height without a
        // ScrollView.
        mViewBinding.tvRule.movementMethod = ScrollingMovementMethod.getInstance()
        mViewBinding.tvRule.text = mSpannableStringBuilderUtils.build()
        mViewBinding.ivClose.setOnClickListener { dismiss() }
    }

}
