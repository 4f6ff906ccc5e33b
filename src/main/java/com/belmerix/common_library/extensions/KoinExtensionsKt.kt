package com.belmerix.common_library.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

// Injects a dependency, passing the activity itself as definition parameter.
inline fun <reified T : Any> FragmentActivity.injectActivity(): Lazy<T> = inject { parametersOf(this) }

// Injects a dependency, passing the fragment itself as definition parameter.
inline fun <reified T : Any> Fragment.injectFragment(): Lazy<T> = inject { parametersOf(this) }

// Injects a dependency, passing the fragment's host activity as definition parameter.
inline fun <reified T : Any> Fragment.injectActivity(): Lazy<T> = inject { parametersOf(activity) }
