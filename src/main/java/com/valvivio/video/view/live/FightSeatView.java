/*
 * Image view that picks a seat frame background from a level read from XML. Levels 1, 2 and 3
 * select the matching drawable, and any other value leaves the background unchanged.
 */
package com.valvivio.video.view.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ccvideo.R;

public class FightSeatView extends AppCompatImageView {
    private int mSeatLevel;
    private String mAvatarUrl;
    private Context mContext;

    public FightSeatView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FightSeatView);
        if (ta != null) {
            // Reads the first attribute of the styleable and defaults to level 1 when it is not
            // set.
            mSeatLevel = ta.getInt(0, 1);
            ta.recycle();
        }
    }

    public FightSeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FightSeatView(Context context) {
        this(context, null);
    }

    public void setAvartar(String avartar){
        this.mAvatarUrl = avartar;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is set on every draw from the level fixed at construction. No method here
        // changes the level afterwards.
        if (this.mSeatLevel == 1){
            this.setBackgroundResource(com.qzsoup.R.drawable.ic_fight_seat_level1);
        }else if (this.mSeatLevel == 2){
            this.setBackgroundResource(com.qzsoup.R.drawable.ic_fight_seat_level2);
        }else if (this.mSeatLevel == 3){
            this.setBackgroundResource(com.qzsoup.R.drawable.ic_fight_seat_level3);
        }
    }
}
