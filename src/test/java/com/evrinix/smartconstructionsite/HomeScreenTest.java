/*
 * Logs in as the staff user and checks two layout rules. On bottom-bar tab 2, the top edge of the
 * tab's title is at or below the status bar height. On the page opened by home button 7, every
 * laid-out grid child is one of two kinds: an icon cell with a drawable, or a single-line title
 * spanning four columns. The commands must run in this order, because each host.run acts on
 * whatever screen the previous command left current. The wait commands let each screen appear
 * before it is inspected.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.immersebar.StatusBarUtil;
import com.evrinix.smartconstructionsite.activity.main.IndexButtonMoreActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tabs and 全部功能 as shown: a tab's title below the translucent status bar,
 * every button with its icon, the section titles each on a row of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Runs once for the class, so the server is up before the test logs in against it.
     */
    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Test
    public void theWorkTitleSitsBelowTheStatusBarAndAllFunctionsShowIconsAndWholeRowTitles() {
        // Resets the static button list to the defaults, so button 7 is the 更多 entry whatever an
        // earlier test left in this field.
        AppConfig.ownerIndexButtonBeans = AppConfig.getDefaultIndexButtons();
        // Stored before launch so the app starts from the same preference state on every run.
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        assertTrue(host.run("wait 3500"));
        assertTrue(host.run("type et_name 320102198803154214"));
        assertTrue(host.run("type et_psw 123456"));
        assertTrue(host.run("click tv_login"));
        assertTrue(host.run("wait 3000"));
        assertTrue(host.current() instanceof MainActivity);

        assertTrue(host.run("item bottom_bar 2"));
        assertTrue(host.run("wait 1000"));
        // getLocationOnScreen fills the array with x then y. Only y in at[1] is compared, so a
        // title drawn under the status bar has a smaller y and fails.
        int[] at = new int[2];
        host.find("itv_title").getLocationOnScreen(at);
        assertTrue(at[1] >= StatusBarUtil.getStatusBarHeight(host.current()));

        assertTrue(host.run("item bottom_bar 0"));
        assertTrue(host.run("wait 1000"));
        // Index 7 is the eighth grid entry, the 更多 button that follows the seven default function
        // buttons.
        assertTrue(host.run("item recycler_view_button 7"));
        assertTrue(host.run("wait 1000"));
        assertTrue(host.current() instanceof IndexButtonMoreActivity);
        RecyclerView grid = ((CommonRecyclerView) host.find("common_recycler_view")).getRecyclerView();
        List<String> titles = new ArrayList<>();
        // getChildCount covers only the children currently attached to the RecyclerView, so cells
        // scrolled out of the layout are not checked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            ImageView icon = item.findViewById(R.id.iv_img);
            // A child holding iv_img counts as a button. Every other child is treated as a section
            // title, and its tv_name must exist or getText throws.
            if (icon != null) {
                assertNotNull(icon.getDrawable());
            } else {
                TextView title = item.findViewById(R.id.tv_name);
                titles.add(title.getText().toString());
                assertEquals(1, title.getLineCount());
                // The title's span size must be exactly 4, so it takes a row to itself instead of
                // sharing one with buttons.
                assertEquals(4, ((GridLayoutManager.LayoutParams) item.getLayoutParams()).getSpanSize());
            }
        }
        // Exactly two section titles must be among the laid-out children; one or three fails here.
        assertEquals(2, titles.size());
    }
}
