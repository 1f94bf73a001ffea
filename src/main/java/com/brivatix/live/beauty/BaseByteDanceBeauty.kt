/*
 * Drives a beauty-effect render manager and keeps its settings in step with ByteDanceBeautyConfig,
 * the saved store for intensities, sticker path and filter path. Subclasses call initDefaultArgs
 * once the renderer is ready: it registers three composer node packages, reapplies every saved
 * intensity, then restores the saved sticker and filter. Every public update method writes the new
 * value to the config first and then pushes it to the renderer, so the next initDefaultArgs
 * restores it. The list methods and the stickers and filters getters build fresh entries on each
 * call, reading current values from the config and from resource folders on disk.
 */
package com.brivatix.live.beauty

import com.bytedance.labcv.effectsdk.BytedEffectConstants
import com.bytedance.labcv.effectsdk.RenderManager
import com.brivatix.commen.util.Logger
import com.brivatix.live.EVLiveClient
import com.brivatix.live.R
import com.brivatix.live.beauty.bean.BeautyByteDanceEntity
import com.brivatix.live.beauty.bean.FilterEntity
import com.brivatix.live.beauty.bean.StickerEntity
import com.brivatix.live.beauty.effect.core.v4.ResourceHelper
import com.brivatix.live.beauty.effect.model.ComposerNode
import com.brivatix.live.beauty.enums.ComposeNodeType
import com.brivatix.live.beauty.util.ByteDanceBeautyConfig
import java.io.File
import java.io.FilenameFilter
import java.util.ArrayList
import java.util.HashSet

/**
 * Subclasses reach the renderer and resource lookup through the two protected fields and must call
 * initDefaultArgs themselves, since nothing here invokes it.
 */
open class BaseByteDanceBeauty {
    /**
     * One render manager per instance; every node, sticker, filter and intensity call below goes
     * to this object.
     */
    protected val mRenderManager = RenderManager()
    /**
     * Resolves the compose, sticker and filter resource paths from the application context held by
     * EVLiveClient.
     */
    protected val mResourceHelper = ResourceHelper(EVLiveClient.applicationContext)

    /**
     * Holds the node-and-intensity pairs read from the config; it is cleared and refilled on each
     * initDefaultArgs call and read only by that method.
     */
    private val mSavedComposerNodes = HashSet<ComposerNode>()

    /**
     * Order matters: saved values are loaded first, then the node packages are installed, and only
     * then are per-key intensities applied. The boolean result of initComposeNodes is ignored, so
     * a failed install still goes on to apply intensities, sticker and filter.
     */
    protected fun initDefaultArgs() {
        initDefaultSetComposerNode()//初始化上一次保存的特效强度等参数

        // Replaces the renderer's node set with the three packages built in initComposeNodes.
        initComposeNodes()

        //更新上一次保存的特效强度等参数
        for (composerNode in mSavedComposerNodes) {
            // Iteration order of a HashSet is unspecified, so the order in which the nodes are
            // applied is not fixed.
            updateComposeNode(composerNode)
        }

        //更新贴纸素材
        updateSticker(ByteDanceBeautyConfig.stickerPath)

        //更新滤镜强度以及滤镜素材
        updateFilter(ByteDanceBeautyConfig.filterPath,
            ByteDanceBeautyConfig.getFilterIntensity(ByteDanceBeautyConfig.filterPath))
    }


    /**
     * Each package name gets the compose directory as a prefix, e.g. a compose path of
     * "/res/compose/" turns "reshape_live" into "/res/compose/reshape_live". Returns true only
     * when setComposerNodes reports 0.
     */
    private fun initComposeNodes(): Boolean {
        val composeNodes = arrayOf<String?>(
            "beauty_Android_live",
            "reshape_live",
            "beauty_4Items"
        )
        // Looked up once and reused for all three names.
        val composePath: String? = mResourceHelper.getComposePath()
        for (i in composeNodes.indices) {
            composeNodes[i] = composePath + composeNodes[i]
        }
        // Only 0 counts as success; any other status code yields false.
        return (mRenderManager.setComposerNodes(composeNodes) == 0)
    }

