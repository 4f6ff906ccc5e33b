/*
 * A Glide image-view target that shows each loaded resource on its ImageView as a bitmap.
 */
package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class BitmapImageViewTarget extends ImageViewTarget {
    public BitmapImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * Casts the loaded resource to Bitmap without a check, so any other resource type throws
     * ClassCastException here.
     */
    protected void setResource(Object obj) {
        setBitmap((Bitmap) obj);
    }

    protected void setBitmap(Bitmap bitmap) {
        ((ImageView) this.view).setImageBitmap(bitmap);
    }
}
