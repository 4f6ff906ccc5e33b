package com.belmerix.launcher3.util;

import java.io.Serializable;

/**
 * Marks a model that is stored as JSON through Gson and handed between screens as Serializable.
 */
public interface GsonSerializable extends Serializable {
}
