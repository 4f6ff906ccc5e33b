/*
 * Pairs a lookup's success flag with its package info, which may be null.
 */
package app.core

import android.content.pm.PackageInfo

data class GetPackageInfoResult(
        val successful: Boolean,
        val packageInfo: PackageInfo?
)
