package unnamed

import fr.dalrevia.fwknop.presentation.service.AutoKnockService

/**
 * TaskLambda tag 2's name for the auto-knock monitor's body, which is MergedSuspendLambda kind 6.
 * Held here only while MergedSuspendLambda.kt is out of the build (AutoKnockService runs
 * AutoKnockMonitorBlock meanwhile); it goes when tag 2 takes kind 6.
 */
class MergedLambda(
    @JvmField val service: AutoKnockService,
    @JvmField val completion: Any?,
    @JvmField val kind: Int,
)
