package unnamed

import javax.inject.Inject
import javax.inject.Singleton

/** Knocks a profile for the services and says whether the host was opened, or why not. */
@Singleton
class AutoKnockUseCase @Inject constructor(private val knockRepository: KnockRepository) {

    suspend operator fun invoke(target: String): AutoKnockResult =
        try {
            knockRepository.knock(target)
            AutoKnockOpened
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            AutoKnockFailed(DetailedCause(e.message ?: e.javaClass.simpleName))
        }
}
