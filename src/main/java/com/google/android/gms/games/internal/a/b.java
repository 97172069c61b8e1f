/*
 * A subclass of c that stores a name. When b runs, it casts the client to games.internal.c, which
 * throws ClassCastException for any other type, and passes null plus that name to its a method.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.z;

class b extends c {
    final a b;
    final String a;

    b(a outer, String eventAcknowledger, String name) {
        super(eventAcknowledger);
        this.b = outer;
        this.a = name;
    }

    public void a(com.google.android.gms.games.internal.c client) {
        client.a((z) null, this.a);
    }

    @Override
    public void b(com.google.android.gms.common.api.g client) {
        a((com.google.android.gms.games.internal.c) client);
    }
}
