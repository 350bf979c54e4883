/*
 * Provides two shared fold operations, selected by mode, as untyped two-argument functions. Mode 0
 * appends an element's text to a comma-separated string. Any other mode merges an element into an
 * accumulated context so that no key is duplicated and any interceptor ends up outermost.
 */
package coroutine.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda

class ContextFold(@JvmField val mode: Int) : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        when (mode) {
            0 /*FOLD_TO_STRING*/ -> {
                val acc = p1 as String
                val element = p2 as Element
                // The first element gets no separator. Folding A then B from "" gives "A", then
                // "A, B".
                return if (acc.length == 0) element.toString() else  acc + ", " + element
            }
            else /*FOLD_COMBINE*/ -> {
                // adds the element to the accumulated context, keeping the interceptor outermost
                val acc = p1 as CoroutineContext
                val element = p2 as Element
                var result: CoroutineContext = element
                // Removing the element's key first means a newer element replaces an older one
                // with the same key. If nothing else remains, the result is the element alone.
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    // The interceptor is pulled out and re-added last, so it sits outermost, where
                    // get finds it first.
                    val interceptor = removed[ContinuationInterceptor.Key] as ContinuationInterceptor?
                    if (interceptor == null) {
                        result = CombinedContext(element, removed)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor.Key)
                        if (left === EmptyCoroutineContext) {
                            result = CombinedContext(interceptor, result)
                        } else {
                            result =  CombinedContext(interceptor, CombinedContext(element, left)   )
                        }
                    }
                }
                return result
            }
        }
    }

    companion object {
        @JvmField
        val FOLD_TO_STRING = ContextFold(0)
        @JvmField
        val FOLD_COMBINE = ContextFold(1)
    }
}
