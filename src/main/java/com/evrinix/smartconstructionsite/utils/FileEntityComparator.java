/*
 * Orders FileEntity items so directories come before regular files, and entries of the same kind
 * fall back to a case-insensitive name order.
 */
package com.evrinix.smartconstructionsite.utils;

import com.evrinix.smartconstructionsite.bean.FileEntity;

import java.util.Comparator;

public class FileEntityComparator implements Comparator<FileEntity> {
    // 首先按照文件夹排序，其次按照A-Z排序
    @Override
    public int compare(FileEntity o1, FileEntity o2) {
        if (o1 == o2) {
            return 0;
        } else if (o1.getFile().isDirectory() && o2.getFile().isFile()) {
            return -1;
        } else if (o1.getFile().isFile() && o2.getFile().isDirectory()) {
            return 1;
        } else {
            // Also reached when either entry is neither a directory nor a file, so such entries
            // sort by name only.
            return o1.getFile().getName().compareToIgnoreCase(o2.getFile().getName());
        }
    }
}
