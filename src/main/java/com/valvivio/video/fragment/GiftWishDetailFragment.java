/*
 * Shows a wish's detail on the shared wish fragment base, supplying its own layout, and closes the
 * enclosing dialog when a wish-finished event is posted on the bus. newInstance stores the wish in
 * the fragment's arguments, which the fragment framework keeps when the fragment is recreated.
 */
package com.valvivio.video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talteren.bridge.livedata.LiveDataBusX;
import com.qzsoup.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;

//心愿完成时关闭所在的弹窗
public class GiftWishDetailFragment extends GiftWishCommonFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with this fragment as lifecycle owner. The payload is ignored, so any post on
        // this key triggers the dismiss.
        LiveDataBusX.getInstance().with("key_wish_finished", Object.class)
                .observe(this, o -> {
                    try {
                        // Only a dialog parent is closed. If this fragment is hosted any other
                        // way, the event does nothing.
                        if (getParentFragment() != null && getParentFragment() instanceof DialogFragment) {
                            ((DialogFragment) getParentFragment()).dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_view_my_wish_detail_new;
    }

    public static Fragment newInstance(ChatMessageEntity.WishInfo wishGift) {
        Fragment fragment = new GiftWishDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_gift_model", wishGift);
        fragment.setArguments(bundle);
        return fragment;
    }
}
