/*
 * A grab bag of static helpers around one abstract codec base. Three composable functions render
 * item lists. Each records per-parameter change flags, skips work when nothing changed, and
 * registers a restart block that re-invokes it with the same arguments. Text selection is handled
 * by two groups of helpers. The handle helpers snap selection handles to word or paragraph
 * boundaries. getOffsetForHorizontal hit-tests a rectangle against one laid-out line, walking its
 * bidi runs and text segments. The rest are independent utilities: a header-checked
 * type-length-value chunk parser, an XOR-masked IP address decoder, separator-aware filtering of
 * collected items, SQLite change counting, bounds-checked unsigned integer parsing and lane-wise
 * multiplication of two packed floats.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.Bidi;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Subclasses supply the UTF-8 encode, decode and validation primitives plus an error hook and a
 * value accessor; the kind byte given at construction is fixed and decides how hashCode and
 * toString behave.
 */
public abstract class BaseCodec implements Codec {

    public static final float ItemMinWidth = 64.0F;

    public static final float ItemMinHeight = 64.0F;

    public static final float MaxSheetWidth = 152.0F;

    public static final int NoneMode = 0;

    /**
     * Only kind 3 changes behaviour here: it makes toString return the simple class name and
     * hashCode hash that name, while every other value keeps identity semantics.
     */
    public final byte kind;

    public BaseCodec(byte kind) {
        this.kind = kind;
    }

