/*
 * Wraps one inflated RecyclerView row and gives item code helpers that look up child views by id
 * and set text, colors, images and click listeners on them. The constructor inflates the layout
 * named by the IAdapterViewItem and then calls that item's onBindView with this holder, so the
 * item can set up its views once per holder. Child views come from a per-holder cache, and each
 * setter does nothing when the id is not found in the row. Image helpers hand the work to
 * GlideUtil and are skipped when the url is null.
 */
package com.valvivio.video.adapter.base_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivio.video.mvp.util.glide.GlideUtil;

public class CommonBaseRVHolder<T> extends RecyclerView.ViewHolder {

    private IAdapterViewItem<T> mItem;
    protected Context mContext;

    /**
     * Maps view id to child view; findViewById fills it lazily and every helper of this holder
     * reads through it.
     */
    private final SparseArray<View> mViewList = new SparseArray<>();

    public CommonBaseRVHolder(Context context, ViewGroup parent, IAdapterViewItem<T> item) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself, while the
        // layout still gets layout params from the parent.
        super(LayoutInflater.from(context).inflate(item.getLayoutRes(), parent, false));
        mContext = context;
        mItem = item;
        // Runs after mContext and mItem are assigned, so onBindView can already use getContext and
        // getItem.
        item.onBindView(this);

    }

    public void setVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The cast to the caller's type is unchecked; a failed lookup stores null, and because get
     * also returns null then, a missing id is searched for again on every call.
     */
    public <TV extends View> TV findViewById(int id) {
        View viewById = mViewList.get(id);
        if (viewById == null) {
            viewById = this.itemView.findViewById(id);
            mViewList.put(id, viewById);
        }
        return (TV) viewById;
    }

    public void setColor(int id, int color) {
        View view = findViewById(id);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    public void setTextColor(int id, int color) {
        TextView textView = findViewById(id);
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void setText(int id, int strId) {
        // Resolves the string resource first, then follows the same rules as the String overload.
        setText(id, mContext.getString(strId));
    }

    public void setText(int id, String text) {
        TextView text_view = findViewById(id);
        if (text_view != null) {
            // Null and empty text both clear the view, so no earlier text is left showing.
            if (!TextUtils.isEmpty(text)) {
                text_view.setText(text);
            } else {
                text_view.setText("");
            }
        }

    }


    public void load(int id, String url) {
        ImageView picture_image = findViewById(id);
        if (picture_image != null && url != null && mContext != null) {
            GlideUtil.INSTANCE.load(picture_image, url);
        }
    }

    public void setImage(int id, int imgId) {
        ImageView picture_image = findViewById(id);
        if (picture_image != null) {
            picture_image.setImageResource(imgId);
        }
    }

    /**
     * Both loadImage overloads go through GlideUtil.loadCircle; this one also passes imgId.
     */
    public void loadImage(int id, String url, int imgId) {
        ImageView iv_head = findViewById(id);
        if (iv_head != null && url != null && mContext != null) {
            GlideUtil.INSTANCE.loadCircle(iv_head, url, imgId);
        }
    }


    public void loadImage(int id, String url) {
        ImageView iv_head = findViewById(id);
        if (iv_head != null && url != null && mContext != null) {
            GlideUtil.INSTANCE.loadCircle(iv_head, url);
        }
    }

    public void loadImageRound(int id, String url) {
        ImageView iv_head = findViewById(id);
        if (iv_head != null && mContext != null && url != null) {
            // Passes a fixed 10 with the url; the overload further down does the same and adds
            // imgId.
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(iv_head, 10, url);
        }
    }

    public void loadCenterCrop(int id, String url) {
        ImageView imageView = findViewById(id);
        if (imageView != null && url != null && mContext != null)
            GlideUtil.INSTANCE.loadCenterCrop(imageView, url);
    }

    public void onClickView(int viewId, View.OnClickListener onClickListener){
        View view = findViewById(viewId);
       if (view !=null){
           view.setOnClickListener(onClickListener);
       }
    }

    public void loadImageRound(int id, String url, int imgId) {
        ImageView iv_head = findViewById(id);
        if (iv_head != null && url != null && mContext != null) {
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(iv_head, 10, url, imgId);
        }
    }

    public Context getContext() {
        return mContext;
    }


    public View getRootView() {
        return itemView;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        itemView.setOnLongClickListener(onLongClickListener);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        itemView.setOnClickListener(onClickListener);
    }


    public IAdapterViewItem<T> getItem() {
        return mItem;
    }
}
