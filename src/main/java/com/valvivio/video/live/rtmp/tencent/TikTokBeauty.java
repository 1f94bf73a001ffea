/*
 * Applies beauty, reshape, filter and sticker effects to each camera texture the live pusher hands
 * over, then forwards the resulting texture to up to two optional frame consumers. The render
 * manager is set up in the constructor, or on the first frame once beauty resources are ready.
 * After a successful setup, initDefaultArgs replays the saved filter, sticker, node list and node
 * intensities from Preferences. Changes from the UI come in through iBeautyListener, whose setters
 * first write each value to Preferences and then apply it to the render manager.
 * mSavedComposerNodes holds the node intensities used by setup, updates and persistence alike.
 */
package com.valvivio.video.live.rtmp.tencent;

import android.content.Context;
import android.opengl.Matrix;
import android.text.TextUtils;

import com.bytedance.helper.EffectRender;
import com.bytedance.helper.ResourceHelper;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.bytedance.labcv.effectsdk.RenderManager;
import com.bytedance.model.ComposerNode;
import com.bytedance.utils.OrientationSensor;
import com.brivatix.live.beauty.BeautyManager;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.TXLivePusher;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.rtc.tencent.ITencentConsumeFrame;
import com.valvivio.video.live.rtmp.inter.IBeautyListener;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the pusher's custom texture processor: the pusher calls onTextureCustomProcess for each
 * frame and uses the texture id it returns.
 */
public class TikTokBeauty implements TXLivePusher.VideoCustomProcessListener {

    private RenderManager mRenderManager;
    private EffectRender mEffectRender;
    /**
     * Vertical flip of texture coordinates, passed only to the IVideoFrameConsumer. It is built as
     * identity, then a translate by 1 in y, then a scale by -1 in y, so a coordinate t maps to 1 -
     * t: t = 0 becomes 1 and t = 1 becomes 0.
     */
    private float[] mTexMatrix;
    Context mContext;
    IVideoFrameConsumer mIVideoFrameConsumer;
    /**
     * Current intensity of every composer node, also stored as JSON. Because this is a HashSet,
     * "same node" means equal under ComposerNode's equals and hashCode, which updateComposeNode
     * relies on when it replaces an entry.
     */
    private Set<ComposerNode> mSavedComposerNodes = new HashSet<>();

    ITencentConsumeFrame iTencentConsumeFrame;
    /**
     * Public entry point for UI changes. Each callback hands off to the matching setter, so every
     * change is persisted as well as applied. A null file becomes an empty path.
     */
    public IBeautyListener iBeautyListener = new IBeautyListener() {
        @Override
        public void updateComposeNodes(String[] path) {
            setComposeNodes(path);
        }


        @Override
        public void updateComposeNodeIntensity(ComposerNode node) {
            updateComposeNode(node, true);
        }

        @Override
        public void onFilterSelected(File path) {
            setFilter(path != null ? path.getAbsolutePath() : "");
        }

        @Override
        public void onFilterValueChanged(float value) {
            updateFilterIntensity(value);
        }

        @Override
        public void setEffectOn(boolean isOn) {
            // Only flips the flag that onTextureCustomProcess reads on each frame. The field is
            // volatile, so the write is seen by whichever thread delivers frames.
            TikTokBeauty.this.isEffectOn = isOn;
        }

        @Override
        public void updateStickerNodes(File path) {
            setSticker(path != null ? path.getAbsolutePath() : "");
        }
    };

    private String mStickerResource;
    private String mFilterResource;
    private float mFilterIntensity = 0.0f;
    private String[] mComposeNodes = new String[0];
    private Preferences sp;
    /**
     * When false, frames skip processing and are passed through unchanged; the render manager
     * stays as it is.
     */
    protected volatile boolean isEffectOn = true;
    /**
     * Read when the object is built, and again for each frame while it is false, so resources that
     * finish downloading later still enable effects.
     */
    private boolean isResourceReady = BeautyManager.getInstance().isResourceReady();

