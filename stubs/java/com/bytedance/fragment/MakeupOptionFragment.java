// Stand-in for the ByteDance effect demo's MakeupOptionFragment: the sub-items of one makeup type. Without the
// SDK's makeup resources it offers none, so it shows an empty page.
package com.bytedance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.base.BaseFragment;
import com.bytedance.base.IPresenter;
import com.bytedance.model.ComposerNode;

public class MakeupOptionFragment extends BaseFragment<IPresenter> {

    public interface IMakeupOptionCallback {
        void onOptionSelect(ComposerNode node, int selectPos);

        void onDefaultClick();
    }

    private IMakeupOptionCallback mCallback;

    public MakeupOptionFragment setCallback(IMakeupOptionCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
