/*
 * Keeps one view for portrait and one for landscape, and shows, hides or sets the visibility of
 * whichever matches the stored orientation. setOrientation only records the value, so no view
 * changes until show or update runs. Each action skips a null view.
 */
package com.valvivio.video.view.landscape;

import android.content.res.Configuration;
import android.view.View;

/**
 * @desc：设置横竖屏显示
 */
public class OrientationStatusView {

    /**
     * Starts as portrait, so calling show before any setOrientation displays the portrait view.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private View landscapeView;
    private View portaitView;

    public OrientationStatusView(View portaitView, View landView) {
        this.portaitView = portaitView;
        this.landscapeView = landView;
    }

    private void showPortaitView() {
        if (landscapeView != null) {
            landscapeView.setVisibility(View.GONE);
        }
        if (portaitView != null) {
            portaitView.setVisibility(View.VISIBLE);
        }
    }

    private void showLandscapeView() {
        if (landscapeView != null) {
            landscapeView.setVisibility(View.VISIBLE);
        }
        if (portaitView != null) {
            portaitView.setVisibility(View.GONE);
        }
    }

    public void hide() {
        if (landscapeView != null) {
            landscapeView.setVisibility(View.GONE);
        }
        if (portaitView != null) {
            portaitView.setVisibility(View.GONE);
        }
    }

    /**
     * An orientation value other than landscape or portrait leaves both views as they are.
     */
    public void show() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandscapeView();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            showPortaitView();
        }
    }

    public void setViewVisibleStatus(int status) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (landscapeView != null) {
                landscapeView.setVisibility(status);
            }
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (portaitView != null) {
                portaitView.setVisibility(status);
            }
        }
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * INVISIBLE counts as hidden as well as GONE. For an orientation that is neither landscape nor
     * portrait the answer is false.
     */
    public boolean isHide() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return (portaitView == null || portaitView.getVisibility() != View.VISIBLE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (landscapeView == null || landscapeView.getVisibility() != View.VISIBLE);
        }
        return false;
    }

    public void update() {
        show();
    }

    /**
     * Call show or update afterwards to swap the views to the new orientation.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

}
