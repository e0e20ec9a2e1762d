/*
 * Rebuilds objects from an Android Parcel, choosing what to build by an integer type code fixed
 * when the creator is made. Types 0 to 6 and 8 to 13 read a storage flag first, then either parse
 * protocol-buffer bytes into a wrapper object or hand the parcel to SharedMemoryStorage.read with
 * a ParserFunction. Type 7 hands the parcel straight to ParcelImpl. Types 14 to 28, and every
 * other value, read a field-tagged object: ParcelReader supplies an end position, each field
 * header is dispatched by its id, unknown ids are skipped, and ensureAtEnd closes the read.
 * newArray maps the same codes to typed arrays, so both switches must be kept in step when a code
 * is added or changed.
 */
package parcelable;

import app.work.dispatch.ParcelReader;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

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
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Objects;

import location.BinderUpdateRequest;
import location.CallerIdentity;
import location.LocationRequestWrapper;
import location.LocationUpdateRequest;
import location.StatusHolder;

import app.connection.NamedVersionInfo;
import client.ClientInfo;
import errors.Failures;
import healthresponse.ProtoAnswer;
import healthresponse.ProtoOutcome;
import healthresponse.ProtoReply;
import healthresponse.ProtoResponse;
import healthresponse.ProtoResult;
import healthresponse.SingleFieldResponse;
import parsing.ParserFunction;
import signin.AuthorizationOutcome;
import signin.ChallengeOptions;
import signin.FlaggedString;
import signin.IdTokenOptions;
import signin.SignInIntentRequest;
import signin.SignInStartRequest;
import signin.SignInStartResult;
import signin.StringOptions;
import signin.ToggleOptions;
import storage.SharedMemoryStorage;
import storage.StoredParcelable;

/**
 * One creator instance serves one type code, so a caller needs a separate instance per kind of
 * object it reads. The raw Parcelable.Creator means both methods return plain Object and Object[],
 * and callers cast.
 */
