/*
 * Receives a task's result; TaskImpl calls it only with non-null results.
 */
package co.ralvarex.deeplink.tasks.interfaces

interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
