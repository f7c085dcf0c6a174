// Stand-in for the author's server-address resolver (not served by any registry).
package com.zxl.zxlapplibrary.control;

/**
 * The server address comes from the "exam.server" system property (this machine by default).
 */
public class UrlControl {

    public static String url(String path) {
        return System.getProperty("exam.server", "http://localhost:8080/") + path;
    }
}
