// Stand-in for the ByteDance effect demo's ItemGetContract: the view that item lists are built for.
package com.bytedance.contract;

import com.bytedance.EffectType;
import com.bytedance.base.IView;

public interface ItemGetContract {

    interface View extends IView {
        EffectType getEffectType();
    }
}
