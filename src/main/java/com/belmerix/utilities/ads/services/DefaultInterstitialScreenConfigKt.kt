/*
 * Parses this JSON string into T using a new Gson instance.
 */
package com.belmerix.utilities.ads.services

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
inline fun <reified T : Any> String.toModel(): T? {
    return Gson().fromJson(this, T::class.java)
}
