package com.belmerix.weather.lib.appwidget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A single-shot [Observer]. This gets automatically removed from the [LiveData]'s
 * observers after its first call to [onChanged].
 */
class OneShotObserver(private val data: LiveData<Long>,
                      private val owner: LifecycleOwner,
                      private val function: (Long) -> Unit
) : Observer<Long> {

    override fun onChanged(newValue: Long) {
        function(newValue)
        // Removes only this observer from the data.
        data.removeObserver(this)
    }
}
