/*
 * Holds gatekeepers in a two-level ConcurrentHashMap, keyed first by app id and then by gatekeeper
 * name. Lookups return null for an app id that was never stored or has been removed.
 */
package app.core

import com.facebook.FacebookSdk
import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepersByApp: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> =
        ConcurrentHashMap()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val gateKeepers = gateKeepersByApp[appId]
        // Returns a copied list, so later adds are not seen by the caller.
        return gateKeepers?.values?.toList()
    }

    fun getGateKeeper(
        appId: String,
        name: String,
    ): GateKeeper? {
        val gateKeepers = gateKeepersByApp[appId]
        return gateKeepers?.get(name)
    }

    /**
     * With no argument, clears the entry for the app id the SDK currently reports.
     */
    fun removeAppId(appId: String = FacebookSdk.getApplicationId()): Unit {
        gateKeepersByApp.remove(appId)
    }

    fun addGateKeeper(
        appId: String,
        gateKeeper: GateKeeper,
    ): Unit {
        // Creates the inner map on first use; a name already present is replaced.
        val gateKeepers = gateKeepersByApp.getOrPut(appId) { ConcurrentHashMap<String, GateKeeper>() }
        gateKeepers.set(gateKeeper.name, gateKeeper)
    }

    fun setGateKeepers(
        appId: String,
        gateKeeperList: List<GateKeeper>,
    ): Unit {
        // Replaces the whole app entry rather than merging, dropping names not in the list; a
        // repeated name keeps the last one.
        val map = ConcurrentHashMap<String, GateKeeper>()
        for (gk in gateKeeperList) {
            map.put(gk.name, gk)
        }
        gateKeepersByApp.put(appId, map)
    }
}
