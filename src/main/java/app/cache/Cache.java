/*
 * Stores, reads and removes byte arrays by key; getFileName names the file behind it.
 */
package app.cache;

/**
 * 按键存取字节数据的缓存
 */
public interface Cache {
    void put(String key, byte[] data);

    byte[] get(String key);

    void remove(String key);

    String getFileName();
}
