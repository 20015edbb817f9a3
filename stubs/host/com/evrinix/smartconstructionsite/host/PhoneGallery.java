// The host's part for running the app under Robolectric: the phone's own gallery (the app that answers
// ACTION_GET_CONTENT for pictures). The host command `pick <file>` hands it a picture file: the picker
// that is open takes it at once, otherwise the next one does. `back` on the open picker cancels it.
package com.evrinix.smartconstructionsite.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;

import org.robolectric.RuntimeEnvironment;

public class PhoneGallery extends Activity {

    /** Files handed over before a picker asked for one, oldest first. */
    private static final Deque<File> QUEUED = new ArrayDeque<>();

    /**
     * Makes the gallery the phone's answer to GET_CONTENT for pictures (once per app), then answers
     * the open picker with the file or keeps the file for the next one.
     */
    public static void pick(HostDriver driver, String path) {
        File file = new File(path).getAbsoluteFile();
        if (!file.isFile()) {
            throw new IllegalArgumentException("pick: no file " + path);
        }
        install();
        Activity top = driver.current();
        if (top instanceof PhoneGallery && !top.isFinishing()) {
            ((PhoneGallery) top).answer(file);
        } else {
            QUEUED.addLast(file);
            System.out.println("pick: " + file + " waits for the next picture request");
        }
    }

    /** Registers this activity, under the app's package, for GET_CONTENT of images. */
    static void install() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName gallery = new ComponentName(app.getPackageName(), PhoneGallery.class.getName());
        if (app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE), 0) != null) {
            return;
        }
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            filter.addDataType("image/*");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, filter);
        } catch (Exception e) {
            throw new IllegalStateException("pick: cannot register the gallery", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File next = QUEUED.pollFirst();
        if (next != null) {
            answer(next);
        } else {
            System.out.println("pick: the gallery is open; `pick <file>` chooses a picture, `back` cancels");
        }
    }

    private void answer(File file) {
        System.out.println("pick: " + file);
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
