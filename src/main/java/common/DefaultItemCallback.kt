package common

/** A list callback until the screen sets its own: does nothing. */
class DefaultItemCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {}
}
