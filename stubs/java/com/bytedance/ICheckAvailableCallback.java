// Stand-in for the ByteDance effect demo's ICheckAvailableCallback: asks whether an effect may be picked now.
package com.bytedance;

public interface ICheckAvailableCallback {

    boolean checkAvailable(int id);
}
