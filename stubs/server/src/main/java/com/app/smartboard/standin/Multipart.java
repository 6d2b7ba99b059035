// Part of the stand-in board server: parses a multipart/form-data body into fields and files.
package com.app.smartboard.standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    static void parse(byte[] data, String type, Map<String, String> fields, Map<String, byte[]> files, Map<String, String> fileNames) {
        byte[] sep = ("--" + type.replaceFirst(".*boundary=", "").replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(data, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headEnd + 4, next - 2);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (n.find()) {
                String name = n.group(1);
                if (f.find()) {
                    // several files may come under one name (Uploads[]): keep each under name, name#1, ...
                    String key = name;
                    for (int i = 1; files.containsKey(key); i++) key = name + "#" + i;
                    files.put(key, content);
                    fileNames.put(key, f.group(1));
                } else fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
