// The host's part for running the app under Robolectric: what the person holds up to the phone.
//   pick <file>                 a picture file for the phone's gallery (PhoneGallery)
//   idcard <number> [name]      an ID card shown to the camera of the real-person check: the identity
//                               SDK's upload to its cloud, which the backend stand-in plays
//   sms <mobile> <id>           the person reads the code of the last SMS that phone number got (the SMS
//                               gateway is played by the backend stand-in) and types it into view <id>
package com.evrinix.smartconstructionsite.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceCommands {

    private static final Pattern CODE = Pattern.compile("验证码为?(\\d{4,8})");
    private static final Pattern CONTENT = Pattern.compile("\"content\":\"([^\"]*)\"");

    /** Runs one of these commands; arg is the rest of the command line. */
    public static void run(HostDriver driver, String verb, String arg) throws IOException {
        String[] parts = arg.isEmpty() ? new String[0] : arg.split("\\s+", 2);
        if ("pick".equals(verb)) {
            if (parts.length < 1) throw new IllegalArgumentException("usage: pick <file>");
            PhoneGallery.pick(driver, arg);
        } else if ("idcard".equals(verb)) {
            if (parts.length < 1) throw new IllegalArgumentException("usage: idcard <number> [name]");
            post("openApi/aliyun/rpBasic/material", "idcard=" + URLEncoder.encode(parts[0], "UTF-8")
                    + "&userName=" + URLEncoder.encode(parts.length > 1 ? parts[1] : "", "UTF-8"));
            System.out.println("idcard: " + parts[0] + " shown to the camera");
        } else {
            if (parts.length < 2) throw new IllegalArgumentException("usage: sms <mobile> <id>");
            Matcher content = CONTENT.matcher(post("openApi/qcloud/sms/inbox", "mobile=" + URLEncoder.encode(parts[0], "UTF-8")));
            Matcher code = content.find() ? CODE.matcher(content.group(1)) : null;
            if (code == null || !code.find()) {
                throw new IllegalStateException("sms: no code sent to " + parts[0]);
            }
            System.out.println("sms: " + parts[0] + " got \"" + content.group(1) + "\"");
            driver.type(parts[1].trim(), code.group(1));
        }
    }

    /** A form post to the backend stand-in; answers the body, which must say code 200. */
    private static String post(String path, String body) throws IOException {
        String base = System.getProperty(HostDriver.BASE_URL_PROPERTY);
        if (base == null) {
            throw new IllegalStateException("no backend stand-in");
        }
        HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!answer.contains("\"code\":200")) {
                throw new IllegalStateException(path + ": " + answer);
            }
            return answer;
        }
    }
}
