/*
 * Shows a selectable list of languages, lets the user mark one, and stores it when the title's
 * complete button is tapped. initViews reads the stored language into mCurrentType, passes it to
 * the adapter, and fills the list. Each row tap updates mCurrentType and the adapter's selection,
 * which rebinds the rows so only the matching type shows the check mark. Completing saves
 * mCurrentType through PhoneUtils and starts the home tab screen, while the back button closes
 * without saving.
 */
package com.valvivio.video.activity_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qzsoup.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.utils.DimenUtil;
import com.valvivio.video.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseInjectActivity{

    @BindView(R.id.v_status_space)
    View mViewStatus;
    @BindView(R.id.tv_common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_fun)
    TextView mTvFunc;
    @BindView(R.id.recyclerview)
    RecyclerView mRvList;

    /**
     * Language type codes; rows are matched to the selection by comparing these values, so each
     * row in the list needs a distinct one.
     */
    public static final int LAN_SIMPLE_CHINESE=0;
    public static final int LAN_TRADITIONAL_CHINESE=1;
    public static final int LAN_ENGLISH = 2;
    public static final int LAN_JAPANESE=3;
    public static final int LAN_KOREA=4;

    public static final int LAN_FRENCH=5;
    public static final int LAN_GERMAN=6;
    public static final int LAN_TAILAND = 7;
    public static final int LAN_VITNAN = 8;
    public static final int LAN_ARABIC = 9;

    private LanguageSelectRvAdapter mSelectRvAdapter;

    /**
     * Language chosen on this screen; it starts as the stored value and is written back only in
     * save.
     */
    private int mCurrentType;
    @Override
    protected void initViews() {
        mIsCancelRequestAfterDestroy = false;

        //状态栏高度
        setStatusHeight(mViewStatus);
        // If the stored value matches none of the row types, no row shows the check mark until the
        // user taps one.
        mCurrentType = getCurrentLocal();
        mTvTitle.setText(getString(R.string.language_setting));
        mTvFunc.setText(getString(R.string.complete));
        mTvFunc.setVisibility(View.VISIBLE);
        mTvFunc.setTextColor(ContextCompat.getColor(mActivity, R.color.color_primary_5_3_0));


        //选择语言
        mSelectRvAdapter = new LanguageSelectRvAdapter(mActivity);
        // The selection must be set on the adapter as well as in mCurrentType, since rows read the
        // adapter's copy when binding.
        mSelectRvAdapter.setCurrentSelect(mCurrentType);
        mSelectRvAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<LanguageWrapper>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, LanguageWrapper data, int position) {
                // Rows with no data are ignored, leaving the previous choice in place. Example:
                // tapping the row built with LAN_JAPANESE sets mCurrentType to 3, and the adapter
                // then shows the check only on that row.
                if(data != null){
                    mCurrentType = data.getLanType();
                    mSelectRvAdapter.setCurrentSelect(mCurrentType);
                }
            }
        });

        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first row gets a 10dp top gap; other rows keep the zero offsets from
                // super, and a view with no adapter position yields -1 and gets none.
                int pos = parent.getChildAdapterPosition(view);
                if(pos == 0){
                    outRect.top = DimenUtil.dp2Px(mActivity, 10);
                }
            }
        });
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvList.setAdapter(mSelectRvAdapter);
        List<LanguageWrapper> list = new ArrayList<>();
        list.add(new LanguageWrapper(LAN_SIMPLE_CHINESE, getString(R.string.language_simple_chinese)));
        list.add(new LanguageWrapper(LAN_TRADITIONAL_CHINESE, getString(R.string.language_tradition_chinese)));
        list.add(new LanguageWrapper(LAN_ENGLISH, getString(R.string.language_english)));
        list.add(new LanguageWrapper(LAN_JAPANESE, getString(R.string.language_japanese)));
        list.add(new LanguageWrapper(LAN_KOREA, getString(R.string.language_korea)));
        list.add(new LanguageWrapper(LAN_FRENCH, getString(R.string.language_french)));
        list.add(new LanguageWrapper(LAN_GERMAN, getString(R.string.language_german)));
        list.add(new LanguageWrapper(LAN_TAILAND, getString(R.string.language_tailand)));
        list.add(new LanguageWrapper(LAN_VITNAN, getString(R.string.language_vitnan)));
        // The list is set after the adapter is attached and the selection is known, so the first
        // bind already shows the right check mark.
        mSelectRvAdapter.setList(list);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_language_setting;
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.tv_title_fun})
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_title_fun:
                // Saving happens before leaving, so the choice is stored whichever screen is shown
                // next.
                save();
                //跳转主页
                Intent intent = new Intent(mActivity, HomeTabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the selection with the application context to PhoneUtils, the same helper
     * getCurrentLocal reads the starting value from.
     */
    private void save(){
        PhoneUtils.saveLan(YZBApplication.getApp(), mCurrentType);
    }

    private int getCurrentLocal(){
        return PhoneUtils.getDefaultLan(YZBApplication.getApp());
    }

    private static class LanguageSelectRvAdapter extends CommonBaseRvAdapter<LanguageWrapper>{

        /**
         * -1 stands for no selection until setCurrentSelect is called.
         */
        private int mCurrentSelect = -1;

        public LanguageSelectRvAdapter(Context context) {
            super(context);
        }

        public void setCurrentSelect(int currentSelect) {
            this.mCurrentSelect = currentSelect;
            // Rebinds every row, since both the newly selected row and the previously selected row
            // need their check mark changed.
            notifyDataSetChanged();
        }

        public int getCurrentSelect(){
            return mCurrentSelect;
        }

        @Override
        protected IAdapterViewItem<LanguageWrapper> getAdapterItem(int viewTye) {
            return new IAdapterViewItem<LanguageWrapper>() {
                @Override
                public void onBindData(CommonBaseRVHolder<LanguageWrapper> holder, LanguageWrapper data, int position) {
                    holder.setText(R.id.tv_language_name, data.getLanName());
                    // The check icon is shown for the row whose type equals the selection and
                    // hidden with GONE for all others, so at most one row is marked when the types
                    // are distinct.
                    if(mCurrentSelect == data.getLanType()){
                        holder.setVisibility(R.id.iv_sel, View.VISIBLE);
                    }else{
                        holder.setVisibility(R.id.iv_sel, View.GONE);

                    }

                }

                @Override
                public int getLayoutRes() {
                    return R.layout.item_language_select;
                }

                @Override
                public void onBindView(CommonBaseRVHolder<LanguageWrapper> holder) {

                }
            };
        }
    }


    /**
     * Pairs a language type code with its display name for one list row.
     */
    private static class LanguageWrapper{
        public LanguageWrapper(int lanType, String lanName) {
            this.lanType = lanType;
            this.lanName = lanName;
        }

        private int lanType;
        private String lanName;

        public int getLanType() {
            return lanType;
        }

        public void setLanType(int lanType) {
            this.lanType = lanType;
        }

        public String getLanName() {
            return lanName;
        }

        public void setLanName(String lanName) {
            this.lanName = lanName;
        }
    }
}
