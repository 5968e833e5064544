/*
 * Runs as a pipeline from main: the aar lists in target are unpacked, aapt2 compiles each
 * library's res folder and the app's res, and then links them into one table, after which
 * writeLibraryR reads the linked R.txt to write one R source per library package. The static base
 * and target paths are assigned first in main and every helper resolves against them, so no helper
 * works before main has set them. Unpacked aar folders and compiled library zips are reused when
 * already present, while the app's resources are recompiled on every run.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The Android part of the Maven build: unpacks the .aar libraries (Jetifier on the ones still
 * written against android.support) into the class folders, compiles and links all resources with
 * aapt2 into target/resources.ap_, and writes com.dorratia.R and each library's R class.
 * Arguments: the project folder and the framework-res.apk to link against.
 */
public class AndroidBuild {
    /**
     * Project folder from args[0] and its target folder; set at the start of main and read by
     * every helper.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]);
        target = base.resolve("target");
        String framework = args[1];
        List<File> runtime = aars("aar-runtime.txt");
        List<File> test = aars("aar-test.txt");
        // An aar on both lists is dropped from the test list, so it is unpacked only into classes.
        test.removeAll(runtime);

        List<Path> libraries = new ArrayList<>();
        // Only the runtime libraries' unpacked folders are kept, because only they take part in
        // resource linking and R generation; test aars contribute classes alone.
        for (File aar : runtime) libraries.add(unpack(aar, target.resolve("classes")));
        for (File aar : test) unpack(aar, target.resolve("test-classes"));

        Path aapt = Files.createDirectories(target.resolve("aapt"));
        // The link command grows step by step: fixed options first, then optional assets, then one
        // -R per compiled zip in the order added below.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", framework,
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--auto-add-overlay",
                "--java", target.resolve("generated-sources/r").toString(),
                "--output-text-symbols", target.resolve("R.txt").toString(),
                "-o", target.resolve("resources.ap_").toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) Collections.addAll(link, "-A", assets.toString());
        // Since aapt2 lets a later -R override an earlier one, the list is reversed so the first
        // library in aar-runtime.txt is linked last among libraries and wins conflicts, and
        // app.zip, appended after the loop, overrides them all.
        List<Path> reversed = new ArrayList<>(libraries);
        Collections.reverse(reversed);
        for (Path lib : reversed) {
            Path res = lib.resolve("res");
            // Libraries with no res folder or an empty one are left out of compile and link.
            if (!Files.isDirectory(res) || isEmpty(res)) continue;
            Path zip = aapt.resolve(lib.getFileName() + ".zip");
            // A compiled zip already in target/aapt is reused as is, so a changed library keeps
            // its old compiled resources while that zip exists.
            if (!Files.exists(zip)) run("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString());
            Collections.addAll(link, "-R", zip.toString());
        }
        Path app = aapt.resolve("app.zip");
        // Unlike the library zips, app.zip is deleted first so the app's resources are always
        // recompiled.
        Files.deleteIfExists(app);
        run("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", app.toString());
        Collections.addAll(link, "-R", app.toString());
        // Created beforehand so the --java output folder exists when aapt2 link writes R sources
        // into it.
        Files.createDirectories(target.resolve("generated-sources/r"));
        run(link.toArray(new String[0]));
        // Must follow the link, since writeLibraryR reads the R.txt that the link just produced.
        writeLibraryR(libraries);
    }

    static List<File> aars(String list) throws IOException {
        List<File> files = new ArrayList<>();
        // The text is trimmed before splitting so a trailing newline doesn't stick to the last
        // path; empty pieces are skipped, so an empty file gives an empty list.
        for (String f : Files.readString(target.resolve(list)).trim().split(File.pathSeparator)) {
            if (!f.isEmpty()) files.add(new File(f));
        }
        return files;
    }

    /** Unzips an .aar under target/aar and its classes.jar and libs/*.jar into classes. */
    static Path unpack(File aar, Path classes) throws Exception {
        // Each aar gets its own folder under target/aar named after the file; when that folder
        // exists, extraction and Jetifier are skipped, but the jars are still copied into classes
        // on every run.
        Path dir = target.resolve("aar").resolve(aar.getName().replace(".aar", ""));
        if (!Files.isDirectory(dir)) {
            File source = aar;
            if (needsJetifier(aar)) {
                // Jetifier writes a rewritten copy as jetified-<name> in target, and that copy,
                // not the original aar, is what gets unzipped.
                source = target.resolve("jetified-" + aar.getName()).toFile();
                Processor processor = Processor.Companion.createProcessor3(
                        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
                processor.transform2(Set.of(new FileMapping(aar, source)), true, false);
            }
            unzip(source.toPath(), dir);
        }
        List<Path> jars = new ArrayList<>();
        // classes.jar and each .jar directly in libs are unzipped into the same classes folder, a
        // later file replacing an earlier one at the same path.
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (var s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        }
        for (Path jar : jars) unzip(jar, classes);
        return dir;
    }

    /** True for a library still written against android.support that doesn't ship those classes itself. */
    static boolean needsJetifier(File aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry entry = zip.getEntry("classes.jar");
            if (entry == null) return false;
            // ZipFile needs a real file, so the nested classes.jar is copied to a temp file, which
            // the finally block deletes.
            Path tmp = Files.createTempFile("classes", ".jar");
            try (InputStream in = zip.getInputStream(entry)) { Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING); }
            try (ZipFile classes = new ZipFile(tmp.toFile())) {
                boolean refers = false;
                for (ZipEntry e : Collections.list(classes.entries())) {
                    String name = e.getName();
                    // An entry under androidx/ or android/support/ means the jar carries those
                    // packages itself, and this ends the scan with false even if earlier classes
                    // referred to android/support/.
                    if (name.startsWith("androidx/") || name.startsWith("android/support/")) return false;
                    if (!refers && name.endsWith(".class")) {
                        // ISO-8859-1 maps each byte to one char, so the binary class file becomes
                        // a string in which the ASCII text android/support/ can be found; after
                        // the first hit no more class bodies are read, but entry names are still
                        // checked above.
                        refers = new String(classes.getInputStream(e).readAllBytes(), StandardCharsets.ISO_8859_1)
                                .contains("android/support/");
                    }
                }
                return refers;
            } finally {
                Files.delete(tmp);
            }
        }
    }

    static void unzip(Path zipFile, Path into) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                // Entry names are resolved and normalized against the target folder, and an entry
                // whose path would end up outside it, such as one starting with ../, is skipped.
                Path out = into.resolve(e.getName()).normalize();
                if (!out.startsWith(into)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (var s = Files.list(dir)) { return s.findAny().isEmpty(); }
    }

    static void run(String... command) throws Exception {
        // inheritIO sends the tool's output to this build's console; a nonzero exit becomes an
        // exception naming the full command.
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", command));
    }

    /** Each library's R class, with its own names and the ids of the linked table. */
    static void writeLibraryR(List<Path> libraries) throws IOException {
        // Linked R.txt lines read javaType resType name value, e.g. int string title 0x7f0f0001,
        // stored as key "string title" to value "int 0x7f0f0001"; the split limit of 4 keeps a
        // styleable value like { 0x1, 0x2 } whole, and shorter lines are ignored.
        Map<String, String> linked = new LinkedHashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) linked.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        // Sorted by package; each package's names keep first-seen order and merge duplicates when
        // several libraries share one package.
        Map<String, Set<String>> packages = new TreeMap<>();
        for (Path lib : libraries) {
            Path symbols = lib.resolve("R.txt");
            // A library gets an R class only if it has both its own R.txt and a manifest.
            if (!Files.exists(symbols) || !Files.exists(lib.resolve("AndroidManifest.xml"))) continue;
            Matcher m = pkg.matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            // The first package="..." match in the manifest text names the package; a manifest
            // without one, or with the excluded package, gets no class here.
            if (!m.find() || m.group(1).equals("com.dorratia")) continue;
            Set<String> names = packages.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>());
            for (String line : Files.readAllLines(symbols)) {
                String[] p = line.split(" ", 4);
                // Only names present in the linked table are kept, so the fields always take the
                // final linked ids, never the library's own R.txt values.
                if (p.length == 4 && linked.containsKey(p[1] + " " + p[2])) names.add(p[1] + " " + p[2]);
            }
        }
        for (Map.Entry<String, Set<String>> e : packages.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String key : e.getValue()) {
                String[] tn = key.split(" ");
                String[] value = linked.get(key).split(" ", 2);
                // For int[] the braces are stripped and the trimmed list re-wrapped, so { 0x1, 0x2
                // } is written back as the initializer { 0x1, 0x2 }; other values are copied
                // unchanged.
                String v = value[0].equals("int[]") ? value[1].replace('{', ' ').replace('}', ' ').trim() : value[1];
                // One nested class per resource type, and the TreeMap writes those classes in
                // alphabetical order.
                types.computeIfAbsent(tn[0], k -> new StringBuilder()).append("        public static ")
                        .append(value[0]).append(' ').append(tn[1]).append(" = ")
                        .append(value[0].equals("int[]") ? "{ " + v + " }" : v).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            types.forEach((type, body) -> src.append("    public static final class ").append(type)
                    .append(" {\n").append(body).append("    }\n"));
            src.append("}\n");
            // Written under generated-sources/r at the package's folder path, e.g. a.b.c to
            // a/b/c/R.java, replacing any earlier file.
            Path out = target.resolve("generated-sources/r").resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
    }
}
