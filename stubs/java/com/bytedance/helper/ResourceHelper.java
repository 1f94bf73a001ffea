// Stand-in for the ByteDance effect demo's ResourceHelper: where the effect model, licence and resources live
// (folders under the app's files dir).
package com.bytedance.helper;

import android.content.Context;

import java.io.File;

public class ResourceHelper {

    private static String path(Context context, String child) {
        return new File(new File(context.getFilesDir(), "effect"), child).getAbsolutePath();
    }

    public static String getModelDir(Context context) {
        return path(context, "model");
    }

    public static String getLicensePath(Context context) {
        return path(context, "license");
    }

    public static String getComposePath(Context context) {
        return path(context, "compose") + File.separator;
    }
}
