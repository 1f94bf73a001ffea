/*
 * Bundles one instance of each of the four beauty property groups so that a single object carries
 * the whole set. The constructor creates all four, and only getters are exposed, so callers change
 * values through the returned objects rather than by swapping groups.
 */
package com.valvivio.video.live.beauty;

public class BeautyProperties {

    private BaseBeautyProperty mBaseBeautyProperty;//磨皮，美白，去高光，红润
    private ShapeBeautyProperty mShapeBeautyProperty;//瘦脸，大眼，小脸，窄脸
    private MicroShapeBeautyProperty mMicroShapeBeautyProperty;//瘦脸型，瘦下巴，额头，瘦鼻翼，长鼻，嘴型。缩人中
    private AdjustmentBeautyProperty mAdjustmentBeautyProperty;//调节，饱和度，对比度

    public ShapeBeautyProperty getShapeBeautyProperty() {
        return mShapeBeautyProperty;
    }

    /**
     * Every group is created eagerly, so none of the getters returns null and each group starts at
     * its zero defaults.
     */
    public BeautyProperties() {
        mBaseBeautyProperty = new BaseBeautyProperty();
        mShapeBeautyProperty = new ShapeBeautyProperty();
        mMicroShapeBeautyProperty = new MicroShapeBeautyProperty();
        mAdjustmentBeautyProperty = new AdjustmentBeautyProperty();
    }

    public BaseBeautyProperty getBaseBeautyProperty() {
        return mBaseBeautyProperty;
    }

    public AdjustmentBeautyProperty getAdjustmentBeautyProperty() {
        return mAdjustmentBeautyProperty;
    }

    public MicroShapeBeautyProperty getMicroShapeBeautyProperty() {
        return mMicroShapeBeautyProperty;
    }
}
