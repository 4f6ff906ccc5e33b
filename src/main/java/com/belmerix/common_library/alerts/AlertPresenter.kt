/*
 * Shows the user an alert made of a title and a message.
 */
package com.belmerix.common_library.alerts

interface AlertPresenter {
    fun showAlert(title: String, message: String)
}
