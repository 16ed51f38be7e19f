/*
 * getIdentifier searches the context's own package, so the names must exist in the host app's
 * resources; an unknown name returns 0.
 */
package com.mellerel.superutil;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package, so the library needs no R of its own.
 */
public class MResource {

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
