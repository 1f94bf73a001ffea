/*
 * Runs each camera texture that reaches its sink pin either through the beauty render manager into
 * a new texture or straight through unchanged. The result goes to the downstream source pin and to
 * whichever of the two external frame consumers is set. Filter, sticker, composer node list and
 * per-node intensities arrive through iBeautyListener or the public setters. Each one is applied
 * to mRenderManager and also written to Preferences, so initDefaultArgs can replay them once the
 * render manager initialises. That initialisation happens in the constructor, or on the first
 * format change if resources were not ready earlier.
 */
package com.valvivio.video.live.rtmp.ksy;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.helper.EffectRender;
import com.bytedance.helper.ResourceHelper;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.bytedance.labcv.effectsdk.RenderManager;
import com.bytedance.model.ComposerNode;
import com.brivatix.live.beauty.BeautyManager;
import com.google.gson.reflect.TypeToken;
import com.ksyun.media.streamer.capture.ImgTexSrcPin;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.framework.ImgTexFormat;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;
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

public class ImgTexCustomFilter extends ImgFilterBase {
    /**
     * Last filter path handed to setFilter; initDefaultArgs reloads it from the
     * byte_dance_filter_path preference and reapplies it when non-empty.
     */
    private String mFilterResource;//滤镜
    private String mStickerResource;//贴纸
    /**
     * Owns the output texture that processTexture writes into and the off-screen redraw for the
     * second consumer; freed in release().
     */
    private EffectRender mEffectRender;
    private RenderManager mRenderManager;
    Context mContext;
    /**
     * Current intensity of every composer node. It is serialised as JSON under
     * byte_dance_composer_value whenever updateComposeNode replaces an entry, and each entry is
     * replayed to the render manager by initDefaultArgs.
     */
    private Set<ComposerNode> mSavedComposerNodes = new HashSet<>();
    /**
     * 4x4 identity matrix; it is passed with every consumeTextureFrame call to
     * mIVideoFrameConsumer and used as the transform of newFrame.
     */
    public float[] transform = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    /**
     * Neither consumer is assigned in this class; while a field is null, the matching hand-off in
     * onFrameAvailable is skipped in both the effect and pass-through branches.
     */
    IVideoFrameConsumer mIVideoFrameConsumer;
    ITencentConsumeFrame iTencentConsumeFrame;
    /**
     * Adapter from beauty UI callbacks to this filter's setters, so every change coming from the
     * UI is both applied and persisted.
     */
    public IBeautyListener iBeautyListener = new IBeautyListener() {
        @Override
        public void updateComposeNodes(String[] nodes) {
            setComposeNodes(nodes);
        }

        @Override
        public void updateComposeNodeIntensity(ComposerNode node) {
            // replace=true so the new intensity takes the old entry's place in mSavedComposerNodes
            // and the whole set is saved again.
            updateComposeNode(node, true);
        }

        @Override
        public void onFilterSelected(File file) {
            // A null file becomes an empty path, which is persisted and passed to the render
            // manager as is.
            setFilter(file == null ? "" : file.getAbsolutePath());
        }

        @Override
        public void onFilterValueChanged(float value) {
            updateFilterIntensity(value);
        }

        @Override
        public void setEffectOn(boolean isOn) {
            // Only flips the flag; the frame callback reads it on the next frame, which is why
            // isEffectOn is volatile.
            isEffectOn = isOn;
        }

        @Override
        public void updateStickerNodes(File file) {
            setSticker(file == null ? "" : file.getAbsolutePath());
        }
    };
    /**
     * Node names last given to setComposeNodes, stored without the compose path prefix.
     */
    private String[] mComposeNodes = new String[0];
    /**
     * Changed only when the render manager accepts the new intensity; the preference copy is
     * written even on failure.
     */
    private float mFilterIntensity = 0f;
    protected volatile boolean isEffectOn = true;
    /**
     * A single output frame reused for every processed frame; onFrameAvailable overwrites its
     * textureId, format and pts before each push, so downstream gets the same object each time.
     */
    ImgTexFrame newFrame;
    private Preferences sp;

