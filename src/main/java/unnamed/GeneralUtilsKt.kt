/*
 * Collects top-level helpers: mapping error and state values to string resources, frame-driven
 * animations, multimap operations on an open-addressing map, set arithmetic, moving groups between
 * slot-table writers, resolving text styles, and parsing addresses and port lists. The animation
 * entry points all go through runAnimationLoop, which builds an AnimationFrameScope and calls
 * updateAnimationValue once per frame; that function copies each result into the shared
 * AnimationState via copyAnimationState before calling the caller's block. The multimap helpers
 * keep one value per key directly and switch to an OpenHashSet only for several values, and
 * addToMultiMap, removeFromMultiMap and removeValue all work with that shape. isTraceEnabled
 * caches its reflected lookup in the file-level fields traceTagApp and isTagEnabledMethod.
 */
@file:JvmName("GeneralUtilsKt")

package unnamed

import android.os.Build
import android.os.Looper
import android.os.Trace
import android.util.Log
import androidx.sqlite.SQLiteStatement
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

public const val DISABLED_ALPHA: Float = 0.38f

/**
 * Filled from Trace.TRACE_TAG_APP by isTraceEnabled the first time it uses reflection below API
 * 29; stays 0 until then.
 */
public var traceTagApp: Long = 0L

/**
 * Cached reflected Trace.isTagEnabled(long); null until isTraceEnabled first looks it up, then
 * reused on every later call.
 */
public var isTagEnabledMethod: Method? = null

public fun <T> singleton(value: T): Set<T> = Collections.singleton(value)

/**
 * The separator is a bare comma, so no space follows each comma in the output.
 */
public fun joinCommas(values: ArrayList<*>): String = Lists.joinToString(values, ",", null, null, StaticLambda(3), 30)

/**
 * Each byte becomes two uppercase hex digits, high nibble first; masking with 0xff turns byte -1
 * into 255, giving "FF" rather than a sign-extended value. An empty array yields an empty string.
 */
public fun ByteArray.toHexString(): String =
    buildString(capacity = size * 2) { for (b in this@toHexString) { val v = (b.toInt() and 0xff).toShort(); append("0123456789ABCDEF"[v.toInt() shr 4]); append("0123456789ABCDEF"[v.toInt() and 0x0f]) } }

/**
 * Object errors are matched by equality; ConfigStorageError is matched by type, so every instance
 * shares one message. Any other subtype goes to Assert.reachedUnexpectedPath. toUiTextFromAction
 * and toUiTextFromError reuse this for nested configuration reasons.
 */
public fun ConfigValidationError.getStateLabelRes(): ResourceUiText =
    ResourceUiText(
        when {
          this == ConfigNotFound -> 2131755216
          this == ConfigNicknameBlank -> 2131755242
          this == ConfigNicknameTaken -> 2131755243
          this == ConfigServerInvalid -> 2131755255
          this == ConfigKnockSequenceInvalid -> 2131755233
          this == ConfigKnockDelayInvalid -> 2131755232
          this == ConfigPortsFormat -> 2131755248
          this == ConfigTimeoutInvalid -> 2131755259
          this == ConfigNatIpInvalid -> 2131755237
          this == ConfigNatPortInvalid -> 2131755238
          this == ConfigCommandBlank -> 2131755215
          this == ConfigAllowIpInvalid -> 2131755205
          this == ConfigGpgKeysMissing -> 2131755220
          this == ConfigHmacWithLegacy -> 2131755227
          this == ConfigHmacBase64Length -> 2131755226
          this == ConfigHmacBase64Chars -> 2131755225
          this == ConfigKeyBase64Length -> 2131755230
          this == ConfigKeyBase64Chars -> 2131755229
          this == ConfigWireguardKeyMissing -> 2131755270
          this == ConfigWakeMacInvalid -> 2131755267
          this == ConfigWakeHostInvalid -> 2131755266
          this == ConfigWakePortInvalid -> 2131755269
          this == ConfigWakePasswordInvalid -> 2131755268
          this is ConfigStorageError -> 2131755217
          else -> {
            Assert.reachedUnexpectedPath()
          }
        }
    )

/**
 * Chooses by ordinal, so reordering the enum constants changes which label each gets; ordinals 0
 * and 5 map to the same resource.
 */
public fun WriteResult.getPriorityLabelRes(): ResourceUiText =
    ResourceUiText(
        when (ordinal) {
          0 -> 2131755533
          1 -> 2131755538
          2 -> 2131755536
          3 -> 2131755537
          4 -> 2131755535
          5 -> 2131755533
          else -> {
            Assert.reachedUnexpectedPath()
          }
        }
    )

/**
 * AudioDisabled is matched by type, the other modes by equality.
 */
