package app.io;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads files under the app's files dir.
 */
public class FileLoader
{
  private static FileLoader instance;

  public static synchronized FileLoader getInstance()
  {
    if (instance == null) instance = new FileLoader();
    return instance;
  }

  /** The file at the path relative to the files dir. */
  public File getFile(String path)
  {
    return new File(MBApplicationController.instance.getFilesDir(), path);
  }

  /** The bytes of the file, or null when it does not exist. */
  public byte[] readFile(String path)
  {
    File file = getFile(path);
    if (!file.isFile()) return null;
    try
    {
      return Files.readAllBytes(file.toPath());
    }
    catch (IOException e)
    {
      return null;
    }
  }
}
