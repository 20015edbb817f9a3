package com.evrinix.smartconstructionsite.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalvato.library.utils.FileOpenUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.evrinix.smartconstructionsite.bean.FileEntity;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FileSelectUtil {
    /**
     * Lists one level via getFileListByDirPath; if checkLength is set, it then drops regular files
     * by size and leaves directories. With maxLength true a file shorter than length is removed,
     * otherwise a file longer than length is removed. For example, length 1024 with maxLength true
     * drops a 500-byte file and keeps a 2048-byte one. The sorted order survives because removal
     * goes through the iterator.
     */
    public static List<FileEntity> getFileList(String dirPath,
                                               FileFilter filterFiles,
                                               boolean checkLength,
                                               boolean maxLength,
                                               long length) {
        List<FileEntity> fileEntitys = getFileListByDirPath(dirPath, filterFiles);
        if (checkLength) {
            Iterator<FileEntity> it = fileEntitys.iterator();
            while (it.hasNext()) {
                File file = it.next().getFile();
                if (file.isFile()) {
                    long len = getFileLength(file);
                    // 判断最小长度
                    if (maxLength) {
                        if (len < length) {
                            it.remove();
                        }
                    } else {
                        // 判断最大长度
                        if (len > length) {
                            it.remove();
                        }
                    }
                }
            }
        }
        return fileEntitys;
    }

    /**
     * Returns a fresh list filled by getFiles; with isRecursive false it holds only the regular
     * files directly in path, and no folders.
     */
    public static List<FileEntity> getFileList(String path, FileFilter filter, boolean isRecursive) {
        List<FileEntity> fileEntityList = new ArrayList<>();
        getFiles(path, filter, fileEntityList, isRecursive);
        return fileEntityList;
    }

    public static void getFiles(String path, FileFilter filter, List<FileEntity> fileList, boolean isRecursive) {
        // listFiles returns null when path is not a readable directory, which ends this branch of
        // the walk without adding anything.
        File[] files = new File(path).listFiles(filter);
        if (files == null) {
            return;
        }
        FileEntity fileEntity;
        int len = files.length;
        for (int i = 0; i < len; i++) {
            File file = files[i];
            if (file.isFile()) {
                fileEntity = new FileEntity();
                fileEntity.setFile(file);
                // Files have no children, so subFiles is fixed at 0; directories are never added
                // as entries, only walked.
                fileEntity.setSubFiles(0);
                fileList.add(fileEntity);
            } else if (isRecursive && file.isDirectory()) {
                // Any directory whose path contains "0/." is skipped together with everything
                // below it, e.g. "/storage/emulated/0/.cache".
                if (file.getPath().indexOf("0/.") != -1) {
                    continue;
                }
                // The same filter applies at every depth, so a filter that rejects directories
                // also stops the recursion.
                getFiles(file.getPath(), filter, fileList, isRecursive);
            }
        }
    }

    // 转换为可读的文件大小
    public static String getReadableFileSize(long size) {
        // Zero and negative sizes give "0", which also keeps Math.log10 away from non-positive
        // input.
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Counts the whole 1024 steps in size. For 1536, log10(1536)/log10(1024) ≈ 1.06 truncates
        // to 1, giving "KB"; 1536/1024 = 1.5 is then formatted with no decimals under
        // DecimalFormat's half-even rounding, giving "2 KB".
        int digitGroups = (int)(Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#")
                .format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    /**
     * Description:根据路径获得文件信息列表
     */
    public static List<FileEntity> getFileListByDirPath(String path, FileFilter filter) {
        File directory = new File(path);
        File[] files = directory.listFiles(filter);
        FileEntity fileEntity;
        List<FileEntity> fileList = new ArrayList<>();
        // A missing, unreadable or non-directory path yields an empty list rather than null.
        if (files == null) {
            return new ArrayList<>();
        }
        for (File file : files) {
            fileEntity = new FileEntity();
            fileEntity.setFile(file);
            // 判断file目录下是否还有目录
            if (isDirectory(file)) {
                int subFiles = 0;
                // Counts the filtered direct children of the folder, and an unreadable folder
                // keeps a count of 0; regular files skip this block, so setSubFiles is not called
                // for them.
                File[] files2 = file.listFiles(filter);
                if (files2 != null) {
                    if (files2.length > 0) {
                        subFiles = files2.length;
                    }
                }
                fileEntity.setSubFiles(subFiles);
            }
            fileList.add(fileEntity);
        }
        // Sorted so folders come first, then names A-Z ignoring case.
        Collections.sort(fileList, new FileEntityComparator());
        return fileList;
    }

    public static long getFileLength(File file) {
        // -1 marks null, missing or non-file input, so callers can tell it apart from a real
        // zero-length file.
        if (!isFile(file)) {
            return -1;
        }
        return file.length();
    }

    public static boolean isFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    public static boolean isDirectory(File file) {
        return file != null && file.exists() && file.isDirectory();
    }


    /**搜索制定文件类型
     * @param type 那种文件类型
     * @param fileFilter 文件过滤器
     * @param paths 查找文件路径
     * @return 文件集合
     */
    public static List<FileEntity> searchType(Context context,
                                              String[] type,
                                              FileFilter fileFilter,
                                              String[] paths) {
        // Asks the media scanner to index the given paths; the call returns at once, and the query
        // below does not wait for it.
        MediaScannerConnection.scanFile(context, paths, null, null);
        List<String> list = Arrays.asList(type);
        List<FileEntity> fileEntities = new ArrayList<>();

        List<String> typeList = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        StringBuilder selection = new StringBuilder();
        String FILE_EXTENSIONS = "_data like '%.";
        // Collects the MIME types from FileOpenUtil.MIME_MapTable whose extension, with its dots
        // removed, appears in type.
        for (int mimeTypeNo = 0; mimeTypeNo < FileOpenUtil.MIME_MapTable.length;mimeTypeNo++){
            if(list.contains(FileOpenUtil.MIME_MapTable[mimeTypeNo][0].replace(".", ""))){
                typeList.add(FileOpenUtil.MIME_MapTable[mimeTypeNo][1]);
            }
        }
        // Builds one LIKE clause per extension joined by or; for example, {"pdf","doc"} gives
        // "_data like '%.pdf'  or _data like '%.doc' ".
        for(int i = 0;i < list.size();i++){
            selection.append(FILE_EXTENSIONS);
            selection.append(list.get(i));
            selection.append("' ");
            if(i != list.size() - 1){
                selection.append(" or ");
            }
        }
        LoggerUtil.e(selection.toString());
        // Queries the external MediaStore files table for path and size only; if the cursor is
        // null, the result is an empty list.
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE},
                selection.toString(),
                null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                File file = new File(path);
                // Rows whose file no longer exists on disk or is not a regular file are dropped,
                // and fileFilter must be non-null because it is called for every remaining row.
                if(file.exists() && file.isFile() && fileFilter.accept(file)){
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setFile(file);
                    // The name is the text after the last '/' of the stored path; the size and its
                    // readable form come from the MediaStore SIZE column, not from File.length().
                    fileEntity.setName(path.substring(path.lastIndexOf("/") + 1));
                    fileEntity.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)));
                    fileEntity.setSizeName(getReadableFileSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))));
                    fileEntities.add(fileEntity);
                }
            }
            cursor.close();
        }
        // All entries here are files, so the sort reduces to case-insensitive name order.
        Collections.sort(fileEntities, new FileEntityComparator());
        return fileEntities;
    }
}
