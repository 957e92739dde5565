/*
 * Holds one static context, null until setContext first stores one; each call replaces it.
 */
package org.cocos2dx.lua;

import android.content.Context;

/**
 * Holds the app's context for the Lua scripts' system-info calls.
 */
public class SysInfo {
    public static Context sContext = null;

    public static void setContext(Context context) {
        sContext = context;
    }
}
