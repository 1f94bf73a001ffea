/*
 * Base for feature fragments that hold a presenter of type `T` and one callback of a caller-chosen
 * type, which the subclass reads back through `getCallback()`.
 */
package com.bytedance.fragment;

import com.bytedance.base.BaseFragment;
import com.bytedance.base.IPresenter;

public abstract class BaseFeatureFragment<T extends IPresenter,Callback> extends BaseFragment<T> {

    private Callback mCallback;

    /**
     * Returns this fragment so the setter can be chained with other setup calls. A later call
     * replaces the earlier callback.
     */
    public BaseFeatureFragment setCallback(Callback callback){
        mCallback = callback;
        return this;
    }

    public Callback getCallback(){
        return mCallback;
    }
}
