/*
 * Receives a task's exception, including one made for a null result.
 */
package co.ralvarex.deeplink.tasks.interfaces

interface OnFailureListener {
    fun onFailure(exception: Exception)
}
