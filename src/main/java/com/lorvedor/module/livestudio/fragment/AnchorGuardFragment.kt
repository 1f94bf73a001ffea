/*
 * Shows the anchor's avatar and name above an embedded guard manager panel. It also shows how many
 * guards there are and up to three guard avatars. The manager panel sends the guard list back
 * through a callback, which fills in the count text and the avatar pile. Tapping open_guard_image
 * hides this header, tells the parent through titleToTop(false), and calls the manager's
 * titleToTop to show its back button. The manager's back callback shows the same views again and
 * then calls titleToMid, so the parent shows its radio group once more.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.view.PileLayout

/**
 * titleToMid runs when the manager panel is closed and the header is back. titleToTop runs with
 * false when the manager panel is opened.
 */
class AnchorGuardFragment (
    @LayoutRes viewLayoutId: Int = R.layout.live_studio_fragment_anchor_guard,
    private val titleToMid:() -> Unit = {},
    private val titleToTop:(Boolean) -> Unit = {}
    ): Fragment(viewLayoutId) {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //获取主播信息
            Glide.with(requireContext())
                .load(AnchorInfoUtils.avatar)
                .apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.somebody)
                .into(requireView().findViewById<ImageView>(R.id.ic_anchor_logo))

        // Text is set once here, so a later change in AnchorInfoUtils.nickName does not show until
        // the fragment is built again.
        requireView().findViewById<AppCompatTextView>(R.id.tv_anchor_name).text = AnchorInfoUtils.nickName

        val anchorGuardManagerFragment = AnchorGuardManagerFragment(
            R.layout.live_studio_fragment_anchor_guard_manager,
            {
                //更新守护数量
                requireView().findViewById<AppCompatTextView>(R.id.tv_guard_count).text = getString(R.string.open_guard_person_already_arrow,it.size)

                //更新列表，最多取前三个头像
                val strList = arrayListOf<String>()
                // The count is capped at three. For example, 5 members gives count 3, so indexes 0
                // to 2 are used, and 2 members gives count 2. A member with no logo still takes a
                // slot, as an empty string.
                val count = if (it.size < 3) it.size else 3
                for (i in 0 until count) {
                    strList.add(it[i].logoUrl ?: "")
                }

                // The pile is made visible each time data arrives, even when the list is empty.
                requireView().findViewById<PileLayout>(R.id.guard_list).visibility = View.VISIBLE
                // The order is reversed before it is handed to the pile. For example, members a,
                // b, c become c, b, a.
                strList.reverse()
                requireView().findViewById<PileLayout>(R.id.guard_list).setViews(strList)

            },
            {
                //返回页面显示title
                requireView().findViewById<AppCompatImageView>(R.id.background).visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(R.id.ic_anchor_logo).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tv_guard_count).visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(R.id.open_guard_image).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tv_anchor_name).visibility = View.VISIBLE
                requireView().findViewById<PileLayout>(R.id.guard_list).visibility = View.VISIBLE
                // Called after the header views are visible again, so the parent's radio group
                // comes back in the same step.
                titleToMid.invoke()
            }
        )
        // The manager panel is added once, and its view holds the back button and tabs used by
        // both callbacks.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_layout, anchorGuardManagerFragment)
            .show(anchorGuardManagerFragment).commit()
        //打开守护者管理页面
        requireView().findViewById<AppCompatImageView>(R.id.open_guard_image).setOnClickListener{
            //打开守护管理页面
            titleToTop.invoke(false)
            //隐藏title
            requireView().findViewById<AppCompatImageView>(R.id.background).visibility = View.GONE
            // These are the same views the manager back callback makes visible again, so the two
            // lists must stay in step.
            requireView().findViewById<AppCompatImageView>(R.id.ic_anchor_logo).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_guard_count).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.open_guard_image).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_anchor_name).visibility = View.GONE
            requireView().findViewById<PileLayout>(R.id.guard_list).visibility = View.GONE
            // The manager panel's view exists by the time of any click, because it was added when
            // this fragment was created.
            anchorGuardManagerFragment.titleToTop()

        }
    }
}
