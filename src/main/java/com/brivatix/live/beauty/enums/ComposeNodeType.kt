package com.brivatix.live.beauty.enums

/**
 * Each constant ties a UI title to an engine node and the key set on that node. defaultValue is
 * the starting intensity. Several constants share one node: SMOOTH, WHITEN and SHARPEN all use
 * "beauty_Android_live", while most shape keys use "reshape_live".
 */
enum class ComposeNodeType(val id: Int, val node: String, val key: String, val title: String, val defaultValue: Float) {

    /**
     * 磨皮
     * beauty_Android_live  	String
     * smooth	                Float
     */
    SMOOTH(0x10100, "beauty_Android_live", "smooth", "磨皮", 0.7f),

    /**
     * 美白
     * beauty_Android_live 	    String
     * whiten  	                Float
     */
    WHITEN(0x10200, "beauty_Android_live", "whiten", "美白", 0.33f),

    /**
     * 锐化
     * beauty_Android_live 	   String
     * sharpen 	               Float
     */
    SHARPEN(0x10300, "beauty_Android_live", "sharpen", "锐化", 0.45f),

    /**
     * 瘦脸
     * reshape_live	                String
     * Internal_Deform_Overall 	    Float
     */
    INTERNAL_DEFORM_OVERALL(0x20100, "reshape_live", "Internal_Deform_Overall", "瘦脸", 0.45f),

    /**
     *  窄脸
     *  reshape_live	            String
     *  Internal_Deform_CutFace 	Float
     */
    INTERNAL_DEFORM_CUT_FACE(0x20400, "reshape_live", "Internal_Deform_CutFace", "窄脸", 0f),

    /**
     * 小脸
     * reshape_live	            String
     * Internal_Deform_Face     Float
     */
    INTERNAL_DEFORM_FACE(0x20300, "reshape_live", "Internal_Deform_Face", "小脸", 0f),

    /**
     * 大眼
     * reshape_live	                String
     * Internal_Deform_Eye 	        Float
     */
    INTERNAL_DEFORM_EYE(0x20200, "reshape_live", "Internal_Deform_Eye", "大眼", 0.45f),

    /**
     * 眼角度
     * reshape_live	                    String
     * Internal_Deform_RotateEye	    Float
     */
    INTERNAL_DEFORM_ROTATE_EYE(0x20B00, "reshape_live", "Internal_Deform_RotateEye", "眼角度", 0f),

    /**
     * 瘦颧骨
     * reshape_live	                    String
     * Internal_Deform_Zoom_Cheekbone	Float
     */
    INTERNAL_DEFORM_ZOOM_CHEEKBONE(0x20500, "reshape_live", "Internal_Deform_Zoom_Cheekbone", "瘦颧骨", 0.2f),

    /**
     * 下颌骨
     * reshape_live	                    String
     * Internal_Deform_Zoom_Jawbone	Float
     */
    INTERNAL_DEFORM_ZOOM_JAWBONE(0x20600, "reshape_live", "Internal_Deform_Zoom_Jawbone", "下颌骨", 0.4f),

    /**
     * 瘦鼻
     * reshape_live	            String
     * Internal_Deform_Nose	    Float
     */
    INTERNAL_DEFORM_NOSE(0x20700, "reshape_live", "Internal_Deform_Nose", "瘦鼻", 0.2f),

    /**
     * 长鼻
     * reshape_live	        String
     * Internal_Deform_MovNose	Float
     */
    INTERNAL_DEFORM_MOV_NOSE(0x20800, "reshape_live", "Internal_Deform_MovNose", "长鼻", 0f),

    /**
     * 下巴
     * reshape_live	        String
     * Internal_Deform_Chin	Float
     */
    INTERNAL_DEFORM_CHIN(0x20900, "reshape_live", "Internal_Deform_Chin", "下巴", 0f),

    /**
     * 额头
     * reshape_live	            String
     * Internal_Deform_Forehead	Float
     */
    INTERNAL_DEFORM_FOREHEAD(0x20A00, "reshape_live", "Internal_Deform_Forehead", "额头", 0f),

    /**
     * 嘴型
     * reshape_live	            String
     * Internal_Deform_ZoomMouth 	Float
     */
    INTERNAL_DEFORM_ZOOM_MOUTH(0x20C00, "reshape_live", "Internal_Deform_ZoomMouth", "嘴型", 0f),

    /**
     * 微笑
     * reshape_live	                String
     * Internal_Deform_MouthCorner	Float
     */
    INTERNAL_DEFORM_MOUTH_CORNER(0x20D00, "reshape_live", "Internal_Deform_MouthCorner", "微笑", 0f),

    /**
     * 眼距
     * reshape_live	        String
     * Internal_Eye_Spacing	Float
     */
    INTERNAL_EYE_SPACING(0x20E00, "reshape_live", "Internal_Eye_Spacing", "眼距", 0.15f),

    /**
     * 眼移动
     * reshape_live	                String
     * Internal_Deform_Eye_Move 	Float
     */
    INTERNAL_DEFORM_EYE_MOVE(0x20F00, "reshape_live", "Internal_Deform_Eye_Move", "眼移动", 0f),

    /**
     * 缩人中
     * reshape_live	                String
     * Internal_Deform_MovMouth 	Float
     */
    INTERNAL_DEFORM_MOV_MOUTH(0x21000, "reshape_live", "Internal_Deform_MovMouth", "缩人中", 0f),

    /**
     * 亮眼
     * beauty_4Items	            String
     * BEF_BEAUTY_BRIGHTEN_EYE	    Float
     */
    BEF_BEAUTY_BRIGHTEN_EYE(0x21100, "beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", "亮眼", 0f),

    /**
     * 黑眼圈
     * beauty_4Items	            String
     * BEF_BEAUTY_REMOVE_POUCH 	    Float
     */
    BEF_BEAUTY_REMOVE_POUCH(0x21200, "beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", "黑眼圈", 0f),

    /**
     * 法令纹
     * beauty_4Items	                String
     * BEF_BEAUTY_SMILES_FOLDS 	    Float
     */
    BEF_BEAUTY_SMILES_FOLDS(0x21300, "beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", "法令纹", 0f),

    /**
     * 白牙
     * beauty_4Items	                String
     * BEF_BEAUTY_WHITEN_TEETH 	    Float
     */
    BEF_BEAUTY_WHITEN_TEETH(0x21400, "beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", "白牙", 0f),

    /**
     * 双眼皮
     * beauty_eye_surgery	            String
     * BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE 	Float
     */
    BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE(0x21500, "beauty_eye_surgery", "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", "双眼皮", 0f),

    /**
     * 卧蚕
     * beauty_eye_surgery	    String
     * BEF_BEAUTY_EYE_PLUMP 	Float
     */
    BEF_BEAUTY_EYE_PLUMP(0x21600, "beauty_eye_surgery", "BEF_BEAUTY_EYE_PLUMP", "卧蚕", 0.35f),
}