public final class TypedParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. It is final, so an instance never
     * changes which kind it builds.
     */
    public final int type;

    /**
     * Any int is accepted with no range check. Codes outside 0 to 28, including negatives, reach
     * the default branches and build ToggleOptions.
     */
    public TypedParcelableCreator(int type) {
        this.type = type;
    }

    /**
     * Reads from the parcel's current data position. Each branch either returns a new object or,
     * on some storage-flag paths, returns null, so callers must expect null for types 0 to 6 and 8
     * to 13.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Case order matches newArray exactly. The gap at 7 splits the storage-flag types into 0
        // to 6 and 8 to 13.
        switch (this.type) {
            case 0: {
                // Storage 0 carries the proto bytes inline; storage 1 is read through SharedMemoryStorage.
                int storage = parcel.readInt();
                // Only the exact values 0 and 1 are accepted. Everything else goes to the failure
                // branch.
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    // createByteArray can return null. The if is then skipped and control falls to
                    // the return null at the end of the case, so a null array yields null rather
                    // than an exception.
                    if (bytes != null) {
                        PairRequestProto proto = PairRequestProto.parseFrom(bytes);
                        // Both proto.getUidsList() and proto.getClientIdsList() must be non-null.
                        // Either one missing throws NullPointerException instead of producing a
                        // PairRequest with a null part.
                        return new PairRequest(Objects.requireNonNull(proto.getUidsList()), Objects.requireNonNull(proto.getClientIdsList()));
                    }
                } else if (storage != 1) {
                    // For any flag other than 0 or 1, for example 2 or -1, the flag is put into
                    // the message passed to Failures.fail. The return null that follows gives this
                    // path a result if fail returns normally.
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // For storage 1 the parcel itself, not a byte array, goes to
                    // SharedMemoryStorage.read. The cast to StoredParcelable throws
                    // ClassCastException if read returns anything else. Type 0 passes 5 as the
                    // second ParserFunction argument, and each later storage-flag type passes the
                    // next value in turn.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 5));
                }
                // Reached only when the flag was 0 and the byte array was null.
                return null;
            }
            case 1: {
                // Same three-way split as type 0. Only the proto class, the wrapper and the
                // ParserFunction argument differ.
                int storage = parcel.readInt();
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    if (bytes != null) {
                        RequestProto proto = RequestProto.parseFrom(bytes);
                        // Here the whole RequestProto is wrapped. requireNonNull checks only the
                        // parse result, not any field inside it, unlike types 0, 5, 6 and 11,
                        // which pull single fields out before constructing.
                        return new ProtoRequest(Objects.requireNonNull(proto));
                    }
                } else if (storage != 1) {
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // Type 1 passes 6, one more than type 0.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 6));
                }
                return null;
            }
            case 2: {
                int storage = parcel.readInt();
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    if (bytes != null) {
                        CommandProto proto = CommandProto.parseFrom(bytes);
                        // CommandProto is wrapped whole, as in type 1. A null parse result throws
                        // NullPointerException here rather than building an empty ProtoCommand.
                        return new ProtoCommand(Objects.requireNonNull(proto));
                    }
                } else if (storage != 1) {
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // Type 2 passes 7. For types 0 to 6 the argument equals the type code plus 5.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 7));
                }
                return null;
            }
            case 3: {
                int storage = parcel.readInt();
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    if (bytes != null) {
                        QueryProto proto = QueryProto.parseFrom(bytes);
                        // QueryProto is wrapped without inspecting its fields.
                        return new ProtoQuery(Objects.requireNonNull(proto));
                    }
                } else if (storage != 1) {
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // Type 3 passes 8.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 8));
                }
                return null;
            }
            case 4: {
                int storage = parcel.readInt();
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    if (bytes != null) {
                        MessageProto proto = MessageProto.parseFrom(bytes);
                        // MessageProto is wrapped whole. The inline path and the shared-memory
                        // path both return the object type that newArray declares for code 4 only
                        // if SharedMemoryStorage.read returns a matching object.
                        return new ProtoMessage(Objects.requireNonNull(proto));
                    }
                } else if (storage != 1) {
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // Type 4 passes 9.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 9));
                }
                return null;
            }
            case 5: {
                int storage = parcel.readInt();
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    if (bytes != null) {
                        FourFieldRequestProto proto = FourFieldRequestProto.parseFrom(bytes);
                        // Only proto.getCallingPackage() is checked for null here. The SDK version,
                        // permission token and foreground flag go to the constructor as they come.
                        return new FourFieldRequest(Objects.requireNonNull(proto.getCallingPackage()), proto.getSdkVersion(), proto.getPermissionToken(), proto.getIsInForeground());
                    }
                } else if (storage != 1) {
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // Type 5 passes 10. The field-level null check above applies only to the
                    // inline path; the shared-memory result is returned as read.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 10));
                }
                return null;
            }
            case 6: {
                int storage = parcel.readInt();
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    if (bytes != null) {
                        SingleFieldRequestProto proto = SingleFieldRequestProto.parseFrom(bytes);
                        // A null from proto.getDataPointsList() throws NullPointerException rather
                        // than producing an empty SingleFieldRequest.
                        return new SingleFieldRequest(Objects.requireNonNull(proto.getDataPointsList()));
                    }
                } else if (storage != 1) {
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // Type 6 passes 11, the last value in the type plus 5 run.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 11));
                }
                return null;
            }
            // No storage flag is read for type 7. The ParcelImpl constructor consumes the parcel
            // from the current position, so nothing may precede its data.
            case 7:
                return new ParcelImpl(parcel);
            // From type 8 on, the ParserFunction argument is the type code plus 4 instead of plus
            // 5, because type 7 takes no value. For example, 8 gives 12 and 13 gives 17.
            case 8: {
                int storage = parcel.readInt();
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    if (bytes != null) {
                        ResponseProto proto = ResponseProto.parseFrom(bytes);
                        // ResponseProto is wrapped whole, with only the parse result checked for
                        // null.
                        return new ProtoResponse(Objects.requireNonNull(proto));
                    }
                } else if (storage != 1) {
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // Type 8 passes 12.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 12));
                }
                return null;
            }
            case 9: {
                int storage = parcel.readInt();
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    if (bytes != null) {
                        ResultProto proto = ResultProto.parseFrom(bytes);
                        // ResultProto is wrapped whole.
                        return new ProtoResult(Objects.requireNonNull(proto));
                    }
                } else if (storage != 1) {
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // Type 9 passes 13.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 13));
                }
                return null;
            }
            case 10: {
                int storage = parcel.readInt();
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    if (bytes != null) {
                        ReplyProto proto = ReplyProto.parseFrom(bytes);
                        // ReplyProto is wrapped whole.
                        return new ProtoReply(Objects.requireNonNull(proto));
                    }
                } else if (storage != 1) {
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // Type 10 passes 14.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 14));
                }
                return null;
            }
            case 11: {
                int storage = parcel.readInt();
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    if (bytes != null) {
                        SingleFieldResponseProto proto = SingleFieldResponseProto.parseFrom(bytes);
                        // A null from proto.getDataPointUidsList() throws NullPointerException here
                        // too, in the same way as the single-field request in type 6.
                        return new SingleFieldResponse(Objects.requireNonNull(proto.getDataPointUidsList()));
                    }
                } else if (storage != 1) {
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // Type 11 passes 15.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 15));
                }
                return null;
            }
            case 12: {
                int storage = parcel.readInt();
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    if (bytes != null) {
                        OutcomeProto proto = OutcomeProto.parseFrom(bytes);
                        // OutcomeProto is wrapped whole.
                        return new ProtoOutcome(Objects.requireNonNull(proto));
                    }
                } else if (storage != 1) {
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // Type 12 passes 16.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 16));
                }
                return null;
            }
            case 13: {
                int storage = parcel.readInt();
                if (storage == 0) {
                    byte[] bytes = parcel.createByteArray();
                    if (bytes != null) {
                        AnswerProto proto = AnswerProto.parseFrom(bytes);
                        // AnswerProto is wrapped whole. This is the last of the storage-flag
                        // types.
                        return new ProtoAnswer(Objects.requireNonNull(proto));
                    }
                } else if (storage != 1) {
                    Failures.fail("Unknown storage: " + storage);
                    return null;
                } else {
                    // Type 13 passes 17, the highest value used.
                    return (StoredParcelable) SharedMemoryStorage.read(parcel, new ParserFunction(1, 17));
                }
                return null;
            }
            case 14: {
                // Fields are read by id until the object's end; unknown ids are skipped.
                int end = ParcelReader.validateObjectHeader(parcel);
                // The starting values are what the constructor receives for fields that never
                // appear: 0 for the int, null for the binders, the intent and the string.
                int number1 = 0;
                IBinder binder2 = null;
                IBinder binder3 = null;
                PendingIntent intent = null;
                String text6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The cast to char keeps only the low 16 bits as the field id. A header of
                    // 0x00080004, for instance, selects field 4, while the full header is still
                    // passed to the reader call.
                    switch ((char) header) {
                        case 1:
                            // If an id occurs twice, the later read overwrites the earlier value,
                            // so the last occurrence wins.
                            number1 = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            binder2 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 3:
                            binder3 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 4:
                            intent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        // Id 5 has no case here, so a field 5 is passed to skipUnknownField like
                        // any other unknown id.
                        case 6:
                            text6 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            // skipUnknownField gets the whole header, not just the id, for the
                            // same reason the reader calls do.
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Runs after the loop with the same end, so the check sees the final position
                // reached by the field reads.
                ParcelReader.ensureAtEnd(parcel, end);
                // Argument order follows the ids 1, 2, 3, 4, 6. The two binders differ only by
                // their id, so swapping ids 2 and 3 would silently swap the constructor arguments.
                return new BinderUpdateRequest(number1, binder2, binder3, intent, text6);
            }
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Defaults to Long.MAX_VALUE, not 0, when field 14 is absent. That is the only
                // non-zero default in this branch.
                long longField14 = Long.MAX_VALUE;
                LocationRequest locationRequest = null;
                // Stays null, not an empty list, when field 5 is absent.
                ArrayList clients = null;
                boolean flag8 = false;
                boolean flag9 = false;
                boolean flag11 = false;
                boolean flag12 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Handled ids are 1, 5, 8, 9, 11, 12, 13 and 14. Ids 2, 3, 4, 6, 7 and 10 go
                    // to skipUnknownField.
                    switch ((char) header) {
                        case 1:
                            // The nested LocationRequest is built by LocationRequest.CREATOR,
                            // which consumes it as a single field.
                            locationRequest = (LocationRequest) ParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
                            break;
                        case 5:
                            clients = ParcelReader.createTypedList(parcel, header, ClientInfo.CREATOR);
                            break;
                        case 8:
                            flag8 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            flag9 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            flag11 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 12:
                            flag12 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 13:
                            // The string is read only to move past it.
                            ParcelReader.createString(parcel, header);
                            break;
                        case 14:
                            longField14 = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Same closing check as the other field-tagged branches.
                ParcelReader.ensureAtEnd(parcel, end);
                // Seven arguments are passed; field 13's string is not one of them. longField14 is
                // passed last even though it has the highest id.
                return new LocationRequestWrapper(locationRequest, clients, flag8, flag9, flag11, flag12, longField14);
            }
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                LocationRequestWrapper requestWrapper = null;
                IBinder binder3 = null;
                IBinder binder5 = null;
                PendingIntent intent = null;
                IBinder binder6 = null;
                String text8 = null;
                // Defaults to 1, not 0, when field 1 is absent. Every other field-tagged branch
                // starts its int fields at 0.
                int number1 = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Id 7 has no case and is skipped. The three binders are told apart only by
                    // ids 3, 5 and 6.
                    switch ((char) header) {
                        case 1:
                            number1 = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // The wrapper is built by LocationRequestWrapper.CREATOR, the same
                            // class that type 15 returns, and its bytes are read as one nested
                            // field.
                            requestWrapper = (LocationRequestWrapper) ParcelReader.createParcelable(parcel, header, LocationRequestWrapper.CREATOR);
                            break;
                        case 3:
                            binder3 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 4:
                            intent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            binder5 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 6:
                            binder6 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 8:
                            text8 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The argument order is not id order: binder5 (id 5) comes before the intent (id
                // 4), and binder6 (id 6) after it. Keep this in mind when matching constructor
                // parameters to field ids.
                return new LocationUpdateRequest(number1, requestWrapper, binder3, binder5, intent, binder6, text8);
            }
            // Ids 2 and 5 have no case and are skipped. Three separate string fields are kept
            // apart only by ids 3, 4 and 6.
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String text3 = null;
                String text4 = null;
                String text6 = null;
                ArrayList features = null;
                CallerIdentity identity7 = null;
                int number1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number1 = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            text3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            text4 = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            text6 = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            // A nested CallerIdentity is built through CallerIdentity.CREATOR, the
                            // same type this branch returns. Deeper nesting therefore re-enters
                            // that creator once for each level present in the data.
                            identity7 = (CallerIdentity) ParcelReader.createParcelable(parcel, header, CallerIdentity.CREATOR);
                            break;
                        case 8:
                            // Each element is built by NamedVersionInfo.CREATOR. The list stays
                            // null when field 8 is absent.
                            features = ParcelReader.createTypedList(parcel, header, NamedVersionInfo.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // features (id 8) is passed before identity7 (id 7). The constructor order differs
                // from the id order here.
                return new CallerIdentity(number1, text3, text4, text6, features, identity7);
            }
            // This object has a single known field. Every other id is skipped.
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Any header whose low 16 bits are not 1 is skipped. If field 1 never appears,
                    // StatusHolder receives a null Status.
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // If id 1 appears more than once, only the last Status read is kept.
                        status = (Status) ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StatusHolder(status);
            }
            // Eleven fields with ids 1 to 11, each handled in the switch below.
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean flag3 = false;
                boolean flag4 = false;
                boolean flag8 = false;
                boolean flag10 = false;
                // Defaults to 0 when field 11 is absent. The four flags default to false and every
                // object or string to null.
                int number11 = 0;
                ArrayList scopes = null;
                String text2 = null;
                Account account = null;
                String text6 = null;
                String text7 = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Each element of the scope list is built by Scope.CREATOR.
                            scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 2:
                            text2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            flag3 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            flag4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 6:
                            text6 = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            text7 = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            flag8 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            // The Bundle comes from ParcelReader.createBundle rather than a
                            // CREATOR, and stays null when field 9 is absent.
                            bundle = ParcelReader.createBundle(parcel, header);
                            break;
                        case 10:
                            flag10 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            number11 = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 11 in order, so a new field id must be inserted at
                // the matching constructor position.
                return new AuthorizationRequest(scopes, text2, flag3, flag4, account, text6, text7, flag8, bundle, flag10, number11);
            }
            // Seven fields with ids 1 to 7. Any id above 7 is skipped.
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String text1 = null;
                String text2 = null;
                String text3 = null;
                ArrayList texts4 = null;
                GoogleSignInAccount googleSignInAccount = null;
                PendingIntent intent = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            text1 = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            text2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            text3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            // Field 4 is a list of strings from createStringList, not a typed list
                            // with a CREATOR.
                            texts4 = ParcelReader.createStringList(parcel, header);
                            break;
                        case 5:
                            // The nested account is built by GoogleSignInAccount.CREATOR.
                            googleSignInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            intent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 7:
                            bundle = ParcelReader.createBundle(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 7 in order.
                return new AuthorizationOutcome(text1, text2, text3, texts4, googleSignInAccount, intent, bundle);
            }
            // Eight fields, four of them nested option objects. Each nested object is built by its
            // own class's CREATOR.
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ToggleOptions toggleOptions = null;
                IdTokenOptions idTokenOptions = null;
                String text3 = null;
                StringOptions stringOptions = null;
                ChallengeOptions challengeOptions = null;
                // The locals are declared in a different order from the ids, but they start at 0,
                // false and null regardless of order.
                int number5 = 0;
                boolean flag4 = false;
                boolean flag8 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            toggleOptions = (ToggleOptions) ParcelReader.createParcelable(parcel, header, ToggleOptions.CREATOR);
                            break;
                        case 2:
                            idTokenOptions = (IdTokenOptions) ParcelReader.createParcelable(parcel, header, IdTokenOptions.CREATOR);
                            break;
                        case 3:
                            text3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            flag4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            number5 = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            // ChallengeOptions is the same class type 28 returns; StringOptions
                            // (id 7) matches type 27, and ToggleOptions (id 1) the default branch.
                            challengeOptions = (ChallengeOptions) ParcelReader.createParcelable(parcel, header, ChallengeOptions.CREATOR);
                            break;
                        case 7:
                            stringOptions = (StringOptions) ParcelReader.createParcelable(parcel, header, StringOptions.CREATOR);
                            break;
                        case 8:
                            flag8 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 8 in order: challengeOptions (id 6) comes before
                // stringOptions (id 7), even though the locals are declared the other way round.
                return new SignInStartRequest(toggleOptions, idTokenOptions, text3, flag4, number5, challengeOptions, stringOptions, flag8);
            }
            // This object holds only a PendingIntent at id 1. SignInStartResult receives null when
            // that field is absent.
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SignInStartResult(intent);
            }
            // Two fields: a string at id 1 and a flag at id 2.
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean flag2 = false;
                String text1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The id is taken once and tested by an if chain. Id 1 is checked first, then
                    // anything other than 2 is skipped, which leaves the else for id 2. For
                    // example, id 3 is skipped and id 2 sets the flag.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        text1 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag2 = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The string comes first and the flag second, matching their ids.
                return new FlaggedString(text1, flag2);
            }
            // Two strings, told apart only by ids 1 and 2. Both stay null when absent.
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String text1 = null;
                String text2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        text1 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text2 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // ClearTokenRequest receives the strings in id order.
                return new ClearTokenRequest(text1, text2);
            }
            // Seven fields; the typed list at id 7 is the last one.
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String text1 = null;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                ArrayList entries = null;
                boolean flag5 = false;
                int number6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            text1 = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            text2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            text3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            text4 = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            flag5 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            number6 = ParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            // Each element is a FlaggedString, the class type 23 builds, created
                            // here by FlaggedString.CREATOR.
                            entries = ParcelReader.createTypedList(parcel, header, FlaggedString.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 7, with the list last.
                return new SignInIntentRequest(text1, text2, text3, text4, flag5, number6, entries);
            }
            // Nine fields with ids 1 to 9, mixing three flags, four strings, a string list and a
            // typed list.
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String text2 = null;
                String text3 = null;
                String text5 = null;
                ArrayList texts6 = null;
                ArrayList entries8 = null;
                String text9 = null;
                boolean flag1 = false;
                boolean flag4 = false;
                boolean flag7 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag1 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            text2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            text3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            flag4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            text5 = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            texts6 = ParcelReader.createStringList(parcel, header);
                            break;
                        case 7:
                            flag7 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            // Elements are built by FlaggedString.CREATOR, as in type 25.
                            entries8 = ParcelReader.createTypedList(parcel, header, FlaggedString.CREATOR);
                            break;
                        case 9:
                            text9 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor receives all nine values in id order.
                return new IdTokenOptions(flag1, text2, text3, flag4, text5, texts6, flag7, entries8, text9);
            }
            // A flag at id 1 and a string at id 2, tested in the same if-chain shape as type 23.
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String text2 = null;
                boolean flag1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        flag1 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text2 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // StringOptions receives the flag first, matching id 1.
                return new StringOptions(flag1, text2);
            }
            // Three fields: a flag, a byte array and a string at ids 1, 2 and 3.
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                byte[] bytes2 = null;
                boolean flag1 = false;
                String text3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // The if chain tests ids 1 and 2, skips anything other than 3, and leaves the
                    // else for id 3.
                    if (fieldId == 1) {
                        flag1 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 2) {
                        // The byte array stays null, not empty, when field 2 is absent.
                        bytes2 = ParcelReader.createByteArray(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text3 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 3 in order.
                return new ChallengeOptions(flag1, bytes2, text3);
            }
            // Reached for every type code not listed above, for example 29 or -1, and always
            // builds ToggleOptions from a single flag at id 1.
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean flag1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag1 = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The flag is false when field 1 is absent.
                return new ToggleOptions(flag1);
            }
        }
    }

    /**
     * Java throws NegativeArraySizeException for a negative size. Size 0 returns an empty typed
     * array.
     */
    @Override
    public final Object[] newArray(int size) {
        // Each case returns an array of the class that createFromParcel builds for the same code.
        // Type 7 gives ParcelImpl[], and the storage-flag types give their wrapper array even when
        // the object came from SharedMemoryStorage.
        switch (this.type) {
            case 0:
                return new PairRequest[size];
            case 1:
                return new ProtoRequest[size];
            case 2:
                return new ProtoCommand[size];
            case 3:
                return new ProtoQuery[size];
            case 4:
                return new ProtoMessage[size];
            case 5:
                return new FourFieldRequest[size];
            case 6:
                return new SingleFieldRequest[size];
            case 7:
                return new ParcelImpl[size];
            case 8:
                return new ProtoResponse[size];
            case 9:
                return new ProtoResult[size];
            case 10:
                return new ProtoReply[size];
            case 11:
                return new SingleFieldResponse[size];
            case 12:
                return new ProtoOutcome[size];
            case 13:
                return new ProtoAnswer[size];
            case 14:
                return new BinderUpdateRequest[size];
            case 15:
                return new LocationRequestWrapper[size];
            case 16:
                return new LocationUpdateRequest[size];
            case 17:
                return new CallerIdentity[size];
            case 18:
                return new StatusHolder[size];
            case 19:
                return new AuthorizationRequest[size];
            case 20:
                return new AuthorizationOutcome[size];
            case 21:
                return new SignInStartRequest[size];
            case 22:
                return new SignInStartResult[size];
            case 23:
                return new FlaggedString[size];
            case 24:
                return new ClearTokenRequest[size];
            case 25:
                return new SignInIntentRequest[size];
            case 26:
                return new IdTokenOptions[size];
            case 27:
                return new StringOptions[size];
            case 28:
                return new ChallengeOptions[size];
            // Like createFromParcel, any code outside 0 to 28 falls here, so both defaults must
            // name the same class.
            default:
                return new ToggleOptions[size];
        }
    }
}
