/*
 * A plain holder describing one package to check, plus a factory that builds the entry for a
 * package already known on the device.
 */
package com.cynovia.model;

/**
 * 待检测的包。detecting 对应 is_detecting 列，exist 对应 exist 列。
 */
public class DetectPackageInfo {
    private String packageName;
    private boolean detecting;
    private boolean exist;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isDetecting() {
        return detecting;
    }

    public void setDetecting(boolean detecting) {
        this.detecting = detecting;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    /**
     * Copies only the package name; the result is marked as existing and not being detected.
     */
    public static DetectPackageInfo fromLocalGamePackage(LocalGamePackageInfo info) {
        DetectPackageInfo detect = new DetectPackageInfo();
        detect.setPackageName(info.getPackageName());
        detect.setDetecting(false);
        detect.setExist(true);
        return detect;
    }
}