    public ImgTexCustomFilter(Context context, GLRender glRender) {
        mContext = context;
        sp = Preferences.getInstance();
        mEffectRender = new EffectRender();
        mRenderManager = new RenderManager();
        newFrame = new ImgTexFrame(new ImgTexFormat(1, 1, 1), 1, transform, 1);
        // isResourceReady is already set here because field initialisers run before the
        // constructor body; if it was false, initialisation is retried in onFormatChanged.
        if (isResourceReady){
            int result = mRenderManager.init(mContext, ResourceHelper.getModelDir(mContext), ResourceHelper.getLicensePath(mContext));
            if (result == 0) {
                initDefaultArgs();
                Logger.e("ssss","mRenderManager初始化成功!!--");
                isInitSuccess = true;
                mRenderManager.setPipeline(true);
            } else {
                isInitSuccess = false;
                Logger.e("ssss","3 mRenderManager初始化失败!!: " + result);
            }
        }
        // Sink pin that receives upstream frames; every callback ends by forwarding to
        // mImgTexSrcPin, so the filter never drops a frame or a format change.
        mSinkPin = new SinkPin<ImgTexFrame>() {
            @Override
            public void onFormatChanged(Object o) {
                Logger.e("ssss","onFormatChanged");
                // Readiness is re-read on each format change, so resources that became available
                // after construction still lead to initialisation.
                isResourceReady = BeautyManager.getInstance().isResourceReady();
                if (isResourceReady){
                    // The isInited guard keeps repeated format changes from initialising the
                    // render manager a second time.
                    if (!mRenderManager.isInited()) {
                        int result = mRenderManager.init(mContext, ResourceHelper.getModelDir(mContext), ResourceHelper.getLicensePath(mContext));
                        if (result == 0) {
                            initDefaultArgs();
                            isInitSuccess = true;
                            Logger.e("ssss","mRenderManager初始化成功!!");
                        } else {
                            isInitSuccess = false;
                            Logger.e("ssss","4 mRenderManager初始化失败!!: " + result);
                        }
                    }
                }
                // Forwarded whether or not initialisation happened, so downstream always learns
                // the new format.
                mImgTexSrcPin.onFormatChanged(o);
            }

            @Override
            public void onFrameAvailable(ImgTexFrame imgTexFrame) {
                // All three flags must hold; if initialisation failed or effects are off, frames
                // take the pass-through branch below instead of being dropped.
                if (isEffectOn && isInitSuccess && isResourceReady){
                    // Gets an output texture sized to the incoming frame, e.g. a 720x1280 frame
                    // gets a 720x1280 target.
                    int textureId = mEffectRender.prepareTexture(imgTexFrame.format.width, imgTexFrame.format.height);
                    // Renders the source texture into textureId with a 180-degree rotation,
                    // stamped with the current wall-clock time rather than the frame pts.
                    mRenderManager.processTexture(imgTexFrame.textureId, textureId, imgTexFrame.format.width, imgTexFrame.format.height, BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_180, System.currentTimeMillis());
                    if (mIVideoFrameConsumer != null){//声网特效结果处理
                        mIVideoFrameConsumer.consumeTextureFrame(textureId, MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                                imgTexFrame.format.width, imgTexFrame.format.height, 0, System.currentTimeMillis(), transform);
                    }
                    if (iTencentConsumeFrame != null){//腾讯特效结果处理
                        // This consumer gets a second off-screen redraw of the processed texture,
                        // not textureId itself; the other consumer gets textureId directly.
                        int textureYuvResult = mEffectRender.drawFrameOffScreen(textureId, BytedEffectConstants.TextureFormat.Texure2D,
                                imgTexFrame.format.width, imgTexFrame.format.height, 180, true, true);
                        iTencentConsumeFrame.consumeTextureFrame(2, imgTexFrame.format.width,
                                imgTexFrame.format.height, 0, System.currentTimeMillis(), textureYuvResult);
                    }
                    // Format and pts are copied from the input so the reused frame matches this
                    // frame's size and timing.
                    newFrame.textureId = textureId;
                    newFrame.format = imgTexFrame.format;
                    newFrame.pts = imgTexFrame.pts;
                    mImgTexSrcPin.onFrameAvailable(newFrame);
                }else {
                    if (mIVideoFrameConsumer != null){//声网处理
                        mIVideoFrameConsumer.consumeTextureFrame(imgTexFrame.textureId, MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                                imgTexFrame.format.width, imgTexFrame.format.height, 0, System.currentTimeMillis(), transform);
                    }
                    if (iTencentConsumeFrame != null){//腾讯处理
                        iTencentConsumeFrame.consumeTextureFrame(2, imgTexFrame.format.width,
                                imgTexFrame.format.height, 0, System.currentTimeMillis(), imgTexFrame.textureId);
                    }
                    mImgTexSrcPin.onFrameAvailable(imgTexFrame);
                }
            }

            @Override
            public void onDisconnect(boolean b) {
                Logger.e("ssss","onDisconnect");
                // Propagates the disconnect downstream; render resources are freed only by
                // release().
                mImgTexSrcPin.disconnect(b);
            }
        };
        mImgTexSrcPin = new ImgTexSrcPin(glRender);
    }

