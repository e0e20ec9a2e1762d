/*
 * Decodes parcels written by ParcelWriter through the two creators under test:
 * ParcelableCreatorDispatcher, which reads field-tagged objects, and TypedParcelableCreator, which
 * also reads proto payloads stored inline or in shared memory. Each case writes only some fields
 * and checks that the rest take their defaults, that unknown fields are skipped, that nested
 * objects and typed arrays decode with their own creators, and that array creation uses the
 * matching element class. The ParserFunction cases tie each typed creator to a parser index, and
 * the last test checks the error messages for bad headers, bad sizes, overreads, unknown storage
 * and missing classes.
 */
package app.parcel

import android.os.Bundle
import android.os.Parcelable
import android.os.SharedMemory
import android.os.WorkSource
import androidx.versionedparcelable.ParcelImpl
import app.connection.NamedVersionInfo
import app.connection.ResolutionResult
import app.location.GuardLog
import app.location.Interval
import app.location.LocationQuery
import app.location.LocationSettingsQuery
import app.location.SettingsResult
import app.options.AnchorRecord
import app.signin.Envelope
import app.signin.IntentResult
import app.signin.StringListEntry
import app.work.dispatch.ParcelReader
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.ClearTokenRequest
import com.google.android.gms.auth.api.identity.RevokeAccessRequest
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import healthresponse.SingleFieldResponse
import location.BinderUpdateRequest
import location.CallerIdentity
import location.LocationRequestWrapper
import location.LocationUpdateRequest
import location.StatusHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import parcelable.FourFieldRequest
import parcelable.PairRequest
import parcelable.SingleFieldRequest
import parcelable.TypedParcelableCreator
import parsing.ParserFunction
import signin.AuthorizationOutcome
import signin.ChallengeOptions
import signin.FlaggedString
import signin.IdTokenOptions
import signin.SignInIntentRequest
import signin.SignInStartRequest
import signin.SignInStartResult
import signin.StringOptions
import signin.ToggleOptions

@RunWith(RobolectricTestRunner::class)
class ParcelableCreatorsTest {
    /**
     * Decodes with the field-tagged dispatcher for the given type number, from a rewound parcel.
     */
    private fun d(type: Int, body: ParcelWriter.() -> Unit) = ParcelableCreatorDispatcher(type).createFromParcel(parcel(body))

    /**
     * Same as d but through TypedParcelableCreator, whose types include proto payloads.
     */
    private fun t(type: Int, body: ParcelWriter.() -> Unit) = TypedParcelableCreator(type).createFromParcel(parcel(body))

    /**
     * Builds expected ByteString lists from hex text, for comparison with decoded repeated byte
     * fields.
     */
    private fun byteStrings(vararg hex: String) = hex.map { ByteString.copyFrom(bytes(it)) }

