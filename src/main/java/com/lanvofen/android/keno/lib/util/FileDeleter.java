package com.lanvofen.android.keno.lib.util;

import java.io.File;

public final class FileDeleter {
  /**
   * Deletes a file, or a directory with everything under it; false as soon as one delete fails.
   */
  public static boolean deleteFile(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        if (!deleteFile(child)) {
          return false;
        }
      }
    }
    return file.delete();
  }
}
