/*
 * Carries the result of an update check as plain strings: the version name, the numeric version
 * code as text, the necessary flag, the description, the APK's MD5 and the download URL. Only
 * getters and setters exist, and no field is checked or converted here, so callers parse
 * versionCode and compare md5value themselves.
 */
package com.zalviren.jjr.entity;

import java.io.Serializable;

/**
 * 版本信息 (update4andriod.php). Serializable: sent as an extra and stored with SPUtils.saveObject.
 * versionCode is an integer as text; md5value is the hex MD5 of the APK.
 */
public class VersionInfoBean implements Serializable {
    /**
     * Fixed at 1 so objects already stored with SPUtils.saveObject still deserialize after a
     * rebuild, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String version;
    private String versionCode;
    /**
     * Kept as text; its values are not interpreted in this class.
     */
    private String necessary;
    private String versionDesc;
    private String md5value;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getNecessary() {
        return necessary;
    }

    public void setNecessary(String necessary) {
        this.necessary = necessary;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getMd5value() {
        return md5value;
    }

    public void setMd5value(String md5value) {
        this.md5value = md5value;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
