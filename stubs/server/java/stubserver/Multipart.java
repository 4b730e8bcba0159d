// Stands in for the app's backend (test code): reads multipart/form-data bodies of the app's uploads.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Splits a multipart body at its boundary into parts with their name, file name, type and bytes. */
public final class Multipart {

    /** One part: a text field (fileName null) or a file. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        public boolean isFile() { return fileName != null; }
        public String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private Multipart() {}

    public static List<Part> parse(String contentType, byte[] body) {
        if (!contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) return Collections.emptyList();
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) return Collections.emptyList();
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<Part>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            Part p = readPart(body, start, end);
            if (p != null) parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static Part readPart(byte[] b, int start, int end) {
        int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int sep = 4;
        if (headEnd < 0 || headEnd > end) { headEnd = indexOf(b, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start); sep = 2; }
        if (headEnd < 0 || headEnd > end) return null;
        String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
        String name = null, fileName = null, type = "text/plain";
        for (String line : head.split("\r?\n")) {
            int c = line.indexOf(':');
            if (c < 0) continue;
            String key = line.substring(0, c).trim().toLowerCase(Locale.ROOT), value = line.substring(c + 1).trim();
            if (key.equals("content-disposition")) {
                Matcher m = NAME.matcher(value);
                if (m.find()) name = m.group(1);
                m = FILENAME.matcher(value);
                if (m.find()) fileName = m.group(1);
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) return null;
        return new Part(name, fileName, type, Arrays.copyOfRange(b, headEnd + sep, end));
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
