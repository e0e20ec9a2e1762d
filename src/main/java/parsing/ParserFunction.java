/*
 * One Function1 whose fixed id chooses which proto parser turns the incoming byte array into a
 * request from the parcelable package or a response from healthresponse. Ids 5 to 11 give requests
 * and 12 to 17 give responses. Because id is final, each instance always parses the same kind, and
 * every call parses its input from scratch.
 */
package parsing;

import androidx.health.platform.client.proto.AnswerProto;
import androidx.health.platform.client.proto.CommandProto;
import androidx.health.platform.client.proto.FourFieldRequestProto;
import androidx.health.platform.client.proto.MessageProto;
import androidx.health.platform.client.proto.OutcomeProto;
import androidx.health.platform.client.proto.PairRequestProto;
import androidx.health.platform.client.proto.QueryProto;
import androidx.health.platform.client.proto.ReplyProto;
import androidx.health.platform.client.proto.RequestProto;
import androidx.health.platform.client.proto.ResponseProto;
import androidx.health.platform.client.proto.ResultProto;
import androidx.health.platform.client.proto.SingleFieldRequestProto;
import androidx.health.platform.client.proto.SingleFieldResponseProto;

import healthresponse.ProtoAnswer;
import healthresponse.ProtoOutcome;
import healthresponse.ProtoReply;
import healthresponse.ProtoResponse;
import healthresponse.ProtoResult;
import healthresponse.SingleFieldResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import parcelable.FourFieldRequest;
import parcelable.PairRequest;
import parcelable.ProtoCommand;
import parcelable.ProtoMessage;
import parcelable.ProtoQuery;
import parcelable.ProtoRequest;
import parcelable.SingleFieldRequest;

/**
 * Parses a Health Connect payload read from shared memory into its parcelable; {@code id} 5 to 11
 * serves creator types 0 to 6 and 12 to 17 types 8 to 13, as the inline path builds them.
 */
public final class ParserFunction extends Lambda implements Function1 {
    /**
     * Selects the switch branch in invoke and cannot change after construction.
     */
    public final int id;

    public ParserFunction(int arity, int id) {
        // Neither arity nor id is checked here, so an out-of-range id only fails on the first
        // invoke.
        super(arity);
        this.id = id;
    }

    @Override
    public Object invoke(Object input) {
        // Input that is not a byte array throws ClassCastException here, before any parser runs.
        byte[] bytes = (byte[]) input;
        switch (id) {
            case 5: {
                // Only the two repeated fields are kept, passed as uids then clientIds to match
                // the constructor.
                PairRequestProto proto = PairRequestProto.parseFrom(bytes);
                return new PairRequest(proto.getUidsList(), proto.getClientIdsList());
            }
            case 6: return new ProtoRequest(RequestProto.parseFrom(bytes));
            case 7: return new ProtoCommand(CommandProto.parseFrom(bytes));
            case 8: return new ProtoQuery(QueryProto.parseFrom(bytes));
            case 9: return new ProtoMessage(MessageProto.parseFrom(bytes));
            case 10: {
                // A field absent from the bytes arrives as its protobuf default, such as an empty
                // string, 0 or false.
                FourFieldRequestProto proto = FourFieldRequestProto.parseFrom(bytes);
                return new FourFieldRequest(proto.getCallingPackage(), proto.getSdkVersion(), proto.getPermissionToken(), proto.getIsInForeground());
            }
            // Only the repeated data points survive, and the rest of the parsed message is
            // dropped.
            case 11: return new SingleFieldRequest(SingleFieldRequestProto.parseFrom(bytes).getDataPointsList());
            case 12: return new ProtoResponse(ResponseProto.parseFrom(bytes));
            case 13: return new ProtoResult(ResultProto.parseFrom(bytes));
            case 14: return new ProtoReply(ReplyProto.parseFrom(bytes));
            case 15: return new SingleFieldResponse(SingleFieldResponseProto.parseFrom(bytes).getDataPointUidsList());
            case 16: return new ProtoOutcome(OutcomeProto.parseFrom(bytes));
            case 17: return new ProtoAnswer(AnswerProto.parseFrom(bytes));
            // Any id outside 5 to 17 ends here, so id 18 fails with the message "No parser 18".
            default: throw new IllegalStateException("No parser " + id);
        }
    }
}
