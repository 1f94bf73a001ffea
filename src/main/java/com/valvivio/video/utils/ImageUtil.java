/*
 * Loads images into an ImageView, returning early when the view or context is null or when the
 * context is an Activity that is finishing or destroyed. The URL overload fetches through Glide at
 * a fixed size with a fallback image, while the other two overloads hand the string and a fallback
 * resource id to UserUtil.loadUserPhoto.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;

public class ImageUtil {

	public static void load(ImageView imageView, Context context, String url,
			int w, int h) {
		if (imageView == null || context == null) {
			return;
		}
		// Glide.with refuses to start a load for a destroyed Activity, so such contexts are
		// filtered out before any request is made.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing() || activity.isDestroyed()) {
				return;
			}
		}

		if (context != null) {
			// The error image shown when the URL fails depends on
			// FlavorUtils.isSupportYouShouFunction(); override(w, h) has Glide size the result to
			// w by h pixels.
			if (FlavorUtils.isSupportYouShouFunction()) {
				Glide.with(context).load(url)
						.error(R.mipmap.ys_default_profile).override(w, h)
						.into(imageView);
			} else {
				Glide.with(context).load(url).error(R.mipmap.zj_head_n_img)
						.override(w, h).into(imageView);
			}

		}
	}

	public static void load(Context context, ImageView imageView, String res,
			int resid) {
		if (imageView == null || context == null) {
			return;
		}
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing() || activity.isDestroyed()) {
				return;
			}
		}

		UserUtil.loadUserPhoto(context,res,imageView,resid);
	}

	/**
	 * Delegates with -1 as the resource id.
	 */
	public static void load(Context context, ImageView imageView, String res) {
		load(context, imageView, res, -1);
	}
}
