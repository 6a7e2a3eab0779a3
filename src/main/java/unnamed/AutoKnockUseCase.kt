package unnamed

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Knocks a profile for the services and says whether the host was opened, or why not. */
@Singleton
class AutoKnockUseCase @Inject constructor(private val knockRepository: KnockRepository, @ApplicationContext private val context: Context) {

    suspend operator fun invoke(target: String): AutoKnockResult =
        when (val outcome = knockRepository.run(target, KnockOptions(null, null, null), DefaultCallbacks.ignoreProgress)) {
            is Success -> AutoKnockOpened
            is Failure -> {
                val error = outcome.error
                AutoKnockFailed(DetailedCause(if (error is KnockConfigInvalid && error.reason == ConfigNotFound) "no profile named $target" else (error as KnockError).toUiTextFromError()?.asString(context) ?: error.toString()))
            }
        }
}