    /**
     * Renders a column of selectable rows, each with a selection indicator and a text label.
     *
     * @param items The list of items to be displayed.
     * @param labels The corresponding text labels for each item.
     * @param selectedItem The currently selected item.
     * @param onItemClick A callback function to handle item clicks.
     */
    public static final void LabeledItemsList(List items, ArrayList labels, Object selectedItem, UnaryFunction onItemClick, UiComposer composer, int $changed) {
        // The four node setters are read once and reused for the column node and for every row
        // node created in the loop below.
        NodeSetter setModifier = UiConstants.SET_MODIFIER;
        NodeSetter setKeyHash = UiConstants.SET_KEY_HASH;
        NodeSetter setLocals = UiConstants.SET_LOCALS;
        NodeSetter setMeasurePolicy = UiConstants.SET_MEASURE_POLICY;
        composer.startRestartGroup(1435764737);
        // Each parameter contributes two bits: the higher bit when the composer reports a change
        // (4, 32, 256, 2048) and the lower bit otherwise (2, 16, 128, 1024), so the caller's
        // $changed bits are merged with fresh comparisons.
        int dirty = $changed | (composer.changed(items) ? 4 : 2) | (composer.changed(labels) ? 32 : 16)
                | (composer.changed(selectedItem) ? 256 : 128) | (composer.changedInstance(onItemClick) ? 2048 : 1024);
        // 0x493 masks bit 0 plus the low "unchanged" bit of each parameter; the second argument is
        // false only when all four read unchanged and bit 0 is clear, i.e. the masked value equals
        // 1170 (2+16+128+1024).
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            SemanticsLambda semanticsBlock = new SemanticsLambda((byte) 26);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // The column carries a semantics block, so the list is described to accessibility as
            // one node before its rows are emitted.
            Modifier2 modifier = SemanticsModifiers.semantics(emptyModifier, false, semanticsBlock);
            ColumnMeasurePolicy columnPolicy = Layouts.columnMeasurePolicy(CommonUtils.DEFAULT_ARRANGEMENT, UiConstants.COLUMN_ALIGNMENT, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocals();
            Modifier2 modifier2 = ComposeHelpers.materialize(composer, modifier);
            UiNode.COMPANION.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = Packet.NODE_FACTORY;
            // A node is created only while the composer is inserting new content; on recomposition
            // the existing node is reused, and the setters below then update it in place.
            if (inserting) {
                composer.createNode(factory);
            }
            else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, locals);
            NodeUpdater.set(setKeyHash, composer, keyHash);
            // Pending changes are applied after the policy, locals and key hash are set but before
            // the modifier, keeping that order for both the column and each row.
            NodeUpdater.applyPending(composer);
            NodeUpdater.set(setModifier, composer, modifier2);
            // The replace group wraps the whole loop so the number of rows can change between
            // compositions without disturbing the surrounding groups.
            composer.startReplaceGroup(1070425827);
            Iterator iterator = items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // The index counter is guarded against int overflow: once it wraps negative the
                // helper throws, and throw null only satisfies the compiler.
                if (index < 0) {
                    Collections2.throwIndexOverflow();
                    throw null;
                }
                VerticalAlignment rowAlignment = UiConstants.ROW_ALIGNMENT;
                // Row spacing comes from the ambient spacing local, so each row's horizontal
                // arrangement follows the current theme value.
                float spacing = ((Spacing) composer.consume(SpacingLocals.LOCAL_SPACING)).value;
                SpacedArrangement arrangement = new SpacedArrangement(spacing, true, new ErrorLog((byte) 8));
                Modifier2 modifier3 = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                Indication indication = Indications.DEFAULT;
                Modifier2 modifier4 = modifier3.then(ModifierElements.ELEMENT);
                // Selection is decided by equality of the item with selectedItem, not identity; if
                // several items are equal to it, all of them show as selected.
                boolean selected = StringUtils.areEqual(item, selectedItem);
                Role role = new Role(3);
                // (dirty & 0x1c00) == 2048 means the click callback itself was reported changed;
                // together with a changed item this forces a new click handler.
                boolean invalid = (dirty & 0x1c00) == 2048 | composer.changedInstance(item);
                // The click handler is remembered per row slot and rebuilt only when invalid or
                // not yet stored, so unchanged rows keep the same handler instance across
                // recompositions.
                Object onClick = composer.rememberedValue();
                if (invalid || onClick == ComposerDefaults.Empty) {
                    onClick = new DeferredEmit((byte) 0, onItemClick, item);
                    composer.updateRememberedValue(onClick);
                }
                // The row becomes selectable with role 3 and the remembered handler, which calls
                // onItemClick with this row's item.
                Modifier2 modifier5 = Collections2.selectable(modifier4, selected, role, (ValueSupplier) onClick);
                RowMeasurePolicy rowPolicy = RowPolicies.measurePolicy(arrangement, rowAlignment, composer, 48);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap rowLocals = composer.currentLocals();
                Modifier2 modifier6 = ComposeHelpers.materialize(composer, modifier5);
                UiNode.COMPANION.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                }
                else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                NodeUpdater.set(setLocals, composer, rowLocals);
                NodeUpdater.set(setKeyHash, composer, rowKeyHash);
                NodeUpdater.applyPending(composer);
                NodeUpdater.set(setModifier, composer, modifier6);
                // The indicator recomputes equality with selectedItem rather than reusing
                // selected; both yield the same result for a given item.
                SelectionIndicators.indicator(StringUtils.areEqual(item, selectedItem), null, false, null, composer, 48);
                // Labels are looked up by position, so labels must hold at least as many entries
                // as items or get throws an index error; extra labels are ignored.
                TextViews.text((String) labels.get(index), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        ((Typography) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).bodyStyle, composer, 0, 0, 131070);
                // Closes the row node; the two calls after the loop close the replace group and
                // then the column node, in reverse order of opening.
                composer.endGroup(true);
                index = nextIndex;
            }
            composer.endGroup(false);
            composer.endGroup(true);
        }
        else {
            // With no relevant change the composer jumps past this group and keeps what was
            // emitted last time.
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the original arguments so the composer can re-run this
            // function alone when state it read is invalidated.
            endRestartGroup.block = new ComposableLambdaWrapper(items, labels, selectedItem, onItemClick, $changed, (byte) 1);
        }
    }

    /**
     * Lays out the list content inside a full-width container; the arguments are captured in a
     * composable lambda keyed 291531278 and are reached only when that lambda runs.
     */
    public static final void ItemsContainer(List items, ArrayList right, Object onButtonsModal, UnaryFunction onDismissRequest, UiComposer composer, int $changed) {
        composer.startRestartGroup(668929273);
        int dirty = (composer.changed(items) ? 4 : 2) | $changed | (composer.changed(right) ? 32 : 16)
                | (composer.changed(onButtonsModal) ? 256 : 128) | (composer.changedInstance(onDismissRequest) ? 2048 : 1024);
        // Same skip rule as LabeledItemsList: the body runs unless all four parameters read
        // unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Containers.container(SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), 0.0F,
                    ComposableLambdas.composableLambda(291531278, new ListContent(items, onButtonsModal, onDismissRequest, right, (byte) 3), composer),
                    composer, 390);
        }
        else {
            composer.skipToGroupEnd();
        }
        RestartScope obj = composer.endRestartGroup();
        if (obj != null) {
            // Registers a restart block with variant byte 0, whereas LabeledItemsList uses byte 1
            // with the same wrapper type.
            obj.block = new ComposableLambdaWrapper(items, right, onButtonsModal, onDismissRequest, $changed, (byte) 0);
        }
    }

    public static final void SelectableItems(List items, Object value, UnaryFunction onSelected, ComposeFunction3 labelOf, Modifier2 modifier, UiComposer composer, int $changed) {
        // getClass() is a null check only: a null items or onSelected fails here with a
        // NullPointerException before any group is started.
        items.getClass();
        onSelected.getClass();
        composer.startRestartGroup(-1501791133);
        int params;
        // When the caller already supplied a parameter's state bits the composer is not asked
        // again; bit 8 (and 0x40 for value) selects an instance comparison instead of an equality
        // comparison.
        if (($changed & 6) == 0) {
            params = ((($changed & 8) == 0 ? composer.changed(items) : composer.changedInstance(items)) ? 4 : 2) | $changed;
        }
        else {
            params = $changed;
        }
        if (($changed & 0x30) == 0) {
            params |= (($changed & 0x40) == 0 ? composer.changed(value) : composer.changedInstance(value)) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            params |= composer.changedInstance(onSelected) ? 256 : 128;
        }
        // 0x6000 is always ORed in, so bit 0x2000 of the 0x2493 mask is always set and the skip
        // test depends on bit 0 and the four earlier parameters.
        int $dirty = (($changed & 0xc00) == 0 ? params | (composer.changedInstance(labelOf) ? 2048 : 1024) : params) | 0x6000;
        Modifier2 modifier2;
        if (composer.shouldExecute($dirty & 1, ($dirty & 0x2493) != 9362)) {
            composer.startReplaceGroup(-112260742);
            // Labels are recomputed on every executed pass by calling labelOf for each item in
            // iteration order; the list is presized to the collection size, or 10 when no size is
            // known.
            ArrayList labels = new ArrayList<>(Collections2.collectionSizeOrDefault(items, 10));
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                labels.add(labelOf.invoke(iterator.next(), composer, Integer.valueOf(8 & $dirty >> 3 | $dirty >> 6 & 0x70)));
            }
            composer.endGroup(false);
            FontResolver fontResolver = (FontResolver) composer.consume(PlatformLocals.LOCAL_FONT_RESOLVER);
            LocalKey densityLocal = PlatformLocals.LOCAL_DENSITY;
            Density density = (Density) composer.consume(densityLocal);
            LocalKey directionLocal = PlatformLocals.LOCAL_LAYOUT_DIRECTION;
            LayoutDirection direction = (LayoutDirection) composer.consume(directionLocal);
            // The text measurer depends on font resolver, density and layout direction; a change
            // in any of them, or a missing remembered value, creates a new measurer.
            boolean inputsChanged = composer.changed(fontResolver) | composer.changed(density) | composer.changedInt(direction.ordinal());
            boolean invalid = composer.changedInt(8) | inputsChanged;
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerDefaults.Empty) {
                remembered = new TextMeasurer(fontResolver, density, direction);
                composer.updateRememberedValue(remembered);
            }
            // The measurer, label style, density and direction are handed to the content lambda,
            // which runs inside boxWithConstraints and so sees the available width.
            TextMeasurer measurer = (TextMeasurer) remembered;
            TextStyle labelStyle = ((Typography) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).labelStyle;
            Density localDensity = (Density) composer.consume(densityLocal);
            LayoutDirection localLayoutDirection = (LayoutDirection) composer.consume(directionLocal);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            UiSupport.boxWithConstraints(SizeModifiers.fillMaxWidth(emptyModifier, 1.0F), null,
                    ComposableLambdas.composableLambda(-736139847,
                            new SelectableItemsContent(localDensity, labels, items, value, onSelected, localLayoutDirection, measurer, labelStyle),
                            composer),
                    composer, 3072);
            // When the body runs, the restart block receives the empty modifier; when skipped, it
            // receives the caller's modifier unchanged.
            modifier2 = emptyModifier;
        }
        else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        RestartScope obj5 = composer.endRestartGroup();
        if (obj5 != null) {
            obj5.block = new RestartBlock(items, value, onSelected, labelOf, modifier2, $changed, (byte) 1);
        }
    }

    /**
     * Both handles come from the same current selectable; the selection is marked crossed only
     * when the layout reports CROSSED, and a collapsed or not-crossed status both count as
     * uncrossed.
     */
    public static final Selection createSelectionHandles(SelectionLayout anchorInfo, EqualityPolicy type) {
        CrossStatus anchorsDirection = anchorInfo.crossStatus();
        SelectableInfo primarySelectable = (SelectableInfo) anchorInfo.currentInfo;
        boolean handlesCrossed;
        if (anchorsDirection == CrossStatus.CROSSED) {
            handlesCrossed = true;
        } else {
            handlesCrossed = false;
        }
        return new Selection(getHandlePosition(primarySelectable, handlesCrossed, true, type),
                getHandlePosition(primarySelectable, handlesCrossed, false, type), handlesCrossed);
    }

    /**
     * Snaps one handle to a boundary around its raw offset: paragraph bounds when anchorType.kind
     * is 16, otherwise the word boundary reported by the text layout.
     */
    public static final AnchorInfo getHandlePosition(SelectableInfo selectable, boolean selectionCrossed, boolean isStartHandle, EqualityPolicy anchorType) {
        int offset;
        if (isStartHandle) {
            offset = selectable.rawStartOffset;
        }
        else {
            offset = selectable.rawEndOffset;
        }
        long boundary;
        switch (anchorType.kind) {
            case 16: {
                String text = ((LayoutResult) selectable.textLayout).layoutInput.text.plainText;
                // Paragraph start and end are searched from the same offset in the plain text and
                // packed into one long range value.
                boundary = TextRanges.packRange(SharedHelpers.findParagraphStart(offset, text), SharedHelpers.findParagraphEnd(offset, text));
                break;
            }
            default:
                boundary = ((LayoutResult) selectable.textLayout).getWordBoundary(offset);
                break;
        }
        long handleOffset;
        // Exactly one of crossed and isStartHandle true, as for an uncrossed start handle or a
        // crossed end handle, takes the high 32 bits; otherwise the low 32 bits are used, so an
        // uncrossed end handle reads the low half.
        if (selectionCrossed ^ isStartHandle) {
            int rangeMarker = TextRangeUtil.UNSET;
            handleOffset = boundary >> 32;
        } else {
            int rangeMarker = TextRangeUtil.UNSET;
            handleOffset = 0xffffffffL & boundary;
        }
        // The chosen offset becomes an anchor through the selectable, which attaches its own
        // direction and id.
        return selectable.anchorForOffset((int) handleOffset);
    }

    /**
     * Returns the first (includeEnd true) or last (false) offset on the line whose text segment
     * the predicate accepts against area. Runs are visited in logical order or in reverse, and the
     * result is -1 when no segment matches or the line is empty.
     */
    public static final int getOffsetForHorizontal(ParagraphLayout localParagraphLayout, Layout rawLayout, BidiLayout bidiParagraphs, int line, RectF area, SegmentFinder localMinimumTouchTargets, RectPredicate textDirectionHeuristic, boolean includeEnd) {
        int lineTop = rawLayout.getLineTop(line);
        int lineBottom = rawLayout.getLineBottom(line);
        int lineTextStartPos = rawLayout.getLineStart(line);
        int lineTextEndPos = rawLayout.getLineEnd(line);
        if (lineTextStartPos != lineTextEndPos) {
            // Two floats per character, left edge at even index and right edge at odd index,
            // counted from lineTextStartPos; for example, with the line starting at 10, offset 12
            // has its left edge at index 4 and its right edge at 5.
            int arraySize = (lineTextEndPos - lineTextStartPos) * 2;
            float[] horizontalPositions = new float[arraySize];
            Layout paragraphLayout = localParagraphLayout.layout;
            int charOffset = paragraphLayout.getLineStart(line);
            int relativeEndOffset = localParagraphLayout.getLineEnd(line);
            // The paragraph layout's line may not be longer than the raw layout's line, otherwise
            // the edge array would be too small.
            if (arraySize < (relativeEndOffset - charOffset) * 2) {
                Preconditions.throwIllegalArgument("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2");
            }
            HorizontalPositionCache characterBoundaries = new HorizontalPositionCache(localParagraphLayout);
            int ltrParagraph;
            if (paragraphLayout.getParagraphDirection(line) == 1) {
                ltrParagraph = 1;
            } else {
                ltrParagraph = 0;
            }
            int arrayIndex = 0;
            // Stores the left and right edge of every character on the line.
            for (; charOffset < relativeEndOffset; charOffset++) {
                boolean isRtlChar = paragraphLayout.isRtlCharAt(charOffset);
                float charLeft;
                float charRight;
                // The four branches cover paragraph direction crossed with character direction. In
                // each, one boundary query at the character's own offset and one at offset+1 give
                // its two edges; which query feeds the left edge depends on the direction pair.
                if (ltrParagraph != 0 && !isRtlChar) {
                    charLeft = characterBoundaries.get(charOffset, false, false, true);
                    charRight = characterBoundaries.get(charOffset + 1, true, true, true);
                } else if (ltrParagraph != 0 && isRtlChar) {
                    charRight = characterBoundaries.get(charOffset, false, false, false);
                    charLeft = characterBoundaries.get(charOffset + 1, true, true, false);
                } else if (isRtlChar) {
                    charRight = characterBoundaries.get(charOffset, false, false, true);
                    charLeft = characterBoundaries.get(charOffset + 1, true, true, true);
                } else {
                    charLeft = characterBoundaries.get(charOffset, false, false, false);
                    charRight = characterBoundaries.get(charOffset + 1, true, true, false);
                }
                horizontalPositions[arrayIndex] = charLeft;
                horizontalPositions[arrayIndex + 1] = charRight;
                arrayIndex += 2;
            }
            Layout layout = (Layout) bidiParagraphs.layout;
            int bidiLineStart = layout.getLineStart(line);
            int bidiLineEnd = layout.getLineEnd(line);
            int paragraphIndex = bidiParagraphs.getParagraphForOffset(bidiLineStart, false);
            int paragraphStart = bidiParagraphs.getParagraphStart(paragraphIndex);
            Bidi paragraphBidi = bidiParagraphs.analyzeBidi(paragraphIndex);
            Bidi lineBidi;
            BidiRun[] bidiRuns;
            // With bidi analysis available, each line-level run becomes a BidiRun shifted to
            // absolute offsets, and an odd embedding level marks it right-to-left.
            if (paragraphBidi != null && (lineBidi = paragraphBidi.createLineBidi(bidiLineStart - paragraphStart, bidiLineEnd - paragraphStart)) != null) {
                int runCount = lineBidi.getRunCount();
                bidiRuns = new BidiRun[runCount];
                for (int runIndex = 0; runIndex < runCount; runIndex++) {
                    bidiRuns[runIndex] = new BidiRun(lineBidi.getRunStart(runIndex) + bidiLineStart, lineBidi.getRunLimit(runIndex) + bidiLineStart,
                            lineBidi.getRunLevel(runIndex) % 2 == 1);
                }
            } else {
                // Without bidi data the whole line is one run whose direction is taken from its
                // first character.
                bidiRuns = new BidiRun[]{new BidiRun(bidiLineStart, bidiLineEnd, layout.isRtlCharAt(bidiLineStart))};
            }
            IndexProgression runOrder;
            if (includeEnd) {
                runOrder = new IndexRange(0, bidiRuns.length - 1, 1);
            } else {
                int lastRun = bidiRuns.length - 1;
                runOrder = new IndexProgression(lastRun, 0, -1);
            }
            int current = runOrder.first;
            int last = runOrder.last;
            int step = runOrder.step;
            // Guards against an empty progression before entering the loop; each run either
            // returns an offset or falls through to the next step.
            if (step > 0 && current <= last || step < 0 && last <= current) {
                while (true) {
                    BidiRun run = bidiRuns[current];
                    boolean isRtl = run.isRtl;
                    int start = run.start;
                    int end = run.end;
                    float runLeft;
                    // In a right-to-left run the logically last character sits visually leftmost,
                    // so the run's left edge comes from end-1 and its right edge from start.
                    if (isRtl) {
                        runLeft = horizontalPositions[(end - 1 - lineTextStartPos) * 2];
                    } else {
                        runLeft = horizontalPositions[(start - lineTextStartPos) * 2];
                    }
                    float runRight;
                    if (isRtl) {
                        runRight = getCharRight(start, lineTextStartPos, horizontalPositions);
                    } else {
                        runRight = getCharRight(end - 1, lineTextStartPos, horizontalPositions);
                    }
                    float areaLeft = area.left;
                    search: {
                        if (includeEnd) {
                            // The run can hold a hit only if it horizontally overlaps area;
                            // otherwise start is set to -1 below and the next run is tried.
                            if (runRight >= areaLeft) {
                                float areaRight = area.right;
                                if (runLeft <= areaRight) {
                                    int hitOffset;
                                    // If area begins before the run's leading edge, the first
                                    // character of the run is the hit and no search is needed.
                                    if (!isRtl && areaLeft <= runLeft || isRtl && areaRight >= runRight) {
                                        hitOffset = start;
                                    } else {
                                        // Binary search for the first character inside the area.
                                        int high = end;
                                        int low = start;
                                        // Halves [low, high) on each character's left edge until
                                        // one character remains. Example: an LTR run 0..8 with
                                        // left edges 0,10,...,70 and area.left 35 gives mid 4 (40,
                                        // high=4), mid 2 (20, low=2), mid 3 (30, low=3), so the
                                        // hit is 3.
                                        while (high - low > 1) {
                                            int mid = (high + low) / 2;
                                            float midLeft = horizontalPositions[(mid - lineTextStartPos) * 2];
                                            if (!isRtl && midLeft > area.left || isRtl && midLeft < area.right) {
                                                high = mid;
                                                continue;
                                            }
                                            low = mid;
                                        }
                                        hitOffset = isRtl ? high : low;
                                    }
                                    // The segment containing the hit is found from its next end
                                    // boundary back to that end's start boundary, then clamped to
                                    // the run on both sides.
                                    int segmentEnd = localMinimumTouchTargets.nextEndBoundary(hitOffset);
                                    if (segmentEnd != -1) {
                                        int segmentStart = localMinimumTouchTargets.previousStartBoundary(segmentEnd);
                                        if (segmentStart < end) {
                                            if (segmentStart >= start) {
                                                start = segmentStart;
                                            }
                                            if (segmentEnd > end) {
                                                segmentEnd = end;
                                            }
                                            // The rectangle keeps the line's full height; only its
                                            // horizontal extent changes as segments are tried.
                                            RectF segmentRect = new RectF(0.0F, lineTop, 0.0F, lineBottom);
                                            while (true) {
                                                segmentRect.left = isRtl
                                                        ? horizontalPositions[(segmentEnd - 1 - lineTextStartPos) * 2]
                                                        : horizontalPositions[(start - lineTextStartPos) * 2];
                                                float segmentRight;
                                                if (isRtl) {
                                                    segmentRight = getCharRight(start, lineTextStartPos, horizontalPositions);
                                                } else {
                                                    // For LTR the right edge belongs to the segment's
                                                    // last character, segmentEnd-1; segmentEnd is
                                                    // reassigned from the next boundary before it is
                                                    // used again.
                                                    segmentEnd--;
                                                    segmentRight = getCharRight(segmentEnd, lineTextStartPos, horizontalPositions);
                                                }
                                                segmentRect.right = segmentRight;
                                                if ((Boolean) textDirectionHeuristic.test(segmentRect, area)) {
                                                    break search;
                                                }
                                                // A rejected segment moves to the next segment
                                                // start; reaching the run end or no further boundary
                                                // abandons this run.
                                                start = localMinimumTouchTargets.nextStartBoundary(start);
                                                if (start == -1 || start >= end) {
                                                    break;
                                                }
                                                segmentEnd = localMinimumTouchTargets.nextEndBoundary(start);
                                                if (segmentEnd > end) {
                                                    segmentEnd = end;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            start = -1;
                        } else {
                            searchFromEnd: {
                                if (runRight >= areaLeft) {
                                    float areaRight = area.right;
                                    if (runLeft <= areaRight) {
                                        int hitOffset;
                                        // Mirror of the forward case: if area reaches past the
                                        // run's trailing edge, the last character end-1 is the
                                        // hit.
                                        if (!isRtl && areaRight >= runRight || isRtl && areaLeft <= runLeft) {
                                            hitOffset = end - 1;
                                        } else {
                                            // Binary search for the last character inside the area.
                                            int high = end;
                                            int low = start;
                                            while (high - low > 1) {
                                                int mid = (high + low) / 2;
                                                float midLeft = horizontalPositions[(mid - lineTextStartPos) * 2];
                                                if (!isRtl && midLeft > area.right || isRtl && midLeft < area.left) {
                                                    high = mid;
                                                    continue;
                                                }
                                                low = mid;
                                            }
                                            hitOffset = isRtl ? high : low;
                                        }
                                        // The segment containing the hit starts at the last start
                                        // boundary at or before hitOffset, which is why
                                        // hitOffset+1 is passed.
                                        int segmentStart = localMinimumTouchTargets.previousStartBoundary(hitOffset + 1);
                                        if (segmentStart != -1) {
                                            int segmentEnd = localMinimumTouchTargets.nextEndBoundary(segmentStart);
                                            if (segmentEnd > start) {
                                                if (segmentStart < start) {
                                                    segmentStart = start;
                                                }
                                                if (segmentEnd <= end) {
                                                    end = segmentEnd;
                                                }
                                                RectF segmentRect = new RectF(0.0F, lineTop, 0.0F, lineBottom);
                                                while (true) {
                                                    segmentRect.left = isRtl
                                                            ? horizontalPositions[(end - 1 - lineTextStartPos) * 2]
                                                            : horizontalPositions[(segmentStart - lineTextStartPos) * 2];
                                                    segmentRect.right = isRtl
                                                            ? getCharRight(segmentStart, lineTextStartPos, horizontalPositions)
                                                            : getCharRight(end - 1, lineTextStartPos, horizontalPositions);
                                                    if ((Boolean) textDirectionHeuristic.test(segmentRect, area)) {
                                                        break searchFromEnd;
                                                    }
                                                    // Walks backwards segment by segment; end shrinks to
                                                    // the previous end boundary, and the walk stops when
                                                    // none remains inside the run.
                                                    end = localMinimumTouchTargets.previousEndBoundary(end);
                                                    if (end == -1 || end <= start) {
                                                        break;
                                                    }
                                                    segmentStart = localMinimumTouchTargets.previousStartBoundary(end);
                                                    if (segmentStart < start) {
                                                        segmentStart = start;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                end = -1;
                            }
                            // Both directions leave their answer in start: the matching offset, or
                            // -1 when this run had none.
                            start = end;
                        }
                    }
                    if (start >= 0) {
                        return start;
                    }
                    if (current == last) {
                        return -1;
                    }
                    current += step;
                }
            }
        }
        return -1;
    }

    /**
     * Returns attributes keyed by type in stream order, or null when the header check fails or an
     * attribute overruns the declared size.
     */
    public static LinkedHashMap parseChunks(byte[] chunk, int length, byte[] key, int flag) {
        // 20-byte header: type, body length, magic value and a 12-byte identifier.
        if (length >= 20) {
            ByteBuffer buf = ByteBuffer.wrap(chunk, 0, length);
            int type = buf.getShort() & 0xFFFF;
            // The declared body length excludes the header, so 20 is added to get the end of the
            // chunk; bytes of chunk beyond that end are ignored.
            int size = (buf.getShort() & 0xFFFF) + 20;
            int magic = buf.getInt();
            byte[] bytes = new byte[12];
            buf.get(bytes);
            // Every header test must pass: the expected type, the fixed magic value, a 12-byte
            // identifier equal to key, and a declared size that fits in length.
            if (type == flag
                    && magic == 554869826
                    && Arrays.equals(bytes, key)
                    && size <= length) {
                LinkedHashMap out = new LinkedHashMap();
                // Each attribute is a 16-bit type and 16-bit length followed by the value; a
                // leftover tail shorter than 4 bytes is ignored.
                while (buf.position() + 4 <= size) {
                    int t = buf.getShort() & 0xFFFF;
                    int l = buf.getShort() & 0xFFFF;
                    if (buf.position() + l > size) {
                        return null;
                    }
                    byte[] v = new byte[l];
                    buf.get(v);
                    int position = buf.position();
                    // Values are padded to a multiple of four bytes.
                    ((Buffer) buf).position(Math.min(size, (4 - l % 4) % 4 + position));
                    // Only the first attribute of each type is kept; later duplicates are read and
                    // dropped.
                    out.putIfAbsent(Integer.valueOf(t), v);
                }
                return out;
            }
        }
        return null;
    }

    /**
     * Keeps the anchor's selectable id and replaces offset and bidi direction, the direction being
     * recomputed at the new offset.
     */
    public static final AnchorInfo copyWithOffset(AnchorInfo result, SelectableInfo primarySelectable, int offset) {
        RunDirection direction = ((LayoutResult) primarySelectable.textLayout).getBidiRunDirection(offset);
        long selectableId = result.selectableId;
        return new AnchorInfo(direction, offset, selectableId);
    }

    /**
     * Walks the tree under the filter key, collecting both items and filter predicates into one
     * collector, then builds a list of the items with separators tidied.
     */
    public static final FilterResult createFilterFlow(Object ld) {
        FilterCollector collector = new FilterCollector();
        MethodRef addFilter = new MethodRef(1, collector, FilterCollector.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0,
                (byte) 23);
        VisitorLambda visitor = new VisitorLambda(collector, (byte) 13);
        VisitorLambda combined = new VisitorLambda(visitor, addFilter);
        SharedHelpers.traverse(ld, FilterKeys.KEY, combined);
        ObjectVector result = new ObjectVector();
        ObjectVector collected = collector.items;
        Object[] content = collected.content;
        int size = collected.size;
        Object none = null;
        int index = 0;
        int atStart = 1;
        FilterItem previous = null;
        FilterItem separator;
        // Skips leading and repeated separators and items rejected by any filter.
        while (true) {
            separator = Separators.SEPARATOR;
            if (index >= size) {
                break;
            }
            FilterItem item = (FilterItem) content[index];
            handled: {
                // atStart is cleared by any item that is kept or rejected, so after a rejected
                // first item a following separator is kept: [X, S, A] with X rejected gives [S,
                // A].
                if (atStart == 0 || item != separator) {
                    rejected: {
                        // previous is updated only for kept entries, so a separator following
                        // separator, rejected item, separator is also skipped; [S, A, S, S, B, S]
                        // gives [A, S, B].
                        if (item != separator || previous != separator) {
                            if (item != separator) {
                                ObjectVector filters = collector.filters;
                                Object[] filterContent = filters.content;
                                int filterCount = filters.size;
                                for (int filterIndex = 0; filterIndex < filterCount; filterIndex++) {
                                    // Each filter must return true; the first false rejects the
                                    // item and the remaining filters are not called.
                                    if (!(Boolean) ((UnaryFunction) filterContent[filterIndex]).invoke(item)) {
                                        break rejected;
                                    }
                                }
                            }
                            result.add(item);
                            atStart = 0;
                            previous = item;
                            break handled;
                        }
                    }
                    atStart = 0;
                }
            }
            index++;
        }
        // A trailing separator is dropped.
        if ((FilterItem) (!result.isEmpty() ? result.content[result.size - 1] : none) == separator) {
            result.removeAt(result.size - 1);
        }
        VectorListView listView = result.listView;
        // The list view is created on first use and stored on the vector, so later calls on the
        // same vector reuse it.
        if (listView == null) {
            listView = new VectorListView(result, (byte) 0);
            result.listView = listView;
        }
        return new FilterResult(listView);
    }

    /**
     * Returns null for a missing or unknown family byte or a value too short for the address;
     * otherwise XORs each address byte with the matching mask byte.
     */
    public static InetAddress decodeXorAddress(byte[] value, byte[] mask) {
        try {
            // The family byte is 1 for IPv4 and 2 for IPv6; the address starts at offset 4.
            Byte family;
            if (1 < value.length) {
                family = value[1];
            } else {
                family = null;
            }
            Integer familyCode;
            if (family != null) {
                familyCode = (int) family.byteValue();
            } else {
                familyCode = null;
            }
            int addressLength;
            if (familyCode == null || familyCode.intValue() != 1) {
                if (familyCode == null || familyCode.intValue() != 2) {
                    return null;
                }
                addressLength = 16;
            } else {
                addressLength = 4;
            }
            // The check ensures bytes 4 through 4+addressLength-1 exist; for IPv4 an 8-byte value
            // is enough.
            if (value.length >= addressLength + 4) {
                byte[] address = new byte[addressLength];
                for (int i = 0; i < addressLength; i++) {
                    // A null mask leaves the bytes as they are; a mask shorter than the address
                    // throws an index error, which the catch block rethrows unchecked.
                    address[i] = (byte) (value[i + 4] ^ (mask != null ? mask[i] : (byte) 0));
                }
                return InetAddress.getByAddress(address);
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the right edge at the odd slot for the character at endOffset; the left edge of the
     * same character is one slot lower.
     */
    public static final float getCharRight(int endOffset, int lineTextStartPos, float[] horizontalPositions) {
        return horizontalPositions[(endOffset - lineTextStartPos) * 2 + 1];
    }

    /**
     * The first call builds the six colours and stores them on the scheme; later calls return that
     * same object without looking the colours up again.
     */
    public static CachedColors getCachedPaints(ColorSchemeTokens colorScheme) {
        CachedColors cachedPaints = colorScheme.cachedColors;
        if (cachedPaints != null) {
            return cachedPaints;
        }
        return colorScheme.cachedColors = new CachedColors(LocalColors.colorFor(colorScheme, ColorTokens.CONTAINER),
                LocalColors.colorFor(colorScheme, ColorTokens.CONTENT), LocalColors.colorFor(colorScheme, ColorTokens.ACCENT),
                LocalColors.colorFor(colorScheme, ColorTokens.DISABLED_CONTAINER), LocalColors.colorFor(colorScheme, ColorTokens.DISABLED_CONTENT),
                LocalColors.colorFor(colorScheme, ColorTokens.DISABLED_ACCENT));
    }

    public static final int getChangesCount(SQLiteConnection count) {
        // SQLite's changes() reports the rows affected by the most recent statement on this
        // connection, so the call must follow that statement on the same connection.
        SQLiteStatement statement = count.prepare("SELECT changes()");
        long changes;
        try {
            statement.step();
            changes = statement.getLong(0);
        } catch (Throwable th) {
            // On failure the statement is closed with the throwable passed along, and the original
            // throwable propagates.
            try {
                throw th;
            } finally {
                CommonUtils.closeFinally(statement, th);
            }
        }
        CommonUtils.closeFinally(statement, null);
        // The count is narrowed from long to int.
        return (int) changes;
    }

    public static LimitedInsets createLayoutModifier(Composer composer) {
        WeakHashMap instances = InsetsHolder.INSTANCES;
        InsetsValue systemBars = InsetsLocals.current(composer).systemBars;
        InsetsValue displayCutout = InsetsLocals.current(composer).displayCutout;
        UnionInsets insets = new UnionInsets(systemBars, displayCutout);
        // The union of system bars and display cutout insets is restricted to the horizontal sides
        // plus the 0x10 side flag.
        int sides = NodeUpdater.HORIZONTAL_SIDES | 0x10;
        return new LimitedInsets(insets, sides);
    }

    /**
     * Each long packs two floats, high 32 bits and low 32 bits; the halves are multiplied lane by
     * lane. Example: a=(2, 3), b=(4, 0.5) gives (8, 1.5).
     */
    public static final long multiplyPacked(long a, long b) {
        float aLhs = Float.intBitsToFloat((int) (a >> 32));
        float aRhs = Float.intBitsToFloat((int) (b >> 32));
        float bLhs = Float.intBitsToFloat((int) (a & 0xFFFFFFFFL));
        float bRhs = Float.intBitsToFloat((int) (b & 0xFFFFFFFFL));
        long high = Float.floatToRawIntBits(aRhs * aLhs);
        // Masking the low product prevents sign extension of its int bits from overwriting the
        // high half.
        return (Float.floatToRawIntBits(bRhs * bLhs) & 0xFFFFFFFFL) | (high << 32);
    }

    /**
     * Accepts decimal digits with an optional leading '+'; returns null for empty input, a lone
     * '+', any other leading character below '0', a non-digit or a value above 4294967295.
     */
    public static final UIntValue parseUnsignedInt(String str) {
        UiSupport.checkRadix(10);
        int length = str.length();
        if (length != 0) {
            int result = 0;
            char first = str.charAt(0);
            int i;
            if (first < '0') {
                i = 1;
                if (length == 1 || first != '+') {
                    return null;
                }
            } else {
                i = 0;
            }
            // Starts with the limit for radix 36 and is narrowed once on first overflow.
            int limit = 119304647;
            for (; i < length; i++) {
                // Character.digit also accepts non-ASCII Unicode decimal digits, so such digits
                // are parsed as well.
                int digit = Character.digit((int) str.charAt(i), 10);
                if (digit < 0) {
                    return null;
                }
                if (Integer.compareUnsigned(result, limit) > 0) {
                    if (limit != 119304647) {
                        return null;
                    }
                    // After narrowing, the limit is 429496729, the largest value that can be
                    // multiplied by 10 without wrapping.
                    limit = Integer.divideUnsigned(-1, 10);
                    if (Integer.compareUnsigned(result, limit) > 0) {
                        return null;
                    }
                }
                int scaled = result * 10;
                result = digit + scaled;
                // Catches overflow from adding the digit. For "4294967296": 429496729 * 10 =
                // 4294967290, plus 6 wraps to 0, which is unsigned-smaller, so null is returned.
                if (Integer.compareUnsigned(result, scaled) < 0) {
                    return null;
                }
            }
            return new UIntValue(result);
        }
        return null;
    }

    /**
     * Same rules as parseUnsignedInt but for a caller-given radix and 64 bits; returns null rather
     * than throwing on any malformed or too-large input.
     */
    public static final ULongValue parseUnsignedLong(int radix, String str) {
        str.getClass();
        UiSupport.checkRadix(radix);
        int length = str.length();
        if (length != 0) {
            int i = 0;
            char first = str.charAt(0);
            if (first < '0') {
                i = 1;
                if (length == 1 || first != '+') {
                    return null;
                }
            }
            long radixLong = radix;
            long result = 0L;
            // Starts with the limit for radix 36 and is narrowed once on first overflow.
            long limit = 512409557603043100L;
            for (; i < length; i++) {
                int digit = Character.digit((int) str.charAt(i), radix);
                if (digit < 0) {
                    return null;
                }
                if (Long.compareUnsigned(result, limit) > 0) {
                    if (limit != 512409557603043100L) {
                        return null;
                    }
                    limit = Long.divideUnsigned(-1L, radixLong);
                    if (Long.compareUnsigned(result, limit) > 0) {
                        return null;
                    }
                }
                long scaled = result * radixLong;
                result = (digit & 0xffffffffL) + scaled;
                // A wrapped sum is unsigned-smaller than scaled, which is how adding the final
                // digit past 2^64-1 is detected.
                if (Long.compareUnsigned(result, scaled) < 0) {
                    return null;
                }
            }
            return new ULongValue(result);
        }
        return null;
    }

    /**
     * Decides where the moving handle lands, either at its raw offset or at a lazily computed
     * fallback; both lazy values are evaluated only on paths that return or compare them.
     */
    public static final AnchorInfo adjustHandle(SelectionLayout anchorInfo, SelectableInfo primarySelectable, AnchorInfo currentHandle) {
        int endOffset = primarySelectable.rawEndOffset;
        int startOffset = primarySelectable.rawStartOffset;
        boolean isStartHandle = anchorInfo.isStartHandle;
        int offset;
        if (isStartHandle) {
            offset = startOffset;
        } else {
            offset = endOffset;
        }
        LayoutResult selectableWrapper = (LayoutResult) primarySelectable.textLayout;
        int previousOffset = primarySelectable.rawPreviousHandleOffset;
        PreviousOffsetFn previousOffsetFn = new PreviousOffsetFn(primarySelectable, offset);
        LazyMode mode = LazyMode.NONE;
        LazyValue previousOffsetTransformed = ComposeHelpers.lazyOf(mode, previousOffsetFn);
        int otherOffset = isStartHandle ? endOffset : startOffset;
        LazyValue fallbackHandle = ComposeHelpers.lazyOf(mode, new AnchorFallbackFn(primarySelectable, offset, otherOffset, anchorInfo, previousOffsetTransformed));
        // An anchor belonging to any selectable other than id 1 always takes the fallback.
        if (1L != currentHandle.selectableId) {
            return (AnchorInfo) fallbackHandle.getValue();
        }
        // An unmoved handle keeps its current anchor.
        if (offset == previousOffset) {
            return currentHandle;
        }
        int previousLine = selectableWrapper.multiParagraph.getLineForOffset(previousOffset);
        // The lazily derived value is compared with the line of the previous offset; a mismatch
        // means the handle left its line, and the fallback is used.
        if (((Number) previousOffsetTransformed.getValue()).intValue() != previousLine) {
            return (AnchorInfo) fallbackHandle.getValue();
        }
        int currentOffset = currentHandle.offset;
        long position = selectableWrapper.getWordBoundary(currentOffset);
        if (previousOffset != -1) {
            if (offset == previousOffset) {
                return primarySelectable.anchorForOffset(offset);
            }
            CrossStatus crossed = CrossStatus.CROSSED;
            // Crossed XOR isStartHandle picks the comparison; for an uncrossed start handle offset
            // >= previousOffset means the selection shrank, and so did offset <= previousOffset
            // for an uncrossed end handle. A shrinking selection anchors at the raw offset.
            if ((startOffset < endOffset ? CrossStatus.NOT_CROSSED : startOffset > endOffset ? crossed : CrossStatus.COLLAPSED) == crossed ^ isStartHandle
                    ? offset >= previousOffset : offset <= previousOffset) {
                return primarySelectable.anchorForOffset(offset);
            }
        }
        int rangeMarker = TextRangeUtil.UNSET;
        // If the current handle sits strictly inside its word rather than on either word edge, the
        // raw offset is used; on an edge the fallback applies.
        if (currentOffset != (int) (position >> 32) && currentOffset != (int) (0xFFFFFFFFL & position)) {
            return primarySelectable.anchorForOffset(offset);
        }
        return (AnchorInfo) fallbackHandle.getValue();
    }

    @Override
    public int hashCode() {
        // For kind 3, hashCode is derived from the same string toString returns, so instances of
        // one class with that kind share a hash.
        switch (kind) {
            case 3:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    /**
     * Accepts a name and block but ignores both and returns this, so calls can be chained.
     */
    public BaseCodec configure(String name, UnaryFunction block) {
        return this;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 3: {
                String simpleName = ClassNames.of(getClass()).simpleName();
                return simpleName;
            }
            default:
                return super.toString();
        }
    }

    public abstract void onError(IOException paramIOException);

    public abstract Object getValue();

    public abstract String decodeUtf8(byte[] bytes, int index, int size) throws DecodeException;

    public abstract int encodeUtf8(String in, byte[] out, int offset, int length);

    public abstract int partialIsValidUtf8(byte[] bytes, int index, int limit);

    /**
     * The unchecked generic cast lets a checked throwable escape without a throws clause. The
     * method never returns normally; callers write throw sneakyThrow(e) so the compiler treats the
     * call site as a throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
