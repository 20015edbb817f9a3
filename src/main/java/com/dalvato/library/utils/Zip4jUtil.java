/*
 * Compresses one file into a sibling .zip and extracts a zip into a sibling folder using zip4j.
 * zip derives the archive name from the source name, removes any old archive, and encrypts only
 * when a password is given; on failure it deletes the archive and returns null. unzip checks the
 * archive, extracts everything, then lists the extracted files from the archive's headers.
 */
package com.dalvato.library.utils;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 带密码的压缩、解压（zip4j）
 */
public class Zip4jUtil {

    /**
     * 把文件压缩为同目录下同名的 .zip（已存在则覆盖），用标准 ZIP 加密
     *
     * @param srcPath  要压缩的文件
     * @param password 密码，为空时不加密
     * @return zip 文件路径，失败时为 null
     */
    public static String zip(String srcPath, String password) {
        if (srcPath == null) {
            return null;
        }
        return zip(new File(srcPath), password);
    }

    public static String zip(File srcFile, String password) {
        if (srcFile == null || !srcFile.exists()) {
            LoggerUtil.e("zip: source file missing " + srcFile);
            return null;
        }
        String name = srcFile.getName();
        int dot = name.lastIndexOf('.');
        // Strips only the last extension: "a.b.txt" gives "a.b.zip"; ".env" becomes ".env.zip"
        // because dot must be above 0.
        String zipName = (dot > 0 ? name.substring(0, dot) : name) + ".zip";
        File zipFile = new File(srcFile.getParentFile(), zipName);
        // zip4j would add to an existing archive, so an old one is removed first.
        if (zipFile.exists()) {
            zipFile.delete();
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        if (password != null && password.length() > 0) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            parameters.setPassword(password);
        }
        try {
            new ZipFile(zipFile).addFile(srcFile, parameters);
            return zipFile.getAbsolutePath();
        } catch (ZipException e) {
            LoggerUtil.e(e);
            // Removes a partly written archive so the next call starts fresh.
            zipFile.delete();
            return null;
        }
    }

    /**
     * 解压到 zip 所在目录下与 zip 同名（去掉扩展名）的文件夹
     *
     * @return 解压出的文件（不含目录）
     */
    public static File[] unzip(String zipPath, String password) throws ZipException {
        ZipFile zipFile = new ZipFile(zipPath);
        // Rejects a missing or non-zip file before any folder is created.
        if (!zipFile.isValidZipFile()) {
            throw new ZipException("not a valid zip file: " + zipPath);
        }
        File src = new File(zipPath);
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        // "data.zip" extracts into "data"; a name without a dot gets "_unzip" so the folder does
        // not take the archive's own path.
        File destDir = new File(src.getParentFile(), (dot > 0 ? name.substring(0, dot) : name + "_unzip"));
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // An unencrypted archive ignores any password given.
        if (zipFile.isEncrypted() && password != null) {
            zipFile.setPassword(password.toCharArray());
        }
        zipFile.extractAll(destDir.getAbsolutePath());

        List<File> files = new ArrayList<>();
        // Raw list; each element is cast to FileHeader below.
        List headers = zipFile.getFileHeaders();
        for (Object header : headers) {
            FileHeader fileHeader = (FileHeader) header;
            if (!fileHeader.isDirectory()) {
                // Paths are rebuilt from the header names relative to destDir, so entries in
                // subfolders keep their relative path.
                files.add(new File(destDir, fileHeader.getFileName()));
            }
        }
        return files.toArray(new File[0]);
    }
}
