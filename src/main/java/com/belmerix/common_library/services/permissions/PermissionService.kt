/*
 * The activity forwards its permission results through this contract, and callers observe the
 * returned LiveData, whose Boolean may be null.
 */
package com.belmerix.common_library.services.permissions

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

interface PermissionService {
    val REQUEST_CODE: Int get() = 4232

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    fun whenPermissionHasBeenGranted(activity: FragmentActivity, showRationaleFunctionality: () -> Unit = {}): LiveData<Boolean?>
}
