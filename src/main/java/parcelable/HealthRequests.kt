/*
 * Data classes that ParserFunction builds for ids 5 to 11. PairRequest, FourFieldRequest and
 * SingleFieldRequest copy fields out of their protos, while the rest keep the parsed message
 * whole.
 */
package parcelable

import androidx.health.platform.client.proto.CommandProto
import androidx.health.platform.client.proto.MessageProto
import androidx.health.platform.client.proto.QueryProto
import androidx.health.platform.client.proto.RequestProto
import com.google.protobuf.ByteString
import storage.StoredParcelable

// The Health Connect requests, each holding its proto message or the fields read from it.

data class PairRequest(val uids: List<ByteString>, val clientIds: List<ByteString>) : StoredParcelable()

data class ProtoRequest(val proto: RequestProto) : StoredParcelable()

data class ProtoCommand(val proto: CommandProto) : StoredParcelable()

data class ProtoQuery(val proto: QueryProto) : StoredParcelable()

data class ProtoMessage(val proto: MessageProto) : StoredParcelable()

/**
 * Built by id 10 from the proto getters, in this constructor order.
 */
data class FourFieldRequest(
    val callingPackage: String,
    val sdkVersion: Int,
    val permissionToken: String,
    val isInForeground: Boolean,
) : StoredParcelable()

/**
 * Built by id 11. Its data points stay as raw ByteString values and are not parsed further.
 */
data class SingleFieldRequest(val dataPoints: List<ByteString>) : StoredParcelable()
