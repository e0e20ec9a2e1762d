package pro.lorrorio.steps_app.widget;

import app.work.dispatch.b0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o1.n;

import flow.k_2;
import flow.p0_2;

import u1.v_2;

/**
 * Each parameter has a 3-bit slot in changed and dirty, lowest first: segmentCount 0x6, progress
 * 0x30, colors 0x180, modifier 0xc00, segmentHeight 0x6000. Bit 0 is set by the restart lambdas
 * through changed | 1.
 */
public final class TickBarKt {
    /** Maximum segments drawn in one chunk row. */
    private static final int MaxSegmentsPerRow = 9;

    /**
     * A segmented progress bar. Lit segments use the accent colour, the last lit one the
     * pressed accent, unlit ones the sunken surface. The track is split into chunk rows of
     * at most {@link #MaxSegmentsPerRow} segments. Nothing is drawn for a non-positive
     * segment count.
     */
    public static final void TickBar_FJfuzF0(int segmentCount, float progress, StepsWidgetColors colors, n modifier,
            float segmentHeight, k_2 composer, int changed, int defaults) {
        q.l_2 composerImpl = (q.l_2) composer;
        composerImpl.J(563739442);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.d(segmentCount) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.c(progress) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(colors) ? 256 : 128;
        }
        int modifierDefaulted = defaults & 8;
        // A defaulted modifier or height fills its whole slot, so c or f is not called for it and
        // it never blocks the skip test.
        if (modifierDefaulted != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.f(modifier) ? 2048 : 1024;
        }
        int heightDefaulted = defaults & 0x10;
        if (heightDefaulted != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.c(segmentHeight) ? 16384 : 8192;
        }
        n appliedModifier;
        p0_2 scope;
        TickBarRestartLambda restart;
        // This skips only when bit 0 is clear and every slot holds its low value (2, 16, 128,
        // 1024, 8192, or a defaulted fill). A restart sets bit 0, so it always redraws.
        if ((dirty & 0x2493) == 9362 && composerImpl.t()) {
            composerImpl.E();
            appliedModifier = modifier;
        } else {
            // Defaults are applied before the empty check, so the restart stored there already
            // holds them. defaults is still passed, so a rerun resolves them again.
            if (modifierDefaulted != 0) {
                modifier = o1.l_2.a;
            }
            if (heightDefaulted != 0) {
                segmentHeight = 7;
            }
            // This must stay ahead of chunkSegmentCount. A count of 0 or below gives zero chunks
            // there and divides by zero.
            if (segmentCount <= 0) {
                scope = composerImpl.o();
                if (scope != null) {
                    restart = new TickBarRestartLambda(segmentCount, progress, colors, modifier, segmentHeight, changed,
                            defaults, 0);
                    scope.d = restart;
                    return;
                }
                return;
            }
            appliedModifier = modifier;
            // This copy is needed because segmentHeight is reassigned in this method, and the
            // lambda can capture only effectively final locals.
            float height = segmentHeight;
            // The small nudge keeps products like 0.3 * 10 from rounding down a segment.
            int lit = a.a_2.p((int) (segmentCount * a.a_2.o(progress) + 0.0005F), segmentCount);
            // For example, 20 segments give chunks [7, 7, 6], each drawn by its own pass in
            // tickBarRowContent.
            List<Integer> chunks = chunkSegmentCount(segmentCount);
            android.support.v4.media.session.a_2.b(h4.g_2.A(appliedModifier), 0,
                    w.c_2.b(composerImpl, -667281514,
                    (d7.f_2) (given0, given1, given2) -> tickBarRowContent(chunks, lit, colors, height,
                    (u1.u_2) given0, (k_2) given1, (Integer) given2)), composerImpl, 3072, 6);
            segmentHeight = height;
        }
        scope = composerImpl.o();
        if (scope == null) {
            return;
        }
        restart = new TickBarRestartLambda(segmentCount, progress, colors, appliedModifier, segmentHeight, changed,
                defaults, 1);
        scope.d = restart;
    }

    /**
     * This reruns the empty-bar path. changed | 1 sets bit 0, so the skip test fails.
     */
    private static final p6.l_2 TickBar_FJfuzF0$lambda$0(int segmentCount, float progress, StepsWidgetColors colors,
            n modifier, float segmentHeight, int changed, int defaults, k_2 composer, int force) {
        TickBar_FJfuzF0(segmentCount, progress, colors, modifier, segmentHeight, composer, changed | 1, defaults);
        return p6.l_2.a;
    }

    /** Draws one row per chunk; each chunk starts where the previous one ended. */
    private static final p6.l_2 TickBar_FJfuzF0$lambda$1(List<Integer> chunks, int lit, StepsWidgetColors colors,
            float segmentHeight, u1.u_2 rowScope, k_2 composer, int changed) {
        Iterator<Integer> iterator = chunks.iterator();
        int segmentStart = 0;
        int chunkIndex = 0;
        while (iterator.hasNext()) {
            int chunkSize = iterator.next().intValue();
            // These copies are needed because the lambda captures only effectively final locals,
            // and segmentStart and chunkIndex change on each pass.
            int start = segmentStart;
            int index = chunkIndex;
            android.support.v4.media.session.a_2.b(((v_2) rowScope).a(), 0,
                    w.c_2.b(composer, 86977765,
                    (d7.f_2) (given0, given1, given2) -> tickBarChunkContent(chunkSize, start, lit, colors, index,
                    chunks, segmentHeight, (u1.u_2) given0, (k_2) given1, (Integer) given2)), composer, 3072, 6);
            chunkIndex++;
            // The running start keeps segment indices global across chunks: with [7, 7, 6] the
            // chunks start at 0, 7 and 14.
            segmentStart += chunkSize;
        }
        return p6.l_2.a;
    }

    private static final p6.l_2 TickBar_FJfuzF0$lambda$1$0(int chunkSize, int segmentStart, int lit,
            StepsWidgetColors colors, int chunkIndex, List<Integer> chunks, float segmentHeight, u1.u_2 rowScope,
            k_2 composer, int changed) {
        for (int indexInChunk = 0; indexInChunk < chunkSize; indexInChunk++) {
            int segment = segmentStart + indexInChunk;
            // Indices below lit are lit, and index lit - 1 gets the pressed accent. With lit 0
            // neither test matches, so every segment is sunken.
            boolean isLit = segment < lit;
            long color = isLit && segment == lit - 1 ? colors.getAccentPressed_0d7_KjU()
                    : isLit ? colors.getAccent_0d7_KjU() : colors.getSurfaceSunken_0d7_KjU();
            // The very last segment of the bar gets no trailing gap.
            boolean isLast = chunkIndex == chunks.size() - 1 && indexInChunk == chunkSize - 1;
            n segmentModifier = h4.g_2.f(h4.g_2.F(b0_2.R(((v_2) rowScope).a(), isLast ? 0F : 2F), segmentHeight),
                    segmentHeight / 4);
            z1.h_2 colorProvider = new z1.h_2(color);
            h5.a_2.a(segmentModifier.d(new o1.b_2(colorProvider)), null,
                    ComposableSingletons$TickBarKt.INSTANCE.getLambda$1734865075$app_release(), composer, 384, 2);
        }
        return p6.l_2.a;
    }

    /**
     * Both restart paths reach TickBar_FJfuzF0 with identical arguments.
     */
    private static final p6.l_2 TickBar_FJfuzF0$lambda$2(int segmentCount, float progress, StepsWidgetColors colors,
            n modifier, float segmentHeight, int changed, int defaults, k_2 composer, int force) {
        TickBar_FJfuzF0(segmentCount, progress, colors, modifier, segmentHeight, composer, changed | 1, defaults);
        return p6.l_2.a;
    }

    public static p6.l_2 tickBarRowContent(List<Integer> chunks, int lit, StepsWidgetColors colors,
            float segmentHeight, u1.u_2 rowScope, k_2 composer, int changed) {
        return TickBar_FJfuzF0$lambda$1(chunks, lit, colors, segmentHeight, rowScope, composer, changed);
    }

    public static p6.l_2 restartEmptyTickBar(int segmentCount, float progress, StepsWidgetColors colors, n modifier,
            float segmentHeight, int changed, int defaults, k_2 composer, int force) {
        return TickBar_FJfuzF0$lambda$0(segmentCount, progress, colors, modifier, segmentHeight, changed, defaults,
                composer, force);
    }

    public static p6.l_2 tickBarChunkContent(int chunkSize, int segmentStart, int lit, StepsWidgetColors colors,
            int chunkIndex, List<Integer> chunks, float segmentHeight, u1.u_2 rowScope, k_2 composer, int changed) {
        return TickBar_FJfuzF0$lambda$1$0(chunkSize, segmentStart, lit, colors, chunkIndex, chunks, segmentHeight,
                rowScope, composer, changed);
    }

    /**
     * Splits {@code total} segments into ceil(total / MaxSegmentsPerRow) chunks whose sizes
     * differ by at most one, the larger chunks first.
     */
    private static final List<Integer> chunkSegmentCount(int total) {
        // This is ceiling division. 20 gives (20 + 8) / 9 = 3 chunks with base 6 and remainder 2,
        // so [7, 7, 6]; 9 gives [9]; 10 gives [5, 5]. total must be positive, or chunkCount is 0
        // and the next line divides by zero.
        int chunkCount = (total + MaxSegmentsPerRow - 1) / MaxSegmentsPerRow;
        int baseSize = total / chunkCount;
        int remainder = total % chunkCount;
        ArrayList<Integer> sizes = new ArrayList<>(chunkCount);
        for (int chunk = 0; chunk < chunkCount; chunk++) {
            sizes.add(Integer.valueOf(chunk < remainder ? baseSize + 1 : baseSize));
        }
        return sizes;
    }

    public static p6.l_2 restartTickBar(int segmentCount, float progress, StepsWidgetColors colors, n modifier,
            float segmentHeight, int changed, int defaults, k_2 composer, int force) {
        return TickBar_FJfuzF0$lambda$2(segmentCount, progress, colors, modifier, segmentHeight, changed, defaults,
                composer, force);
    }
}
