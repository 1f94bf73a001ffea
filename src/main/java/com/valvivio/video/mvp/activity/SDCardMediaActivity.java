/*
 * Lets the user pick one local video or image from the device media store and returns it to the
 * caller as an activity result. initData reads the "type" extra and passes it to
 * retrieverSDCardMedias. That method queries the store, builds the medias list, and then either
 * fills a three-column grid or shows the empty state. For videos, each path goes through
 * addVideos, which probes it with the shared MediaMetadataRetriever and keeps only clips inside
 * the duration window. Tapping an item puts it in the "media_data" extra with RESULT_OK and
 * finishes; onDestroy releases the retriever.
 */
package com.valvivio.video.mvp.activity;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter_new.SDCardMediaAdapter;
import com.valvivio.video.adapter_new.SpaceItemDecoration;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.bean.SDCardMedia;
import com.valvivio.video.utils.StatusBarCompat;
import com.valvivio.video.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class SDCardMediaActivity extends EmptyActivity {

    private RecyclerView recyclerView;
    private AppCompatTextView title;
    /**
     * Created only in the video branch and reused for every row, then released in onDestroy.
     */
    private MediaMetadataRetriever retriever;
    /**
     * Stays null when the type extra is neither 1 nor 2, which sends the screen to the empty view.
     */
    private List<SDCardMedia> medias;
    private StateLayout stateLayout;

    private void initView() {
        recyclerView = findViewById(R.id.sdcard_video_container);
        stateLayout = findViewById(R.id.sdcard_video_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sdcard_video);
        setToolbarBackground(getResources().getColor(R.color.base_black));
        setTitleNameColor(getResources().getColor(R.color.white));
        setLeftImage(R.drawable.video_back);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.base_black));
        initView();
        initData();
    }

    /**
     * Type 1 lists videos ordered by title and type 2 lists images ordered by bucket name; any
     * other value builds nothing. Both queries project only the file path column, so cursor column
     * 0 is always the path.
     */
    private void retrieverSDCardMedias(int type) {
        if (type == 1) {//Check all video files.
            setTitleName(getString(R.string.select_video));
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Video.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.Video.Media.TITLE);
            if (cursor != null) {
                // Sized to the row count as an upper bound; rows rejected by addVideos leave the
                // list shorter.
                medias = new ArrayList<>(cursor.getCount());
                // Must exist before the loop, because addVideos calls setDataSource on it for
                // every path.
                retriever = new MediaMetadataRetriever();
                while (cursor.moveToNext()) {
                    String videoPath = cursor.getString(0);
                    addVideos(videoPath);
                }
                cursor.close();
            }
        } else if (type == 2) {//Check all image files.
            setTitleName(getString(R.string.select_picture));
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            if (cursor != null) {
                medias = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Images are kept without any filtering or metadata probing.
                    SDCardMedia sdCardMedia = new SDCardMedia();
                    sdCardMedia.mediaType = 2;
                    sdCardMedia.mediaPath = cursor.getString(0);
                    medias.add(sdCardMedia);
                }
                cursor.close();
            }
        }
        // A list that was never built, or one left empty after filtering, hides the grid and shows
        // the empty view instead.
        if (medias != null && medias.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new SpaceItemDecoration(3, 2, false));
            SDCardMediaAdapter adapter = new SDCardMediaAdapter(medias);
            ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(adapter);
            animationAdapter.setDuration(1000);
            animationAdapter.setFirstOnly(false);
            recyclerView.setAdapter(animationAdapter);
            // The chosen item goes back to the caller under "media_data", the same key
            // ShootVideoActivity reads in onActivityResult.
            adapter.setListener(new SDCardMediaAdapter.OnMediaItemClickListener() {
                @Override
                public void mediaItemClicked(SDCardMedia sdCardMedia) {
                    Intent intent = new Intent();
                    intent.putExtra("media_data", sdCardMedia);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            stateLayout.showContentView();
        } else {
            recyclerView.setVisibility(View.GONE);
            stateLayout.showEmptyView();
        }
    }

    private void initData() {
        // Defaults to 0 when the extra is absent, which matches neither branch and leads to the
        // empty view. The query runs synchronously inside this call, so the loading view is
        // replaced before onCreate returns.
        int type = getIntent().getIntExtra("type", 0);
        stateLayout.showLoadingView();
        retrieverSDCardMedias(type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the image branch ran, since the retriever is only created for videos.
        if (retriever != null) {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            retriever = null;
        }
    }

    /**
     * Skips, without adding anything, empty paths, files the retriever cannot open, and files with
     * no duration tag.
     */
    private void addVideos(String videoPath) {
        if (!TextUtils.isEmpty(videoPath)) {
            try {
                retriever.setDataSource(videoPath);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (TextUtils.isEmpty(duration)) {
                return;
            }
            // Splits the millisecond duration into days, hours, minutes and seconds by successive
            // division and subtraction; 125000 ms gives 0 days, 0 hours, 2 min, 5 sec.
            long time = Long.parseLong(duration);
            long day = time / (1000 * 60 * 60 * 24);
            time = time - day * (1000 * 60 * 60 * 24);
            long hour = time / (1000 * 60 * 60);
            time = time - hour * (1000 * 60 * 60);
            long min = time / (1000 * 60);
            time = time - min * (1000 * 60);
            long sec = time / 1000;//second
            // Only videos between 7 seconds and 5 minutes are accepted
            if (day <= 0 && hour <= 0 && ((min == 0 && sec >= 7) || (min == 5 && sec <= 0) || (min > 0 && min < 5))) {
                SDCardMedia sdCardMedia = new SDCardMedia();
                sdCardMedia.mediaType = 1;
                sdCardMedia.mediaPath = videoPath;
                // mediaDuration keeps the raw milliseconds, which the recording screen divides by
                // 1000 to get seconds.
                sdCardMedia.mediaDuration = Long.parseLong(duration);
                // Builds an "MM:SS" label by prefixing a single-digit minute with 0, which fits
                // because only 0 to 5 minutes pass the check; 125000 ms becomes "02:05" and 65000
                // ms becomes "01:05".
                sdCardMedia.videoDuration = "0" + min + ":";
                if (sec >= 10) {
                    sdCardMedia.videoDuration += sec;
                } else {
                    sdCardMedia.videoDuration += "0" + sec;
                }
                medias.add(sdCardMedia);
            }

        }
    }
}
