/*
 * Checks that CpaOfferImageCache keeps only the images of the app ids it is told to keep, and that
 * clearing the cache removes even those.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CpaOfferImageCacheTest {

    @Test
    public void removeUnlistedKeepsOnlyTheListedAppsImages() {
        CpaOfferImageCache cache = new CpaOfferImageCache(RuntimeEnvironment.getApplication());
        assertTrue(cache.writeImage("com.example.kept", new byte[]{1, 2, 3}));
        assertTrue(cache.writeImage("com.example.dropped", new byte[]{4, 5, 6}));

        // The list names the ids to keep; com.example.dropped is absent from it, so its image is
        // deleted.
        cache.removeUnlisted(List.of("com.example.kept"));

        assertTrue(cache.hasCachedImage("com.example.kept"));
        assertFalse(cache.hasCachedImage("com.example.dropped"));
        // clearCache reports success, and afterwards the kept image is gone as well.
        assertTrue(cache.clearCache());
        assertFalse(cache.hasCachedImage("com.example.kept"));
    }
}
