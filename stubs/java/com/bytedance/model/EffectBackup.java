// Stand-in for the ByteDance effect demo's EffectBackup: a copy of the panel state taken when it closes.
package com.bytedance.model;

import android.util.SparseArray;
import android.util.SparseIntArray;

public class EffectBackup {

    private boolean enable;
    private int selectType;
    private String savedFilterPath;
    private SparseIntArray selectMap = new SparseIntArray();
    private SparseArray<Float> progressMap = new SparseArray<>();

    public void backup(SparseIntArray selectMap, SparseArray<Float> progressMap, int selectType, String filterPath) {
        this.selectMap = selectMap.clone();
        this.progressMap = progressMap.clone();
        this.selectType = selectType;
        this.savedFilterPath = filterPath;
        this.enable = true;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getSelectType() {
        return selectType;
    }

    public String getSavedFilterPath() {
        return savedFilterPath;
    }

    public SparseIntArray getSelectMap() {
        return selectMap;
    }

    public SparseArray<Float> getProgressMap() {
        return progressMap;
    }
}
