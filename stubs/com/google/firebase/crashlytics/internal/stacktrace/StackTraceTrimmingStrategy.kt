// Stands in for Crashlytics' stack-trace trimming interface (see ../../FirebaseCrashlytics.kt).
package com.google.firebase.crashlytics.internal.stacktrace

interface StackTraceTrimmingStrategy {
    fun getTrimmedStackTrace(stacktrace: Array<StackTraceElement>): Array<StackTraceElement>
}
