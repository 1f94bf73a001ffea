package com.valvivio.video.activity_new.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorvedor.sdk.viewlibrary.view.pk.punish.PunishProgressContainer;
import com.qzsoup.R;
import com.valvivio.video.bean.pk.PunishScoreEntity;

/**
 * The PK punishment bar of one side: it shows the loser's current and maximum punishment score
 * through the view library's PunishProgressContainer.
 */
public class PunishProgressView extends FrameLayout {

    private final PunishProgressContainer mContainer;

    public PunishProgressView(Context context) {
        this(context, null);
    }

    public PunishProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new PunishProgressContainer(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setScore(PunishScoreEntity entity) {
        mContainer.updateScoreAndProgress(entity.getPunishCurrentScore(), entity.getPunishMaxScore());
    }

    public void clearStatus() {
        mContainer.resetData();
    }

    /**
     * The right-hand side (the other anchor) draws its bar in its own colour.
     */
    public void setRightBg() {
        mContainer.setProgressBarProgressDrawableResource(R.drawable.progress_punish_right);
    }
}
