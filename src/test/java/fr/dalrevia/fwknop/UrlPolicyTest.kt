package fr.dalrevia.fwknop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppSettings
import unnamed.FailedResult
import unnamed.SessionController
import unnamed.SettingsStoreModule
import unnamed.SucceededResult
import unnamed.UrlError
import unnamed.UrlPolicy

@RunWith(RobolectricTestRunner::class)
class UrlPolicyTest {

    /**
     * The lookup-URL rules: only https with a known domain suffix, a local name or an address is
     * stored (trimmed, delay clamped); other schemes and unknown suffixes are refused and not stored.
     */
    @Test
    fun lookupUrlNeedsHttpsAndAValidHost() = runBlocking {
        val job = Job()
        val controller = SessionController(SettingsStoreModule.open(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.IO + job)))
        val policy = UrlPolicy(controller, 0)
        val defaults = controller.stateFlow.first()
        fun withUrl(url: String) = AppSettings.copy(defaults, false, false, false, false, false, url, false, false, null, null, false, null, 60, null, 12255)

        for (url in listOf("http://ip.example.com", "ftp://ip.example.com", "https://ip.example.notasuffix", "https://bad_host!/ip", "ip.example.com")) {
            val refused = policy.validateUrl(withUrl(url))
            assertTrue(url, refused is FailedResult && refused.error == UrlError.INVALID)
        }
        assertEquals(defaults, controller.stateFlow.first())

        for (url in listOf(" https://ip.example.com/raw ", "HTTPS://ip.example.co.uk:8443/", "https://localhost/ip", "https://127.0.0.1:8080/ip")) {
            val stored = (policy.validateUrl(withUrl(url)) as SucceededResult).value as AppSettings
            assertEquals(url.trim(), stored.ipLookupUrl)
            assertEquals(AppSettings.SUPPORTED_VERSION.last, stored.externalAppDelaySeconds)
            assertEquals(stored, controller.stateFlow.first())
        }
        job.cancelAndJoin()
    }
}
