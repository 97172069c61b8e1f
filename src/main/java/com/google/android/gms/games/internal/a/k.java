/*
 * Returns the string from g() on the object that games.c.a gives for the client.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.o;

public final class k implements o {
    @Override
    public String a(com.google.android.gms.common.api.k client) {
        return com.google.android.gms.games.c.a(client).g();
    }
}
