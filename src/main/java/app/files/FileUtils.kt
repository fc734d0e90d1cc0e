package app.files

import java.io.File

/**
 * Deletes the given [File] recursively.
 */
public fun File.deleteRecursively() {
  var result = true
  // The walk is bottom-up, so a directory's contents are deleted before the directory.
  for (file in FileTreeWalk(this).iterator()) {
    // An entry that no longer exists counts as deleted.
    result = (file.delete() || !file.exists()) && result
  }
}

/**
 * The extension of this [File] without a leading dot, or an empty string
 * if there's no extension.
 */
val File.extension: String get() = name.substringAfterLast('.', "")

/**
 * Returns [File] of a given [relative] path based on the [this] [File].
 *
 *     File("/foo/bar").resolve("baz/a.txt") = File("/foo/bar/baz/a.txt")
 *
 * @param relative The **relative** path to resolve to this path
 * @return The relative path resolved against the path
 */
public fun File.resolve(relative: String): File = resolve(File(relative))

/**
 * Returns [File] of a given [relative] path based on the [this] [File].
 *
 *     File("/foo/bar").resolve(File("/baz/a.txt")) = File("/baz/a.txt") // Note that relative is file with absolute path
 *
 *     File("/foo/bar").resolve(File("baz/a.txt")) = File("/foo/bar/baz/a.txt")
 *
 * @param relative The **relative** path to resolve to this path, files with absolute path will be used as is.
 * @return The relative path resolved against the path
 */
public fun File.resolve(relative: File): File {
  // A rooted relative path, including drive or UNC forms, replaces the base entirely.
  if (relative.isRooted) {
    return relative
  }
  val baseName = toString()
  // Adds a separator only when the base lacks one: "/" + "a" gives "/a", "" + "a" gives "a", and
  // "/foo" + "a" gives "/foo/a".
  return if (baseName.isEmpty() || baseName.endsWith(File.separatorChar)) File("$this$relative") else File("$this${File.separatorChar}$relative")
}

private val File.isRooted: Boolean
  get() = path.rootLength > 0

/**
 * Root prefix length, shown with '/' as separator: "/a" gives 1, "//srv/share/x" gives 12, "C:/x"
 * gives 3, and "a/b" gives 0.
 */
private val String.rootLength: Int
  get() {
    val separatorChar: Char = File.separatorChar
    val index: Int = indexOf(separatorChar)
    return if (index == 0) {
      if (length > 1 && get(1) == separatorChar) {
        val nextIndex: Int = indexOf(separatorChar, 2)
        if (nextIndex >= 0) {
          val endIndex: Int = indexOf(separatorChar, nextIndex + 1)
          if (endIndex >= 0) endIndex + 1 else length
        } else 1
      } else 1
    } else if (index > 0 && get(index - 1) == ':') {
      index + 1
    } else if (index == -1 && endsWith(':')) {
      length
    } else 0
  }

/**
 * The file with extension omitted, i.e. prefix of [name] till the **last** dot character.
 */
val File.nameWithoutExtension: String get() = name.substringBeforeLast(".")
