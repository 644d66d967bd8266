package imageload;

import android.content.Context;
import android.widget.ImageView;

/**
 * description： 图片加载接口
 */
public interface ImageLoadInterface {

    void load(Context context, ImageView imageView, String url);

    /**
     * @param defResId   默认显示的图片
     * @param errorResId 加载失败显示的图片
     */
    void load(Context context, ImageView imageView, String url, int defResId, int errorResId);
}
