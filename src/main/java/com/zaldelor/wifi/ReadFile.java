/*
 * Downloads a URL one byte at a time into an array sized from the reported content length, and
 * keeps a shared NetWorkSpeedInfo up to date while it reads. The caller sets speedInfo.isDown to
 * true first and can clear it from another thread to end the read loop early. totalBytes,
 * hadFinishedBytes and speed are written here and read by a polling thread elsewhere. An exception
 * goes to the optional listener, and the method then returns null or a partly filled array.
 */
package com.zaldelor.wifi;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ReadFile {


    // 下载文件并统计下载速度
    public static byte[] getFileFromUrl(String imgUrl, NetWorkSpeedInfo speedInfo, DataListner listner) {
        URL url;
        byte[] data = null;
        InputStream input = null;
        try {
            Log.e("URL:", imgUrl);

            url = new URL(imgUrl);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            int totalBytes = conn.getContentLength();
            input = conn.getInputStream();

            // Publish the total before reading so a poller can compare progress against it.
            speedInfo.totalBytes = totalBytes;

            data = new byte[totalBytes];
            long t_start = System.currentTimeMillis();
//当传入的标志位为true的时候才进行数据读取,当中断的时候，需要根据isDown的标志位执行跳出循环
            byte[] b = new byte[1]; //每次读取数据的字长，自定义为１
            int count = 0;
            // The flag is checked before every single-byte read, so clearing it stops the download
            // after at most one more read.
            while (speedInfo.isDown) {
                int temp = input.read(b); //读取字长      执行读操作也算一段耗时过程，因此，需要根据isDown的标志位，判断是否需要结束读操作
                if (temp == -1) {
                    break;
                }
                data[count++] = b[0];
                // hadFinishedBytes is only added to here and never reset, so the caller must zero
                // it between runs.
                speedInfo.hadFinishedBytes = speedInfo.hadFinishedBytes + temp;  //每次读取到数据的长度加到已读数据的总长度中
                long t_end = System.currentTimeMillis(); //获取当前时间
                long offset = t_end - t_start;
                //计算网络速率
                if (offset == 0) {
                    // With no whole millisecond elapsed, a fixed 1000 is reported in place of
                    // dividing by zero.
                    speedInfo.speed = 1 * 1000;
                } else {
                    // Bytes per millisecond times 1000 gives bytes per second; e.g. 50000 bytes
                    // after 250 ms gives 200 * 1000 = 200000.
                    speedInfo.speed = (speedInfo.hadFinishedBytes / offset) * 1000;
                }
            }

        } catch (Exception e) {
            if (listner != null) {
                listner.failInfo(e.getMessage());
            }
            Log.e("exception : ", "" + e.getMessage());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    Log.e("exception : ", e.getMessage());
                }
            }

        }


        return data;
    }




    /**
     * Receives the exception message on failure, which may be null.
     */
    public interface DataListner {
        void failInfo(String error);

    }
}
