/*
 * Wraps Glide calls that load a URL, a resource id or a drawable into an ImageView. The image can
 * optionally be cropped to a circle or given rounded corners. These are instance methods, so
 * callers need an object.
 */
package com.selvirix.jjt.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片
 */
public class GlideUtils {

    public void displayImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    //圆形图片
    public void displayCircleImage(Context context, String url, ImageView iv) {
        // The circle crop is applied to the loaded image itself, not only to the view's outline.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    public void displayCircleImage(Context context, int resId, ImageView iv) {
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    //圆角图片，radius 单位 dp
    public void displayRoundImage(Drawable drawable, ImageView iv, int radius) {
        // The radius is converted with the view's own context; for example, 8 dp at density 3
        // becomes 24 px before RoundedCorners is built.
        int px = DisplayUtils.dip2px(iv.getContext(), radius);
        Glide.with(iv.getContext()).load(drawable).apply(RequestOptions.bitmapTransform(new RoundedCorners(px))).into(iv);
    }
}
