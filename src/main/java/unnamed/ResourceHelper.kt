/*
 * Holds whatever one of many constructors passes in, in three untyped slots: context, secondary
 * and tertiary. Each method casts those slots back to the types its matching constructor stored. A
 * method therefore works only on an instance built by that constructor, and any other instance
 * fails with ClassCastException. Resource getters read a TypedArray, while the port check, wake
 * packet and knock record go through suspend calls on injected services. The per-thread value
 * methods keep the main thread's value in tertiary and other threads' values in a ThreadMap
 * published through an AtomicReference.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import java.io.IOException
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.xmlpull.v1.XmlPullParserException

class ResourceHelper {

    /**
     * Holds the first constructor argument or an object built from it, so its type depends
     * entirely on which constructor ran.
     */
    val context: Any?
    var secondary: Any? = null
    /**
     * Some methods also use this slot as scratch storage: getFont keeps a reusable TypedValue here
     * and postDispatch keeps the last dispatch it posted.
     */
    var tertiary: Any? = null

    companion object {
        @JvmField
        var instance: ResourceHelper? = null

        /**
         * Reads the attributes with a default style resource of 0 and keeps the TypedArray in
         * secondary, so recycle2 must be called once all attributes have been read.
         */
        @JvmStatic
        fun obtainStyledAttributes(context: Context, attrs: AttributeSet?, attrib: IntArray, defStyleAttr: Int): ResourceHelper {
            val typedArray = context.obtainStyledAttributes(attrs, attrib, defStyleAttr, 0)
            return ResourceHelper(context, typedArray)
        }
    }

    /**
     * Only the byte values 5 and 9 have their own branches. Every other value sets up the
     * per-thread store used by getCurrentValue and setCurrentValue, with the plain object in
     * secondary serving as its lock.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            5 -> {
                context = MemoryCache(8)
            }
            9 -> {
                context = WeakHashMap<Any, Any>()
                secondary = WeakHashMap<Any, Any>()
                tertiary = WeakHashMap<Any, Any>()
            }
            else -> {
                context = AtomicReference<Any?>(SnapshotDefaults.emptyThreadMap)
                secondary = Any()
            }
        }
    }

    constructor(scope: SessionController, lookup: HostLookup, prober: PortProber) {
        this.context = scope
        this.secondary = lookup
        this.tertiary = prober
    }

    constructor(owner: LifecycleOwnerRef) {
        context = EventRegistry(owner, true)
        secondary = Handler(Looper.getMainLooper())
    }

    constructor(repository: Backend, sender: Broadcaster, history: KnockHistory) {
        this.context = repository
        this.secondary = sender
        this.tertiary = history
    }

    constructor(coordinator: Coordinator, repository: Repository, callback: Callback?) {
        this.context = coordinator
        this.secondary = repository
        this.tertiary = callback
    }

    constructor(context: Context, typedArray: TypedArray) {
        this.context = context
        this.secondary = typedArray
    }

    constructor(context: Context, locationManager: LocationManager) {
        tertiary = DaylightState()
        this.context = context
        this.secondary = locationManager
    }

    constructor(store: ListenerStore, key: String, listener: Listener?) {
        this.context = store
        this.secondary = key
        this.tertiary = listener
    }

    /**
     * Captures the state's current value at creation so that isModified can later compare against
     * it by identity.
     */
    constructor(state: ObservableState, parent: ResourceHelper?) {
        this.context = state
        this.secondary = parent
        tertiary = state.currentValue
    }

    constructor(owner: StoreOwner) {
        this.context = owner
        secondary = "androidx.navigation.NavControllerViewModel"
        // The view model is fetched only when the lazy value in tertiary is first read, using the
        // key string kept in secondary.
        this.tertiary = lazy { owner.viewModel(secondary as String) }
    }

    constructor(tracker: LayoutTracker) {
        this.context = tracker
        secondary = ReentrantLock()
        // The lock in secondary guards this cache, and because it is a WeakHashMap, entries for
        // activities that are garbage collected drop out.
        tertiary = WeakHashMap<Activity, LayoutInfo>()
    }

    /**
     * Any other thread looks up its id in the current map snapshot without taking the lock, and
     * gets null when the map has no entry for that id.
     */
    fun getCurrentValue(): Any? {
        val threadId = Threads.currentThreadId()
        if (threadId == MainThread.id) {
            return tertiary
        }
        val map = (context as AtomicReference<*>).get() as ThreadMap
        val index = map.find(threadId)
        if (index >= 0) {
            return map.values[index]
        }
        return null
    }

    /**
     * A nonzero resource id is resolved through the context; a missing attribute, an id of 0 or a
     * null result falls back to the TypedArray's own conversion.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val typedArray = secondary as TypedArray
        if (typedArray.hasValue(index)) {
            val attrib: Int = typedArray.getResourceId(index, 0)
            if (attrib != 0) {
                val context = this.context as Context
                val colorStateList: ColorStateList? = context.getColorStateList(attrib)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return typedArray.getColorStateList(index)
    }

    /**
     * Same lookup order as getColorStateList, but the resource id is loaded through
     * CompatResources with the stored context.
     */
    fun getDrawable(index: Int): Drawable? {
        val typedArray = secondary as TypedArray
        if (typedArray.hasValue(index)) {
            val attrib: Int = typedArray.getResourceId(index, 0)
            if (attrib != 0) {
                return CompatResources.getDrawable(this.context as Context, attrib)
            }
        }
        return typedArray.getDrawable(index)
    }

    /**
     * Unlike getDrawable, returns null instead of falling back when the attribute has no resource
     * id, and the lookup runs while holding the shared manager's monitor.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        val typedArray = secondary as TypedArray
        if (typedArray.hasValue(index)) {
            val attrib: Int = typedArray.getResourceId(index, 0)
            if (attrib != 0) {
                val manager = DrawableManager.get()
                val context = this.context as Context
                return synchronized(manager) {
                    manager.resourceManager.getDrawable(context, attrib, true)
                }
            }
        }
        return null
    }

    /**
     * A zero resource id or a restricted context returns null without touching the callback. Once
     * the resource value has been read, failures call onFailed(-3), and fonts found in the cache
     * or loaded from a file are also posted to onRetrieved on the main looper.
     */
    fun getFont(index: Int, style: Int, fontCallback: FontCallback): Typeface? {
        val resourceId = (secondary as TypedArray).getResourceId(index, 0)
        var typeface: Typeface? = null
        if (resourceId != 0) {
            // The TypedValue is created on the first call and reused on later calls through
            // tertiary.
            var value = tertiary as TypedValue?
            if (value == null) {
                value = TypedValue()
                tertiary = value
            }
            val ctx = context as Context
            if (!ctx.isRestricted) {
                val resources = ctx.resources
                resources.getValue(resourceId, value, true)
                val string = value.string
                    ?: throw Resources.NotFoundException(
                        "Resource \"" + resources.getResourceName(resourceId) + "\" (" +
                            Integer.toHexString(resourceId) + ") is not a Font: " + value
                    )
                val path = string.toString()
                // Only paths under res/ are loaded; any other path is reported as failed and null
                // is returned.
                if (!path.startsWith("res/")) {
                    fontCallback.onFailed(-3)
                } else {
                    val assetCookie = value.assetCookie
                    val cache = TypefaceLoader.cache
                    // The cache key includes the style along with resources, id, path and asset
                    // cookie, so one font file requested in two styles gets two entries.
                    val cached = cache.get(TypefaceLoader.createResourceUid(resources, resourceId, path, assetCookie, style)) as Typeface?
                    if (cached != null) {
                        Handler(Looper.getMainLooper()).post { fontCallback.onRetrieved(cached) }
                        typeface = cached
                    } else {
                        try {
                            // The suffix check ignores case using the default locale. For a
                            // font-family XML, loading and all callbacks are handed to
                            // createFromFontFamily.
                            if (path.lowercase(Locale.getDefault()).endsWith(".xml")) {
                                val entry = FontResourceParser.parse(resources.getXml(resourceId), resources)
                                if (entry == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag")
                                    fontCallback.onFailed(-3)
                                    return typeface
                                }
                                return TypefaceLoader.createFromFontFamily(
                                    ctx, entry, resources, resourceId, path, value.assetCookie, style, fontCallback, true
                                )
                            }
                            val fileCookie = value.assetCookie
                            // A loaded single font file is cached under the same key shape used
                            // for the lookup above, so the next call with the same style finds it.
                            val loaded = TypefaceLoader.impl.createFromResourcesFontFile(ctx, resources, resourceId, path)
                            if (loaded != null) {
                                cache.put(TypefaceLoader.createResourceUid(resources, resourceId, path, fileCookie, style), loaded)
                            }
                            if (loaded != null) {
                                Handler(Looper.getMainLooper()).post { fontCallback.onRetrieved(loaded) }
                            } else {
                                fontCallback.onFailed(-3)
                            }
                            return loaded
                        } catch (e: XmlPullParserException) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource " + path, e)
                        } catch (e: IOException) {
                            Log.e("ResourcesCompat", "Failed to read xml resource " + path, e)
                        }
                        // Reached only after a parse or read exception, so typeface is still null
                        // when it is returned.
                        fontCallback.onFailed(-3)
                    }
                }
                return typeface
            }
        }
        return null
    }

    /**
     * Returns null when port checking is off, the transport has no extra port spec, no valid port
     * is parsed from it, or the server host fails to resolve. Otherwise it probes every candidate
     * against the resolved address within six seconds in total.
     */
    suspend fun findBlockedPorts(request: ScanRequest): Any? {
        val config = (context as SessionController).settingsFlow.first()
        if (!config.portCheckEnabled) {
            return null
        }
        val profile = request.profile
        val transport = profile.access
        val extraPorts = TransportPorts.extraPorts(transport)
        var candidates: List<Int> = emptyList()
        if (extraPorts != null) {
            val parsed = ArrayList<Int>()
            // Example: if the pattern extracts 22, 443, 22 and 70000, the range filter drops 70000
            // and LinkedHashSet drops the second 22 while keeping order, leaving [22, 443].
            for (part in extraPorts.spec.split(',')) {
                val port = PortPatterns.ENTRY.matchEntire(part.trim())?.groupValues?.get(1)?.toIntOrNull()
                if (port != null) {
                    parsed.add(port)
                }
            }
            val valid = parsed.filter { it in 1..65535 }
            val distinct = LinkedHashSet(valid).toList()
            if (distinct.isNotEmpty()) {
                // Both NAT transports probe only their own port, and only once the spec has
                // produced at least one valid port; every other transport probes the whole parsed
                // list.
                candidates = when (transport) {
                    is NatAccess -> listOf(transport.port)
                    is LocalNatAccess -> listOf(transport.port)
                    else -> distinct
                }
            }
        }
        val ports = candidates.ifEmpty { null } ?: return null
        val lookup = secondary as HostLookup
        val hostAddress = profile.server.host
        val localAddress = request.localAddress
        val network = lookup.networks.current()
        // Resolution runs on the lookup client's I/O dispatcher against the current network, and a
        // failure ends the check with null rather than a blocked result.
        val outcome = withContext(lookup.client.io) {
            lookup.resolve(hostAddress, localAddress, network)
        }
        val resolved = when (outcome) {
            is Success -> outcome.value as String
            is Failure -> return null
        }
        // Ports still unanswered when the time limit runs out are reported as blocked.
        var remaining: List<Int> = ports
        withTimeoutOrNull(6000L) {
            for (port in ports) {
                // Ports are probed one at a time in list order, so all probes share the single
                // six-second limit.
                if ((tertiary as PortProber).isOpen(resolved, port)) {
                    remaining = remaining - port
                }
            }
        }
        // Example: with ports [22, 443] where only 443 answers in time, the result is
        // PortsBlocked([22]); if both answer, PortsReachable carries the full list.
        if (remaining.isEmpty()) {
            return PortsReachable(ports)
        }
        return PortsBlocked(remaining)
    }

    /**
     * The knock is recorded whatever the outcome, with a summary derived from that outcome, and
     * the outcome is then returned unchanged.
     */
    suspend fun wakeAndRecord(profileId: String): Outcome {
        val outcome = sendMagicPacket(profileId)
        val history = tertiary as KnockHistory
        val record = Knock(
            profileId,
            KnockProtocol.UDP,
            null,
            KnockRecords.summaryOf(outcome),
            KnockKind.WAKE_ON_LAN
        )
        history.execute("knock history write") { history.insert(record) }
        return outcome
    }

    /**
     * The check is by identity, so an equal but different object in the holder counts as modified.
     * An unchanged value defers to the parent chain, which returns false only when no ancestor is
     * modified.
     */
    fun isModified(): Boolean {
        if ((context as ValueHolder).value === tertiary) {
            val parent = secondary as ResourceHelper?
            if (parent == null || !parent.isModified()) {
                return false
            }
        }
        return true
    }

    /**
     * The lock covers only the cache check and update, and listeners are called after it is
     * released. An info equal to the one cached for that activity is dropped without notifying
     * anyone.
     */
    fun onLayoutChanged(activity: Activity, info: LayoutInfo) {
        @Suppress("UNCHECKED_CAST")
        val cache = tertiary as WeakHashMap<Activity, LayoutInfo>
        val lock = secondary as ReentrantLock
        lock.lock()
        try {
            if (info == cache[activity]) {
                return
            }
            cache[activity] = info
        } finally {
            lock.unlock()
        }
        val listeners = ((context as LayoutTracker).callback as ListenerRegistry).listeners
        for (listener in listeners) {
            // Only listeners registered for this activity are notified, and each keeps the info it
            // last received.
            if (listener.activity != activity) {
                continue
            }
            listener.lastInfo = info
            listener.consumer.accept(info)
        }
    }

    /**
     * Any dispatch still held in tertiary is run directly before it is replaced. The new one is
     * then posted to the front of the main looper's queue, ahead of messages already waiting.
     */
    fun postDispatch(event: LifecycleEvent) {
        (tertiary as LifecycleDispatch?)?.run()
        val runnable = LifecycleDispatch(context as EventRegistry, event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Recycles the TypedArray in secondary, after which the attribute getters can no longer be
     * used on this instance.
     */
    fun recycle2() {
        (secondary as TypedArray).recycle()
    }

    /**
     * Loads the profile from the backend and builds a wake packet from its wake-on-LAN settings.
     * The packet goes to the broadcast address, or to the server host when no broadcast address is
     * set.
     */
    suspend fun sendMagicPacket(profileId: String): Outcome {
        val outcome = (context as Backend).send(LoadRequest(context as Backend, profileId))
        return when (outcome) {
            is Success -> {
                val profile = outcome.value as SpaConfig
                val wakeOnLan = profile.wakeOnLan
                    ?: return Failure(KnockConfigMissing)
                val sender = secondary as Broadcaster
                // MAC groups are split on colons or dashes and parsed as hex, so a six-byte MAC
                // gives a packet of 6 + 16 × 6 = 102 bytes before any password bytes.
                val macBytes = wakeOnLan.macAddress.split(':', '-').map { it.toInt(16).toByte() }
                // Magic packet: six 0xFF bytes followed by the MAC address sixteen times.
                val header = ByteArray(6) { -1 }
                val body = List(16) { macBytes }.flatten()
                val packet = header + body
                val password = wakeOnLan.password
                val passwordBytes = if (password != null) {
                    if (password.contains('.')) {
                        password.split('.').map { it.toInt().toByte() }.toByteArray()
                    } else {
                        password.split(':', '-').map { it.toInt(16).toByte() }.toByteArray()
                    }
                } else {
                    ByteArray(0)
                }
                val address = profile.server
                val host = wakeOnLan.broadcast ?: address.host
                val port = wakeOnLan.port
                // The send runs on the IO dispatcher, and its result becomes this method's
                // outcome.
                withContext(Dispatchers.IO) {
                    sender.send(host, packet + passwordBytes, port)
                }
            }
            is Failure -> {
                val error = outcome.error
                // A missing profile becomes an invalid knock configuration error, and any other
                // error passes through unchanged.
                Failure(if (error == ProfileNotFound) KnockConfigInvalid(ConfigNotFound) else error)
            }
        }
    }

    /**
     * Main-thread writes go straight to tertiary without locking. Other threads, while holding the
     * lock object in secondary, either overwrite their existing slot or publish a map that
     * includes their id.
     */
    fun setCurrentValue(value: Any?) {
        val threadId = Threads.currentThreadId()
        if (threadId == MainThread.id) {
            tertiary = value
            return
        }
        synchronized(secondary!!) {
            @Suppress("UNCHECKED_CAST")
            val reference = context as AtomicReference<Any?>
            val map = reference.get() as ThreadMap
            val index = map.find(threadId)
            if (index >= 0) {
                map.values[index] = value
                return
            }
            // The map returned by newWith is published through the reference, where
            // getCurrentValue's unlocked reads pick it up.
            reference.set(map.newWith(threadId, value))
        }
    }

    /**
     * Removes the listener in tertiary from the list stored under the key in secondary. store.put
     * is skipped when that list is null or has become empty.
     */
    fun unregisterListener() {
        val store = context as ListenerStore
        val key = secondary as String
        @Suppress("UNCHECKED_CAST")
        val listeners = store.get(key) as MutableList<Any?>?
        listeners?.remove(tertiary as Listener?)
        if (listeners != null && listeners.isNotEmpty()) {
            store.put(key, listeners)
        }
    }
}
