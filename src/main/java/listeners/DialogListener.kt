package listeners

/** What the "restore all" dialog's confirm button runs (DispatchClickListener action 27, DialogAction code 9). */
fun interface DialogListener {
    fun onConfirmed()
}
