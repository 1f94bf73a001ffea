/*
 * Shows the right-hand team's top four contributors as four avatar slots, each paired with a fixed
 * rank label. Construction numbers the labels 1 to 4 and gives every slot the default icon.
 * updateContributionUserList then refills the slots in list order, using a mystery image for
 * stealth users and the default icon for slots past the end of the list or when the list is null.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkContributionRightBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity

/**
 * Live Studio PK right hand side of the header contribution list view
 */
class LiveStudioPKContributionRightView(
    context: Context, attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs) {

    /**
     * default icon
     */
    private val DEFAULT_IMAGE_RESOURCE = R.mipmap.ic_pk_other_icon1

    /**
     * binding
     */
    private val mViewBinding = ViewLiveStudioPkContributionRightBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * List of avatars to contribute
     */
    private val mHeadImageArray: List<ImageView> = arrayListOf(
        mViewBinding.ivSupportRightNumber1, mViewBinding.ivSupportRightNumber2,
        mViewBinding.ivSupportRightNumber3, mViewBinding.ivSupportRightNumber4
    )

    /**
     * Contribute ranking array
     */
    private val mRankNumTextViewArray: List<TextView> = arrayListOf(
        mViewBinding.ivSupportRightNumberHint1, mViewBinding.ivSupportRightNumberHint2,
        mViewBinding.ivSupportRightNumberHint3, mViewBinding.ivSupportRightNumberHint4
    )


    /**
     * Runs after the property initializers above, so the binding and both view lists already exist
     * here.
     */
    init {
        //Initialize ranking
        mRankNumTextViewArray.forEachIndexed { index, textView ->
            textView.text = (index + 1).toString()
            // Every label shares the same opposite-side rank background and only the text differs,
            // e.g. index 0 shows 1 and index 3 shows 4.
            textView.setBackgroundResource(R.drawable.shape_supporter_rank_opposite)
        }
        //Loading avatars
        mHeadImageArray.forEach {
            // Each slot holds the default icon until updateContributionUserList supplies real
            // contributors.
            it.loadImage(DEFAULT_IMAGE_RESOURCE)
        }
    }

    /**
     * Real time update contribution
     */
    fun updateContributionUserList(rightContributionUserList: ArrayList<LiveStudioPKContributionUserEntity>?) {
        // Slot index maps to list position: with a two-user list, slots 0 and 1 take those users
        // and slots 2 and 3 fall back to the default icon, while users past the fourth are
        // ignored.
        mHeadImageArray.forEachIndexed IndexOf@{ index, view ->
            rightContributionUserList?.let { userList ->
                //Load the contributor's avatar
                if (index < userList.size) {
                    val model = userList[index]
                    // Stealth users get the mystery image in place of their own avatar.
                    if (model.isStealth) {
                        view.loadImage(R.mipmap.ic_mystery_man)
                    } else {
                        view.loadImage(model.avatar!!)
                    }
                } else {
                    //Loading default
                    view.loadImage(DEFAULT_IMAGE_RESOURCE)
                }
                // Acts as a continue and skips the fallback below, which runs only when the list
                // is null, so all four slots then show the default icon.
                return@IndexOf
            }
            //Loading default
            view.loadImage(DEFAULT_IMAGE_RESOURCE)
        }
    }

}
