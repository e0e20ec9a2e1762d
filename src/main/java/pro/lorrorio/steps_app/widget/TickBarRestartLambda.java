/*
 * Holds every argument of one TickBar call so a Compose restart scope can redraw the bar later.
 * invoke unboxes the composer and force value and passes the stored arguments to
 * restartEmptyTickBar or restartTickBar, depending on variant.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;
import kotlin.jvm.functions.Function2;



/** Restarts a tick bar composition; {@code variant} 0 is the empty-bar path. */
public final class TickBarRestartLambda implements Function2 {
    public final int variant;
    public final int segmentCount;
    public final float progress;
    public final StepsWidgetColors colors;
    public final GlanceModifier modifier;
    public final float segmentHeight;
    /**
     * Holds the flags TickBar was first called with, not its computed dirty value. The rerun thus
     * makes the same compare-or-trust choice for each argument before bit 0 is added.
     */
    public final int changed;
    /**
     * Keeps the omitted-argument bits, so the rerun resolves the default modifier and a height of
     * 7 again.
     */
    public final int defaults;

    public TickBarRestartLambda(int segmentCount, float progress, StepsWidgetColors colors, GlanceModifier modifier,
            float segmentHeight, int changed, int defaults, int variant) {
        this.variant = variant;
        this.segmentCount = segmentCount;
        this.progress = progress;
        this.colors = colors;
        this.modifier = modifier;
        this.segmentHeight = segmentHeight;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object forceObject) {
        // Any variant other than 0 takes the full path, and both paths rerun TickBar with
        // changed | 1.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    // The force value is unboxed here, so a null or non-Integer second argument
                    // throws before TickBar is reached.
                    int force = (Integer) forceObject;
                    return TickBarKt.restartEmptyTickBar(segmentCount, progress, colors, modifier, segmentHeight,
                            changed, defaults, composer, force);
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    int force = (Integer) forceObject;
                    return TickBarKt.restartTickBar(segmentCount, progress, colors, modifier, segmentHeight, changed,
                            defaults, composer, force);
                }
        }
    }
}
