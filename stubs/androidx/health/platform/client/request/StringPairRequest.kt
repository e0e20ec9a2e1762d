// Stand-in for a Health Connect request of two strings, the second optional.
package androidx.health.platform.client.request

class StringPairRequest(@JvmField val first: String, @JvmField val second: String?)
