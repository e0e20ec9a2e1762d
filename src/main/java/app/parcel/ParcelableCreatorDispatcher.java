/*
 * Decodes a parcel into one of seventeen data types, with the integer given to the constructor
 * choosing which one. createFromParcel switches on that integer to a branch that reads one
 * object's fields through ParcelReader helpers, keeps local defaults for any missing field, and
 * ends by calling the target type's constructor. Any value outside 0 to 15, negatives included,
 * falls through to the NamedVersionInfo block after the switch. newArray maps the same integers to
 * the same types, so a type added or moved in one switch has to be added or moved in the other. An
 * instance holds no state except its type number and can decode any number of parcels.
 */
package app.parcel;

import app.connection.NamedVersionInfo;
import app.connection.ResolutionResult;
import app.credential.KeyCredential;
import app.location.GuardLog;
import app.location.Interval;
import app.location.LocationQuery;
import app.location.LocationSettingsQuery;
import app.location.SettingsResult;
import app.options.AnchorRecord;
import app.resolve.ExtraInfo;
import app.signin.Envelope;
import app.signin.IntentResult;
import app.signin.StringListEntry;
import app.work.dispatch.ParcelReader;
import app.work.dispatch.ParcelReader.ParseException;

import location.CallerIdentity;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.auth.api.identity.RevokeAccessRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared {@link Parcelable.Creator} that picks the parcelable type to build by {@link #creatorType}.
 */
public final class ParcelableCreatorDispatcher implements Parcelable.Creator {

    /**
     * Set once in the constructor and read by both createFromParcel and newArray, so the type
     * built from a parcel and the element type of arrays always agree for one instance.
     */
    public final int creatorType;

    /**
     * No range check is done here; any int is accepted, and every value other than 0 to 15 selects
     * the NamedVersionInfo layout.
     */
    public ParcelableCreatorDispatcher(int type) {
        this.creatorType = type;
    }

    /**
     * Each branch follows the same pattern. validateObjectHeader gives the end position, fields are
     * read in any order until dataPosition reaches it, and ensureAtEnd is called with that same
     * end. Fields that are absent keep the initial value declared in the branch. An id that
     * appears twice overwrites the earlier value, so the last one wins. Ids with no case go to
     * skipUnknownField, so a writer that adds fields does not stop this reader.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The low 16 bits of each field header hold the field id
        switch (creatorType) {
            // RevokeAccessRequest: id 1 is a typed list of Scope, id 2 an Account, id 3 a String;
            // each stays null when its field is missing.
            case 0:
                {
                    // Reads the object header before any field and returns the absolute position
                    // where this object's fields stop, which bounds the loop below.
                    int end = ParcelReader.validateObjectHeader(parcel);
                    ArrayList scopes = null;
                    Account account = null;
                    String name = null;
                    // The loop test uses the position after each whole field, so a field reader
                    // that consumes more or less than its field's size moves the cursor to a wrong
                    // place before the next header is read.
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        // Only the id selects the case, but the whole header, not the narrowed id,
                        // is passed to each reader.
                        switch ((char) header) {
                            case 1:
                                // The list is built with Scope.CREATOR, so each element is a Scope
                                // decoded by that creator.
                                scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                                break;
                            case 2:
                                account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                                break;
                            case 3:
                                name = ParcelReader.createString(parcel, header);
                                break;
                            // Ids 4 and above have no case here and reach this line, as does id 0.
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    // Runs after the loop with the same end value, so the check concerns exactly
                    // this object's span and not any data that follows it in the parcel.
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Constructor argument order matches the wire ids 1, 2, 3 here; other branches
                    // reorder, so compare each call with its case labels before editing.
                    return new RevokeAccessRequest(scopes, account, name);
                }
            // CredentialProfile: ids 1 to 9 map in order to the nine constructor arguments, seven
            // Strings plus a Uri at id 5 and a KeyCredential at id 9, all defaulting to null.
            case 1:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String id = null;
                    String displayName = null;
                    String givenName = null;
                    String familyName = null;
                    Uri profileUri = null;
                    String password = null;
                    String idToken = null;
                    String phoneNumber = null;
                    KeyCredential keyCredential = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                id = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                displayName = ParcelReader.createString(parcel, header);
                                break;
                            case 3:
                                givenName = ParcelReader.createString(parcel, header);
                                break;
                            case 4:
                                familyName = ParcelReader.createString(parcel, header);
                                break;
                            case 5:
                                // The Uri is decoded through Uri.CREATOR and cast; a missing field
                                // 5 leaves profileUri null rather than an empty Uri.
                                profileUri = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                                break;
                            case 6:
                                password = ParcelReader.createString(parcel, header);
                                break;
                            case 7:
                                idToken = ParcelReader.createString(parcel, header);
                                break;
                            case 8:
                                phoneNumber = ParcelReader.createString(parcel, header);
                                break;
                            case 9:
                                // Nested parcelables like this are read from inside the current
                                // object's span, so their own header and end check happen before
                                // the outer loop continues.
                                keyCredential = (KeyCredential) ParcelReader.createParcelable(parcel, header, KeyCredential.CREATOR);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Argument order is exactly ids 1 through 9, which keeps this call easy to
                    // check against the switch.
                    return new CredentialProfile(id, displayName, givenName, familyName, profileUri, password, idToken, phoneNumber, keyCredential);
                }
            // LocationQuery: id 1 is the max age, id 2 granularity, id 3 a bypass flag and id 5 a
            // CallerIdentity; id 4 has no case and is skipped like any unknown id.
            case 2:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    CallerIdentity client = null;
                    int granularity = 0;
                    boolean bypass = false;
                    // Defaults to Long.MAX_VALUE when field 1 is absent, unlike the
                    // LocationRequest branch, where the field with the same role starts at -1.
                    long maxAgeMillis = Long.MAX_VALUE;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                maxAgeMillis = ParcelReader.readLong(parcel, header);
                                break;
                            case 2:
                                granularity = ParcelReader.readInt(parcel, header);
                                break;
                            case 3:
                                bypass = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 5:
                                client = (CallerIdentity) ParcelReader.createParcelable(parcel, header, CallerIdentity.CREATOR);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Wire ids 1, 2, 3, 5 feed the arguments in that same order; a parcel holding
                    // only field 2 with value 3 yields maxAge Long.MAX_VALUE, granularity 3,
                    // bypass false and a null client.
                    return new LocationQuery(maxAgeMillis, granularity, bypass, client);
                }
            // LocationAvailability: the two ints at ids 1 and 2 start at 1, the int at id 4 starts
            // at 1000, the long at id 3 at 0, and the Interval array at id 5 at null.
            case 3:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    Interval[] intervals = null;
                    long elapsedMillis = 0L;
                    int cellStatus = 1;
                    int wifiStatus = 1;
                    int availabilityStatus = 1000;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                // Wire id 1 goes to the constructor's second argument, not its
                                // first; see the call below.
                                cellStatus = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                wifiStatus = ParcelReader.readInt(parcel, header);
                                break;
                            case 3:
                                elapsedMillis = ParcelReader.readLong(parcel, header);
                                break;
                            case 4:
                                availabilityStatus = ParcelReader.readInt(parcel, header);
                                break;
                            case 5:
                                // The array comes from readTypedArray with Interval.CREATOR; each
                                // element is built by that creator, and with this class that can
                                // mean the type-9 branch of another instance.
                                intervals = (Interval[]) ParcelReader.readTypedArray(parcel, header, Interval.CREATOR);
                                break;
                            case 6:
                                // read and discarded
                                ParcelReader.readBoolean(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Order differs from the wire: id 4 comes first, then ids 1, 2, 3 and 5. For
                    // ids 1=2, 2=3, 4=5 the call becomes new LocationAvailability(5, 2, 3, 0,
                    // null).
                    return new LocationAvailability(availabilityStatus, cellStatus, wifiStatus, elapsedMillis, intervals);
                }
            // LocationRequest: sixteen wire ids are read, 1 to 17 except 4 and 14, which fall to
            // skipUnknownField; fifteen of them feed the constructor.
            case 4:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // Starts as a fresh empty WorkSource instead of null, so the constructor gets
                    // a non-null value when field 16 is missing; a present field replaces it.
                    WorkSource workSource = new WorkSource();
                    CallerIdentity client = null;
                    boolean waitForAccurate = false, bypass = false;
                    int granularity = 0, throttleBehavior = 0;
                    // A missing field 11 gives -1 here, whereas LocationQuery's branch starts its
                    // max age at Long.MAX_VALUE.
                    long maxAgeMillis = -1L;
                    float minDistance = 0.0F;
                    // maxUpdates and both duration and expiration default to their type's maximum
                    // when their fields are absent.
                    int maxUpdates = Integer.MAX_VALUE;
                    long durationMillis = Long.MAX_VALUE, expirationMillis = Long.MAX_VALUE;
                    long maxDelayMillis = 0L;
                    // Defaults used when ids 3 and 2 are absent: minimum interval 600000 ms and
                    // interval 3600000 ms. They are independent, so a parcel with only id 2 = 5000
                    // keeps the minimum at 600000.
                    long minIntervalMillis = 600000L;
                    long intervalMillis = 3600000L;
                    // Starts at 102 when id 1 is missing; the value is passed through unchanged.
                    int priority = 102;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1: priority = ParcelReader.readInt(parcel, header); break;
                            case 2: intervalMillis = ParcelReader.readLong(parcel, header); break;
                            case 3: minIntervalMillis = ParcelReader.readLong(parcel, header); break;
                            case 5: durationMillis = ParcelReader.readLong(parcel, header); break;
                            case 6: maxUpdates = ParcelReader.readInt(parcel, header); break;
                            // Float fields have no helper here, so the size is first enforced to
                            // be 4 bytes and then the float is read raw; a field of another size
                            // stops decoding before any read.
                            case 7: ParcelReader.enforceFixedSize(parcel, header, 4); minDistance = parcel.readFloat(); break;
                            case 8: maxDelayMillis = ParcelReader.readLong(parcel, header); break;
                            case 9: waitForAccurate = ParcelReader.readBoolean(parcel, header); break;
                            case 10: expirationMillis = ParcelReader.readLong(parcel, header); break;
                            case 11: maxAgeMillis = ParcelReader.readLong(parcel, header); break;
                            case 12: granularity = ParcelReader.readInt(parcel, header); break;
                            case 13: throttleBehavior = ParcelReader.readInt(parcel, header); break;
                            case 15: bypass = ParcelReader.readBoolean(parcel, header); break;
                            // A WorkSource read here replaces the default built above; if the
                            // creator gives null for this field, null reaches the constructor.
                            case 16: workSource = (WorkSource) ParcelReader.createParcelable(parcel, header, WorkSource.CREATOR); break;
                            case 17: client = (CallerIdentity) ParcelReader.createParcelable(parcel, header, CallerIdentity.CREATOR); break;
                            // Ids 4 and 14 come here; their bytes are skipped so the loop stays
                            // aligned with later fields.
                            default: ParcelReader.skipUnknownField(parcel, header); break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Argument order is priority, interval, min interval, max delay (id 8),
                    // duration (id 5), expiration (id 10), max updates (id 6), then min distance,
                    // wait flag, max age, granularity, throttle, bypass, work source and client,
                    // so it does not follow the wire ids.
                    return new LocationRequest(priority, intervalMillis, minIntervalMillis, maxDelayMillis, durationMillis, expirationMillis, maxUpdates, minDistance, waitForAccurate, maxAgeMillis, granularity, throttleBehavior, bypass, workSource, client);
                }
            // LocationResult: only id 1, a typed list of Location, is read.
            case 5:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // When field 1 is absent the constructor receives LocationResult.f, not null;
                    // any list read from field 1 replaces it.
                    List locations = LocationResult.f;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                // Each list element is built by Location.CREATOR, so field 1 holds
                                // a list of platform Location objects.
                                locations = ParcelReader.createTypedList(parcel, header, Location.CREATOR);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new LocationResult(locations);
                }
            // LocationSettingsQuery: a list of LocationRequest at id 1 and two booleans at ids 2
            // and 3, both defaulting to false.
            case 6:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    boolean alwaysShow = false, needBle = false;
                    ArrayList requests = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                // Elements go through LocationRequest.CREATOR, which, if that
                                // creator is an instance of this class with type 4, decodes each
                                // one with the LocationRequest branch.
                                requests = ParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
                                break;
                            case 2:
                                alwaysShow = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 3:
                                needBle = ParcelReader.readBoolean(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // A missing id 1 gives a null list, not an empty one.
                    return new LocationSettingsQuery(requests, alwaysShow, needBle);
                }
            // SettingsResult: a Status at id 1 and a GuardLog at id 2, both null when absent.
            case 7:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    Status status = null;
                    GuardLog states = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                status = (Status) ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                                break;
                            case 2:
                                // GuardLog is read as a nested object; its own fields are the six
                                // booleans of the type-8 branch when GuardLog.CREATOR is such an
                                // instance.
                                states = (GuardLog) ParcelReader.createParcelable(parcel, header, GuardLog.CREATOR);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new SettingsResult(status, states);
                }
            // GuardLog: ids 1 to 6 each set one boolean, and the constructor takes them in id
            // order.
            case 8:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // All six start false, so a parcel with only id 3 = true builds (false, false,
                    // true, false, false, false).
                    boolean first = false, second = false, third = false, fourth = false, fifth = false, sixth = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1: first = ParcelReader.readBoolean(parcel, header); break;
                            case 2: second = ParcelReader.readBoolean(parcel, header); break;
                            case 3: third = ParcelReader.readBoolean(parcel, header); break;
                            case 4: fourth = ParcelReader.readBoolean(parcel, header); break;
                            case 5: fifth = ParcelReader.readBoolean(parcel, header); break;
                            case 6: sixth = ParcelReader.readBoolean(parcel, header); break;
                            default: ParcelReader.skipUnknownField(parcel, header); break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new GuardLog(first, second, third, fourth, fifth, sixth);
                }
            // Interval: two ints at ids 1 and 2 defaulting to 1 and two longs at ids 3 and 4
            // defaulting to -1.
            case 9:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // -1 stands in for both long fields when they are missing; the code makes no
                    // check that start precedes end.
                    long startMillis = -1, endMillis = -1;
                    int firstValue = 1;
                    int secondValue = 1;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1: firstValue = ParcelReader.readInt(parcel, header); break;
                            case 2: secondValue = ParcelReader.readInt(parcel, header); break;
                            case 3: startMillis = ParcelReader.readLong(parcel, header); break;
                            case 4: endMillis = ParcelReader.readLong(parcel, header); break;
                            default: ParcelReader.skipUnknownField(parcel, header); break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new Interval(firstValue, secondValue, startMillis, endMillis);
                }
            // AnchorRecord: two ints at ids 1 and 2, both starting at 0, and a Bundle at id 3.
            case 10:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    int version = 0, type = 0;
                    Bundle bundle = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1: version = ParcelReader.readInt(parcel, header); break;
                            case 2: type = ParcelReader.readInt(parcel, header); break;
                            // Bundles use their own helper rather than createParcelable; a missing
                            // field 3 leaves bundle null.
                            case 3: bundle = ParcelReader.createBundle(parcel, header); break;
                            default: ParcelReader.skipUnknownField(parcel, header); break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new AnchorRecord(version, type, bundle);
                }
            // SignInConfiguration: only ids 2 and 5 are read; ids 1, 3 and 4, like any other
            // unknown id, are skipped.
            case 11:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String consumerPackage = null;
                    GoogleSignInOptions options = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 2: consumerPackage = ParcelReader.createString(parcel, header); break;
                            // The options object is decoded through GoogleSignInOptions.CREATOR
                            // within this object's span.
                            case 5: options = (GoogleSignInOptions) ParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR); break;
                            default: ParcelReader.skipUnknownField(parcel, header); break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new SignInConfiguration(consumerPackage, options);
                }
            // IntentResult: ints at ids 1 and 2 and an Intent at id 3, decoded by Intent.CREATOR.
            case 12:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    int version = 0, code = 0;
                    Intent intent = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1: version = ParcelReader.readInt(parcel, header); break;
                            case 2: code = ParcelReader.readInt(parcel, header); break;
                            case 3: intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR); break;
                            default: ParcelReader.skipUnknownField(parcel, header); break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new IntentResult(version, code, intent);
                }
            // StringListEntry: a list of Strings at id 1 and a String at id 2.
            case 13:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    ArrayList values = null;
                    String label = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            // createStringList reads plain strings, with no creator involved,
                            // unlike the typed lists in other branches.
                            case 1: values = ParcelReader.createStringList(parcel, header); break;
                            case 2: label = ParcelReader.createString(parcel, header); break;
                            default: ParcelReader.skipUnknownField(parcel, header); break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new StringListEntry(values, label);
                }
            // Envelope: an int at id 1, a ResolutionResult at id 2 and an ExtraInfo at id 3; the
            // constructor order matches ids 1, 2, 3.
            case 14:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    ResolutionResult result = null;
                    int version = 0;
                    ExtraInfo extraInfo = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1: version = ParcelReader.readInt(parcel, header); break;
                            // ResolutionResult.CREATOR does the nested decode; with the type-15
                            // layout below, that includes the optional Integer at id 5.
                            case 2: result = (ResolutionResult) ParcelReader.createParcelable(parcel, header, ResolutionResult.CREATOR); break;
                            case 3: extraInfo = (ExtraInfo) ParcelReader.createParcelable(parcel, header, ExtraInfo.CREATOR); break;
                            default: ParcelReader.skipUnknownField(parcel, header); break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new Envelope(version, result, extraInfo);
                }
            // ResolutionResult: ints at ids 1 and 2, a PendingIntent at id 3, a String at id 4 and
            // an optional Integer at id 5.
            case 15:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    PendingIntent pendingIntent = null;
                    String message = null;
                    // Boxed so that a missing field 5 and a field of size 0 both give null, which
                    // stays distinct from a present value of 0.
                    Integer extraCode = null;
                    int version = 0, statusCode = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1: version = ParcelReader.readInt(parcel, header); break;
                            case 2: statusCode = ParcelReader.readInt(parcel, header); break;
                            case 3: pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR); break;
                            case 4: message = ParcelReader.createString(parcel, header); break;
                            case 5: {
                                // optional Integer: size 0 means null, otherwise exactly 4 bytes
                                int size = ParcelReader.readSize(parcel, header);
                                // An explicit zero-size field sets null even if an earlier id 5
                                // had set a value, matching the last-one-wins rule.
                                if (size == 0) {
                                    extraCode = null;
                                    break;
                                }
                                if (size == 4) {
                                    // The int is read straight from the parcel after the size
                                    // check, so the cursor ends exactly past the 4 bytes.
                                    extraCode = parcel.readInt();
                                    break;
                                }
                                // Any size other than 0 or 4 aborts the whole decode; size 8, for
                                // example, throws with the message "Expected size 4 got 8 (0x8)".
                                String hex = Integer.toHexString(size);
                                throw new ParseException("Expected size " + 4 + " got " + size + " (0x" + hex + ")", parcel);
                            }
                            default: ParcelReader.skipUnknownField(parcel, header); break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // The constructor receives the fields in wire order, ids 1 to 5.
                    return new ResolutionResult(version, statusCode, pendingIntent, message, extraCode);
                }
            // The empty default leaves the switch without returning, so control reaches the block
            // below for every type number outside 0 to 15.
            default:
        }

        {
            // NamedVersionInfo: a String at id 1, an int at id 2, a long at id 3 and a boolean at
            // id 4.
            int end = ParcelReader.validateObjectHeader(parcel);
            int oldVersion = 0;
            boolean flag = false;
            // The long at id 3 starts at -1, while the int at id 2 starts at 0, so a parcel with
            // neither field still gives different values for the two.
            long version = -1;
            String name = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Same dispatch as the cases above; only the braces around each case differ.
                switch ((char) header)
                {
                    case 1: {
                        name = ParcelReader.createString(parcel, header);
                        break;
                    }
                    case 2: {
                        oldVersion = ParcelReader.readInt(parcel, header);
                        break;
                    }
                    case 3: {
                        version = ParcelReader.readLong(parcel, header);
                        break;
                    }
                    case 4: {
                        flag = ParcelReader.readBoolean(parcel, header);
                        break;
                    }
                    default: {
                        ParcelReader.skipUnknownField(parcel, header);
                        break;
                    }
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            // Arguments follow the wire ids 1 to 4 in order; with only id 1 = "a" present the
            // result is ("a", 0, -1, false).
            return new NamedVersionInfo(name, oldVersion, version, flag);
        }
    }

    /**
     * Called when a typed array of this creator's type is needed; the element type must match the
     * object createFromParcel returns for the same creatorType.
     */
    @Override
    public final Object[] newArray(int size) {
        // Each case here mirrors the branch with the same number in createFromParcel, so the array
        // can hold what that branch returns.
        return switch (creatorType) {
            case 0 -> new RevokeAccessRequest[size];
            case 1 -> new CredentialProfile[size];
            case 2 -> new LocationQuery[size];
            case 3 -> new LocationAvailability[size];
            case 4 -> new LocationRequest[size];
            case 5 -> new LocationResult[size];
            case 6 -> new LocationSettingsQuery[size];
            case 7 -> new SettingsResult[size];
            case 8 -> new GuardLog[size];
            case 9 -> new Interval[size];
            case 10 -> new AnchorRecord[size];
            case 11 -> new SignInConfiguration[size];
            case 12 -> new IntentResult[size];
            case 13 -> new StringListEntry[size];
            case 14 -> new Envelope[size];
            case 15 -> new ResolutionResult[size];
            // Like the fallthrough block in createFromParcel, any number outside 0 to 15 gives a
            // NamedVersionInfo array.
            default -> new NamedVersionInfo[size];
        };
    }
}
