// Stand-in for a registry entry, under the name the code uses.
package entries

open class RegistryEntry
