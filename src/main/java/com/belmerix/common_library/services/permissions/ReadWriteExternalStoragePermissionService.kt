/*
 * Checks the external storage write and read permissions and, if either is missing, requests both,
 * reporting the outcome through one LiveData kept per service instance. Callers must forward the
 * host's permission results to onRequestPermissionsResult, which sets that same LiveData to true
 * on a grant.
 */
package com.belmerix.common_library.services.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ReadWriteExternalStoragePermissionService() : PermissionService {
    /**
     * It has no initial value, so observers hear nothing until a grant sets it to true, and every
     * call returns this same instance.
     */
    private val _isGranted: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Index 0 is read as the write permission and index 1 as the read permission below, so this
     * order must stay.
     */
    private val permissions = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)

    private fun isAlreadyGranted(activity: FragmentActivity, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true once any listed permission wants a rationale, and an empty list gives false.
     */
    private fun shouldShowRationale(activity: FragmentActivity, permissions: List<String>): Boolean {
        var value = false

        for(permission in permissions)
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
            {
                value = true
                break
            }

        return value
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE -> {
                // A denial or an empty results array leaves the LiveData unchanged.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    _isGranted.value = true
                }
            }
        }
    }

    override val REQUEST_CODE: Int = 4242

    override fun whenPermissionHasBeenGranted(activity: FragmentActivity, showRationaleFunctionality: () -> Unit): LiveData<Boolean?> {
        val writeAlreadyGranted = isAlreadyGranted(activity, permissions[0])
        val readAlreadyGranted = isAlreadyGranted(activity, permissions[1])

        if (!writeAlreadyGranted || !readAlreadyGranted) {
            val show = shouldShowRationale(activity, permissions)
            // The callback runs synchronously, and the request is issued right after it without
            // waiting for the user.
            if (show) {
                showRationaleFunctionality()
            }
            ActivityCompat.requestPermissions(activity,
                    permissions.map { it }.toTypedArray(),
                    REQUEST_CODE)
        }

        if(writeAlreadyGranted && readAlreadyGranted) {
            _isGranted.value = true
        }

        return _isGranted
    }
}
