// Stand-in for the in-app messaging SDK's config store: no config is ever fetched here, so the
// SDK stays disabled.
package com.valvilio.tech.mobile.inappmessaging.runtime.data.repositories

class ConfigResponseRepository private constructor() {
    private var enabled = false

    fun isConfigEnabled(): Boolean = enabled

    companion object {
        private val INSTANCE = ConfigResponseRepository()

        @JvmStatic
        fun instance(): ConfigResponseRepository = INSTANCE
    }
}
