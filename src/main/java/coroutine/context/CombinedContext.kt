/*
 * Represents a coroutine context of two or more elements as a left-leaning chain. Each node holds
 * one element plus the rest of the context on its left. Lookup and removal start at the newest
 * element and walk left, while fold starts at the innermost element and moves outward. toString
 * formats the chain through ContextFold.FOLD_TO_STRING.
 */
package coroutine.context

import app.alerts.combineContexts
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
        val element: Element,
        val left: CoroutineContext
) : CoroutineContext, Serializable {
    override operator fun plus(context: CoroutineContext) =
            combineContexts(this, context);
    /**
     * Folds the left part first, so for a chain built from A and then B, the operation sees A
     * before B.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(left.fold(initial, operation), element)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // both chains end in a plain element, so each holds at least two
        var otherSize = 2
        var otherCur: CombinedContext = other
        while (true) {
            otherCur = otherCur.left as? CombinedContext ?: break
            otherSize++
        }
        var size = 2
        var cur = this
        while (true) {
            cur = cur.left as? CombinedContext ?: break
            size++
        }
        // Once the sizes match, finding each of this context's elements in the other context is
        // taken as equality.
        if (otherSize != size) return false
        // every element of this context must be found in the other one
        var node = this
        while (true) {
            if (other[node.element.key] != node.element) return false
            val next = node.left
            if (next is CombinedContext) node = next else return other[(next as Element).key] == next
        }
    }

    /**
     * Adds up the element hashes along the chain, so the result does not depend on the order of
     * the nodes.
     */
    override fun hashCode(): Int =  left.hashCode() + element.hashCode();

    override operator fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // The outermost element is checked first, so it shadows any element with the same key
            // further left.
            cur.element[key]?.let { return it  }
            val next = cur.left
            if (next is CombinedContext) cur = next else return next[key]
        }

    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node's element has the key, removing it leaves only the left side.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Nothing was removed on the left, so this node is reused instead of allocating a new
            // one.
            newLeft === left -> this
            // Removing the key emptied the left side. For example, [A, B] minus A's key gives just
            // B.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun toString(): String =
            "[" + (fold("", ContextFold.FOLD_TO_STRING) as String) + "]"
}
