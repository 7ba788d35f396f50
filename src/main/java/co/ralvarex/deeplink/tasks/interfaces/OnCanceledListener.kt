/*
 * Single no-argument callback; implementers decide what onCanceled does.
 */
package co.ralvarex.deeplink.tasks.interfaces

interface OnCanceledListener {
    fun onCanceled()
}
