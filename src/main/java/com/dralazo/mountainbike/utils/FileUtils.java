package com.dralazo.mountainbike.utils;

import java.io.File;
import java.io.FileFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileUtils {
    @Inject
    public FileUtils() {
    }

    public File createFile(File parent, String name) {
        return new File(parent, name);
    }

    /**
     * Deletes the file, or the folder with all it holds, but for what keep accepts: a folder that
     * still holds something stays. A null keep deletes everything.
     * @return whether the file is gone.
     */
    public boolean recursiveDelete(File file, FileFilter keep) {
        if (keep != null && keep.accept(file)) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                recursiveDelete(child, keep);
            }
        }
        return file.delete() || !file.exists();
    }
}
