package com.valvilio.android.ads.core.logging

import android.util.Log

/** The ads SDK's log: every line goes to logcat under one tag. */
object Logger {

    private const val TAG = "AdsSdk"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    /** Logs [throwable] with the name of the class that caught it. */
    fun e(source: String, throwable: Throwable) {
        Log.e(TAG, source, throwable)
    }
}