public fun CaptureMode.getModeLabelRes(): ResourceUiText =
    ResourceUiText(
        when {
          this == Video -> 2131755262
          this == AudioOnly -> 2131755263
          this == AudioMuted -> 2131755264
          this is AudioDisabled -> 2131755265
          else -> {
            Assert.reachedUnexpectedPath()
          }
        }
    )

/**
 * StatusAction delegates to getStateLabelRes for its status; the null branch follows
 * Assert.reachedUnexpectedPath for an unhandled action.
 */
public fun CaptureAction.toUiTextFromAction(): UiText? =
    when {
      // The "2" is passed as the format argument of the resource.
      this == MaxAspectRatio -> FormattedUiText(2131755210, "2")
      this == DisableShake -> ResourceUiText(2131755207)
      this == StartVoiceCommand -> ResourceUiText(2131755213)
      this == ForceDisconnect -> ResourceUiText(2131755208)
      this == SessionCaseInfo -> ResourceUiText(2131755251)
      this is StatusAction -> this.status.getStateLabelRes()
      else -> {
        Assert.reachedUnexpectedPath(); null
      }
    }

public fun GpgError.toUiTextFromMedia(): UiText? =
    when {
      this == GpgNotInstalled -> ResourceUiText(2131755222)
      this == GpgNoKeySelected -> ResourceUiText(2131755221)
      this is GpgInteractionRequired -> ResourceUiText(2131755219)
      this == GpgUnsupportedKey -> ResourceUiText(2131755224)
      this == GpgPacketTooLarge -> ResourceUiText(2131755223)
      // A null message becomes an empty format argument.
      this is GpgFailed -> FormattedUiText(2131755218, this.message ?: "")
      else -> {
        Assert.reachedUnexpectedPath(); null
      }
    }

/**
 * Several errors share one text, such as both source-IP cases and both local-network cases.
 * Configuration and GPG failures delegate to getStateLabelRes and toUiTextFromMedia, so a null can
 * come back through toUiTextFromMedia.
 */
public fun KnockError.toUiTextFromError(): UiText? =
    when {
      this == KnockConfigMissing -> ResourceUiText(2131755216)
      this is KnockConfigInvalid -> this.reason.getStateLabelRes()
      this == KnockKeyMissing -> ResourceUiText(2131755231)
      this == KnockSourceIpMissing || this == KnockSourceIpInvalid -> ResourceUiText(2131755257)
      this is KnockSourceIpUnresolved -> FormattedUiText(2131755258, this.host)
      this == KnockNfcDisabled -> ResourceUiText(2131755239)
      this == KnockNfcTagUnknown -> ResourceUiText(2131755241)
      this == KnockNfcLockRequired -> ResourceUiText(2131755240)
      this is KnockServerUnresolved -> FormattedUiText(2131755256, this.host)
      // Both values are shown joined by " / ", so "A" and "B" display as "A / B".
      this is KnockServerFamilyMismatch -> FormattedUiText(2131755254, this.first + " / " + this.second)
      this == KnockPacketGeneration -> ResourceUiText(2131755247)
      this == KnockGpgKeysMissing -> ResourceUiText(2131755220)
      this is KnockGpgFailure -> this.gpgError.toUiTextFromMedia()
      this == KnockLocalNetworkBlocked || this == KnockLocalNetworkPermissionRequired -> ResourceUiText(2131755234)
      this is KnockTransportError -> {
        val error = this.cause
        // Falls back to the exception's simple class name when it has no message, so a
        // message-less SocketTimeoutException shows "SocketTimeoutException".
        FormattedUiText(2131755261, error.message ?: error.javaClass.simpleName)
      }
      else -> {
        Assert.reachedUnexpectedPath(); null
      }
    }

/**
 * Velocity is written element by element into the state's existing vector instead of replacing it,
 * so the loop runs over the state's vector size and needs the scope's vector to have at least that
 * many elements.
 */
public fun copyAnimationState(anim: AnimationFrameScope, state: AnimationState) {
  state.valueState.value = anim.valueState.value
  val oldVelocity = state.velocity
  val newVelocity = anim.velocityVector
  for (i in 0 until oldVelocity.size()) {
    oldVelocity.set(i, newVelocity.get(i))
  }
  state.finishedTimeNanos = anim.finishedTimeNanos
  state.lastFrameTimeNanos = anim.lastFrameTimeNanos
  // isRunningState holds a boxed value, hence the cast to Boolean.
  state.isRunning = anim.isRunningState.value as Boolean
}

/**
 * Compares the main looper with the current thread's looper; returns silently on the main thread
 * and otherwise reports through ErrorLog.fail.
 */
public fun checkMainThread() {
  if (Looper.getMainLooper() == Looper.myLooper()) return
  ErrorLog.fail("Must be called from the main thread.")
}

