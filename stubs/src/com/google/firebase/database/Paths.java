// Part of the realtime-database stand-in: path helpers.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

final class Paths {
    private Paths() {
    }

    static List<String> parts(String path) {
        List<String> out = new ArrayList<>();
        for (String p : path.split("/")) {
            if (!p.isEmpty()) out.add(p);
        }
        return out;
    }

    static String join(String path, String child) {
        String c = String.join("/", parts(child));
        return path.isEmpty() ? c : path + "/" + c;
    }

    /** Whether a change at one path can change the value seen at the other. */
    static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }
}
