/*
 * Draws a metric tile for the medium steps widget: a column with a bold 15 sp value above a 10 sp
 * label, each limited to one line, in the ink and soft-ink colors. MetricTile compares its
 * arguments with the previous composition and skips when nothing changed. Otherwise it emits a
 * Column whose content lambda captures value, colors and label. restartMetricTile calls back into
 * MetricTile.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.ColumnScope;
import androidx.glance.text.FontWeight;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;
import androidx.glance.unit.ColorProvider;
import androidx.glance.unit.ColorProviderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;


public final class StepsMediumWidgetKt {
    static final float ContentPadding = (float)10;
    static final float DashboardBarWidth = (float)14;
    static final float DashboardBarGap = (float)6;
    static final float DashboardBarAreaHeight = (float)28;

    public static final void MetricTile(GlanceModifier modifier, String value, String label, StepsWidgetColors colors,
            Composer composer, int changed) {
        composer.startRestartGroup(-864509329);
        // Bit flags recording which arguments changed since the last composition.
        int dirty;
        // Each argument gets a bit pair: when the caller left the pair unset, the composer
        // compares the argument and sets the higher bit if it changed, else the lower. modifier
        // uses 4/2, value 32/16, label 256/128 and colors 2048/1024.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(value) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(label) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(colors) ? 2048 : 1024;
        }
        // The mask keeps bit 0 and the lower bit of each pair. A result of 1170 (0x492) means all
        // four arguments are unchanged and bit 0 is clear, so a skipping composer reuses the
        // previous output.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Only the modifier's bits (dirty & 0xe) are forwarded, plus 0xc00 in the content
            // lambda's slot. The trailing 6 marks the two alignment arguments, passed as 0, as
            // defaulted.
            ColumnKt.Column(modifier, 0, 0,
                    (Function3) ComposableLambdaKt.composableLambda(composer, -1536597147, true, new QuickActionsInvoker(value, colors, label)),
                    composer, dirty & 0xe | 0xc00, 6);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        // A non-null scope is given a WidgetRenderInvoker built from the same arguments and the
        // original changed value, not dirty.
        if (scope != null) {
            scope.updateScope(new WidgetRenderInvoker(modifier, value, label, colors, changed, 1));
        }
    }

    private static final Unit metricTileContentBody(String value, StepsWidgetColors colors, String label,
            ColumnScope scope, Composer composer, int changed) {
        long ink = colors.getInkBits();
        ColorProvider inkColor = ColorProviderKt.ColorProvider(ink);
        long valueSp = TextUnitKt.getSp(15);
        FontWeight bold = FontWeight.Companion.getBold();
        // 3072 is the changed value handed to Text; the trailing 2 marks the modifier, passed as
        // null, as defaulted.
        TextKt.Text(value, null, new TextStyle(inkColor, valueSp, bold, null), 1,
                composer, 3072, 2);
        long inkSoft = colors.getInkSoftBits();
        ColorProvider inkSoftColor = ColorProviderKt.ColorProvider(inkSoft);
        long labelSp = TextUnitKt.getSp(10);
        TextKt.Text(label, null, new TextStyle(inkSoftColor, labelSp, null, null), 1,
                composer, 3072, 2);
        return Unit.INSTANCE;
    }

    private static final Unit restartMetricTileBody(GlanceModifier modifier, String value, String label,
            StepsWidgetColors colors, int changed, Composer composer, int force) {
        // ORing 1 sets bit 0, which the skip test in MetricTile needs to be clear. A restart
        // therefore always recomposes the tile instead of skipping it.
        MetricTile(modifier, value, label, colors, composer, changed | 1);
        return Unit.INSTANCE;
    }

    public static Unit restartMetricTile(GlanceModifier modifier, String value, String label, StepsWidgetColors colors,
            int changed, Composer composer, int force) {
        return restartMetricTileBody(modifier, value, label, colors, changed, composer, force);
    }

    public static Unit metricTileContent(String value, StepsWidgetColors colors, String label, ColumnScope scope,
            Composer composer, int changed) {
        return metricTileContentBody(value, colors, label, scope, composer, changed);
    }
}
