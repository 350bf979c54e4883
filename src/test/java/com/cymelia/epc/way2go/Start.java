package com.cymelia.epc.way2go;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cymelia.epc.way2go.activity.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import cache.ResultCache;

/**
 * The start (README, "Start"; not in the default test run): the stand-in server, then the app from
 * its launcher with the base URLs pointed at it; prints the launcher screen's visible texts and
 * saves a picture of it to target/launcher.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {
    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + server.apiUrl());
        LoginActivity login = launch();
        waitFor(() -> ResultCache.getInstance().get("configurations") != null);
        View screen = login.getWindow().getDecorView();
        System.out.println("Launcher screen: " + String.join(" | ", texts(screen)));
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