    /**
     * 更新美型效果节点  例如美白，磨皮，锐化，小脸，大眼等
     */
    private fun updateComposeNode(composerNode: ComposerNode) {
        // The node name is a path relative to the compose directory, built the same way as in
        // initComposeNodes.
        val node = composerNode.node
        val path = mResourceHelper.getComposePath() + node
        // Sets one key on one node package to the given value; the status code is only logged, not
        // checked or returned.
        val updateComposerNodes = mRenderManager.updateComposerNodes(path,
            composerNode.key,
            composerNode.value)
        Logger.i(TAG, "updateComposeNode path = " + path + "  composerNode.key = " + composerNode.key +
            "  composerNode.value = " + composerNode.value + "  updateComposerNodes = " + updateComposerNodes)
    }

    /**
     * Public entry for a slider change: saves the value under its type, then applies it at once.
     * For example, WHITEN at 0.6 is stored in the config and pushed to WHITEN's node and key.
     * Because of that save, the next initDefaultArgs reapplies 0.6.
     */
    fun updateComposeNode(composeNodeType: ComposeNodeType, value: Float) {
        ByteDanceBeautyConfig.updateBeautyIntensity(composeNodeType, value)
        updateComposeNode(ComposerNode(composeNodeType.id,
            composeNodeType.node,
            composeNodeType.key,
            value))
    }

    /**
     * Saves the path before applying it, so a null path is both stored and passed to setSticker.
     */
    fun updateSticker(stickerPath: String?) {
        Logger.i(TAG, "更新贴纸  updateSticker($stickerPath)")
        ByteDanceBeautyConfig.stickerPath = stickerPath
        mRenderManager.setSticker(stickerPath)
    }

