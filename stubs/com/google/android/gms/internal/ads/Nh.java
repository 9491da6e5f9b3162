// Stand-in for outside logging code: writes a message to Android's log under a tag.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Nh {
    private Nh() {
    }

    public static void M(String tag, String message) {
        Log.e(tag, message);
    }
}
