package com.cynovia.model;

/**
 * 待检测的包。hidden 对应 is_detecting 列，checked 对应 exist 列。
 */
public class DetectPackageInfo {
    private String packageName;
    private boolean hidden;
    private boolean checked;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static DetectPackageInfo fromLocalGamePackage(LocalGamePackageInfo info) {
        DetectPackageInfo detect = new DetectPackageInfo();
        detect.setPackageName(info.getPackageName());
        detect.setHidden(false);
        detect.setChecked(true);
        return detect;
    }
}
