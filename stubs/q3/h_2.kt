// Stand-in for a version of three parts, under the name the code uses.
package q3

class h_2(@JvmField val e: Int, @JvmField val f: Int, @JvmField val g: Int)