/**
 * findInsertIndex gives a non-negative index for an existing key and the bitwise inverse of a free
 * slot for a new one, so index.inv() recovers the slot to fill. A key's first value is stored
 * directly, and a second distinct value turns the entry into an OpenHashSet holding both.
 */
public fun OpenHashMap.addToMultiMap(key: Any, value: Any?) {
  val index = findInsertIndex(key)
  var list: Any? = if (index < 0) null else values[index]
  if (list != null) {
    when {
      list is OpenHashSet -> list.add(value)
      // The identity check keeps a repeat add of the same instance from turning a single value
      // into a set.
      list !== value -> { val newList = OpenHashSet(); newList.add(list); newList.add(value)
          list = newList }
    }
  } else { list = value }
  if (index < 0) { keys[index.inv()] = key; values[index.inv()] = list }
  else values[index] = list
}

/**
 * When startTimeNanos is Long.MIN_VALUE, the scope is created inside the first withFrameNanos
 * callback and uses that frame's timestamp as its start; otherwise it starts at the given time and
 * gets its first update at once, without waiting for a frame. Frames then continue until
 * updateAnimationValue clears isRunningState.
 */
public suspend fun runAnimationLoop(
    animationState: AnimationState, animation: TimedAnimation, startTimeNanos: Long,
    block: (AnimationFrameScope) -> Unit
) {
  // Value and velocity at play time zero seed the scope.
  val initialValue = animation.valueAt(0L)
  val initialVelocity = animation.velocityVectorAt(0L)
  var anim: AnimationFrameScope? = null
  try {
    if (startTimeNanos == Long.MIN_VALUE) {
      val scale = coroutineContext.getDensityScale()
      val onFirstFrame: (Long) -> Unit = { frameTimeNanos ->
        val initial = AnimationFrameScope(initialValue, animation.converter(), initialVelocity,
            frameTimeNanos, animation.targetValue(), frameTimeNanos,
            StateCallbackLambda(animationState, 1))
        updateAnimationValue(initial, frameTimeNanos, scale, animation, animationState, block)
        anim = initial
      }
      if (animation.isInfinite()) {
        // An installed infinite-animation policy cannot be used here
        if (coroutineContext[ContextKeys.infiniteAnimationPolicy] != null) throw ClassCastException()
        FrameClocks.frameClockOf(coroutineContext).withFrameNanos(onFirstFrame)
      } else {
        FrameClocks.frameClockOf(coroutineContext).withFrameNanos { frameTimeNanos -> onFirstFrame(frameTimeNanos) }
      }
    } else {
      val initial = AnimationFrameScope(initialValue, animation.converter(), initialVelocity,
          startTimeNanos, animation.targetValue(), startTimeNanos,
          StateCallbackLambda(animationState, 1))
      updateAnimationValue(initial, startTimeNanos, coroutineContext.getDensityScale(), animation, animationState, block)
      anim = initial
    }
    while (anim!!.isRunningState.value as Boolean) {
      // The scale is read again on every frame, so a changed duration scale takes effect from the
      // next frame.
      val scale = coroutineContext.getDensityScale()
      val onFrame: (Long) -> Unit = { frameTimeNanos ->
        updateAnimationValue(anim!!, frameTimeNanos, scale, animation, animationState, block)
      }
      if (animation.isInfinite()) {
        // An installed infinite-animation policy cannot be used here
        if (coroutineContext[ContextKeys.infiniteAnimationPolicy] != null) throw ClassCastException()
        FrameClocks.frameClockOf(coroutineContext).withFrameNanos(onFrame)
      } else {
        FrameClocks.frameClockOf(coroutineContext).withFrameNanos { frameTimeNanos -> onFrame(frameTimeNanos) }
      }
    }
  } catch (e: CancellationException) {
    // On cancellation the scope is stopped, but the shared state is marked idle only if its last
    // frame time still matches this scope's; if another animation has written the state since, its
    // running flag is left alone. The exception is rethrown so cancellation still propagates.
    val current = anim
    current?.isRunningState?.value = false
    if (current != null && current.lastFrameTimeNanos == animationState.lastFrameTimeNanos) animationState.isRunning = false
    throw e
  }
}

/**
 * The block gets value and velocity each frame through BlockAdapterLambda. The initial velocity is
 * the converter's vector for 0f, or a fresh vector shaped like the one for initial when that is
 * null.
 */
public suspend fun animateFloat(
    initial: Float, target: Float, animationSpec: SpringAnimSpec = SharedUtils.spring(0f, 0f, null, 7),
    block: (Float, Float) -> Unit
) {
  StringUtils.floatConverter.let {
    val a = it.toVector
    val ib = a(0f) as AnimVector?
    val endVel = ib ?: (a(initial) as AnimVector).newVector()
    val fa = TargetAnimation(animationSpec, it, initial, target, endVel)
    // Long.MIN_VALUE makes runAnimationLoop start timing at the first frame.
    runAnimationLoop(AnimationState(it, initial, endVel, 56), fa, Long.MIN_VALUE, BlockAdapterLambda(block, 11))
  }
}

