/*
 * Connects a PkRuleAdapterItem.ViewHolder to the title and description text views of a row: the
 * constructor finds both views by id, and unbind clears them again and may run only once per
 * binding.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class PkRuleAdapterItem$ViewHolder_ViewBinding implements Unbinder {
    private PkRuleAdapterItem.ViewHolder target;

    public PkRuleAdapterItem$ViewHolder_ViewBinding(PkRuleAdapterItem.ViewHolder target, View source) {
        this.target = target;

        target.introTitle = Utils.findRequiredViewAsType(source, R.id.intro_title, "field 'introTitle'", TextView.class);
        target.introDesc = Utils.findRequiredViewAsType(source, R.id.intro_desc, "field 'introDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        PkRuleAdapterItem.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.introTitle = null;
        target.introDesc = null;
    }
}
