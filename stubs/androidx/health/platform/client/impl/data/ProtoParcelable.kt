// Stand-in for a Health Connect parcelable that holds a proto message.
package androidx.health.platform.client.impl.data

import androidx.health.platform.client.proto.GeneratedMessageLite

abstract class ProtoParcelable {
    abstract val proto: GeneratedMessageLite
}
