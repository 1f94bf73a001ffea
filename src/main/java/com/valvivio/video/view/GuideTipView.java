/*
 * A tip bubble with a text and a close icon, whose background and text come from styled
 * attributes. Becoming VISIBLE records true in Preferences under controlKey, if one is set, and
 * starts a 5-second timer that hides the tip again; cancelGone stops that timer so the tip stays.
 * Clicking the close icon hides it, notifies the close listener and records the same flag.
 */
package com.valvivio.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.db.Preferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 引导提示，显示5秒后自动隐藏
 */
public class GuideTipView extends FrameLayout {
    private String controlKey;
    private Preferences preferences;
    private TextView tv_tip;
    private onCloseListener onCloseListener;
    private String content;
    private Disposable disposable;
    private Context context;

    public void setControlKey(String controlKey) {
        this.controlKey = controlKey;
    }

    public void setOnCloseListener(GuideTipView.onCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setContent(String content) {
        this.content=content;
        tv_tip.setText(this.content);
        this.invalidate();
    }

    public GuideTipView(Context context) {
        this(context,null);

    }

    public GuideTipView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GuideTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        preferences = Preferences.getInstance(context);
        LayoutInflater.from(context).inflate(R.layout.layout_guard_tip, this,true);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        FrameLayout fl_root= (FrameLayout) findViewById(R.id.fl_root);
        // Indices 1 and 2 give the background drawable, defaulting to icon_tip_bg, and the text,
        // which is null when that attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.ccvideo.R.styleable.GuideTipView);
        if (typedArray != null) {
            int drawableId = typedArray .getResourceId(1,R.drawable.icon_tip_bg);
            content= typedArray.getString(2);
            fl_root.setBackgroundResource(drawableId);
            tv_tip.setText(content);
            typedArray .recycle();
        }
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the override below, which acts only on VISIBLE, so no timer starts
                // here.
                setVisibility(GONE);
                if (onCloseListener !=null) {
                    onCloseListener.onClose();
                }
                // Skipped when no key was set, whether null or empty.
                if(!TextUtils.isEmpty(controlKey) ){
                    preferences.putBoolean(controlKey,true);
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility==VISIBLE){
            if(!TextUtils.isEmpty(controlKey)) {
                preferences.putBoolean(controlKey, true);
            }
            // Each call with VISIBLE starts its own 5-second timer. Any earlier timer is disposed
            // first.
            if(disposable!=null){
                disposable.dispose();
            }
            // The delay runs on the io scheduler and the result is delivered on the main thread,
            // where the view may be hidden.
            disposable=Observable.timer(5, TimeUnit.SECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // If the context is not an Activity the tip never hides itself, and a
                    // finishing Activity is left alone too.
                    if(context instanceof Activity&&!((Activity) context).isFinishing()){
                        setVisibility(GONE);
                    }

                }
            });

        }
    }

    /**
     * Stops only the pending auto-hide; visibility and the flag already written stay as they are.
     */
    public void cancelGone(){
        if(disposable!=null){
            disposable.dispose();
        }
    }

    public interface onCloseListener{
        void onClose();
    }
}
