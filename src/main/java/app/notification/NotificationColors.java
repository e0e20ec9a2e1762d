/*
 * Holds an immutable set of three packed int colors and three shared preset instances. It
 * compares, hashes and prints instances by the values of those three fields.
 */
package app.notification;

public final class NotificationColors {

    public static final NotificationColors LIGHT =
            new NotificationColors(0xFFE3E6E2, 0xFF0E6B5E, 0xFF0A4F45);
    public static final NotificationColors DARK =
            new NotificationColors(0xFF242A2C, 0xFF2FBF9F, 0xFF1F8F79);
    public static final NotificationColors MIDNIGHT =
            new NotificationColors(0xFF182A57, 0xFF6FA8FF, 0xFF3D6FBF);

    public final int surfaceSunken;
    public final int accent;
    public final int accentPressed;

    public NotificationColors(int surfaceSunken, int accent, int accentPressed) {
        this.surfaceSunken = surfaceSunken;
        this.accent = accent;
        this.accentPressed = accentPressed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A null argument fails the instanceof check, so equals returns false instead of throwing.
        if (!(other instanceof NotificationColors)) return false;
        NotificationColors that = (NotificationColors) other;
        return this.surfaceSunken == that.surfaceSunken
                && this.accent == that.accent
                && this.accentPressed == that.accentPressed;
    }

    @Override
    public int hashCode() {
        // Computes 961*surfaceSunken + 31*accent + accentPressed, with int overflow wrapping. For
        // fields 1, 2 and 3 this gives 31, then 1023, then 1026.
        int result = Integer.hashCode(surfaceSunken) * 31;
        result = (result + Integer.hashCode(accent)) * 31;
        return Integer.hashCode(accentPressed) + result;
    }

    @Override
    public String toString() {
        // Fields print as signed decimals, so every preset's values appear negative, since each
        // has its top bit set.
        return "NotificationColors(surfaceSunken=" + surfaceSunken
                + ", accent=" + accent
                + ", accentPressed=" + accentPressed + ')';
    }
}
