package app.parcel

import android.os.Parcel

/** Writes field-tagged objects the way a writer on the other side of the binder does. */
class ParcelWriter(val parcel: Parcel = Parcel.obtain()) {
    fun obj(body: ParcelWriter.() -> Unit) {
        parcel.writeInt(0xFFFF4F45.toInt())
        sized(body)
    }

    private fun sized(body: ParcelWriter.() -> Unit) {
        val at = parcel.dataPosition()
        parcel.writeInt(0)
        val start = parcel.dataPosition()
        body()
        val end = parcel.dataPosition()
        parcel.setDataPosition(at)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    fun int(id: Int, value: Int) {
        parcel.writeInt(0x00040000 or id)
        parcel.writeInt(value)
    }

    fun bool(id: Int, value: Boolean) = int(id, if (value) 1 else 0)

    fun float(id: Int, value: Float) {
        parcel.writeInt(0x00040000 or id)
        parcel.writeFloat(value)
    }

    fun long(id: Int, value: Long) {
        parcel.writeInt(0x00080000 or id)
        parcel.writeLong(value)
    }

    /** A variable-size field: its size follows the header. */
    fun field(id: Int, body: ParcelWriter.() -> Unit) {
        parcel.writeInt(0xFFFF0000.toInt() or id)
        sized(body)
    }

    fun string(id: Int, value: String) = field(id) { parcel.writeString(value) }

    /** A field of size 0, which reads as null. */
    fun absent(id: Int) = parcel.writeInt(id)

    /** A Health Connect payload kept in the parcel (storage 0). */
    fun proto(hex: String) {
        parcel.writeInt(0)
        parcel.writeByteArray(bytes(hex))
    }
}

fun bytes(hex: String): ByteArray = hex.split(" ").filter { it.isNotEmpty() }.map { it.toInt(16).toByte() }.toByteArray()

/** A parcel holding what [body] writes, rewound for reading. */
fun parcel(body: ParcelWriter.() -> Unit): Parcel = ParcelWriter().apply(body).parcel.also { it.setDataPosition(0) }
