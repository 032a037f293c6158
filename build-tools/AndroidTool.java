// Build helper for the Maven build (run by exec-maven-plugin as `java build-tools/AndroidTool.java CMD ...`).
//   unpack-aars AARS_LIST CLASSES_DIR [LIBS_DIR [AAR...]]
//                                               empties CLASSES_DIR, then puts classes.jar and libs/*.jar of each AAR
//                                               (those AARS_LIST names, then the AAR files given after LIBS_DIR)
//                                               there; res/, R.txt and manifest into LIBS_DIR/<name>/, res rewritten
//                                               for aapt v1
//   aapt MANIFEST RES_DIR LIBS_DIR FRAMEWORK_EXT_APK OUT_DIR R_DIR EXTRA_PACKAGE
//                                               runs aapt over the app's res and every library res, then writes an
//                                               R.java for each library package from its R.txt with the app's ids
//   stage-sources SRC_DIR LIST_FILE OUT_DIR      links every source file that LIST_FILE does not name into OUT_DIR
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidTool {
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "unpack-aars" -> unpackAars(Path.of(args[1]), Path.of(args[2]), args.length > 3 ? Path.of(args[3]) : null,
                    Arrays.stream(args).skip(4).map(Path::of).toList());
            case "aapt" -> aapt(args);
            case "stage-sources" -> stageSources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            default -> throw new IllegalArgumentException("unknown command " + args[0]);
        }
    }

    // ---- unpack-aars ----------------------------------------------------------------------------------------

    static void unpackAars(Path list, Path classesDir, Path libsDir, List<Path> moreAars) throws IOException {
        List<Path> aars = Stream.concat(Arrays.stream(Files.readString(list).trim().split(File.pathSeparator))
                .filter(s -> s.endsWith(".aar")).map(Path::of), moreAars.stream()).toList();
        // A fresh output folder each build, so classes of sources that left the build don't linger
        deleteTree(classesDir);
        Files.createDirectories(classesDir);
        if (libsDir != null) deleteTree(libsDir);
        StringBuilder libraries = new StringBuilder();
        Map<String, String> macros = new HashMap<>();
        Set<String> ids = new TreeSet<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipJar(zip.getInputStream(e), classesDir);
                    } else if (libsDir != null && !e.isDirectory()
                            && (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                        Path out = libsDir.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            if (libsDir == null) continue;
            Path dir = libsDir.resolve(name);
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) libraries.append(m.group(1)).append(' ').append(dir).append('\n');
            if (Files.isDirectory(dir.resolve("res"))) collectRes(dir.resolve("res"), macros, ids);
        }
        if (libsDir != null) {
            for (String line : libraries.toString().split("\n")) {
                if (line.isEmpty()) continue;
                Path res = Path.of(line.substring(line.indexOf(' ') + 1)).resolve("res");
                if (Files.isDirectory(res)) rewriteRes(res, macros);
            }
            Path idsXml = libsDir.resolve("_ids/res/values/ids.xml");
            Files.createDirectories(idsXml.getParent());
            Files.writeString(idsXml, "<resources>\n" + ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n")
                    .collect(Collectors.joining()) + "</resources>\n");
            Files.writeString(libsDir.resolve("libraries.txt"), libraries);
        }
    }

    static void unzipJar(InputStream jar, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
            Path out = dir.resolve(e.getName()).normalize();
            if (!out.startsWith(dir)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

    static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) { return s.filter(p -> p.toString().endsWith(".xml")).toList(); }
    }

    /** Macro definitions (aapt2 only) and every id that a library names, so that forward @id/ references link. */
    static void collectRes(Path res, Map<String, String> macros, Set<String> ids) throws IOException {
        for (Path p : xmlFiles(res)) {
            String text = Files.readString(p);
            Matcher m = MACRO.matcher(text);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            m = ID_REF.matcher(text);
            while (m.find()) ids.add(m.group(1));
        }
    }

    /** Plain-text rewrites of aapt2-only constructs into what aapt v1 accepts. */
    static void rewriteRes(Path res, Map<String, String> macros) throws IOException {
        for (Path p : xmlFiles(res)) {
            String text = Files.readString(p), t = text;
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            t = t.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            t = MACRO.matcher(t).replaceAll("");
            if (t.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                t = m.appendTail(sb).toString();
            }
            if (!t.equals(text)) Files.writeString(p, t);
        }
    }

    // ---- aapt -----------------------------------------------------------------------------------------------

    static void aapt(String[] a) throws Exception {
        Path manifest = Path.of(a[1]), res = Path.of(a[2]), libsDir = Path.of(a[3]), frameworkExt = Path.of(a[4]);
        Path out = Path.of(a[5]), rDir = Path.of(a[6]);
        String extraPackage = a[7];
        Files.createDirectories(out);
        Files.createDirectories(rDir);
        List<String> libs = Files.readAllLines(libsDir.resolve("libraries.txt")).stream().filter(s -> !s.isBlank()).toList();
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", frameworkExt.toString(), "-I", FRAMEWORK_RES,
                // the extension first: aapt reads an attr's format from the first table that holds its id
                "-J", out.toString(), "--output-text-symbols", out.toString(), "-F", out.resolve("app.ap_").toString()));
        Path assets = manifest.resolveSibling("assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        for (String lib : libs) {
            Path libRes = Path.of(lib.substring(lib.indexOf(' ') + 1)).resolve("res");
            if (Files.isDirectory(libRes)) { cmd.add("-S"); cmd.add(libRes.toString()); }
        }
        cmd.add("-S"); cmd.add(libsDir.resolve("_ids/res").toString());
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> output = new BufferedReader(new InputStreamReader(p.getInputStream())).lines()
                .filter(l -> !l.contains("entry count inconsistent") && !l.contains("Package not found for resource #01")
                        && !l.contains("is larger than entry count") && !l.contains("is beyond type entryCount"))
                .toList();
        int rc = p.waitFor();
        output.forEach(System.out::println);
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
        // Debian's aapt writes R.java flat into -J, and writes every --extra-packages class over the same file
        String appR = Files.readString(out.resolve("R.java"));
        String appPackage = appR.replaceFirst("(?s).*?package ([\\w.]+);.*", "$1");
        for (String pkg : List.of(appPackage, extraPackage)) {
            Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, appR.replace("package " + appPackage + ";", "package " + pkg + ";"));
        }
        writeLibraryRClasses(libs, out.resolve("R.txt"), rDir);
    }

    /** One R class per library package, with the symbols of its R.txt and the ids of the merged table, as AGP does. */
    static void writeLibraryRClasses(List<String> libs, Path appRTxt, Path rDir) throws IOException {
        Map<String, String> appValues = new HashMap<>();
        for (String line : Files.readAllLines(appRTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) appValues.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        Map<String, Map<String, Set<String>>> byPackage = new TreeMap<>();
        for (String lib : libs) {
            String pkg = lib.substring(0, lib.indexOf(' '));
            Path rTxt = Path.of(lib.substring(lib.indexOf(' ') + 1)).resolve("R.txt");
            if (!Files.exists(rTxt)) continue;
            Map<String, Set<String>> types = byPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(rTxt)) {
                String[] f = line.split(" ", 4);
                if (f.length == 4 && appValues.containsKey(f[1] + " " + f[2]))
                    types.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
            }
        }
        for (var pkg : byPackage.entrySet()) {
            StringBuilder java = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (var type : pkg.getValue().entrySet()) {
                java.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String name : type.getValue()) {
                    String[] v = appValues.get(type.getKey() + " " + name).split(" ", 2);
                    String value = v[0].equals("int[]") ? "new int[] " + v[1] : v[1];
                    java.append("    public static final ").append(v[0]).append(' ').append(name).append(" = ").append(value).append(";\n");
                }
                java.append("  }\n");
            }
            Path file = rDir.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.append("}\n"));
        }
    }

    // ---- stage-sources --------------------------------------------------------------------------------------

    static void stageSources(Path src, Path listFile, Path out) throws IOException {
        Set<String> skip = Files.readAllLines(listFile).stream().map(String::trim)
                .filter(s -> !s.isEmpty() && !s.startsWith("#")).collect(Collectors.toSet());
        deleteTree(out);
        int staged = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).toList()) {
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                if (skip.contains(rel)) continue;
                Path target = out.resolve(rel);
                Files.createDirectories(target.getParent());
                Files.createLink(target, p.toAbsolutePath());
                staged++;
            }
        }
        System.out.println("staged " + staged + " source files; " + skip.size() + " listed in " + listFile.getFileName());
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
