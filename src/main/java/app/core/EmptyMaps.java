package app.core;

import com.applovin.exoplayer2.k.i;

import java.util.Collections;
import java.util.Map;

public abstract class EmptyMaps {

    /**
     * Returns an immutable map containing no entries. Does not return {@code null}.
     */
    public static Map emptyMap(i fragment) {
        // The argument is ignored. Every call returns the same shared, immutable empty map.
        return Collections.emptyMap();
    }
}
