package unnamed

import android.nfc.FormatException
import android.nfc.Tag
import android.nfc.tech.Ndef
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import unnamed.AnyContinuation
import unnamed.NfcKnockViewModel

class NfcTagWriteContinuation : SuspendBlock, BinaryFunction {
    @JvmField
    var started = false
    @JvmField
    val state: Byte
    @JvmField
    val config: Node2
    @JvmField
    val tag: Tag?
    @JvmField
    val session: NfcKnockViewModel

    constructor(
        config: Node2,
        session: NfcKnockViewModel,
        tag: Tag?,
        completion: AnyContinuation?
    ) : super(2, completion) {
        this.state = 0
        this.config = config
        this.session = session
        this.tag = tag
    }

    constructor(
        session: NfcKnockViewModel,
        tag: Tag?,
        config: Node2,
        completion: AnyContinuation?
    ) : super(2, completion) {
        this.state = 1
        this.session = session
        this.tag = tag
        this.config = config
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as AnyContinuation?, p1 as CoroutineScope?) as NfcTagWriteContinuation).invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: AnyContinuation?, value: Any?): AnyContinuation = when (state.toInt()) {
        0 -> NfcTagWriteContinuation(config, session, tag, completion)
        else -> NfcTagWriteContinuation(session, tag, config, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (state.toInt()) {
            0 -> {
                val tag = tag!!
                val coroutineState = CoroutineState.COROUTINE_SUSPENDED
                var outcome = result

                if (started) {
                    if (!started) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val ndefHelper = session.ndefHelper
                    if (config.direct) {
                        val payload = NdefPayload.DEFAULT
                        try {
                            // a tag without NDEF support gets formatted instead
                            val ndef = Ndef.get(tag) ?: return NfcKeyWriter.writeRecords(tag, payload)
                            val written = try {
                                ndef.connect()
                                if (!ndef.isWritable) {
                                    WriteResult.READ_ONLY
                                } else {
                                    ndef.writeNdefMessage(NfcKeyWriter.toMessage(payload))
                                    WriteResult.WRITTEN
                                }
                            } catch (e: Throwable) {
                                AutoCloseables.closeFinally(ndef, e)
                                throw e
                            }
                            ndef.close()
                            return written
                        } catch (exception: IOException) {
                            return WriteResult.LOST
                        } catch (exception: FormatException) {
                            return WriteResult.FAILED
                        } catch (exception: RuntimeException) {
                            return WriteResult.FAILED
                        }
                    }

                    started = true
                    outcome = ndefHelper.processTag(tag, TagActionBlock(2, session, 1), this)

                    if (outcome == coroutineState) {
                        return coroutineState
                    }
                }
                return outcome as WriteResult?
            }
            else -> {
                val unit = UnitValue.INSTANCE
                val coroutineState = CoroutineState.COROUTINE_SUSPENDED
                var outcome = result

                if (started) {
                    if (!started) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(outcome)
                    } catch (e: Throwable) {
                        session.writing.set(false)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    try {
                        val ioContext = session.coroutineConfig.ioContext as CoroutineContext?
                        val writeBlock = NfcTagWriteContinuation(config, session, tag, null)
                        started = true
                        outcome = ContextSwitch.withContext(ioContext, writeBlock, this)
                        if (outcome == coroutineState) {
                            return coroutineState
                        }
                    } catch (e: Throwable) {
                        session.writing.set(false)
                        throw e
                    }
                }

                val writeResult = try {
                    outcome as WriteResult
                } catch (e: Throwable) {
                    session.writing.set(false)
                    throw e
                }
                session.writing.set(false)

                val pendingTag = session.pendingTag
                if (writeResult == WriteResult.LOST && pendingTag != null && pendingTag !== tag) {
                    // the tag was lost while another one is waiting: handle that one
                    session.handleTag(pendingTag)
                } else {
                    val ordinal = writeResult.ordinal
                    session.state.updateState(
                        null,
                        if (ordinal != 0) (if (ordinal != 4) FailedWriteState(writeResult.getPriorityLabelRes()) else config) else IdleWriteState.INSTANCE
                    )
                }
                return unit
            }
        }
    }
}
