// Stand-in for a Health Connect request of two values, under the name the code uses.
package d2

class d_2(@JvmField val f: String, @JvmField val g: String?)
