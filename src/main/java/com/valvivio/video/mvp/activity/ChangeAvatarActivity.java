/*
 * Lets the user choose an avatar from two grids: alternatives supplied by the presenter in
 * recyclerView, and the user's own uploads in recycleradd, whose last cell can be an add
 * placeholder of type 1. The presenter fills both lists through notifyAvatar and
 * notifyCustomAvatar. A selection in one grid clears the other, enables the finish button and
 * previews that image. Finishing sends the selected id to the presenter, and checkFinish then
 * returns the chosen URL to the caller. Gallery picks narrower than 720 pixels are rejected; the
 * rest are inserted before the placeholder and uploaded.
 */
package com.valvivio.video.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qzsoup.R;
import com.valvivio.video.adapter_new.ChangeAvatarAdapterNew;
import com.valvivio.video.adapter_new.TypeImageAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.mvp.MVPBaseActivity;
import com.valvivio.video.bean.TypeImageInfo;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.contract.ChangeAvatarContract;
import com.valvivio.video.mvp.presenter.ChangeAvatarPresenter;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.GlideEngine;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 更换头像
 *
 */
public class ChangeAvatarActivity extends MVPBaseActivity<ChangeAvatarContract.IView, ChangeAvatarPresenter> implements ChangeAvatarContract.IView {
    /**
     * Paging offset for the alternative-avatar request; onMoreData resets it or moves it forward.
     */
    private int start = 0;
    //头像
    private ImageView imageView;
    private Button finishButton;
    //下方推荐头像的recyclerview
    private RecyclerView recyclerView;
    private RecyclerView recycleradd;
    private ChangeAvatarAdapterNew avatarAdapter;

    private TypeImageAdapter typeImageAdapter;

    private List<TypeImageInfo> list;
    private File mTempLogoPic;
    private List<String> urlList = new ArrayList<>();
    private List<TypeImageInfo> imgAds = new ArrayList<>();
    /**
     * Limit for the custom grid; with the placeholder counted, the adapter can briefly hold max +
     * 1 items before addInfoOper trims it.
     */
    private int max = 10;
    private String img_arr = "";

    private static final int REQUEST_CODE_IMAGE = 0;
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_RESULT = 2;
    private static final String IMAGE_FILE_NAME = "faceImage.jpg";


    public void setWhiteBarColor() {
        setStatusBarColor(R.color.white);
        setLightStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteBarColor();
        setContentView(R.layout.activity_change_avatar);
        initView();
        initData();
    }

