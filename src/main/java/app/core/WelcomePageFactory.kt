package app.core

import androidx.fragment.app.Fragment

/** Makes a new welcome page each call. */
interface WelcomePageFactory {
    fun create(): Fragment
}
