package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play games services: the api client, holding one games client.
 */
public class k {
    public final g client;

    public k(g client) {
        this.client = client;
    }
}
