/*
 * Callback contract through which the beauty panel reports changes: effect on/off, composer node
 * sets and their intensities, sticker and filter files, and filter strength.
 */
package com.valvivio.video.live.rtmp.inter;

import com.bytedance.model.ComposerNode;

import java.io.File;

public interface IBeautyListener {

    void setEffectOn(boolean isOn);

    /**
     * 设置美颜效果
     */
    void updateComposeNodes(String[] nodes);

    /**
     * 设置美颜效果程度
     */
    void updateComposeNodeIntensity(ComposerNode node);

    /**
     * 设置贴纸效果
     */
    void updateStickerNodes(File file);

    /**
     * 设置滤镜效果
     */
    void onFilterValueChanged(float value);

    /**
     * 选择滤镜
     */
    void onFilterSelected(File file);
}
