// Stand-ins for Health Connect's protobuf-lite messages: they parse their bytes, and two of them build and write theirs.
package androidx.health.platform.client.proto

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

/** A parsed message: equal by its bytes, which it gives back unchanged. */
abstract class ParsedMessage(private val bytes: ByteArray) {
    /**
     * Gives back the bytes it was parsed from, with unknown fields and field order kept, unlike
     * protobuf, which writes its parsed fields anew.
     */
    fun toByteArray(): ByteArray = bytes.copyOf()

    /**
     * Equal only for identical bytes, unlike protobuf messages, which compare field values, so the
     * same fields written in another order differ here.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && bytes.contentEquals((other as ParsedMessage).bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}

/**
 * Reads every field of [bytes]; [field] takes the ones it knows by their full tag (number and wire
 * type) and returns false for the rest, which are skipped. Malformed bytes throw
 * InvalidProtocolBufferException.
 */
internal fun parseFields(bytes: ByteArray, field: (tag: Int, input: CodedInputStream) -> Boolean = { _, _ -> false }): ByteArray {
    val input = CodedInputStream.newInstance(bytes)
    var tag = input.readTag()
    while (tag != 0) {
        if (!field(tag, input)) input.skipField(tag)
        tag = input.readTag()
    }
    return bytes
}

/** A message that writes itself: [writeTo] writes its fields, [serializedSize] bytes of them. */
abstract class GeneratedMessageLite {
    abstract fun writeTo(out: CodedOutputStream)

    fun toByteArray(): ByteArray {
        val bytes = ByteArrayOutputStream()
        CodedOutputStream.newInstance(bytes).also { writeTo(it) }.flush()
        return bytes.toByteArray()
    }

    /**
     * Serializes the whole message on each read, unlike protobuf-lite, which computes the size
     * once and caches it.
     */
    open val serializedSize: Int get() = toByteArray().size

    /** Builds a message: [copyOnWrite] before each change gives a message of its own once [buildPartial] has handed one out. */
    class Builder<M : GeneratedMessageLite>(@JvmField var instance: M, private val copy: (M) -> M) {
        private var shared = false

        fun copyOnWrite() {
            if (shared) {
                instance = copy(instance)
                shared = false
            }
        }

        fun buildPartial(): M {
            shared = true
            return instance
        }
    }
}

/** A request of two strings: 1 and, when set, 2. */
class StringPairRequestProto : GeneratedMessageLite() {
    /**
     * Neither this class nor FourFieldRequestProto overrides equals, so two messages with the same
     * fields are unequal, unlike protobuf, which compares field values.
     */
    private var first = ""
    private var second: String? = null

    override fun writeTo(out: CodedOutputStream) {
        out.writeString(1, first)
        second?.let { out.writeString(2, it) }
    }

    private fun copy() = StringPairRequestProto().also { it.first = first; it.second = second }

    companion object {
        @JvmStatic fun newBuilder() = Builder(StringPairRequestProto()) { it.copy() }

        @JvmStatic fun setFirst(message: StringPairRequestProto, value: String) { message.first = value }

        @JvmStatic fun setSecond(message: StringPairRequestProto, value: String) { message.second = value }
    }
}

class PairRequestProto private constructor(bytes: ByteArray) : ParsedMessage(bytes) {
    private val uids = mutableListOf<ByteString>()
    private val clientIds = mutableListOf<ByteString>()

    init {
        parseFields(bytes) { tag, input ->
            when (tag) {
                10 -> uids.add(input.readBytes())
                18 -> clientIds.add(input.readBytes())
                else -> return@parseFields false
            }
            true
        }
    }

    fun getUidsList(): List<ByteString> = uids.toList()

    fun getClientIdsList(): List<ByteString> = clientIds.toList()

    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray) = PairRequestProto(bytes)
    }
}

/** A request context: 1 calling package, 2 SDK version, 3 permission token, 4 in foreground. */
class FourFieldRequestProto : GeneratedMessageLite() {
    private var callingPackage = ""
    private var sdkVersion = 0
    private var permissionToken = ""
    private var isInForeground = false

    fun getCallingPackage(): String = callingPackage

    fun getSdkVersion(): Int = sdkVersion

    fun getPermissionToken(): String = permissionToken

    fun getIsInForeground(): Boolean = isInForeground

    override fun writeTo(out: CodedOutputStream) {
        if (callingPackage.isNotEmpty()) out.writeString(1, callingPackage)
        if (sdkVersion != 0) out.writeInt32(2, sdkVersion)
        if (permissionToken.isNotEmpty()) out.writeString(3, permissionToken)
        if (isInForeground) out.writeBool(4, true)
    }

    private fun copy() = FourFieldRequestProto().also {
        it.callingPackage = callingPackage
        it.sdkVersion = sdkVersion
        it.permissionToken = permissionToken
        it.isInForeground = isInForeground
    }

    companion object {
        /**
         * Drops fields it does not know, unlike protobuf-lite, which keeps them and writes them
         * back out.
         */
        @JvmStatic fun parseFrom(bytes: ByteArray) = FourFieldRequestProto().apply {
            parseFields(bytes) { tag, input ->
                when (tag) {
                    10 -> callingPackage = input.readString()
                    16 -> sdkVersion = input.readInt32()
                    26 -> permissionToken = input.readString()
                    32 -> isInForeground = input.readBool()
                    else -> return@parseFields false
                }
                true
            }
        }

        @JvmStatic fun newBuilder() = Builder(FourFieldRequestProto()) { it.copy() }

        @JvmStatic fun setCallingPackage(message: FourFieldRequestProto, value: String) { message.callingPackage = value }

        @JvmStatic fun setSdkVersion(message: FourFieldRequestProto, value: Int) { message.sdkVersion = value }

        @JvmStatic fun setPermissionToken(message: FourFieldRequestProto, value: String) { message.permissionToken = value }

        @JvmStatic fun setIsInForeground(message: FourFieldRequestProto, value: Boolean) { message.isInForeground = value }
    }
}

class SingleFieldRequestProto private constructor(bytes: ByteArray) : ParsedMessage(bytes) {
    private val dataPoints = mutableListOf<ByteString>()

    init {
        parseFields(bytes) { tag, input -> (tag == 10).also { if (it) dataPoints.add(input.readBytes()) } }
    }

    fun getDataPointsList(): List<ByteString> = dataPoints.toList()

    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray) = SingleFieldRequestProto(bytes)
    }
}

class SingleFieldResponseProto private constructor(bytes: ByteArray) : ParsedMessage(bytes) {
    private val dataPointUids = mutableListOf<String>()

    init {
        parseFields(bytes) { tag, input -> (tag == 10).also { if (it) dataPointUids.add(input.readString()) } }
    }

    fun getDataPointUidsList(): List<String> = dataPointUids.toList()

    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray) = SingleFieldResponseProto(bytes)
    }
}

// Messages whose fields the code does not read: they check and keep their bytes.

class RequestProto private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray) = RequestProto(bytes)
    }
}

class CommandProto private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray) = CommandProto(bytes)
    }
}

class QueryProto private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray) = QueryProto(bytes)
    }
}

class MessageProto private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray) = MessageProto(bytes)
    }
}

class ResponseProto private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray) = ResponseProto(bytes)
    }
}

class ResultProto private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray) = ResultProto(bytes)
    }
}

class ReplyProto private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray) = ReplyProto(bytes)
    }
}

class OutcomeProto private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray) = OutcomeProto(bytes)
    }
}

class AnswerProto private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray) = AnswerProto(bytes)
    }
}