    @Override
    public SrcPin<ImgTexFrame> getSrcPin() {
        return mImgTexSrcPin;
    }

    private ImgTexSrcPin mImgTexSrcPin;
    private SinkPin<ImgTexFrame> mSinkPin;

    @Override
    public int getSinkPinNum() {
        // Reports two sink pins, but getSinkPin returns the same mSinkPin for every index.
        return 2;
    }

    @Override
    public void release() {
        Logger.e("ssss","release ");
        if (mRenderManager != null) {
            mRenderManager.release();
        }
        if (mEffectRender != null) {
            mEffectRender.release();
        }
    }

    // 特效部分封装
    private volatile boolean isInitSuccess;

    /**
     * Read once when the object is built and refreshed on each onFormatChanged; frames are
     * processed only while it is true.
     */
    private boolean isResourceReady = BeautyManager.getInstance().isResourceReady();

    @Override
    public SinkPin<ImgTexFrame> getSinkPin(int pinIndex) {
        return mSinkPin;
    }

    /**
     * 道具贴纸
     */
    public boolean setSticker(String resourcePath) {
        // Returns false without persisting when there is no render manager; otherwise the path is
        // saved before it is applied, so a rejected sticker is still restored by initDefaultArgs.
        if (mRenderManager == null) {
            return false;
        }
        if (sp != null) sp.putString("byte_dance_sticker_path", resourcePath);
        mStickerResource = resourcePath;
        return mRenderManager.setSticker(resourcePath);
    }

    /**
     * 设置滤镜
     */
    public boolean setFilter(String resourcePath) {
        // Same order as setSticker: the path is persisted first and the render manager's result is
        // returned unchanged.
        if (mRenderManager == null) {
            return false;
        }
        if (sp != null) sp.putString("byte_dance_filter_path", resourcePath);
        mFilterResource = resourcePath;
        return mRenderManager.setFilter(resourcePath);
    }