    public TikTokBeauty(Context context) {
        mContext = context;
        sp = Preferences.getInstance();
        mEffectRender = new EffectRender();
        mRenderManager = new RenderManager();
        mTexMatrix = new float[16];
        // Builds the flip matrix described on mTexMatrix. The order matters: the translate is
        // applied to coordinates after the scale.
        Matrix.setIdentityM(mTexMatrix, 0);
        Matrix.translateM(mTexMatrix, 0, 0, 1, 0);
        Matrix.scaleM(mTexMatrix, 0, 1, -1, 1);

        // If resources are not ready yet, setup is deferred to onTextureCustomProcess.
        if (isResourceReady) {
            int result = mRenderManager.init(mContext, ResourceHelper.getModelDir(mContext), ResourceHelper.getLicensePath(mContext));
            // Zero means success. On failure nothing is restored, and the frame callback calls
            // init again whenever isInited reports false.
            if (result == 0) {
                initDefaultArgs();
                Logger.e("ssss", "mRenderManager初始化成功!!--");
                // The pipeline flag is set only on this constructor path, not on the lazy setup in
                // onTextureCustomProcess.
                mRenderManager.setPipeline(true);
            } else {
                Logger.e("ssss", "1 mRenderManager初始化失败!!: " + result);
            }
        }
    }

    @Override
    public void onDetectFacePoints(float[] floats) {
        Logger.e("ssss", "floats" + floats.length);
    }

    @Override
    public int onTextureCustomProcess(int textureId, int width, int height) {
        // Polled only while false; once resources are reported ready, they are not checked again.
        if (!isResourceReady) {
            isResourceReady = BeautyManager.getInstance().isResourceReady();
        }
        Logger.e("ssss", "isEffectOn = " + isEffectOn + "  isResourceReady = " + isResourceReady);
        if (isEffectOn && isResourceReady) {
            // Lazy setup for when resources became ready after construction. On success it also
            // replays the saved settings through initDefaultArgs.
            if (!mRenderManager.isInited()) {
                int result = mRenderManager.init(mContext, ResourceHelper.getModelDir(mContext), ResourceHelper.getLicensePath(mContext));
                if (result == 0) {
                    initDefaultArgs();
                    Logger.e("ssss", "mRenderManager初始化成功!!");
                } else {
                    Logger.e("ssss", "2 mRenderManager初始化失败!!: " + result);
                }
            }
            // Defaults to the input texture, so if setup failed the frame passes through
            // unprocessed while still being forwarded.
            int texture = textureId;
            if (mRenderManager.isInited()) {
                // Gets an output texture of the frame size. processTexture then renders the input
                // into it, using the current sensor orientation and a wall-clock timestamp.
                texture = mEffectRender.prepareTexture(width, height);
                mRenderManager.processTexture(textureId, texture, width, height, OrientationSensor.getOrientation(), System.currentTimeMillis());
            }

            if (mIVideoFrameConsumer != null) {
                // The IVideoFrameConsumer gets a 2D texture with rotation 0 and the flip matrix
                // applied.
                mIVideoFrameConsumer.consumeTextureFrame(
                        texture, MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                        width, height, 0, System.currentTimeMillis(), mTexMatrix);
            }

            if (iTencentConsumeFrame != null) {
                // The second consumer gets the same texture, size and timestamp, but no matrix.
                iTencentConsumeFrame.consumeTextureFrame(2,
                        width, height, 0, System.currentTimeMillis(), texture);
            }

            // The processed texture goes back to the pusher in place of the camera texture.
            return texture;
        } else {

            // Effects off or resources not ready: both consumers get the original texture.
            if (mIVideoFrameConsumer != null) {
                mIVideoFrameConsumer.consumeTextureFrame(
                        textureId, MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                        width, height, 0, System.currentTimeMillis(), mTexMatrix);
            }

            if (iTencentConsumeFrame != null) {
                iTencentConsumeFrame.consumeTextureFrame(2,
                        width, height, 0, System.currentTimeMillis(), textureId);
            }

        }
        return textureId;
    }

