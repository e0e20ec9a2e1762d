// Stand-ins for Health Connect's protobuf-lite messages, under the names the code uses: each parses its bytes and keeps them.
package androidx.health.platform.client.proto

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream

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

class a3_2 private constructor(bytes: ByteArray) : ParsedMessage(bytes) {
    private var first = ""
    private var second = 0
    private var third = ""
    private var fourth = false

    init {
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

    fun u(): String = first

    fun x(): Int = second

    fun w(): String = third

    fun v(): Boolean = fourth

    companion object {
        @JvmStatic fun z(bytes: ByteArray) = a3_2(bytes)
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
