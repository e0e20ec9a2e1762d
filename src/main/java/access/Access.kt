package access

import android.content.Context
import request.PermissionRequest

/** Checks whether a permission request is granted. */
interface AccessChecker {
    suspend fun hasAccess(context: Context, request: PermissionRequest): Boolean
}

/** Gives the permission request to check, fresh on each call. */
fun interface PermissionSupplier {
    fun supply(): Any
}
