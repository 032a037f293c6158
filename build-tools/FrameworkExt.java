// FrameworkExt: builds a "framework extension" APK (package android) for Debian's aapt v1.
// It holds every public framework resource of the android-all jar (API 35) that is not public
// in the API 29 framework-res.apk, under its real resource id, so aapt can link with a second -I.
// Usage: java build-tools/FrameworkExt.java <android-all.jar> <framework-res.apk> <outDir>
import java.io.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.ZipFile;

public class FrameworkExt {
    static final int SPEC_PUBLIC = 0x40000000;
    static final int TYPE_ENUM = 1 << 16, TYPE_FLAGS = 1 << 17;
    static final String[] FORMATS = {"reference", "string", "integer", "boolean", "color", "float", "dimension", "fraction"};
    // Types written as placeholders in values.xml; file-based types (layout, anim, ...) are skipped.
    static final Set<String> TYPES = Set.of("attr", "id", "style", "string", "dimen", "color", "integer", "bool",
            "drawable", "array", "fraction", "plurals");
    static final Set<String> KEYWORDS = Set.of("abstract", "assert", "boolean", "break", "byte", "case", "catch",
            "char", "class", "const", "continue", "default", "do", "double", "else", "enum", "extends", "false",
            "final", "finally", "float", "for", "goto", "if", "implements", "import", "instanceof", "int",
            "interface", "long", "native", "new", "null", "package", "private", "protected", "public", "return",
            "short", "static", "strictfp", "super", "switch", "synchronized", "this", "throw", "throws", "transient",
            "true", "try", "void", "volatile", "while");

    /** One resource entry of a table. */
    static final class Res {
        final String type, name;
        final int id;
        boolean isPublic;
        int format = -1;                          // attr ^type bits, -1 if not seen
        final Map<Integer, Integer> values = new LinkedHashMap<>(); // attr enum/flag: id of value name -> value

        Res(String type, String name, int id) { this.type = type; this.name = name; this.id = id; }
    }

    /** Parsed resources.arsc: every entry by id (package 0x01 only). */
    static final class Table {
        final Map<Integer, Res> byId = new TreeMap<>();
    }

    public static void main(String[] args) {
        if (args.length != 3) {
            System.err.println("usage: java FrameworkExt.java <android-all.jar> <framework-res.apk> <outDir>");
            System.exit(2);
        }
        try {
            run(Path.of(args[0]), Path.of(args[1]), Path.of(args[2]));
        } catch (Exception e) {
            System.err.println("FrameworkExt: failed: " + e);
            System.exit(1);
        }
    }

