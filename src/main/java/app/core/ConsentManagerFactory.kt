/*
 * Builds a consent manager for an activity, which must be an AppCompatActivity or the cast throws.
 */
package app.core

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import com.belmerix.gdpr.lib.ConsentManagerImpl

class ConsentManagerFactory {

    fun createConsentManager(activity: Activity): ConsentManager = ConsentManagerImpl(activity as AppCompatActivity)

}
