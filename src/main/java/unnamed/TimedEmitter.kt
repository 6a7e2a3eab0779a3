/*
 * Runs one of two suspend bodies, picked by the kind each constructor sets. Kind 0 invokes the
 * HandlerNode handler with the scope and with delay wrapped in a PackedLong. Kind 1 sends a
 * RequestKey built from delay, with the RequestNode options, through the context client. create
 * copies delay and node into a new instance, and invoke runs that copy. The initialized flag
 * records that the call was made, so a resumption only checks result for failure.
 */
package unnamed

/**
 * Two-argument suspend block: kind 0 calls the handler of a [HandlerNode] with [delay],
 * kind 1 sends a request keyed by [delay] through the client of a [RequestContext].
 */
class TimedEmitter : SuspendLambda, TwoArgFunction {
    /**
     * Set just before the handler or client call, so a resumption after suspension goes straight
     * to handling result.
     */
    @JvmField var initialized = false
    @JvmField val kind: Byte
    /**
     * Holds the coroutine scope for kind 0 and the RequestContext for kind 1.
     */
    @JvmField var p1: Any? = null
    @JvmField val delay: Long
    @JvmField val node: Node?

    constructor(context: RequestContext?, delay: Long, requestNode: RequestNode?, completion: Continuation?) : super(
        2, completion
    ) {
        this.kind = 1
        this.p1 = context
        this.delay = delay
        this.node = requestNode
    }

    constructor(handlerNode: HandlerNode?, delay: Long, completion: Continuation?) : super(
        2, completion
    ) {
        this.kind = 0
        this.node = handlerNode
        this.delay = delay
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val coroutineScope = p1 as CoroutineScope?
        val continuation = p2 as Continuation?
        return when (kind.toInt()) {
            0 -> (create(continuation, coroutineScope) as TimedEmitter).invokeSuspend(unit)
            else -> (create(continuation, coroutineScope) as TimedEmitter).invokeSuspend(unit)
        }
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        val node = this.node
        if (kind.toInt() == 0) {
            val c = TimedEmitter(node as HandlerNode?, delay, completion)
            // Only kind 0 takes the invoke receiver; kind 1 keeps its RequestContext in p1
            // instead.
            c.p1 = value
            return c
        } else {
            return TimedEmitter(this.p1 as RequestContext?, delay, node as RequestNode?, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = UnitValue.INSTANCE
        val delay = this.delay
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val node = this.node
        if (kind.toInt() == 0) {
            val wasInitialized = initialized
            if (wasInitialized) {
                if (wasInitialized) {
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
            } else {
                CoroutineUtils.throwOnFailure(result)
                val coroutineScope = p1 as CoroutineScope?
                val handler = (node as HandlerNode).handler
                val value = PackedLong(delay)
                initialized = true
                // If the handler finishes without suspending, its return value is dropped and unit
                // is returned.
                if (handler.invoke(coroutineScope, value, this) === suspended) {
                    outcome = suspended
                }
            }
            return outcome
        } else {
            val requestNode = node as RequestNode
            val context = p1 as RequestContext
            val wasInitialized = initialized
            val response: Any?
            if (wasInitialized) {
                if (!wasInitialized) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoroutineUtils.throwOnFailure(result)
                response = result
            } else {
                CoroutineUtils.throwOnFailure(result)
                val client = context.client
                val key = RequestKey(delay)
                val options = requestNode.options
                initialized = true
                response = Client.sendDefault(client, key, options, null, this, 12)
                // A suspended send returns at once; the resumed call gets the response through
                // result.
                if (response === suspended) {
                    return suspended
                }
            }
            val body = (response as Response).body
            // Kind 1 completes with unit once the response has been cast and its body read.
            return outcome
        }
    }
}
