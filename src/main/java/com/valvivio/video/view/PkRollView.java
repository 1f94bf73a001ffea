/*
 * Shows two rows of up to four user avatars, one row per side, from a layout that every
 * constructor inflates in the same way. Callers pass each side's user list to setLeftUrl or
 * setRightUrl. Each method first resets all four slots of its side to a default icon, then fills
 * slots in list order, showing a mystery icon for stealth users and loading the logo URL
 * otherwise. Clicks on each side go to listeners set through setLeftClick and setRightClick.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qzsoup.R;
import com.valvivio.video.bean.pk.PkScoreEntity;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.UserUtil;

import java.util.List;

public class PkRollView extends FrameLayout {
    private Context mContext;
    private View mview;
    ViewHolder viewHolder;

    public PkRollView(Context context) {
        super(context);
        initView(context);
    }


    public PkRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkRollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // With a null root, the inflated root's own layout params are dropped, and addView below
        // gives it FrameLayout defaults.
        mview = LayoutInflater.from(context).inflate(R.layout.view_pk_roll_layout, null);
        // The holder binds its fields before addView. Every setter below reads views through it,
        // so it must exist before any setter is called.
        viewHolder = new ViewHolder(mview);
        addView(mview);
    }

    /**
     * List index i goes to ivPhoto(i+1), so index 0 fills ivPhoto1. A list longer than four runs
     * past the array and throws ArrayIndexOutOfBoundsException.
     */
    public void setLeftUrl(List<PkScoreEntity.User> list) {
        ImageView[] userPhoto = new ImageView[]{
                viewHolder.ivPhoto1,
                viewHolder.ivPhoto2,
                viewHolder.ivPhoto3,
                viewHolder.ivPhoto4
        };
        // Resetting first means slots beyond the list keep the default. For example, a two-user
        // list fills photo1 and photo2, and photo3 and photo4 stay on ic_pk_our_icon, even if an
        // earlier call had filled them.
        for (int i = 0; i < userPhoto.length; i++) {
            userPhoto[i].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pk_our_icon));
        }
        // A null or empty list leaves all four slots on the default icon.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isListStealth()) {
                    userPhoto[i].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_mystery_man));
                } else {
                    Logger.e("setLeftUrl", "url ==" + list.get(i).getLogourl());
                    UserUtil.showUserPhoto(getContext(), list.get(i).getLogourl(), userPhoto[i]);
                }
            }
        }
    }

    /**
     * Follows the same flow as setLeftUrl for the ivOtherphoto slots, with the other side's
     * default icon set by resource id.
     */
    public void setRightUrl(List<PkScoreEntity.User> list) {
        ImageView[] userPhoto = new ImageView[]{
                viewHolder.ivOtherphoto1,
                viewHolder.ivOtherphoto2,
                viewHolder.ivOtherphoto3,
                viewHolder.ivOtherphoto4
        };

        for (int i = 0; i < userPhoto.length; i++) {
            userPhoto[i].setImageResource(R.drawable.ic_pk_other_icon);
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isListStealth()) {
                    userPhoto[i].setImageResource(R.drawable.ic_mystery_man);
                } else {
                    String url = list.get(i).getLogourl();
                    Logger.e("setRightUrl", "url ==" + url);
                    UserUtil.showUserPhoto(getContext(), url, userPhoto[i]);
                }
            }
        }
    }

    /**
     * The listener covers the whole left area, not a single avatar; passing null removes it.
     */
    public void setLeftClick(View.OnClickListener listener) {
        viewHolder.pkRollView_left.setOnClickListener(listener);
    }


    public void setRightClick(View.OnClickListener listener) {
        viewHolder.pkRollView_right.setOnClickListener(listener);
    }


    /**
     * Returns true only when both lists are non-null, have the same size and match logo URL by
     * logo URL. Two empty lists give false, because the loop never reaches an index where it could
     * return true.
     */
    private boolean equalList(List<PkScoreEntity.User> one, List<PkScoreEntity.User> two) {
        if (one == null || two == null || one.size() != two.size()) {
            return false;
        }
        for (int i = 0; i < one.size(); i++) {
            // Appending "" turns a null URL into the text "null", so two null URLs count as equal
            // and no null check is needed.
            String oneLogoUrl = one.get(i).getLogourl() + "";
            String twoLogoUrl = two.get(i).getLogourl() + "";
            if (twoLogoUrl.equals(oneLogoUrl)) {
                // True can only come from the last index, after every earlier pair has matched;
                // the first mismatch breaks out to false.
                if (i == one.size() - 1) {
                    return true;
                }
            } else {
                break;
            }
        }
        return false;
    }


    class ViewHolder {
        @BindView(R.id.iv_photo4)
        MyUserPhoto ivPhoto4;
        @BindView(R.id.iv_list4)
        ImageView ivList4;
        @BindView(R.id.iv_photo3)
        MyUserPhoto ivPhoto3;
        @BindView(R.id.iv_list3)
        ImageView ivList3;
        @BindView(R.id.iv_photo2)
        MyUserPhoto ivPhoto2;
        @BindView(R.id.iv_list2)
        ImageView ivList2;
        @BindView(R.id.iv_photo1)
        MyUserPhoto ivPhoto1;
        @BindView(R.id.iv_list1)
        ImageView ivList1;
        @BindView(R.id.iv_otherphoto4)
        MyUserPhoto ivOtherphoto4;
        @BindView(R.id.iv_otherlist4)
        ImageView ivOtherlist4;
        @BindView(R.id.iv_otherphoto3)
        MyUserPhoto ivOtherphoto3;
        @BindView(R.id.iv_otherlist3)
        ImageView ivOtherlist3;
        @BindView(R.id.iv_otherphoto2)
        MyUserPhoto ivOtherphoto2;
        @BindView(R.id.iv_otherlist2)
        ImageView ivOtherlist2;
        @BindView(R.id.iv_otherphoto1)
        MyUserPhoto ivOtherphoto1;
        @BindView(R.id.iv_otherlist1)
        ImageView ivOtherlist1;
        @BindView(R.id.pkRollView_left)
        View pkRollView_left;
        @BindView(R.id.pkRollView_right)
        View pkRollView_right;
        /**
         * ButterKnife.bind finds PkRollView$ViewHolder_ViewBinding and runs its constructor with
         * this holder as the target.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
