/*
 * Identifies an image's format from its leading bytes, and rewrites thumbnail URLs to a named size
 * variant. detectImageExtension reads the whole file through readFileBytes and compares fixed
 * header positions with ASCII letters. A file that cannot be read, or that matches no known
 * header, gets "-?.jpg".
 */
package com.wellaren.lopscoop.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {
    // detect the image type from the file header bytes
    public static String  detectImageExtension(File file) {
        // The checks run in order GIF, PNG, then JFIF, and the first match wins: "GIF" at bytes
        // 0-2, "PNG" at 1-3, "JFIF" at 6-9.
        String extension;
        byte[] bytes = readFileBytes(file.getPath());
        if (bytes == null) {
            return "-?.jpg";
        }
        // Bytes 0 to 9 are read, so the file must hold at least 10 bytes.
        byte b0 = bytes[0];
        byte b1 = bytes[1];
        byte b2 = bytes[2];
        byte b3 = bytes[3];
        byte b6 = bytes[6];
        byte b7 = bytes[7];
        byte b8 = bytes[8];
        byte b9 = bytes[9];
        if (b0 == (byte) 'G' && b1 == (byte) 'I'
                && b2 == (byte) 'F') {
            extension = ".gif";
        } else if (b1 == (byte) 'P' && b2 == (byte) 'N'
                && b3 == (byte) 'G') {
            extension = ".png";
        } else if (b6 == (byte) 'J' && b7 == (byte) 'F'
                && b8 == (byte) 'I' && b9 == (byte) 'F') {
            extension = ".jpg";
        } else {
            // The "-?" marker keeps an unrecognised type visible in the file name while the name
            // still ends in .jpg.
            extension = "-?.jpg";
        }
        return extension;
    }
    private static byte[] readFileBytes(String filename) {
        byte[] bytes = null;
        try {
            File file = new File(filename);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            bytes = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
    /**
     * Replaces every "thumbnail" in the URL with the variant for the given size name; a null URL
     * or name returns "".
     */
    public static String replaceThumbnailName(String url, String name) {

        if(url == null){
            return "";
        }
        if(name == null){
            return "";
        }
        // choose indexes the array below: "small" and any unknown name pick 0, "big" 1, "wide" 2,
        // and "normal" 3, which writes "thumbnail" back unchanged. For example,
        // ".../thumbnail/a.jpg" with "big" becomes ".../bigLopThum/a.jpg".
        int choose = 0;

        switch (name) {
            case "big": {
                choose = 1;
                break;
            }
            case "small": {
                choose = 0;
                break;
            }
            case "normal": {
                choose = 3;
                break;
            }
            case "wide": {
                choose = 2;
                break;
            }
            default: {
                choose = 0;
                break;
            }
        }
        String prefix = url.replace("thumbnail",
                new String[]{"smallLopThum", "bigLopThum", "wideLopThum", "thumbnail"}[choose]);

        return prefix;
    }
}
