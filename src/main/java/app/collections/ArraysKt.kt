package app.collections

/**
 * Checks that [toIndex] does not exceed the specified [size].
 *
 * @throws IndexOutOfBoundsException if [toIndex] is greater than [size].
 *
 */
internal  fun checkToIndex(toIndex: Int, size: Int): Unit {
    // toIndex equal to size passes; only a larger value throws.
    if (toIndex > size)
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}

/**
 * Uses this array's runtime component type, so a String array yields a String?[] with every slot
 * null.
 */
fun <T> Array<out T>.copyOfNulls(size: Int): Array<T?> =
    java.lang.reflect.Array.newInstance(this.javaClass.componentType, size) as Array<T?>
