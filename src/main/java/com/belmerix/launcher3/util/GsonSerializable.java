package com.belmerix.launcher3.util;

/** Marks a model that Gson reads from and writes to JSON. */
public interface GsonSerializable {
}
