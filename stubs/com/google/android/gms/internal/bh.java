package com.google.android.gms.internal;

/**
 * Stand-in for Google Play games services: builds "ClassName{Name=value, ...}" for toString.
 */
public final class bh {
    private final StringBuilder text;

    private bh(Object object) {
        text = new StringBuilder(object.getClass().getSimpleName()).append('{');
    }

    public static bh a(Object object) {
        return new bh(object);
    }

    public bh a(String name, Object value) {
        if (text.charAt(text.length() - 1) != '{') {
            text.append(", ");
        }
        text.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
