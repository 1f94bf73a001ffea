/*
 * Sets the fan-level icon by resource name, e.g. 3 gives icon_fan_level3. Levels outside 1–9 are
 * ignored.
 */
package com.lorvedor.module.livestudio.extension

import android.widget.ImageView

fun ImageView.setFansTypeLevel(fanLevel: Int) {
    if (fanLevel in 1..9) {
        this.setImageResource(resources.getMipmapResourceByName(context, "icon_fan_level$fanLevel"))
    }
}
