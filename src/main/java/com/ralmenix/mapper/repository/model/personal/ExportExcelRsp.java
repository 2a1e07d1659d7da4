/*
 * Read-only export reply; fileSize is text, so callers must parse or show it themselves.
 */
package com.ralmenix.mapper.repository.model.personal;

/**
 * Where the exported sheet can be downloaded, and its size as text.
 */
public class ExportExcelRsp {
    private String downloadUrl;
    private String fileSize;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileSize() {
        return fileSize;
    }
}
