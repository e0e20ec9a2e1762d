// Stand-in for an outlined string concatenation, under the name the code uses.
package text

object Strings {
    @JvmStatic fun concat(first: String, second: String, third: String) = first + second + third
}
