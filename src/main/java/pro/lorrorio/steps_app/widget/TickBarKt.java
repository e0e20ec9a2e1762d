/*
 * Draws a segmented progress bar as a Glance composable. TickBar clamps progress to work out how
 * many segments are lit, and chunkSegmentCount splits the segments into near-equal chunks. The bar
 * is one full-width Row whose content, through tickBarRowContent, adds one weighted inner Row per
 * chunk, and tickBarChunkContent fills each inner Row with coloured boxes. Each call hands its
 * restart scope a TickBarRestartLambda holding its arguments, with variant 0 when the bar drew
 * nothing, so the bar can be recomposed later. The public content and restart methods only forward
 * to private bodies and are reached from those lambdas.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.BackgroundKt;
import androidx.glance.GlanceModifier;
import androidx.glance.appwidget.CornerRadiusKt;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.RowKt;
import androidx.glance.layout.RowScope;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.unit.ColorProvider;
import androidx.glance.unit.ColorProviderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;




public final class TickBarKt {
    /** Maximum segments drawn in one chunk row. */
    private static final int MaxSegmentsPerRow = 9;

    /**
     * A segmented progress bar. Lit segments use the accent colour, the last lit one the
     * pressed accent, unlit ones the sunken surface. The track is split into chunk rows of
     * at most {@link #MaxSegmentsPerRow} segments. Nothing is drawn for a non-positive
     * segment count.
     */
    public static final void TickBar(int segmentCount, float progress, StepsWidgetColors colors, GlanceModifier modifier,
            float segmentHeight, Composer composer, int changed, int defaults) {
        // Opens the restart group. Every path below closes it with endRestartGroup, including the
        // early return for an empty bar, so the group stays balanced.
        composer.startRestartGroup(563739442);
        int dirty;
        // Each parameter owns a 3-bit slot in changed and dirty: segmentCount bits 1-3, progress
        // 4-6, colors 7-9, modifier 10-12, height 13-15. A value is compared only when the caller
        // left its slot at zero; 4, 32, 256 and so on record a change, and 2, 16, 128 record none.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(segmentCount) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(progress) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(colors) ? 256 : 128;
        }
        // Bit 8 of defaults means the caller omitted the modifier, and bit 16 means the height was
        // omitted. A defaulted slot gets both of its low flags, which includes the unchanged flag,
        // so it never blocks skipping.
        int modifierDefaulted = defaults & 8;
        if (modifierDefaulted != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        int heightDefaulted = defaults & 0x10;
        if (heightDefaulted != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(segmentHeight) ? 16384 : 8192;
        }
        GlanceModifier appliedModifier;
        ScopeUpdateScope scope;
        TickBarRestartLambda restart;
        // 0x2493 keeps bit 0 and the unchanged flag of all five slots, and 9362 (0x2492) needs
        // every slot unchanged with bit 0 clear. A restart passes changed | 1, so bit 0 is set and
        // the body always reruns.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            appliedModifier = modifier;
        } else {
            // Defaults are resolved before the empty check. Both restart paths therefore capture
            // GlanceModifier.Companion and a height of 7 rather than the caller's placeholders.
            if (modifierDefaulted != 0) {
                modifier = GlanceModifier.Companion;
            }
            if (heightDefaulted != 0) {
                segmentHeight = 7;
            }
            // A bar with zero or negative segments closes its group and emits nothing. This return
            // also keeps chunkSegmentCount from being called with a count that would make it
            // divide by zero.
            if (segmentCount <= 0) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    // Variant 0 restarts through restartEmptyTickBar and stores the caller's
                    // changed, not dirty.
                    restart = new TickBarRestartLambda(segmentCount, progress, colors, modifier, segmentHeight, changed,
                            defaults, 0);
                    scope.updateScope(restart);
                    return;
                }
                return;
            }
            appliedModifier = modifier;
            float height = segmentHeight;
            // The small nudge keeps products like 0.3 * 10 from rounding down a segment.
            int lit = RangesKt.coerceAtMost((int) (segmentCount * RangesKt.coerceIn(progress, 0F, 1F) + 0.0005F), segmentCount);
            // For example, 20 segments give chunks [7, 7, 6].
            List<Integer> chunks = chunkSegmentCount(segmentCount);
            // The outer row fills the width. Its content lambda captures chunks, lit, colors and
            // height and passes them to tickBarRowContent. 3072 fills the flag slot of Row's
            // fourth argument, the content lambda.
            RowKt.Row(SizeModifiersKt.fillMaxWidth(appliedModifier), 0, 0,
                    (Function3) ComposableLambdaKt.composableLambda(composer, -667281514, true,
                    (Function3) (given0, given1, given2) -> tickBarRowContent(chunks, lit, colors, height,
                    (RowScope) given0, (Composer) given1, (Integer) given2)), composer, 3072, 6);
            segmentHeight = height;
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // Variant 1 restarts through restartTickBar. On a skipped pass appliedModifier is the
        // caller's modifier; otherwise it is the resolved one.
        restart = new TickBarRestartLambda(segmentCount, progress, colors, appliedModifier, segmentHeight, changed,
                defaults, 1);
        scope.updateScope(restart);
    }

    private static final Unit restartEmptyTickBarBody(int segmentCount, float progress, StepsWidgetColors colors,
            GlanceModifier modifier, float segmentHeight, int changed, int defaults, Composer composer, int force) {
        // Setting bit 0 of changed makes TickBar's skip test fail, so the rerun always draws. The
        // force argument is only passed along.
        TickBar(segmentCount, progress, colors, modifier, segmentHeight, composer, changed | 1, defaults);
        return Unit.INSTANCE;
    }

    /** Draws one row per chunk; each chunk starts where the previous one ended. */
    private static final Unit tickBarRowContentBody(List<Integer> chunks, int lit, StepsWidgetColors colors,
            float segmentHeight, RowScope rowScope, Composer composer, int changed) {
        // segmentStart accumulates chunk sizes, so chunks [7, 7, 6] start at segments 0, 7 and 14.
        // start and index are copied per pass because a Java lambda can capture only effectively
        // final locals.
        Iterator<Integer> iterator = chunks.iterator();
        int segmentStart = 0;
        int chunkIndex = 0;
        while (iterator.hasNext()) {
            int chunkSize = iterator.next().intValue();
            int start = segmentStart;
            int index = chunkIndex;
            // Every chunk row gets the same weight in the outer row. Segments in a smaller chunk
            // therefore come out wider than those in a larger chunk.
            RowKt.Row(rowScope.defaultWeight(GlanceModifier.Companion), 0, 0,
                    (Function3) ComposableLambdaKt.composableLambda(composer, 86977765, true,
                    (Function3) (given0, given1, given2) -> tickBarChunkContent(chunkSize, start, lit, colors, index,
                    chunks, segmentHeight, (RowScope) given0, (Composer) given1, (Integer) given2)), composer, 3072, 6);
            chunkIndex++;
            segmentStart += chunkSize;
        }
        return Unit.INSTANCE;
    }

    private static final Unit tickBarChunkContentBody(int chunkSize, int segmentStart, int lit,
            StepsWidgetColors colors, int chunkIndex, List<Integer> chunks, float segmentHeight, RowScope rowScope,
            Composer composer, int changed) {
        for (int indexInChunk = 0; indexInChunk < chunkSize; indexInChunk++) {
            int segment = segmentStart + indexInChunk;
            // With lit = 3, segments 0 and 1 get the accent, segment 2 the pressed accent, and
            // segment 3 onward the sunken surface. With lit = 0 nothing is lit and nothing is
            // pressed.
            boolean isLit = segment < lit;
            long color = isLit && segment == lit - 1 ? colors.getAccentPressedBits()
                    : isLit ? colors.getAccentBits() : colors.getSurfaceSunkenBits();
            // The very last segment of the bar gets no trailing gap.
            boolean isLast = chunkIndex == chunks.size() - 1 && indexInChunk == chunkSize - 1;
            // Each segment takes equal weight in its chunk row, a trailing padding of 2, the given
            // height and corners of a quarter of that height (1.75 for the default 7).
            GlanceModifier segmentModifier = CornerRadiusKt.cornerRadius(SizeModifiersKt.height(PaddingKt.padding(rowScope.defaultWeight(GlanceModifier.Companion), 0F, 0F, isLast ? 0F : 2F, 0F), segmentHeight),
                    segmentHeight / 4);
            ColorProvider colorProvider = ColorProviderKt.ColorProvider(color);
            // The colour is applied as the box background. The box content itself comes from
            // TickBarSingletons.
            BoxKt.Box(BackgroundKt.background(segmentModifier, colorProvider), null,
                    TickBarSingletons.INSTANCE.getLambda(), composer, 384, 2);
        }
        return Unit.INSTANCE;
    }

    /**
     * Both restart paths reach TickBar with identical arguments.
     */
    private static final Unit restartTickBarBody(int segmentCount, float progress, StepsWidgetColors colors,
            GlanceModifier modifier, float segmentHeight, int changed, int defaults, Composer composer, int force) {
        // As in the empty-bar restart, changed | 1 forces the body to run again.
        TickBar(segmentCount, progress, colors, modifier, segmentHeight, composer, changed | 1, defaults);
        return Unit.INSTANCE;
    }

    /**
     * Reached from the content lambda of the outer Row in TickBar.
     */
    public static Unit tickBarRowContent(List<Integer> chunks, int lit, StepsWidgetColors colors,
            float segmentHeight, RowScope rowScope, Composer composer, int changed) {
        return tickBarRowContentBody(chunks, lit, colors, segmentHeight, rowScope, composer, changed);
    }

    /**
     * Reached from TickBarRestartLambda when its variant is 0.
     */
    public static Unit restartEmptyTickBar(int segmentCount, float progress, StepsWidgetColors colors, GlanceModifier modifier,
            float segmentHeight, int changed, int defaults, Composer composer, int force) {
        return restartEmptyTickBarBody(segmentCount, progress, colors, modifier, segmentHeight, changed, defaults,
                composer, force);
    }

    /**
     * Reached from the content lambda each chunk row gets in tickBarRowContentBody.
     */
    public static Unit tickBarChunkContent(int chunkSize, int segmentStart, int lit, StepsWidgetColors colors,
            int chunkIndex, List<Integer> chunks, float segmentHeight, RowScope rowScope, Composer composer, int changed) {
        return tickBarChunkContentBody(chunkSize, segmentStart, lit, colors, chunkIndex, chunks, segmentHeight,
                rowScope, composer, changed);
    }

    /**
     * Splits {@code total} segments into ceil(total / MaxSegmentsPerRow) chunks whose sizes
     * differ by at most one, the larger chunks first.
     */
    private static final List<Integer> chunkSegmentCount(int total) {
        // Ceiling division: 20 gives (20 + 8) / 9 = 3 chunks, base 6, remainder 2, so [7, 7, 6]. 9
        // gives [9] and 10 gives [5, 5]. total must be positive, or chunkCount is 0 and the next
        // line throws ArithmeticException.
        int chunkCount = (total + MaxSegmentsPerRow - 1) / MaxSegmentsPerRow;
        int baseSize = total / chunkCount;
        int remainder = total % chunkCount;
        ArrayList<Integer> sizes = new ArrayList<>(chunkCount);
        // The first remainder chunks each get one extra segment, which puts the larger chunks
        // first.
        for (int chunk = 0; chunk < chunkCount; chunk++) {
            sizes.add(Integer.valueOf(chunk < remainder ? baseSize + 1 : baseSize));
        }
        return sizes;
    }

    /**
     * Reached from TickBarRestartLambda for every variant other than 0.
     */
    public static Unit restartTickBar(int segmentCount, float progress, StepsWidgetColors colors, GlanceModifier modifier,
            float segmentHeight, int changed, int defaults, Composer composer, int force) {
        return restartTickBarBody(segmentCount, progress, colors, modifier, segmentHeight, changed, defaults,
                composer, force);
    }
}
