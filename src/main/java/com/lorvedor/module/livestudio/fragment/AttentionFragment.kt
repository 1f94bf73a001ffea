/*
 * Shows the current anchor's nickname and circular avatar and lets the viewer follow the anchor.
 * Tapping the attention text asks ChatSurroundingModel to follow by anchor name. The result comes
 * back through followFriendObserver to FriendObserver, which runs the dismiss callback once the
 * follow has succeeded. The observer is registered with observeForever in onActivityCreated and
 * removed in onDestroy, since it is not bound to the lifecycle.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.immodule.bean.FollowFriendObserver
import com.lorvedor.module.immodule.model.ChatSurroundingModel
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.brivatix.commen.util.FastToast

class AttentionFragment(contentLayoutId: Int, private val dismiss: () -> Unit) :
    Fragment(contentLayoutId) {
    private val chatSurroundingModel by lazy {
        ViewModelProvider(this).get(
            ChatSurroundingModel::class.java)
    }

    private val mFriendObserver by lazy { FriendObserver() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        chatSurroundingModel.followFriendObserver.observeForever(mFriendObserver)
        view?.apply {
            findViewById<TextView>(R.id.attention_text).setOnClickListener {
                // The first argument 0 is passed as it stands. A null anchor name falls back to an
                // empty string.
                chatSurroundingModel.followFriend(0, AnchorInfoUtils.anchorName ?: "")
            }
            findViewById<TextView>(R.id.anchor_name).text = AnchorInfoUtils.nickName ?: ""

            // Glide loads the avatar in the fragment's context, and circleCropTransform crops it
            // to a circle before it goes into head_image.
            Glide.with(requireContext()).load(AnchorInfoUtils.avatar).apply(RequestOptions.circleCropTransform()).into(findViewById<ImageView>(R.id.head_image))
            findViewById<ImageView>(R.id.head_image).setOnClickListener {
                FastToast.show(requireContext(), "跳转到个人中心")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        chatSurroundingModel.followFriendObserver.removeObserver(mFriendObserver)
    }

    inner class FriendObserver : Observer<FollowFriendObserver> {
        override fun onChanged(t: FollowFriendObserver) {
            // Only a followed result runs dismiss. Any other result leaves the fragment as it is.
            if (t.isFollow) {
                dismiss()
            }
        }
    }
}
