/*
 * Locates a native library file inside the app's installed APKs, searching the base APK first and
 * then any split APKs. findLibraryEntry opens each APK path from getApkPaths and probes
 * lib/<abi>/<name> for each allowed ABI in the given order. It returns the first hit together with
 * the still-open ZipFile, so the caller owns that ZipFile and must close it. findAbisWithLibrary
 * scans every entry of every APK and reports which ABI folders hold the library. APKs that fail to
 * open are skipped without error.
 */
package app.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibraryLocator implements NativeLibrarySource {

    /**
     * Pairs a matched entry with the open ZipFile it came from, since the entry's bytes can only
     * be read through that file; whoever holds this must close zipFile.
     */
    public static final class LibraryEntry {
        public final ZipEntry zipEntry;
        public final ZipFile zipFile;

        public LibraryEntry(ZipFile zipFile, ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.zipEntry = zipEntry;
        }
    }

    /**
     * Ignores null and swallows the IOException from close, so cleanup never throws.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Returns null when no APK holds the library under any allowed ABI; ABI order sets priority,
     * so the first listed ABI that has the file wins.
     */
    public static LibraryEntry findLibraryEntry(Context context, String[] allowedABIs, String libraryName, PromptStatusActionClickedFunction log) {
        ZipFile zipFile = null;
        for (String absoluteFile : getApkPaths(context)) {
            // Opening the APK is attempted up to five times
            int i = 0;
            while (true) {
                int i2 = i + 1;
                // After the fifth failed open this breaks with zipFile still null, so this APK is
                // skipped.
                if (i >= 5) {
                    break;
                }
                try {
                    // Mode 1 is ZipFile.OPEN_READ.
                    zipFile = new ZipFile(new File(absoluteFile), 1);
                    break;
                } catch (IOException unused) {
                    i = i2;
                }
            }
            if (zipFile != null) {
                int i3 = 0;
                // The ABI probe runs up to five passes; a match in any pass returns at once.
                while (true) {
                    int i4 = i3 + 1;
                    if (i3 >= 5) {
                        break;
                    }
                    for (String str : allowedABIs) {
                        // With a '/' separator, ABI "arm64-v8a" and name "libfoo.so" give the
                        // entry name "lib/arm64-v8a/libfoo.so".
                        StringBuilder sb = new StringBuilder("lib");
                        sb.append(File.separatorChar);
                        sb.append(str);
                        sb.append(File.separatorChar);
                        sb.append(libraryName);
                        String sb2 = sb.toString();
                        PromptStatusActionClickedFunction.d("Looking for %s in APK %s...", sb2, absoluteFile);
                        ZipEntry entry = zipFile.getEntry(sb2);
                        if (entry != null) {
                            // Returns without closing zipFile, because the returned entry is read
                            // through it.
                            return new LibraryEntry(zipFile, entry);
                        }
                    }
                    i3 = i4;
                }
                // No match in this APK, so it is closed and zipFile is reset to null; otherwise
                // the next APK would inherit a stale handle.
                closeQuietly(zipFile);
                zipFile = null;
            }
        }
        return null;
    }

    public static String[] findAbisWithLibrary(Context context, String str) {
        HashSet hashSet = new HashSet();
        // Group 1 captures a single folder level: "lib/x86_64/libfoo.so" yields "x86_64", while a
        // deeper path such as "lib/a/b/libfoo.so" fails, because matches() must cover the whole
        // name.
        Pattern compile = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + str);
        for (String str2 : getApkPaths(context)) {
            try {
                ZipFile zipFile = new ZipFile(new File(str2), 1);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    Matcher matcher = compile.matcher(entries.nextElement().getName());
                    if (matcher.matches()) {
                        // The set drops duplicates, so an ABI found in both the base and a split
                        // APK is listed once; the result order is unspecified.
                        hashSet.add(matcher.group(1));
                    }
                }
                closeQuietly(zipFile);
            } catch (IOException unused) {
            }
        }
        // Yields an empty array when no APK contains the library.
        String[] strArr = new String[hashSet.size()];
        hashSet.toArray(strArr);
        return strArr;
    }

    /**
     * Base sourceDir always comes first, followed by the splits in order; two splits give an array
     * of three paths.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] sourceDirs = applicationInfo.splitSourceDirs;
        if (sourceDirs == null || sourceDirs.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        String[] strArr = new String[sourceDirs.length + 1];
        strArr[0] = applicationInfo.sourceDir;
        System.arraycopy(sourceDirs, 0, strArr, 1, sourceDirs.length);
        return strArr;
    }
}
