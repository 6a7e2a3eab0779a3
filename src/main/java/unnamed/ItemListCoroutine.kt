/*
 * Runs one of two suspendable item-list jobs chosen by tag. Tag 0 calls an ItemListFetcher and
 * applies its Outcome to a ConnectionViewModel. A single-element success is selected directly
 * unless highQuality is set; any other success stores the servers and publishes their nicknames as
 * ItemsLoaded; a failure publishes a MessageState. Tag 1 calls ItemListLoader.load with a target
 * of 1.0 or 0.8 depending on highQuality. invoke runs a fresh copy made by create, and started
 * lets a resume go straight to handling the result.
 */
package unnamed

import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * first and second hold the fetcher and the view model for tag 0, and the loader and the request
 * for tag 1. highQuality affects both branches.
 */
class ItemListCoroutine private constructor(
    private val tag: Byte,
    private val first: Any,
    private val second: Any,
    private val highQuality: Boolean,
    completion: Continuation<Any?>?
) : CoroutineBlock(2, completion), ComposeFunction {
    private var started: Boolean = false

    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value
        val continuation = completion as Continuation<Any?>
        return (create(continuation, scope) as ItemListCoroutine).invokeSuspend(Unit)
    }

    /**
     * The scope value is not kept. Only the tag's two arguments and highQuality are carried into
     * the copy.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return when (tag.toInt()) {
            0 -> ItemListCoroutine(first as ItemListFetcher, second as ConnectionViewModel, highQuality, completion)
            else -> ItemListCoroutine(first as ItemListLoader, highQuality, second as ItemListRequest, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var unit: Any? = Unit
        when (tag.toInt()) {
            0 -> {
                val viewModel = second as ConnectionViewModel
                val state = viewModel.mutableUiState
                val resumed: Any?
                if (started) {
                    if (!started) {
                        ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                    resumed = result
                } else {
                    Results.throwOnFailure(result)
                    val fetcher = first as ItemListFetcher
                    started = true
                    resumed = fetcher.invoke(this)
                    if (resumed === suspended) {
                        return suspended
                    }
                }
                // A null or unrecognized outcome falls through to the no-match warning, and the
                // block returns null.
                val outcome = resumed as Outcome?
                if (outcome != null) {
                    if (outcome is Success) {
                        val payload = outcome.value
                        val list = payload as List<*>
                        // Example: a list of exactly one server with highQuality false calls
                        // selectServer and returns. With highQuality true, or with zero or several
                        // entries, the list path below runs instead.
                        val single = if (list.size == 1) list[0] else null
                        if (single != null) {
                            val chosen = if (highQuality) null else single
                            if (chosen != null) {
                                viewModel.selectServer(chosen as SpaConfig)
                                return unit
                            }
                        }
                        val servers = payload as List<SpaConfig>
                        viewModel.servers = servers
                        // This value only sets the nickname list's initial capacity. The list
                        // still receives one nickname per server, in server order.
                        val names = Collections2.sizeOrDefault(servers, 10)
                        val list2 = ArrayList<String>(names)
                        val iterator = servers.iterator()
                        while (iterator.hasNext()) {
                            list2.add(iterator.next().nickname)
                        }
                        // Nicknames are published in the same order as viewModel.servers, so
                        // position i in the published list matches servers[i].
                        state.updateState(null, ItemsLoaded(list2))
                        return unit
                    }
                    if (outcome is Failure) {
                        // The error is cast to KnockError to build the message text. The flag
                        // passed with it is true only when the error equals NoItemsError.
                        val error = (outcome.error as KnockError).toUiTextFromError()
                        val same = outcome.error == NoItemsError
                        state.updateState(null, MessageState(error, same))
                        return unit
                    }
                }
                WarningLog.noWhenBranchMatched()
                return null
            }
            else -> {
                if (started) {
                    if (started) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val loader = first as ItemListLoader
                    // Example: highQuality true passes 1.0 to load, and false passes 0.8.
                    val f: Float = if (highQuality) 1.0F else 0.8F
                    val target: Float = f
                    val request = second as ItemListRequest
                    started = true
                    // If load suspends, the suspended marker is returned. Otherwise, and after a
                    // resume, the block completes with Unit.
                    if (ItemListLoader.load(loader, target, request, null, this, 12) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
        }
    }

    constructor(first: ItemListFetcher, second: ConnectionViewModel, highQuality: Boolean, completion: Continuation<*>?) :
        this(0, first, second, highQuality, completion as Continuation<Any?>?)

    constructor(first: ItemListLoader, highQuality: Boolean, second: ItemListRequest, completion: Continuation<*>?) :
        this(1, first, second, highQuality, completion as Continuation<Any?>?)
}
