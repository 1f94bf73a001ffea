/*
 * Receives the outcome of a permission check, keyed by the caller's request code.
 */
package com.garnetro.permissionslibrary.listener

interface OnRequestPermissionsListener {
    fun onPermissionsAuthorized(requestCode: Int, grantedPermissions: ArrayList<String>)
    fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>)
}
