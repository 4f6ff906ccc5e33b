/*
 * Collects typed values into one Bundle through chained put calls.
 */
package com.belmerix.launcher3.util;

import android.os.Bundle;

/**
 * Builds the arguments Bundle of a fragment or the extras of an Address, one value at a time.
 */
public class MapArgsBuilder {
    /**
     * A second put with the same key replaces the earlier value.
     */
    private final Bundle mArgs = new Bundle();

    public MapArgsBuilder putLong(String key, long value) {
        mArgs.putLong(key, value);
        return this;
    }

    public MapArgsBuilder putDouble(String key, double value) {
        mArgs.putDouble(key, value);
        return this;
    }

    public MapArgsBuilder putFloat(String key, float value) {
        mArgs.putFloat(key, value);
        return this;
    }

    public MapArgsBuilder putString(String key, String value) {
        mArgs.putString(key, value);
        return this;
    }

    public MapArgsBuilder putSerializable(String key, java.io.Serializable value) {
        mArgs.putSerializable(key, value);
        return this;
    }

    public MapArgsBuilder putParcelable(String key, android.os.Parcelable value) {
        mArgs.putParcelable(key, value);
        return this;
    }

    public Bundle build() {
        // Returns the builder's own Bundle, not a copy, so any put after build also changes the
        // Bundle already handed out.
        return mArgs;
    }
}
