/*
 * Data classes that ParserFunction builds for ids 12 to 17 from bytes read by the matching proto
 * parser. Their generated equality follows the wrapped message or list.
 */
package healthresponse

import androidx.health.platform.client.proto.AnswerProto
import androidx.health.platform.client.proto.OutcomeProto
import androidx.health.platform.client.proto.ReplyProto
import androidx.health.platform.client.proto.ResponseProto
import androidx.health.platform.client.proto.ResultProto
import storage.StoredParcelable

// The Health Connect responses, each holding its proto message or the fields read from it.

data class ProtoResponse(val proto: ResponseProto) : StoredParcelable()

data class ProtoResult(val proto: ResultProto) : StoredParcelable()

data class ProtoReply(val proto: ReplyProto) : StoredParcelable()

data class ProtoOutcome(val proto: OutcomeProto) : StoredParcelable()

data class ProtoAnswer(val proto: AnswerProto) : StoredParcelable()

/**
 * Built by id 15. It keeps only the uid list copied out of SingleFieldResponseProto and drops the
 * parsed message.
 */
data class SingleFieldResponse(val dataPointUids: List<String>) : StoredParcelable()
