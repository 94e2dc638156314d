/**
 * Part of the backend stand-in: the files the seed data links to. An image path answers the file
 * the app uploaded there, else a small PNG of one solid colour (taken from the path, so different images look different); a page path
 * answers a plain HTML page named after the file.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Assets {
    static final int SIZE = 48;

    static Object image(Call call) throws Exception {
        call.replyType = "image/png";
        byte[] uploaded = call.server.store.uploads.get(call.path);
        if (uploaded != null) return uploaded;
        int rgb = call.path.hashCode() & 0x7f7f7f;
        byte[] raw = new byte[SIZE * (SIZE * 3 + 1)];
        for (int y = 0; y < SIZE; y++) {
            int row = y * (SIZE * 3 + 1);
            for (int x = 0; x < SIZE; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) zipped.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(SIZE);
        h.writeInt(SIZE);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void chunk(DataOutputStream out, String type, byte[] data) throws Exception {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    static Object page(Call call) {
        call.replyType = "text/html;charset=utf-8";
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        String html = "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>"
                + name + "</h3></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }
}
