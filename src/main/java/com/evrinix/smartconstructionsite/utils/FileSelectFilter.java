package com.evrinix.smartconstructionsite.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * File picker filter: folders always pass (so they can be browsed), files pass when their extension
 * is one of the given types (without the dot, any case); with no types every file passes.
 */
public class FileSelectFilter implements FileFilter {

    private final String[] mTypes;

    public FileSelectFilter(String[] types) {
        // A null array means no filter, the same as an empty one: every file passes.
        mTypes = types == null ? new String[0] : types;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory() || mTypes.length == 0) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String type : mTypes) {
            // Matching on the dot plus the type means a file named "xpdf" does not pass for "pdf".
            // Null entries are skipped.
            if (type != null && name.endsWith("." + type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
