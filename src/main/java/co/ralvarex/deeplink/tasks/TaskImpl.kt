/*
 * Holds a task outcome; setting result or exception marks it complete and notifies the current
 * listeners at once, so attach them first.
 */
package co.ralvarex.deeplink.tasks

import co.ralvarex.deeplink.tasks.interfaces.Task

class TaskImpl<TResult>: Task<TResult>() {
    override var result: TResult? = null

        set(result) {
            field = result

            // Cleared first so a null result ends complete but unsuccessful.
            isSuccessful = false
            isComplete = true

            if (result != null) {
                isSuccessful = true
                successListener?.onSuccess(result)
                // Only a non-null result reaches the complete listener; the exception setter never
                // calls it.
                completeListener?.onComplete(this)
            } else {
                failureListener?.onFailure(IllegalArgumentException("Task Result is null"))
            }
        }

    override var exception: Exception? = null
        set(value) {
            field = value

            isComplete = true

            // A null exception is still reported to the failure listener
            if (value != null) {
                failureListener?.onFailure(value)
            } else {
                failureListener?.onFailure(IllegalArgumentException())
            }
        }

    override var isSuccessful = false
    override var isComplete = false
}