/**
 * Continues from the state's current value and velocity under the decay spec, starting at the next
 * frame.
 */
public suspend fun AnimationState.animateDecay(
    decayAnimationSpec: DecaySpec, block: (AnimationFrameScope) -> Unit
) {
  val value = this.valueState.value
  val velocity = this.velocity
  val l = this.converter
  runAnimationLoop(this, DecayTimedAnimation(decayAnimationSpec, l, value, velocity), Long.MIN_VALUE, block)
}

/**
 * With sendInitialVelocity true the loop starts at the state's lastFrameTimeNanos, so the first
 * update runs immediately with play time measured from that earlier frame; otherwise it waits for
 * the next frame.
 */
public suspend fun AnimationState.animateWithTarget(
    targetValue: Float, animationSpec: AnimSpec, sendInitialVelocity: Boolean,
    block: (AnimationFrameScope) -> Unit
) {
  val value = this.valueState.value
  val adapter = this.converter
  val v = this.velocity
  runAnimationLoop(this, TargetAnimation(animationSpec, adapter, value, targetValue, v),
      if (sendInitialVelocity) lastFrameTimeNanos else Long.MIN_VALUE, block)
}

/**
 * For example, mask 12 sets both bits, giving sendInitialVelocity false and StaticLambda(8) as the
 * block; mask 0 keeps true and the given block.
 */
public suspend fun AnimationState.animateWithTargetDefaults(
    targetValue: Float, animationSpec: AnimSpec,
    block: (AnimationFrameScope) -> Unit, defaultsMask: Int
) {
  // Bit 4 defaults the initial-velocity flag to false, bit 8 replaces the block
  animateWithTarget(targetValue, animationSpec, (defaultsMask and 4) == 0,
      if ((defaultsMask and 8) != 0) StaticLambda(8) else block)
}

/**
 * Trace.beginSection rejects labels longer than 127 characters, so a 200-character label is cut to
 * its first 127.
 */
public fun beginTraceSection(label: String) {
  Trace.beginSection(label.take(127))
}

/**
 * Returns this set when its map holds at least one entry after prepare(), and the shared EMPTY
 * instance otherwise.
 */
public fun SerializableHashSet.selectIfActive(): SerializableHashSet {
  val m = map
  m.prepare()
  if (m.count > 0) return this
  return SerializableHashSet.EMPTY
}

/**
 * Names compare case-sensitively: an exact match is tried first, then the name wrapped in
 * backticks, so "id" also finds a column named "`id`". -1 means neither form exists.
 */
public fun SQLiteStatement.getColumnIndex(sql: String): Int {
  val r = (0 until getColumnCount()).indexOfFirst { sql == getColumnName(it) }
  if (r >= 0) return r
  val q = "`$sql`"
  val quoted = (0 until getColumnCount()).indexOfFirst { q == getColumnName(it) }
  if (quoted >= 0) return quoted
  return -1
}

public fun newMap(): OpenHashMap = OpenHashMap()

/**
 * Converts frame time to play time by dividing elapsed nanoseconds by the scale; 32,000,000 ns
 * elapsed at scale 2 gives 16,000,000 ns of play time. Scale 0 jumps straight to the full
 * duration, so the end value shows at once. The scope is updated first, then copied into
 * animationState, and block runs last, so block sees both in step.
 */
public fun updateAnimationValue(
    anim: AnimationFrameScope, frameTimeNanos: Long, scale: Float, animation: TimedAnimation,
    animationState: AnimationState, block: (AnimationFrameScope) -> Unit
) {
  val playTime = if (scale == 0f) animation.durationNanos() else ((frameTimeNanos - anim.startTimeNanos) / scale).toLong()
  anim.lastFrameTimeNanos = frameTimeNanos
  anim.valueState.value = animation.valueAt(playTime)
  anim.velocityVector = animation.velocityVectorAt(playTime)
  // Finishing records this frame as the finish time and ends the loop in runAnimationLoop.
  if (animation.isFinishedAt(playTime)) { anim.finishedTimeNanos = anim.lastFrameTimeNanos; anim.isRunningState.value = false }
  copyAnimationState(anim, animationState)
  block(anim)
}

/**
 * Defaults to 1 when the context has no duration scale. A negative factor is reported through
 * StateChecks.fail and returned if that call returns.
 */
public fun CoroutineContext.getDensityScale(): Float {
  val s = (this[MotionKeys.durationScale] as DurationScale?)?.scaleFactor() ?: 1f
  if (s >= 0f) return s
  StateChecks.fail("negative scale factor")
  return s
}

