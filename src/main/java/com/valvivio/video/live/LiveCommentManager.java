/*
 * Runs the comment input bar of a live room: it binds views inside a given keyboard layout,
 * switches between the soft keyboard and an emoji panel through the KPSwitch helpers, offers a
 * list of preset comments, and passes sent text out through CommentManagerListener. Call
 * initKeyboard once, right after construction, and before any other method that touches the views,
 * because those methods use fields it assigns without checking them. The flags
 * isCurrtEmojiShowStatus, isCurrtCommentShowStatus and isHornMode are read by the click, text and
 * keyboard callbacks, so any change to one must be made in every place that sets it. In horn mode
 * the typed text is also shown in a marquee view and is limited to 20 characters.
 */
package com.valvivio.video.live;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.lantavel.utils.SmileUtils;
import com.qzsoup.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.adapter.CommentReserveAdapter;
import com.valvivio.video.adapter.ExpressionAdapter;
import com.valvivio.video.adapter.ExpressionPagerAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.RoomInfoEntity;
import com.valvivio.video.callback.OnKeyBoardHideListener;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.view.TextEditTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveCommentManager {
    private static final String TAG = "LiveCommentManager";
    /**
     * Hosting activity. It supplies resources and preferences, and is checked for PlayerActivity
     * to decide whether the preset list is shown.
     */
    private Activity mActivity;
    private TextEditTextView mSendEdt;
    private Button mSendButton;
    private CheckBox btn_barrage;
    private ImageView mPlusIv;
    private ImageView mPlusComment;
    /**
     * Emoji names "emoji_1" to "emoji_80", filled by initEmoji. Each name is looked up as a public
     * static field of SmileUtils.
     */
    private List<String> mEmojiResList;
    /**
     * Preset comment strings from Utils.getAllCommentList. They may be null, so every use of them
     * checks for null first.
     */
    private List<String> mCommentPreparesBeans;
    View mEmojiIconContainerLl;
    /**
     * True while the emoji panel is shown in place of the keyboard. The keyboard-hidden callback
     * reads it so that it does not close the whole bar.
     */
    private boolean isCurrtEmojiShowStatus = false;//默认是不显示的
    /**
     * Records whether the preset comment list is meant to be open; resetEmojiStatus and
     * showKeyboard set it back to true.
     */
    private boolean isCurrtCommentShowStatus = false;//默认是不显示的
    private LinearLayout mNewKeyboardLayout;
    private KPSwitchPanelLinearLayout mPanelRoot;
    private ViewSwitcher mPanelRootViewSwitcher;
    private ListView mCommentListView;
    private CommentManagerListener mCommentManagerListener;
    private AppCompatTextView surfaceMarqueeView;
    private View hornLayout;
    private View mSendLine;

    public void setCommentManagerListener(CommentManagerListener commentManagerListener) {
        mCommentManagerListener = commentManagerListener;
    }

    public interface CommentManagerListener {
        /**
         * 发送评论按钮事件回调
         */
        void onSendButton(String sendText, boolean forbackUp);

        /**
         * 同步更新键盘打开状态下的布局，比如退出按钮等
         */
        void onUpdateLayoutWhenKeyboardShown(View rootView);


        /**
         * 关闭输入法, 重置布局
         */
        void onResetLayoutWhenKeyboardClosed();
    }


    /**
     * Loads the preset comments at once. The views stay null until initKeyboard runs.
     */
    public LiveCommentManager(Activity activity) {
        mActivity = activity;
        mCommentPreparesBeans = Utils.getAllCommentList(activity);
    }

    /**
     * Finds every child view inside the given layout and wires all listeners. It ends by building
     * the emoji pages, sizing the preset list and filling it, and it should be called only once
     * per layout.
     */
    public void initKeyboard(LinearLayout mSoftKeyboardView) {
        mNewKeyboardLayout = mSoftKeyboardView;
        mSendEdt = (TextEditTextView) mSoftKeyboardView.findViewById(R.id.send_edt);
        mPanelRoot = (KPSwitchPanelLinearLayout) mSoftKeyboardView.findViewById(R.id.panel_root);
        mPanelRootViewSwitcher = (ViewSwitcher) mSoftKeyboardView.findViewById(R.id.panel_view_switcher);
        mPlusIv = (ImageView) mSoftKeyboardView.findViewById(R.id.plus_iv);
        mPlusComment = (ImageView) mSoftKeyboardView.findViewById(R.id.plus_comment);
        mSendLine = mSoftKeyboardView.findViewById(R.id.send_msg_line);
        mCommentListView = (ListView) mSoftKeyboardView.findViewById(R.id.comment_listview);
        mEmojiIconContainerLl = mSoftKeyboardView.findViewById(R.id.ll_face_container);
        hornLayout = mSoftKeyboardView.findViewById(R.id.horn_layout);
        AppCompatTextView hornNickName = (AppCompatTextView) mSoftKeyboardView.findViewById(R.id.horn_my_nick_name);
        if (null != YZBApplication.getUser_2()) {
            // Puts the current user's nickname, followed by a full-width colon, in front of the
            // horn marquee when a user is set.
            hornNickName.setText(YZBApplication.getUser_2().getNickname() + "：");
        }
        surfaceMarqueeView = (AppCompatTextView) mSoftKeyboardView.findViewById(R.id.horn_marquee_view);
        mCommentListView.setVisibility(View.GONE);
        mSendButton = (Button) mSoftKeyboardView.findViewById(R.id.btn_send);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed, so input made only of spaces sends nothing and leaves the field
                // as it is.
                String sendText = mSendEdt.getText().toString().trim();
                if (!TextUtils.isEmpty(sendText)) {
                    if (mCommentManagerListener != null) {
                        mCommentManagerListener.onSendButton(sendText, false);
                    }
                    // In horn mode the bar stays open after a send so that the marquee preview
                    // stays in place; otherwise the keyboard and panel close.
                    if (!isHornMode){
                        hindKeyboardAndPannel();
                    }
                    // Clearing the field fires the text watcher, which turns the send button back
                    // to its disabled background and, in horn mode, empties the marquee.
                    resetSendEdit();
                }
            }
        });
        mSendEdt.setOnKeyBoardHideListener(new OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
                hindKeyboardAndPannel();
            }
        });
        btn_barrage = (CheckBox) mSoftKeyboardView.findViewById(R.id.cb_barrage);
        btn_barrage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means barrage mode, with the hint taken from the room's bullet info and
                // a 30-character limit. This is applied only once setBulletInfo has supplied that
                // info. Unchecked restores the normal hint and a 60-character limit.
                if (isChecked) {
                    if (bulletInfoEntity != null) {
                        mSendEdt.setHint(bulletInfoEntity.getBullet_desc());
                        mSendEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                    }
                } else {
                    mSendEdt.setHint(mActivity.getResources().getString(R.string.barrage_hint_input));
                    mSendEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
                }
            }
        });
        mSendEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String barrageMsg = s.toString();
                // Empty text always gets the disabled send background, whatever the mode.
                if (TextUtils.isEmpty(barrageMsg)) {//设置空时的跑马灯
                    if (isHornMode && surfaceMarqueeView != null) {
                        surfaceMarqueeView.setText("");
                    }
                    mSendButton.setBackgroundResource(R.drawable.btn_send_bg_disable);
                } else {
                    mSendButton.setBackgroundResource(R.drawable.btn_send_bg);
                }
                // In horn mode the marquee mirrors the text and any longer text is cut to 20
                // characters. The setText call re-enters this watcher with the shorter text, which
                // then reaches the else branch. The return skips the 57-character check below.
                if (isHornMode && surfaceMarqueeView != null && !TextUtils.isEmpty(barrageMsg) && (null != mSendEdt)) {//大喇叭跑马灯
                    if (barrageMsg.length() > 20) {
                        SingleToast.show(mActivity,"不能超过20个汉字哦～");
                        mSendEdt.setText(barrageMsg.substring(0, 20));
                        mSendEdt.setSelection(20);
                        surfaceMarqueeView.setText(mSendEdt.getText().toString());
                    } else {
                        surfaceMarqueeView.setText(barrageMsg);
                    }
                    return;
                }

                // For text longer than 57 characters, it looks for the first '[' after position 57
                // and cuts the text just before it, so that an emoji token does not run past the
                // limit. For example, 62 characters with a '[' at index 59 gives overflow index 2,
                // so the text is cut to 59 characters. setText re-enters the watcher, and the
                // cursor is moved to the end.
                if (s.length() > 57) {
                    String overflow = s.subSequence(57, s.length()).toString();
                    for (int i = 0; i < overflow.length(); i++) {
                        if (overflow.charAt(i) == '[') {
                            mSendEdt.setText(s.subSequence(0, i + 57));
                            mSendEdt.setSelection(mSendEdt.length());
                            break;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // KeyboardUtil reports when the soft keyboard opens or closes for the panel root.
        KeyboardUtil.attach(mActivity, mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (isShowing) {
                    if (mCommentManagerListener != null) {
                        mCommentManagerListener.onUpdateLayoutWhenKeyboardShown(mPanelRoot);
                    }
                } else {
                    // When the keyboard closes because the emoji panel took its place, the bar
                    // must stay open, so only a close without the emoji panel hides everything.
                    if (!isCurrtEmojiShowStatus) {
                        hindKeyboardAndPannel();
                    } else {
                        Logger.d(TAG, "keyboard close but emoji show");
                    }
                }
                // Any keyboard show or hide event clears the first-open flag. After that,
                // showKeyboard also calls showPanel before it opens the keyboard.
                if (isFirstOpen()) {//设置确定不是第一次打开
                    Preferences.getInstance(mActivity).putBoolean("key_first_open_softkeyboard", false);
                }
            }
        });

        // Ties the panel, the emoji toggle and the edit field together so the library can switch
        // between keyboard and panel.
        KPSwitchConflictUtil.attach(mPanelRoot, mPlusIv, mSendEdt);
        mPlusIv.setImageResource(R.drawable.icon_face_normal);

        mPlusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the second child of the switcher before the toggle, whichever way the
                // toggle goes.
                mPanelRootViewSwitcher.setDisplayedChild(1);
                if (isCurrtEmojiShowStatus) {
                    isCurrtEmojiShowStatus = false;
                    mEmojiIconContainerLl.setVisibility(View.GONE);
                    KPSwitchConflictUtil.showKeyboard(mPanelRoot, mSendEdt);
                    // INVISIBLE rather than GONE keeps the panel's space in the layout while the
                    // keyboard opens over it.
                    mPanelRoot.setVisibility(View.INVISIBLE);
                    mPlusIv.setImageResource(R.drawable.icon_face_normal);
                } else {
                    isCurrtEmojiShowStatus = true;
                    mEmojiIconContainerLl.setVisibility(View.VISIBLE);
                    KPSwitchConflictUtil.showPanel(mPanelRoot);
                    mPanelRoot.handleShow();
                    mPlusIv.setImageResource(R.drawable.icon_face_pop);
                }
            }
        });

        // Toggles the preset comment list and its icon. Opening only shows the list if presets
        // exist, but the flag and icon change either way.
        mPlusComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCurrtCommentShowStatus) {
                    isCurrtCommentShowStatus = false;
                    mCommentListView.setVisibility(View.GONE);
                    mPlusComment.setImageResource(R.drawable.living_icon_comment_options_close);
                } else {
                    isCurrtCommentShowStatus = true;
                    if (mCommentPreparesBeans != null) {
                        mCommentListView.setVisibility(View.VISIBLE);
                    }
                    mPlusComment.setImageResource(R.drawable.living_icon_comment_options_open);
                }
            }
        });
        // Tapping the field while the emoji panel is open resets the emoji icon and flag and marks
        // the preset list as shown; the list's visibility itself is left unchanged.
        mSendEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCurrtEmojiShowStatus) {
                    mPlusIv.setImageResource(R.drawable.icon_face_normal);
                    isCurrtEmojiShowStatus = false;
                    isCurrtCommentShowStatus = true;
                }
            }
        });
        initEmoji(mSoftKeyboardView);
        initCommentListViewWidth();
        initCommentList(mSoftKeyboardView);
    }

    /**
     * Set only by showKeyboard. It controls marquee mirroring, the 20-character limit and whether
     * a send closes the bar.
     */
    private boolean isHornMode = false;
    public void hindKeyboard() {
        KeyboardUtil.hideKeyboard(mPanelRoot);
    }

    /**
     * + 号点开评论区
     * 展开键盘
     */
    public void showKeyboard(boolean hornMode) {
        // Records the mode first, because the send and text callbacks read it.
        isHornMode = hornMode;
        mNewKeyboardLayout.setVisibility(View.VISIBLE);
        // On the very first open the panel is not shown before the keyboard. The flag is cleared
        // by the keyboard listener in initKeyboard.
        if (!isFirstOpen()) {
            KPSwitchConflictUtil.showPanel(mPanelRoot);
        }
        KPSwitchConflictUtil.showKeyboard(mPanelRoot, mSendEdt);
        mSendEdt.setFocusable(true);
        mSendEdt.setFocusableInTouchMode(true);
        mSendEdt.requestFocus();
        mSendEdt.findFocus();
        mSendEdt.requestFocusFromTouch();
        isCurrtCommentShowStatus = true;//默认显示

        if (mCommentPreparesBeans != null) {
            // The preset list stays hidden while the player's game view is visible or the screen
            // is in landscape; otherwise it opens by default.
            if (mActivity instanceof PlayerActivity && (((PlayerActivity) mActivity).getGameVisible() || ((PlayerActivity) mActivity).orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                mPlusComment.setImageResource(R.drawable.living_icon_comment_options_close);
                mCommentListView.setVisibility(View.GONE);
            } else {
                mCommentListView.setVisibility(View.VISIBLE);
                mPlusComment.setImageResource(R.drawable.living_icon_comment_options_open);
            }
        }

        // Horn mode hides the barrage box, preset list, divider and emoji toggle, and uses a
        // confirm label with a 20-character hint that is also shown in the marquee. The else
        // branch restores the normal send layout but also keeps the barrage box hidden.
        if (hornMode){
            if (null != hornLayout)hornLayout.setVisibility(View.VISIBLE);
            if (null != btn_barrage)btn_barrage.setVisibility(View.GONE);
            if (null != mCommentListView)mCommentListView.setVisibility(View.GONE);
            if (null != mSendLine)mSendLine.setVisibility(View.GONE);
            if (null != mPlusIv)mPlusIv.setVisibility(View.GONE);
            if (null != mSendButton)mSendButton.setText(R.string.confirm);
            if (null != mSendEdt)mSendEdt.setHint("最多输入20字哦～");
            if (null != surfaceMarqueeView)surfaceMarqueeView.setText("最多输入20字哦～");
        } else {
            if (null != hornLayout)hornLayout.setVisibility(View.GONE);
            if (null != btn_barrage)btn_barrage.setVisibility(View.GONE);
            if (null != mSendLine)mSendLine.setVisibility(View.GONE);
            if (null != mPlusIv)mPlusIv.setVisibility(View.VISIBLE);
            if (null != mSendButton)mSendButton.setText(R.string.btn_text_send);
            if (null != mSendEdt)mSendEdt.setHint(R.string.barrage_hint_input);
        }
    }


    /**
     * 重置EditText
     */
    public void resetSendEdit() {
        // Setting empty text also triggers the text watcher's empty-text handling.
        if (null != mSendEdt){
            mSendEdt.setText("");
        }
    }

    public EditText getSendEdt() {
        return mSendEdt;
    }

    /**
     * 关闭键盘以及+号底部栏
     */
    public void hindKeyboardAndPannel() {
        resetEmojiStatus();
        mNewKeyboardLayout.setVisibility(View.GONE);
        if (null != surfaceMarqueeView){
            surfaceMarqueeView.setText("");
        }
        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
        if (mCommentManagerListener != null) {
            mCommentManagerListener.onResetLayoutWhenKeyboardClosed();
        }
    }

    /**
     * 重置
     */
    private void resetEmojiStatus() {
        // Restores the defaults for the next open: emoji panel off, and the preset list marked as
        // open with its open icon. The list's visibility is set again by showKeyboard.
        isCurrtEmojiShowStatus = false;
        mPlusIv.setImageResource(R.drawable.icon_face_normal);
        isCurrtCommentShowStatus = true;//默认显示
        mPlusComment.setImageResource(R.drawable.living_icon_comment_options_open);
    }

    /**
     * Marks the dot at the given page index with the white shape and every other dot with the gray
     * shape.
     */
    private void selectPoition(LinearLayout dotsLayout, int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            if (i == position) {
                dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_white_cornor);
            } else {
                dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_gray_cornor);
            }
        }
    }

    /**
     * init emojicon
     */
    private void initEmoji(View mSoftKeyboardView) {
        ViewPager viewPager = (ViewPager) mSoftKeyboardView.findViewById(R.id.vPager);
        final LinearLayout dotsLayout = (LinearLayout) mSoftKeyboardView.findViewById(R.id.ll_dots);

        mEmojiResList = getExpressionRes(80);
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < (mEmojiResList.size() / 20); i++) {
            views.add(getGridChildView(i + 1));
        }

        LinearLayout.LayoutParams layoutParams;
        for (int i = 0; i < (mEmojiResList.size() / 20); i++) {
            if ((mEmojiResList.size() / 20) > 1) {
                ImageView dotsImageView = new ImageView(mActivity);
                if (i == 0) {
                    dotsImageView.setBackgroundResource(R.drawable.shape_white_cornor);
                } else {
                    dotsImageView.setBackgroundResource(R.drawable.shape_gray_cornor);
                }
                dotsImageView.setId(i);
                dotsLayout.addView(dotsImageView);
                // The layout params come from the dots LinearLayout once the view has been added,
                // so each dot gets a 10-pixel left margin.
                layoutParams = (LinearLayout.LayoutParams) dotsImageView.getLayoutParams();
                layoutParams.leftMargin = 10;
                dotsImageView.setLayoutParams(layoutParams);
            }
        }

        ExpressionPagerAdapter mVpAdapter = new ExpressionPagerAdapter(views);
        viewPager.setAdapter(mVpAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoition(dotsLayout, position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates the grid for page i, counted from 1. It holds names (i-1)*20 up to i*20, capped at
     * the list size, plus a trailing "icon_del" cell. Page 2, for example, holds names 20 to 39
     * followed by the delete cell, 21 cells in all.
     */
    private View getGridChildView(int i) {
        View view = View.inflate(mActivity, R.layout.view_expression_gridview, null);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<>();
        int number = i * 20;
        int currentIndex = (number > mEmojiResList.size() ? mEmojiResList.size() : number);
        list.addAll(mEmojiResList.subList((i - 1) * 20, currentIndex));
        list.add("icon_del");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(mActivity, 1, list);
        gridView.setAdapter(expressionAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    if (!filename.equals("icon_del")) {
                        // Reads the SmileUtils static field named after the emoji and appends its
                        // text, rendered as a smiley. If no such field exists, the exception is
                        // caught and logged below.
                        Field field = Class.forName("com.lantavel.utils.SmileUtils").getField(filename);
                        mSendEdt.append(SmileUtils.getSmiledText(mActivity, (String) field.get(null)));
                    } else {
                        if (!TextUtils.isEmpty(mSendEdt.getText())) {

                            // Delete works at the cursor. If the text before it has a last '[' and
                            // the run from that '[' to the cursor is a key known to SmileUtils,
                            // the whole token is removed. Otherwise one character is removed, and
                            // nothing happens at position 0.
                            int selectionStart = mSendEdt.getSelectionStart();
                            if (selectionStart > 0) {
                                String body = mSendEdt.getText().toString().substring(0, selectionStart);
                                int tokenStart = body.lastIndexOf("[");
                                if (tokenStart != -1) {
                                    CharSequence name = body.substring(tokenStart, selectionStart);
                                    if (SmileUtils.containsKey(name.toString())) {
                                        mSendEdt.getEditableText().delete(tokenStart, selectionStart);
                                    } else {
                                        mSendEdt.getEditableText().delete(selectionStart - 1, selectionStart);
                                    }
                                } else {
                                    mSendEdt.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.w("", "", e);
                }
            }
        });
        return view;
    }

    /**
     * Returns the names "emoji_1" to "emoji_<getSum>" in order.
     */
    private List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int i = 1; i <= getSum; i++) {
            String filename = "emoji_" + i;
            reslist.add(filename);
        }
        return reslist;
    }


    private void adaptFitsSystemWindows(final boolean isTranslucentStatusFitSystemWindowTrue) {
        if (isTranslucentStatusFitSystemWindowTrue && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
    }

    private void adaptTheme(final boolean isTranslucentStatusFitSystemWindowTrue) {
        if (isTranslucentStatusFitSystemWindowTrue && Build.VERSION.SDK_INT >= 21) {
        }
    }


    /**
     * Sets the preset list's width from its widest entry plus 28 dp of padding, kept between 139
     * dp and 198 dp. For example, a widest entry of 100 dp becomes 128 dp and is then raised to
     * 139 dp, while 190 dp becomes 218 dp and is cut to 198 dp. The cast needs the list's parent
     * to be a LinearLayout.
     */
    private void initCommentListViewWidth() {
        if (mCommentPreparesBeans != null) {
            TextView textview = new TextView(mActivity);
            TextPaint paint = textview.getPaint();//得到使用的paint
            int length = mCommentPreparesBeans.size();
            float[] widths = new float[length];
            for (int i = 0; i < mCommentPreparesBeans.size(); i++) {
                widths[i] = paint.measureText(mCommentPreparesBeans.get(i));//测量
            }
            Arrays.sort(widths);//排序
            // After sorting, the last element is the largest, so this takes the widest measured
            // text.
            float mMaxWidth = Math.max(widths[0], widths[length - 1]);//获取最大值
            float defaultMax = ViewUtil.dp2Px(mActivity, 139);
            float lenpartMax = ViewUtil.dp2Px(mActivity, 198);
            float paddingWidth = ViewUtil.dp2Px(mActivity, 28);
            mMaxWidth = mMaxWidth + paddingWidth;

            if (mMaxWidth < defaultMax) {
                mMaxWidth = defaultMax;
            } else if (mMaxWidth > lenpartMax) {
                mMaxWidth = lenpartMax;
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
            params.width = (int) mMaxWidth;
            mCommentListView.setLayoutParams(params);

        }
    }

    /**
     * Fills the preset list. Tapping an entry sends it at once through the listener, without the
     * edit field, and closes the list. The whole keyboard layout is then hidden directly, without
     * going through hindKeyboardAndPannel.
     */
    private void initCommentList(final View mSoftKeyboardView) {

        if (mCommentPreparesBeans != null) {
            CommentReserveAdapter mCommentReserveAdapter = new CommentReserveAdapter(mActivity, mCommentPreparesBeans);
            mCommentListView.setAdapter(mCommentReserveAdapter);
            mCommentListView.setOnItemClickListener((parent, view, position, id) -> {
                String content = ((String) parent.getAdapter().getItem(position));
                if (mCommentManagerListener != null) {
                    mCommentManagerListener.onSendButton(content, false);
                    isCurrtCommentShowStatus = false;
                    mCommentListView.setVisibility(View.GONE);
                    mPlusComment.setImageResource(R.drawable.living_icon_comment_options_close);
                }
                if (mSoftKeyboardView != null) {
                    mSoftKeyboardView.setVisibility(View.GONE);
                }
            });
        }


    }

    /**
     * True when Build.MODEL is non-empty and contains the fixed substring checked here. The match
     * is case-sensitive.
     */
    private boolean isProblemDevice() {
        String model = Build.MODEL;
        return !TextUtils.isEmpty(model) && model.indexOf("vivo") != -1;
    }

    /**
     * Last height passed to setKeyboardHeight, in pixels.
     */
    private int keyboardHeight;

    /**
     * Reads a stored preference that defaults to true until the first keyboard show or hide event
     * writes false.
     */
    public boolean isFirstOpen() {
        return Preferences.getInstance(mActivity).getBoolean("key_first_open_softkeyboard", true);
    }

    public void showPlusIv() {
        if (mPlusIv != null) {
            mPlusIv.setVisibility(View.VISIBLE);
        }
    }

    public void hidePlusIv() {
        if (mPlusIv != null) {
            mPlusIv.setVisibility(View.GONE);
        }
    }

    /**
     * Lets callers tell whether the emoji panel is the one currently in place of the keyboard.
     */
    public boolean isCurrtEmojiShowStatus() {
        return isCurrtEmojiShowStatus;
    }

    private RoomInfoEntity bulletInfoEntity;

    /**
     * Keeps the room's bullet info for the barrage checkbox. A room that does not show bullets
     * hides the box, but nothing here shows it again. When the box exists, info must not be null.
     */
    public void setBulletInfo(RoomInfoEntity info) {
        this.bulletInfoEntity = info;
        if (btn_barrage != null) {
            if (!info.isShow_bullet()) {
                btn_barrage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the given height and sizes the panel from it at once.
     */
    public void setKeyboardHeight(int keyboardHeight, boolean isAutor) {
        this.keyboardHeight = keyboardHeight;
        setsetKeyboardHeightText(isAutor);
    }

    /**
     * Largest height seen so far, from either the passed value or KeyboardUtil's stored height.
     */
    private int maxHeight = 0;

    /**
     * Gives the panel root the smaller of the passed height and KeyboardUtil's stored height. For
     * example, 800 passed with 760 stored gives 760, and 700 passed with 760 stored gives 700.
     * When both match, each branch applies that same height, so isAutor does not change the
     * result.
     */
    public void setsetKeyboardHeightText(boolean isAutor) {

        int h = KeyboardUtil.getKeyboardHeight(mActivity);
        int barHeight = getStateBar();
        Logger.e("setKeyboardHeight", "keyboardHeight=" + keyboardHeight + "  " + h + "  " + barHeight);
        if (maxHeight < keyboardHeight) {
            maxHeight = keyboardHeight;
        }
        if (maxHeight < h) {
            maxHeight = h;
        }
        if (keyboardHeight > h) {
            setHeight(h);
        }
        if (keyboardHeight < h) {
            setHeight(keyboardHeight);
        }
        //如果前后无变化 在用高度分别填坑
        if (keyboardHeight == h) {
            if (keyboardHeight == maxHeight) {
                if (isAutor) {
                    setHeight(keyboardHeight);
                } else {
                    setHeight(keyboardHeight);
                }
            } else {
                setHeight(keyboardHeight);
            }
        }

    }


    /**
     * Returns the status bar height from the system dimension "status_bar_height". When that is
     * missing or zero, it uses 20 dp rounded up, so a density of 2.75 gives 55 pixels.
     */
    private int getStateBar() {
        //获取status_bar_height资源的ID
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = mActivity.getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 0;
        }
        if (statusBarHeight == 0) {
            statusBarHeight = (int) Math.ceil((mActivity.getResources().getDisplayMetrics().density * 20.0f));
        }
        return statusBarHeight;
    }

    /**
     * Changes only the panel root's layout height, in pixels. The cast needs the panel root's
     * parent to be a LinearLayout.
     */
    private void setHeight(int height) {
        LinearLayout actionbarLayout = mPanelRoot;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionbarLayout.getLayoutParams();
        params.height = height;
        actionbarLayout.setLayoutParams(params);
    }

}
