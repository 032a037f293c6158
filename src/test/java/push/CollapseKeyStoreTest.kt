package push

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.util.Properties
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollapseKeyStoreTest {

    @Test
    fun removeExpiredKeysPrunesEntriesADayOldAndKeepsTheRest() {
        val store = CollapseKeyStore(ApplicationProvider.getApplicationContext<Context>())
        val now = System.currentTimeMillis()
        store.saveProperties(Properties().apply {
            setProperty("fresh", (now - TimeUnit.HOURS.toMillis(23)).toString())
            setProperty("old", (now - TimeUnit.HOURS.toMillis(25)).toString())
            setProperty("future", (now + TimeUnit.HOURS.toMillis(25)).toString())
            setProperty("broken", "not-a-number")
        })

        store.removeExpiredKeys()

        assertEquals(setOf("fresh", "broken"), store.loadProperties().stringPropertyNames())
    }
}
