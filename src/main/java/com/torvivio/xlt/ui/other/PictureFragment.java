/*
 * Shows one image, given by its URL, in a zoomable PhotoView as a page of ShowBigImageActivity's
 * pager. The URL is stored in the fragment arguments at construction and read back in
 * onCreateView. onCreateView then inflates the layout, loads the image through ImageLoadHelper and
 * passes a tap on the photo to the host activity, which closes.
 */
package com.torvivio.xlt.ui.other;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvivio.xlt.R;

import imageload.ImageLoadHelper;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressLint("ValidFragment")
public class PictureFragment extends Fragment {

    private String imageUrl;

    /**
     * The framework uses this constructor when it recreates the fragment, so the URL then comes
     * only from the arguments.
     */
    public PictureFragment(){
    }

    @SuppressLint("ValidFragment")
    public PictureFragment(ShowBigImageActivity showBigImageActivity, String imageUrl) {
        this.imageUrl=imageUrl;
        // Kept in the arguments, which a fragment recreated through the empty constructor gets back.
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_image_big, null);
        imageUrl = getArguments().getString("imageUrl");
        loadImage(view);
        return view;
    }

    @TargetApi(21)
    private void loadImage(View view) {
        final PhotoView imageView = view.findViewById(R.id.photo_view);
        if (Build.VERSION.SDK_INT >= 21) {
            // The URL also serves as the shared-element transition name, an API that exists only
            // from API 21.
            imageView.setTransitionName(imageUrl);
        }
        ImageLoadHelper.getInstance().load(getActivity(), imageView, imageUrl, false);
        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The check keeps the cast from failing when another activity hosts the fragment.
                if (getActivity() instanceof ShowBigImageActivity){
                    ((ShowBigImageActivity) getActivity()).onPhotoTap(view);
                }
            }

            public void onOutsidePhotoTap() {

            }
        });
    }
}
