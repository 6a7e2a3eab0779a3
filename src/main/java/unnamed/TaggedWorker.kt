/*
 * Holds several unrelated behaviours in one class, with two untyped slots, primary and secondary,
 * whose contents depend on the kind each constructor passes. Each method casts the slots to the
 * types it needs, so calling it on an instance built by a different constructor fails those casts.
 * The text methods move a TextBreaker over a CharSequence and skip whitespace.
 * scheduleNotification is a hand-written suspend state machine: it awaits the settings, then
 * builds and schedules an alert. computeSignature checks a request and builds a hashed
 * colon-joined payload, and deleteKeysets removes stored keysets and key store aliases.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Process
import android.preference.PreferenceManager
import android.view.WindowInsetsAnimation
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.time.Clock
import java.util.Random

/**
 * kind tells what the slots hold: the kind-only constructor fills them for 7 and 10, toString
 * prints bounds for 11, and the other constructors store their arguments directly.
 */
class TaggedWorker(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
    @JvmField val kind: Byte
) : BoundaryFinder, ValueHandler {

    /**
     * Only kinds 7 and 10 get initial contents; any other kind leaves both slots null.
     */
    constructor(kind: Byte) : this(null, null, kind) {
        when (kind.toInt()) {
            7 -> {
                primary = TaggedContainer(0)
                secondary = HashStore(16)
            }
            10 -> {
                primary = ArrayVector(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
        }
    }

    /**
     * settings is not stored; only randomSource and clock are kept, and computeSignature reads
     * them later.
     */
    constructor(randomSource: RandomSource?, clock: Clock?, settings: AuthSettings?) : this(randomSource, clock, 5)

    constructor(repository: SettingsRepository, scheduler: NotificationScheduler) : this(repository, scheduler, 1)

    constructor(aliases: KeystoreAliases, preferences: KeysetPreferences) : this(aliases, preferences, 9)

    /**
     * keysetName goes into secondary and primary becomes a preferences editor, taken from the
     * default preferences when prefFileName is null and from the named private file otherwise.
     */
    constructor(ctx: Context, keysetName: String?, prefFileName: String?) : this(null, keysetName, 3) {
        if (keysetName == null) {
            Errors.invalidArgument("keysetName cannot be null")
            throw NullPointerException()
        }
        val context = ctx.applicationContext
        primary = if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
        } else {
            context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()
        }
    }

    constructor(input: InputAdapter?, output: OutputAdapter?) : this(input, output, 2) {
        val inputDefaults = InputDefaults.INSTANCE
        val outputDefaults = OutputDefaults.INSTANCE
    }

    /**
     * The bounds are copied into CompatInsets, which toString prints for kind 11.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) : this(
        CompatInsets.of(bounds.lowerBound), CompatInsets.of(bounds.upperBound), 11
    )

    /**
     * Moves back through the break positions from [index] to the first one whose character is not
     * whitespace; -1 if there is none.
     */
    override fun previousNonWhitespace(index: Int): Int {
        var i = index
        do {
            i = (secondary as TextBreaker).preceding(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[i]))
        return i
    }

    /**
     * Moves forward through the break positions from [index] to the first one preceded by a
     * non-whitespace character; -1 if there is none.
     */
    override fun nextNonWhitespace(index: Int): Int {
        // This method checks the character before the break, while nextNonWhitespaceBounded checks
        // the one at it. Example: in "ab cd" with breaks at 2 and 3, starting from 0, this returns
        // 2 (the 'b' before it), while the bounded method skips 2 (a space) and returns 3.
        var i = index
        do {
            i = (secondary as TextBreaker).following(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[i - 1]))
        return i
    }

    override fun transform(value: Any?): Any? {
        return (secondary as OneArgFunction).invoke(value)
    }

    /**
     * Moves forward through the break positions from [index] to the first one whose character is not
     * whitespace; -1 if there is none or the end of the text is reached.
     */
    override fun nextNonWhitespaceBounded(index: Int): Int {
        val source = primary as CharSequence
        var i = index
        do {
            i = (secondary as TextBreaker).following(i)
            // The length check keeps source[i] in range when the break falls at the end of the
            // text.
            if (i == -1 || i == source.length) {
                return -1
            }
        } while (Character.isWhitespace(source[i]))
        return i
    }

    /**
     * Moves back through the break positions from [index] to the first one preceded by a
     * non-whitespace character; -1 if there is none or the start of the text is reached.
     */
    override fun previousNonWhitespaceBounded(index: Int): Int {
        var i = index
        do {
            i = (secondary as TextBreaker).preceding(i)
            // Stopping at 0 keeps i - 1 from going negative.
            if (i == -1 || i == 0) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[i - 1]))
        return i
    }

    override fun runBlock(scope: BlockScope?, value: Any?): Any? {
        return (primary as TwoArgFunction).invoke(scope, value)
    }

    /**
     * Hand-written suspend function: frame keeps the label and the saved request while the
     * settings are awaited.
     */
    fun scheduleNotification(request: NotificationRequest?, continuation: BaseContinuation?): Enum<*>? {
        val scheduler = secondary as NotificationScheduler
        var pending = request
        val frame: ScheduleContinuation
        // A ScheduleContinuation whose label has the sign bit set is a resumption of this call, so
        // it is reused after clearing that bit; anything else gets a new frame that wraps the
        // caller's continuation.
        if (continuation is ScheduleContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = ScheduleContinuation(this, continuation)
        }
        var outcome = frame.result
        val label = frame.label
        var keepOpenAlert: KeepOpenAlert? = null
        val one = 1
        // Label 0 is the first entry and starts the settings read; label 1 resumes with the
        // settings in outcome and restores the saved request; any other label is rejected.
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            pending = frame.request
            CoroutineUtils.throwOnFailure(outcome)
        } else {
            CoroutineUtils.throwOnFailure(outcome)
            val settings = (primary as SettingsRepository).settings
            frame.request = pending
            frame.label = 1
            // The request is saved and the label set before awaiting, so a resumption reaches the
            // label 1 branch with both intact.
            outcome = CoroutineUtils.awaitFirst(settings, frame)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        val enabled = (outcome as NotificationSettings).enabled
        val none = ScheduleResult.NONE
        // Disabled notification settings end the call with NONE before any alert is built.
        if (!enabled) {
            return none
        }
        val entry = pending!!.entry
        val record = entry.record
        // An alert is built only when the record type has a timing and that timing has a delay.
        val timing = AlertTimings.timingFor(record.type)
        val alert: ScheduledAlert?
        if (timing != null) {
            val delay = timing.delay
            if (delay != null) {
                val delayValue: Int = delay
                // canKeepOpen is 0 only when the category equals DefaultCategory and the payload
                // value is not a PlaceholderValue. A KeepOpenAlert also needs timing.keepOpen, so
                // every other case gives a TimedAlert.
                val canKeepOpen = if (CompatUtils.areEqual(record.category, DefaultCategory.INSTANCE)
                    && record.payload.value !is PlaceholderValue) 0 else one
                alert = if (timing.keepOpen && canKeepOpen != 0) {
                    KeepOpenAlert(entry, delayValue)
                } else {
                    TimedAlert(record.id, delayValue)
                }
            } else {
                alert = null
            }
        } else {
            alert = null
        }
        if (alert == null) {
            return none
        }
        val environment = scheduler.environment
        // The expression groups as (SDK 33 or later and permission denied) or notifications
        // disabled. Only a blocked KeepOpenAlert reports NOTIFICATIONS_BLOCKED; a blocked
        // TimedAlert returns NONE.
        if (Build.VERSION.SDK_INT >= 33
            && CompatUtils.checkSelfPermission(environment.context, "android.permission.POST_NOTIFICATIONS") != 0
            || !environment.notifications.manager.areNotificationsEnabled()) {
            if (alert is KeepOpenAlert) {
                return ScheduleResult.NOTIFICATIONS_BLOCKED
            }
            return none
        }
        if (scheduler.schedule(alert)) {
            return ScheduleResult.SCHEDULED
        }
        // A keep-open alert that could not be scheduled falls back to a timed one
        val retryEntry = pending!!.entry
        if (alert is KeepOpenAlert) {
            keepOpenAlert = alert
        }
        if (keepOpenAlert == null) {
            return none
        }
        // The result of this second schedule call is ignored, so KEEP_OPEN_UNAVAILABLE is returned
        // whether or not it succeeds.
        scheduler.schedule(TimedAlert(retryEntry.record.id, keepOpenAlert.delay))
        return ScheduleResult.KEEP_OPEN_UNAVAILABLE
    }

    /**
     * Builds a colon-separated payload: nonce, encoded user label, timestamp, the fixed version
     * text, access code, encoded credential, and the endpoint and timeout when present. It then
     * appends an encoded digest of that payload. Any failed check returns null.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun computeSignature(spec: RequestSpec): String? {
        val isCommand = SpecUtils.isCommand(spec)
        val endpoint = spec.endpoint
        var hasTimeout = 0
        // The credential is the command token for commands, and otherwise name and values joined
        // by a comma. The text before the first comma must pass isValidName, and the whole must be
        // at most 255 characters.
        val credential: String? = run credentialCheck@{
            if (isCommand) {
                val token = spec.commandToken
                if (token != null) {
                    val pattern = Validation.namePattern
                    val separator = StringSearch.indexOf(token, ',', 0, 6)
                    // A command token also needs text after its comma, so "name," is rejected.
                    if (separator >= 0 && token.length <= 255 && Validation.isValidName(token.substring(0, separator))
                        && token.substring(separator + 1).length > 0) {
                        return@credentialCheck token
                    }
                }
            } else {
                val joined = "${spec.name},${spec.values}"
                val pattern = Validation.namePattern
                val separator = StringSearch.indexOf(joined, ',', 0, 6)
                if (separator >= 0 && joined.length <= 255 && Validation.isValidName(joined.substring(0, separator))) {
                    @Suppress("UNCHECKED_CAST")
                    val entries = StringSearch.split(joined.substring(separator + 1), charArrayOf(',')) as List<String>
                    if (entries.isEmpty()) {
                        return@credentialCheck joined
                    }
                    // Every entry must carry a number inside the allowed range
                    for (entry in entries) {
                        val match = Validation.entryPattern.matchEntire(entry)
                        val numberText: String? = if (match != null) {
                            (match.groupValues() as GroupList).get(1) as String
                        } else {
                            null
                        }
                        val range = Validation.portRange
                        val number: Int? = if (numberText != null) StringChecks.toIntOrNull(numberText) else null
                        if (number != null) {
                            val numberValue: Int = number
                            // Every entry must match entryPattern, its captured group must parse
                            // as an Int, and that Int must lie within portRange. Example: a
                            // capture of 80 passes only if 80 is inside the range; one failing
                            // entry makes the whole credential null.
                            if (range.first <= numberValue && numberValue <= range.last) {
                                continue
                            }
                        }
                        return@credentialCheck null
                    }
                    return@credentialCheck joined
                }
            }
            null
        }
        val payload: String? = run payloadBuild@{
            if (credential == null) {
                return@payloadBuild null
            }
            val endpointText: String?
            if (endpoint != null) {
                val host = endpoint.address
                val port = endpoint.port
                val candidate = "$host,$port"
                // The endpoint passes only if host,port is at most 127 characters, and the host is
                // at most 70 characters with no space, slash, question mark, quote, backslash or
                // comma. The port must also lie within portRange. A failed check nulls the whole
                // payload.
                val valid = run endpointCheck@{
                    if (candidate.length <= 127) {
                        val pattern = Validation.namePattern
                        if (host.length <= 70) {
                            for (position in 0 until host.length) {
                                val ch = host[position]
                                if (StringSearch.contains(" /?\"'\\", ch) || ch == ',') {
                                    return@endpointCheck false
                                }
                            }
                            val range = Validation.portRange
                            val low = range.first
                            if (port <= range.last && low <= port) {
                                return@endpointCheck true
                            }
                        }
                    }
                    false
                }
                endpointText = if (valid) candidate else null
                if (endpointText == null) {
                    return@payloadBuild null
                }
            } else {
                endpointText = null
            }
            // A negative client timeout rejects the request; zero means no timeout field, and a
            // positive value adds one.
            if (SpecUtils.clientTimeout(spec) < 0) {
                return@payloadBuild null
            }
            val randomSource = primary as RandomSource
            val builder = StringBuilder()
            val random: Random = randomSource.random as SecureRandom
            // The first digit is 1 to 9 and fifteen more are 0 to 9, so the nonce is always 16
            // digits without a leading zero.
            builder.append(random.nextInt(9) + 1)
            for (digit in 0 until 15) {
                builder.append(random.nextInt(10))
            }
            val nonce = builder.toString()
            val myUid = Process.myUid()
            // A UID whose remainder by 100000 is below 10000 gets NO_USER. Otherwise the label is
            // built from myUid / 100000 and appId - 10000; UID 1010123, for example, gives 10 and
            // 123.
            val appId = myUid % 100000
            val userLabel = if (appId < 10000) "NO_USER" else StringJoins.interleave(myUid / 100000, appId - 10000, "u", "_a")
            val charset = CharsetConstants.defaultCharset
            val userHash = ByteEncoding.encode(userLabel.toByteArray(charset))
            val timestamp = (secondary as Clock).instant().epochSecond.toString()
            val accessType: AccessType
            // Commands always use COMMAND; other requests pick one of six types from whether there
            // is an endpoint, whether it is local, and whether the timeout is positive.
            if (SpecUtils.isCommand(spec)) {
                accessType = AccessType.COMMAND
            } else {
                if (SpecUtils.clientTimeout(spec) > 0) {
                    hasTimeout = 1
                }
                accessType = if (endpoint == null) {
                    if (hasTimeout != 0) AccessType.CLIENT_TIMEOUT_ACCESS else AccessType.ACCESS
                } else if (endpoint.local) {
                    if (hasTimeout != 0) AccessType.CLIENT_TIMEOUT_LOCAL_NAT_ACCESS else AccessType.LOCAL_NAT_ACCESS
                } else {
                    if (hasTimeout != 0) AccessType.CLIENT_TIMEOUT_NAT_ACCESS else AccessType.NAT_ACCESS
                }
            }
            val parts = CollectionBuilders.listOf(arrayOf(nonce, userHash, timestamp, "2.0.2", accessType.code.toString()))
            val encodedCredential = ByteEncoding.encode(credential.toByteArray(charset))
            val encodedEndpoint: String? = if (endpointText != null) {
                ByteEncoding.encode(endpointText.toByteArray(charset))
            } else {
                null
            }
            val timeoutSeconds = SpecUtils.clientTimeout(spec)
            var timeout: Int? = timeoutSeconds
            if (timeoutSeconds <= 0) {
                timeout = null
            }
            // filterNotNull drops a missing endpoint or timeout, so the joined payload has six to
            // eight fields.
            val joinedPayload: String = CollectionOps.joinToString(
                CollectionOps.plus(
                    parts,
                    ArrayOps.filterNotNull(arrayOf(encodedCredential, encodedEndpoint, if (timeout != null) timeout.toString() else null))
                ),
                ":", null, null, null, 62
            )
            val limits = SignatureLimits.lengthRange
            val low = limits.first
            val high = limits.last
            val length = joinedPayload.length
            // A payload whose length falls outside SignatureLimits.lengthRange gives null.
            if (low > length || length > high) null else joinedPayload
        }
        if (payload == null) {
            return null
        }
        val algorithm = spec.hashAlgorithm
        // The enum ordinal picks the MessageDigest name; an ordinal outside 0 to 4 reports no
        // match and returns null.
        val algorithmName = when (algorithm.ordinal) {
            0 -> "MD5"
            1 -> "SHA-1"
            2 -> "SHA-256"
            3 -> "SHA-384"
            4 -> "SHA-512"
            else -> {
                BranchErrors.noMatch()
                return null
            }
        }
        val digest = MessageDigest.getInstance(algorithmName)
        val hash = digest.digest(payload.toByteArray(CharsetConstants.digestCharset))
        // The returned string is the payload, a colon, then the encoded digest of that same
        // payload.
        return StringJoins.concat(payload, ":", ByteEncoding.encode(hash))
    }

    /**
     * Deletes every stored keyset and every key store alias except [a].
     */
    @Throws(KeyStoreException::class)
    fun deleteKeysets(a: String?) {
        val keysetPrefix = "keyset_"
        val keystoreAliases = primary as KeystoreAliases
        val keysetPreferences = secondary as KeysetPreferences

        // Preference keys starting with keyset_ name stored keysets, and stripping the prefix
        // gives the name; keyset_main gives main, for example.
        val storedKeys: Iterable<String> = (keysetPreferences.preferences.value as SharedPreferences).all.keys
        val keysetKeys = ArrayList<String>()
        for (key in storedKeys) {
            if (StringChecks.startsWith(key, keysetPrefix, false)) {
                keysetKeys.add(key)
            }
        }
        val keysetNames = ArrayList<String>(CollectionBuilders.collectionSizeOrDefault(keysetKeys, 10))
        for (key in keysetKeys) {
            keysetNames.add(StringSearch.removePrefix(key, keysetPrefix))
        }
        val storedNames = CollectionOps.toSet(keysetNames)
        val empty = EmptySetValue.INSTANCE

        // When a is null nothing is excluded, so every stored keyset is deleted.
        @Suppress("UNCHECKED_CAST")
        val obsoleteKeysets = SetOps.minus(
            storedNames, (if (a != null) SetOps.setOf(a) else empty) as Iterable<*>
        ) as Set<String>
        // runCatching keeps one failed deletion from stopping the rest, and the failure is
        // dropped.
        obsoleteKeysets.forEach { name ->
            runCatching {
                keysetPreferences.delete(name)
            }
        }

        // Key store aliases are removed against the same exclusion, whatever keysets were found
        // above.
        @Suppress("UNCHECKED_CAST")
        val obsoleteAliases = SetOps.minus(
            keystoreAliases.aliases(), (if (a != null) SetOps.setOf(a) else empty) as Iterable<*>
        ) as Set<String>
        obsoleteAliases.forEach { alias ->
            runCatching {
                val ks = keystoreAliases.keyStore.value
                (ks as KeyStore).deleteEntry(alias)
            }
        }
    }

    /**
     * Only kind 11 prints the lower and upper insets; other kinds use the inherited text.
     */
    override fun toString(): String {
        return if (kind.toInt() == 11) {
            "Bounds{lower=" + (primary as CompatInsets?) + " upper=" + (secondary as CompatInsets?) + "}"
        } else {
            super.toString()
        }
    }
}
