package pro.lorrorio.steps_app.widget;

import android.content.Context;

import o1.n;

import pro.lorrorio.steps_app.R;

import flow.k_2;
import flow.p0_2;

/**
 * Parameters take 3-bit slots from bit 1 upward (0x6, 0x30, 0x180, and so on). The restart lambdas
 * set bit 0 through changed | 1, which rules out the skip branch.
 */
public final class TodaySummaryKt {
    /** Percent-to-goal / goal-exceeded indicator shown under the progress bar. */
    public static final void PercentOrCheckRow(Context context, StepsWidgetData data, StepsWidgetColors colors,
            k_2 composer, int changed) {
        q.l_2 composerImpl = (q.l_2) composer;
        composerImpl.J(1760287685);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(context) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(data) ? 32 : 16;
        }
        // Skipping needs bit 0 clear and context, data and colors at their low values 2, 16 and
        // 128. The colors check feeds this test only and is not stored in dirty.
        if ((((changed & 0x180) == 0 ? dirty | (composerImpl.f(colors) ? 256 : 128) : dirty) & 0x93) == 146
                && composerImpl.t()) {
            composerImpl.E();
        } else if (data.getGoalExceeded()) {
            composerImpl.I(-820119149);
            o1.a_2 icon = new o1.a_2(R.drawable.ic_widget_check);
            String description = context.getString(R.string.widget_goal_reached);
            n size = h4.g_2.P(14);
            long ink = colors.getInk_0d7_KjU();
            z1.h_2 tint = new z1.h_2(ink);
            android.support.v4.media.session.a_2.a(icon, description, size, 0, new o1.c_2(new o1.q_2(tint)),
                    composerImpl, 32768);
            composerImpl.n(false);
        } else {
            int percent = data.getPercent();
            if (1 <= percent && percent < 100) {
                composerImpl.I(-819672222);
                // This is clamped so steps above the goal show 0 remaining. A goal of 8000 with
                // 6500 steps gives 1500, which is passed through formatThousands.
                int left = data.getDailyGoal() - data.getTodaySteps();
                int remaining = left < 0 ? 0 : left;
                String text = context.getString(R.string.widget_percent_remaining, Integer.valueOf(data.getPercent()),
                        StepsWidgetDataKt.formatThousands(remaining));
                long accent = colors.getAccent_0d7_KjU();
                z1.h_2 color = new z1.h_2(accent);
                long fontSize = h5.a_2.r(11);
                android.support.v4.media.session.a_2.c(text, null,
                        new y1.f_2(color, new b0.c_2(fontSize), new y1.b_2(500), new y1.c_2(3), 104), 1,
                        composerImpl, 3072);
                composerImpl.n(false);
            } else {
                // Nothing is shown outside 1..99 percent.
                composerImpl.I(-819086787);
                composerImpl.n(false);
            }
        }
        p0_2 scope = composerImpl.o();
        if (scope != null) {
            scope.d = new PercentOrCheckRowRestartLambda(changed, context, colors, data);
        }
    }

    private static final p6.l_2 PercentOrCheckRow$lambda$0(Context context, StepsWidgetData data,
            StepsWidgetColors colors, int changed, k_2 composer, int force) {
        PercentOrCheckRow(context, data, colors, composer, changed | 1);
        return p6.l_2.a;
    }

    /** Summary without step access: footprint icon, an empty tick bar and a short hint. */
    public static final void TodaySummaryNoPermission(Context context, StepsWidgetColors colors, int segmentCount,
            k_2 composer, int changed) {
        q.l_2 composerImpl = (q.l_2) composer;
        composerImpl.J(-720907756);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(context) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(colors) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composerImpl.d(segmentCount) ? 256 : 128) : dirty) & 0x93) == 146
                && composerImpl.t()) {
            composerImpl.E();
        } else {
            // Alignment 1 is the same value TodaySummaryNormal_oItTRRI falls back to, so both
            // summaries pass the same default.
            a.a_2.b(null, 0, 1,
                    w.c_2.b(composerImpl, 900458762,
                    new NoPermissionSummaryContentLambda(context, colors, segmentCount)), composerImpl, 3072, 3);
        }
        p0_2 scope = composerImpl.o();
        if (scope != null) {
            scope.d = (given0, given1) -> restartNoPermissionSummary(context, colors, segmentCount, changed,
                    (k_2) given0, (Integer) given1);
        }
    }

    private static final p6.l_2 TodaySummaryNoPermission$lambda$0(Context context, StepsWidgetColors colors,
            int segmentCount, u1.i_2 columnScope, k_2 composer, int changed) {
        o1.a_2 icon = new o1.a_2(R.drawable.ic_widget_footprint);
        String description = context.getString(R.string.widget_no_access_description);
        n size = h4.g_2.P(20);
        long inkFaint = colors.getInkFaint_0d7_KjU();
        z1.h_2 tint = new z1.h_2(inkFaint);
        o1.q_2 tintFilter = new o1.q_2(tint);
        android.support.v4.media.session.a_2.a(icon, description, size, 0, new o1.c_2(tintFilter), composer, 32768);
        o1.l_2 glanceModifier = o1.l_2.a;
        h5.a_2.d(h4.g_2.F(glanceModifier, 6), composer, 0);
        // Progress is fixed at 0, so no segment is lit. changed 48 fills the progress slot so it
        // is never compared, and defaults 16 replaces the 0.0F height with 7.
        TickBarKt.TickBar_FJfuzF0(segmentCount, 0.0F, colors, h4.g_2.A(glanceModifier), 0.0F, composer, 48, 16);
        h5.a_2.d(h4.g_2.F(glanceModifier, 4), composer, 0);
        String hint = context.getString(R.string.widget_no_access_short);
        long hintInk = colors.getInkFaint_0d7_KjU();
        z1.h_2 hintColor = new z1.h_2(hintInk);
        long fontSize = h5.a_2.r(11);
        b0.c_2 fontSizeUnit = new b0.c_2(fontSize);
        android.support.v4.media.session.a_2.c(hint, null, new y1.f_2(hintColor, fontSizeUnit, null, null, 124), 1,
                composer, 3072);
        return p6.l_2.a;
    }

    private static final p6.l_2 TodaySummaryNoPermission$lambda$1(Context context, StepsWidgetColors colors,
            int segmentCount, int changed, k_2 composer, int force) {
        TodaySummaryNoPermission(context, colors, segmentCount, composer, changed | 1);
        return p6.l_2.a;
    }

    /**
     * Summary with step access: today's steps, the goal, the tick bar and the percent/check row.
     * {@code alignment} is the column's horizontal alignment and defaults to 1.
     */
    public static final void TodaySummaryNormal_oItTRRI(Context context, StepsWidgetData data,
            StepsWidgetColors colors, float sizeDp, int segmentCount, int alignment, k_2 composer, int changed,
            int defaults) {
        int dirty = changed;
        q.l_2 composerImpl = (q.l_2) composer;
        composerImpl.J(-1004870110);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(context) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(data) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.c(sizeDp) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.d(segmentCount) ? 16384 : 8192;
        }
        // Alignment uses the 0x30000 slot. When defaults bit 0x20 is set it is marked low, so the
        // value passed in cannot stop a skip.
        if ((0x30000 & changed) == 0) {
            int alignmentDirty;
            if ((defaults & 0x20) == 0 && composerImpl.d(alignment)) {
                alignmentDirty = 131072;
            } else {
                alignmentDirty = 65536;
            }
            dirty |= alignmentDirty;
        }
        // 0x12493 adds bit 16 to the usual mask, so skipping needs bit 0 clear and all six slots
        // low.
        if ((0x12493 & dirty) == 74898 && composerImpl.t()) {
            composerImpl.E();
        } else {
            // Resolve default arguments unless this is a skipped recomposition.
            composerImpl.F(-127, null, 0, null);
            defaultsBlock: {
                // When this branch is taken, alignment is not reset to 1 and keeps the value
                // passed in. For a restart, that is the value captured in resolvedAlignment.
                if ((changed & 1) != 0 && composerImpl.t() && !composerImpl.u) {
                    p0_2 currentScope = composerImpl.s();
                    if (currentScope == null || (4 & currentScope.a) == 0) {
                        composerImpl.E();
                        if ((defaults & 0x20) != 0) {
                            // Clearing the slot keeps a defaulted alignment from being forwarded
                            // as changed through the shift below.
                            dirty &= ~0x70000;
                        }
                        break defaultsBlock;
                    }
                }
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                    alignment = 1;
                }
            }
            composerImpl.n(false);
            p0_2 currentScope = composerImpl.s();
            if (currentScope != null) {
                int flags = currentScope.a;
                if ((flags & 1) != 0) {
                    currentScope.a = 2 | flags;
                }
            }
            // dirty >> 9 & 0x380 moves alignment's slot (bits 16-18) into the third argument's
            // slot (bits 7-9), so a low 0x10000 becomes 0x80. 0xc00 fills the fourth argument's
            // slot.
            a.a_2.b(null, 0, alignment,
                    w.c_2.b(composerImpl, -1513686248,
                    (d7.f_2) (given0, given1, given2) -> normalSummaryContent(data, colors, sizeDp, context,
                    segmentCount, (u1.i_2) given0, (k_2) given1, (Integer) given2)), composerImpl,
                    dirty >> 9 & 0x380 | 0xc00, 3);
        }
        p0_2 scope = composerImpl.o();
        if (scope != null) {
            // This copy is needed because alignment may be reassigned above, and the lambda can
            // capture only effectively final locals.
            int resolvedAlignment = alignment;
            scope.d = (given0, given1) -> restartNormalSummary(context, data, colors, sizeDp, segmentCount,
                    resolvedAlignment, changed, defaults, (k_2) given0, (Integer) given1);
        }
    }

    private static final p6.l_2 TodaySummaryNormal_oItTRRI$lambda$0(StepsWidgetData data, StepsWidgetColors colors,
            float sizeDp, Context context, int segmentCount, u1.i_2 columnScope, k_2 composer, int changed) {
        String stepsStr = StepsWidgetDataKt.formatThousands(data.getTodaySteps());
        long ink = colors.getInk_0d7_KjU();
        z1.h_2 inkColor = new z1.h_2(ink);
        // The step count font scales with sizeDp, while the other texts here use a fixed 11.
        long numberFontSize = StepsSmallWidgetKt.numberFontSizeFor_0680j_4(sizeDp);
        b0.c_2 numberFontSizeUnit = new b0.c_2(numberFontSize);
        y1.b_2 bold = new y1.b_2(700);
        y1.c_2 textAlign = new y1.c_2(3);
        android.support.v4.media.session.a_2.c(stepsStr, null,
                new y1.f_2(inkColor, numberFontSizeUnit, bold, textAlign, 104), 1, composer, 3072);
        o1.l_2 glanceModifier = o1.l_2.a;
        h5.a_2.d(h4.g_2.F(glanceModifier, 2), composer, 0);
        String goalText = context.getString(R.string.widget_goal_prefix,
                StepsWidgetDataKt.formatThousands(data.getDailyGoal()));
        long inkSoft = colors.getInkSoft_0d7_KjU();
        z1.h_2 inkSoftColor = new z1.h_2(inkSoft);
        long fontSize = h5.a_2.r(11);
        b0.c_2 fontSizeUnit = new b0.c_2(fontSize);
        android.support.v4.media.session.a_2.c(goalText, null, new y1.f_2(inkSoftColor, fontSizeUnit, null, null, 124),
                1, composer, 3072);
        h5.a_2.d(h4.g_2.F(glanceModifier, 6), composer, 0);
        // changed 0 makes TickBar compare every argument, and defaults 16 swaps the 0.0F height
        // for 7.
        TickBarKt.TickBar_FJfuzF0(segmentCount, data.getProgress(), colors, h4.g_2.A(glanceModifier), 0.0F, composer,
                0, 16);
        h5.a_2.d(h4.g_2.F(glanceModifier, 4), composer, 0);
        PercentOrCheckRow(context, data, colors, composer, 0);
        return p6.l_2.a;
    }

    private static final p6.l_2 TodaySummaryNormal_oItTRRI$lambda$1(Context context, StepsWidgetData data,
            StepsWidgetColors colors, float sizeDp, int segmentCount, int alignment, int changed, int defaults,
            k_2 composer, int force) {
        TodaySummaryNormal_oItTRRI(context, data, colors, sizeDp, segmentCount, alignment, composer, changed | 1,
                defaults);
        return p6.l_2.a;
    }

    public static p6.l_2 normalSummaryContent(StepsWidgetData data, StepsWidgetColors colors, float sizeDp,
            Context context, int segmentCount, u1.i_2 columnScope, k_2 composer, int changed) {
        return TodaySummaryNormal_oItTRRI$lambda$0(data, colors, sizeDp, context, segmentCount, columnScope, composer,
                changed);
    }

    public static p6.l_2 noPermissionSummaryContent(Context context, StepsWidgetColors colors, int segmentCount,
            u1.i_2 columnScope, k_2 composer, int changed) {
        return TodaySummaryNoPermission$lambda$0(context, colors, segmentCount, columnScope, composer, changed);
    }

    public static p6.l_2 restartNoPermissionSummary(Context context, StepsWidgetColors colors, int segmentCount,
            int changed, k_2 composer, int force) {
        return TodaySummaryNoPermission$lambda$1(context, colors, segmentCount, changed, composer, force);
    }

    public static p6.l_2 restartPercentOrCheckRow(Context context, StepsWidgetData data, StepsWidgetColors colors,
            int changed, k_2 composer, int force) {
        return PercentOrCheckRow$lambda$0(context, data, colors, changed, composer, force);
    }

    public static p6.l_2 restartNormalSummary(Context context, StepsWidgetData data, StepsWidgetColors colors,
            float sizeDp, int segmentCount, int alignment, int changed, int defaults, k_2 composer, int force) {
        return TodaySummaryNormal_oItTRRI$lambda$1(context, data, colors, sizeDp, segmentCount, alignment, changed,
                defaults, composer, force);
    }
}
