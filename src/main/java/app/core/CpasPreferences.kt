/*
 * Stores settings through getSettings: the installed set and the last sync time under fixed keys,
 * and per-package targets under the package name itself. isInstalled and removeInstalled use that
 * package-name key, not the stored set.
 */
package app.core

import android.content.Context

object CpasPreferences {

    fun saveInstalled(context: Context, cpasInstalled: Set<String>)
        = getSettings(context).putStringSet("cpas_installed", cpasInstalled)

    fun getInstalledCpas(context: Context): Set<String>
        = getSettings(context).getStringSet("cpas_installed", hashSetOf())

    fun updateLastSyncTime(context: Context)
        = getSettings(context).putLong("last_app_cpas_sync", System.currentTimeMillis())

    fun getLastSyncTime(context: Context): Long
        = getSettings(context).getLong("last_app_cpas_sync", 0L)

    fun isInstalled(context: Context, packageName: String): Boolean
        = getSettings(context).contains(packageName)

    fun saveTarget(context: Context, packageName: String, target: String)
        = getSettings(context).putString(packageName, target)

    fun removeInstalled(context: Context, packageName: String)
        = getSettings(context).remove(packageName)
}
