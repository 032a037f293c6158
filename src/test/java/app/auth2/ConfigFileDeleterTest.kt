package app.auth2

import app.core.ErrorCallback
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ConfigFileDeleterTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aLatestConfigThatCannotBeDeletedReachesTheCallbackAsAFailure() {
        val parent = folder.root
        // A directory with a file in it: File.delete() refuses it.
        val latest = File(parent, "LatestConfig").apply { mkdir() }
        File(latest, "part").writeText("x")
        val failures = mutableListOf<String?>()
        val callback = object : ErrorCallback {
            override fun onMessage(message: String) {}
            override fun onFailure(th: Throwable) { failures += th.message }
        }
        val store = FeatureStore("features", null, parent, File(parent, "Config"))

        ConfigFileDeleter(parent, store.fileStore, ConfigReadCallback(store, store.fileStore, emptyList(), callback)).run()

        assertEquals(listOf("LatestConfig [${latest.path}] couldn't be deleted."), failures)
    }
}
