/* Stand-in for FlycoDialog (com.flyco.dialog), not served here: written from the app's calls. */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
