/*
 * Wraps Glide behind a lazily created singleton to load images from a resource id or a URL into an
 * ImageView. Every load overload funnels into one of two full versions. These skip work for a
 * destroyed activity, set optional placeholder and error drawables, cache on disk, and choose
 * fit-center or center-crop scaling. The pause and resume methods forward to Glide's request
 * control for a fragment or context, but only when it is still visible or not finishing.
 */
package imageload;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * description： 图片加载代理类
 */

public class ImageLoadHelper implements ImageLoadInterface {


    private ImageLoadHelper() {
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ImageLoadHelper instance;

    public static ImageLoadHelper getInstance() {
        if (instance == null) {
            synchronized (ImageLoadHelper.class) {
                if (instance == null) {
                    instance = new ImageLoadHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 通过资源文件加载默认图片
     */
    public void load(Context context, ImageView imageView, int resId) {

        // Passes 0 for both drawables, which makes the getDrawable calls below throw and get
        // caught, so no placeholder or error image is set. Scaling is fit-center.
        load(context, imageView, resId, 0, 0, true);
    }


    /**
     * 通过资源文件加载默认图片
     *
     * @param fitCenter  是否完整显示图片
     */
    public void load(Context context, ImageView imageView, int resId,
                     int defResId, int errorResId, boolean fitCenter) {

        /**
         * 页面已销毁时不加载
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // These checks run only on API 17 and up, where isDestroyed exists. On older versions
            // a null context reaches Glide.with unchecked.
            if (context == null) {
                return;
            }
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
        }

        DrawableRequestBuilder builder = Glide.with(context)
                .load(resId);


        try {
            // A resource id with no drawable, such as 0, makes getDrawable throw. The empty catch
            // then leaves the placeholder unset instead of failing the load.
            builder.placeholder(context.getResources().getDrawable(defResId));
        } catch (Exception e) {
        }

        try {
            builder.error(context.getResources().getDrawable(errorResId));
        } catch (Exception e) {
        }

        builder
                .diskCacheStrategy(DiskCacheStrategy.ALL);


        if (fitCenter) {
            builder.fitCenter();
        } else {
            builder.centerCrop();
        }

        builder.into(imageView);

    }

    @Override
    public void load(Context context, ImageView imageView, String url) {

        load(context, imageView, url, 0, 0);
    }


    /**
     * @param errorResId 加载失败显示的图片
     */

    @Override
    public void load(Context context, ImageView imageView, String url,
                     int defResId,
                     int errorResId) {
        // Defaults to using the memory cache and fit-center scaling.
        load(context, imageView, url, defResId, errorResId, true, true);
    }


    /**
     * @param defResId       默认显示的图片
     * @param errorResId     加载失败显示的图片
     * @param fitCenter      是否完整显示图片
     */
    public void load(Context context, ImageView imageView, String url,
                     int defResId,
                     int errorResId,
                     boolean useMemoryCache,
                     boolean
                             fitCenter) {


        /**
         * 页面已销毁时不加载
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context == null) {
                return;
            }
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
        }


        DrawableRequestBuilder builder = Glide.with(context)
                .load(
                        url
                );
        // -1 is the sentinel to skip the placeholder. Any other id is tried, and an invalid one
        // like 0 is swallowed by the catch.
        if (defResId != -1) {
            try {
                builder.placeholder(context.getResources().getDrawable(defResId));
            } catch (Exception e) {
            }
        }
        if (errorResId != -1) {
            try {
                builder.error(context.getResources().getDrawable(errorResId));
            } catch (Exception e) {
            }

        }

        // skipMemoryCache takes the inverse flag, so useMemoryCache=false bypasses the memory
        // cache while the disk cache stays on.
        builder
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(!useMemoryCache);


        if (fitCenter) {
            builder.fitCenter();  //完全显示图片
        } else {
            builder.centerCrop();   //截取显示
        }

        builder
                .into(imageView);

    }

    public void load(Context context, ImageView imageView, String url, boolean useMemoryCache) {

        load(context, imageView, url, useMemoryCache, true);
    }

    /**
     * @param fitCenter      true 完全显示图片
     */
    public void load(Context context, ImageView imageView, String url, boolean useMemoryCache, boolean
            fitCenter) {
        // Passes 0 rather than -1 for both drawables, so their lookups fail and are caught, and
        // neither is shown.
        load(context, imageView, url, 0, 0, useMemoryCache, fitCenter);
    }


    /**
     * 暂停加载任务
     */
    public void pauseRequests(android.app.Fragment fragment) {
        // Hidden fragments are left alone.
        if (!fragment.isHidden()) {
            Glide.with(fragment).pauseRequests();
        }
    }

    /**
     * 暂停加载任务
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void pauseRequests(Context context) {
        // Only an Activity context is paused. Any other context, and a finishing or destroyed
        // activity, is ignored.
        if (context != null && context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                // isDestroyed exists only from API 17, as in the load methods.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                    return;
                }
                Glide.with(context).pauseRequests();
            }
        }
    }

    /**
     * 恢复加载任务。
     */
    public void resumeRequests(android.app.Fragment fragment) {
        if (!fragment.isHidden()) {
            Glide.with(fragment).resumeRequests();
        }
    }


    /**
     * 恢复加载任务。
     */
    public void resumeRequests(Context context) {
        // Unlike pauseRequests, any non-null context is resumed, and only a finishing activity is
        // skipped. There is no destroyed check.
        if (context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            Glide.with(context).resumeRequests();
        }
    }

}
