/*
 * Static factories that create a new GlideRequestOptions, pass it a resource class, cache key or
 * transformation through one inherited method, and cast that method's result back to
 * GlideRequestOptions.
 */
package app.core;

import com.bumptech.glide.request.aux;

public class GlideRequestOptions extends aux {


    public static GlideRequestOptions forResourceClass(Class clazz) {
        return (GlideRequestOptions) new GlideRequestOptions().e(clazz);
    }

    public static GlideRequestOptions withCacheKey(CacheKey key) {
        return (GlideRequestOptions) new GlideRequestOptions().f(key);
    }

    public static GlideRequestOptions withTransformation(ImageTransformation obj) {
        return (GlideRequestOptions) new GlideRequestOptions().f0(obj);
    }

}
