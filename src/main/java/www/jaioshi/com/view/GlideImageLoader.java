package www.jaioshi.com.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner images with Glide; path is the image URL from the category banner list.
 */
public class GlideImageLoader extends ImageLoader {

    public GlideImageLoader() {
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is passed on unchanged; Glide.with(context) ties the load to that context's
        // lifecycle.
        Glide.with(context).load(path).into(imageView);
    }
}
