// The host's part for running the app under Robolectric: what is held in front of the phone's camera.
//   camera <file.png>   holds that picture up to the camera (the scanner's camera films it from its next
//                       frame on and hands the frames to its decoder)
//   camera off          takes it away
package com.evrinix.smartconstructionsite.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yzq.zxinglibrary.camera.CameraManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class HostCamera {

    /** Runs the command; arg is the rest of the command line. Returns what to print. */
    public static String command(String arg) throws IOException {
        String path = arg.trim();
        if (path.isEmpty()) {
            throw new IllegalArgumentException("usage: camera <file.png> | camera off");
        }
        if ("off".equals(path)) {
            CameraManager.setPictureInFront(null);
            return "camera: nothing in front";
        }
        File file = new File(path).getAbsoluteFile();
        Bitmap picture = null;
        if (file.isFile()) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        if (picture == null) {
            throw new IllegalArgumentException("camera: no picture file " + path);
        }
        CameraManager.setPictureInFront(picture);
        return "camera: " + file + " (" + picture.getWidth() + "x" + picture.getHeight() + ") in front";
    }
}
