// Stand-ins for Health Connect's protobuf-lite messages, under the names the code uses: they parse their bytes, and two of them build and write theirs.
package androidx.health.platform.client.proto

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

/** A parsed message: equal by its bytes, which it gives back unchanged. */
abstract class ParsedMessage(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes.copyOf()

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

/** A message that writes itself: [c] gives its size in bytes, [d] writes exactly that many. */
abstract class a1_2 {
    protected abstract fun writeFields(out: CodedOutputStream)

    fun toByteArray(): ByteArray {
        val bytes = ByteArrayOutputStream()
        CodedOutputStream.newInstance(bytes).also { writeFields(it) }.flush()
        return bytes.toByteArray()
    }

    open fun c(schema: Any?): Int = toByteArray().size

    open fun d(out: l_2) = out.write(toByteArray())
}

/** Writes into a byte array of [limit] bytes; [d] counts the bytes written. */
class l_2(private val limit: Int, private val buffer: ByteArray) {
    @JvmField var d = 0

    fun write(bytes: ByteArray) {
        if (d + bytes.size > limit) throw IOException("Out of space: $d + ${bytes.size} > $limit")
        bytes.copyInto(buffer, d)
        d += bytes.size
    }
}

/** Builds a message: [c] before each change gives a message of its own once [b] has handed one out. */
class MessageBuilder<M : a1_2>(@JvmField var f: M, private val copy: (M) -> M) {
    private var shared = false

    fun c() {
        if (shared) {
            f = copy(f)
            shared = false
        }
    }

    fun b(): M {
        shared = true
        return f
    }
}

/** A request of two strings: 1 and, when set, 2. */
class p0_2 : a1_2() {
    private var first = ""
    private var second: String? = null

    override fun writeFields(out: CodedOutputStream) {
        out.writeString(1, first)
        second?.let { out.writeString(2, it) }
    }

    private fun copy() = p0_2().also { it.first = first; it.second = second }

    companion object {
        @JvmStatic fun v() = MessageBuilder(p0_2()) { it.copy() }

        @JvmStatic fun q(message: p0_2, value: String) { message.first = value }

        @JvmStatic fun r(message: p0_2, value: String) { message.second = value }
    }
}

class q2_2 private constructor(bytes: ByteArray) : ParsedMessage(bytes) {
    private val first = mutableListOf<ByteString>()
    private val second = mutableListOf<ByteString>()

    init {
        parseFields(bytes) { tag, input ->
            when (tag) {
                10 -> first.add(input.readBytes())
                18 -> second.add(input.readBytes())
                else -> return@parseFields false
            }
            true
        }
    }

    fun t(): List<ByteString> = first.toList()

    fun s(): List<ByteString> = second.toList()

    companion object {
        @JvmStatic fun v(bytes: ByteArray) = q2_2(bytes)
    }
}

/** A request context: 1 calling package, 2 SDK version, 3 permission token, 4 in foreground. */
class a3_2 : a1_2() {
    private var first = ""
    private var second = 0
    private var third = ""
    private var fourth = false

    fun u(): String = first

    fun x(): Int = second

    fun w(): String = third

    fun v(): Boolean = fourth

    override fun writeFields(out: CodedOutputStream) {
        if (first.isNotEmpty()) out.writeString(1, first)
        if (second != 0) out.writeInt32(2, second)
        if (third.isNotEmpty()) out.writeString(3, third)
        if (fourth) out.writeBool(4, true)
    }

    private fun copy() = a3_2().also { it.first = first; it.second = second; it.third = third; it.fourth = fourth }

    companion object {
        @JvmStatic fun z(bytes: ByteArray) = a3_2().apply {
            parseFields(bytes) { tag, input ->
                when (tag) {
                    10 -> first = input.readString()
                    16 -> second = input.readInt32()
                    26 -> third = input.readString()
                    32 -> fourth = input.readBool()
                    else -> return@parseFields false
                }
                true
            }
        }

        @JvmStatic fun y() = MessageBuilder(a3_2()) { it.copy() }

        @JvmStatic fun q(message: a3_2, value: String) { message.first = value }

        @JvmStatic fun r(message: a3_2, value: Int) { message.second = value }

        @JvmStatic fun s(message: a3_2, value: String) { message.third = value }

        @JvmStatic fun t(message: a3_2, value: Boolean) { message.fourth = value }
    }
}

class c3_2 private constructor(bytes: ByteArray) : ParsedMessage(bytes) {
    private val items = mutableListOf<ByteString>()

    init {
        parseFields(bytes) { tag, input -> (tag == 10).also { if (it) items.add(input.readBytes()) } }
    }

    fun r(): List<ByteString> = items.toList()

    companion object {
        @JvmStatic fun t(bytes: ByteArray) = c3_2(bytes)
    }
}

class h3_2 private constructor(bytes: ByteArray) : ParsedMessage(bytes) {
    private val items = mutableListOf<String>()

    init {
        parseFields(bytes) { tag, input -> (tag == 10).also { if (it) items.add(input.readString()) } }
    }

    fun r(): List<String> = items.toList()

    companion object {
        @JvmStatic fun t(bytes: ByteArray) = h3_2(bytes)
    }
}

// Messages whose fields the code does not read: they check and keep their bytes.

class s2_2 private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun s(bytes: ByteArray) = s2_2(bytes)
    }
}

class u2 private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun t(bytes: ByteArray) = u2(bytes)
    }
}

class w2_2 private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun x(bytes: ByteArray) = w2_2(bytes)
    }
}

class y2_2 private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun s(bytes: ByteArray) = y2_2(bytes)
    }
}

class d3_2 private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun r(bytes: ByteArray) = d3_2(bytes)
    }
}

class e3_2 private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun u(bytes: ByteArray) = e3_2(bytes)
    }
}

class f3_2 private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun r(bytes: ByteArray) = f3_2(bytes)
    }
}

class i3_2 private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun s(bytes: ByteArray) = i3_2(bytes)
    }
}

class j3_2 private constructor(bytes: ByteArray) : ParsedMessage(parseFields(bytes)) {
    companion object {
        @JvmStatic fun r(bytes: ByteArray) = j3_2(bytes)
    }
}
