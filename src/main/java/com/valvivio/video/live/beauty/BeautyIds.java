/*
 * Groups integer ids by beauty category in four nested holder classes, AdjustBeauty, ShapeBeauty,
 * BaseBeauty and MicroShapeBeauty, whose members mirror the fields of the matching property
 * classes; every id shown is 0.
 */
package com.valvivio.video.live.beauty;

public class BeautyIds {
    /**
     * Ids for the two levels held by AdjustmentBeautyProperty.
     */
    public static class AdjustBeauty {
        public static final int duibidu = 0;
        public static final int baohedu = 0;
    }

    public static class ShapeBeauty {
        public static final int shoulian = 0;
        public static final int dayan = 0;
        public static final int xiaolian = 0;
        public static final int zhailian = 0;

    }

    /**
     * Ids for the four levels held by BaseBeautyProperty.
     */
    public static class BaseBeauty {
        public static final int meibai = 0;
        public static final int hongrun = 0;
        public static final int mopi = 0;
        public static final int qugaoguang = 0;
    }

    /**
     * Seven ids, one for each level held by MicroShapeBeautyProperty.
     */
    public static class MicroShapeBeauty {
        public static final int shoulianxing = 0;
        public static final int shouxiaba = 0;
        public static final int etou = 0;
        public static final int shoubiyi = 0;
        public static final int changbi = 0;
        public static final int zuixing = 0;
        public static final int suorenzhong = 0;
    }


}
