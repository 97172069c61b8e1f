package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play games services: the holder of a call's result (callers pass null).
 */
public interface z {
}
