/*
 * Callback contract that receives a grant flag, the permission list and a retry flag.
 */
package com.telriro.permissions

interface PermissionResultCallback {
    fun onResult(
        isGranted: Boolean,
        permissions: List<String>,
        canTryToRequest: Boolean
    )
}
