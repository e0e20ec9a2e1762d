// Stand-in for a Health Connect parcelable that holds a proto message, under the name the code uses.
package g2

import androidx.health.platform.client.proto.a1_2

abstract class a_2 {
    abstract fun a(): a1_2
}
