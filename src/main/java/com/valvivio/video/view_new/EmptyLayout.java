/*
 * Placeholder layout shown in place of missing content. The constructor inflates a fixed layout
 * into this frame and caches its image, text, button and root view, which the setters then change.
 * The show variants fill in image and/or text and make the whole layout visible, hide() sets it
 * GONE so it takes no space, and set() updates content without touching visibility.
 */
package com.valvivio.video.view_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;

public class EmptyLayout extends FrameLayout {

    private ImageView mIvEmptyImage;
    private TextView mTvEmptyText;
    private Button mBtnEmpty;
    private View mRootLayout;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the children directly to this FrameLayout, so the
        // lookups below search them; an id absent from the layout leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.view_new_version_common_empty_layout, this);
        mIvEmptyImage = (ImageView) findViewById(R.id.empty_image);
        mTvEmptyText = (TextView) findViewById(R.id.empty_text);
        mBtnEmpty = (Button) findViewById(R.id.empty_btn);
        mRootLayout = findViewById(R.id.common_empty_layout);
    }

    /**
     * 隐藏 empty view
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 显示 empty view
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 显示 empty view , 图片，使用默认string
     */
    public void show(int drawable) {
        mIvEmptyImage.setImageResource(drawable);
        setVisibility(VISIBLE);
    }

    /**
     * 显示empty view，文本提示，使用默认图片
     */
    public void show(String text) {
        mTvEmptyText.setText(text);
        setVisibility(VISIBLE);
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int textColor){
        mTvEmptyText.setTextColor(textColor);
        setVisibility(VISIBLE);
    }

    /**
     *  设置背景颜色
     */
    public void setRootLayoutBgColor(int bgColor){
        mRootLayout.setBackgroundColor(bgColor);
    }

    /**
     * 显示empty view，图片加文字
     */
    public void show(int drawable, String text) {
        set(drawable, text);
        setVisibility(VISIBLE);
    }

    /**
     * 设置图片、文字
     */
    public void set(int drawable, String text) {
        mIvEmptyImage.setImageResource(drawable);
        mTvEmptyText.setText(text);
    }

    /**
     * Returns the cached button so callers can set its listener, text or visibility.
     */
    public Button getmBtnEmpty() {
        return mBtnEmpty;
    }
}
