package com.google.android.gms.games.internal.a;

/**
 * Stand-in for Google Play games services: a call run against a client.
 */
abstract class c {
    c(String eventAcknowledger) {
    }

    public abstract void b(com.google.android.gms.common.api.g client);
}