    @Test
    fun dispatcherDecodesEachTypeWithItsDefaults() {
        // Only field 3 is written; the other two take null.
        assertEquals(RevokeAccessRequest(null, null, "sid"), d(0) { obj { string(3, "sid") } })
        assertEquals(
            CredentialProfile("id1", null, null, null, null, "pw", null, null, null),
            d(1) { obj { string(1, "id1"); string(6, "pw") } },
        )
        // Field 4 is written, yet the expected object holds null there, and the first value
        // defaults to Long.MAX_VALUE.
        assertEquals(LocationQuery(Long.MAX_VALUE, 1, true, null), d(2) { obj { int(2, 1); bool(3, true); string(4, "mod") } })
        val availability = d(3) { obj { int(4, 0); long(3, 5) } } as LocationAvailability
        // Cell and wifi status default to 1 when absent; location status and elapsed time come
        // from fields 4 and 3.
        assertEquals("0 1 1 5", with(availability) { "$locationStatus $cellStatus $wifiStatus $elapsedRealtime" })
        // Only the interval, the second value and the float are written; every other argument
        // shows the default the decoder fills in.
        assertEquals(
            LocationRequest(100, 1000, 600000, 0, Long.MAX_VALUE, Long.MAX_VALUE, Int.MAX_VALUE, 2.5f, false, -1, 0, 0, false, WorkSource(), null),
            d(4) { obj { int(1, 100); long(2, 1000); float(7, 2.5f) } },
        )
        // An empty result reuses the shared LocationResult.f list rather than building a new one.
        assertSame(LocationResult.f, (d(5) { obj {} } as LocationResult).locations)
        assertEquals(LocationSettingsQuery(null, true, false), d(6) { obj { bool(2, true) } })
        // Field 2 holds a nested object, decoded as a GuardLog with fields 1 and 6 set.
        assertEquals(
            SettingsResult(null, GuardLog(true, false, false, false, false, true)),
            d(7) { obj { field(2) { obj { bool(1, true); bool(6, true) } } } },
        )
        assertEquals(GuardLog(false, false, true, false, false, false), d(8) { obj { bool(3, true) } })
        // Fields 1 to 3 fill the first three values; the fourth defaults to -1.
        assertEquals(Interval(5, 7, 100, -1), d(9) { obj { int(1, 5); int(2, 7); long(3, 100) } })
        // Field 3 carries a Bundle written straight into the field body.
        val anchor = d(10) { obj { int(1, 1); int(2, 3); field(3) { parcel.writeBundle(Bundle().apply { putString("k", "v") }) } } } as AnchorRecord
        assertEquals(listOf(1, 3, "v"), listOf(anchor.versionCode, anchor.type, anchor.bundle!!.getString("k")))
        assertEquals(SignInConfiguration("com.x", null), d(11) { obj { int(1, 9); string(2, "com.x") } })
        assertEquals(IntentResult(2, 4, null), d(12) { obj { int(1, 2); int(2, 4) } })
        // A string list and a string in fields 1 and 2.
        assertEquals(StringListEntry(listOf("a", "b"), "t"), d(13) { obj { field(1) { parcel.writeStringList(listOf("a", "b")) }; string(2, "t") } })
        // The nested object in field 2 sets only its second value; the others stay at 0 or null.
        assertEquals(
            Envelope(1, ResolutionResult(0, 4, null, null, null), null),
            d(14) { obj { int(1, 1); field(2) { obj { int(2, 4) } } } },
        )
        assertEquals(ResolutionResult(1, 4, null, null, 42), d(15) { obj { int(1, 1); int(2, 4); int(5, 42) } })
        // A field of size 0 reads as null, so field 5 stays null.
        assertEquals(ResolutionResult(0, 0, null, null, null), d(15) { obj { absent(5) } })
        // Type 16 and the out-of-range -1 both decode as NamedVersionInfo.
        for (type in listOf(16, -1)) {
            // Field 99 is unknown and skipped.
            assertEquals(NamedVersionInfo("ab", 0, 7, false), d(type) { obj { string(1, "ab"); int(99, 5); long(3, 7) } })
        }
        // newArray builds arrays of the same class that createFromParcel returns; type 40 also
        // maps to NamedVersionInfo.
        assertEquals(Interval::class.java, ParcelableCreatorDispatcher(9).newArray(2).javaClass.componentType)
        assertEquals(NamedVersionInfo::class.java, ParcelableCreatorDispatcher(40).newArray(0).javaClass.componentType)
        // A nested typed array is read with the element type's own creator.
        val nested = d(3) { obj { field(5) { parcel.writeInt(1); parcel.writeInt(1); obj { int(1, 9) } } } } as LocationAvailability
        // With only field 1 set, the element's second value defaults to 1 and the last two to -1.
        assertEquals(listOf(Interval(9, 1, -1, -1)), nested.batchedStatus!!.toList())
    }

