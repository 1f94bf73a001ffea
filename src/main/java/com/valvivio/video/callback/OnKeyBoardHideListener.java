package com.valvivio.video.callback;

import android.view.KeyEvent;

/**
 * The interface For Chat_oa Room to handle the softKeyboard hiding event.
 */
public interface OnKeyBoardHideListener {
    /**
     * Handle the soft keyboard hide event
     *
     * @param keyCode The value in event.getKeyCode().
     * @param event   Description of the key event.
     *                You send this to the keyboard when it calls onKeyDown
     */
    void onKeyHide(int keyCode, KeyEvent event);
}