    public boolean updateFilterIntensity(float intensity) {
        if (mRenderManager == null) {
            return false;
        }
        // Persisted before the update, so a failed update still changes the stored value while
        // mFilterIntensity keeps the old one.
        if (sp != null) sp.putFloat("byte_dance_filter_value", intensity);
        boolean result = mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.Filter.getId(), intensity);
        if (result) {
            mFilterIntensity = intensity;
        }
        return result;
    }

    /**
     * Replays the persisted state in a fixed order: filter, sticker, saved node intensities or
     * defaults, node list, per-node intensities, then filter intensity. Called right after a
     * successful render manager init.
     */
    public void initDefaultArgs() {
        // An exception at any step silently skips all later steps, so for example a bad composer
        // JSON leaves the node list and filter intensity unset.
        try {
            //美颜部分
            mFilterResource = sp.getString("byte_dance_filter_path", "");
            if (!TextUtils.isEmpty(mFilterResource)) {
                setFilter(mFilterResource);
            }
            mStickerResource = sp.getString("byte_dance_sticker_path", "");
            if (!TextUtils.isEmpty(mStickerResource)) {
                setSticker(mStickerResource);
            }
            String composerNodes = sp.getString("byte_dance_composer_value", "");
            if (!TextUtils.isEmpty(composerNodes)) {
                // The JSON is parsed as a list of ComposerNode and added to the set through a raw
                // Collection cast.
                mSavedComposerNodes.addAll((Collection) GsonUtil.fromJson(composerNodes, new TypeToken<List<ComposerNode>>() {}.getType()));
            }
            // With no saved set, the defaults are built from the per-key floats, which
            // updateComposeNode also keeps current.
            if (mSavedComposerNodes.size() == 0) {
                //初始化默认美颜设置
                initDefaultSetComposerNode();
            }
            // When the saved list is absent or empty, the two default node names are used instead.
            mComposeNodes = GsonUtil.fromJson(sp.getString("byte_dance_compose_node", ""), String[].class);
            if (mComposeNodes == null || mComposeNodes.length == 0) {
                mComposeNodes = new String[]{"beauty_Android_live", "reshape_live"};
            }
            // The node list is set on the render manager before any intensity is pushed to it.
            setComposeNodes(mComposeNodes);
            // replace=false, so replaying does not rewrite the JSON set; the per-key floats are
            // still written back with the same values.
            for (ComposerNode node : mSavedComposerNodes) {
                updateComposeNode(node, false);
            }
            //滤镜部分
            mFilterIntensity = sp.getFloat("byte_dance_filter_value", 0.8f);
            updateFilterIntensity(mFilterIntensity);
        }catch (Exception e){

        }
    }

    /**
     * Rebuilds mSavedComposerNodes with 25 entries. Each value is read from the same preference
     * key that updateComposeNode writes for that node key, with a built-in default when the key is
     * missing.
     */
    private void initDefaultSetComposerNode() {
        mSavedComposerNodes.clear();
        float smoothFloat = sp.getFloat("byte_dance_smooth_value", 0.7f);//美磨皮
        // The first argument packs three bytes: here 0x01<<16 | 0x01<<8 | 0x00 = 65536 + 256 =
        // 65792, and the whiten entry below gives 65536 + 512 = 66048.
        mSavedComposerNodes.add(new ComposerNode(0x01 << 16 | 0x01 << 8 | 0x00, "beauty_Android_live", "smooth", smoothFloat));
        float whiteFloat = sp.getFloat("byte_dance_whiten_value", 0.33f);//美白
        mSavedComposerNodes.add(new ComposerNode(0x01 << 16 | 0x02 << 8 | 0x00, "beauty_Android_live", "whiten", whiteFloat));
        float sharpFloat = sp.getFloat("byte_dance_sharpen_value", 0.45f);//锐化
        mSavedComposerNodes.add(new ComposerNode(0x01 << 16 | 0x03 << 8 | 0x00, "beauty_Android_live", "sharp", sharpFloat));
        //美型
        float reshapeFloat = sp.getFloat("byte_dance_cheek_reshape_value", 0.45f);//瘦脸
        // Entries from here on use 2 in the top byte, e.g. 0x02<<16 | 0x01<<8 = 131072 + 256 =
        // 131328; the middle byte runs from 0x01 to 0x16 across them.
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x01 << 8 | 0x00, "reshape_live", "Internal_Deform_Overall", reshapeFloat));
        float reshapeFloat2 = sp.getFloat("byte_dance_face_cut_value", 0.0f);//大小脸
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x04 << 8 | 0x00, "reshape_live", "Internal_Deform_CutFace", reshapeFloat2));
        float reshapeFloat22 = sp.getFloat("byte_dance_face_small_value", 0.0f);//小脸
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x03 << 8 | 0x00, "reshape_live", "Internal_Deform_Face", reshapeFloat22));
        float reshapeFloat3 = sp.getFloat("byte_dance_eye_reshape_value", 0.45f);//大眼
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x02 << 8 | 0x00, "reshape_live", "Internal_Deform_Eye", reshapeFloat3));
        float eyeRotate = sp.getFloat("reshape_eye_rotate", 0.0f);//旋转眼
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x0B << 8 | 0x00, "reshape_live", "Internal_Deform_RotateEye", eyeRotate));
        float reshapeFloat5 = sp.getFloat("reshape_cheek", 0.2f);//瘦颧骨
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x05 << 8 | 0x00, "reshape_live", "Internal_Deform_Zoom_Cheekbone", reshapeFloat5));
        float reshapeFloat6 = sp.getFloat("reshape_jaw", 0.4f);//瘦下颚骨
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x06 << 8 | 0x00, "reshape_live", "Internal_Deform_Zoom_Jawbone", reshapeFloat6));
        float reshapeFloat7 = sp.getFloat("byte_dance_nose_lean_value", 0.2f);//瘦鼻
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x07 << 8 | 0x00, "reshape_live", "Internal_Deform_Nose", reshapeFloat7));
        float reshapeFloat24 = sp.getFloat("reshape_nose_long", 0.0f);//长鼻
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x08 << 8 | 0x00, "reshape_live", "Internal_Deform_MovNose", reshapeFloat24));
        float reshapeFloat8 = sp.getFloat("byte_dance_chin_value", 0.0f);//下巴
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x09 << 8 | 0x00, "reshape_live", "Internal_Deform_Chin", reshapeFloat8));
        //额头
        float reshapeFloat9 = sp.getFloat("byte_dance_forehead_value", 0.0f);//额头
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x0A << 8 | 0x00, "reshape_live", "Internal_Deform_Forehead", reshapeFloat9));
        //嘴型
        float reshapeFloat10 = sp.getFloat("byte_dance_mouth_zoom_value", 0.0f);
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x0C << 8 | 0x00, "reshape_live", "Internal_Deform_ZoomMouth", reshapeFloat10));
        float reshapeFloat23 = sp.getFloat("reshape_mouth_smile", 0.0f);//笑嘴角
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x0D << 8 | 0x00, "reshape_live", "Internal_Deform_MouthCorner", reshapeFloat23));
        float reshapeFloat21 = sp.getFloat("reshape_eye_spacing", 0.15f);//眼睛间距
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x0E << 8 | 0x00, "reshape_live", "Internal_Eye_Spacing", reshapeFloat21));
        float reshapeFloat22222 = sp.getFloat("reshape_eye_move", 0.0f);//眼睛垂直位置
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x0F << 8 | 0x00, "reshape_live", "Internal_Deform_Eye_Move", reshapeFloat22222));
        float reshapeFloat222 = sp.getFloat("reshape_mouth_move", 0.0f);//嘴部整体位置
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x10 << 8 | 0x00, "reshape_live", "Internal_Deform_MovMouth", reshapeFloat222));
        //美容小功能
        float reshapeFloat11 = sp.getFloat("reshape_brighten_eye", 0.0f);//亮眼
        // These four entries, like the two eye entries below, belong to nodes other than
        // beauty_Android_live and reshape_live, which are the only two in the default node list.
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x11 << 8 | 0x00, "beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", reshapeFloat11));
        float reshapeFloat12 = sp.getFloat("reshape_remove_pouch", 0.0f);//去黑眼圈
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x12 << 8 | 0x00, "beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", reshapeFloat12));
        float reshapeFloat13 = sp.getFloat("reshape_smile_folds", 0.0f);//法令纹
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x13 << 8 | 0x00, "beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", reshapeFloat13));
        float reshapeFloat14 = sp.getFloat("reshape_whiten_teeth", 0.0f);//牙齿美白
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x14 << 8 | 0x00, "beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", reshapeFloat14));
        float reshapeFloat15 = sp.getFloat("reshape_single_to_double_eyelid", 0.0f);//双眼皮
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x15 << 8 | 0x00, "beauty_eye_surgery", "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", reshapeFloat15));
        // Read through Preferences.getInstance() instead of sp, which the constructor set from the
        // same call.
        float reshapeFloat16= Preferences.getInstance().getFloat("reshape_eye_plump", 0.35f);
        mSavedComposerNodes.add(new ComposerNode(0x02 << 16 | 0x16 << 8 | 0x00, "beauty_eye_surgery", "BEF_BEAUTY_EYE_PLUMP", reshapeFloat16));
    }

    /**
     * Applies one node intensity to the render manager and returns true only when it reports 0;
     * any exception, including one from persisting, yields false.
     */
    public boolean updateComposeNode(ComposerNode composerNode, boolean replace) {
        try {
            if (mRenderManager == null) {
                return false;
            }
            // Remove-then-add swaps an equal existing entry for the new object, since HashSet.add
            // leaves an existing equal element in place and would keep the old value.
            if (replace) {
                mSavedComposerNodes.remove(composerNode);
                mSavedComposerNodes.add(composerNode);
                if (sp != null) {
                    String nodeValue = GsonUtil.toJson(mSavedComposerNodes);
                    sp.putString("byte_dance_composer_value", nodeValue);//美颜值
                }
            }
            // Full node path is the compose directory followed by the node name, e.g. the
            // directory plus "reshape_live".
            String resourcePath = ResourceHelper.getComposePath(mContext) + composerNode.node;
            // The raw value is stored per key so initDefaultSetComposerNode can rebuild the set;
            // keys not listed here are sent to the render manager but get no per-key float.
            if (sp != null) {
                if (TextUtils.equals("smooth", composerNode.key)){
                    sp.putFloat("byte_dance_smooth_value", composerNode.value);//美磨皮
                }else if (TextUtils.equals("whiten", composerNode.key)){
                    sp.putFloat("byte_dance_whiten_value", composerNode.value);//美白
                }else if (TextUtils.equals("sharp", composerNode.key)){
                    sp.putFloat("byte_dance_sharpen_value", composerNode.value);//锐化
                }else if (TextUtils.equals("Internal_Deform_Overall", composerNode.key)){//瘦脸
                    sp.putFloat("byte_dance_cheek_reshape_value", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_Eye", composerNode.key)){//大眼
                    sp.putFloat("byte_dance_eye_reshape_value", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_CutFace", composerNode.key)){//大小脸
                    sp.putFloat("byte_dance_face_cut_value", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_Face", composerNode.key)){//小脸
                    sp.putFloat("byte_dance_face_small_value", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_Nose", composerNode.key)){//瘦鼻
                    sp.putFloat("byte_dance_nose_lean_value", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_Chin", composerNode.key)){//整体下巴
                    sp.putFloat("byte_dance_chin_value", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_Forehead", composerNode.key)){//额头
                    sp.putFloat("byte_dance_forehead_value", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_ZoomMouth", composerNode.key)){//嘴型
                    sp.putFloat("byte_dance_mouth_zoom_value", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_RotateEye", composerNode.key)){//旋转眼
                    sp.putFloat("reshape_eye_rotate", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_Zoom_Cheekbone", composerNode.key)){//瘦颧骨
                    sp.putFloat("reshape_cheek", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_Zoom_Jawbone", composerNode.key)){//瘦下颚骨
                    sp.putFloat("reshape_jaw", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_MovNose", composerNode.key)){//长鼻
                    sp.putFloat("reshape_nose_long", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_MouthCorner", composerNode.key)){//笑嘴角
                    sp.putFloat("reshape_mouth_smile", composerNode.value);
                }else if (TextUtils.equals("Internal_Eye_Spacing", composerNode.key)){//眼睛间距
                    sp.putFloat("reshape_eye_spacing", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_Eye_Move", composerNode.key)){//眼睛垂直位置
                    sp.putFloat("reshape_eye_move", composerNode.value);
                }else if (TextUtils.equals("Internal_Deform_MovMouth", composerNode.key)){//嘴部整体位置
                    sp.putFloat("reshape_mouth_move", composerNode.value);
                }else if (TextUtils.equals("BEF_BEAUTY_BRIGHTEN_EYE", composerNode.key)){//亮眼
                    sp.putFloat("reshape_brighten_eye", composerNode.value);
                }else if (TextUtils.equals("BEF_BEAUTY_REMOVE_POUCH", composerNode.key)){//去黑眼圈
                    sp.putFloat("reshape_remove_pouch", composerNode.value);
                }else if (TextUtils.equals("BEF_BEAUTY_SMILES_FOLDS", composerNode.key)){//法令纹
                    sp.putFloat("reshape_smile_folds", composerNode.value);
                }else if (TextUtils.equals("BEF_BEAUTY_WHITEN_TEETH", composerNode.key)){//牙齿美白
                    sp.putFloat("reshape_whiten_teeth", composerNode.value);
                }else if (TextUtils.equals("BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", composerNode.key)){//双眼皮
                    sp.putFloat("reshape_single_to_double_eyelid", composerNode.value);
                }else if (TextUtils.equals("BEF_BEAUTY_EYE_PLUMP", composerNode.key)){
                    sp.putFloat("reshape_eye_plump", composerNode.value);
                }
            }
            // Only the value sent to the render manager is changed; the stored value stays as
            // given.
            float intensity = composerNode.value;
            // The int cast is 1 for values from 1.0 up to below 2.0, e.g. an eye value of 1.0 is
            // sent as 1.6 and a chin value of 1.5 as 2.0; other keys keep their value.
            if ((int) intensity == 1) {
                if (TextUtils.equals("Internal_Deform_Eye", composerNode.key) || TextUtils.equals("Internal_Deform_Overall", composerNode.key) || TextUtils.equals("Internal_Deform_CutFace", composerNode.key)) {
                    intensity = 1.6f;
                } else if (TextUtils.equals("Internal_Deform_Nose", composerNode.key)){
                    intensity = 1.5f;
                } else if (TextUtils.equals("Internal_Deform_ZoomMouth", composerNode.key)){
                    intensity = 1.8f;
                } else if (TextUtils.equals("Internal_Deform_Chin", composerNode.key) || TextUtils.equals("Internal_Deform_Forehead", composerNode.key)
                        || TextUtils.equals("Internal_Deform_Face", composerNode.key)){
                    intensity = 2.0f;
                }
            }
            // Zero means success; any other code makes the method return false.
            int result = mRenderManager.updateComposerNodes(resourcePath, composerNode.key, intensity);
            return result == 0;
        }catch (Exception e){
          return false;
        }
    }

    /**
     * nodes must not be null, since its length is read without a check; an empty array also clears
     * every saved node intensity.
     */
    public boolean setComposeNodes(String[] nodes) {
        if (mRenderManager == null) {
            return false;
        }
        if (nodes.length == 0) {
            mSavedComposerNodes.clear();
        }
        mComposeNodes = nodes;
        // The names are saved without the path prefix, so initDefaultArgs can rebuild full paths
        // from the current compose directory.
        if (sp != null) sp.putString("byte_dance_compose_node", GsonUtil.toJson(nodes));
        String resourcePath = ResourceHelper.getComposePath(mContext);
        // Each name gets the compose directory prepended, e.g. {"beauty_Android_live",
        // "reshape_live"} becomes two full paths in the same order.
        String[] composerNodes = new String[nodes.length];
        for (int i = 0; i < nodes.length; ++i) {
            composerNodes[i] = resourcePath + nodes[i];
        }
        int result = mRenderManager.setComposerNodes(composerNodes);
        return result == 0;
    }
}
