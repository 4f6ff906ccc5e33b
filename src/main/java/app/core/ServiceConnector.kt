/*
 * Keeps one ServiceConnection for the object's lifetime, so unbind releases the same connection
 * that bind registered. Its callbacks only log under the given name and do not keep the service's
 * binder.
 */
package app.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import timber.log.Timber

/**
 * One binding to a service, made by bind and released by unbind.
 */
class ServiceConnector(private val name: String) {

    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(component: ComponentName, service: IBinder) {
            Timber.d("%s: connected to %s", name, component)
        }

        override fun onServiceDisconnected(component: ComponentName) {
            Timber.d("%s: disconnected from %s", name, component)
        }
    }

    fun bind(context: Context, intent: Intent) {
        // BIND_AUTO_CREATE creates the service if it is not running; a false result from
        // bindService is what isBound reports.
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    fun isBound(): Boolean = bound

    fun unbind(context: Context) {
        // Call only after bind: Context.unbindService throws IllegalArgumentException for a
        // connection that is not registered.
        context.unbindService(connection)
        bound = false
    }
}
