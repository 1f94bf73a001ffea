/*
 * Gives each distinct object a small sequential integer id.
 */
package com.valvivio.video.adapter.base.util;

import android.util.SparseArray;

public class AdapterItemUtil {
    private SparseArray<Object> typeSArr = new SparseArray<>();
    public int getIntType(Object o) {
        // A known object keeps its id and a new one gets the current size, which is the next free
        // key since keys run from zero; a, b, a gives 0, 1, 0.
        int i = typeSArr.indexOfValue(o);
        if (i == -1) {
            i = typeSArr.size();
            typeSArr.put(i, o);
        }
        return i;
    }


}
