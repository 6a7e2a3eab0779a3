/*
 * Turns 48-byte key tokens into NDEF records and writes them to an NFC tag, and also maps key
 * events to edit actions, creates crypto instances and gives fixed answers for several interfaces.
 * processTag is the entry point for writing: it uses writeMessage when the tag already supports
 * NDEF and writeRecords, which formats the tag, otherwise. Both paths build records with the same
 * MIME type and id and pass them through toMessage. The caller's update function receives the
 * tokens currently on the tag and returns the list to store. The byte mode set at construction
 * chooses the mapKeyEvent table and whether createCipher returns a Cipher or a Mac.
 */
package unnamed

import android.nfc.FormatException
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Bundle
import android.view.KeyEvent
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import org.slf4j.ILoggerFactory
import kotlin.Function1
import unnamed.ByteArrayKey
import unnamed.HitNode
import unnamed.PromptKind
import unnamed.PromptMethod
import unnamed.PromptProfile

// The 48-byte key token of a record.
private val ByteArrayKey.payload: ByteArray get() = bytes

/**
 * Writes `fwknop/h1` key records to NFC tags.
 *
 * Depending on [mode] it also maps key events to edit actions and creates
 * [Cipher] or [Mac] instances.
 */
class NfcKeyWriter(
    val mode: Byte,
) : EventHandler, ILoggerFactory, IndexEcho, ValueEcho {
    /**
     * A fixed value: every instance reports 8, whatever its mode.
     */
    override val priority: Int = 8

    /**
     * The argument is ignored, so the new instance always gets mode 16, not the mode of other; it
     * uses the non-17 key table and createCipher yields a Mac.
     */
    constructor(other: NfcKeyWriter) : this(16)

    /**
     * Both arguments are ignored and the mode is always 19, which behaves like 16 in every method
     * here.
     */
    constructor(first: Int, second: Int) : this(19)

    /**
     * Converts l into a position local to the chain's outer element and forwards it with the
     * pointer source and a count of 1; i is not forwarded.
     */
    override fun dispatchEvent(x: HitNode, l: Long, ni: ProjectionProfile, i: Int, z: Boolean) {
        val chain = x.chain
        val position = chain.outer.toLocalPosition(l)
        chain.outer.dispatch(LayerCoordinator.POINTER_SOURCE, position, ni, 1, z)
    }

    override fun isEnabled(ki: KeyInfo?): Boolean {
        // The result is whatever Conditions.holds reports for the lookup of the resolved key; the
        // false passed to find is fixed.
        return Conditions.holds(Lookups.find(KeyUtils.resolve(ki), false))
    }
    override fun isBlocked(x: HitNode): Boolean {
        val settings = x.settings()
        // A hit node with no settings counts as blocked. Only exclusive settings unblock it.
        return !(settings != null && settings.isExclusive)
    }
    /**
     * Always false, for any arguments including nulls.
     */
    override fun accepts(o: ProjectionProfile?, x: HitNode?): Boolean {
        return false
    }
    /**
     * Identity: returns its argument unchanged, as echoIndex does.
     */
    override fun echoValue(i: Int): Int {
        return i
    }
    override fun echoIndex(i: Int): Int {
        return i
    }

    // Mode 17 holds the common bindings; every other mode adds line and word
    // bindings and falls back to the shared default mapping.
    fun mapKeyEvent(event: KeyEvent): EditAction? {
        // In mode 17 each modifier group returns as soon as it is tested, so a key that misses
        // inside its group yields null and never reaches a later group.
        when (mode) {
            17.toByte() -> {
                val modifiers = KeyEvents.modifiers(event)
                // Modifier value 10 maps only the undo shortcut, and maps it to REDO; the same key
                // with value 2 gives UNDO.
                if (modifiers == 10) {
                    return if (EditKeys.matches(KeyUtils.keyFor(event.keyCode), EditKeys.UndoShortcut)) {
                        EditAction.REDO
                    } else {
                        null
                    }
                }
                if (modifiers == 2) {
                    val key = KeyUtils.keyFor(event.keyCode)
                    // Insert copies under modifier value 2 but pastes under value 8, as the next
                    // group shows.
                    return if (EditKeys.matches(key, EditKeys.CopyShortcut) || EditKeys.matches(key, EditKeys.Insert) || EditKeys.matches(key, EditKeys.InsertAlternate)) {
                        EditAction.COPY
                    } else if (EditKeys.matches(key, EditKeys.PasteShortcut)) {
                        EditAction.PASTE
                    } else if (EditKeys.matches(key, EditKeys.CutShortcut)) {
                        EditAction.CUT
                    } else if (EditKeys.matches(key, EditKeys.SelectAllShortcut)) {
                        EditAction.SELECT_ALL
                    } else if (EditKeys.matches(key, EditKeys.RedoShortcut)) {
                        EditAction.REDO
                    } else if (EditKeys.matches(key, EditKeys.UndoShortcut)) {
                        EditAction.UNDO
                    } else {
                        null
                    }
                }
                if (modifiers == 8) {
                    val key = KeyUtils.keyFor(event.keyCode)
                    return if (EditKeys.matches(key, EditKeys.Left) || EditKeys.matches(key, EditKeys.LeftAlternate)) {
                        EditAction.SELECT_LEFT_CHAR
                    } else if (EditKeys.matches(key, EditKeys.Right) || EditKeys.matches(key, EditKeys.RightAlternate)) {
                        EditAction.SELECT_RIGHT_CHAR
                    } else if (EditKeys.matches(key, EditKeys.Up) || EditKeys.matches(key, EditKeys.UpAlternate)) {
                        EditAction.SELECT_UP
                    } else if (EditKeys.matches(key, EditKeys.Down) || EditKeys.matches(key, EditKeys.DownAlternate)) {
                        EditAction.SELECT_DOWN
                    } else if (EditKeys.matches(key, EditKeys.PageUp) || EditKeys.matches(key, EditKeys.PageUpAlternate)) {
                        EditAction.SELECT_PAGE_UP
                    } else if (EditKeys.matches(key, EditKeys.PageDown) || EditKeys.matches(key, EditKeys.PageDownAlternate)) {
                        EditAction.SELECT_PAGE_DOWN
                    } else if (EditKeys.matches(key, EditKeys.Home) || EditKeys.matches(key, EditKeys.HomeAlternate)) {
                        EditAction.SELECT_LINE_START
                    } else if (EditKeys.matches(key, EditKeys.End) || EditKeys.matches(key, EditKeys.EndAlternate)) {
                        EditAction.SELECT_LINE_END
                    } else if (EditKeys.matches(key, EditKeys.Insert) || EditKeys.matches(key, EditKeys.InsertAlternate)) {
                        EditAction.PASTE
                    } else {
                        null
                    }
                }
                // Any other nonzero modifier value ends with null, so only unmodified keys reach
                // the plain navigation table below.
                if (modifiers != 0) {
                    return null
                }
                val key = KeyUtils.keyFor(event.keyCode)
                return if (EditKeys.matches(key, EditKeys.Left) || EditKeys.matches(key, EditKeys.LeftAlternate)) {
                    EditAction.LEFT_CHAR
                } else if (EditKeys.matches(key, EditKeys.Right) || EditKeys.matches(key, EditKeys.RightAlternate)) {
                    EditAction.RIGHT_CHAR
                } else if (EditKeys.matches(key, EditKeys.Up) || EditKeys.matches(key, EditKeys.UpAlternate)) {
                    EditAction.UP
                } else if (EditKeys.matches(key, EditKeys.Down) || EditKeys.matches(key, EditKeys.DownAlternate)) {
                    EditAction.DOWN
                } else if (EditKeys.matches(key, EditKeys.Center)) {
                    EditAction.CENTER
                } else if (EditKeys.matches(key, EditKeys.PageUp) || EditKeys.matches(key, EditKeys.PageUpAlternate)) {
                    EditAction.PAGE_UP
                } else if (EditKeys.matches(key, EditKeys.PageDown) || EditKeys.matches(key, EditKeys.PageDownAlternate)) {
                    EditAction.PAGE_DOWN
                } else if (EditKeys.matches(key, EditKeys.Home) || EditKeys.matches(key, EditKeys.HomeAlternate)) {
                    EditAction.LINE_START
                } else if (EditKeys.matches(key, EditKeys.End) || EditKeys.matches(key, EditKeys.EndAlternate)) {
                    EditAction.LINE_END
                } else if (EditKeys.matches(key, EditKeys.Enter) || EditKeys.matches(key, EditKeys.EnterAlternate)) {
                    EditAction.NEW_LINE
                } else if (EditKeys.matches(key, EditKeys.Backspace)) {
                    EditAction.DELETE_PREV_CHAR
                } else if (EditKeys.matches(key, EditKeys.Delete)) {
                    EditAction.DELETE_NEXT_CHAR
                } else if (EditKeys.matches(key, EditKeys.Paste)) {
                    EditAction.PASTE
                } else if (EditKeys.matches(key, EditKeys.Cut)) {
                    EditAction.CUT
                } else if (EditKeys.matches(key, EditKeys.Copy)) {
                    EditAction.COPY
                } else if (EditKeys.matches(key, EditKeys.Tab)) {
                    EditAction.TAB
                } else {
                    null
                }
            }
            else -> {
                // Other modes try three stages in order: a line stage for values 9 and 1, an edit
                // stage for Backspace and Enter, then a word stage; the first non-null result
                // wins. Example: Left with value 10 misses the line stage, misses the edit stage,
                // and gives SELECT_LEFT_WORD.
                val modifiers = KeyEvents.modifiers(event)
                val lineAction = if (modifiers == 9) {
                    val key = KeyUtils.keyFor(event.keyCode)
                    // The line stage checks only the primary arrow keys, not their alternates,
                    // unlike the word stage.
                    if (EditKeys.matches(key, EditKeys.Left)) {
                        EditAction.SELECT_LINE_LEFT
                    } else if (EditKeys.matches(key, EditKeys.Right)) {
                        EditAction.SELECT_LINE_RIGHT
                    } else if (EditKeys.matches(key, EditKeys.Up)) {
                        EditAction.SELECT_HOME
                    } else if (EditKeys.matches(key, EditKeys.Down)) {
                        EditAction.SELECT_END
                    } else {
                        null
                    }
                } else if (modifiers == 1) {
                    val key = KeyUtils.keyFor(event.keyCode)
                    if (EditKeys.matches(key, EditKeys.Left)) {
                        EditAction.LINE_LEFT
                    } else if (EditKeys.matches(key, EditKeys.Right)) {
                        EditAction.LINE_RIGHT
                    } else if (EditKeys.matches(key, EditKeys.Up)) {
                        EditAction.HOME
                    } else if (EditKeys.matches(key, EditKeys.Down)) {
                        EditAction.END
                    } else if (EditKeys.matches(key, EditKeys.Backspace)) {
                        EditAction.DELETE_FROM_LINE_START
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (lineAction != null) {
                    return lineAction
                }
                // Read here but used only when all three stages give null.
                val fallback = KeyMappingDefaults.FALLBACK
                val editModifiers = KeyEvents.modifiers(event)
                val editKey = KeyUtils.keyFor(event.keyCode)
                val editAction = if (EditKeys.matches(editKey, EditKeys.Backspace)) {
                    // Backspace deletes one character under values 0, 8 and 12 and a word under 2
                    // and 10. Backspace with value 1 never gets here, because the line stage
                    // already returned DELETE_FROM_LINE_START.
                    if (editModifiers == 0 || editModifiers == 8 || editModifiers == 12) {
                        EditAction.DELETE_PREV_CHAR
                    } else if (editModifiers == 2 || editModifiers == 10) {
                        EditAction.DELETE_PREV_WORD
                    } else {
                        null
                    }
                } else if ((EditKeys.matches(editKey, EditKeys.Enter) || EditKeys.matches(editKey, EditKeys.EnterAlternate)) &&
                    (editModifiers == 0 || editModifiers == 8 || editModifiers == 2 || editModifiers == 10)
                ) {
                    EditAction.NEW_LINE
                } else {
                    null
                }
                if (editAction != null) {
                    return editAction
                }
                val wordModifiers = KeyEvents.modifiers(event)
                val wordAction = if (wordModifiers == 10) {
                    val key = KeyUtils.keyFor(event.keyCode)
                    if (EditKeys.matches(key, EditKeys.Left) || EditKeys.matches(key, EditKeys.LeftAlternate)) {
                        EditAction.SELECT_LEFT_WORD
                    } else if (EditKeys.matches(key, EditKeys.Right) || EditKeys.matches(key, EditKeys.RightAlternate)) {
                        EditAction.SELECT_RIGHT_WORD
                    } else if (EditKeys.matches(key, EditKeys.Up) || EditKeys.matches(key, EditKeys.UpAlternate)) {
                        EditAction.SELECT_PREV_PARAGRAPH
                    } else if (EditKeys.matches(key, EditKeys.Down) || EditKeys.matches(key, EditKeys.DownAlternate)) {
                        EditAction.SELECT_NEXT_PARAGRAPH
                    } else {
                        null
                    }
                } else if (wordModifiers == 2) {
                    val key = KeyUtils.keyFor(event.keyCode)
                    if (EditKeys.matches(key, EditKeys.Left) || EditKeys.matches(key, EditKeys.LeftAlternate)) {
                        EditAction.LEFT_WORD
                    } else if (EditKeys.matches(key, EditKeys.Right) || EditKeys.matches(key, EditKeys.RightAlternate)) {
                        EditAction.RIGHT_WORD
                    } else if (EditKeys.matches(key, EditKeys.Up) || EditKeys.matches(key, EditKeys.UpAlternate)) {
                        EditAction.PREV_PARAGRAPH
                    } else if (EditKeys.matches(key, EditKeys.Down) || EditKeys.matches(key, EditKeys.DownAlternate)) {
                        EditAction.NEXT_PARAGRAPH
                    } else if (EditKeys.matches(key, EditKeys.DeletePrevShortcut)) {
                        EditAction.DELETE_PREV_CHAR
                    } else if (EditKeys.matches(key, EditKeys.Delete)) {
                        EditAction.DELETE_NEXT_WORD
                    } else if (EditKeys.matches(key, EditKeys.DeselectShortcut)) {
                        EditAction.DESELECT
                    } else {
                        null
                    }
                } else if (wordModifiers == 8) {
                    val key = KeyUtils.keyFor(event.keyCode)
                    if (EditKeys.matches(key, EditKeys.Home) || EditKeys.matches(key, EditKeys.HomeAlternate)) {
                        EditAction.SELECT_LINE_START
                    } else if (EditKeys.matches(key, EditKeys.End) || EditKeys.matches(key, EditKeys.EndAlternate)) {
                        EditAction.SELECT_LINE_END
                    } else {
                        null
                    }
                } else if (wordModifiers == 1 && EditKeys.matches(KeyUtils.keyFor(event.keyCode), EditKeys.Delete)) {
                    EditAction.DELETE_TO_LINE_END
                } else {
                    null
                }
                // When no stage matches, the fallback's own mapKeyEvent runs. Its value must be an
                // NfcKeyWriter or this cast throws, and its mode decides which table it applies.
                return wordAction ?: (fallback.value as NfcKeyWriter).mapKeyEvent(event)
            }
        }
    }

    companion object {
        /**
         * Formats an NDEF-formatable tag with the given key records.
         */
        fun writeRecords(tag: android.nfc.Tag, records: List<ByteArrayKey>): WriteResult {
            // A tag that cannot be formatted for NDEF returns UNSUPPORTED before any connection is
            // made.
            val format = NdefFormatable.get(tag) ?: return WriteResult.UNSUPPORTED
            // use closes the connection even if connect or format throws; the exception still
            // reaches processTag, which turns it into a result.
            format.use {
                it.connect()
                // Each token becomes a MIME record with type application/nfckey and id fwknop/h1,
                // the same shape writeMessage builds and later recognises by id.
                val message = toMessage(records.map { payload ->
                    NdefRecord(
                        NdefRecord.TNF_MIME_MEDIA,
                        "application/nfckey".toByteArray(),
                        "fwknop/h1".toByteArray(),
                        payload.payload
                    )
                })
                // Unlike writeMessage, nothing already on the tag is read or merged; the message
                // holds only the given records, or a single empty record when the list is empty.
                it.format(message)
            }
            return WriteResult.WRITTEN
        }

        fun newSession(
            context: SessionContext,
            key: SessionKey,
            bundle: Bundle?,
            listener: SessionListener,
            scope: SessionScope,
        ): NfcSession {
            // Each session gets a fresh random UUID string as its id; the final argument is always
            // null.
            return NfcSession(
                context,
                key,
                bundle,
                listener,
                scope,
                UUID.randomUUID().toString(),
                null,
            )
        }

        /**
         * The NdefMessage array constructor rejects an empty array, so an empty list is replaced
         * by one TNF_EMPTY record. writeMessage drops such records on its next read.
         */
        fun toMessage(records: List<NdefRecord>): NdefMessage {
            return NdefMessage(
                records
                    .ifEmpty {
                        listOf(NdefRecord(NdefRecord.TNF_EMPTY, null, null, null))
                    }
                    .toTypedArray()
            )
        }

        /**
         * Only the DEFAULT method can produce flags; every other method gives an empty set. KEY is
         * added for a DirectAddress route whose info value is empty, and SOURCE_IP when the source
         * IP is a GivenSource.
         */
        fun collectFlags(config: PromptProfile): Set<Flag> {
            return buildSet {
                if (config.method == PromptMethod.DEFAULT) {
                    val route = config.access.route
                    if (route is DirectAddress && route.info.value.isEmpty()) {
                        add(Flag.KEY)
                    }
                    if (config.sourceIp is GivenSource) {
                        add(Flag.SOURCE_IP)
                    }
                }
            }
        }
    }

    /**
     * Writes the key records to an NDEF tag, or formats the tag when it has no NDEF support.
     * I/O errors give [WriteResult.LOST], format and runtime errors [WriteResult.FAILED].
     */
    suspend fun processTag(
        tag: Tag,
        update: Function1<List<ByteArrayKey>, List<ByteArrayKey>>,
    ): WriteResult {
        // CancellationException is a RuntimeException, so it is rethrown before the
        // RuntimeException catch; otherwise a cancelled coroutine would be reported as FAILED.
        return try {
            val ndef = Ndef.get(tag)
            if (ndef != null) {
                writeMessage(ndef, update)
            } else {
                // A tag without NDEF has no tokens to read, so update is called with an empty
                // list.
                writeRecords(tag, update(emptyList()))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            // A tag removed mid-write raises an IOException such as TagLostException and is
            // reported as LOST rather than FAILED.
            WriteResult.LOST
        } catch (e: FormatException) {
            WriteResult.FAILED
        } catch (e: RuntimeException) {
            WriteResult.FAILED
        }
    }

    // Keeps all non-fwknop records and replaces the fwknop ones with the records returned by update.
    suspend fun writeMessage(
        ndef: Ndef,
        update: Function1<List<ByteArrayKey>, List<ByteArrayKey>>,
    ): WriteResult {
        // The value of the use block becomes the result. The READ_ONLY return leaves writeMessage
        // directly, and use still closes the connection because it is inline and closes in a
        // finally.
        val writer = ndef.use {
            it.connect()
            if (!it.isWritable) {
                return WriteResult.READ_ONLY
            }
            // A tag with no message reads as null and becomes an empty list. Empty records, such
            // as the placeholder written by toMessage, are dropped so they are not kept as
            // preserved records.
            val existingRecords = it.ndefMessage
                ?.records
                .orEmpty()
                .filter { record -> record.tnf != NdefRecord.TNF_EMPTY }
            val fwknopRecords = existingRecords.filter { record ->
                record.id.contentEquals("fwknop/h1".toByteArray()) ||
                    record.id.contentEquals("fwknop".toByteArray())
            }
            // Only fwknop/h1 records with a 48-byte payload become tokens. A plain fwknop record
            // or an h1 record of another size is neither passed to update nor preserved, so the
            // write removes it. Example: two valid h1 records, one fwknop record and one URI
            // record give update two tokens, and the new message is the new records plus the URI
            // record.
            val payloads = fwknopRecords
                .filter { record ->
                    record.id.contentEquals("fwknop/h1".toByteArray()) &&
                        record.payload.size == 48
                }
                .map { record ->
                    ByteArrayKey(record.payload)
                }
            val preservedRecords = existingRecords.filter { record ->
                !record.id.contentEquals("fwknop/h1".toByteArray()) &&
                    !record.id.contentEquals("fwknop".toByteArray())
            }
            // update receives the tokens in the order their records appear on the tag.
            val next = update(payloads)
            val newRecords = next.map { payload ->
                NdefRecord(
                    NdefRecord.TNF_MIME_MEDIA,
                    "application/nfckey".toByteArray(),
                    "fwknop/h1".toByteArray(),
                    payload.payload
                )
            }
            // New key records come first and preserved records after them. If both lists are
            // empty, toMessage writes a single empty record.
            val newMessage = toMessage(newRecords.plus(preservedRecords))
            // The size is checked before writing, so a result of TOO_SMALL leaves the tag's
            // content unchanged.
            if (newMessage.byteArrayLength > it.maxSize) {
                WriteResult.TOO_SMALL
            } else {
                it.writeNdefMessage(newMessage)
                WriteResult.WRITTEN
            }
        }
        return writer
    }

    fun shouldWake(config: PromptProfile): Boolean {
        // True only when the knock type is not WAKE_ON_LAN, the route is a DirectAddress and
        // collectFlags gives nothing. For the DEFAULT method that also means a non-empty info
        // value and a source IP that is not a GivenSource.
        return config.knockType != PromptKind.WAKE_ON_LAN && config.access.route is DirectAddress && collectFlags(config).isEmpty()
    }
    // Crypto
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun createCipher(algorithm: String, provider: Provider?): Any = when (mode) {
        // Only mode 1 gives a Cipher; every other mode, including 16 and 19 from the secondary
        // constructors, gives a Mac. A null provider uses the default provider lookup.
        1.toByte() -> provider?.let { Cipher.getInstance(algorithm, provider) } ?: Cipher.getInstance(algorithm)
        else -> provider?.let { Mac.getInstance(algorithm, provider) } ?: Mac.getInstance(algorithm)
    }

    /**
     * The name is ignored; every call returns KeyFactories.DEFAULT.
     */
    override fun getLogger(name: String): KeyFactory {
        return KeyFactories.DEFAULT
    }

    /**
     * Always false, whatever key info is given.
     */
    override fun isSupported(ki: KeyInfo): Boolean {
        return false
    }
}