/**
 * Uses the run direction when the offset shares a line with a neighbouring character, otherwise
 * the paragraph direction, which includes empty text. In a one-character text, offset 0 skips the
 * first test but matches line(1), so the run direction is used.
 */
public fun TextLayout.getTextRangeAt(offset: Int): ResolvedDirection {
  val s = this.layoutInput; val p = this.paragraphs
  if (s.annotatedText.text.length != 0) {
    val d = p.lineForOffset(offset)
    if (offset != 0 && d == p.lineForOffset(offset - 1) || offset != s.annotatedText.text.length && d == p.lineForOffset(offset + 1)) {
      return this.runDirectionAt(offset)
    }
  }
  return this.paragraphDirectionAt(offset)
}

/**
 * Only StyledElementNode supplies its own value; any other element gets IntrinsicDefault.INSTANCE.
 */
public fun StyledElement.getPaintOrDefault(): PaintValue = if (this is StyledElementNode) this.getInsets() else IntrinsicDefault.INSTANCE

public fun StyledElement.getDrawStyleOrDefault(): DrawStyleValue = if (this is StyledElementNode) this.getSurface() else DefaultDrawStyle

/**
 * From API 29 the public call is used. Below that, Trace.TRACE_TAG_APP and isTagEnabled are looked
 * up once by reflection and cached in the file-level fields. Other reflection failures are logged
 * at verbose level and reported as false.
 */
public fun isTraceEnabled(): Boolean {
  if (Build.VERSION.SDK_INT >= 29) return TraceApi29.isEnabled()
  return try {
    val m = isTagEnabledMethod
        ?: run {
            traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
            Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE).also { isTagEnabledMethod = it }
          }
    requireNotNull(m).invoke(null, traceTagApp) as Boolean
  } catch (ex: Exception) {
    // An exception thrown by isTagEnabled itself is unwrapped: a RuntimeException cause is
    // rethrown as is, any other cause is wrapped.
    if (ex is InvocationTargetException) { val cause = ex.cause; throw if (cause is RuntimeException) cause else RuntimeException(cause) }
    Log.v("Trace", "Unable to call isTagEnabled via reflection", ex)
    false
  }
}

/**
 * Removes only the first element that StringUtils.areEqual matches and copies the rest in
 * iteration order; with no match the result is a full copy.
 */
public fun Set<Any?>.minusElement(element: Any?): LinkedHashSet<Any?> {
  // Presized for the full source size so filling it needs no rehash.
  val result = LinkedHashSet<Any?>(MapSizing.capacityFor(this.size))
  var removed = false
  for (e in this) {
    var keep = true
    if (!removed && StringUtils.areEqual(e, element)) {
      removed = true
      keep = false
    }
    if (keep) result.add(e)
  }
  return result
}

/**
 * A plain iterable is first turned into a list so it can be checked for emptiness and searched
 * repeatedly. An empty argument still returns a copy. A Set argument is probed with contains per
 * element; any other collection goes through removeAll on a copy.
 */
public fun Set<Any?>.minusElements(elements: Iterable<Any?>): Set<Any?> {
  val c: Collection<Any?> = if (elements is Collection<*>) elements as Collection<Any?> else Lists.toList(elements)
  if (c.isEmpty()) return Lists.toSet(this)
  if (c is Set<*>) {
    val result = LinkedHashSet<Any?>()
    for (e in this) {
      if (!c.contains(e)) result.add(e)
    }
    return result
  }
  val result = LinkedHashSet<Any?>(this)
  result.removeAll(c)
  return result
}

/**
 * Leaves the value unchanged for NaN or any scale of 1 or more; otherwise the packed alpha is
 * multiplied, so alpha 0.8 at scale 0.5 becomes 0.4.
 */
public fun Long.scaleLongByFloat(scale: Float): Long =
    if (scale.isNaN() || scale >= 1f) this else PackedValues.withAlpha(PackedValues.alphaOf(this) * scale, this)

/**
 * Moves the group at index, with its descendants and slots, into target at target's current group
 * and slot. Room is made in target, the source gaps are moved past the range, the five-int group
 * records and the slots are copied, and parent links and data anchors are rebased. Anchors are
 * then transferred, the source group removed, and the node count added to target. Returns the
 * moved anchors, now pointing into target.
 */