    @Override
    public void onTextureDestoryed() {
        Logger.e("ssss", "onTextureDestoryed ");
        if (mRenderManager != null) {
            mRenderManager.release();
        }

        if (mEffectRender != null) {
            mEffectRender.release();
        }
    }


    /**
     * May be null; frames are then simply not sent to this consumer.
     */
    public void setmIVideoFrameConsumer(IVideoFrameConsumer mIVideoFrameConsumer) {
        this.mIVideoFrameConsumer = mIVideoFrameConsumer;
    }

    public void setTencentVideoFrameProvider(ITencentConsumeFrame providerProxy) {
        this.iTencentConsumeFrame = providerProxy;
    }


    /**
     * The path is saved before it is applied, so it is stored even if the render manager rejects
     * it; initDefaultArgs applies it again later. An empty path is saved and passed on as is.
     */
    public boolean setSticker(String resPath) {
        if (mRenderManager == null) {
            return false;
        }
        if (sp != null) {
            sp.putString("byte_dance_sticker_path", resPath);
        }
        mStickerResource = resPath;
        return mRenderManager.setSticker(resPath);
    }


    /**
     * Same persist-then-apply order as setSticker. Here the stored path is what initDefaultArgs
     * restores as the filter.
     */
    public boolean setFilter(String resPath) {
        if (mRenderManager == null) {
            return false;
        }
        if (sp != null) {
            sp.putString("byte_dance_filter_path", resPath);
        }
        mFilterResource = resPath;
        return mRenderManager.setFilter(resPath);
    }

