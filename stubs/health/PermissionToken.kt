// Stand-ins for Health Connect's SDK service and its permission-token callback, under the names the code uses.
package health

import android.content.Context
import android.os.IBinder

interface PermissionTokenService {
    val context: Context
}

interface PermissionTokenCallback {
    val remote: IBinder
}