public fun SlotTableWriter.moveNodes(
    index: Int, target: SlotTableWriter,
    updateSourceCursor: Boolean, updateTargetCursor: Boolean, removeSourceGroup: Boolean
): List<Anchor> {
  val groupsToMove = groupSize(index)
  val sourceGroupsEnd = index + groupsToMove
  // Slot bounds are the data indexes of the first group and of the group just past the range.
  val sourceSlotsStart = dataIndex(groups, groupIndexToAddress(index))
  val sourceSlotsEnd = dataIndex(groups, groupIndexToAddress(sourceGroupsEnd))
  val slotsToMove = sourceSlotsEnd - sourceSlotsStart
  // Whether the moved group carries mark flags
  val hasMarks = index >= 0 && (groups[groupIndexToAddress(index) * 5 + 1] and 0xc000000) != 0
  target.insertGroups(groupsToMove)
  target.insertSlots(slotsToMove, target.currentGroup)
  // A gap inside the range would split it; moving each gap to the range end makes the groups and
  // slots contiguous for the copies below.
  if (groupGapStart < sourceGroupsEnd) moveGroupGapTo(sourceGroupsEnd)
  if (slotsGapStart < sourceSlotsEnd) moveSlotGapTo(sourceSlotsEnd, sourceGroupsEnd)
  val targetGroups = target.groups
  val insertGroup = target.currentGroup
  val sourceGroups = groups
  val groupsOffset = insertGroup * 5
  ArrayUtils.copyInto(groupsOffset, index * 5, sourceGroupsEnd * 5, sourceGroups, targetGroups)
  val targetSlots = target.slots
  val insertSlot = target.currentSlot
  System.arraycopy(slots, sourceSlotsStart, targetSlots, insertSlot, slotsToMove)
  val parent = target.parent
  // The moved root takes target's current parent; the parent links of its descendants are shifted
  // in the loop below.
  targetGroups[groupsOffset + 2] = parent
  // Every index inside the moved range shifts by this delta; moving from index 10 to insertGroup 3
  // gives -7.
  val parentDelta = insertGroup - index
  val moveEnd = insertGroup + groupsToMove
  val dataIndexDelta = insertSlot - target.dataIndex(targetGroups, insertGroup)
  var slotsGapOwner = target.slotsGapOwner
  val slotsGapLen = target.slotsGapLen
  val slotsCapacity = targetSlots.size
  // Each moved group's data anchor is recomputed from its shifted data index and encoded against
  // target's slot gap. Groups at or before the gap owner use the gap start, later ones 0, and the
  // owner advances when the loop reaches it.
  for (groupAddress in insertGroup until moveEnd) {
    if (groupAddress != insertGroup) targetGroups[groupAddress * 5 + 2] += parentDelta
    val newDataIndex = target.dataIndex(targetGroups, groupAddress) + dataIndexDelta
    val gapStart = if (slotsGapOwner < groupAddress) 0 else target.slotsGapStart
    targetGroups[groupAddress * 5 + 4] = SlotTableWriter.dataIndexToDataAnchor(newDataIndex, gapStart, slotsGapLen, slotsCapacity)
    if (groupAddress == slotsGapOwner) slotsGapOwner++
  }
  target.slotsGapOwner = slotsGapOwner
  // Anchors between these two positions belong to the moved range; they are shifted by
  // parentDelta, inserted into target's list at its current group, and cut from this list.
  val startAnchors = AnchorSearch.locationOf(anchors, index, size())
  val endAnchors = AnchorSearch.locationOf(anchors, sourceGroupsEnd, size())
  val movedAnchors: List<Anchor>
  if (startAnchors < endAnchors) {
    val sourceAnchors = anchors
    val anchorsToMove = ArrayList<Anchor>(endAnchors - startAnchors)
    movedAnchors = anchorsToMove
    for (anchorIndex in startAnchors until endAnchors) {
      val anchor = sourceAnchors[anchorIndex]
      anchor.location += parentDelta
      anchorsToMove.add(anchor)
    }
    val insertIndex = AnchorSearch.locationOf(target.anchors, target.currentGroup, target.size())
    target.anchors.addAll(insertIndex, anchorsToMove)
    sourceAnchors.subList(startAnchors, endAnchors).clear()
  } else {
    movedAnchors = EmptyListValue
  }
  if (!movedAnchors.isEmpty()) {
    val sourceInfo = sourceInformationMap
    val targetInfo = target.sourceInformationMap
    if (sourceInfo != null && targetInfo != null) {
      for (anchorIndex in 0 until movedAnchors.size) {
        val info = sourceInfo[movedAnchors[anchorIndex]] as GroupSourceInfo?
      }
    }
  }
  target.updateParentAnchors(parent)
  val parentIndex = parentOf(groups, index)
  val anchorsRemoved: Boolean
  // With updateSourceCursor the removal goes through the cursor, entering the parent first and
  // leaving both groups afterwards. Otherwise groups and slots are removed directly by index and
  // the cursor is left alone.
  if (!removeSourceGroup) {
    anchorsRemoved = false
  } else if (updateSourceCursor) {
    val hasParent = parentIndex >= 0
    if (hasParent) {
      startGroup()
      advanceBy(parentIndex - currentGroup)
      startGroup()
    }
    advanceBy(index - currentGroup)
    anchorsRemoved = removeGroup()
    if (hasParent) {
      skipToGroupEnd()
      endGroup()
      skipToGroupEnd()
      endGroup()
    }
  } else {
    anchorsRemoved = removeGroups(index, groupsToMove)
    removeSlots(sourceSlotsStart, slotsToMove, index - 1)
  }
  // The removed range should own no anchors here, since they were transferred above.
  if (anchorsRemoved) RuntimeChecks.fail("Unexpectedly removed anchors")
  val previousNodeCount = target.nodeCount
  val flags = targetGroups[groupsOffset + 1]
  // When flag bit 0x40000000 is set the moved root adds one node; otherwise the count in the low
  // 26 bits is added.
  target.nodeCount = previousNodeCount + (if ((0x40000000 and flags) != 0) 1 else flags and 0x3ffffff)
  // Optionally leaves target's cursor just past the inserted groups and slots.
  if (updateTargetCursor) {
    target.currentGroup = moveEnd
    target.currentSlot = insertSlot + slotsToMove
  }
  // hasMarks was read from the source record before the move.
  if (hasMarks) target.updateContainsMark(parent)
  return movedAnchors
}

