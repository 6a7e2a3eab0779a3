package unnamed

import android.content.Context
import android.content.Intent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

/**
 * The app's way to knock a saved profile by its name (profiles are keyed by NICK_NAME): loads the
 * profile from the profile repository and knocks it through [knocks], which finds the allowed
 * source address as the profile says; a wake-on-LAN profile sends its magic packet instead (as
 * ConnectionViewModel.selectServer routes it). The list's model runs its knocks here
 * (KnockListModel.runner, SuspendTask case 6); the connect flow (ConnectionViewModel's
 * connectionService) knocks, wakes and opens the external app through it too.
 */
@Singleton
class KnockRepository @Inject constructor(
    private val backend: Backend,
    private val knocks: ProfileKnock,
    @Named("wakeOnLan") private val wakeOnLan: ResourceHelper,
    private val settings: SessionController,
    @ApplicationContext private val context: Context,
) {

    /** The knock of the session's profile with the options its steps chose (a prompted source among them). */
    suspend fun connect(session: ConnectionSession): Outcome = knocks.knock(session.target, session.options, DefaultCallbacks.ignoreProgress)

    suspend fun wake(config: SpaConfig): Outcome = wakeOnLan.wakeAndRecord(config.nickname)

    /**
     * Opens [config]'s external app once the ExternalAppDelaySeconds of the settings have passed (the
     * server needs a moment to open the port), through ScreenContentLambda kind 19; returns the
     * message to show when it could not.
     */
    suspend fun openExternalApp(config: SpaConfig): String? {
        val app = config.externalApp
        if (app == NoExternalApp) return null
        delay(UrlPolicy(settings, 0).getDelay())
        var error: String? = null
        val onError = TextState(object : ValueCallback {
            override fun invoke(message: Any?): Any? {
                error = context.getString((message as ResIdMessage).resId)
                return Unit
            }
        })
        val starter = ActivityStarter { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        ScreenContentLambda(context, starter, onError, 19.toByte()).invoke(app, (app as? OpenUrl)?.url)
        return error
    }

    /** Success(KnockResult), or Failure(KnockError); a profile that is not stored is KnockConfigInvalid(ConfigNotFound). */
    suspend fun run(profileId: String, options: KnockOptions, listener: KnockEventListener): Outcome {
        val loaded = backend.send(LoadRequest(backend, profileId))
        val config = (loaded as? Success)?.value as? SpaConfig ?: return Failure(KnockConfigInvalid(ConfigNotFound))
        val wake = config.wakeOnLan ?: return knocks.knock(config, options, listener)
        // The magic packet's outcome as a knock's: the broadcast address it went to, or the knock error.
        return when (val woken = wakeOnLan.wakeAndRecord(profileId)) {
            is Success -> Success(KnockResult(config.nickname, wake.broadcast ?: config.server.host, wake.port, KnockProtocol.UDP, null, null, 0))
            is Failure -> Failure(KnockRecords.knockError(woken.error))
        }
    }

    /** The knock of the target's profile with its options, as compiled code calls it. */
    fun execute(target: KnockTarget, listener: KnockEventListener, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { run(target.spec.nickname, target.options, listener) }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }
}
