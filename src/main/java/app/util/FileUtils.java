/*
 * Reads and writes whole files as byte arrays and layers text encryption and a text codec on top.
 * decryptFile reads every byte of a path and hands them to the decryptor returned by
 * CipherProvider, and writeEncryptedFile runs a string through the encryptor and writes the bytes,
 * creating parent directories first. The cipher helpers convert between strings and bytes with the
 * platform default charset, while encodeBase64 and decodeBase64 use UTF-8 around TextEncoder and
 * DefaultTextDecoder.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import codec.DefaultTextDecoder;
import codec.TextDecoder;
import codec.TextEncoder;

/**
 * 文件导出工具类
 */

public class FileUtils
{
    public final static int BUFFER_SIZE = 1024;

    /**
     * new String(bytes) uses the platform default charset, the same one text.getBytes() uses in
     * encryptToBytes.
     */
    public static String decryptToString(byte[] data)
            throws Exception
    {
        return new String(CipherProvider.getDecryptor().transform(data));
    }

    public static byte[] encryptToBytes(String text)
            throws Exception
    {
        return CipherProvider.getEncryptor().transform(text.getBytes());
    }

    public static String decryptFile(String path)
            throws Exception
    {
        return decryptToString(readFileBytes(path));
    }

    public static void runDemo(String[] args)
            throws Exception
    {
        encryptToBytes(decryptToString("123456789".getBytes()));
    }

    public static byte[] readFileBytes(String path)
            throws Exception
    {
        // A missing path gives an empty array rather than an exception, so decryptFile then passes
        // zero bytes to the decryptor.
        byte[] empty = new byte[0];
        File file = new File(path);
        if (file.exists())
        {
            FileInputStream fileInputStream = new FileInputStream(file);
            try
            {
            // 2048 is only the starting capacity; the stream grows as bytes are written.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(2048);
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true)
            {
                // read may return fewer bytes than the buffer holds, so only the first i bytes are
                // copied; -1 marks end of file.
                int i = fileInputStream.read(buffer);
                if (i == -1) {
                    break;
                }
                outputStream.write(buffer, 0, i);
                outputStream.flush();
            }
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // collected data.
            outputStream.close();
            return outputStream.toByteArray();
            }
            finally
            {
                // Runs on both normal return and exception, so the file handle is always released.
                fileInputStream.close();
            }
        }
        return empty;
    }

    /**
     * 把串流中内容写文件
     *
     * @param data byte[]
     * @param path string
     * @throws Exception Exception
     */
    public static void writeBytesToFile(byte[] data, String path)
            throws Exception
    {
        InputStream in = new ByteArrayInputStream(data);
        File file = new File(path);
        // The path must include a directory part; getParentFile is used to create any missing
        // directories before the file itself.
        if (!file.getParentFile().exists())
        {
            file.getParentFile().mkdirs();
        }
        // The boolean result is ignored; an existing file is kept and then truncated when
        // FileOutputStream opens it.
        file.createNewFile();
        OutputStream out = new FileOutputStream(file);
        try
        {
        byte[] buffer = new byte[BUFFER_SIZE];
        while (true)
        {
            int i = in.read(buffer);
            if (i == -1) {
                break;
            }
            out.write(buffer, 0, i);
            out.flush();
        }
        }
        finally
        {
            out.close();
        }
        // in reads from memory, so leaving it unclosed when the copy throws holds no system
        // resource.
        in.close();
    }

    public static void writeEncryptedFile(String path, String text)
            throws Exception
    {
        writeBytesToFile(encryptToBytes(text), path);
    }

    /**
     * 把字符串的utf-8字节编码为字符串
     *
     * @param text String
     * @return String
     */
    public static String encodeBase64(String text)
    {
        byte[] bytes = null;
        String str = null;
        try
        {
            // UTF-8 is a charset every Java platform must support, so the catch should not be
            // reached; if it were, the method would return null.
            bytes = text.getBytes("utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        if (bytes != null)
        {
            str = new TextEncoder().encode(bytes);
        }
        return str;
    }

    /**
     * 解码并按utf-8转为字符串
     *
     * @param string String
     * @return String
     */
    public static String decodeBase64(String string)
    {
        // null input, or any failure while decoding or building the string, returns null.
        if (string != null)
        {
            TextDecoder decoder = new DefaultTextDecoder();
            try
            {
                byte[] bytes = decoder.decode(string);
                string = new String(bytes, "utf-8");
                return string;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }
}
