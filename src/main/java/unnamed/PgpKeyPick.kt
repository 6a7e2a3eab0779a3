package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.openintents.openpgp.OpenPgpError
import org.openintents.openpgp.util.OpenPgpApi

/*
 * The editor's OpenPGP key pick (PgpKeyCoroutine case 0): the client of the provider app, the
 * mapping of its answers to the app's GPG errors, and the state change a picked key makes.
 */

/** The provider's answers by request code, and the pending intents of its own screens. */
class PgpResultHub(@JvmField val store: PendingIntentRegistry)

/** Binds to the provider app for each call (TaskLambda tag 19) and hands the request to it. */
class PgpApiClient(context: Context, registry: PendingIntentRegistry) : OpenPgpBinder(context) {
    @JvmField
    val resultHub = PgpResultHub(registry)

    /** Runs the request; the outcome (or the suspension marker) is what the continuation gets. */
    fun execute(request: Intent, input: InputStream?, handler: DefaultResultHandler, mapper: UnaryFunction, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Outcome = { call(request, input, handler, mapper) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun call(request: Intent, input: InputStream?, handler: DefaultResultHandler, mapper: UnaryFunction): Outcome {
        val service = bind() ?: return Failure(GpgNotInstalled)
        try {
            return handler.handle(OpenPgpApi(context, service).executeApi(request, input, null), resultHub.store, mapper)
        } finally {
            connection?.unbindFromService()
        }
    }

    companion object {
        /** The provider app's package, which tag 19 binds. */
        const val PROVIDER = "org.sufficientlysecure.keychain"
    }
}

/**
 * The provider's result intent as an outcome: success gives the mapped key id (none is no key
 * selected); interaction required keeps the provider's pending intent under a new request code.
 */
object DefaultResultHandler {
    fun handle(result: Intent, registry: PendingIntentRegistry, mapper: UnaryFunction): Outcome =
        when (result.getIntExtra(OpenPgpApi.RESULT_CODE, OpenPgpApi.RESULT_CODE_ERROR)) {
            OpenPgpApi.RESULT_CODE_SUCCESS -> mapper.invoke(result)?.let { Success(it) } ?: Failure(GpgNoKeySelected)
            OpenPgpApi.RESULT_CODE_USER_INTERACTION_REQUIRED -> {
                val code = registry.requestCodes.incrementAndGet()
                registry.pendingIntents[code] = result.getParcelableExtra<PendingIntent>(OpenPgpApi.RESULT_INTENT)
                Failure(GpgInteractionRequired(code))
            }
            else -> Failure(GpgFailed(result.getParcelableExtra<OpenPgpError>(OpenPgpApi.RESULT_ERROR)?.message))
        }
}

/** Puts the picked key into the profile's access settings as recipient or signer. */
class KeySelectionLambda(private val session: PendingSession, private val keyId: Long, kind: Int) {
    fun invoke(profile: KnockProfile): KnockProfile {
        val access = when (session) {
            PendingSession.RECIPIENT -> profile.access.copy(gpgRecipient = GpgKeyId(keyId))
            PendingSession.SIGNER -> profile.access.copy(gpgSigner = GpgKeyId(keyId))
        }
        return profile.copy(access = access)
    }
}

/** Asks the screen to show the provider's own screen kept under the request code. */
data class OpenPendingIntentEvent(@JvmField val requestCode: Int)
