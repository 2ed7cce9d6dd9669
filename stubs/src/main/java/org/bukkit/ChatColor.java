// Stand-in of the Bukkit API for the stand-in server in stubs/ (not the real API): see README.md.
package org.bukkit;

/** Colour codes: the section sign followed by the code character. */
public enum ChatColor {
    RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** Turns altChar followed by a colour or format code (0-9, a-f, k-o, r, x) into that code. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altChar)) + "(?=[0-9a-fA-Fk-oK-OrRxX])", "\u00a7");
    }
}
