/*
 * Builds an ANIMATION action with the NEWAUTOPLAY animation type from a gift message. The gift's
 * resource directory is CACHE_ANIM_DIR_NEW plus the gift id. If parameters.json exists in that
 * directory, it is read and parsed into AnimationParameters. If the directory exists but the file
 * does not, a default canvas is built instead. If the directory is missing, the parameters stay
 * null until the getter lazily creates the same default.
 */
package com.valvivio.video.view.gift.action;

import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.action.type.FromType;
import com.valvivio.video.view.gift.action.type.Type;
import com.valvivio.video.view.gift.beans.AnimationParameters;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 新版本的自定义礼物Action
 */

public class NewZipAction extends Action {

    /**
     * 动画资源目录
     */
    private File mAnimationFile;
    private String giftName;
    /**
     * 配置文件
     */
    private AnimationParameters mAnimationParameters;


    public NewZipAction(ChatGiftEntity giftEntity, FromType fromType) throws FileNotFoundException {
        type = Type.ANIMATION;
        this.fromType = fromType;
        senderName = giftEntity.getNk();
        giftName = giftEntity.getGnm();
        senderID = giftEntity.getNm();
        mGtp = giftEntity.getGtp();
        animType = AnimType.NEWAUTOPLAY;
        giftId = giftEntity.gdid;
        // Loads the layout parameters first. This call and the next line each compute the same
        // directory path independently.
        getZipAnimationFlag(giftEntity.gdid);
        mAnimationFile = getZipAnimationResDir(giftEntity.gdid);
    }

    private void getZipAnimationFlag(int id) {
        File dir;
        try {
            dir = getZipAnimationResDir(id);
            // When the directory is absent, nothing is assigned here, so mAnimationParameters
            // stays null until getAnimationParameters fills it.
            if (dir.exists()) {
                File parameters = new File(dir, "parameters.json");
                if (parameters.exists()) {
                    String content = FileUtil.readFileToString(parameters.getAbsolutePath());
                    mAnimationParameters = GsonUtil.fromJson(content, AnimationParameters.class);
                } else {
                    // Default layout: a canvas with a default position and size values 1.0, 1.0
                    // and 0.0.
                    mAnimationParameters = new AnimationParameters();
                    AnimationParameters.CanvasBean canvasBean = new AnimationParameters.CanvasBean();
                    AnimationParameters.CanvasBean.PositionBean positionBean = new AnimationParameters.CanvasBean.PositionBean();
                    canvasBean.setPosition(positionBean);
                    AnimationParameters.CanvasBean.SizeBean sizeBean = new AnimationParameters.CanvasBean.SizeBean(1.0, 1.0, 0.0);
                    canvasBean.setSize(sizeBean);
                    mAnimationParameters.setCanvas(canvasBean);
                }
            }
        } catch (Exception e) {
            // Any read or parse failure is printed and swallowed, so construction still succeeds
            // with whatever parameters were set before the failure.
            e.printStackTrace();
        }
    }

    private File getZipAnimationResDir(int id) {
        // The directory name is the gift id, so gdid 42 maps to CACHE_ANIM_DIR_NEW/42.
        File parent = new File(FileUtil.CACHE_ANIM_DIR_NEW + File.separator);
        return new File(parent, String.valueOf(id));
    }


    /**
     * Replaces the directory computed in the constructor. The parameters are not reloaded from the
     * new location.
     */
    public void setAnimationFile(File animationFile) {
        this.mAnimationFile = animationFile;
    }

    public File getAnimationFile() {
        return mAnimationFile;
    }

    public void setAnimationParameters(AnimationParameters animationParameters) {
        this.mAnimationParameters = animationParameters;
    }

    public AnimationParameters getAnimationParameters() {
        // Lazily builds the same default canvas as the constructor, so this getter never returns
        // null.
        if (mAnimationParameters == null) {
            mAnimationParameters = new AnimationParameters();
            AnimationParameters.CanvasBean canvasBean = new AnimationParameters.CanvasBean();
            AnimationParameters.CanvasBean.PositionBean positionBean = new AnimationParameters.CanvasBean.PositionBean();
            canvasBean.setPosition(positionBean);
            AnimationParameters.CanvasBean.SizeBean sizeBean = new AnimationParameters.CanvasBean.SizeBean(1.0, 1.0, 0.0);
            canvasBean.setSize(sizeBean);
            mAnimationParameters.setCanvas(canvasBean);
        }
        return mAnimationParameters;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftName() {
        return giftName;
    }
}
