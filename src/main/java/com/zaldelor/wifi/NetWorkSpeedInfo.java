/*
 * Plain holder of public download-progress fields with no logic; totalBytes defaults to 1024
 * rather than 0.
 */
package com.zaldelor.wifi;

public class NetWorkSpeedInfo {
    // 当前下载网速
    public long speed = 0;

    // 已完成下载的数量
    public long hadFinishedBytes = 0;

    // 需要下载的数量
    public long totalBytes = 1024;

    // 网络类型
    public int networkType = 0x00;

    // 下载百分比
    public int downloadPercent = 0;

    // 是否正在下载
    public boolean isDown;
}
