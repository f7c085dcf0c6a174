// Stand-in for the exam server's request parsing (query string, url-encoded form, multipart upload).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request's parameters: the query string and the body (url-encoded form or multipart/form-data)
 * merged into one map, plus the uploaded files of a multipart body.
 */
class Request {
    final String path;
    final Map<String, String> params = new HashMap<>();
    final List<Upload> files = new ArrayList<>();

    static class Upload {
        String field, filename, contentType;
        byte[] data;
    }

    Request(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath();
        path = p.startsWith("/") ? p.substring(1) : p;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(type));
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.ISO_8859_1));
        }
    }

    String s(String name) {
        return params.get(name);
    }

    /** The parameter as an int, or def when it is absent, empty or not a number. */
    int i(String name, int def) {
        return toInt(params.get(name), def);
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private void parseForm(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String boundary(String type) {
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                String b = part.substring(9);
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    /** Splits the body at "--boundary"; each part has its headers, a blank line, then its bytes. */
    private void parseMultipart(byte[] body, String boundary) {
        String s = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) break;
            start += 2;
            int next = s.indexOf("\r\n" + delim, start);
            int headEnd = s.indexOf("\r\n\r\n", start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String headers = new String(s.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = null, filename = null, ctype = null;
            for (String h : headers.split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(h, "name");
                    filename = attr(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = h.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename == null) {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    Upload u = new Upload();
                    u.field = name;
                    u.filename = filename;
                    u.contentType = ctype;
                    u.data = data;
                    files.add(u);
                }
            }
            pos = next + 2;
        }
    }

    private static String attr(String header, String key) {
        for (String part : header.split(";")) {
            part = part.trim();
            if (part.startsWith(key + "=")) {
                String v = part.substring(key.length() + 1);
                return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