    /**
     * The value is saved in every case, but mFilterIntensity changes only when the render manager
     * accepts it.
     */
    public boolean updateFilterIntensity(float value) {
        if (mRenderManager == null) {
            return false;
        }
        if (sp != null) {
            sp.putFloat("byte_dance_filter_value", value);
        }
        boolean success = mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.Filter.getId(), value);
        if (success) {
            mFilterIntensity = value;
        }
        return success;
    }


    /**
     * Restores saved state in a fixed order: filter, sticker, node intensities (or defaults when
     * none are saved), the node list, each node's intensity, then filter intensity. The
     * intensities are replayed only after setComposeNodes has installed the node paths. It is
     * called only after a successful init.
     */
    public void initDefaultArgs() {
        try {
            mFilterResource = sp.getString("byte_dance_filter_path", "");
            if (!TextUtils.isEmpty(mFilterResource)) {
                // Calling setFilter writes the same path back to Preferences, which leaves it
                // unchanged.
                setFilter(mFilterResource);
            }
            mStickerResource = sp.getString("byte_dance_sticker_path", "");
            if (!TextUtils.isEmpty(mStickerResource)) {
                setSticker(mStickerResource);
            }

            String composerNodes = sp.getString("byte_dance_composer_value", "");
            if (!TextUtils.isEmpty(composerNodes)) {
                // The JSON is the list last written by updateComposeNode with saving on. Entries
                // are added to whatever the set already holds.
                mSavedComposerNodes.addAll((Collection<? extends ComposerNode>) GsonUtil.fromJson(composerNodes, new TypeToken<List<ComposerNode>>() {
                }.getType()));
            }

            // No saved JSON, or an empty list, falls back to the default table, which still reads
            // any per-key values saved earlier.
            if (mSavedComposerNodes.size() == 0) {
                initDefaultSetComposerNode();
            }

            String nodeStr = sp.getString("byte_dance_compose_node", "");
            // If the result is null or empty, the two default node names are used instead.
            mComposeNodes = GsonUtil.fromJson(nodeStr, String[].class);
            if (mComposeNodes == null || mComposeNodes.length == 0) {
                mComposeNodes = new String[]{
                        "beauty_Android_live",
                        "reshape_live"
                };
            }
            setComposeNodes(mComposeNodes);
            //写入保存的美颜/美型等参数
            for (ComposerNode node : mSavedComposerNodes) {
                // Saving is turned off so the replay does not write the JSON again; the per-key
                // float values are still written.
                updateComposeNode(node, false);
            }

            // The default of 0.8 applies only when no filter intensity was ever saved.
            float value = sp.getFloat("byte_dance_filter_value", 0.8f);
            mFilterIntensity = value;
            updateFilterIntensity(value);
        } catch (Exception e) {

        }
    }


    //设置默认的美颜值
    private void initDefaultSetComposerNode() {
        mSavedComposerNodes.clear();
        float value;

        value = sp.getFloat("byte_dance_smooth_value", 0.7f);
        mSavedComposerNodes.add(new ComposerNode(65792, "beauty_Android_live", "smooth", value));
        value = sp.getFloat("byte_dance_whiten_value", 0.33f);
        mSavedComposerNodes.add(new ComposerNode(66048, "beauty_Android_live", "whiten", value));
        value = sp.getFloat("byte_dance_sharpen_value", 0.45f);
        mSavedComposerNodes.add(new ComposerNode(66304, "beauty_Android_live", "sharp", value));
        value = sp.getFloat("byte_dance_cheek_reshape_value", 0.45f);
        mSavedComposerNodes.add(new ComposerNode(131328, "reshape_live", "Internal_Deform_Overall", value));
        value = sp.getFloat("byte_dance_face_cut_value", 0);
        mSavedComposerNodes.add(new ComposerNode(132096, "reshape_live", "Internal_Deform_CutFace", value));
        value = sp.getFloat("byte_dance_face_small_value", 0);
        mSavedComposerNodes.add(new ComposerNode(131840, "reshape_live", "Internal_Deform_Face", value));
        value = sp.getFloat("byte_dance_eye_reshape_value", 0.45f);
        mSavedComposerNodes.add(new ComposerNode(131584, "reshape_live", "Internal_Deform_Eye", value));
        value = sp.getFloat("reshape_eye_rotate", 0);
        mSavedComposerNodes.add(new ComposerNode(133888, "reshape_live", "Internal_Deform_RotateEye", value));
        value = sp.getFloat("reshape_cheek", 0.20f);
        mSavedComposerNodes.add(new ComposerNode(132352, "reshape_live", "Internal_Deform_Zoom_Cheekbone", value));
        value = sp.getFloat("reshape_jaw", 0.4f);
        mSavedComposerNodes.add(new ComposerNode(132608, "reshape_live", "Internal_Deform_Zoom_Jawbone", value));
        value = sp.getFloat("byte_dance_nose_lean_value", 0.2f);
        mSavedComposerNodes.add(new ComposerNode(132864, "reshape_live", "Internal_Deform_Nose", value));
        value = sp.getFloat("reshape_nose_long", 0);
        mSavedComposerNodes.add(new ComposerNode(133120, "reshape_live", "Internal_Deform_MovNose", value));
        value = sp.getFloat("byte_dance_chin_value", 0);
        mSavedComposerNodes.add(new ComposerNode(133376, "reshape_live", "Internal_Deform_Chin", value));
        value = sp.getFloat("byte_dance_forehead_value", 0);
        mSavedComposerNodes.add(new ComposerNode(133632, "reshape_live", "Internal_Deform_Forehead", value));
        value = sp.getFloat("byte_dance_mouth_zoom_value", 0);
        mSavedComposerNodes.add(new ComposerNode(134144, "reshape_live", "Internal_Deform_ZoomMouth", value));
        value = sp.getFloat("reshape_mouth_smile", 0f);
        mSavedComposerNodes.add(new ComposerNode(134400, "reshape_live", "Internal_Deform_MouthCorner", value));
        value = sp.getFloat("reshape_eye_spacing", 0.15f);
        mSavedComposerNodes.add(new ComposerNode(134656, "reshape_live", "Internal_Eye_Spacing", value));
        value = sp.getFloat("reshape_eye_move", 0f);
        mSavedComposerNodes.add(new ComposerNode(134912, "reshape_live", "Internal_Deform_Eye_Move", value));
        value = sp.getFloat("reshape_mouth_move", 0f);
        mSavedComposerNodes.add(new ComposerNode(135168, "reshape_live", "Internal_Deform_MovMouth", value));
        value = sp.getFloat("reshape_brighten_eye", 0f);
        mSavedComposerNodes.add(new ComposerNode(135424, "beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", value));
        value = sp.getFloat("reshape_remove_pouch", 0f);
        mSavedComposerNodes.add(new ComposerNode(135680, "beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", value));
        value = sp.getFloat("reshape_smile_folds", 0f);
        mSavedComposerNodes.add(new ComposerNode(135936, "beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", value));
        value = sp.getFloat("reshape_whiten_teeth", 0f);
        mSavedComposerNodes.add(new ComposerNode(136192, "beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", value));
        value = sp.getFloat("reshape_single_to_double_eyelid", 0f);
        mSavedComposerNodes.add(new ComposerNode(136448, "beauty_eye_surgery", "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", value));
        value = Preferences.getInstance().getFloat("reshape_eye_plump", 0.35f);
        mSavedComposerNodes.add(new ComposerNode(136704, "beauty_eye_surgery", "BEF_BEAUTY_EYE_PLUMP", value));
    }

    /**
     * Optionally records the node in the set and its JSON, stores its value under a per-key
     * preference, boosts some full-strength deformations, and sends the result to the render
     * manager. It returns true only when the render manager returns 0.
     */
    public boolean updateComposeNode(ComposerNode node, boolean saveToSP) {
        boolean success = false;
        try {
            if (mRenderManager == null) {
                return false;
            }
            if (saveToSP) {
                // Remove-then-add replaces the stored entry that is equal to this node, so the set
                // holds the latest node and not the old one.
                mSavedComposerNodes.remove(node);
                mSavedComposerNodes.add(node);
                if (sp != null) {
                    String composerNodes = GsonUtil.toJson(mSavedComposerNodes);
                    sp.putString("byte_dance_composer_value", composerNodes);
                }
            }
            // The node's file name is resolved against the compose resource directory, in the same
            // way setComposeNodes builds its paths.
            String path = ResourceHelper.getComposePath(mContext) + node.node;
            if (sp != null) {
                // Maps node keys to the preference keys that initDefaultSetComposerNode reads. A
                // key with no branch here is kept only in the JSON set.
                if (TextUtils.equals("smooth", node.key)) {
                    sp.putFloat("byte_dance_smooth_value", node.value);
                } else if (TextUtils.equals("whiten", node.key)) {
                    sp.putFloat("byte_dance_whiten_value", node.value);
                } else if (TextUtils.equals("sharp", node.key)) {
                    sp.putFloat("byte_dance_sharpen_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_Overall", node.key)) {
                    sp.putFloat("byte_dance_cheek_reshape_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_Eye", node.key)) {
                    sp.putFloat("byte_dance_eye_reshape_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_CutFace", node.key)) {
                    sp.putFloat("byte_dance_face_cut_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_Face", node.key)) {
                    sp.putFloat("byte_dance_face_small_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_Nose", node.key)) {
                    sp.putFloat("byte_dance_nose_lean_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_Chin", node.key)) {
                    sp.putFloat("byte_dance_chin_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_Forehead", node.key)) {
                    sp.putFloat("byte_dance_forehead_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_ZoomMouth", node.key)) {
                    sp.putFloat("byte_dance_mouth_zoom_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_RotateEye", node.key)) {
                    sp.putFloat("reshape_eye_rotate", node.value);
                } else if (TextUtils.equals("Internal_Deform_Zoom_Cheekbone", node.key)) {
                    sp.putFloat("reshape_cheek", node.value);
                } else if (TextUtils.equals("Internal_Deform_Zoom_Jawbone", node.key)) {
                    sp.putFloat("reshape_jaw", node.value);
                } else if (TextUtils.equals("Internal_Deform_MovNose", node.key)) {
                    sp.putFloat("reshape_nose_long", node.value);
                } else if (TextUtils.equals("Internal_Deform_MouthCorner", node.key)) {
                    sp.putFloat("reshape_mouth_smile", node.value);
                } else if (TextUtils.equals("Internal_Eye_Spacing", node.key)) {
                    sp.putFloat("reshape_eye_spacing", node.value);
                } else if (TextUtils.equals("Internal_Deform_Eye_Move", node.key)) {
                    sp.putFloat("reshape_eye_move", node.value);
                } else if (TextUtils.equals("Internal_Deform_MovMouth", node.key)) {
                    sp.putFloat("reshape_mouth_move", node.value);
                } else if (TextUtils.equals("BEF_BEAUTY_BRIGHTEN_EYE", node.key)) {
                    sp.putFloat("reshape_brighten_eye", node.value);
                } else if (TextUtils.equals("BEF_BEAUTY_REMOVE_POUCH", node.key)) {
                    sp.putFloat("reshape_remove_pouch", node.value);
                } else if (TextUtils.equals("BEF_BEAUTY_SMILES_FOLDS", node.key)) {
                    sp.putFloat("reshape_smile_folds", node.value);
                } else if (TextUtils.equals("BEF_BEAUTY_WHITEN_TEETH", node.key)) {
                    sp.putFloat("reshape_whiten_teeth", node.value);
                } else if (TextUtils.equals("BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", node.key)) {
                    sp.putFloat("reshape_single_to_double_eyelid", node.value);
                } else if (TextUtils.equals("BEF_BEAUTY_EYE_PLUMP", node.key)) {
                    sp.putFloat("reshape_eye_plump", node.value);
                }
            }

            // At full intensity some deformations are boosted beyond 1
            float value = node.value;
            // The cast truncates, so only values from 1 up to just under 2 count as full strength.
            // For example, 1.0 for Internal_Deform_Eye is sent as 1.6, while 0.99 truncates to 0
            // and is sent unchanged. Only the value sent is boosted; the persisted value keeps the
            // original.
            int intValue = (int) node.value;
            if (intValue == 1) {
                if (TextUtils.equals("Internal_Deform_Eye", node.key)
                        || TextUtils.equals("Internal_Deform_Overall", node.key)
                        || TextUtils.equals("Internal_Deform_CutFace", node.key)) {
                    value = 1.6f;
                } else if (TextUtils.equals("Internal_Deform_Nose", node.key)) {
                    value = 1.5f;
                } else if (TextUtils.equals("Internal_Deform_ZoomMouth", node.key)) {
                    value = 1.8f;
                } else if (TextUtils.equals("Internal_Deform_Chin", node.key)
                        || TextUtils.equals("Internal_Deform_Forehead", node.key)
                        || TextUtils.equals("Internal_Deform_Face", node.key)) {
                    value = 2f;
                }
            }
            // The boosted value goes only to the render manager, never to Preferences or to the
            // set.
            success = mRenderManager.updateComposerNodes(path, node.key, value) == 0;
        } catch (Exception e) {

        }
        return success;
    }

    /**
     * Replaces the active node list. It saves the list as JSON, turns each name into a full path
     * under the compose directory, and applies them all at once. It returns true when the render
     * manager returns 0.
     */
    public boolean setComposeNodes(String[] nodes) {
        Logger.e("ssss", "setComposeNodes 1");
        if (mRenderManager == null) {
            return false;
        }
        Logger.e("ssss", "setComposeNodes 2");

        // An empty list clears the in-memory intensities. The saved JSON stays until the next
        // saving update.
        if (nodes.length == 0) {
            mSavedComposerNodes.clear();
        }

        mComposeNodes = nodes;
        if (sp != null) {
            String nodeStr = GsonUtil.toJson(nodes);
            // Stored so initDefaultArgs can reload the same list later.
            sp.putString("byte_dance_compose_node", nodeStr); //persist
        }

        String path = ResourceHelper.getComposePath(mContext);
        // Each name gets the compose directory prefix. For example, "reshape_live" becomes that
        // directory path followed by "reshape_live".
        String[] newNodes = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            newNodes[i] = path + nodes[i];
        }
        Logger.e("ssss", "setComposeNodes");
        return mRenderManager.setComposerNodes(newNodes) == 0;
    }


}
