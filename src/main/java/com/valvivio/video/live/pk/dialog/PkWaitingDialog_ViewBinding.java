/*
 * Binds the five views of a PkWaitingDialog (three ImageViews and two TextViews) to its fields by
 * resource id, looked up under a root view, and sets them back to null on unbind. The one-argument
 * constructor uses the dialog window's decor view as that root.
 */
package com.valvivio.video.live.pk.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class PkWaitingDialog_ViewBinding implements Unbinder {
    private PkWaitingDialog target;

    public PkWaitingDialog_ViewBinding(PkWaitingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public PkWaitingDialog_ViewBinding(PkWaitingDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing under source or the view has another
        // class, so the layout must contain all five ids with these types.
        target.ivAppointLeft = Utils.findRequiredViewAsType(source, R.id.iv_appoint_left, "field 'ivAppointLeft'", ImageView.class);
        target.ivAppointRight = Utils.findRequiredViewAsType(source, R.id.iv_appoint_right, "field 'ivAppointRight'", ImageView.class);
        target.ivAppointLightning = Utils.findRequiredViewAsType(source, R.id.iv_appoint_lightning, "field 'ivAppointLightning'", ImageView.class);
        target.tvAppointContent = Utils.findRequiredViewAsType(source, R.id.tv_appoint_content, "field 'tvAppointContent'", TextView.class);
        target.tvAppointSecond = Utils.findRequiredViewAsType(source, R.id.tv_appoint_second, "field 'tvAppointSecond'", TextView.class);
    }

    @Override
    public void unbind() {
        PkWaitingDialog target = this.target;
        // unbind works once per binding: the first call nulls every field so the dialog no longer
        // holds its views, and a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAppointLeft = null;
        target.ivAppointRight = null;
        target.ivAppointLightning = null;
        target.tvAppointContent = null;
        target.tvAppointSecond = null;
    }
}
