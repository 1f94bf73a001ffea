/*
 * Keeps a local cache of filter model files on external storage, each named after its entity's
 * md5. downloadStFilter saves the full entity list as JSON in Preferences, picks the entities
 * whose model file is missing, and passes only those to downloadFilter. downloadFilter queues one
 * FileDownloader task per entity, runs them one after another, and on each completion moves the
 * downloaded file to its md5-based cache name. Each task's tag holds its 1-based position in the
 * list, which is how the listener finds the matching entity.
 */
package com.valvivio.video.net.download;

import android.content.Context;
import android.os.Environment;

import com.talteren.network.bean.STFilterEntity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.GsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloaderManager {

    /**
     * Computed once, at class load: the external storage root, then a separator, then "valvivio".
     */
    public static final String CACHE_DIR = Environment
            .getExternalStorageDirectory().getAbsolutePath() + File.separator + "valvivio";

    public static final String CACHE_ST = CACHE_DIR + File.separator + "st";

    public static final String CACHE_ST_FILTER_MODEL = CACHE_ST + File.separator + "model" ;

    /**
     * Gives the same path that downloadStFilter and the completion listener build inline when the
     * key is an md5; for example, key "abc" gives CACHE_ST_FILTER_MODEL + "/abc.model".
     */
    public static String getModelPath(String key) {
        return CACHE_ST_FILTER_MODEL + File.separator + key +".model";
    }

    /**
     * Works as a move. It returns without doing anything if the source is missing, or if an
     * existing target cannot be deleted. It copies in 1024-byte chunks and deletes the source only
     * after the whole copy succeeds.
     */
    private static void copyFile(String oldPath, String newFileName) {
        int byteread;
        File oldFile =  new File(oldPath);
        if (!oldFile.exists()) {
            return;
        }

        File newFile = new File(newFileName);
        if(newFile.exists()) {
            if(!newFile.delete()) {
                return;
            }
        }
        try (FileInputStream inStream = new FileInputStream(oldFile);
             FileOutputStream fs = new FileOutputStream(newFile)) {
            byte[] buffer = new byte[1024];
            while ( (byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
            oldFile.delete();
        }
        catch (IOException e) {
            e.printStackTrace();
            // A half-written target is removed so that the next downloadStFilter call sees the
            // model as missing and queues it again.
            newFile.delete();
        }
    }

    /**
     * Returns early on a null or empty list, or when the model directory cannot be created.
     */
    private static void downloadFilter(final List<STFilterEntity> stList) {
        if (stList == null || stList.size() == 0) {
            return;
        }
        File file = new File(CACHE_ST_FILTER_MODEL);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return;
            }
        }
        // Only completed() is overridden, so a failed task leaves no cache file; that entity is
        // picked up again on the next downloadStFilter call.
        FileDownloadSampleListener queueTarget = new FileDownloadSampleListener() {

            @Override
            protected void completed(BaseDownloadTask task) {
                // tags are 1-based positions in stList
                int index = ((int)task.getTag()) -1;
                String cacheKey =  CACHE_ST_FILTER_MODEL + File.separator + stList.get(index).md5 + ".model";
                copyFile(task.getPath(), cacheKey);
            }
        };

        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueTarget);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < stList.size(); i++) {
            // No target path is set on the task, so completed() reads the saved location back
            // through task.getPath().
            BaseDownloadTask task = FileDownloader.getImpl().create(stList.get(i).resourceUrl)
                    .setTag(i + 1);
            tasks.add(task);
        }
        // Progress callbacks are switched off because the listener handles only completion. A
        // failed task is retried once before it is given up.
        queueSet.disableCallbackProgressTimes();
        queueSet.setAutoRetryTimes(1);
        queueSet.downloadSequentially(tasks);
        // The queue is configured and filled first; start() must run last to begin the sequential
        // downloads.
        queueSet.start();
    }

    /**
     * 创视频滤镜
     * @param context
     * @param stList
     */
    public static void downloadStFilter(Context context, List<STFilterEntity> stList) {
        // Does nothing when the list is null or empty, and writes nothing to Preferences in that
        // case.
        Preferences sp = Preferences.getInstance(context);

        // 创视频滤镜
        if (stList != null && stList.size() > 0) {
            List<STFilterEntity> stFilterDownloadList = new ArrayList<>();
            // The list is stored even when every model is already cached, so the saved JSON always
            // matches the latest list passed in.
            sp.putString("key_param_st_filter_list_json", GsonUtil.toJson(stList));
            // 查询创视频滤镜缓存
            for (STFilterEntity entity : stList) {
                // Files are keyed by md5, so an entity whose md5 changes gets downloaded again
                // under a new name.
                String cacheKey = CACHE_ST_FILTER_MODEL + File.separator + entity.md5 + ".model";
                File cacheFile = new File(cacheKey);
                if (!cacheFile.exists()) {
                    stFilterDownloadList.add(entity);
                }
            }
            // 下载需要更新的创视频滤镜.
            if (stFilterDownloadList.size() >0) {
                downloadFilter(stFilterDownloadList);
            }
        }
    }
}
