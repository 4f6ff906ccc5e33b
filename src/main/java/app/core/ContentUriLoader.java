/*
 * Turns Uri models with a file, android.resource or content scheme into load data for an
 * image-loading pipeline. Each of the three nested factories holds a ContentResolver and builds a
 * ContentUriLoader with itself as the UriFetcherFactory. The factories differ only in which
 * fetcher class they create. At load time buildLoadData keys the request by the Uri and asks that
 * factory for a fetcher, so the chosen factory decides how the content is read.
 */
package app.core;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ContentUriLoader implements ModelLoader {
    /**
     * The accepted schemes are in an unmodifiable set. A relative Uri has no scheme, getScheme
     * gives null for it, and null is not in the set, so such a Uri is rejected.
     */
    private static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"file", "android.resource", "content"})));
    private final UriFetcherFactory resolverFactory;

    public static final class ContentResolverLoaderFactory implements ModelLoaderFactory, UriFetcherFactory {
        private final ContentResolver contentResolver;

        public ContentResolverLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        public DataFetcher createFetcher(Uri uri) {
            return new ContentLoaderFetcher(this.contentResolver, uri);
        }

        /**
         * Ignores multiFactory, because the loader needs nothing but this factory to create
         * fetchers.
         */
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(this);
        }
    }

    public static class ContentResolverFetcherFactory implements ModelLoaderFactory, UriFetcherFactory {
        private final ContentResolver contentResolver;

        public ContentResolverFetcherFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        public DataFetcher createFetcher(Uri uri) {
            return new ContentFetcher(this.contentResolver, uri);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(this);
        }
    }

    public static class ContentResolverDataFactory implements ModelLoaderFactory, UriFetcherFactory {
        private final ContentResolver contentResolver;

        public ContentResolverDataFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        public DataFetcher createFetcher(Uri uri) {
            return new ContentDataFetcher(this.contentResolver, uri);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(this);
        }
    }

    public interface UriFetcherFactory {
        DataFetcher createFetcher(Uri uri);
    }

    public ContentUriLoader(UriFetcherFactory factory) {
        this.resolverFactory = factory;
    }

    /**
     * Casts without checking, so a model that is not a Uri throws ClassCastException instead of
     * returning false.
     */
    public boolean canHandle(Object model) {
        return isSupported((Uri) model);
    }

    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadDataForUri((Uri) model, width, height, options);
    }

    /**
     * Width, height and options are not used, so the key and the fetcher depend only on the Uri.
     */
    public ModelLoader.LoadData buildLoadDataForUri(Uri uri, int width, int height, Options options) {
        return new ModelLoader.LoadData(new ObjectKey(uri), this.resolverFactory.createFetcher(uri));
    }

    public boolean isSupported(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }
}
