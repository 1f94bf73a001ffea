/*
 * Presents a bottom dialog with two tabs of one-to-one questions and lets the user buy the
 * selected one for a room. On show, if the adapter has no items, loadData fetches the question
 * list, splits it by type into two cached lists (type 1 for the true-word tab, type 2 for the
 * adventure tab) and hands the active tab's list to SoloQuestionRvAdapter. Tab clicks restyle the
 * headers with changeViewState and swap lists with changeDataList without a new request. Submit
 * sends the adapter's selected question to buyQuestion together with mUserName and mRoomId, which
 * the caller sets beforehand.
 */
package com.valvivio.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.SoloQuestionRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.live_new.SoloQuestionArrayEntity;
import com.valvivio.video.bean.live_new.SoloQuestionEntity;
import com.valvivio.video.bean.live_new.SoloQuestionResult;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TrueWordAndAdventureDialog extends Dialog {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_true_words)
    TextView mTvTrueWord;

    @BindView(R.id.tv_true_words_index)
    ImageView mIvTrueWordIndex;

    @BindView(R.id.tv_adventure)
    TextView mTvAdv;

    @BindView(R.id.tv_adventure_index)
    ImageView mIvAdvIndex;

    private SoloQuestionRvAdapter mAdapter;

    /**
     * The active tab; it starts true, so the type-1 list is the one shown after the first load.
     */
    private boolean isTrueWord = true;

    private Activity mActivity;

    /**
     * Cached per tab and refilled from scratch on each successful load; items whose type is
     * neither 1 nor 2 go into neither list.
     */
    private List<SoloQuestionEntity> mTAdventureList = new ArrayList<>();
    private List<SoloQuestionEntity> mTrueWordList = new ArrayList<>();

    /**
     * Sent as vid and anchorname with each purchase; set them with setRoomId and setUserName
     * before the user submits.
     */
    private String mRoomId;
    private String mUserName;

    public TrueWordAndAdventureDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        // The cast throws ClassCastException unless the dialog is built with an Activity context;
        // the activity then tags requests and supplies resources and toasts.
        mActivity = (Activity) context;
        setContentView(R.layout.dialog_true_words_and_adventure_layout);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view, and initView must follow binding because it uses the bound views.
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }


    private void loadData() {
        // Requests are tagged with the activity, so OkGo can cancel them by that tag.
        OkGo.<SoloQuestionResult>get(ApiConstant.getGetSoloQuestionList())
                .tag(mActivity)
                .execute(new JsonCallBack<SoloQuestionResult>() {

                    @Override
                    public void onSuccess(Response<SoloQuestionResult> response) {
                        SoloQuestionResult result = response.body();
                        if (result != null) {
                            SoloQuestionArrayEntity entity = result.getRetinfo();
                            // A missing body or list leaves the cached lists and the adapter
                            // untouched.
                            if (entity != null && entity.getList() != null) {
                                mTrueWordList.clear();
                                mTAdventureList.clear();
                                // The selection is cleared before the lists change and is then set
                                // back to the first item by changeDataList.
                                mAdapter.setSelected(-1);
                                // Example: types 1, 2, 1, 3 give two true-word items and one
                                // adventure item, and the type-3 item is dropped.
                                for (SoloQuestionEntity item : entity.getList()) {
                                    if (item.getType() == 1) {
                                        mTrueWordList.add(item);
                                    } else if (item.getType() == 2) {
                                        mTAdventureList.add(item);
                                    }
                                }
                                changeDataList(isTrueWord);
                            }
                        }
                    }
                });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10dp before the first item and after the last to pad the ends of the
                // horizontal row.
                int position = parent.getChildAdapterPosition(view);
                int offsets = ViewUtil.dp2Px(mActivity, 10);
                if (position == 0) {
                    outRect.left = offsets;
                } else if (position == mAdapter.getItemCount() - 1) {
                    outRect.right = offsets;
                }
            }
        });
        mAdapter = new SoloQuestionRvAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<SoloQuestionEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, SoloQuestionEntity data, int position) {
                // Tapping the selected item clears the selection to -1; tapping another item moves
                // the selection to it.
                if (mAdapter.getSelected() == position) {
                    mAdapter.setSelected(-1);
                } else {
                    mAdapter.setSelected(position);
                }
            }
        });

        // Styles the headers for the starting tab; the data arrives later from loadData.
        changeViewState(isTrueWord);
    }


    /**
     * On "ok" a success toast is shown and the dialog closes; on E_ECOIN_NOT_ENOUGH the dialog
     * closes and the money-not-enough dialog opens; any other retval or a null body does nothing,
     * leaving the dialog open.
     */
    private void buyQuestion(SoloQuestionEntity question) {
        OkGo.<BaseEntity>get(ApiConstant.getGetSoloQuestionBuy())
                .tag(mActivity)
                .params("questionid", question.getId())
                .params("anchorname", mUserName)
                .params("vid", mRoomId)
                .execute(new JsonCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity entity = response.body();
                        if (entity != null) {
                            if ("ok".equals(entity.getRetval())) {
                                SingleToast.showBuyQuestionSuccessToast(mActivity);
                                dismiss();
                            } else if ("E_ECOIN_NOT_ENOUGH".equals(entity.getRetval())) {
                                dismiss();
                                DialogUtil.showMoneyNotEnoughDialog(mActivity, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        SingleToast.show(mActivity, R.string.Network_error);
                    }
                });
    }

    /**
     * Stores the tab in the field (the parameter shadows it). The active header gets a visible
     * indicator, bold text and color_0, and the other gets an INVISIBLE indicator that keeps its
     * space, normal text and color_9.
     */
    private void changeViewState(boolean isTrueWord) {
        this.isTrueWord = isTrueWord;
        if (isTrueWord) {
            mIvTrueWordIndex.setVisibility(View.VISIBLE);
            mIvAdvIndex.setVisibility(View.INVISIBLE);
            mTvTrueWord.getPaint().setFakeBoldText(true);
            mTvTrueWord.setTextColor(ContextCompat.getColor(mActivity, R.color.color_0));
            mTvAdv.getPaint().setFakeBoldText(false);
            mTvAdv.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
        } else {
            mIvTrueWordIndex.setVisibility(View.INVISIBLE);
            mIvAdvIndex.setVisibility(View.VISIBLE);
            mTvTrueWord.getPaint().setFakeBoldText(false);
            mTvTrueWord.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
            mTvAdv.getPaint().setFakeBoldText(true);
            mTvAdv.setTextColor(ContextCompat.getColor(mActivity, R.color.color_0));

        }
    }

    /**
     * Sets the adapter's selection to position 0 on every tab switch and every load, so a submit
     * right after switching sends whatever getSelectEntity returns for that position.
     */
    private void changeDataList(boolean isTrueWord) {
        mAdapter.setSelected(0);
        if (isTrueWord) {
            mAdapter.setList(mTrueWordList);
        } else {
            mAdapter.setList(mTAdventureList);
        }
    }

    @OnClick({R.id.ll_true_words, R.id.ll_adventure, R.id.btn_submit})
    public void onClick(View view) {
        // Three separate checks; because the ids differ, one click runs at most one branch. Tab
        // switches reuse the cached lists and send no request.
        if (R.id.ll_true_words == view.getId()) {
            changeViewState(true);
            changeDataList(true);
        }

        if (R.id.ll_adventure == view.getId()) {
            changeViewState(false);
            changeDataList(false);
        }

        if (R.id.btn_submit == view.getId()) {
            SoloQuestionEntity entity = mAdapter.getSelectEntity();
            // With nothing selected, a prompt toast is shown instead of a request.
            if (entity != null) {
                buyQuestion(entity);
            } else {
                SingleToast.show(mActivity, R.string.txt_please_select);
            }
        }
    }

    /**
     * Calls dismiss directly instead of the default cancel, so a cancel listener is not notified
     * on back.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }

    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * Loads only while the adapter is empty, so reopening reuses the earlier data; if the active
     * tab's list came back empty, the next show fetches again.
     */
    @Override
    public void show() {
        super.show();
        if (mAdapter.getItemCount() <= 0) {
            loadData();
        }
    }

    public String getRoomId() {
        return mRoomId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
