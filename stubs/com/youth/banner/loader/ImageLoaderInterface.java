package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for banner 1.4's ImageLoaderInterface: a small working replacement written from the
 * app's calls. The banner asks it for one view per image and then to show the image in it.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
