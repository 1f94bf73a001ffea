/*
 * Plays a frame-by-frame gift animation, used only for the AUTOPLAY type, built from PNG images in
 * the directory of a ZipAction. onPreparing finds the image view and the sender and gift name
 * views in the container. doFrameAnimation reads duration and time from animation.json and turns
 * the numbered images into an AnimationDrawable. initUiAction attaches the container and fills in
 * the names, and when either animation ends the container is removed from its parent. The duration
 * and time strings start empty and are set only in doFrameAnimation, so getAnimationDuration and
 * getAnimationTime must be called after it or their parsing throws.
 */
package com.valvivio.video.view.gift.workers;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.net.JsonParserUtil;
import com.valvivio.video.utils.BitmapUtils;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.view.gift.action.Action;
import com.valvivio.video.view.gift.action.ZipAction;
import com.valvivio.video.view.gift.action.type.AnimType;

import java.io.File;

public class FrameWorker extends WorkerFrame {
    private AnimationDrawable drawable;
    private ImageView ivRedCar;
    private String uniquePath;
    private String duration = "";
    private TextView tvSenderName;
    private TextView tvGiftName;
    private ViewGroup mContainer;
    private String time = "";
    private Context context;

    public FrameWorker(ViewGroup parent) {
        super(parent);
        context = parent.getContext();
    }

    @Override
    protected boolean isMine(AnimType type) {
        return type == AnimType.AUTOPLAY;
    }

    @Override
    protected void onPreparing(ViewGroup container) {
        mContainer = container;
        ivRedCar = (ImageView) container.findViewById(R.id.iv_red_car);
        tvSenderName = (TextView) container.findViewById(R.id.sender_name_tv);
        tvGiftName = (TextView) container.findViewById(R.id.gift_name_tv);
    }

    @Override
    protected AnimationDrawable doFrameAnimation(ViewGroup parent, ViewGroup container, Action action) {
        // Kept so getAction can return it later.
        mAction = action;
        ZipAction zipAction = (ZipAction) action;
        uniquePath = zipAction.getAnimResDir().getAbsoluteFile().getPath();
        File baseFile = new File(zipAction.getAnimResDir().getAbsoluteFile().getPath());
        File[] allfiles = baseFile.listFiles();
        // Counts every entry in the directory, animation.json and any subdirectories included, and
        // this count is used both as the divisor for the frame delay and as the number of image
        // names tried.
        int count = allfiles.length;
        for (File file : baseFile.listFiles()) {
            if (file.isFile()) {
                String fileName = file.getName();
                // If no animation.json is present, duration stays empty and Double.parseDouble
                // below throws NumberFormatException.
                if ("animation.json".equals(fileName)) {
                    duration = JsonParserUtil.getFrameAnimDuration(FileUtil.readFileToString(file.getAbsolutePath()));
                    time = JsonParserUtil.getFrameAnimTime(FileUtil.readFileToString(file.getAbsolutePath()));
                }
            }
        }
        // per-frame delay in ms, spread over all files in the directory
        int fps = 0;
        // Example: duration "3" with 30 entries gives 3*1000/30-4 = 96 ms per frame, and with time
        // "2" gives 3*700/30-4 = 66 ms.
        if (time.equals("2")) {
            fps = (int) (Double.parseDouble(duration) * 700 / allfiles.length - 4);
        } else {
            fps = (int) (Double.parseDouble(duration) * 1000 / allfiles.length - 4);
        }
        drawable = new AnimationDrawable();
        if (drawable.getNumberOfFrames() < 50) {
            for (int i = 0; i < count; i++) {
                // Frames are looked up by name as img0.png, img1.png and so on up to count-1, so
                // this index sets the play order.
                File pngFile = new File(zipAction.getAnimResDir().getAbsoluteFile() + File.separator + "img" + i + ".png");
                try {
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmap(pngFile.getAbsolutePath());
                    // An image that decodes to null is skipped, and the remaining frames keep
                    // their order.
                    if (bitmap != null) {
                        Drawable dd = new BitmapDrawable(context.getResources(), bitmap);
                        drawable.addFrame(dd, fps);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    @Override
    protected Animator doAnimation(ViewGroup parent, ViewGroup container, Action action) {
        // This worker has no property animator, so it returns null and uses only the frame
        // animation.
        return null;
    }

    @Override
    protected long getAnimationDuration() {
        // Converts seconds to milliseconds, for example "2.5" gives 2500.
        return (long) (Double.parseDouble(duration) * 1000);
    }

    @Override
    protected int getAnimationTime() {
        // Throws if time is still empty or is not a whole number.
        return Integer.parseInt(time);
    }

    @Override
    protected ImageView getFrameAniImg() {
        return ivRedCar;
    }

    @Override
    protected void initUiAction(Action action) {
        super.initUiAction(action);
        // Attaches the container to the host before the name views are filled in.
        attachToHost(mContainer);
        setViews((ZipAction) action);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_gift_redcar;
    }

    private void setViews(ZipAction action) {
        tvSenderName.setText(action.getSenderName());
        tvGiftName.setText(action.getGiftName());
    }

    @Override
    protected void onFrameAnimationEnd(ViewGroup parent, ViewGroup container) {
        super.onFrameAnimationEnd(parent, container);
        // Removes the gift view from its parent once the frames have finished, and onAnimationEnd
        // does the same.
        parent.removeView(container);
    }

    @Override
    protected void onAnimationEnd(ViewGroup parent, ViewGroup container, Animator animator) {
        super.onAnimationEnd(parent, container, animator);
        parent.removeView(container);
    }

    @Override
    public
    Action getAction() {
        return mAction;
    }
}
