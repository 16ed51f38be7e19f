// Working replacement for the notch tools: reads the window's display cutout.
package com.alien.screen;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;

public class AlienScreenTools {
    private static final AlienScreenTools INSTANCE = new AlienScreenTools();

    public static AlienScreenTools getInstance() {
        return INSTANCE;
    }

    private static DisplayCutout cutout(Window window) {
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public boolean hasAlienScreen(Window window) {
        return cutout(window) != null;
    }

    public List<Rect> getDisplayCutoutSize(Window window) {
        DisplayCutout cutout = cutout(window);
        return cutout == null ? new ArrayList<>() : cutout.getBoundingRects();
    }

    /** The notch as text: each bounding rect flattened, separated by ';'. */
    public String getAlien(Window window) {
        List<String> rects = new ArrayList<>();
        for (Rect rect : getDisplayCutoutSize(window)) {
            rects.add(rect.flattenToString());
        }
        return String.join(";", rects);
    }
}
