// Stand-in for the window library's version of three parts.
package androidx.window.core

class Version(@JvmField val major: Int, @JvmField val minor: Int, @JvmField val patch: Int)
