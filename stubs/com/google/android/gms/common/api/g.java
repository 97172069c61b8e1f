package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play games services: a client that an api client holds.
 */
public interface g {
}
