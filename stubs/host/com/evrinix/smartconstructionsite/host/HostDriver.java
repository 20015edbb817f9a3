// The host's part for running the app under Robolectric: the driver. It starts the backend stand-in,
// launches the launcher activity the way the phone does and runs typed commands against the screen:
//   click <id> | type <id> <text> | item <id> <n> | back | wait <ms> | until <text> [maxMs] | screen | shot <file.png>
// Use it from a Robolectric test too:
//   @BeforeClass public static void server() { HostDriver.startServer(); }   // before the app's classes load
//   HostDriver d = new HostDriver(); d.launch(); d.run("wait 3500"); Activity a = d.current(); d.screen();
package com.evrinix.smartconstructionsite.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HostDriver {

    public static final String APP_PACKAGE = "com.evrinix.smartconstructionsite";
    /** Used when the manifest names no MAIN/LAUNCHER activity. */
    public static final String LAUNCHER = APP_PACKAGE + ".activity.LaunchActivity";
    public static final String SERVER_CLASS = APP_PACKAGE + ".server.StandInServer";
    public static final String BASE_URL_PROPERTY = "scs.base.url";

    /** Virtual time of one step of `wait`, in ms. */
    private static final long STEP_MS = 50;
    /** Real time `until` and `photo` wait at most for what a thread of the app's brings, in ms. */
    static final long UNTIL_MS = 30000;

    private static Object sServer;

    private final PrintStream mOut;
    private final HostActivityManager mManager;
    /** Real time slept per virtual ms while waiting (background threads run in real time). */
    private final double mRealTime;
    private Map<String, Integer> mIds;
    private Map<Integer, String> mIdNames;
    private int mErrors;

    public HostDriver() {
        this(System.out);
    }

    public HostDriver(PrintStream out) {
        mOut = out;
        mManager = new HostActivityManager(out);
        double ratio = 0.5;
        try {
            ratio = Double.parseDouble(System.getProperty("host.realtime", "0.5"));
        } catch (NumberFormatException ignored) {
            // keep the default
        }
        mRealTime = ratio;
    }

    /**
     * Starts the backend stand-in when it is on the class path and points the app at it through the
     * System property scs.base.url (read once, when the app's Constant class loads). Does nothing when
     * the property is set already. Returns the base URL or null.
     */
    public static synchronized String startServer() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url != null && !url.isEmpty()) return url;
        Class<?> cls;
        try {
            cls = Class.forName(SERVER_CLASS);
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            Method start = cls.getMethod("start", int.class);
            sServer = start.invoke(null, 0);
            int port = (Integer) sServer.getClass().getMethod("getPort").invoke(sServer);
            url = "http://127.0.0.1:" + port + "/";
            System.setProperty(BASE_URL_PROPERTY, url);
            System.out.println("server: backend stand-in at " + url);
            return url;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start " + SERVER_CLASS, e);
        }
    }

    /** Starts the app's launcher activity (the Application was created by Robolectric from the manifest). */
    public Activity launch() {
        return launch(launcherClass());
    }

    public Activity launch(String activityClass) {
        if (System.getProperty(BASE_URL_PROPERTY) == null && startServer() != null) {
            mOut.println("server: started after the Application was created; call HostDriver.startServer()"
                    + " in @BeforeClass so Constant.BASE_URL points at it");
        }
        if (System.getProperty("robolectric.bindRealServices") == null) {
            // the app's own bound services are created for real, as on the phone
            System.setProperty("robolectric.bindRealServices", "true");
        }
        Context app = RuntimeEnvironment.getApplication();
        grantPermissions(app);
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), activityClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mOut.println("launch: " + activityClass);
        try {
            mManager.start(intent);
        } catch (Throwable t) {
            crash(t);
        }
        settle();
        return current();
    }

    /**
     * The phone's user has allowed what the manifest asks for. AndPermission 2.0.2 is built on
     * androidx (a Gradle build jetifies it), so its own request dialog cannot run beside the support
     * library here; with the permissions held, the app's checks pass without it.
     */
    private void grantPermissions(Context app) {
        try {
            String[] asked = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (asked != null) {
                shadowOf((Application) app).grantPermissions(asked);
            }
        } catch (PackageManager.NameNotFoundException e) {
            crash(e);
        }
    }

    private String launcherClass() {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found != null && !found.isEmpty() && found.get(0).activityInfo != null) {
            return found.get(0).activityInfo.name;
        }
        return LAUNCHER;
    }

    /** The activity on top of the back stack, or null when the app has none. */
    public Activity current() {
        return mManager.top();
    }

    /** The back stack, bottom first. */
    public List<Activity> stack() {
        return mManager.activities();
    }

    public HostActivityManager manager() {
        return mManager;
    }

    /** Commands that failed so far (unknown id, missing view, crash...). */
    public int errors() {
        return mErrors;
    }

    /** Runs every command of a script; blank lines and # comments are skipped. */
    public void runScript(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            run(line);
        }
    }

    /** Runs one command line; returns false when it failed. */
    public boolean run(String line) {
        String cmd = line.trim();
        if (cmd.isEmpty() || cmd.startsWith("#")) return true;
        mOut.println("> " + cmd);
        int before = mErrors;
        String[] parts = cmd.split("\\s+", 3);
        String verb = parts[0];
        try {
            switch (verb) {
                case "click":
                    if (need(parts, 2, "click <id>")) click(parts[1]);
                    break;
                case "type":
                    if (need(parts, 2, "type <id> <text>")) type(parts[1], parts.length > 2 ? parts[2] : "");
                    break;
                case "item":
                    if (need(parts, 3, "item <id> <n>")) item(parts[1], Integer.parseInt(parts[2].trim()));
                    break;
                case "back":
                    back();
                    break;
                case "wait":
                    if (need(parts, 2, "wait <ms>")) waitFor(Long.parseLong(parts[1]));
                    break;
                case "until":
                    if (need(parts, 2, "until <text> [maxMs]")) until(cmd.substring(5).trim());
                    break;
                case "screen":
                    mOut.print(screen());
                    break;
                case "shot":
                    if (need(parts, 2, "shot <file.png>")) shot(new File(cmd.substring(4).trim()));
                    break;
                case "gps": case "row": mOut.println("gps".equals(verb) ? HostGps.command(cmd.substring(3)) : HostRow.command(this, cmd.substring(3))); break;
                case "pick": case "idcard": case "sms": DeviceCommands.run(this, verb, cmd.substring(verb.length()).trim()); break;
                case "camera": mOut.println(HostCamera.command(cmd.substring(6))); break;
                case "in": mOut.println(HostScope.command(this, cmd.substring(2))); break;
                case "push": mOut.println(HostPush.command(cmd.substring(4))); break;
                case "table": mOut.print(HostTable.command(this, cmd.substring(5))); break;
                case "tablein": mOut.print(HostTableIn.command(this, cmd.substring(7))); break;
                case "fill": mOut.println(HostFill.command(this, cmd.substring(4))); break;
                case "map": mOut.print(HostMap.command(this)); break;
                case "file": case "wheel": case "share": mOut.println(PhoneApps.command(this, verb, cmd.substring(verb.length()).trim())); break;
                case "photo": mOut.println(HostPhoto.command(this, cmd.substring(5))); break;
                default:
                    error("unknown command: " + verb);
            }
        } catch (NumberFormatException e) {
            error("not a number in: " + cmd);
        } catch (Throwable t) {
            crash(t);
        }
        if (!"wait".equals(verb)) settle();
        mOut.flush();
        return mErrors == before;
    }

    private boolean need(String[] parts, int n, String usage) {
        if (parts.length < n) {
            error("usage: " + usage);
            return false;
        }
        return true;
    }

    // ---- commands ----

    public void click(String id) {
        View v = find(id);
        if (v == null) return;
        if (!v.isEnabled()) {
            error("click: " + id + " is disabled");
            return;
        }
        v.performClick();
    }

    public void type(String id, String text) {
        View v = find(id);
        if (v == null) return;
        if (!(v instanceof TextView)) {
            error("type: " + id + " is a " + v.getClass().getName() + ", not a text field");
            return;
        }
        v.requestFocus();
        ((TextView) v).setText(text);
    }

    /** Taps row n of a list, turns a pager to page n, or selects tab n. */
    public void item(String id, int n) {
        View v = find(id);
        if (v == null) return;
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            RecyclerView.Adapter<?> adapter = rv.getAdapter();
            if (adapter == null || n < 0 || n >= adapter.getItemCount()) {
                error("item: " + id + " has " + (adapter == null ? 0 : adapter.getItemCount()) + " rows, no row " + n);
                return;
            }
            layoutWindow(rv.getRootView());
            rv.scrollToPosition(n);
            relayout(rv);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                error("item: row " + n + " of " + id + " is not laid out");
                return;
            }
            holder.itemView.performClick();
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            Adapter adapter = list.getAdapter();
            if (adapter == null || n < 0 || n >= adapter.getCount()) {
                error("item: " + id + " has " + (adapter == null ? 0 : adapter.getCount()) + " rows, no row " + n);
                return;
            }
            if (!(v instanceof AbsListView)) {
                list.setSelection(n); // a spinner: choosing the entry
                return;
            }
            layoutWindow(list.getRootView());
            list.setSelection(n);
            relayout(list);
            View row = list.getChildAt(n - list.getFirstVisiblePosition());
            if (row == null) row = adapter.getView(n, null, list);
            list.performItemClick(row, n, adapter.getItemId(n));
        } else if (v instanceof ViewPager) {
            ViewPager pager = (ViewPager) v;
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (n < 0 || n >= count) {
                error("item: " + id + " has " + count + " pages, no page " + n);
                return;
            }
            pager.setCurrentItem(n);
        } else if (v instanceof TabLayout) {
            TabLayout tabs = (TabLayout) v;
            TabLayout.Tab tab = tabs.getTabAt(n);
            if (tab == null) {
                error("item: " + id + " has " + tabs.getTabCount() + " tabs, no tab " + n);
                return;
            }
            tab.select();
        } else if (v instanceof ViewGroup) {
            // a plain container of rows or tabs (a bottom bar): tap its child n
            ViewGroup group = (ViewGroup) v;
            if (n < 0 || n >= group.getChildCount()) {
                error("item: " + id + " has " + group.getChildCount() + " children, no child " + n);
                return;
            }
            group.getChildAt(n).performClick();
        } else {
            error("item: " + id + " is a " + v.getClass().getName() + ", not a list or pager");
        }
    }

    /** The back key: a dialog showing over the current activity gets it first, else the activity. */
    public void back() {
        Activity top = current();
        if (top == null) {
            error("back: no activity");
            return;
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && activityOf(dialog.getContext()) == top) {
                dialog.onBackPressed();
                return;
            }
        }
        top.onBackPressed();
    }

    /** Lets ms of virtual time pass in steps; background threads get real time to finish meanwhile. */
    public void waitFor(long ms) {
        long left = ms;
        while (left > 0) {
            long step = Math.min(STEP_MS, left);
            long sleep = Math.round(step * mRealTime);
            if (sleep > 0) {
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                mManager.dispatch();
            } catch (Throwable t) {
                crash(t);
            }
            left -= step;
        }
        settle();
    }

    /**
     * Lets time pass as `wait` does until the screen (as `screen` prints it) holds the text: what a
     * thread of the app's brings (a scanned code, a server's answer). A last word that is a number is
     * the limit in ms of real time (default UNTIL_MS); not shown by then is an error.
     */
    public void until(String arg) {
        String text = arg;
        long max = UNTIL_MS;
        int space = arg.lastIndexOf(' ');
        if (space > 0 && arg.substring(space + 1).matches("\\d+")) {
            text = arg.substring(0, space).trim();
            max = Long.parseLong(arg.substring(space + 1));
        }
        long end = System.currentTimeMillis() + max;
        while (!screen().contains(text)) {
            if (System.currentTimeMillis() > end) {
                error("until: " + text + " did not show in " + max + " ms");
                return;
            }
            waitFor(STEP_MS);
        }
    }

    /** The current activity's class, its visible texts with their id names in tree order, the last toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity top = current();
        sb.append("activity: ").append(top == null ? "-" : top.getClass().getName()).append('\n');
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            if (i > 0 || top == null) sb.append("window: ").append(windowName(root)).append('\n');
            appendTexts(root, sb);
        }
        sb.append("toast: ").append(lastToast()).append('\n');
        return sb.toString();
    }

    /** Draws the current activity's window, and the dialogs/popups over it, into a PNG file. */
    public File shot(File file) throws IOException {
        Activity top = current();
        if (top == null) {
            error("shot: no activity");
            return null;
        }
        View decor = top.getWindow().getDecorView();
        layoutWindow(decor);
        DisplayMetrics dm = top.getResources().getDisplayMetrics();
        int w = decor.getWidth() > 0 ? decor.getWidth() : dm.widthPixels;
        int h = decor.getHeight() > 0 ? decor.getHeight() : dm.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        List<View> roots = windows();
        for (int i = 1; i < roots.size(); i++) {
            View root = roots.get(i);
            layoutWindow(root);
            Rect frame = new Rect();
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            if (lp instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) lp;
                if ((wlp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(wlp.dimAmount * 255), 0, 0, 0));
                }
                int gravity = wlp.gravity == 0 ? Gravity.TOP | Gravity.LEFT : wlp.gravity;
                Gravity.apply(Gravity.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_LTR),
                        root.getWidth(), root.getHeight(), new Rect(0, 0, w, h), wlp.x, wlp.y, frame);
            } else {
                frame.set(0, 0, root.getWidth(), root.getHeight());
            }
            int save = canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        mOut.println("shot: " + file.getPath() + " (" + w + "x" + h + ")");
        return file;
    }

    // ---- views ----

    /**
     * The shown view with this R.id name: in dialogs and popups over the current activity first
     * (topmost first), then in the activity's window. Prints an error and returns null when missing.
     */
    public View find(String idName) {
        Integer id = idOf(idName);
        if (id == null) {
            error("unknown id: " + idName);
            return null;
        }
        if (current() == null) {
            error("no activity to look for " + idName + " in");
            return null;
        }
        List<View> roots = windows();
        View hidden = null;
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(i), id, found);
            for (View v : found) {
                if (v.isShown()) return v;
                if (hidden == null) hidden = v;
            }
        }
        error(hidden != null ? "view " + idName + " is not shown" : "no view " + idName + " on the screen");
        return null;
    }

    /** The shown view with this R.id name, looked for as find() does; null, and no error, when none shows. */
    public View shown(String idName) {
        Integer id = idOf(idName);
        if (id == null || current() == null) return null;
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(i), id, found);
            for (View v : found) {
                if (v.isShown()) return v;
            }
        }
        return null;
    }

    /** Root views of the screen: the current activity's window, then its dialogs/popups in the order shown. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        Activity top = current();
        if (top == null) return roots;
        roots.add(top.getWindow().getDecorView());
        List<View> activityWindows = new ArrayList<>();
        for (Activity a : stack()) {
            View d = a.getWindow() == null ? null : a.getWindow().peekDecorView();
            if (d != null) activityWindows.add(d);
        }
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (activityWindows.contains(v) || !v.isShown()) continue;
            Activity owner = activityOf(v.getContext());
            if (owner != null && owner != top) continue;
            roots.add(v);
        }
        return roots;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, out);
            }
        }
    }

    private void appendTexts(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence text = tv.getText();
            String line = null;
            if (text != null && text.length() > 0) {
                line = text.toString();
            } else if (tv.getHint() != null && tv.getHint().length() > 0) {
                line = "(hint) " + tv.getHint();
            }
            if (line != null) {
                sb.append("  ").append(nameOf(v.getId())).append(": ")
                        .append(line.replace("\n", "\\n")).append('\n');
            }
        }
        if (v instanceof WebView) {
            // the page a WebView was given (no page is rendered under Robolectric)
            sb.append("  web: ").append(shadowOf((WebView) v).getLastLoadedUrl()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                appendTexts(g.getChildAt(i), sb);
            }
        }
    }

    private String windowName(View root) {
        String cls = root.getClass().getName();
        if (cls.startsWith("android.widget.PopupWindow")) return "popup";
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        if (lp instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) lp).type == WindowManager.LayoutParams.TYPE_APPLICATION) {
            return "dialog";
        }
        return cls;
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast != null && toast.getView() != null) {
            StringBuilder sb = new StringBuilder();
            collectTexts(toast.getView(), sb);
            text = sb.toString();
        }
        return text == null || text.isEmpty() ? "-" : text.replace("\n", "\\n");
    }

    private static void collectTexts(View v, StringBuilder sb) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Measures and lays out a window's root view when it has no size yet or asked for a layout. */
    static void layoutWindow(View root) {
        if (!root.isLayoutRequested() && root.getWidth() > 0) return;
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        int ws = spec(lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width, dm.widthPixels);
        int hs = spec(lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height, dm.heightPixels);
        root.measure(ws, hs);
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private static int spec(int size, int max) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /** Lays a list out again at its current size (after scrolling it). */
    private static void relayout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    // ---- ids ----

    /** The int of an R.id name (the app's R), or of "package:id/name"; null when unknown. */
    public Integer idOf(String name) {
        loadIds();
        Integer id = mIds.get(name);
        if (id == null) {
            Context app = RuntimeEnvironment.getApplication();
            int found = name.contains(":")
                    ? app.getResources().getIdentifier(name, "id", null)
                    : app.getResources().getIdentifier(name, "id", app.getPackageName());
            if (found != 0) id = found;
        }
        return id;
    }

    /** The R.id name of a view id, "-" for none. */
    public String nameOf(int id) {
        if (id == View.NO_ID) return "-";
        loadIds();
        String name = mIdNames.get(id);
        if (name != null) return name;
        try {
            Context app = RuntimeEnvironment.getApplication();
            return app.getResources().getResourcePackageName(id) + ":id/" + app.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "0x" + Integer.toHexString(id);
        }
    }

    private void loadIds() {
        if (mIds != null) return;
        mIds = new HashMap<>();
        mIdNames = new HashMap<>();
        try {
            Class<?> r = Class.forName(APP_PACKAGE + ".R$id", true, RuntimeEnvironment.getApplication().getClassLoader());
            for (Field f : r.getFields()) {
                if (f.getType() == int.class && Modifier.isStatic(f.getModifiers())) {
                    int value = f.getInt(null);
                    mIds.put(f.getName(), value);
                    mIdNames.put(value, f.getName());
                }
            }
        } catch (ReflectiveOperationException e) {
            mOut.println("! no " + APP_PACKAGE + ".R$id on the class path: " + e);
        }
    }

    // ---- running ----

    /** Runs what is due on the main looper now and lets the activity manager act on it. */
    public void settle() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
            mManager.dispatch();
        } catch (Throwable t) {
            crash(t);
        }
    }

    private void error(String message) {
        mErrors++;
        mOut.println("! " + message);
    }

    private void crash(Throwable t) {
        mErrors++;
        mOut.println("! crash: " + t);
        t.printStackTrace(mOut);
    }
}