    public void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (null != window) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    protected void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    private void addHead() {
        // addHead is reached only by tapping the placeholder, so one item is subtracted for it:
        // with 4 items including the placeholder, up to 10 - 3 = 7 images can be picked.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                // 多选
                .selectionMode(2)
                .maxSelectNum(max - (typeImageAdapter.getData().size() - 1))
                .isCompress(true)
                .synOrAsy(false)
                .isEnableCrop(true)
                .circleDimmedLayer(false)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .hideBottomControls(true)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // isNotMatch has already inserted and uploaded the wide images, so the
                        // toast concerns only the rejected ones, and the grid refreshes either
                        // way.
                        if (isNotMatch(result)) {
                            SingleToast.show(ChangeAvatarActivity.this, getString(R.string.choose_pic_not_match));
                        }
                        typeImageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Returns true if any picked image is narrower than 720 px, and false for null or empty input.
     * Each wider image is inserted before the last cell, trimmed by addInfoOper and uploaded by
     * its compressed path. Example: widths 600 and 1080 add one image and return true.
     */
    private boolean isNotMatch(List<LocalMedia> result) {
        if (result == null || result.size() == 0) {
            return false;
        }
        boolean isNotMatch = false;
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getWidth() < 720) {
                isNotMatch = true;
                continue;
            }
            // Inserting at size - 1 keeps the placeholder as the last cell.
            typeImageAdapter.addData(typeImageAdapter.getData().size() - 1, new TypeImageInfo().seturl(result.get(i).getCompressPath()));
            addInfoOper();
            //上传自定义头像
            mPresenter.uploadOssCustom(this, new File(result.get(i).getCompressPath()));
        }
        return isNotMatch;
    }

    /**
     * Sets up both five-column grids and their listeners, seeds the custom grid with a
     * placeholder, then asks the presenter for both lists and previews the current user's logo.
     */
    private void initData() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        avatarAdapter = new ChangeAvatarAdapterNew(list);
        recyclerView.setAdapter(avatarAdapter);
        avatarAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Picking a listed avatar drops any temporary logo file left on disk.
            if (mTempLogoPic != null && mTempLogoPic.exists()) {
                mTempLogoPic.delete();
            }

            //下方头像选中
            avatarAdapter.setckId(avatarAdapter.getItem(position).getId());
            //上方自定义头像全部取消选中
            typeImageAdapter.cleackCk();
            setFinishButtonEnable();

        });

        recycleradd.setLayoutManager(new GridLayoutManager(this, 5));
        typeImageAdapter = new TypeImageAdapter(imgAds);
        typeImageAdapter.addChildClickViewIds(R.id.delete);
        typeImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.delete) {
                deleteHead(position);
            }
        });

        typeImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type 1 marks the placeholder cell, which opens the gallery picker instead of
            // selecting.
            if (typeImageAdapter.getItem(position).getType() == 1) {
                addHead();
            } else {
                Logger.e("ChangeAadvatar", "getAuditStatus=" + typeImageAdapter.getData().get(position).getAuditStatus());
                // Only audit status 1 can be selected; taps on items with any other status are
                // ignored.
                if (typeImageAdapter.getItem(position).getAuditStatus() == 1) {
                    //审核中和不通过的不做状态处理
                    //自定义头像选中
                    avatarAdapter.cleackCk();
                    typeImageAdapter.setckId(typeImageAdapter.getItem(position).getId());
                    setFinishButtonEnable();
                }

            }
        });
        recycleradd.setAdapter(typeImageAdapter);
        // The placeholder goes in before the presenter's results arrive; notifyCustomAvatar later
        // clears and rebuilds the list.
        typeImageAdapter.addData(new TypeImageInfo(1));
        mPresenter.getAlternativeAvatarList(start);
        mPresenter.getCustomAvatarList();
        GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(imageView, Utils.Dp2Px(getContext(), 5), YZBApplication.getUser_2().getLogourl());

    }

    /**
     * Adds a placeholder when the list has fewer than max items and noAddInfo() is false, and
     * drops the last item when the list has at least max + 1 items and noAddInfo() is true.
     * Example: 11 items with noAddInfo() true leaves 10.
     */
    private void addInfoOper() {
        if (typeImageAdapter.getData().size() < max && !typeImageAdapter.noAddInfo()) {
            typeImageAdapter.addData(new TypeImageInfo(1));
        }
        if (typeImageAdapter.getData().size() >= max + 1 && typeImageAdapter.noAddInfo()) {
            typeImageAdapter.removeAt(typeImageAdapter.getData().size() - 1);
        }
    }

    /**
     * 删除自定义头像
     */
    private void deleteHead(int position) {
        // The delete request goes out and the row is removed locally at once; addInfoOper may then
        // bring the placeholder back.
        mPresenter.CustomAvaDelete(typeImageAdapter.getItem(position).getId());
        typeImageAdapter.removeAt(position);
        addInfoOper();
    }


    private void initView() {
        imageView = findViewById(R.id.image);
        TextView forAnotherBatch = findViewById(R.id.for_another_batch);
        recyclerView = findViewById(R.id.recycler_view);
        recycleradd = findViewById(R.id.recycleradd);
        finishButton = findViewById(R.id.finish);

        // The activity itself is the click listener, and onClick dispatches by view id.
        imageView.setOnClickListener(this);
        forAnotherBatch.setOnClickListener(this);
        finishButton.setOnClickListener(this);

    }

    /**
     * getCkItem prefers the custom grid's selection, so that image becomes the preview when both
     * grids have one.
     */
    private void setFinishButtonEnable() {
        if (isck()) {
            finishButton.setEnabled(true);
            String avatarUrl = getCkItem().getAvatarUrl();

            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(imageView, Utils.Dp2Px(getContext(), 5), avatarUrl);

        } else {
            finishButton.setEnabled(false);
        }
    }

    private boolean isck() {
        // getCk returns -1 for an adapter with no selection.
        if (avatarAdapter.getCk() != -1 || typeImageAdapter.getCk() != -1) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.finish:  //点击完成
                if (!isck()) {
                    return;
                }
                // Selecting in one grid clears the other, so normally one branch runs; the string
                // tag tells the presenter which list the id belongs to.
                if (avatarAdapter.getCk() != -1) {
                    mPresenter.checkCustomHead("BACKUP_AVATAR", getCkItem().getId());
                }
                if (typeImageAdapter.getCk() != -1) {
                    mPresenter.checkCustomHead("CUSTOM_AVATAR", getCkItem().getId());
                }
                break;
            case R.id.for_another_batch: //换一批
                // Requests the page at the offset kept by onMoreData, then refreshes the button
                // and preview for the current selection.
                mPresenter.getAlternativeAvatarList(start);
                setFinishButtonEnable();
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After recreation, rebuilds the temporary logo file from the path stored in preferences
        // under user_Image.
        mTempLogoPic = new File(Preferences.getInstance(this).getString("user_Image"));
    }

    /**
     * Finds the selected item by id. A match in the custom grid is returned at once; otherwise the
     * result is the match in the alternative grid, or null.
     */
    private TypeImageInfo getCkItem() {
        TypeImageInfo info = null;
        if (avatarAdapter.getCk() != -1 || typeImageAdapter.getCk() != -1) {
            if (avatarAdapter.getCk() != -1) {

                for (int i = 0; i < avatarAdapter.getData().size(); i++) {
                    if (avatarAdapter.getCk() == avatarAdapter.getData().get(i).getId()) {

                        info = avatarAdapter.getData().get(i);
                        break;
                    }
                }
            }
            // 自定义头像的选中项优先
            if (typeImageAdapter.getCk() != -1) {
                for (int i = 0; i < typeImageAdapter.getData().size(); i++) {
                    if (typeImageAdapter.getCk() == typeImageAdapter.getData().get(i).getId()) {
                        return typeImageAdapter.getData().get(i);
                    }
                }
            }
        }
        return info;
    }


    @Override
    public void notifyCustomAvatar(List<TypeImageInfo> imgAds) {
        // Null leaves the grid as it was; any other list replaces its contents, and addInfoOper
        // then settles the placeholder.
        if (imgAds == null) {
            return;
        }
        typeImageAdapter.clear();
        typeImageAdapter.addData(imgAds);
        addInfoOper();
        // The first active item becomes the selection and the preview; later active items are
        // ignored.
        for (int i = 0; i < typeImageAdapter.getData().size(); i++) {
            if (typeImageAdapter.getItem(i).getActive()) {
                typeImageAdapter.setckId(typeImageAdapter.getItem(i).getId());

                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(imageView, Utils.Dp2Px(getContext(), 5), typeImageAdapter.getItem(i).getAvatarUrl());

                break;
            }
        }
    }

    @Override
    public void notifyAvatar(List<TypeImageInfo> avatars) {
        avatarAdapter.clear();
        avatarAdapter.addData(avatars);
        // The alternative selection is cleared on each new page, so the finish button then depends
        // on the custom grid alone.
        avatarAdapter.cleackCk();
        setFinishButtonEnable();
        // When no custom avatar is selected, the first active alternative on this page, if any, is
        // preselected and previewed.
        if (!isck()) {
            for (int i = 0; i < avatarAdapter.getData().size(); i++) {
                if (avatarAdapter.getItem(i).getActive()) {
                    avatarAdapter.setckId(avatarAdapter.getItem(i).getId());
                    GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(imageView, Utils.Dp2Px(getContext(), 5), avatarAdapter.getItem(i).getAvatarUrl());

                    break;
                }
            }
        }
    }

    /**
     * 头像设置完成
     */
    @Override
    public void checkFinish() {
        // The caller always gets avatarId -1 together with the selected item's URL; finish is only
        // reached with a selection.
        Intent intent = new Intent();
        intent.putExtra("avatarId", -1);
        intent.putExtra("avatarUrl", getCkItem().getAvatarUrl());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void lodingEnd() {

    }

    @Override
    public void uploadFinish() {
        finish();
    }

    @Override
    public void onMoreData(boolean more) {
        // True resets the offset to 0; false advances it by one page of 10, so start 20 becomes
        // 30.
        if (more) {
            start = 0;
        } else {
            start += 10;
        }
    }
}
