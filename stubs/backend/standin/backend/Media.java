// Stand-in for the app's backend server (the real server cannot be had): generated media.
// Solid-colour PNG pictures (encoded by hand, no AWT), the update APK (a small zip), MD5 and the
// CRC-64 (ECMA-182, reflected, as OSS reports in x-oss-hash-crc64ecma).
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {
    private Media() {
    }

    /** A picture for an image name: size by kind, colour from the name, light diagonal stripes. */
    static byte[] picture(String name) {
        int w = 120, h = 90;
        if (name.startsWith("banner")) { w = 360; h = 160; }
        else if (name.startsWith("poster")) { w = 180; h = 320; }
        else if (name.startsWith("classify")) { w = 345; h = 240; }
        int rgb = (name.hashCode() * 0x9E3779B1) & 0xFFFFFF;
        rgb = (rgb & 0x7F7F7F) + 0x303030; // mid tones
        return png(w, h, rgb);
    }

    static byte[] png(int w, int h, int rgb) {
        try {
            int lr = Math.min(255, (rgb >> 16 & 255) + 40), lg = Math.min(255, (rgb >> 8 & 255) + 40),
                    lb = Math.min(255, (rgb & 255) + 40);
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                byte[] row = new byte[1 + w * 3];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        boolean light = ((x + y) / 12) % 2 == 0;
                        row[1 + x * 3] = (byte) (light ? lr : rgb >> 16);
                        row[2 + x * 3] = (byte) (light ? lg : rgb >> 8);
                        row[3 + x * 3] = (byte) (light ? lb : rgb);
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0}); // 8 bit, RGB
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** The update package for a version: a zip with fixed entry times, so equal versions give equal bytes. */
    static byte[] apk(int code, String name) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                entry(z, "META-INF/MANIFEST.MF", "Manifest-Version: 1.0\nCreated-By: backend stand-in\n");
                entry(z, "AndroidManifest.xml", "<manifest package=\"com.zalviren.jjr\" android:versionCode=\""
                        + code + "\" android:versionName=\"" + name + "\"/>\n");
                StringBuilder filler = new StringBuilder();
                for (int i = 0; i < 2048; i++) filler.append("jjr update payload ").append(code).append(' ').append(i).append('\n');
                entry(z, "classes.dex", filler.toString());
            }
            return bo.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void entry(ZipOutputStream z, String name, String text) throws IOException {
        ZipEntry e = new ZipEntry(name);
        e.setTime(1483228800000L); // 2017-01-01
        z.putNextEntry(e);
        z.write(text.getBytes(StandardCharsets.UTF_8));
        z.closeEntry();
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x & 255));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final long[] CRC64 = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            CRC64[i] = c;
        }
    }

    static String crc64(byte[] b) {
        long c = ~0L;
        for (byte x : b) c = CRC64[(int) ((c ^ x) & 0xff)] ^ (c >>> 8);
        return Long.toUnsignedString(~c);
    }
}
