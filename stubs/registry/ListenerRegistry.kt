// Stand-in for a listener registry, under the name the code uses.
package registry

class ListenerRegistry(val listeners: HashSet<Any>)
