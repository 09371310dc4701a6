package app.collections

/**
 * Returns the value for the given key, the map's implicit default if there is no value for such a key,
 * or throws [NoSuchElementException] if no implicit default is set.
 */
inline fun <K, V> Map<K, V>.getOrImplicitDefault(key: K): V {
    // getValue uses a default set with withDefault and otherwise throws for a missing key.
    return getValue(key)
}

fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMapTo(destination: M): M {
    putAllPairs(destination, this)
    return destination
}
/**
 * Returns an empty read-only map.
 *
 */
public fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

fun <K, V> putAllPairs(map: MutableMap<in K, in V>, pairs: Iterable<Pair<K, V>>) {
    for ((k, v) in pairs) {
        // A later pair with an equal key replaces the earlier value.
        map.put(k, v)
    }
}

fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    if (this is Collection<*>) {
        return when (size) {
            0 -> emptyMap()
            // Lists are read by index; other collections take the first element from a fresh
            // iterator.
            1 -> mapOf(if (this is List<Pair<K, V>>) this[0] else iterator().next())
            else -> toMapTo(LinkedHashMap<K, V>(mapCapacity(size)))
        }
    }
    // A plain Iterable has no size, so the map is built first and then swapped for the empty or
    // singleton form when it holds 0 or 1 entries.
    return toMapTo(LinkedHashMap<K, V>()).optimizeReadOnlyMap()
}

/**
 * If this [Map] is known to be empty or have one entry,
 * returns a singleton read-only map or the empty map,
 * otherwise returns this original map.
 */
internal fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> toSingletonMap()
        else -> this
    }
}

/**
 * Returns a *snapshot* of this map.
 *
 * The returned read-only map preserves the entry iteration order of the original map.
 */
 fun <K, V> Map<out K, V>.copyToMap(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> toSingletonMap()
        else -> copyToLinkedMap()
    }
}

/**
 * The LinkedHashMap copy keeps the source's iteration order.
 */
fun <K, V> Map<out K, V>.copyToLinkedMap(): MutableMap<K, V> = LinkedHashMap(this)
