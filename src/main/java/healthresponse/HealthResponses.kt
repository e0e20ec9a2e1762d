package healthresponse

import androidx.health.platform.client.proto.d3_2
import androidx.health.platform.client.proto.e3_2
import androidx.health.platform.client.proto.f3_2
import androidx.health.platform.client.proto.i3_2
import androidx.health.platform.client.proto.j3_2
import storage.StoredParcelable

// The Health Connect responses, each holding its proto message or the fields read from it.

data class ProtoResponse(val proto: d3_2) : StoredParcelable()

data class ProtoResult(val proto: e3_2) : StoredParcelable()

data class ProtoReply(val proto: f3_2) : StoredParcelable()

data class ProtoOutcome(val proto: i3_2) : StoredParcelable()

data class ProtoAnswer(val proto: j3_2) : StoredParcelable()

data class SingleFieldResponse(val dataPointUids: List<String>) : StoredParcelable()