    static void run(Path androidAll, Path frameworkRes, Path outDir) throws Exception {
        Path apk = outDir.resolve("framework-ext.apk");
        if (Files.exists(apk) && Files.getLastModifiedTime(apk).compareTo(Files.getLastModifiedTime(androidAll)) > 0
                && Files.getLastModifiedTime(apk).compareTo(Files.getLastModifiedTime(frameworkRes)) > 0) {
            System.out.println("FrameworkExt: " + apk + " is up to date");
            return;
        }
        Table newer = parse(readEntry(androidAll, "resources.arsc"));
        Table older = parse(readEntry(frameworkRes, "resources.arsc"));
        Set<String> oldPublic = new HashSet<>();
        for (Res r : older.byId.values()) if (r.isPublic) oldPublic.add(r.type + "/" + r.name);

        // The new public resources keep their real API 35 ids.
        List<Res> selected = new ArrayList<>();
        Set<Integer> taken = new HashSet<>();
        Map<String, Integer> counts = new TreeMap<>();
        for (Res r : newer.byId.values()) {
            if (!r.isPublic || !TYPES.contains(r.type) || !validName(r.name)) continue;
            if (oldPublic.contains(r.type + "/" + r.name)) continue;
            selected.add(r);
            taken.add(r.id);
            counts.merge(r.type, 1, Integer::sum);
        }
        if (selected.isEmpty()) throw new IllegalStateException("no new public resources in " + androidAll);
        // Some new public ids sit where API 29 has private ids naming enum/flag values (KEYCODE_*, ALT, ...).
        // When framework-ext.apk is the first -I, aapt would read those names from it, so such API 29 attrs
        // are redeclared here (same public id, API 35 definition) with enum/flag names on non-colliding ids.
        List<Res> redeclared = new ArrayList<>();
        for (Res r : older.byId.values()) {
            Res n = newer.byId.get(r.id);
            if (r.isPublic && r.type.equals("attr") && n != null && n.name.equals(r.name)
                    && r.values.keySet().stream().anyMatch(taken::contains)) redeclared.add(n);
        }
        // Ids naming enum/flag values only matter to aapt by name: reuse the API 29 id of the same name when
        // that slot is free, otherwise take a fresh id past the end of both id types.
        Map<String, Integer> oldIds = new HashMap<>(), newIds = new HashMap<>();
        int fresh = 0;
        for (Res r : older.byId.values()) if (r.type.equals("id")) { oldIds.put(r.name, r.id); fresh = Math.max(fresh, r.id); }
        for (Res r : newer.byId.values()) if (r.type.equals("id")) fresh = Math.max(fresh, r.id);
        for (Res r : selected) if (r.type.equals("id")) newIds.put(r.name, r.id);
        Map<String, Integer> enumIds = new TreeMap<>();
        List<Res> attrs = new ArrayList<>(redeclared);
        for (Res r : selected) if (r.type.equals("attr")) attrs.add(r);
        for (Res r : attrs) {
            for (int nameId : r.values.keySet()) {
                Res v = newer.byId.get(nameId);
                if (v != null && validSymbol(v.name) && !newIds.containsKey(v.name)) enumIds.putIfAbsent(v.name, 0);
            }
        }
        for (Map.Entry<String, Integer> e : enumIds.entrySet()) {
            Integer old = oldIds.get(e.getKey());
            e.setValue(old != null && !taken.contains(old) ? old : ++fresh);
        }

        Path ext = outDir.resolve("ext");
        Path values = ext.resolve("res/values");
        Files.createDirectories(values);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder val = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        List<Res> all = new ArrayList<>(selected);
        all.addAll(redeclared);
        for (Res r : all) {
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", r.type, r.name, r.id));
            val.append("  ").append(placeholder(r, newer)).append('\n');
        }
        enumIds.forEach((name, id) ->
                pub.append(String.format("  <public type=\"id\" name=\"%s\" id=\"0x%08x\"/>\n", name, id)));
        pub.append("</resources>\n");
        val.append("</resources>\n");
        Files.writeString(values.resolve("public.xml"), pub);
        Files.writeString(values.resolve("values.xml"), val);
        Path manifest = ext.resolve("AndroidManifest.xml");
        Files.writeString(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");

        Files.deleteIfExists(apk);
        Process p = new ProcessBuilder("aapt", "package", "-f", "-x", "-M", manifest.toString(),
                "-S", ext.resolve("res").toString(), "-F", apk.toString())
                .redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0 || !Files.exists(apk)) {
            throw new IOException("aapt failed to build " + apk + ":\n" + log);
        }
        System.out.println("FrameworkExt: " + apk + ": " + selected.size() + " new public resources " + counts
                + ", " + redeclared.size() + " redeclared attrs, " + enumIds.size() + " enum/flag ids");
    }

    /** A minimal definition of r that aapt v1 accepts. */
    static String placeholder(Res r, Table t) {
        String n = r.name;
        switch (r.type) {
            case "attr": return attr(r, t);
            case "id": return "<item type=\"id\" name=\"" + n + "\"/>";
            case "style": return "<style name=\"" + n + "\" parent=\"\"/>";
            case "string": return "<string name=\"" + n + "\">x</string>";
            case "dimen": return "<dimen name=\"" + n + "\">0dp</dimen>";
            case "color": return "<color name=\"" + n + "\">#ff000000</color>";
            case "integer": return "<integer name=\"" + n + "\">0</integer>";
            case "bool": return "<bool name=\"" + n + "\">false</bool>";
            case "drawable": return "<drawable name=\"" + n + "\">#00000000</drawable>";
            case "array": return "<array name=\"" + n + "\"/>";
            case "fraction": return "<fraction name=\"" + n + "\">0%</fraction>";
            case "plurals": return "<plurals name=\"" + n + "\"><item quantity=\"other\">x</item></plurals>";
            default: throw new IllegalStateException("unexpected type " + r.type);
        }
    }

