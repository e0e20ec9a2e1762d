package parcelable

import androidx.health.platform.client.proto.s2_2
import androidx.health.platform.client.proto.u2
import androidx.health.platform.client.proto.w2_2
import androidx.health.platform.client.proto.y2_2
import com.google.protobuf.ByteString
import storage.StoredParcelable

// The Health Connect requests, each holding its proto message or the fields read from it.

data class PairRequest(val uids: List<ByteString>, val clientIds: List<ByteString>) : StoredParcelable()

data class ProtoRequest(val proto: s2_2) : StoredParcelable()

data class ProtoCommand(val proto: u2) : StoredParcelable()

data class ProtoQuery(val proto: w2_2) : StoredParcelable()

data class ProtoMessage(val proto: y2_2) : StoredParcelable()

data class FourFieldRequest(
    val callingPackage: String,
    val sdkVersion: Int,
    val permissionToken: String,
    val isInForeground: Boolean,
) : StoredParcelable()

data class SingleFieldRequest(val dataPoints: List<ByteString>) : StoredParcelable()
