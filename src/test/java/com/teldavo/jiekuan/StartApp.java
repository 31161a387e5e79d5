/*
 * Starts StubServer, launches SplashActivity as Robolectric hosts it and lets it run for a while.
 * It then prints the shown screen's texts and saves a drawing of the screen as a PNG, and does the
 * same for a dialog if one is still showing. Native graphics mode makes these drawings real pixel
 * renderings.
 */
package com.teldavo.jiekuan;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teldavo.jiekuan.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.StubServer;

/**
 * The start: the backend stand-in, then the launcher activity as Robolectric hosts it. Run by the
 * README's start command; prints the showing screen's texts and writes target/start.png
 * (and target/start-popup.png while a popup shows).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Looper time runs first, then 500 ms of real time for work on other threads, then looper
        // time again to run what that work posted back.
        TestSupport.idleFor(1000);
        Thread.sleep(500);
        TestSupport.idleFor(1000);
        // The last dialog created may already be closed, so it is used only if it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Showing: " + activity.getClass().getSimpleName());
        System.out.println("Texts: " + TestSupport.visibleTexts(activity.getWindow().getDecorView()));
        screenshot(activity.getWindow().getDecorView(), "target/start.png");
        if (dialog != null && dialog.isShowing()) {
            View popup = dialog.getWindow().getDecorView();
            System.out.println("Popup: " + TestSupport.visibleTexts(popup));
            screenshot(popup, "target/start-popup.png");
        }
    }

    private static void screenshot(View view, String path) throws Exception {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        File png = new File(path);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
