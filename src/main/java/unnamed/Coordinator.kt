package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.dalrevia.fwknop.presentation.service.AutoKnockService
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.Continuation

/**
 * Keeps the auto-knock service in step with the settings: started when auto-knock is on for a
 * profile and at least one network, stopped otherwise. The boot receiver ([syncNow]) and the
 * settings' auto-knock section after a save run kind 5, which applies the saved settings.
 */
@Singleton
class Coordinator @Inject constructor(
    @ApplicationContext private val context: Context,
    val settingsRepository: AutoKnockSettingsRepository,
) {

    /** Applies the saved settings (MergedSuspendLambda kind 5), as compiled code calls it. */
    fun syncNow(continuation: Continuation<Any?>): Any? = MergedSuspendLambda(this, null, 5).invoke(null, continuation)

    fun applySettings(settings: AutoKnockSettings) {
        val intent = Intent(context, AutoKnockService::class.java)
        if (settings.enabled && settings.profileId != null && settings.ssids.isNotEmpty()) {
            ContextCompat.startForegroundService(context, intent)
        } else {
            context.stopService(intent)
        }
    }
}