    @Test
    fun typedCreatorDecodesProtoPayloadsAndObjects() {
        // Type 0 parses the inline payload into two repeated byte fields.
        assertEquals(PairRequest(byteStrings("12 01 61"), byteStrings("12 01 62")), t(0) { proto("0A 03 12 01 61 12 03 12 01 62") })
        // Each of these types wraps the parsed message; re-encoding it must give back the exact
        // payload bytes.
        for (type in listOf(1, 2, 3, 4, 8, 9, 10, 12, 13)) {
            val wrapper = t(type) { proto("0A 01 78") }!!
            val proto = wrapper.javaClass.getMethod("getProto").invoke(wrapper)
            assertArrayEquals(bytes("0A 01 78"), proto.javaClass.getMethod("toByteArray").invoke(proto) as ByteArray)
            // The wrapper's class is also the element class of the creator's arrays.
            assertEquals(TypedParcelableCreator(type).newArray(1).javaClass.componentType, wrapper.javaClass)
        }
        assertEquals(FourFieldRequest("app", 7, "t", true), t(5) { proto("0A 03 61 70 70 10 07 1A 01 74 20 01") })
        // An empty payload yields the proto defaults: empty strings, 0 and false.
        assertEquals(FourFieldRequest("", 0, "", false), t(5) { proto("") })
        assertEquals(SingleFieldRequest(byteStrings("08 01")), t(6) { proto("0A 02 08 01") })
        assertEquals(SingleFieldResponse(listOf("u1", "u2")), t(11) { proto("0A 02 75 31 0A 02 75 32") })
        // A null byte array in storage 0 decodes as null, not as an empty message.
        assertNull(t(0) { parcel.writeInt(0); parcel.writeByteArray(null) })

        val impl = parcel { parcel.writeString(null) }
        // Type 7 reads a versioned parcelable; a null class name still yields a ParcelImpl.
        assertEquals(ParcelImpl::class.java, TypedParcelableCreator(7).createFromParcel(impl).javaClass)
        // Reading consumed only the 4-byte length of the null string.
        assertEquals(4, impl.dataPosition())

        // Field 6 fills the last value; the unwritten ones stay null.
        assertEquals(BinderUpdateRequest(2, null, null, null, "L1"), t(14) { obj { int(1, 2); string(6, "L1") } })
        // Field 8 sets the third value and field 14 the last; the string in field 13 does not
        // appear in the expected object.
        assertEquals(
            LocationRequestWrapper(null, null, true, false, false, false, 5),
            t(15) { obj { bool(8, true); string(13, "tag"); long(14, 5) } },
        )
        // An empty object still yields 1 as the first value.
        assertEquals(LocationUpdateRequest(1, null, null, null, null, null, null), t(16) { obj {} })
        // Field 7 holds a nested CallerIdentity whose uid defaults to 0.
        assertEquals(
            CallerIdentity(1000, "com.x", null, null, null, CallerIdentity(0, "com.y", null, null, null, null)),
            t(17) { obj { int(1, 1000); string(3, "com.x"); field(7) { obj { string(3, "com.y") } } } },
        )
        assertEquals(StatusHolder(null), t(18) { obj { int(2, 1) } })
        assertEquals(
            AuthorizationRequest(null, "cid", true, false, null, null, null, false, null, false, 4),
            t(19) { obj { string(2, "cid"); bool(3, true); int(11, 4) } },
        )
        assertEquals(
            AuthorizationOutcome(null, "tok", null, listOf("s"), null, null, null),
            t(20) { obj { string(2, "tok"); field(4) { parcel.writeStringList(listOf("s")) } } },
        )
        // Field 1 is a nested ToggleOptions, and field 5 sets the theme to 2.
        assertEquals(
            SignInStartRequest(ToggleOptions(true), null, null, false, 2, null, null, false),
            t(21) { obj { field(1) { obj { bool(1, true) } }; int(5, 2) } },
        )
        assertEquals(SignInStartResult(null), t(22) { obj {} })
        assertEquals(FlaggedString("hi", true), t(23) { obj { string(1, "hi"); bool(2, true) } })
        assertEquals(ClearTokenRequest("t", "s"), t(24) { obj { string(1, "t"); string(2, "s") } })
        // Field 7 is a typed array of FlaggedString, written as length, marker and object.
        assertEquals(
            SignInIntentRequest("cid", null, null, null, false, 1, listOf(FlaggedString("a", false))),
            t(25) { obj { string(1, "cid"); int(6, 1); field(7) { parcel.writeInt(1); parcel.writeInt(1); obj { string(1, "a") } } } },
        )
        assertEquals(
            IdTokenOptions(true, "cid", null, false, null, null, false, null, "x"),
            t(26) { obj { bool(1, true); string(2, "cid"); string(9, "x") } },
        )
        assertEquals(StringOptions(true, "{}"), t(27) { obj { bool(1, true); string(2, "{}") } })
        // ChallengeOptions has no value equality, so only its byte array is compared.
        val challenge = t(28) { obj { bool(1, true); field(2) { parcel.writeByteArray(byteArrayOf(1, 2)) } } } as ChallengeOptions
        assertArrayEquals(byteArrayOf(1, 2), challenge.challenge)
        // Type 29 and -1 both build ToggleOptions.
        for (type in listOf(29, -1)) assertEquals(ToggleOptions(true), t(type) { obj { bool(1, true) } })
    }

