/*
 * A launcher activity that hands itself to AppInterface when it is created, so the script bridge
 * has an activity to act on.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity. The flags are the account's state as the game's handlers see it;
 * the urls are the game server's endpoints, which a run may point at another server.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * The flags hold "0" or "1" as strings; tests set them directly, and Addiction sends is_adult
     * and is_bind_id from here.
     */
    public static String is_bind_id = "0";
    public static String is_adult = "0";
    public static String is_switchaccount = "0";
    public static String login_url = "https://game-server.example/role/report";
    public static String addiction_url = "https://game-server.example/role/addiction";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so AppInterface.getActivity returns null until the first
        // create; a recreated activity replaces the earlier one.
        AppInterface.init(this);
    }
}
