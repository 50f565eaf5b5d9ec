package com.dorbelio.msgar.util;

/** The message decorations that DecorateMessageDialog lists besides its letter tables. */
public final class MessageDecorations {

    private MessageDecorations() {
    }

    /** The message with a tatweel between joined Arabic letters, underlined, and struck through. */
    public static String[] stretchedUnderlinedStruck(String msg) {
        StringBuilder tatweel = new StringBuilder();
        StringBuilder under = new StringBuilder();
        StringBuilder struck = new StringBuilder();
        for (int i = 0; i < msg.length(); i++) {
            char c = msg.charAt(i);
            tatweel.append(c);
            if (joinsNext(c) && i + 1 < msg.length() && isArabicLetter(msg.charAt(i + 1))) {
                tatweel.append('\u0640');
            }
            under.append(c);
            struck.append(c);
            if (!Character.isWhitespace(c)) {
                under.append('\u0332');
                struck.append('\u0336');
            }
        }
        return new String[]{tatweel.toString(), under.toString(), struck.toString()};
    }

    /** Each line of the message put into the pattern's %s, each followed by a newline. */
    public static String formatEachLine(String msg, String pattern) {
        StringBuilder builder = new StringBuilder();
        for (String line : msg.split("\n")) {
            builder.append(String.format(pattern, line)).append('\n');
        }
        return builder.toString();
    }

    private static boolean isArabicLetter(char c) {
        return c >= '\u0621' && c <= '\u064A';
    }

    /** Arabic letters that join the letter after them (not alef, dal, thal, ra, zain, waw, hamza, ta marbuta, alef maqsura). */
    private static boolean joinsNext(char c) {
        return isArabicLetter(c) && "\u0621\u0622\u0623\u0624\u0625\u0627\u0629\u062F\u0630\u0631\u0632\u0648\u0649".indexOf(c) < 0;
    }
}
