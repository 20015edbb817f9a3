// The host's part for running the app under Robolectric: the phone's storage, its picker wheels and the
// share apps.
//   file <file>                  copies a file into the phone's storage (Download/) where its media store
//                                lists it, as a file received on the phone; the app's file picker finds it
//   wheel <n> [column]           turns the shown picker's wheel (the first unless column is given) to entry n
//   share ok|cancel|error        the person finishes the share open in WeChat or QQ: WeChat answers the
//                                app's WXEntryActivity (its handler gets the send-message response), QQ
//                                sends the share result broadcast; the share service's listener hears it
package com.evrinix.smartconstructionsite.host;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import cn.sharesdk.framework.Platform;

import com.dalvato.library.constant.Constant;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PhoneApps {

    /** Runs one of these commands; arg is the rest of the line; answers the line the host prints. */
    public static String command(HostDriver driver, String verb, String arg) throws IOException {
        if ("file".equals(verb)) {
            return file(arg);
        }
        if ("wheel".equals(verb)) {
            String[] parts = arg.split("\\s+");
            return wheel(driver, Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        }
        return share(driver, arg);
    }

    // ---- file ----

    static String file(String path) throws IOException {
        File from = new File(path).getAbsoluteFile();
        if (!from.isFile()) {
            throw new IllegalArgumentException("file: no file " + path);
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("file: cannot make " + dir);
        }
        File to = new File(dir, from.getName());
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        installMediaStore();
        return "file: " + to + " (" + to.length() + " bytes) is on the phone";
    }

    /** Makes the media store answer on this phone (once per app). */
    static void installMediaStore() {
        Context app = RuntimeEnvironment.getApplication();
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(MediaStore.AUTHORITY);
        if (client != null) {
            boolean ours = client.getLocalContentProvider() instanceof MediaStoreProvider;
            client.close();
            if (ours) {
                return;
            }
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * The phone's media store: the files of its storage, each row the file's path (_data) and size
     * (_size); a selection of "_data like '%.ext'" clauses (joined by or) keeps those endings.
     */
    public static class MediaStoreProvider extends ContentProvider {

        private static final Pattern LIKE = Pattern.compile("_data like '%([^']*)'", Pattern.CASE_INSENSITIVE);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> endings = new ArrayList<>();
            Matcher m = LIKE.matcher(selection == null ? "" : selection);
            while (m.find()) {
                endings.add(m.group(1).toLowerCase(Locale.ROOT));
            }
            String[] columns = projection != null ? projection
                    : new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            List<File> files = new ArrayList<>();
            walk(Environment.getExternalStorageDirectory(), files);
            for (File f : files) {
                String name = f.getName().toLowerCase(Locale.ROOT);
                boolean kept = endings.isEmpty();
                for (String ending : endings) {
                    kept |= name.endsWith(ending);
                }
                if (!kept) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = MediaStore.Files.FileColumns.SIZE.equals(columns[i]) ? (Object) f.length()
                            : MediaStore.Files.FileColumns.DATA.equals(columns[i]) ? f.getAbsolutePath() : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        private static void walk(File dir, List<File> out) {
            File[] children = dir.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    walk(child, out);
                } else {
                    out.add(child);
                }
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- wheel ----

    /** Turns a wheel of the shown options picker as a finger would: its value, then its listener. */
    static String wheel(HostDriver driver, int n, int column) {
        View picker = driver.find("optionspicker");
        if (picker == null) {
            throw new IllegalStateException("wheel: no picker is shown");
        }
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker, wheels);
        if (column < 0 || column >= wheels.size()) {
            throw new IllegalArgumentException("wheel: the picker has " + wheels.size() + " wheel(s), no column " + column);
        }
        NumberPicker wheel = wheels.get(column);
        if (n < wheel.getMinValue() || n > wheel.getMaxValue()) {
            throw new IllegalArgumentException("wheel: column " + column + " has entries "
                    + wheel.getMinValue() + ".." + wheel.getMaxValue() + ", no " + n);
        }
        int old = wheel.getValue();
        wheel.setValue(n);
        NumberPicker.OnValueChangeListener listener = valueListener(wheel);
        if (listener != null && old != n) {
            listener.onValueChange(wheel, old, n);
        }
        String[] shown = wheel.getDisplayedValues();
        return "wheel: " + (shown != null && n < shown.length ? shown[n] : String.valueOf(n));
    }

    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            if (v.getVisibility() == View.VISIBLE) {
                out.add((NumberPicker) v);
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    private static NumberPicker.OnValueChangeListener valueListener(NumberPicker wheel) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            field.setAccessible(true);
            return (NumberPicker.OnValueChangeListener) field.get(wheel);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // ---- share ----

    static String share(HostDriver driver, String answer) {
        int what;
        int errCode;
        switch (answer) {
            case "ok":
                what = 1;
                errCode = BaseResp.ErrCode.ERR_OK;
                break;
            case "cancel":
                what = 2;
                errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                break;
            case "error":
                what = 3;
                errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
                break;
            default:
                throw new IllegalArgumentException("usage: share ok|cancel|error");
        }
        Platform platform = Platform.sharing();
        if (platform == null) {
            throw new IllegalStateException("share: nothing is being shared");
        }
        Context app = RuntimeEnvironment.getApplication();
        String title = platform.getShareParams().getTitle();
        if ("QQ".equals(platform.getName())) {
            // QQ's answer reaches the app as the share result broadcast
            Intent result = new Intent(Constant.SHARE + Constant.action);
            result.putExtra("what", what);
            app.sendBroadcast(result);
            return "share: QQ " + answer + " \"" + title + "\"";
        }
        // WeChat returns to the app's WXEntryActivity with its response to the send-message request
        Intent back = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(back);
        driver.settle();
        Activity entry = driver.current();
        if (!(entry instanceof IWXAPIEventHandler)) {
            throw new IllegalStateException("share: the app has no WeChat entry activity, " + entry + " is shown");
        }
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        ((IWXAPIEventHandler) entry).onResp(resp);
        return "share: " + platform.getName() + " " + answer + " \"" + title + "\"";
    }
}
