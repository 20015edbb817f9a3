// Stand-in of the app's backend: reads the request fields (query string, url-encoded form, multipart).
package com.evrinix.smartconstructionsite.server;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request fields as the app sends them: Retrofit's @FieldMap / @QueryMap (url-encoded UTF-8) and
 * the multipart upload of HttpTask.upLoad (part "file" plus text parts).
 */
public class Forms {

    /** The file part of a multipart request, or null when there was none. */
    public String fileName;
    public byte[] fileContent;
    /** Every text field, in the order sent. */
    public final Map<String, String> fields = new LinkedHashMap<>();

    /**
     * A request with no content type has its body read as url-encoded fields, and that body is
     * always decoded as UTF-8: any charset parameter in the header is ignored.
     */
    public static Forms parse(String query, String contentType, byte[] body) {
        Forms forms = new Forms();
        forms.addEncoded(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            forms.addMultipart(contentType, body);
        } else if (type.startsWith("application/x-www-form-urlencoded") || type.isEmpty()) {
            forms.addEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return forms;
    }

    private void addEncoded(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            // A key sent more than once keeps only its last value here, though the url-encoded
            // format lets a key repeat and servlet containers give the first value for a
            // single-value lookup.
            fields.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void addMultipart(String contentType, byte[] body) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter closes the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            // Exactly two bytes are skipped without being checked, though RFC 2046 allows padding
            // whitespace between a delimiter and its CRLF.
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, contentStart, contentEnd - contentStart);
            String name = attribute(headers, "name");
            String file = attribute(headers, "filename");
            if (file != null) {
                // Only one file part is kept: a later part with a filename replaces an earlier
                // one, though a multipart body may carry several files.
                fileName = decode(file);
                fileContent = content.toByteArray();
            } else if (name != null) {
                fields.put(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    /** The quoted attribute of the Content-Disposition header (name="objectId"). */
    private static String attribute(String headers, String attr) {
        String key = " " + attr + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            key = ";" + attr + "=\"";
            at = headers.indexOf(key);
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length();
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
