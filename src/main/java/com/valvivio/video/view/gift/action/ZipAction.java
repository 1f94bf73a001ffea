/*
 * Builds an ANIMATION action for a gift whose unzipped resources sit under CACHE_ANIM_DIR plus the
 * gift id. The animation type comes from the flag in that directory's animation.json. Two static
 * maps serve as caches: typeNames maps gift id to type, and resMap maps type to resource
 * directory. Types other than the autoPlay and custom flags reuse whatever directory was first
 * cached for that type.
 */
package com.valvivio.video.view.gift.action;

import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.net.JsonParserUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.action.type.FromType;
import com.valvivio.video.view.gift.action.type.Type;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义礼物动画Action
 */

public class ZipAction extends Action {
    /**
     * 资源文件目录
     */
    private File animResDir;

    public File getAnimResDir() {
        return animResDir;
    }

    //动画资源文件的解压缩目录
    public static Map<AnimType, File> resMap = new HashMap<>();
    private String giftName;
    public static Map<Integer, AnimType> typeNames = new HashMap<>();

    public ZipAction(ChatGiftEntity giftEntity, FromType fromType) throws FileNotFoundException {
        type = Type.ANIMATION;
        this.fromType = fromType;
        senderName = giftEntity.getNk();
        giftName = giftEntity.getGnm();
        senderID = giftEntity.getNm();
        mGtp = giftEntity.getGtp();
        giftId = giftEntity.gdid;

        // Only the first action for a gift id reads animation.json to find its type. Later actions
        // take the type from typeNames.
        if (typeNames.containsKey(giftEntity.gdid)) {
            animType = typeNames.get(giftEntity.gdid);
        } else {
            animType = AnimType.getType(getZipAnimationFlag(giftEntity.gdid));
            typeNames.put(giftEntity.gdid, animType);
        }
        // Each getZipAnimationFlag call here reads animation.json from disk again. The cached
        // directory is used only when the flag is neither autoPlay nor custom.
        if (resMap.containsKey(animType) &&
                !"autoPlay".equals(getZipAnimationFlag(giftEntity.gdid))
                && !"custom".equals(getZipAnimationFlag(giftEntity.gdid))) {
            animResDir = resMap.get(animType);
        } else if (animType == AnimType.NONE) {
            resMap.put(animType, null);
            return;
        } else {
            // Otherwise the gift's own directory is used, and it overwrites any entry already
            // cached for that type.
            animResDir = getZipAnimationResDir(giftEntity.gdid);
            resMap.put(animType, animResDir);
        }
    }

    private String getZipAnimationFlag(int id) throws FileNotFoundException {
        String flag = null;
        File dir = null;
        try {
            dir = getZipAnimationResDir(id);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (dir == null) {
            return AnimType.NONE.type;
        }

        File[] files = dir.listFiles();
        // Checks only the directory's direct children. If several files match, the last one wins.
        // If there is no animation.json, the method returns null.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile() && "animation.json".equals(files[i].getName())) {
                String content = FileUtil.readFileToString(files[i].getAbsolutePath());
                flag = JsonParserUtil.getAnimName(content);
            }
        }
        return flag;
    }

    public String getGiftName() {
        return giftName;
    }

    private File getRealResDir(File resDir) {
        File[] files = resDir.listFiles();
        for (int i = 0; i < files.length; i++) {
            // Returns the first subdirectory whose name starts with "Animation", in listFiles
            // order, which is not guaranteed. If none is found, the directory itself is returned.
            if (files[i].isDirectory() && files[i].getName().startsWith("Animation")
                    && !files[i].getName().startsWith("__MACOSX")) {
                return files[i];
            }
        }
        return resDir;
    }

    /**
     * 获取动画资源文件所在目录
     *
     * @param id 礼物id
     */
    private File getZipAnimationResDir(int id) throws FileNotFoundException {
        // For example, gdid 7 resolves to CACHE_ANIM_DIR/7, or to its Animation* subfolder if one
        // exists.
        File parent = new File(FileUtil.CACHE_ANIM_DIR + File.separator);
        File file = new File(parent, String.valueOf(id));
        return getRealResDir(file);
    }
}
