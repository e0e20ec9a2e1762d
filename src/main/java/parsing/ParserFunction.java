package parsing;

import androidx.health.platform.client.proto.a3_2;
import androidx.health.platform.client.proto.c3_2;
import androidx.health.platform.client.proto.d3_2;
import androidx.health.platform.client.proto.e3_2;
import androidx.health.platform.client.proto.f3_2;
import androidx.health.platform.client.proto.h3_2;
import androidx.health.platform.client.proto.i3_2;
import androidx.health.platform.client.proto.j3_2;
import androidx.health.platform.client.proto.q2_2;
import androidx.health.platform.client.proto.s2_2;
import androidx.health.platform.client.proto.u2;
import androidx.health.platform.client.proto.w2_2;
import androidx.health.platform.client.proto.y2_2;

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
    public final int id;

    public ParserFunction(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public Object invoke(Object input) {
        byte[] bytes = (byte[]) input;
        switch (id) {
            case 5: {
                q2_2 proto = q2_2.v(bytes);
                return new PairRequest(proto.t(), proto.s());
            }
            case 6: return new ProtoRequest(s2_2.s(bytes));
            case 7: return new ProtoCommand(u2.t(bytes));
            case 8: return new ProtoQuery(w2_2.x(bytes));
            case 9: return new ProtoMessage(y2_2.s(bytes));
            case 10: {
                a3_2 proto = a3_2.z(bytes);
                return new FourFieldRequest(proto.u(), proto.x(), proto.w(), proto.v());
            }
            case 11: return new SingleFieldRequest(c3_2.t(bytes).r());
            case 12: return new ProtoResponse(d3_2.r(bytes));
            case 13: return new ProtoResult(e3_2.u(bytes));
            case 14: return new ProtoReply(f3_2.r(bytes));
            case 15: return new SingleFieldResponse(h3_2.t(bytes).r());
            case 16: return new ProtoOutcome(i3_2.s(bytes));
            case 17: return new ProtoAnswer(j3_2.r(bytes));
            default: throw new IllegalStateException("No parser " + id);
        }
    }
}
