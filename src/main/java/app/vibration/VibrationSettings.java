/*
 * Single query: whether the device should vibrate while a call rings.
 */
package app.vibration;

public interface VibrationSettings {
    boolean isVibrateWhenRinging();
}
