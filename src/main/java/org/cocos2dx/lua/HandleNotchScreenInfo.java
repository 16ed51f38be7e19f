/*
 * Returns the notch description that AlienScreenTools builds for the activity's window, or an
 * empty string when there is no notch or no cutout size is reported; it runs on the caller's
 * thread.
 */
package org.cocos2dx.lua;

import com.alien.screen.AlienScreenTools;

class HandleNotchScreenInfo implements IHandler {

    @Override
    public String handle(AppInterface appInterface, String function, String param, String callback) throws Exception {
        if (AlienScreenTools.getInstance().hasAlienScreen(AppInterface.getActivity().getWindow())) {
            // A notched screen with an empty cutout size list still yields "".
            if (AlienScreenTools.getInstance().getDisplayCutoutSize(AppInterface.getActivity().getWindow()).size() < 1)
                return "";
            return AlienScreenTools.getInstance().getAlien(AppInterface.getActivity().getWindow());
        }
        return "";
    }

}
