// Stand-in for the ByteDance effect demo's EffectPresenter. Node ids carry their type in the high 16 bits
// (type = id & TYPE_MASK); the default beauty and reshape nodes and strengths are the fallbacks the app's own
// beauty code uses.
package com.bytedance.presenter;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bytedance.contract.EffectContract;
import com.bytedance.model.ComposerNode;

import java.util.LinkedHashSet;
import java.util.Set;

public class EffectPresenter extends EffectContract.Presenter {

    private static final int TYPE_MASK = 0xFFFF0000;
    private static final String BEAUTY = "beauty_Android_live";
    private static final String RESHAPE = "reshape_live";
    private static final String BEAUTY_4ITEMS = "beauty_4Items";
    private static final String EYE_SURGERY = "beauty_eye_surgery";

    private static final ComposerNode[] DEFAULT_NODES = {
            new ComposerNode(65792, BEAUTY, "smooth", 0.7f),
            new ComposerNode(66048, BEAUTY, "whiten", 0.33f),
            new ComposerNode(66304, BEAUTY, "sharp", 0.45f),
            new ComposerNode(131328, RESHAPE, "Internal_Deform_Overall", 0.45f),
            new ComposerNode(132096, RESHAPE, "Internal_Deform_CutFace", 0f),
            new ComposerNode(131840, RESHAPE, "Internal_Deform_Face", 0f),
            new ComposerNode(131584, RESHAPE, "Internal_Deform_Eye", 0.45f),
            new ComposerNode(133888, RESHAPE, "Internal_Deform_RotateEye", 0f),
            new ComposerNode(132352, RESHAPE, "Internal_Deform_Zoom_Cheekbone", 0.2f),
            new ComposerNode(132608, RESHAPE, "Internal_Deform_Zoom_Jawbone", 0.4f),
            new ComposerNode(132864, RESHAPE, "Internal_Deform_Nose", 0.2f),
            new ComposerNode(133120, RESHAPE, "Internal_Deform_MovNose", 0f),
            new ComposerNode(133376, RESHAPE, "Internal_Deform_Chin", 0f),
            new ComposerNode(133632, RESHAPE, "Internal_Deform_Forehead", 0f),
            new ComposerNode(134144, RESHAPE, "Internal_Deform_ZoomMouth", 0f),
            new ComposerNode(134400, RESHAPE, "Internal_Deform_MouthCorner", 0f),
            new ComposerNode(134656, RESHAPE, "Internal_Eye_Spacing", 0.15f),
            new ComposerNode(134912, RESHAPE, "Internal_Deform_Eye_Move", 0f),
            new ComposerNode(135168, RESHAPE, "Internal_Deform_MovMouth", 0f),
            new ComposerNode(135424, BEAUTY_4ITEMS, "BEF_BEAUTY_BRIGHTEN_EYE", 0f),
            new ComposerNode(135680, BEAUTY_4ITEMS, "BEF_BEAUTY_REMOVE_POUCH", 0f),
            new ComposerNode(135936, BEAUTY_4ITEMS, "BEF_BEAUTY_SMILES_FOLDS", 0f),
            new ComposerNode(136192, BEAUTY_4ITEMS, "BEF_BEAUTY_WHITEN_TEETH", 0f),
            new ComposerNode(136448, EYE_SURGERY, "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", 0f),
            new ComposerNode(136704, EYE_SURGERY, "BEF_BEAUTY_EYE_PLUMP", 0.35f),
    };

    private static ComposerNode defaultNode(int id) {
        for (ComposerNode node : DEFAULT_NODES) {
            if (node.id == id) return node;
        }
        return null;
    }

    @Override
    public float getDefaultValue(int type) {
        ComposerNode node = defaultNode(type);
        return node == null ? 0f : node.value;
    }

    @Override
    public boolean hasIntensity(int type) {
        return defaultNode(type) != null;
    }

    @Override
    public void generateDefaultBeautyNodes(SparseArray<ComposerNode> composerNodeMap) {
        for (ComposerNode node : DEFAULT_NODES) {
            composerNodeMap.put(node.id, new ComposerNode(node.id, node.node, node.key, node.value));
        }
    }

    @Override
    public String[] generateComposerNodes(SparseArray<ComposerNode> composerNodeMap) {
        Set<String> nodes = new LinkedHashSet<>();
        for (int i = 0; i < composerNodeMap.size(); i++) {
            ComposerNode node = composerNodeMap.valueAt(i);
            if (node != null && node.node != null && !node.node.isEmpty()) nodes.add(node.node);
        }
        return nodes.toArray(new String[0]);
    }

    @Override
    public void removeNodesOfType(SparseArray<ComposerNode> composerNodeMap, int type) {
        for (int i = composerNodeMap.size() - 1; i >= 0; i--) {
            if ((composerNodeMap.keyAt(i) & TYPE_MASK) == type) composerNodeMap.removeAt(i);
        }
    }

    @Override
    public void removeProgressInMap(SparseArray<Float> progressMap, int type) {
        for (int i = progressMap.size() - 1; i >= 0; i--) {
            if ((progressMap.keyAt(i) & TYPE_MASK) == type) progressMap.removeAt(i);
        }
    }

    @Override
    public void removeTypeInMap(SparseIntArray selectMap, int type) {
        for (int i = selectMap.size() - 1; i >= 0; i--) {
            if ((selectMap.keyAt(i) & TYPE_MASK) == type) selectMap.removeAt(i);
        }
    }
}