    @Test
    fun sharedMemoryPayloadsParseAsTheInlineOnes() {
        // Types 0 to 6 use parsers 5 to 11, types 8 to 13 parsers 12 to 17.
        val types = (0..6) + (8..13)
        // Payloads for types that need their own message layout; the others share a single generic
        // payload.
        val payload = mapOf(0 to "0A 03 12 01 61 12 03 12 01 62", 5 to "0A 03 61 70 70 10 07 1A 01 74 20 01", 6 to "0A 02 08 01", 11 to "0A 02 75 31")
        types.forEachIndexed { index, type ->
            val hex = payload[type] ?: "0A 01 78"
            // Each parser must return an object equal to what the typed creator builds from the
            // same bytes stored inline.
            assertEquals(t(type) { proto(hex) }, ParserFunction(1, index + 5).invoke(bytes(hex)))
        }
        // Parser index 4 is not a payload parser and throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { ParserFunction(1, 4).invoke(ByteArray(0)) }
    }

    @Test
    fun creatorReadsAPayloadKeptInSharedMemory() {
        // Storage 1 stores the payload in shared memory; it is written through a read-write
        // mapping, then the region is put in the parcel after the storage marker.
        val payload = bytes("0A 02 75 31 0A 02 75 32")
        val memory = SharedMemory.create("payload", payload.size)
        memory.mapReadWrite().also { it.put(payload); SharedMemory.unmap(it) }
        assertEquals(SingleFieldResponse(listOf("u1", "u2")), t(11) { parcel.writeInt(1); memory.writeToParcel(parcel, 0) })
    }

    @Test
    fun malformedInputIsRefused() {
        fun refused(creator: Parcelable.Creator<*>, body: ParcelWriter.() -> Unit): String =
            assertThrows(ParcelReader.ParseException::class.java) { creator.createFromParcel(parcel(body)) }.message!!

        // Field 5 of type 15 is an int, so a field declaring 8 bytes is refused with the expected
        // and actual sizes.
        assertEquals("Expected size 4 got 8 (0x8)", refused(ParcelableCreatorDispatcher(15)) { obj { long(5, 0) } })
        // The raw header declares field 7 with 8 bytes, where the float field takes 4.
        assertEquals("Expected size 4 got 8 (0x8)", refused(ParcelableCreatorDispatcher(4)) { obj { parcel.writeInt(0x00080007); parcel.writeDouble(1.0) } })
        for (creator in listOf(ParcelableCreatorDispatcher(2), TypedParcelableCreator(20))) {
            // An object must start with its object header; any other value is reported in hex.
            assertEquals("Expected object header. Got 0xffff1234", refused(creator) { parcel.writeInt(0xFFFF1234.toInt()); parcel.writeInt(0) })
            // The declared size must fit within the parcel: start is the position after the header
            // and size, and end is start plus 1000.
            assertEquals("Size read is invalid start=8 end=1008", refused(creator) { parcel.writeInt(0xFFFF4F45.toInt()); parcel.writeInt(1000) })
        }
        for (creator in listOf(ParcelableCreatorDispatcher(8), TypedParcelableCreator(29))) {
            // The object declares 4 bytes but its int field takes 8, so reading passes the end at
            // 8 plus 4.
            assertEquals("Overread allowed size end=12", refused(creator) { parcel.writeInt(0xFFFF4F45.toInt()); parcel.writeInt(4); int(1, 1) })
        }
        // Storage 2 is unknown: decoding returns null and logs under the Failures tag instead of
        // throwing.
        assertNull(t(3) { parcel.writeInt(2) })
        assertEquals("Unknown storage: 2", ShadowLog.getLogsForTag("Failures").single().msg)
        // A malformed payload surfaces the protobuf parser's exception.
        assertThrows(InvalidProtocolBufferException::class.java) { t(1) { proto("0A 05 61") } }
        // A versioned parcelable whose Parcelizer class cannot be loaded fails with a
        // RuntimeException.
        val missing = assertThrows(RuntimeException::class.java) { t(7) { parcel.writeString("x.YParcelizer") } }
        assertEquals("VersionedParcel encountered ClassNotFoundException", missing.message)
    }
}
