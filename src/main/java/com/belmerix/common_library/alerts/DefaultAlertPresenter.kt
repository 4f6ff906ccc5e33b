/*
 * Shows each alert as a DialogFragment on the given FragmentManager, with one OK button that only
 * dismisses it. The title and message travel as fragment arguments, so a fragment the system
 * recreates rebuilds the same dialog from them.
 */
package com.belmerix.common_library.alerts

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class DefaultAlertPresenter(private val fragmentManager: FragmentManager) : AlertPresenter {

    override fun showAlert(title: String, message: String) {
        AlertFragment().apply { arguments = bundleOf(TITLE to title, MESSAGE to message) }
            .show(fragmentManager, TAG)
    }

    class AlertFragment : DialogFragment() {
        /**
         * requireArguments throws if the fragment was made without arguments, as it would be if
         * created outside showAlert.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(TITLE))
                .setMessage(requireArguments().getString(MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }

    companion object {
        const val TAG = "share_alert"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
    }
}
