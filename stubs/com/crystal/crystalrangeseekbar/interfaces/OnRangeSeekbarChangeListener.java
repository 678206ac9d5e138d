package com.crystal.crystalrangeseekbar.interfaces;

/**
 * Stand-in for the range seek bar library's change listener (the library is not served by any
 * registry). A single-method Java interface, so Kotlin callers can pass a lambda.
 */
public interface OnRangeSeekbarChangeListener {

    /** Called with the current low and high values after they change. */
    void valueChanged(Number minValue, Number maxValue);
}
