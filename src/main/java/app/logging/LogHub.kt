/*
 * Keeps a process-wide array of log trees and a single broadcasting tree that callers use through
 * instance. Each call on that tree goes to every tree in the array in array order, so adding or
 * removing receivers means assigning a new array to trees.
 */
package app.logging

/** Forwards every log call to each of the planted trees. */
object LogHub {
    val instance: BroadcastTree = BroadcastTree()

    private val fixtureCopy: MutableList<LogTree> = mutableListOf()

    /**
     * Volatile so a newly assigned array is seen by every thread; each broadcast loops over
     * whichever array the field holds when it starts.
     */
    @Volatile
    @JvmField
    var trees = arrayOf<LogTree>()

    /**
     * Base for receivers, with debug and info messages plus three ways of logging a throwable.
     */
    abstract class LogTree {

        init {
            ThreadLocal<String>()
        }

        abstract fun debug(message: String?, vararg args: Any?)

        abstract fun logThrowable(throwable: Throwable?)

        abstract fun logWithCause(throwable: Throwable?, message: String?, vararg args: Any?)

        abstract fun logException(e: Exception?)

        abstract fun info(message: String?, vararg args: Any?)
    }

    /**
     * While the array is empty, every call does nothing.
     */
    class BroadcastTree : LogTree() {
        override fun debug(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.debug(message, *args)
            }
        }

        override fun logThrowable(throwable: Throwable?) {
            for (tree in trees) {
                tree.logThrowable(throwable)
            }
        }

        override fun logWithCause(throwable: Throwable?, message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.logWithCause(throwable, message, *args)
            }
        }

        override fun logException(e: Exception?) {
            for (tree in trees) {
                tree.logException(e)
            }
        }

        override fun info(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.info(message, *args)
            }
        }
    }
}
