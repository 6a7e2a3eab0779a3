/*
 * Acts as a hand-written coroutine state machine: invoke creates a fresh wrapper, stores the
 * collector in scope and the input in delegate, and starts invokeSuspend. Every arguments branch
 * goes through the same labels. Label 0 calls the block, label 1 takes the block's result after a
 * resume, and label 2 finishes after emit resumes. Fields are cleared before each suspension
 * point, so the suspended frame keeps only what later labels read; outerCont carries the collector
 * across the block call.
 */
package unnamed

// Wraps one suspend block; `arguments` selects which block shape is invoked and the result is emitted to the collector.
class SuspendCallWrapper(
    val variant: SuspendTask,
    completion: Continuation2?,
    val arguments: Byte,
) : SuspendLambda2(3, completion), ComposeFunction3 {
    /**
     * Set at label 0 and read back at label 1.
     */
    var outerCont: FlowCollector2? = null
    /**
     * Resume point: 0 before the block runs, 1 while the block is suspended, 2 while emit is
     * suspended.
     */
    var label: Byte = 0
    var scope: FlowCollector2? = null
    /**
     * Input from invoke: a single value for shape 0, otherwise an array holding the block's
     * arguments.
     */
    var delegate: Any? = null

    /**
     * Same as the primary constructor with the first two parameters swapped.
     */
    constructor(completion: Continuation2?, variant: SuspendLambda2, arguments: Byte) : this(variant, completion, arguments)

    /**
     * Each call builds a new instance, so label and fields are never shared between collections.
     */
    override fun invoke(o: Any?, p: Any?, o1: Any?): Any? {
        val x = o as FlowCollector2?
        val a = Unit2.INSTANCE
        // variant must implement the function type that matches arguments, or the cast fails.
        return when (arguments.toInt()) {
            // Shape 0 passes p unchanged to a one-argument block.
            0 -> {
                val b = o1 as Continuation2?
                val r = SuspendCallWrapper(variant as ComposeFunction2, b, 0)
                r.scope = x
                r.delegate = p
                r.invokeSuspend(a)
            }
            // Shape 1 expects an array of at least three elements.
            1 -> {
                val os = p as Array<Any?>?
                val b = o1 as Continuation2?
                val r = SuspendCallWrapper(b, variant as ComposeFunction4, 1)
                r.scope = x
                r.delegate = os
                r.invokeSuspend(a)
            }
            // Shape 2 expects an array of at least four elements.
            2 -> {
                val os = p as Array<Any?>?
                val b = o1 as Continuation2?
                val r = SuspendCallWrapper(b, variant as ComposeFunction5, 2)
                r.scope = x
                r.delegate = os
                r.invokeSuspend(a)
            }
            else -> {
                // Any other arguments value takes the two-argument shape and expects an array of
                // at least two elements.
                val os = p as Array<Any?>?
                val b = o1 as Continuation2?
                val r = SuspendCallWrapper(variant as ComposeFunction3, b, 3)
                r.scope = x
                r.delegate = os
                r.invokeSuspend(a)
            }
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED whenever the block or emit suspends; the continuation then calls
     * back in, with o holding the result or the failure.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val a = Unit2.INSTANCE
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (arguments.toInt()) {
            0 -> {
                var fc = scope
                val delegate = delegate
                val o2: Any?
                when (label.toInt()) {
                    // label is set to 1 before the call, so a resume lands in the branch that
                    // reads the block's result from o.
                    0 -> {
                        Results.throwOnFailure(o)
                        val block = variant as ComposeFunction2
                        scope = null
                        this.delegate = null
                        outerCont = fc
                        label = 1
                        o2 = block.invoke(delegate, this)
                        if (o2 == suspended) return suspended
                    }
                    // Resumed after the block suspended: the collector comes back from outerCont,
                    // and o is the block's result.
                    1 -> {
                        fc = outerCont
                        Results.throwOnFailure(o)
                        o2 = o
                    }
                    // Resumed after emit suspended, so only Unit is left to return.
                    2 -> {
                        Results.throwOnFailure(o)
                        return a
                    }
                    else -> {
                        // Reached only when label holds a value that no branch sets.
                        ErrorLog.failState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Clearing fields and moving to label 2 before emit means a resume after emit
                // returns at once instead of emitting twice.
                scope = null
                this.delegate = null
                outerCont = null
                label = 2
                if (fc!!.emit(o2, this) == suspended) return suspended
            }
            1 -> {
                var fc = scope
                val objects = delegate as Array<Any?>?
                val o2: Any?
                when (label.toInt()) {
                    0 -> {
                        Results.throwOnFailure(o)
                        val block = variant as ComposeFunction4
                        // The array is read by position, so a null or shorter array throws here.
                        val first = objects!![0]
                        val second = objects[1]
                        val third = objects[2]
                        scope = null
                        this.delegate = null
                        outerCont = fc
                        label = 1
                        o2 = block.invoke(first, second, third, this)
                        if (o2 == suspended) return suspended
                    }
                    1 -> {
                        fc = outerCont
                        Results.throwOnFailure(o)
                        o2 = o
                    }
                    2 -> {
                        Results.throwOnFailure(o)
                        return a
                    }
                    else -> {
                        ErrorLog.failState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                scope = null
                this.delegate = null
                outerCont = null
                label = 2
                if (fc!!.emit(o2, this) == suspended) return suspended
            }
            2 -> {
                var fc = scope
                val objects = delegate as Array<Any?>?
                val o2: Any?
                when (label.toInt()) {
                    0 -> {
                        Results.throwOnFailure(o)
                        val block = variant as ComposeFunction5
                        // Elements 0 to 3 map in order to the four block parameters.
                        val first = objects!![0]
                        val second = objects[1]
                        val third = objects[2]
                        val fourth = objects[3]
                        scope = null
                        this.delegate = null
                        outerCont = fc
                        label = 1
                        o2 = block.invoke(first, second, third, fourth, this)
                        if (o2 == suspended) return suspended
                    }
                    1 -> {
                        fc = outerCont
                        Results.throwOnFailure(o)
                        o2 = o
                    }
                    2 -> {
                        Results.throwOnFailure(o)
                        return a
                    }
                    else -> {
                        ErrorLog.failState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                scope = null
                this.delegate = null
                outerCont = null
                label = 2
                if (fc!!.emit(o2, this) == suspended) return suspended
            }
            else -> {
                var fc = scope
                val objects = delegate as Array<Any?>?
                val o2: Any?
                when (label.toInt()) {
                    0 -> {
                        Results.throwOnFailure(o)
                        val block = variant as ComposeFunction3
                        // Elements 0 and 1 map in order to the block's two parameters.
                        val first = objects!![0]
                        val second = objects[1]
                        scope = null
                        this.delegate = null
                        outerCont = fc
                        label = 1
                        o2 = block.invoke(first, second, this)
                        if (o2 == suspended) return suspended
                    }
                    1 -> {
                        fc = outerCont
                        Results.throwOnFailure(o)
                        o2 = o
                    }
                    2 -> {
                        Results.throwOnFailure(o)
                        return a
                    }
                    else -> {
                        ErrorLog.failState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                scope = null
                this.delegate = null
                outerCont = null
                label = 2
                if (fc!!.emit(o2, this) == suspended) return suspended
            }
        }
        // Reached when emit finished without suspending; every branch falls through to here and
        // returns Unit.
        return a
    }
}
