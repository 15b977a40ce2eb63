/*
 * Each AAR listed in aars.txt is unpacked once, and the symbol names from its R.txt are collected
 * under its manifest package. The app's res is copied to target/app-res. Every R.java field whose
 * resource is really defined there is pinned to its id through zz_public.xml. aapt then packages
 * the app and library res together, and the R.txt it writes feeds two later steps: checking each
 * pinned id, and writing library R classes with aapt's final values. The pins must be written
 * before aapt runs, and the symbols map must be filled before either later step reads it.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec, generate-sources): what the Android Gradle plugin would do here.
 * Unpacks the AARs listed in target/aars.txt (classes into target/classes, res for aapt), pins every app
 * resource to the id the committed R.java gives it, packages the resources with Debian's aapt v1 into
 * target/app.ap_, writes each library's R class, checks the app's R.java against aapt's ids, and writes
 * Robolectric's test_config.properties.
 * Usage: java AndroidResources.java BASEDIR TARGETDIR
 */
public class AndroidResources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Lazily matches a nested class body up to the first closing brace indented by four spaces, so
     * it relies on R.java keeping that layout. Group 1 is the type and group 2 is the body.
     */
    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL);
    /**
     * Only decimal int constants match; fields written in hex are not read.
     */
    static final Pattern R_FIELD = Pattern.compile("public static int (\\w+) = (\\d+);");
    /**
     * Group 1 is the element, group 2 the attributes before name (where an item's type sits), and
     * group 3 the name.
     */
    static final Pattern VALUE = Pattern.compile("<(string|color|style|dimen|bool|integer|string-array|item)\\b([^>]*?)\\bname=\"([^\"]+)\"");
    static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]), target = Path.of(args[1]);
        Path classes = target.resolve("classes");
        List<Path> libRes = new ArrayList<>();
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        // The list is one line joined by the platform path separator. An empty file yields one
        // blank entry, which is skipped.
        for (String aar : Files.readString(target.resolve("aars.txt")).trim().split(java.io.File.pathSeparator)) {
            if (aar.isBlank()) continue;
            Path out = target.resolve("aar").resolve(Path.of(aar).getFileName().toString().replace(".aar", ""));
            // unpackAar writes .done only as its last step, so an unpack that stopped partway is
            // redone on the next run.
            if (!Files.exists(out.resolve(".done"))) unpackAar(Path.of(aar), out, classes);
            if (Files.isDirectory(out.resolve("res"))) libRes.add(out.resolve("res"));
            Path rTxt = out.resolve("R.txt");
            // A library with no or an empty R.txt gets no R class. Its package is taken from the
            // package attribute of its manifest.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(out.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    Set<String> names = libSymbols.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>());
                    for (String line : Files.readAllLines(rTxt)) {
                        String[] p = line.split(" ");
                        // R.txt lines read "javatype type name value", so only "type name" is kept
                        // here; the values come later from aapt's output.
                        if (p.length > 2) names.add(p[1] + " " + p[2]);
                    }
                }
            }
        }

        // The app's res, copied beside the pins (public.xml) and id declarations written from R.java.
        Path appRes = target.resolve("app-res");
        // copyTree first deletes the old copy, so pins and id files from an earlier run do not
        // linger.
        copyTree(base.resolve("src/main/res"), appRes);
        Map<String, Map<String, Long>> rIds = readR(base.resolve("src/main/java/com/taldenex/app/R.java"));
        Map<String, String> present = presentResources(appRes);
        StringBuilder pub = new StringBuilder("<resources>\n");
        StringBuilder ids = new StringBuilder("<resources>\n");
        Map<String, Long> pinned = new LinkedHashMap<>();
        // Fields with no matching resource are neither pinned nor checked. Keys use R field names,
        // while public.xml needs real names. For example, a style Theme.App has field Theme_App,
        // and presentResources maps "style Theme_App" to "Theme.App".
        rIds.forEach((type, fields) -> fields.forEach((field, id) -> {
            String real = present.get(type + " " + field);
            if (real == null) return;
            // A leading "+" marks an id that is created only by @+id in a layout, so it also gets
            // a values declaration in zz_ids.xml.
            if (real.startsWith("+")) {
                real = real.substring(1);
                ids.append("  <item type=\"id\" name=\"").append(real).append("\"/>\n");
            }
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, real, id));
            pinned.put(type + " " + field, id);
        }));
        // The values directory is guaranteed to exist because copyTree always creates it.
        Files.writeString(appRes.resolve("values/zz_public.xml"), pub + "</resources>\n");
        Files.writeString(appRes.resolve("values/zz_ids.xml"), ids + "</resources>\n");

        Path rOut = target.resolve("r-app");
        Files.createDirectories(rOut);
        // -m creates package directories under -J, --auto-add-overlay lets later -S directories
        // add resources the first lacks, and --non-constant-id makes the R fields non-final. With
        // several -S directories, aapt lets the first (the app's res) take precedence.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-S", appRes.toString()));
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-J", rOut.toString(), "--output-text-symbols", rOut.toString(), "-F", target.resolve("app.ap_").toString()));
        // Output goes to the build log, and any nonzero exit stops the build before stale files
        // are used.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // aapt's ids for every symbol: "type name" -> "int ..." line.
        Map<String, String[]> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rOut.resolve("R.txt"))) {
            // The limit of 4 keeps the value whole, as in styleable lines like "int[] styleable X
            // { a, b }". p[0] is the Java type, which writeLibraryR copies.
            String[] p = line.split(" ", 4);
            symbols.put(p[1] + " " + p[2], p);
        }
        List<String> mismatches = new ArrayList<>();
        // Long.decode reads the hex value from R.txt. A missing symbol is reported as "none", and
        // every mismatch is collected first so a single failure lists them all.
        pinned.forEach((key, id) -> {
            String[] p = symbols.get(key);
            if (p == null || Long.decode(p[3]).longValue() != id) mismatches.add(key + " R.java=" + id + " aapt=" + (p == null ? "none" : p[3]));
        });
        if (!mismatches.isEmpty()) throw new IllegalStateException("R.java ids differ from aapt's: " + mismatches);

        Path gen = target.resolve("generated-sources/r");
        // Library classes use aapt's ids for the app package, not the values shipped in the AAR's
        // R.txt; only the names come from the library.
        for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) writeLibraryR(gen, lib.getKey(), lib.getValue(), symbols);

        // Robolectric reads this properties file from the test classpath to find the manifest, the
        // packaged resources and the R package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + target.resolve("app.ap_").toAbsolutePath()
                + "\nandroid_custom_package=com.taldenex.app\n");
    }

    /** Extracts the AAR; its classes.jar and libs/*.jar go into target/classes (META-INF only its kotlin_module). */
    static void unpackAar(Path aar, Path out, Path classes) throws IOException {
        unzip(Files.newInputStream(aar), out, name -> true);
        try (Stream<Path> jars = Stream.concat(Stream.of(out.resolve("classes.jar")),
                Files.isDirectory(out.resolve("libs")) ? Files.list(out.resolve("libs")) : Stream.empty())) {
            for (Path jar : (Iterable<Path>) jars::iterator) {
                // META-INF is dropped apart from .kotlin_module files, which the Kotlin compiler
                // reads to find top-level declarations. REPLACE_EXISTING in unzip means a later
                // AAR overwrites same-named classes.
                if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes,
                        name -> !name.startsWith("META-INF/") || name.endsWith(".kotlin_module"));
            }
        }
        // Runs only on a fresh unpack, so each library's res is rewritten once.
        if (Files.isDirectory(out.resolve("res"))) fixForAaptV1(out.resolve("res"));
        Files.writeString(out.resolve(".done"), "");
    }

    /** Rewrites the aapt2-only syntax that aapt v1 rejects. */
    static void fixForAaptV1(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String s = Files.readString(f), t = s;
                String dir = f.getParent().getFileName().toString();
                if (dir.startsWith("values")) {
                    // <id name=...> becomes an item of type id. Redeclared android: attributes
                    // lose their format attribute, whether it comes before or after name.
                    t = t.replaceAll("<id\\s+name=", "<item type=\"id\" name=")
                         .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                         .replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
                } else {
                    // Outside values, plain @id references become @+id, so ids a library declared
                    // with <id> elsewhere still get created.
                    t = t.replace("\"@id/", "\"@+id/");
                }
                // Writes only files that actually changed.
                if (!t.equals(s)) Files.writeString(f, t);
            }
        }
    }

    static void unzip(InputStream in, Path out, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                // Entries whose normalized path leaves out, such as "../x", are skipped.
                Path f = out.resolve(e.getName()).normalize();
                if (!f.startsWith(out)) continue;
                Files.createDirectories(f.getParent());
                // Copies only the current entry's bytes, because ZipInputStream ends each read at
                // the entry boundary.
                Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (Files.exists(to)) {
            try (Stream<Path> old = Files.walk(to)) {
                // Reverse order visits children before their parents, so each directory is already
                // empty when it is deleted. Delete failures are ignored.
                old.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path dest = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(dest);
                else Files.copy(f, dest);
            }
        }
        // Created even when src/main/res has no values directory, because main writes the zz_
        // files there.
        Files.createDirectories(to.resolve("values"));
    }

    /** type -> field -> id, from the committed R.java. */
    static Map<String, Map<String, Long>> readR(Path rJava) throws IOException {
        // Insertion order keeps R.java's order, which becomes the order of entries in public.xml.
        Map<String, Map<String, Long>> r = new LinkedHashMap<>();
        Matcher c = R_CLASS.matcher(Files.readString(rJava));
        while (c.find()) {
            Map<String, Long> fields = r.computeIfAbsent(c.group(1), k -> new LinkedHashMap<>());
            Matcher f = R_FIELD.matcher(c.group(2));
            while (f.find()) fields.put(f.group(1), Long.parseLong(f.group(2)));
        }
        return r;
    }

    /**
     * "type field" -> the resource's real name, for every resource the app's res defines. An id that is
     * only created in a layout (@+id) is marked with a leading "+": it still needs a values declaration.
     */
    static Map<String, String> presentResources(Path res) throws IOException {
        Map<String, String> found = new LinkedHashMap<>();
        Set<String> declaredIds = new LinkedHashSet<>();
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // The type is the directory name before its first "-". For example, drawable-hdpi
                // gives drawable and values-es gives values.
                String dir = f.getParent().getFileName().toString(), type = dir.split("-")[0];
                String file = f.getFileName().toString();
                if (type.equals("values")) {
                    Matcher m = VALUE.matcher(Files.readString(f));
                    while (m.find()) {
                        // string-array maps to R's array type. An item takes its type attribute
                        // and is skipped without one.
                        String t = m.group(1).equals("string-array") ? "array" : m.group(1);
                        if (t.equals("item")) {
                            Matcher it = Pattern.compile("type=\"(\\w+)\"").matcher(m.group(2));
                            if (!it.find()) continue;
                            t = it.group(1);
                        }
                        // The key replaces dots with underscores to match R field names, while the
                        // value keeps the real name.
                        found.put(t + " " + m.group(3).replace('.', '_'), m.group(3));
                        if (t.equals("id")) declaredIds.add(m.group(3));
                    }
                } else {
                    // The name runs up to the first dot, so icon.9.png gives icon.
                    found.put(type + " " + file.substring(0, file.indexOf('.')), file.substring(0, file.indexOf('.')));
                    if (file.endsWith(".xml")) {
                        Matcher m = NEW_ID.matcher(Files.readString(f, StandardCharsets.UTF_8));
                        while (m.find()) {
                            if (!declaredIds.contains(m.group(1))) found.putIfAbsent("id " + m.group(1), "+" + m.group(1));
                        }
                    }
                }
            }
        }
        // Removes the "+" from ids that a values file visited after the layout declared, so they
        // get no second declaration.
        found.replaceAll((k, v) -> v.startsWith("+") && declaredIds.contains(v.substring(1)) ? v.substring(1) : v);
        return found;
    }

    /**
     * Builds one library's R from the names in its R.txt and the values in aapt's symbols,
     * skipping any name that aapt did not emit. The TreeMap sorts the nested classes by type, and
     * the fields stay non-final as --non-constant-id expects.
     */
    static void writeLibraryR(Path gen, String pkg, Set<String> names, Map<String, String[]> symbols) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String key : names) {
            String[] p = symbols.get(key);
            if (p == null) continue;
            byType.computeIfAbsent(p[1], k -> new StringBuilder())
                  .append("    public static ").append(p[0]).append(' ').append(p[2]).append(" = ").append(p[3]).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        byType.forEach((type, body) -> src.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.append("}\n"));
    }
}
