/*
 * A ViewModel that holds a Context passed in at construction.
 */
package app.core

import android.content.Context

import androidx.lifecycle.ViewModel

class ContextViewModel(
    val context: Context
) : ViewModel()
