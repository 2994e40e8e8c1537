/*
 * Callback reporting that something was switched on or off.
 */
package app.base;

public interface OnToggleListener {
    void onToggled(boolean enabled);
}
