package com.belmerix.launcher3.util;

/**
 * Marks a model that is stored and read back as JSON through Gson.
 */
public interface GsonSerializable {
}
