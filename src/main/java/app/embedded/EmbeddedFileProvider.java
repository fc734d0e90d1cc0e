package app.embedded;

import io.reactivex.p_2;

/**
 * Provider of embedded files.
 */
public interface EmbeddedFileProvider {
  /**
   * Returns the embedded file with the specified file name.
   *
   * @param fileName name
   * @param forceReload whether embedded files should be reloaded
   * @return  the embedded file with the specified file name
   */
  p_2<EmbeddedFile> getEmbeddedFileWithFileNameAsync(
      final String fileName,
      boolean forceReload
  );
}
