package storage

import android.os.Parcel
import android.os.SharedMemory
import parsing.ParserFunction

/** Reads a payload that the writer put in shared memory, because it was too large for the parcel. */
object SharedMemoryStorage {
    @JvmStatic
    fun read(parcel: Parcel, parser: ParserFunction): Any? {
        val memory = SharedMemory.CREATOR.createFromParcel(parcel)
        try {
            val buffer = memory.mapReadOnly()
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            SharedMemory.unmap(buffer)
            return parser.invoke(bytes)
        } finally {
            memory.close()
        }
    }
}
