/*
 * Drives the app's account screens end to end under Robolectric. Each test launches the app
 * through a fresh HostDriver, which talks to the server started once for the class, and then runs
 * commands that name views by their id. The tests check the current activity, the screen dump,
 * toasts and the logged-in state held by BaseApp. The shared helpers fix the order every test
 * needs: set the preference, launch, wait past the start screen, log in, then poll in half-second
 * steps wherever the server may answer late. AccountCalls reads back what the server recorded,
 * such as sent codes and uploaded files, so tests can check effects that never reach the screen.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.PictureSelectorUtil;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.activity.department.ProjectListActivity;
import com.evrinix.smartconstructionsite.activity.department.servicecompany.CompanyMyActivity;
import com.evrinix.smartconstructionsite.activity.login.ForgetActivity;
import com.evrinix.smartconstructionsite.activity.login.LoginActivity;
import com.evrinix.smartconstructionsite.activity.login.TouristActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.server.AccountCalls;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs against the backend stand-in: forgot password, register by identity check, tourist
 * screen, switch project, my account (seed users user000 and user401-user406).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void server() {
        // Runs once before all tests of the class, so every test talks to the same running server.
        HostDriver.startServer();
    }

    private HostDriver loginScreen() {
        // The preference is written before launch(), so the value is already stored when the app
        // starts.
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        // The 3.5 s wait lets the start screen pass before the check that LoginActivity is
        // showing.
        step(host, "wait 3500");
        assertTrue(host.current() instanceof LoginActivity);
        return host;
    }

    private HostDriver loggedIn(String idCard, String password) {
        HostDriver host = loginScreen();
        login(host, idCard, password);
        return host;
    }

    private void login(HostDriver host, String idCard, String password) {
        step(host, "type et_name " + idCard);
        step(host, "type et_psw " + password);
        step(host, "click tv_login");
        step(host, "wait 3000");
        // After the first 3 s, this polls up to 40 more times at 500 ms (20 s). It stops as soon
        // as the app leaves LoginActivity or the wrong-credentials toast shows. login() asserts
        // neither outcome, so each caller checks which one happened.
        for (int i = 0; i < 40 && host.current() instanceof LoginActivity && !"用户名或密码错误".equals(toast()); i++) {
            step(host, "wait 500");
        }
    }

    /** Lets time pass (at most 20 s more) until the screen shows text. */
    private static void awaitScreen(HostDriver host, String text) {
        for (int i = 0; i < 40 && !host.screen().contains(text); i++) {
            step(host, "wait 500");
        }
        // The screen dump is the failure message, so a miss shows what was actually displayed.
        assertTrue(host.screen(), host.screen().contains(text));
    }

    private static void step(HostDriver host, String command) {
        // Every command must report success, and the command text is the failure message.
        assertTrue(command, host.run(command));
    }

    private static String toast() {
        // Only the most recent toast is seen. The helpers call equals on the expected literal, so
        // a missing toast simply doesn't match.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets time pass (at most 20 s more) until the toast says text; a slow machine answers late. */
    private static void awaitToast(HostDriver host, String text) {
        for (int i = 0; i < 40 && !text.equals(toast()); i++) {
            step(host, "wait 500");
        }
        // Asserting after the loop gives an expected/actual message once the 20 s are used up.
        assertEquals(text, toast());
    }

    // ------------------------------------------------------------------ forgot password

    @Test
    public void forgotPasswordResetsItWithTheSmsCodeAndTheNewPasswordLogsIn() {
        HostDriver host = loginScreen();
        // The password that the reset will set must fail first, so the later successful login
        // proves the reset worked.
        login(host, "320102199001014418", "123456");
        assertEquals("用户名或密码错误", toast());
        step(host, "click tv_forget");
        assertTrue(host.current() instanceof ForgetActivity);
        step(host, "type et_idcard 320102199001014418");
        step(host, "click tv_code");
        awaitToast(host, "验证码已发送");
        // The code the server sent is read back so it can be compared with what ends up in the
        // form.
        String code = AccountCalls.lastCode("320102199001014418");
        assertNotNull(code);
        // the person reads the SMS on the phone 13905180401 and types its code
        step(host, "sms 13905180401 et_code");
        // The sms command fills et_code from the message delivered to that phone, and the dump
        // must show exactly the server's code.
        assertTrue(host.screen().contains("et_code: " + code));
        step(host, "click tv_confim");
        // The success dialog names the reset password, and confirming it returns to the login
        // screen.
        awaitScreen(host, "密码重置成功，密码为123456");
        step(host, "click tv_confirm");
        assertTrue(host.current() instanceof LoginActivity);
        login(host, "320102199001014418", "123456");
        assertTrue(host.current() instanceof MainActivity);
        // The login must belong to the account whose password was reset, not merely succeed.
        assertEquals("user401", BaseApp.getInstance().getLoginBean().getUserId());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        HostDriver host = loginScreen();
        step(host, "click tv_forget");
        step(host, "type et_idcard 320102199001014418");
        step(host, "click tv_code");
        step(host, "wait 3000");
        String code = AccountCalls.lastCode("320102199001014418");
        // This always picks a code that differs from the sent one: 000000, unless that was sent,
        // then 111111. If no code was recorded, code is null and 000000 is used.
        String wrong = "000000".equals(code) ? "111111" : "000000";
        step(host, "type et_code " + wrong);
        step(host, "click tv_confim");
        awaitToast(host, "验证码错误");
        // A refused code keeps the user on the reset screen.
        assertTrue(host.current() instanceof ForgetActivity);
    }

    @Test
    public void noCodeIsSentForAnUnregisteredIdCard() {
        HostDriver host = loginScreen();
        step(host, "click tv_forget");
        step(host, "type et_idcard 110101199901010011");
        step(host, "click tv_code");
        awaitToast(host, "该身份证号码未注册");
        // assertNull shows that the server recorded no code for the number, beyond the toast
        // appearing.
        assertNull(AccountCalls.lastCode("110101199901010011"));
    }

    // ------------------------------------------------------------------ register by identity check

    @Test
    public void aRegisteredIdCardPassesTheIdentityCheckAndLogsInWithTheInitialPassword() {
        HostDriver host = loginScreen();
        // The idcard command presents a card with this number and name to the identity check that
        // tv_regist starts.
        step(host, "idcard 510104199508129834 刘洋");
        step(host, "click tv_regist");
        awaitToast(host, "认证通过，请使用身份证号码进行登录，初始密码为123456");
        assertTrue(host.current() instanceof LoginActivity);
        login(host, "510104199508129834", "123456");
        assertTrue(host.current() instanceof MainActivity);
        // The account reached through the identity check logs in with userType 2.
        assertEquals(2, BaseApp.getInstance().getUserBean().getUserType());
    }

    @Test
    public void anIdCardNobodyRegisteredFailsTheIdentityCheck() {
        HostDriver host = loginScreen();
        // A card number the server doesn't know gets the failure toast and stays on the login
        // screen.
        step(host, "idcard 110101199901010011 路人");
        step(host, "click tv_regist");
        awaitToast(host, "认证不通过，请重试");
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void anIdentityCheckWithoutAnIdCardShownIsCancelled() {
        HostDriver host = loginScreen();
        // With no idcard command before it, the check gets no card and reports a cancel.
        step(host, "click tv_regist");
        awaitToast(host, "用户取消认证");
    }

    // ------------------------------------------------------------------ tourist screen

    @Test
    public void theTouristScreenShowsTheProfileAQrCodeOfTheUserAndLogsOut() throws Exception {
        HostDriver host = loggedIn("110105198506123219", "123456");
        // This account lands on TouristActivity after login, not MainActivity.
        assertTrue(host.current() instanceof TouristActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("tv_name: 赵敏"));
        assertTrue(screen, screen.contains("tv_phone: 电话:13905180000"));
        assertTrue(screen, screen.contains("tv_dept: 华建建设集团有限公司"));
        assertTrue(screen, screen.contains("tv_zw: 监理工程师"));

        step(host, "click itv_qr");
        // The 3 s wait gives the screen time to save the QR picture, which is then decoded from
        // disk rather than from the view.
        step(host, "wait 3000");
        assertNotNull(host.find("iv_qr"));
        // userType is part of the file name (0 here, 2 in myCompanyAndMyQrCode), so it must match
        // the type the screen used.
        String content = decodeQr(qrFile("user000", 0));
        assertTrue(content, content.contains("\"userId\":\"user000\""));
        assertTrue(content, content.contains("\"userName\":\"赵敏\""));

        step(host, "click tv_logout");
        step(host, "wait 1000");
        assertTrue(host.current() instanceof LoginActivity);
        // Logging out must also empty the client key held by BaseApp.
        assertTrue(BaseApp.getInstance().getClientKey().isEmpty());
    }

    /** Where the screens keep the QR picture of a person. */
    private static File qrFile(String userId, int userType) {
        // The path is the cache dir, then the AppConfig.NAME_PIC folder, then the MD5 of userId
        // followed by userType. For example, user000 with 0 hashes "user0000".
        return new File(FileUtil.getBaseCacheFile(), AppConfig.NAME_PIC + File.separatorChar + StringUtil.getMD5String(userId + userType));
    }

    private static String decodeQr(File file) throws Exception {
        // Checked first, so a missing picture fails with its path instead of an ImageIO error.
        assertTrue(file + " missing", file.isFile());
        BufferedImage image = ImageIO.read(file);
        // getRGB packs the whole image, row by row with scan size equal to the width, into ARGB
        // ints, the form RGBLuminanceSource takes.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white for QRCodeReader. A missing or
        // unreadable code throws and fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    // ------------------------------------------------------------------ switch project

    @Test
    public void switchingTheProjectChangesTheProjectOfTheLoginAndTheHomeScreen() {
        HostDriver host = loggedIn("320104198911235627", "123456");
        // This account starts on its older project. The list must then show both projects, newest
        // first.
        assertTrue(host.screen().contains("tv_project: 城东安置房二期工程"));
        step(host, "click tv_project");
        awaitScreen(host, "滨江商务中心一期工程");
        assertTrue(host.current() instanceof ProjectListActivity);
        String list = host.screen();
        // both of her projects, the newest first
        assertTrue(list, list.indexOf("滨江商务中心一期工程") >= 0
                && list.indexOf("滨江商务中心一期工程") < list.indexOf("城东安置房二期工程"));
        // ll_project hits the first row, the newest project, which must become proj002.
        step(host, "click ll_project");
        awaitToast(host, "切换项目成功");
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("proj002", BaseApp.getInstance().getLoginBean().getProjId());
        assertTrue(host.screen().contains("tv_project: 滨江商务中心一期工程"));

        // and back: the first project is still hers
        step(host, "click tv_project");
        awaitScreen(host, "城东安置房二期工程");
        // Row 1 is the older project, because the list is shown newest first again.
        step(host, "row common_recycler_view 1");
        awaitScreen(host, "tv_project: 城东安置房二期工程");
        // Switching back restores the first project id, so the switch works both ways.
        assertEquals("proj001", BaseApp.getInstance().getLoginBean().getProjId());
    }

    // ------------------------------------------------------------------ my account

    private HostDriver accountTab(String idCard, String password) {
        HostDriver host = loggedIn(idCard, password);
        assertTrue(host.current() instanceof MainActivity);
        // Item 4 of the bottom bar is the account tab.
        step(host, "item bottom_bar 4");
        step(host, "wait 3000");
        // the home screen's prompt to allow notifications (one dialog at a time): not now
        awaitScreen(host, "请设置通知权限");
        // Dismissing the notification prompt first leaves the account screen's own dialogs free to
        // open.
        step(host, "click tv_cancel");
        return host;
    }

    @Test
    public void aChangedPasswordIsTheOneThatLogsIn() {
        HostDriver host = accountTab("320105199203086615", "123456");
        assertTrue(host.screen().contains("tv_zw: 安全员"));
        step(host, "click cl_fix_psw");
        step(host, "wait 500");
        step(host, "click tv_confirm");
        // An empty field is refused at once with a toast, so no wait is needed.
        assertEquals("请先输入密码", toast());
        step(host, "type et_name abc789");
        step(host, "click tv_confirm");
        // The toast is awaited because the change goes to the server.
        awaitToast(host, "修改成功");

        step(host, "click tv_logout");
        step(host, "wait 1000");
        assertTrue(host.current() instanceof LoginActivity);
        // The old password must now fail before the new one is tried, so both sides of the change
        // are checked.
        login(host, "320105199203086615", "123456");
        assertEquals("用户名或密码错误", toast());
        login(host, "320105199203086615", "abc789");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void aChangedMobileIsShownAndKeptByTheServer() {
        HostDriver host = accountTab("510104199603157719", "123456");
        step(host, "click cl_fix_phone");
        step(host, "wait 500");
        step(host, "type et_name 12345");
        step(host, "click tv_confirm");
        // Five digits fail the mobile check. The dialog then has to be opened again for the valid
        // number.
        assertEquals("请输入正确的手机号码", toast());
        step(host, "click cl_fix_phone");
        step(host, "wait 500");
        step(host, "type et_name 13812345678");
        step(host, "click tv_confirm");
        // The new number must appear on the account screen once the server accepts it.
        awaitScreen(host, "tv_phone: 电话:13812345678");

        step(host, "click tv_logout");
        step(host, "wait 1000");
        // A fresh login reloads the profile, so the number reappearing shows the server kept it.
        login(host, "510104199603157719", "123456");
        step(host, "item bottom_bar 4");
        awaitScreen(host, "tv_phone: 电话:13812345678");
    }

    @Test
    public void myCompanyAndMyQrCode() throws Exception {
        HostDriver host = accountTab("510104199603157719", "123456");
        step(host, "click itv_qr");
        step(host, "wait 3000");
        // userType 2 here must match the type this account's QR screen uses in the file name.
        String content = decodeQr(qrFile("user406", 2));
        assertTrue(content, content.contains("\"userId\":\"user406\""));

        step(host, "click cct_my_team");
        step(host, "wait 3000");
        // cct_my_team opens the company screen, which must name the user's company.
        assertTrue(host.current() instanceof CompanyMyActivity);
        assertTrue(host.screen().contains("华建建设集团有限公司"));
    }

    /**
     * The account tab's picture result (request 188, which MainActivity hands to its fragments):
     * the picture the phone's gallery gives is uploaded as the avatar (gd_member / TX).
     */
    @Test
    public void aPictureFromThePhonesGalleryIsUploadedAsTheAvatar() throws Exception {
        HostDriver host = accountTab("320104198911235627", "123456");
        File picture = File.createTempFile("avatar", ".png");
        // A 64x64 PNG with one red pixel. Its byte length is compared later with the fileSize the
        // server recorded.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff0000);
        ImageIO.write(image, "png", picture);
        // pick queues this file as the gallery's answer for the next selection.
        step(host, "pick " + picture.getAbsolutePath());
        // Opens the selector the account tab uses. With the queued pick, the chosen picture comes
        // back to MainActivity and is uploaded.
        PictureSelectorUtil.getPictureSelectorWithActivity(host.current()).selectorSingleCrop(false);
        step(host, "wait 3000");
        assertTrue(host.current() instanceof MainActivity);
        // lastFileOf is looked up by the user bean's id, not by userId.
        JSONObject file = AccountCalls.lastFileOf(BaseApp.getInstance().getUserBean().getId());
        assertNotNull(file);
        assertEquals("gd_member", file.getString("objectName"));
        assertEquals("TX", file.getString("fileTypeLabel"));
        assertEquals(String.valueOf(picture.length()), file.getString("fileSize"));
    }

    @Test
    public void theHomeScreenAsksAUserWithoutAMobileForOne() {
        // This account has no mobile, so the home screen asks for one right after login.
        HostDriver host = loggedIn("320106199406154426", "123456");
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(host.screen().contains("根据国家相关法律规定，请先输入手机号。"));
        step(host, "type et_name 13905180405");
        step(host, "click tv_confirm");
        awaitToast(host, "修改成功");
        // The number must be stored in BaseApp's user bean, beyond the success toast.
        assertEquals("13905180405", BaseApp.getInstance().getUserBean().getMobile());
    }
}
