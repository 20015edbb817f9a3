/*
 * Drives the app's scanning flows end to end through HostDriver commands against a server started
 * once per class. Each test either logs in and opens a scanner, or opens the capture screen
 * directly. It then hands the driver a PNG as what the camera sees, or as the picked picture, and
 * checks which activity is in front and what the screen text holds. The QR pictures come from the
 * app's own ZxingUtil, so each test reads back exactly the text it encoded. nothingInFront
 * switches the camera off after every test so no picture carries into the next.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.utils.ZxingUtil;
import com.evrinix.smartconstructionsite.activity.department.OrganizationalStructureManagerActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.activity.main.ScanActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * QR scanning: the home screen's scan button opens the scanner, a code held up to the camera
 * is read by zxing and handed back to the home screen; the organisation tree's scan row puts the
 * scanned person into the department; a picture without a code leaves the scanner waiting; a picked
 * picture file is read too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    /** The seeded worker 李强's personal code, as WorkerDetailActivity writes it. */
    private static final String WORKER_CODE =
            "{\"userId\":\"user002\",\"userName\":\"李强\",\"compId\":\"comp001\",\"userType\":2}";

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @After
    public void nothingInFront() {
        // @After methods run even when a test fails midway, so the camera is switched off whatever
        // step the test stopped at.
        new HostDriver().run("camera off");
    }

    /**
     * Shared path into the scanner: logs in from a fresh launch, deals with the home screen's
     * delayed permission prompt, then presses the scan button. Every step is asserted, so a broken
     * step fails here rather than in the later scan checks.
     */
    private HostDriver scannerFromHome() {
        // With isFirstIn already true the launch goes from the splash straight to login, skipping
        // the guide that StartTest walks through.
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        // The same wait StartTest uses for the splash to hand over to the next screen.
        assertTrue(host.run("wait 3500"));
        assertTrue(host.run("type et_name 320102198803154214"));
        assertTrue(host.run("type et_psw 123456"));
        assertTrue(host.run("click tv_login"));
        assertTrue(host.run("until activity: " + MainActivity.class.getName()));
        assertTrue(host.current() instanceof MainActivity);
        // Waits past the 3 s mark so the check below sees the permission prompt if it was raised.
        assertTrue(host.run("wait 3500"));
        // the home screen asks for the notification permission 3 s after it opens; its dialogs show
        // one at a time, so the scan's answer would wait behind it
        if (host.screen().contains("通知权限")) {
            assertTrue(host.run("click tv_cancel"));
        }
        assertTrue(host.run("click itv_scan"));
        // Short pause for the scanner activity to come to the front before it is checked.
        assertTrue(host.run("wait 300"));
        assertTrue(host.current() instanceof ScanActivity);
        return host;
    }

    /** The app's own QR drawing (ZxingUtil) of the text, as a PNG file. */
    private static File qrFile(String text) throws IOException {
        File file = File.createTempFile("scan-qr", ".png");
        // createSaveQRImage reports success as a boolean, and asserting it stops a test from
        // pointing the camera at a file that was never written.
        assertTrue(ZxingUtil.createSaveQRImage(RuntimeEnvironment.getApplication(), text, null, file));
        return file;
    }

    @Test
    public void aWorkersCodeShownToTheCameraReachesTheHomeScreen() throws IOException {
        HostDriver host = scannerFromHome();
        // The path becomes the camera's current picture. The until step then waits for the home
        // screen's result text rather than for a fixed time.
        assertTrue(host.run("camera " + qrFile(WORKER_CODE).getPath()));
        assertTrue(host.run("until 扫描结果为" + WORKER_CODE));

        assertTrue(host.current() instanceof MainActivity);
        // a code with neither a batch nor a join-training id: the home screen shows the text read
        assertTrue(host.screen(), host.screen().contains("扫描结果为" + WORKER_CODE));
    }

    @Test
    public void aWorkersCodeScannedInTheOrganisationTreePutsHimIntoTheDepartment() throws IOException {
        // Same login as scannerFromHome, but the route to the scanner goes through the
        // organisation tree instead of the home screen's scan button.
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        assertTrue(host.run("wait 3500"));
        assertTrue(host.run("type et_name 320102198803154214"));
        assertTrue(host.run("type et_psw 123456"));
        assertTrue(host.run("click tv_login"));
        assertTrue(host.run("wait 3000"));
        // Opens the bottom bar's entry at index 3, then the department list's entry at index 1.
        assertTrue(host.run("item bottom_bar 3"));
        assertTrue(host.run("wait 1500"));
        assertTrue(host.run("item recycler_view_department 1"));
        assertTrue(host.run("wait 2000"));
        // 工程部: its sub-department 质检组, the scan row, its people
        assertTrue(host.run("row common_recycler_view 0"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.run("row common_recycler_view 1"));
        assertTrue(host.run("wait 300"));
        assertTrue(host.current() instanceof ScanActivity);

        // The same code as in the first test. This time the scanner returns to the tree screen,
        // which asks to confirm adding the person read to the department.
        assertTrue(host.run("camera " + qrFile(WORKER_CODE).getPath()));
        assertTrue(host.run("until 是否将李强分配到工程部"));
        assertTrue(host.current() instanceof OrganizationalStructureManagerActivity);
        assertTrue(host.screen(), host.screen().contains("是否将李强分配到工程部"));
        // After confirming and a 1.5 s wait, the screen text must hold both the success toast and
        // the person's name in the tree.
        assertTrue(host.run("click tv_confirm"));
        assertTrue(host.run("wait 1500"));
        String tree = host.screen();
        assertTrue(tree, tree.contains("toast: 添加成功"));
        assertTrue(tree, tree.contains("李强"));
    }

    @Test
    public void aPictureWithoutACodeLeavesTheScannerWaitingUntilACodeComes() throws IOException {
        HostDriver host = scannerFromHome();
        // A 200×200 white picture with a black disc of radius 60 in the middle. It has dark and
        // light areas but no QR finder patterns, so there is nothing for zxing to decode.
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(plain);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawCircle(100, 100, 60, paint);
        File file = File.createTempFile("plain", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            plain.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(host.run("camera " + file.getPath()));
        // A fixed wait, since there is no text to wait for. After 1.5 s the scanner must still be
        // in front with no result text shown.
        assertTrue(host.run("wait 1500"));
        assertTrue(host.current() instanceof ScanActivity);
        assertFalse(host.screen().contains("扫描结果为"));

        // A real code afterwards shows the scanner kept reading after the picture it could not
        // decode.
        assertTrue(host.run("camera " + qrFile("现场安全交底").getPath()));
        assertTrue(host.run("until 扫描结果为现场安全交底"));
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(host.screen().contains("扫描结果为现场安全交底"));
    }

    @Test
    public void aPickedPictureIsReadOnTheScannersOwnScreen() throws IOException {
        HostDriver host = new HostDriver();
        // Opens the zxing library's own capture screen directly, without logging in, so its answer
        // comes back as the activity's result rather than through the home screen.
        Activity scanner = host.launch(CaptureActivity.class.getName());
        // The picture is handed to the driver before the album button is pressed.
        assertTrue(host.run("pick " + qrFile(WORKER_CODE).getPath()));
        // Presses the view labelled 相册 by searching the scanner's whole view tree.
        clickText(scanner.getWindow().getDecorView(), "相册");
        host.settle();

        // The picked file must have been decoded to the same text: the screen finishes with
        // RESULT_OK and puts the text under the codedContent extra.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(WORKER_CODE, result.getStringExtra("codedContent"));
    }

    /**
     * Depth-first walk over the view tree that clicks every TextView whose text equals the given
     * text character for character. contentEquals compares the characters of any CharSequence, so
     * styled text still matches. If no view matches, nothing is clicked and the test fails on its
     * later checks.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
