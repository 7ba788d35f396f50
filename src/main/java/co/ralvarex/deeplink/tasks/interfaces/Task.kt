/*
 * Base task type holding one listener of each kind; subclasses supply the outcome and decide when
 * the listeners fire.
 */
package co.ralvarex.deeplink.tasks.interfaces

abstract class Task<T> {
    var completeListener: OnCompleteListener<T>? = null
    var failureListener: OnFailureListener? = null
    var successListener: OnSuccessListener<T>? = null

    abstract val isSuccessful: Boolean

    abstract val isComplete: Boolean

    abstract var result: T?

    abstract val exception: Exception?

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        // Replaces any earlier complete listener, since only one is kept; returns this so calls
        // can be chained.
        this.completeListener = listener
        return this
    }

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> {
        this.successListener = listener
        return this
    }


    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        this.failureListener = listener
        return this
    }


}
