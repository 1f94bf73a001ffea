// Stand-in for the ByteDance effect demo's OnCloseListener: the effect panel is closed.
package com.bytedance;

public interface OnCloseListener {

    void onClose();
}
