/*
 * Wraps a java.io.File together with its parent, a sub-file count, an isCanUp flag, a long size
 * and a sizeName string, all set by callers. Equality follows the wrapped file's absolute path
 * rather than the object or its other fields.
 */
package com.evrinix.smartconstructionsite.bean;

import java.io.File;
import java.util.Objects;

/**
 * desc: 单个文件信息
 */
public class FileEntity extends BaseBean {

    /**
     * 父文件
     */
    private File ParentFile;
    /**
     * 存储文件
     */
    private File mFile;
    /**
     * 子文件数量
     */
    private int subFiles;
    /**
     * 是否可以向上（目录）
     */
    private boolean isCanUp;

    private long size;
    private String sizeName;

    public File getParentFile() {
        return ParentFile;
    }

    public void setParentFile(File parentFile) {
        ParentFile = parentFile;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        this.mFile = file;
    }

    public int getSubFiles() {
        return subFiles;
    }

    public void setSubFiles(int subFiles) {
        this.subFiles = subFiles;
    }

    public boolean isCanUp() {
        return isCanUp;
    }

    public void setCanUp(boolean canUp) {
        isCanUp = canUp;
    }

    /**
     * Calls mFile.toString() directly, so mFile must be set before an entry is printed.
     * ParentFile, size and sizeName are not included in the text.
     */
    @Override
    public String toString() {
        return "FileEntity{" +
                "mFile=" + mFile.toString() +
                ", subFiles=" + subFiles +
                ", isCanUp=" + isCanUp +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileEntity that = (FileEntity) o;
        // The same reference, including both sides null, counts as equal, and if only one side is
        // null the entries differ. Otherwise absolute paths are compared: with working directory
        // /work, File("a.txt") matches File("/work/a.txt"). /work/x/../a.txt does not match,
        // because getAbsoluteFile does not resolve "..".
        if (this.mFile == that.mFile)
            return true;
        else {
            if (this.mFile == null || that.mFile == null)
                return false;
            else
                return Objects.equals(this.mFile.getAbsoluteFile(), that.mFile.getAbsoluteFile());
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFile);
    }

    /**
     * size and sizeName are set separately, so nothing keeps the text in step with the number.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }
}
