// Part of the API server stand-in: the web pages, images and update file it serves.
package apiserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * What the stand-in server serves besides JSON, made in code: the web pages the app links to,
 * solid-colour PNG images and the update APK (a small zip).
 */
class Assets {

    private static final Map<String, String> PAGE_TITLES = new HashMap<>();

    static {
        PAGE_TITLES.put("privacy.html", "隐私政策");
        PAGE_TITLES.put("privacy_policy.html", "隐私政策");
        PAGE_TITLES.put("protocol.html", "服务协议");
        PAGE_TITLES.put("user_agreement.html", "用户协议");
        PAGE_TITLES.put("renew.html", "续费");
        PAGE_TITLES.put("star.html", "历史记录");
        PAGE_TITLES.put("oftenline.html", "学习中心");
        PAGE_TITLES.put("up.html", "升级服务");
        PAGE_TITLES.put("coupon.html", "优惠券");
        PAGE_TITLES.put("wxh5_update.html", "升级服务");
        PAGE_TITLES.put("wxh5_select.html", "选择产品");
        PAGE_TITLES.put("video.html", "视频");
    }

    /**
     * The page of that file name, or null when there is none.
     */
    static byte[] page(String name) {
        String title = PAGE_TITLES.get(name);
        if (title == null) {
            return null;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + name + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A 360x200 PNG in one colour picked from the name, so each name keeps its colour.
     */
    static byte[] png(String name) {
        int width = 360;
        int height = 200;
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    z.write(0); // filter type "none"
                    for (int x = 0; x < width; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(d, "IHDR", header.toByteArray());
            chunk(d, "IDAT", pixels.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /**
     * The update file: a zip holding a manifest with the new version code.
     */
    static byte[] apk(int versionCode) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.torvivio.xlt\""
                        + " android:versionCode=\"" + versionCode + "\"/>\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
