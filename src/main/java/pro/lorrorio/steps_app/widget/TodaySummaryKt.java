/*
 * Builds the step summaries shown in the widgets as Glance composables. TodaySummaryNormal lays
 * out a column of today's steps, the goal line, a TickBar and PercentOrCheckRow, through a content
 * lambda that calls normalSummaryContent. TodaySummaryNoPermission lays out a column whose content
 * lambda is a QuickTextInvoker built from its three arguments. Each composable records which
 * arguments changed in a dirty bit set and skips its body when none did and the composer allows
 * it. The two summaries register restart lambdas that call them again with bit 0 of changed set,
 * and PercentOrCheckRow gives its scope a MediumContextInvoker built from its arguments.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.TintColorFilterParams;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.ColumnScope;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;
import androidx.glance.text.FontWeight;
import androidx.glance.text.TextAlign;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;
import androidx.glance.unit.ColorProvider;
import androidx.glance.unit.ColorProviderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import android.content.Context;


import pro.lorrorio.steps_app.R;


public final class TodaySummaryKt {
    /** Percent-to-goal / goal-exceeded indicator shown under the progress bar. */
    public static final void PercentOrCheckRow(Context context, StepsWidgetData data, StepsWidgetColors colors,
            Composer composer, int changed) {
        // Slots: context uses bits 1-3, data 4-6 and colors 7-9. The skip test keeps bit 0 and the
        // three unchanged flags (0x93) and needs 146 (0x92). Any changed argument, or a call with
        // bit 0 set, draws the row.
        composer.startRestartGroup(1760287685);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(context) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(data) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composer.changed(colors) ? 256 : 128) : dirty) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (data.getGoalExceeded()) {
            // Each branch opens a replace group with its own key. Moving between icon, text and
            // nothing therefore replaces that group's content instead of reusing slots from
            // another branch.
            composer.startReplaceGroup(-820119149);
            AndroidResourceImageProvider icon = new AndroidResourceImageProvider(R.drawable.ic_widget_check);
            String description = context.getString(R.string.widget_goal_reached);
            GlanceModifier size = SizeModifiersKt.size(GlanceModifier.Companion, 14f);
            long ink = colors.getInkBits();
            ColorProvider tint = ColorProviderKt.ColorProvider(ink);
            ImageKt.Image(icon, description, size, 0, new ColorFilter(new TintColorFilterParams(tint)),
                    composer, 32768, 8);
            composer.endReplaceGroup();
        } else {
            int percent = data.getPercent();
            // Text appears only for 1 to 99 percent. Zero, and 100 or more, show nothing unless
            // goalExceeded is set.
            if (1 <= percent && percent < 100) {
                composer.startReplaceGroup(-819672222);
                // Remaining steps are clamped at zero. A goal of 8000 with 6500 steps gives 1500;
                // with 8200 steps and goalExceeded false it gives 0, not -200.
                int left = data.getDailyGoal() - data.getTodaySteps();
                int remaining = left < 0 ? 0 : left;
                // The string receives the percent as an Integer and the remaining count already
                // formatted by formatThousands. The text is centred, medium weight, 11 sp, in the
                // accent colour and one line at most.
                String text = context.getString(R.string.widget_percent_remaining, Integer.valueOf(data.getPercent()),
                        StepsWidgetDataKt.formatThousands(remaining));
                long accent = colors.getAccentBits();
                ColorProvider color = ColorProviderKt.ColorProvider(accent);
                long fontSize = TextUnitKt.getSp(11);
                TextKt.Text(text, null,
                        new TextStyle(color, fontSize, FontWeight.Companion.getMedium(), TextAlign.Companion.getCenter()), 1,
                        composer, 3072, 2);
                composer.endReplaceGroup();
            } else {
                // Nothing is shown outside 1..99 percent.
                composer.startReplaceGroup(-819086787);
                composer.endReplaceGroup();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object is built from the original changed, not dirty.
            scope.updateScope(new MediumContextInvoker(changed, context, colors, data));
        }
    }

    private static final Unit restartPercentOrCheckRowBody(Context context, StepsWidgetData data,
            StepsWidgetColors colors, int changed, Composer composer, int force) {
        // Bit 0 makes the rerun draw the row even when every argument is unchanged.
        PercentOrCheckRow(context, data, colors, composer, changed | 1);
        return Unit.INSTANCE;
    }

    /** Summary without step access: footprint icon, an empty tick bar and a short hint. */
    public static final void TodaySummaryNoPermission(Context context, StepsWidgetColors colors, int segmentCount,
            Composer composer, int changed) {
        // Slots: context uses bits 1-3, colors 4-6 and segmentCount 7-9. The skip test is the same
        // 0x93 against 146 check as in PercentOrCheckRow.
        composer.startRestartGroup(-720907756);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(context) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(colors) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composer.changed(segmentCount) ? 256 : 128) : dirty) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Alignment 1 is the same value TodaySummaryNormal falls back to, so both
            // summaries pass the same default.
            ColumnKt.Column(null, 0, 1,
                    (Function3) ComposableLambdaKt.composableLambda(composer, 900458762, true,
                    new QuickTextInvoker(context, colors, segmentCount)), composer, 3072, 3);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The lambda captures the original changed. restartNoPermissionSummary then calls this
            // composable again with bit 0 set, so the rerun is never skipped.
            scope.updateScope((given0, given1) -> restartNoPermissionSummary(context, colors, segmentCount, changed,
                    (Composer) given0, (Integer) given1));
        }
    }

    private static final Unit noPermissionSummaryContentBody(Context context, StepsWidgetColors colors,
            int segmentCount, ColumnScope columnScope, Composer composer, int changed) {
        AndroidResourceImageProvider icon = new AndroidResourceImageProvider(R.drawable.ic_widget_footprint);
        String description = context.getString(R.string.widget_no_access_description);
        GlanceModifier size = SizeModifiersKt.size(GlanceModifier.Companion, 20f);
        long inkFaint = colors.getInkFaintBits();
        ColorProvider tint = ColorProviderKt.ColorProvider(inkFaint);
        TintColorFilterParams tintFilter = new TintColorFilterParams(tint);
        ImageKt.Image(icon, description, size, 0, new ColorFilter(tintFilter), composer, 32768, 8);
        GlanceModifier glanceModifier = GlanceModifier.Companion;
        SpacerKt.Spacer(SizeModifiersKt.height(glanceModifier, 6f), composer, 0, 0);
        // changed 48 fills the progress slot, so TickBar trusts the 0 progress without comparing
        // it. defaults 16 marks the height as omitted, so the 0.0F is replaced by 7.
        TickBarKt.TickBar(segmentCount, 0.0F, colors, SizeModifiersKt.fillMaxWidth(glanceModifier), 0.0F, composer, 48, 16);
        SpacerKt.Spacer(SizeModifiersKt.height(glanceModifier, 4f), composer, 0, 0);
        String hint = context.getString(R.string.widget_no_access_short);
        long hintInk = colors.getInkFaintBits();
        ColorProvider hintColor = ColorProviderKt.ColorProvider(hintInk);
        long fontSize = TextUnitKt.getSp(11);
        TextKt.Text(hint, null, new TextStyle(hintColor, fontSize, null, null), 1,
                composer, 3072, 2);
        return Unit.INSTANCE;
    }

    private static final Unit restartNoPermissionSummaryBody(Context context, StepsWidgetColors colors,
            int segmentCount, int changed, Composer composer, int force) {
        TodaySummaryNoPermission(context, colors, segmentCount, composer, changed | 1);
        return Unit.INSTANCE;
    }

    /**
     * Summary with step access: today's steps, the goal, the tick bar and the percent/check row.
     * {@code alignment} is the column's horizontal alignment and defaults to 1.
     */
    public static final void TodaySummaryNormal(Context context, StepsWidgetData data,
            StepsWidgetColors colors, float sizeDp, int segmentCount, int alignment, Composer composer, int changed,
            int defaults) {
        // Slots: context uses bits 1-3, data 4-6, colors 7-9, sizeDp 10-12, segmentCount 13-15 and
        // alignment 16-18.
        int dirty = changed;
        composer.startRestartGroup(-1004870110);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(context) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(data) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(sizeDp) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(segmentCount) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            int alignmentDirty;
            // A defaulted alignment is never compared and is marked unchanged (65536), so the
            // placeholder value passed with it cannot trigger a redraw.
            if ((defaults & 0x20) == 0 && composer.changed(alignment)) {
                alignmentDirty = 131072;
            } else {
                alignmentDirty = 65536;
            }
            dirty |= alignmentDirty;
        }
        // 0x12493 keeps bit 0 and the unchanged flag of all six slots. 74898 (0x12492) means
        // nothing changed and the call was not forced.
        if ((0x12493 & dirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Resolve default arguments unless this is a skipped recomposition.
            composer.startDefaults();
            defaultsBlock: {
                // On a forced rerun with valid defaults, the alignment argument is already the
                // resolved value stored by the restart lambda, so it is kept. Only the dirty flags
                // of a defaulted alignment are cleared.
                if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd();
                    if ((defaults & 0x20) != 0) {
                        dirty &= ~0x70000;
                    }
                    break defaultsBlock;
                }
                // On any other pass a defaulted alignment becomes 1, and its flags are cleared so
                // the value is not treated as known.
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                    alignment = 1;
                }
            }
            composer.endDefaults();
            // dirty >> 9 & 0x380 moves the alignment flags from bits 16-18 into bits 7-9, the slot
            // of Column's third argument. 0xc00 fills the slot of the content lambda.
            ColumnKt.Column(null, 0, alignment,
                    (Function3) ComposableLambdaKt.composableLambda(composer, -1513686248, true,
                    (Function3) (given0, given1, given2) -> normalSummaryContent(data, colors, sizeDp, context,
                    segmentCount, (ColumnScope) given0, (Composer) given1, (Integer) given2)), composer,
                    dirty >> 9 & 0x380 | 0xc00, 3);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The resolved alignment is copied into an effectively final local so the lambda can
            // capture it. A restart therefore passes 1 rather than the caller's placeholder, along
            // with the original changed and defaults.
            int resolvedAlignment = alignment;
            scope.updateScope((given0, given1) -> restartNormalSummary(context, data, colors, sizeDp, segmentCount,
                    resolvedAlignment, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    private static final Unit normalSummaryContentBody(StepsWidgetData data, StepsWidgetColors colors,
            float sizeDp, Context context, int segmentCount, ColumnScope columnScope, Composer composer, int changed) {
        // Order: a bold, centred step count sized by numberFontSizeFor(sizeDp), a spacer of 2, the
        // goal line in soft ink at 11 sp, a spacer of 6, the tick bar, a spacer of 4 and the
        // percent/check row.
        String stepsStr = StepsWidgetDataKt.formatThousands(data.getTodaySteps());
        long ink = colors.getInkBits();
        ColorProvider inkColor = ColorProviderKt.ColorProvider(ink);
        long numberFontSize = StepsSmallWidgetKt.numberFontSizeFor(sizeDp);
        FontWeight bold = FontWeight.Companion.getBold();
        TextAlign textAlign = TextAlign.Companion.getCenter();
        TextKt.Text(stepsStr, null,
                new TextStyle(inkColor, numberFontSize, bold, textAlign), 1, composer, 3072, 2);
        GlanceModifier glanceModifier = GlanceModifier.Companion;
        SpacerKt.Spacer(SizeModifiersKt.height(glanceModifier, 2f), composer, 0, 0);
        String goalText = context.getString(R.string.widget_goal_prefix,
                StepsWidgetDataKt.formatThousands(data.getDailyGoal()));
        long inkSoft = colors.getInkSoftBits();
        ColorProvider inkSoftColor = ColorProviderKt.ColorProvider(inkSoft);
        long fontSize = TextUnitKt.getSp(11);
        TextKt.Text(goalText, null, new TextStyle(inkSoftColor, fontSize, null, null),
                1, composer, 3072, 2);
        SpacerKt.Spacer(SizeModifiersKt.height(glanceModifier, 6f), composer, 0, 0);
        // changed 0 makes TickBar compare every argument, including the progress taken from data.
        // defaults 16 replaces the 0.0F height with 7.
        TickBarKt.TickBar(segmentCount, data.getProgress(), colors, SizeModifiersKt.fillMaxWidth(glanceModifier), 0.0F, composer,
                0, 16);
        SpacerKt.Spacer(SizeModifiersKt.height(glanceModifier, 4f), composer, 0, 0);
        // Passing 0 for changed makes PercentOrCheckRow compare all three arguments itself.
        PercentOrCheckRow(context, data, colors, composer, 0);
        return Unit.INSTANCE;
    }

    private static final Unit restartNormalSummaryBody(Context context, StepsWidgetData data,
            StepsWidgetColors colors, float sizeDp, int segmentCount, int alignment, int changed, int defaults,
            Composer composer, int force) {
        // changed | 1 makes the skip test fail and, in the defaults block, keeps the alignment
        // that was stored already resolved.
        TodaySummaryNormal(context, data, colors, sizeDp, segmentCount, alignment, composer, changed | 1,
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Reached from the content lambda that TodaySummaryNormal passes to Column.
     */
    public static Unit normalSummaryContent(StepsWidgetData data, StepsWidgetColors colors, float sizeDp,
            Context context, int segmentCount, ColumnScope columnScope, Composer composer, int changed) {
        return normalSummaryContentBody(data, colors, sizeDp, context, segmentCount, columnScope, composer,
                changed);
    }

    public static Unit noPermissionSummaryContent(Context context, StepsWidgetColors colors, int segmentCount,
            ColumnScope columnScope, Composer composer, int changed) {
        return noPermissionSummaryContentBody(context, colors, segmentCount, columnScope, composer, changed);
    }

    /**
     * Reached from the restart lambda registered by TodaySummaryNoPermission.
     */
    public static Unit restartNoPermissionSummary(Context context, StepsWidgetColors colors, int segmentCount,
            int changed, Composer composer, int force) {
        return restartNoPermissionSummaryBody(context, colors, segmentCount, changed, composer, force);
    }

    public static Unit restartPercentOrCheckRow(Context context, StepsWidgetData data, StepsWidgetColors colors,
            int changed, Composer composer, int force) {
        return restartPercentOrCheckRowBody(context, data, colors, changed, composer, force);
    }

    /**
     * Reached from the restart lambda registered by TodaySummaryNormal. That lambda passes the
     * resolved alignment together with the original changed and defaults.
     */
    public static Unit restartNormalSummary(Context context, StepsWidgetData data, StepsWidgetColors colors,
            float sizeDp, int segmentCount, int alignment, int changed, int defaults, Composer composer, int force) {
        return restartNormalSummaryBody(context, data, colors, sizeDp, segmentCount, alignment, changed,
                defaults, composer, force);
    }
}
