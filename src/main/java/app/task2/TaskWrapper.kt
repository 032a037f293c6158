package app.task2

/**
 * A unit of work posted to a thread: kind 1 hands [value] to the function [action]; any other kind
 * runs the Runnable [action].
 */
class TaskWrapper(private val kind: Int, private val action: Any, private val value: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            1 -> (action as (Any?) -> Unit)(value)
            else -> (action as Runnable).run()
        }
    }
}
