/*
 * Handles the noble-status response for a PlayerActivity: when the status field equals 1, it shows
 * the activity's receive dialog, creating it once and storing it on the activity for reuse.
 */
package com.valvivio.video.activity;

import com.brivatix.ui.dialog.ReceiveNobleDialog;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.valvivio.video.bean.video.ReceiveNobleStatusEntity;

class ReceiveNobleStatusCallback extends RetInfoCallback<ReceiveNobleStatusEntity> {
    private final PlayerActivity playerActivity;

    ReceiveNobleStatusCallback(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public void onSuccess(Response<ReceiveNobleStatusEntity> response) {
        // A null response or body shows nothing.
        if (response == null) {
            return;
        }
        ReceiveNobleStatusEntity entity = response.body();
        if (entity == null) {
            return;
        }
        if (1 == entity.getReceive_noble_status()) {
            if (playerActivity.mReceiveNobleDialog == null) {
                playerActivity.mReceiveNobleDialog = new ReceiveNobleDialog.Builder(playerActivity.getSupportFragmentManager())
                        .setOnConfirmListener(dialog -> {
                            playerActivity.receiveNoble();
                            return null;
                        }).create();
            }
            playerActivity.mReceiveNobleDialog.show();
        }
    }
}
