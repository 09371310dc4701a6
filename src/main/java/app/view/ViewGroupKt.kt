/*
 * Sequences over a ViewGroup's children; descendants walks depth-first, yielding each view before
 * its subtree.
 */
package app.view

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<android.view.View>
    get() = object:Sequence<android.view.View>{
        override fun iterator(): Iterator<View> = childIterator

    }

val ViewGroup.descendants: Sequence<android.view.View>
    get() = sequence {
        for(i in 0 until childCount) {
            val c = getChildAt(i)
            yield(c)
            if (c is ViewGroup) yieldAll(c.descendants)
        }
    }

val ViewGroup.childIterator get() = object:MutableIterator<android.view.View>{
    var index = 0
    override fun next(): View = getChildAt(index++) ?:  throw IndexOutOfBoundsException()

    override fun hasNext(): Boolean = index<childCount

    // Stepping index back makes next return the child that shifted into the removed slot, e.g.
    // removing A from A,B,C, next gives B.
    override fun remove() = removeViewAt(--index)

}
