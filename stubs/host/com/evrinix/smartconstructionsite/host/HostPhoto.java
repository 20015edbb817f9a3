// The host's part for running the app under Robolectric: a second phone's camera photographing what this
// phone's screen shows. The host command `photo <id> <file.png>` saves the shown view <id> (a QR code on
// the screen) as a picture file, which `camera <file.png>` can then hold up to a scanner. It waits (at most
// HostDriver.UNTIL_MS of real time) until the view shows and the picture the app loads into it has come.
package com.evrinix.smartconstructionsite.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HostPhoto {

    /** Runs "<id> <file.png>"; answers the line the host prints. */
    public static String command(HostDriver host, String args) throws IOException {
        String[] parts = args.trim().split("\\s+");
        if (parts.length != 2) {
            throw new IllegalArgumentException("usage: photo <id> <file.png>");
        }
        long end = System.currentTimeMillis() + HostDriver.UNTIL_MS;
        View view = host.shown(parts[0]);
        while ((view == null || view.getWidth() <= 0 || loading(view)) && System.currentTimeMillis() < end) {
            host.waitFor(50);
            view = host.shown(parts[0]);
        }
        if (view == null) view = host.find(parts[0]);
        if (view == null) {
            return "photo: no " + parts[0];
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new IllegalArgumentException("photo: " + parts[0] + " is not shown");
        }
        if (loading(view)) {
            throw new IllegalArgumentException("photo: the picture of " + parts[0] + " has not come");
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File(parts[1]).getAbsoluteFile();
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "photo: " + parts[0] + " -> " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")";
    }

    /** Glide (4.9 keeps a view's request in its tag) is still loading the view's picture. */
    private static boolean loading(View view) {
        Object tag = view.getTag();
        return tag instanceof Request && ((Request) tag).isRunning();
    }
}