    static String attr(Res r, Table t) {
        int f = r.format < 0 ? 0xffff : r.format;
        List<String> formats = new ArrayList<>();
        if ((f & 0xffff) != 0xffff) {
            for (int i = 0; i < FORMATS.length; i++) if ((f & (1 << i)) != 0) formats.add(FORMATS[i]);
        }
        boolean isEnum = (f & TYPE_ENUM) != 0, isFlags = (f & TYPE_FLAGS) != 0;
        StringBuilder kids = new StringBuilder();
        for (Map.Entry<Integer, Integer> e : r.values.entrySet()) {
            Res v = t.byId.get(e.getKey());
            if (v == null || !validSymbol(v.name)) continue;
            kids.append(String.format("<%s name=\"%s\" value=\"0x%08x\"/>", isFlags ? "flag" : "enum", v.name, e.getValue()));
        }
        // Enum/flag children imply those formats; without usable children the values are plain integers.
        if (kids.length() == 0 && (isEnum || isFlags)) formats.add("integer");
        String fmt = formats.isEmpty() ? "" : " format=\"" + String.join("|", formats) + "\"";
        String open = "<attr name=\"" + r.name + "\"" + fmt;
        return kids.length() == 0 ? open + "/>" : open + ">" + kids + "</attr>";
    }

    static boolean validName(String n) { return n.matches("[A-Za-z_][A-Za-z0-9_.]*"); }

    static boolean validSymbol(String n) { return n.matches("[A-Za-z_][A-Za-z0-9_]*") && !KEYWORDS.contains(n); }

