/*
 * Lets the Boxing media picker show local files through Glide. displayRaw loads a full bitmap and
 * reports the outcome to the picker's callback. displayThumbnail loads a center-cropped preview
 * with a placeholder and no callback. Both turn the absolute path into a file URI first.
 */
package com.torvivio.xlt.prestener;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torvivio.xlt.R;

public class BoxingGlideLoader implements IBoxingMediaLoader {
    @Override
    public void displayRaw(@NonNull ImageView imageView, @NonNull String absPath, final IBoxingCallback callback) {
        final String fileUri = "file://" + absPath;
        Glide.with(imageView.getContext()).load(fileUri).asBitmap().listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning true marks the failure as handled, so Glide does not apply its own
                // error handling to the target. With no callback, false leaves that to Glide.
                if (callback != null) {
                    callback.onFail(e);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // When a callback exists, the bitmap is set here and true stops Glide from setting
                // it again. Otherwise false lets into(imageView) display it.
                if (resource != null && callback != null) {
                    imageView.setImageBitmap(resource);
                    callback.onSuccess();
                    return true;
                }
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void displayThumbnail(@NonNull ImageView imageView, @NonNull String absPath, int width, int height) {
        String fileUri = "file://" + absPath;
        try {
            Glide.with(imageView.getContext()).load(fileUri).placeholder(R.mipmap.icon_image_holder).crossFade().centerCrop().into(imageView);
        } catch (IllegalArgumentException e) {
            // Glide refuses to start a load for a destroyed activity
        }
    }
}
