// Stand-in for the ByteDance effect demo's EffectContract: the effect panel's presenter operations.
package com.bytedance.contract;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bytedance.base.BasePresenter;
import com.bytedance.base.IView;
import com.bytedance.model.ComposerNode;

public interface EffectContract {

    abstract class Presenter extends BasePresenter<IView> {

        public abstract float getDefaultValue(int type);

        public abstract boolean hasIntensity(int type);

        public abstract void generateDefaultBeautyNodes(SparseArray<ComposerNode> composerNodeMap);

        public abstract String[] generateComposerNodes(SparseArray<ComposerNode> composerNodeMap);

        public abstract void removeNodesOfType(SparseArray<ComposerNode> composerNodeMap, int type);

        public abstract void removeProgressInMap(SparseArray<Float> progressMap, int type);

        public abstract void removeTypeInMap(SparseIntArray selectMap, int type);
    }
}
