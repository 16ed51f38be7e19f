/*
 * All dispatch goes through a static name-to-handler table that is filled once when the class
 * loads. call looks the name up, passes the one shared instance to that handler and returns its
 * string. init must run before any handler that needs the activity, and the static field only ever
 * holds the latest activity.
 */
package org.cocos2dx.lua;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The entry that the game's Lua scripts call through the engine's bridge: each function name is
 * handed to its handler, whose answer goes back to the script.
 */
public class AppInterface {
    private static final String TAG = "AppInterface";
    private static final AppInterface INSTANCE = new AppInterface();
    /**
     * A plain HashMap that is written only in the static initializer; every later call only reads
     * it.
     */
    private static final Map<String, IHandler> HANDLERS = new HashMap<>();

    static {
        HANDLERS.put("Report", new HandleReport());
        HANDLERS.put("Addiction", new HandleAddiction());
        HANDLERS.put("AgentSwitChaccount", new HandleAgentSwitChaccount());
        HANDLERS.put("Kefu", new HandleKefu());
        HANDLERS.put("NotchScreenInfo", new HandleNotchScreenInfo());
    }

    /**
     * Package-private and replaced on each init; the static field keeps the last activity
     * reachable until the next init.
     */
    static AppActivity _activity;

    static void init(AppActivity activity) {
        _activity = activity;
    }

    public static AppActivity getActivity() {
        return _activity;
    }

    // Lua 调用入口；未知的接口或出错时返回 ""
    public static String call(String function, String param, String callback) {
        IHandler handler = HANDLERS.get(function);
        if (handler == null) {
            Log.w(TAG, "unknown function: " + function);
            return "";
        }
        try {
            // Any exception a handler throws is logged under the function name and becomes "", so
            // a script cannot tell a failure from an empty answer.
            return handler.handle(INSTANCE, function, param, callback);
        } catch (Exception e) {
            Log.e(TAG, function, e);
            return "";
        }
    }
}