public fun parseIpAddress(rawAddress: String): String? {
  val address = Strings.trim(rawAddress).toString()
  return when {
    AddressPatterns.hexAddress.matches(address) ->
      Lists.joinToString(Strings.toSegments(address.filter { it.isLetterOrDigit() }.uppercase(Locale.ROOT)), ":", null, null, null, 62)
    AddressPatterns.dottedAddress.matches(address) -> {
      val octets = Strings.split(address, charArrayOf('.')).map(String::toInt)
      if (octets.all { it <= 255 }) Lists.joinToString(octets, ".", null, null, null, 62) else null
    }
    else -> null
  }
}

/**
 * Parses a list such as "tcp/22, UDP/500, 80": blank entries are skipped, the protocol is
 * case-insensitive and defaults to TCP without a slash, so "80" becomes TCP 80. An unknown
 * protocol, a non-numeric port or a list with no entries yields null for the whole input.
 */
public fun parseSocketAddresses(addressList: String): ArrayList<KnockPort>? {
  val parts = Strings.split(addressList, charArrayOf(','))
      .map { Strings.trim(it).toString() }
      .filter { it.length > 0 }
  if (parts.isEmpty()) return null
  val result = ArrayList<KnockPort>(SharedUtils.collectionSizeOrDefault(parts, 10))
  for (part in parts) {
    val slashIndex = Strings.indexOf(part, '/', 0, 6)
    val transportString = (if (slashIndex == -1) "tcp" else part.substring(0, slashIndex)).lowercase(Locale.ROOT)
    val transport = when (transportString) {
      "tcp" -> Protocol.TCP
      "udp" -> Protocol.UDP
      else -> return null
    }
    var portString = part
    val portSlash = Strings.indexOf(part, '/', 0, 6)
    if (portSlash != -1) portString = part.substring(portSlash + 1, part.length)
    if (!TextChecks.isNumeric(portString)) return null
    result.add(KnockPort(transport, Integer.parseInt(portString)))
  }
  return result
}

/**
 * Copies the set and appends element, presized for one more; if element is already present the
 * copy has the same contents.
 */
public fun Set<Any?>.plusElement(element: Any?): LinkedHashSet<Any?> {
  val result = LinkedHashSet<Any?>(MapSizing.capacityFor(this.size + 1))
  result.addAll(this); result.add(element)
  return result
}

/**
 * Undoes addToMultiMap: the value leaves the key's set and the key goes once the set is empty, or
 * the key goes when its single stored value equals value. Returns false for an absent key or a
 * value not stored. A set reduced to one element stays a set.
 */
public fun removeFromMultiMap(map: OpenHashMap, key: Any?, value: Any?): Boolean {
  val list = map.get(key) ?: return false
  if (list is OpenHashSet) {
    val removed = list.remove(value)
    if (removed && list.isEmpty()) map.remove(key)
    return removed
  } else if (list == value) {
    map.remove(key)
    return true
  }
  return false
}

/**
 * Scans the open-addressing table and removes value from every key's entry: sets lose it and are
 * removed once empty, and single values are removed when they are the same instance. Each Long in
 * metadata packs eight one-byte slot tags, and only bytes below 0x80 are read as occupied.
 */
