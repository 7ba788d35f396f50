/*
 * Receives the finished task itself, to read its result or status.
 */
package co.ralvarex.deeplink.tasks.interfaces

interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
