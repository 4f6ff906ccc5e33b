/*
 * Static forwarders that call the underscore-suffixed entries, get, removeAll and replaceValues
 * variants on a SetMultimap. Each returns the result as a plain Collection.
 */
package app.core;

import com.google.common.collect.SetMultimap;

import java.util.Collection;

public abstract class SetMultimapUtils {
    public static Collection entries(SetMultimap setMM) {
        return setMM.entries_2();
    }

    public static Collection get(SetMultimap setMM, Object obj) {
        return setMM.get_2(obj);
    }

    public static Collection removeAll(SetMultimap setMM, Object obj) {
        return setMM.removeAll_2(obj);
    }

    public static Collection replaceValues(SetMultimap setMM, Object obj, Iterable iterable) {
        return setMM.replaceValues_2(obj, iterable);
    }
}
