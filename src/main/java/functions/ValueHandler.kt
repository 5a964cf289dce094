package functions

/** A one-argument callback (a LiveData value, a picked item), as ObserverAdapter wraps it. */
typealias ValueHandler = (Any?) -> Unit
