package playerListeners

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(
    private val type: Int,
    private val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    /**
     * equals and hashCode follow the wrapped callback, so adapters around the same callback count
     * as the same observer, for example when LiveData removes one.
     */
    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) callback == other.getFunctionDelegate() else false

    override fun hashCode(): Int = callback.hashCode()

    override fun onChanged(value: Any?) {  // Use Any? to allow any object type
        callback(value)  // Pass the value to the callback
    }
}
