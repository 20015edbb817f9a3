// The host's part for running the app under Robolectric: a shadow of dalvik.system.DexFile.
// On a phone ARouter (ClassUtils.getFileNameByPackageName) opens the app's apk with new DexFile(sourceDir),
// or DexFile.loadDex(path, path + ".tmp", 0) for extracted multidex zips, and reads entries() to find
// the generated route classes under com.alibaba.android.arouter.routes. Under Robolectric there is no
// dex: the app's classes are on the JVM class path, so entries() lists the classes found there.
// Registered in src/test/resources/robolectric.properties (shadows=...).
package com.evrinix.smartconstructionsite.host;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DexFile.class)
public class ShadowDexFile {

    /** Class names of the whole class path, read once (the "dex" of the app and its libraries). */
    private static List<String> sClassNames;

    private String mFileName;

    @Implementation
    protected void __constructor__(String fileName) {
        mFileName = fileName;
    }

    @Implementation
    protected void __constructor__(File file) {
        mFileName = file.getPath();
    }

    /** ClassUtils uses this for the secondary dex zips; the optimised output file is not needed here. */
    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        // Ignores the output path and flags and writes no optimised file, unlike DexFile.loadDex,
        // which writes one at outputPathName.
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        // Lists every class of the class path whatever file this was opened on, unlike DexFile,
        // which lists only its own dex file's classes.
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected String getName() {
        return mFileName;
    }

    @Implementation
    protected void close() {
    }

    /** Every class name (dotted, inner classes with '$') of the directories and jars of the class path. */
    public static synchronized List<String> classNames() {
        if (sClassNames == null) {
            Set<String> names = new LinkedHashSet<>();
            Set<String> seen = new HashSet<>();
            for (String path : classPath()) {
                scan(new File(path), names, seen);
            }
            sClassNames = Collections.unmodifiableList(new ArrayList<>(names));
        }
        return sClassNames;
    }

    /** java.class.path; under surefire that may be one manifest-only jar, so its test class path is added. */
    private static List<String> classPath() {
        List<String> paths = new ArrayList<>();
        for (String key : new String[]{"java.class.path", "surefire.test.class.path"}) {
            String value = System.getProperty(key);
            if (value == null || value.isEmpty()) continue;
            for (String p : value.split(File.pathSeparator)) {
                if (!p.isEmpty()) paths.add(p);
            }
        }
        return paths;
    }

    private static void scan(File file, Set<String> names, Set<String> seen) {
        String key;
        try {
            key = file.getCanonicalPath();
        } catch (IOException e) {
            key = file.getAbsolutePath();
        }
        if (!seen.add(key) || !file.exists()) return;
        if (file.isDirectory()) {
            Path root = file.toPath();
            try (Stream<Path> walk = Files.walk(root)) {
                walk.filter(p -> p.toString().endsWith(".class"))
                        .forEach(p -> addClass(root.relativize(p).toString().replace(File.separatorChar, '/'), names));
            } catch (IOException | RuntimeException e) {
                System.err.println("ShadowDexFile: cannot read " + file + ": " + e);
            }
        } else if (file.getName().endsWith(".jar") || file.getName().endsWith(".zip")) {
            List<File> more = new ArrayList<>();
            try (JarFile jar = new JarFile(file)) {
                Enumeration<? extends ZipEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    addClass(entries.nextElement().getName(), names);
                }
                // a manifest-only jar (surefire, IDEs) names the real class path in Class-Path
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                if (classPath != null) {
                    URL base = file.toURI().toURL();
                    for (String token : classPath.trim().split("\\s+")) {
                        if (token.isEmpty()) continue;
                        try {
                            URL url = new URL(base, token);
                            if ("file".equals(url.getProtocol())) more.add(new File(url.toURI()));
                        } catch (Exception ignored) {
                            // not a local file
                        }
                    }
                }
            } catch (IOException e) {
                System.err.println("ShadowDexFile: cannot read " + file + ": " + e);
            }
            for (File f : more) {
                scan(f, names, seen);
            }
        }
    }

    private static void addClass(String entry, Set<String> names) {
        if (!entry.endsWith(".class") || entry.startsWith("META-INF/")) return;
        String name = entry.substring(0, entry.length() - ".class".length()).replace('/', '.');
        if (name.endsWith("module-info") || name.endsWith("package-info")) return;
        names.add(name);
    }
}
