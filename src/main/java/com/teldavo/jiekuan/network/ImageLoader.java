package com.teldavo.jiekuan.network;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldavo.jiekuan.R;

/**
 * Loads remote images into views through Glide, with the app's placeholder while loading and on
 * failure.
 */
public class ImageLoader {
    private static ImageLoader instance;

    /**
     * Lazy creation without locking; the instance holds no state, so a second copy would behave
     * the same.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView view) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).placeholder(R.mipmap.icon_holder).error(R.mipmap.icon_holder).into(view);
    }
}
