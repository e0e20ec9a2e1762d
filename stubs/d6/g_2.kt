// Stand-in for the serializer's error builder, under the name the code uses.
package d6

object g_2 {
    /** Builds, without throwing, the error for a failed serialization. */
    @JvmStatic
    fun i(first: String, second: String, third: String, cause: Throwable): RuntimeException = RuntimeException(first + second + third, cause)
}
