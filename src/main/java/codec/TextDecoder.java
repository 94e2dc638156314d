/*
 * Abstract decoding step; implementations may throw on malformed text.
 */
package codec;

/**
 * 把文本解码回字节
 */
public abstract class TextDecoder {

    public abstract byte[] decode(String text) throws Exception;
}