    static byte[] readEntry(Path zip, String name) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            var e = z.getEntry(name);
            if (e == null) throw new IOException(zip + " has no " + name);
            try (InputStream in = z.getInputStream(e)) { return in.readAllBytes(); }
        }
    }

    // ---- binary resources.arsc parsing (layout from AOSP ResourceTypes.h) ----

    static Table parse(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (b.getShort(0) != 0x0002) throw new IllegalArgumentException("not a resource table");
        Table t = new Table();
        int pos = b.getShort(2) & 0xffff;
        while (pos < data.length) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200) parsePackage(b, pos, t);  // the global string pool (0x0001) is not needed
            pos += size;
        }
        return t;
    }

    static void parsePackage(ByteBuffer b, int start, Table t) {
        int pkgId = b.getInt(start + 8), end = start + b.getInt(start + 4);
        if (pkgId != 0x01) return;
        List<String> typeNames = readPool(b, start + b.getInt(start + 8 + 4 + 256));
        List<String> keys = readPool(b, start + b.getInt(start + 8 + 4 + 256 + 8));
        Map<Integer, int[]> specFlags = new HashMap<>();
        int pos = start + (b.getShort(start + 2) & 0xffff);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0202) {                               // RES_TABLE_TYPE_SPEC_TYPE
                int id = b.get(pos + 8) & 0xff, n = b.getInt(pos + 12);
                int[] flags = new int[n];
                int fp = pos + (b.getShort(pos + 2) & 0xffff);
                for (int i = 0; i < n; i++) flags[i] = b.getInt(fp + 4 * i);
                specFlags.put(id, flags);
            } else if (type == 0x0201) {                        // RES_TABLE_TYPE_TYPE
                parseType(b, pos, pkgId, typeNames, keys, specFlags, t);
            }                                                   // library/overlayable/staged alias: skipped
            pos += size;
        }
    }

    static void parseType(ByteBuffer b, int pos, int pkgId, List<String> typeNames, List<String> keys,
                          Map<Integer, int[]> specFlags, Table t) {
        int typeId = b.get(pos + 8) & 0xff, flags = b.get(pos + 9) & 0xff;
        int count = b.getInt(pos + 12), entriesStart = pos + b.getInt(pos + 16);
        int offsets = pos + (b.getShort(pos + 2) & 0xffff);
        if (typeId == 0 || typeId > typeNames.size()) return;
        String typeName = typeNames.get(typeId - 1);
        if (typeName.startsWith("^") || typeId >= 0x20) return;    // staging/odd types
        int[] spec = specFlags.getOrDefault(typeId, new int[0]);
        boolean sparse = (flags & 0x01) != 0, offset16 = (flags & 0x02) != 0;
        for (int i = 0; i < count; i++) {
            int idx, off;
            if (sparse) {
                idx = b.getShort(offsets + 4 * i) & 0xffff;
                off = (b.getShort(offsets + 4 * i + 2) & 0xffff) * 4;
            } else if (offset16) {
                idx = i;
                int v = b.getShort(offsets + 2 * i) & 0xffff;
                if (v == 0xffff) continue;
                off = v * 4;
            } else {
                idx = i;
                off = b.getInt(offsets + 4 * i);
                if (off == -1) continue;
            }
            int e = entriesStart + off;
            int eSize = b.getShort(e) & 0xffff, eFlags = b.getShort(e + 2) & 0xffff;
            int key = (eFlags & 0x0008) != 0 ? eSize : b.getInt(e + 4);   // FLAG_COMPACT: key in size field
            int id = (pkgId << 24) | (typeId << 16) | idx;
            Res r = t.byId.get(id);
            if (r == null) {
                r = new Res(typeName, keys.get(key), id);
                r.isPublic = idx < spec.length && (spec[idx] & SPEC_PUBLIC) != 0;
                t.byId.put(id, r);
            }
            if ((eFlags & 0x0001) != 0 && typeName.equals("attr") && r.format < 0) {  // FLAG_COMPLEX map
                int n = b.getInt(e + 12), m = e + eSize;
                for (int j = 0; j < n; j++, m += 12) {
                    int name = b.getInt(m), value = b.getInt(m + 8);
                    if (name == 0x01000000) r.format = value;                   // ^type
                    else if ((name & 0x00ff0000) != 0) r.values.put(name, value);   // enum/flag value id
                    // other internal names (^min, ^max, ^l10n) are ignored
                }
                if (r.format < 0) r.format = 0xffff;
            }
        }
    }

    /** Reads a ResStringPool chunk (UTF-8 or UTF-16) at pos. */
    static List<String> readPool(ByteBuffer b, int pos) {
        int count = b.getInt(pos + 8), flags = b.getInt(pos + 16), strings = pos + b.getInt(pos + 20);
        boolean utf8 = (flags & 0x100) != 0;
        int idx = pos + (b.getShort(pos + 2) & 0xffff);
        List<String> out = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int p = strings + b.getInt(idx + 4 * i);
            if (utf8) {
                p += (b.get(p) & 0x80) != 0 ? 2 : 1;                      // skip UTF-16 length
                int len = b.get(p++) & 0xff;
                if ((len & 0x80) != 0) len = ((len & 0x7f) << 8) | (b.get(p++) & 0xff);
                byte[] bytes = new byte[len];
                b.get(p, bytes);
                out.add(new String(bytes, StandardCharsets.UTF_8));
            } else {
                int len = b.getShort(p) & 0xffff;
                p += 2;
                if ((len & 0x8000) != 0) { len = ((len & 0x7fff) << 16) | (b.getShort(p) & 0xffff); p += 2; }
                char[] cs = new char[len];
                for (int j = 0; j < len; j++) cs[j] = b.getChar(p + 2 * j);
                out.add(new String(cs));
            }
        }
        return out;
    }
}
