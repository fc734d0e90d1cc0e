package app.embedded;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A file embedded in a document, identified by an id and a file name, whose content can be written
 * out to a stream.
 */
public interface EmbeddedFile {

  /**
   * @return Id of this embedded file
   */
  String getId();

  /**
   * @return  FileName of this embedded file
   */
  String getFileName();

  /**
   * Writes this embedded file to an OutputStream.
   *
   * @param stream to which this embedded file should be written
   * @throws IOException in case of any problems when writing out the embedded file
   */
  void writeToStream(OutputStream stream) throws IOException;
}
