/*
 * Setting a null result must finish the task as failed. It hands an IllegalArgumentException to
 * the failure listener instead of reporting success.
 */
package co.ralvarex.deeplink.tasks

import co.ralvarex.deeplink.tasks.interfaces.OnFailureListener
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TaskImplTest {

    @Test
    fun aNullResultReachesTheFailureListener() {
        var failure: Exception? = null
        val task = TaskImpl<String>()
        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(exception: Exception) {
                failure = exception
            }
        })

        // The listener is registered beforehand, so it must be called when the task completes.
        task.result = null

        assertTrue(failure is IllegalArgumentException)
        assertTrue(task.isComplete)
        assertFalse(task.isSuccessful)
    }
}
