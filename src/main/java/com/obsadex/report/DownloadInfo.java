package com.obsadex.report;

/**
 * A download to report; ReportTool sends its toString().
 */
public class DownloadInfo {
}