public fun OpenHashMap.removeValue(value: Any?) {
  val metadata = this.metadata
  val last = metadata.size - 2
  if (last < 0) return
  var i = 0
  while (true) {
    var slot = metadata[i]
    val special = slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L
    if (special != -0x7f7f7f7f7f7f7f80L) {
      // Only the final word reads fewer bytes: at i == last, (0).inv() is -1, ushr 31 gives 1 and
      // bitCount is 7; for earlier words it is 8.
      val bitCount = 8 - ((i - last).inv() ushr 31)
      for (j in 0 until bitCount) {
        if ((0xFFL and slot) < 0x80L) {
          // Slot index is word index times 8 plus byte position, so byte 3 of word 2 is slot 19.
          val index = (i shl 3) + j
          val entry = values[index]
          val remove = when (entry) {
            is OpenHashSet -> { entry.remove(value); entry.isEmpty() }
            else -> entry === value
          }
          if (remove) removeValueAt(index)
        }
        slot = slot shr 8
      }
      if (bitCount != 8) break
    }
    if (i == last) break
    i += 1
  }
}

/**
 * Replaces every unset span and paragraph attribute with a concrete default. Packed Long units
 * such as font size, letter spacing and line height count as unset when bits 32 to 39 are zero.
 * Text directions 0 and 3 are resolved from the layout direction and other values are kept.
 * Returns null only after Assert.reachedUnexpectedPath for an unknown layout direction.
 */
public fun TextStyleSpec.mergeTextStyle(layoutDirection: LayoutDir): TextStyleSpec? {
  val span = this.spanStyle
  val foregroundValue = span.foreground
  val foreground = if (foregroundValue == UnspecifiedForeground) SpanDefaults.foreground else foregroundValue
  val fontSizeValue = span.fontSize
  val fontSize = if ((fontSizeValue and 0xff00000000L) == 0L) SpanDefaults.fontSize else fontSizeValue
  val fontWeight = span.fontWeight ?: FontWeightValue.DEFAULT
  val fontStyle = FontStyleValue(span.fontStyle?.value ?: 0)
  val fontSynthesis = FontSynthesisValue(span.fontSynthesis?.value ?: 65535)
  val fontFamily = span.fontFamily ?: FontFamilyValue.DEFAULT
  val featureSettings = span.fontFeatureSettings ?: ""
  val letterSpacingValue = span.letterSpacing
  val letterSpacing = if ((letterSpacingValue and 0xff00000000L) == 0L) SpanDefaults.letterSpacing else letterSpacingValue
  val shift = span.baselineShift?.value ?: 0f
  // A NaN shift becomes 0.
  val baselineShift = BaselineShiftValue(if (!shift.isNaN()) shift else 0f)
  val geometricTransform = span.textGeometricTransform ?: GeometricTransform.DEFAULT
  val localeList = span.localeList ?: LocaleProviders.platform.currentLocaleList()
  val backgroundValue = span.background
  val background = if (backgroundValue == 16L) SpanDefaults.background else backgroundValue
  val decoration = span.textDecoration ?: TextDecorationValue.DEFAULT
  val shadow = span.shadow ?: ShadowValue.DEFAULT
  val drawStyle = span.drawStyle ?: FillDrawStyle
  val resolvedSpan = SpanStyleSpec(foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
      featureSettings, letterSpacing, baselineShift, geometricTransform, localeList, background, decoration,
      shadow, span.platformSpanStyle, drawStyle)
  val paragraph = this.paragraphStyle
  var textAlign = paragraph.textAlign
  if (textAlign == 0) textAlign = 5
  var textDirection = paragraph.textDirection
  // For example, direction 3 with layout ordinal 1 becomes 5, and direction 0 with ordinal 0
  // becomes 1.
  if (textDirection == 3) {
    textDirection = when (layoutDirection.ordinal) {
      0 -> 4
      1 -> 5
      else -> {
        Assert.reachedUnexpectedPath(); return null
      }
    }
  } else if (textDirection == 0) {
    textDirection = when (layoutDirection.ordinal) {
      0 -> 1
      1 -> 2
      else -> {
        Assert.reachedUnexpectedPath(); return null
      }
    }
  }
  val lineHeightValue = paragraph.lineHeight
  val lineHeight = if ((lineHeightValue and 0xff00000000L) == 0L) ParagraphDefaults.lineHeight else lineHeightValue
  val textIndent = paragraph.textIndent ?: TextIndentValue.DEFAULT
  val lineBreak = if (paragraph.lineBreak == 0) LineBreakValue.DEFAULT else paragraph.lineBreak
  val hyphens = if (paragraph.hyphens == 0) 1 else paragraph.hyphens
  val textMotion = paragraph.textMotion ?: TextMotionValue.DEFAULT
  val resolvedParagraph = ParagraphStyleSpec(textAlign, textDirection, lineHeight, textIndent,
      paragraph.platformParagraphStyle, paragraph.lineHeightStyle, lineBreak, hyphens, textMotion)
  return TextStyleSpec(resolvedSpan, resolvedParagraph, this.platformStyle)
}
