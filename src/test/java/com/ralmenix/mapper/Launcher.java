/*
 * Launches the app, waits until three seconds pass with no new screen, prints which Activity is on
 * top and saves that screen as a PNG.
 */
package com.ralmenix.mapper;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host as a user does (README: the start command) and prints where it arrives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    @Test
    public void start() throws Exception {
        AppHost.start();
        Activity reached = AppHost.settle(3000);
        System.out.println("Reached: " + reached.getClass().getName());
        // xhdpi doubles dp, so the 360 x 640 dp configuration is the 720 x 1280 pixels that
        // saveScreen draws.
        AppHost.saveScreen(reached, "target/start.png");
        System.out.println("Screen: target/start.png");
    }
}
