/*
 * Plugs uCrop into the Boxing picker as its cropping step. onStartCrop launches the crop screen
 * for a file with the picker's size and aspect settings. The result comes back through the
 * fragment's activity result under requestCode, and onCropFinish turns the returned Intent into
 * the cropped image Uri.
 */
package com.torvivio.xlt.prestener;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.yalantis.ucrop.UCrop;

public class BoxingUcrop implements IBoxingCrop {
    @Override
    public Uri onCropFinish(int requestCode, Intent data) {
        // A missing Intent and an error reported by uCrop both yield null, so callers treat null
        // as no crop result.
        if (data == null) {
            return null;
        }
        final Throwable cropError = UCrop.getError(data);
        if (cropError != null) {
            return null;
        }

        return UCrop.getOutput(data);
    }

    @Override
    public void onStartCrop(Context context, Fragment fragment, @NonNull BoxingCropOption cropOption, @NonNull String fileName, int requestCode) {
        // Wraps fileName in a file-scheme Uri to serve as the crop source.
        final Uri source = new Uri.Builder().scheme(ContentResolver.SCHEME_FILE).appendPath(fileName).build();

        final UCrop.Options options = new UCrop.Options();

        int maxWidth = cropOption.getMaxWidth();
        int maxHeight = cropOption.getMaxHeight();

        // Output is always PNG, scaled to fit within the picker's maximum size and locked to its
        // aspect ratio.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.withMaxResultSize(maxWidth, maxHeight);
        options.withAspectRatio(cropOption.getAspectRatioX(), cropOption.getAspectRatioY());

        // Starting from the fragment sends the result to that fragment with the given requestCode,
        // where onCropFinish reads it.
        UCrop.of(source, cropOption.getDestination())
                .withOptions(options).
                start(context, fragment, requestCode);
    }
}
