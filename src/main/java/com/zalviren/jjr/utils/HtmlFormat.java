/*
 * Builds a complete UTF-8 HTML page around a fragment for WebView display. The style rules keep
 * images and tables inside the width and add 8px side padding.
 */
package com.zalviren.jjr.utils;

/**
 * Wraps an HTML fragment into a page that fits the WebView width: device-width viewport, and
 * images and tables no wider than the screen.
 */
public class HtmlFormat {

    public static String getNewContent(String html) {
        // A null fragment gives an empty body. Otherwise the fragment is inserted as is, without
        // escaping.
        return "<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">"
                + "<style>"
                + "body{margin:0;padding:0 8px;word-wrap:break-word;}"
                + "img{max-width:100%;width:100%;height:auto;}"
                + "table{max-width:100%;}"
                + "</style></head><body>"
                + (html == null ? "" : html)
                + "</body></html>";
    }
}