    /**
     * Intensity defaults to 0, so a call with only a path stores and applies 0 for that filter.
     * Intensity is kept per filter path in the config.
     */
    fun updateFilter(filterPath: String?, intensity: Float = 0F) {
        Logger.i(TAG, "更新滤镜  updateFilter($filterPath, $intensity)")
        // The path is saved even when null, which means the next initDefaultArgs restores no
        // filter.
        ByteDanceBeautyConfig.filterPath = filterPath
        mRenderManager.setFilter(filterPath)

        // With a null path there is no key to store an intensity under, so the intensity step is
        // skipped.
        if (filterPath != null) {
            ByteDanceBeautyConfig.updateFilterIntensity(filterPath, intensity)
            mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.Filter.id, intensity)
        }
    }

    /**
     * Builds the node from the type's id, node and key, using the intensity saved in the config
     * for that type.
     */
    private fun getSavedComposerNode(composeNodeType: ComposeNodeType): ComposerNode {
        return ComposerNode(composeNodeType.id,
            composeNodeType.node,
            composeNodeType.key,
            ByteDanceBeautyConfig.getBeautyIntensity(composeNodeType))
    }

    /**
     * Clearing first means a second initDefaultArgs starts from the current config values instead
     * of keeping old entries. It adds 25 nodes in all: 3 skin, 16 reshape and 6 extra. These are
     * the same types that getBeautyComposeNodes1 and getBeautyComposeNodes2 list.
     */
    private fun initDefaultSetComposerNode() {
        //美型组合
        mSavedComposerNodes.clear()
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.SMOOTH))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.WHITEN))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.SHARPEN))

        //微整形组合
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_OVERALL))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_CUT_FACE))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_FACE))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_EYE))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_ROTATE_EYE))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_ZOOM_CHEEKBONE))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_ZOOM_JAWBONE))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_NOSE))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_MOV_NOSE))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_CHIN))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_FOREHEAD))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_ZOOM_MOUTH))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_MOUTH_CORNER))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_EYE_SPACING))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_EYE_MOVE))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_MOV_MOUTH))

        //更多设置组合
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.BEF_BEAUTY_BRIGHTEN_EYE))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.BEF_BEAUTY_REMOVE_POUCH))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.BEF_BEAUTY_SMILES_FOLDS))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.BEF_BEAUTY_WHITEN_TEETH))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE))
        mSavedComposerNodes.add(getSavedComposerNode(ComposeNodeType.BEF_BEAUTY_EYE_PLUMP))
    }

    /**
     * 美肤美型
     */
    fun getBeautyComposeNodes1(): ArrayList<BeautyByteDanceEntity> {
        // A new list is built on each call, so intensities reflect the config at call time. Each
        // entry pairs a normal icon, a checked icon, the type's title, its saved intensity and the
        // type itself.
        val mList = ArrayList<BeautyByteDanceEntity>()
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_smooth_normal,
            R.mipmap.ic_bd_beauty_smooth_checked,
            ComposeNodeType.SMOOTH.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.SMOOTH),
            ComposeNodeType.SMOOTH
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_whiten_normal,
            R.mipmap.ic_bd_beauty_whiten_checked,
            ComposeNodeType.WHITEN.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.WHITEN),
            ComposeNodeType.WHITEN
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_sharpen_normal,
            R.mipmap.ic_bd_beauty_sharpen_checked,
            ComposeNodeType.SHARPEN.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.SHARPEN),
            ComposeNodeType.SHARPEN
        ))
        // Three entries, in the order smooth, whiten, sharpen.
        return mList;
    }

    /**
     * 美形
     */
    fun getBeautyComposeNodes2(): ArrayList<BeautyByteDanceEntity> {
        // Holds 22 entries in fixed display order: the 16 reshape types first, then the 6 extra
        // types, matching the groups applied in initDefaultSetComposerNode.
        val mList = ArrayList<BeautyByteDanceEntity>()
        //微整形组合
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_overall_normal,
            R.mipmap.ic_bd_beauty_internal_deform_overall_checked,
            ComposeNodeType.INTERNAL_DEFORM_OVERALL.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_OVERALL),
            ComposeNodeType.INTERNAL_DEFORM_OVERALL
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_cut_face_normal,
            R.mipmap.ic_bd_beauty_internal_deform_cut_face_checked,
            ComposeNodeType.INTERNAL_DEFORM_CUT_FACE.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_CUT_FACE),
            ComposeNodeType.INTERNAL_DEFORM_CUT_FACE
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_face_normal,
            R.mipmap.ic_bd_beauty_internal_deform_face_checked,
            ComposeNodeType.INTERNAL_DEFORM_FACE.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_FACE),
            ComposeNodeType.INTERNAL_DEFORM_FACE
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_eye_normal,
            R.mipmap.ic_bd_beauty_internal_deform_eye_checked,
            ComposeNodeType.INTERNAL_DEFORM_EYE.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_EYE),
            ComposeNodeType.INTERNAL_DEFORM_EYE
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_rotate_eye_normal,
            R.mipmap.ic_bd_beauty_internal_deform_rotate_eye_checked,
            ComposeNodeType.INTERNAL_DEFORM_ROTATE_EYE.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_ROTATE_EYE),
            ComposeNodeType.INTERNAL_DEFORM_ROTATE_EYE
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_zoom_cheekbone_normal,
            R.mipmap.ic_bd_beauty_internal_deform_zoom_cheekbone_checked,
            ComposeNodeType.INTERNAL_DEFORM_ZOOM_CHEEKBONE.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_ZOOM_CHEEKBONE),
            ComposeNodeType.INTERNAL_DEFORM_ZOOM_CHEEKBONE
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_zoom_jawbone_normal,
            R.mipmap.ic_bd_beauty_internal_deform_zoom_jawbone_checked,
            ComposeNodeType.INTERNAL_DEFORM_ZOOM_JAWBONE.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_ZOOM_JAWBONE),
            ComposeNodeType.INTERNAL_DEFORM_ZOOM_JAWBONE
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_nose_normal,
            R.mipmap.ic_bd_beauty_internal_deform_nose_checked,
            ComposeNodeType.INTERNAL_DEFORM_NOSE.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_NOSE),
            ComposeNodeType.INTERNAL_DEFORM_NOSE
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_mov_nose_normal,
            R.mipmap.ic_bd_beauty_internal_deform_mov_nose_checked,
            ComposeNodeType.INTERNAL_DEFORM_MOV_NOSE.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_MOV_NOSE),
            ComposeNodeType.INTERNAL_DEFORM_MOV_NOSE
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_chin_normal,
            R.mipmap.ic_bd_beauty_internal_deform_chin_checked,
            ComposeNodeType.INTERNAL_DEFORM_CHIN.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_CHIN),
            ComposeNodeType.INTERNAL_DEFORM_CHIN
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_forehead_normal,
            R.mipmap.ic_bd_beauty_internal_deform_forehead_checked,
            ComposeNodeType.INTERNAL_DEFORM_FOREHEAD.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_FOREHEAD),
            ComposeNodeType.INTERNAL_DEFORM_FOREHEAD
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_zoom_mouth_normal,
            R.mipmap.ic_bd_beauty_internal_deform_zoom_mouth_checked,
            ComposeNodeType.INTERNAL_DEFORM_ZOOM_MOUTH.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_ZOOM_MOUTH),
            ComposeNodeType.INTERNAL_DEFORM_ZOOM_MOUTH
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_mouth_corner_normal,
            R.mipmap.ic_bd_beauty_internal_deform_mouth_corner_checked,
            ComposeNodeType.INTERNAL_DEFORM_MOUTH_CORNER.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_MOUTH_CORNER),
            ComposeNodeType.INTERNAL_DEFORM_MOUTH_CORNER
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_eye_spacing_normal,
            R.mipmap.ic_bd_beauty_internal_eye_spacing_checked,
            ComposeNodeType.INTERNAL_EYE_SPACING.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_EYE_SPACING),
            ComposeNodeType.INTERNAL_EYE_SPACING
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_eye_move_normal,
            R.mipmap.ic_bd_beauty_internal_deform_eye_move_checked,
            ComposeNodeType.INTERNAL_DEFORM_EYE_MOVE.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_EYE_MOVE),
            ComposeNodeType.INTERNAL_DEFORM_EYE_MOVE
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_internal_deform_mov_mouth_normal,
            R.mipmap.ic_bd_beauty_internal_deform_mov_mouth_checked,
            ComposeNodeType.INTERNAL_DEFORM_MOV_MOUTH.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.INTERNAL_DEFORM_MOV_MOUTH),
            ComposeNodeType.INTERNAL_DEFORM_MOV_MOUTH
        ))
        //更多设置组合
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_bef_beauty_brighten_eye_normal,
            R.mipmap.ic_bd_beauty_bef_beauty_brighten_eye_checked,
            ComposeNodeType.BEF_BEAUTY_BRIGHTEN_EYE.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.BEF_BEAUTY_BRIGHTEN_EYE),
            ComposeNodeType.BEF_BEAUTY_BRIGHTEN_EYE
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_bef_beauty_remove_pouch_normal,
            R.mipmap.ic_bd_beauty_bef_beauty_remove_pouch_checked,
            ComposeNodeType.BEF_BEAUTY_REMOVE_POUCH.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.BEF_BEAUTY_REMOVE_POUCH),
            ComposeNodeType.BEF_BEAUTY_REMOVE_POUCH
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_bef_beauty_smiles_folds_normal,
            R.mipmap.ic_bd_beauty_bef_beauty_smiles_folds_checked,
            ComposeNodeType.BEF_BEAUTY_SMILES_FOLDS.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.BEF_BEAUTY_SMILES_FOLDS),
            ComposeNodeType.BEF_BEAUTY_SMILES_FOLDS
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_bef_beauty_whiten_teeth_normal,
            R.mipmap.ic_bd_beauty_bef_beauty_whiten_teeth_checked,
            ComposeNodeType.BEF_BEAUTY_WHITEN_TEETH.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.BEF_BEAUTY_WHITEN_TEETH),
            ComposeNodeType.BEF_BEAUTY_WHITEN_TEETH
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_bef_beauty_eye_single_to_double_normal,
            R.mipmap.ic_bd_beauty_bef_beauty_eye_single_to_double_checked,
            ComposeNodeType.BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE),
            ComposeNodeType.BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE
        ))
        mList.add(BeautyByteDanceEntity(
            R.mipmap.ic_bd_beauty_bef_beauty_eye_plump_normal,
            R.mipmap.ic_bd_beauty_bef_beauty_eye_plump_checked,
            ComposeNodeType.BEF_BEAUTY_EYE_PLUMP.title,
            ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.BEF_BEAUTY_EYE_PLUMP),
            ComposeNodeType.BEF_BEAUTY_EYE_PLUMP
        ))
        // Entries carry the intensity read when the list was built; they are not updated when a
        // slider later calls updateComposeNode.
        return mList;
    }

    /**
     * Recomputed on every access by scanning the stickers resource folder.
     */
    val stickers: ArrayList<StickerEntity> get() {
        val mList = ArrayList<StickerEntity>()
        // The same helper also builds each entry's full path below, so both come from one base.
        val stickerPath = mResourceHelper.getStickerPath("stickers")
        Logger.i(TAG, "stickerPath = " + stickerPath)
        // If the folder is missing or unreadable, listFiles returns null, the filter never runs,
        // and the getter returns an empty list.
        val stickerFile = File(stickerPath)
        // The filter is used only for its side effect of filling mList. It returns true for every
        // entry, and the array that listFiles returns is discarded.
        stickerFile.listFiles(FilenameFilter { dir, name ->
            Logger.i(TAG, "listFiles isDirectory = ${dir.isDirectory}  name = $name")
            // dir is the directory being listed, not the entry. Only entries that are folders
            // themselves go on to become a sticker.
            if (!File(dir, name).isDirectory) return@FilenameFilter true

            // Both stay null for any folder name not matched below, so such a sticker is still
            // listed but has no title or icon.
            var title: String? = null
            var iconRes: Int? = null
            when (name) {
                "zhutouzhuer" -> {
                    title = "猪头猪耳"
                    iconRes = R.drawable.icon_zhutouzhuer
                }
                "heimaoyanjing" -> {
                    title = "黑猫眼镜"
                    iconRes = R.drawable.icon_heimaoyanjing
                }
                "leisituer" -> {
                    title = "蕾丝兔耳"
                    iconRes = R.drawable.icon_leisituer
                }
                "wochaotian" -> {
                    title = "我超甜"
                    iconRes = R.drawable.icon_wochaotian
                }
                "jijiantuer" -> {
                    title = "极简兔耳"
                    iconRes = R.drawable.icon_jijiantuer
                }
            }

            // Built from the folder name through the helper rather than from dir, so it matches
            // the form that updateSticker stores.
            val filterPath: String = mResourceHelper.getStickerPath(java.lang.String.format("stickers/%s", name))
            // Plain string equality, so a sticker shows as selected only if its path is exactly
            // the one saved by updateSticker.
            val selectedStatus: Boolean = filterPath == ByteDanceBeautyConfig.stickerPath
            val stickerEntity = StickerEntity(selectedStatus, filterPath, title, iconRes)
            mList.add(stickerEntity)
            true
        })

        Logger.i(TAG, "stickerFile = $stickerFile")
        return mList
    }

    /**
     * Recomputed on every access by scanning the filter resource folder, like stickers. A missing
     * folder gives an empty list.
     */
    val filters: ArrayList<FilterEntity> get() {
        val mList = ArrayList<FilterEntity>()

        val filterPath = mResourceHelper.getFilterPath()
        Logger.i(TAG, "filterPath = $filterPath")
        val filterFile = File(filterPath)
        filterFile.listFiles(FilenameFilter { dir, name ->
            Logger.i(TAG, "listFiles isDirectory = ${dir.isDirectory}  name = $name")
            // An unmatched folder keeps this generic icon instead of null. Only the title stays
            // null for names not listed below.
            var iconRes = R.mipmap.ic_bd_beauty_filter_normal
            var checkedRes: Int? = null
            // Plain files are skipped; only subfolders become filters.
            if (!File(dir, name).isDirectory) return@FilenameFilter true

            var title: String? = null
            when (name) {
                "Filter_01_38" -> {
                    title = "清透"
                    iconRes = R.mipmap.ic_bd_beauty_filter_qingtou
                }
                "Filter_02_14" -> {
                    title = "柔白"
                    iconRes = R.mipmap.ic_bd_beauty_filter_roubai
                }
            }

            // Shadows the outer filterPath. This is the full path of one filter, built from its
            // folder name.
            val filterPath: String = mResourceHelper.getFilterPath(name)
            // Exact string comparison against the path saved by updateFilter marks the current
            // filter.
            val selectedStatus: Boolean = filterPath == ByteDanceBeautyConfig.filterPath
            // Each filter carries its own saved intensity, the same value updateFilter stored
            // under this path.
            val intensity: Float = ByteDanceBeautyConfig.getFilterIntensity(filterPath)
            // Every entry gets the same checked icon, whatever iconRes was chosen above.
            checkedRes = R.mipmap.ic_bd_beauty_filter_normal
            val filterEntity = FilterEntity(selectedStatus, filterPath, title, checkedRes, iconRes, intensity)
            mList.add(filterEntity)
            true
        })

        Logger.i(TAG, "filterFile = $filterFile")
        return mList
    }

    companion object {
        /**
         * Taken from this class literal, so subclasses log under this class's simple name, not
         * their own.
         */
        private val TAG = BaseByteDanceBeauty::class.java.simpleName
    }
}
