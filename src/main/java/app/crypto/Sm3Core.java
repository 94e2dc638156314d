package app.crypto;

public class Sm3Core {

    // 初始向量
    public static final byte[] iv = { (byte) 0x73, (byte) 0x80, 0x16, 0x6f, 0x49, 0x14, (byte) 0xb2, (byte) 0xb9, 0x17,
            0x24, 0x42, (byte) 0xd7, (byte) 0xda, (byte) 0x8a, 0x06, 0x00, (byte) 0xa9, 0x6f, 0x30, (byte) 0xbc, 0x16,
            0x31, 0x38, (byte) 0xaa, (byte) 0xe3, (byte) 0x8d, (byte) 0xee, 0x4d, (byte) 0xb0, (byte) 0xfb, 0x0e, 0x4e };

    // 常量
    public static int[] constants = new int[64];
    static {
        // 填充常量
        for (int i = 0; i < 16; i++) {
            constants[i] = 0x79cc4519;
        }
        for (int i = 16; i < 64; i++) {
            constants[i] = 0x7a879d8a;
        }
    }

    /**
     * 对指定数据进行压缩计算
     * 
     * @param state  当前的哈希状态
     * @param block  待计算的数据块
     * @return 压缩后的哈希状态
     */
    public static byte[] compress(byte[] state, byte[] block) {
        int[] V = bytesToInts(state);
        int[] B = bytesToInts(block);
        int[] C = compressWords(V, B);
        return intsToBytes(C);
    }

    /**
     * 对指定数据进行压缩计算
     * 
     * @param v 当前的哈希状态
     * @param b 消息数据块
     * @return 压缩后的哈希状态
     */
    public static int[] compressWords(int[] v, int[] b) {
        // 初始化8个寄存器
        int a = v[0];
        int bb = v[1];
        int c = v[2];
        int d = v[3];
        int e = v[4];
        int f = v[5];
        int g = v[6];
        int h = v[7];

        // 消息扩展
        int[][] wExpanded = expandMessage(b);
        int[] w = wExpanded[0];
        int[] w1 = wExpanded[1];

        // 消息压缩
        for (int i = 0; i < 64; i++) {
            int ss1 = rotateLeft(rotateLeft(a, 12) + e + rotateLeft(constants[i], i), 7);
            int ss2 = ss1 ^ rotateLeft(a, 12);
            int tt1 = ffBoolean(a, bb, c, i) + d + ss2 + w1[i];
            int tt2 = ggBoolean(e, f, g, i) + h + ss1 + w[i];
            d = c;
            c = rotateLeft(bb, 9);
            bb = a;
            a = tt1;
            h = g;
            g = rotateLeft(f, 19);
            f = e;
            e = permP0(tt2);
        }

        // 更新向量
        return new int[] { a ^ v[0], bb ^ v[1], c ^ v[2], d ^ v[3], e ^ v[4], f ^ v[5], g ^ v[6], h ^ v[7] };
    }

    /**
     * 布尔函数FF(x, y, z)
     * 
     * @param x 布尔变量x
     * @param y 布尔变量y
     * @param z 布尔变量z
     * 
     * @param j 轮数
     */
    public static int ffBoolean(int x, int y, int z, int j) {
        if (j >= 0 && j <= 15) {
            return xor3(x, y, z);
        } else {
            return majority(x, y, z);
        }
    }

    /**
     * 布尔函数GG(x, y, z)
     * 
     * @param x 布尔变量x
     * @param y 布尔变量y
     * @param z 布尔变量z
     * @param j 轮数
     */
    public static int ggBoolean(int x, int y, int z, int j) {
        if (j >= 0 && j <= 15) {
            return xor3Gg(x, y, z);
        } else {
            return choose(x, y, z);
        }
    }

    /**
     * 置换函数 P0(X)
     * 
     * @param x 置换变量x
     */
    public static int permP0(int x) {
        // 返回值未使用
        rotateRight(x, 9);
        rotateRight(x, 17);
        return x ^ rotateLeft(x, 9) ^ rotateLeft(x, 17);
    }

    /**
     * 置换函数 P1(X)
     * 
     * @param x 置换变量x
     */
    public static int permP1(int x) {
        return x ^ rotateLeft(x, 15) ^ rotateLeft(x, 23);
    }

    /**
     * 反转字节数组
     * 
     * @param input 输入数组
     */
    public static byte[] reverseBytes(byte[] input) {
        int length = input.length;
        byte[] reversed = new byte[length];
        for (int i = 0; i < length; i++) {
            reversed[i] = input[length - i - 1];
        }
        return reversed;
    }

    /**
     * 将大端字节数组转换为整数
     * 
     * @param bytes 字节数组
     */
    public static int bytesToInt(byte[] bytes) {
        return littleEndianToInt(reverseBytes(bytes));
    }

    /**
     * 将整数转换为大端字节数组
     * 
     * @param value 整数
     */
    public static byte[] intToBytes(int value) {
        return reverseBytes(intToLeBytes(value));
    }

    /**
     * 将整数向左循环移位
     * 
     * @param value      整数
     * @param shiftCount 移位次数
     */
    public static int rotateLeft(int value, int shiftCount) {
        shiftCount = shiftCount % 32;
        byte[] bytes = intToBytes(value);
        int byteShift = shiftCount / 8;
        int bitShift = shiftCount % 8;
        bytes = byteShift > 0 ? rotateBytes(bytes, byteShift) : bytes;
        bytes = bitShift > 0 ? shiftBytes(bytes, bitShift) : bytes;
        return bytesToInt(bytes);
    }

    /**
     * 用移位拼接整数（左移 shiftCount 位，与算术右移 32 - shiftCount 位的结果相或）
     * 
     * @param value      整数
     * @param shiftCount 移位次数
     */
    public static int rotateRight(int value, int shiftCount) {
        return (value >> 32 - shiftCount) | (value << shiftCount);
    }

    /**
     * 将字节数组向左循环移位
     * 
     * @param bytes      字节数组
     * @param shiftCount 移位次数
     */
    public static byte[] shiftBytes(byte[] bytes, int shiftCount) {
        int byteCount = bytes.length;
        byte[] shiftedBytes = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            int currByte = bytes[i] & 0xFF;
            int nextByte = bytes[(i + 1) % byteCount] & 0xFF;
            int shiftedByte = ((byte) (currByte << shiftCount) | (byte) (nextByte >> (8 - shiftCount)));
            shiftedBytes[i] = (byte) shiftedByte;
        }
        return shiftedBytes;
    }

    /**
     * 将小端字节数组转换为整数
     * 
     * @param bytes 字节数组
     */
    public static int littleEndianToInt(byte[] bytes) {
        return (bytes[0] & 0xFF) << 0 |
                (bytes[1] & 0xFF) << 8 |
                (bytes[2] & 0xFF) << 16 |
                (bytes[3] & 0xFF) << 24;
    }

    /**
     * 将字节数组按字节向左循环移位
     * 
     * @param bytes      字节数组
     * @param shiftCount 移位次数
     */
    public static byte[] rotateBytes(byte[] bytes, int shiftCount) {
        byte[] rotated = new byte[bytes.length];
        System.arraycopy(bytes, shiftCount, rotated, 0, bytes.length - shiftCount);
        System.arraycopy(bytes, 0, rotated, bytes.length - shiftCount, shiftCount);
        return rotated;
    }

    /**
     * 将整数数组转换为字节数组
     * 
     * @param values 整数数组
     */
    public static byte[] intsToBytes(int[] values) {
        byte[] bytes = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            System.arraycopy(intToBytes(values[i]), 0, bytes, i * 4, 4);
        }
        return bytes;
    }

    /**
     * 将字节数组转换为整数数组
     * 
     * @param bytes 字节数组
     */
    public static int[] bytesToInts(byte[] bytes) {
        int[] values = new int[bytes.length / 4];
        byte[] buffer = new byte[4];
        for (int i = 0; i < bytes.length; i += 4) {
            System.arraycopy(bytes, i, buffer, 0, 4);
            values[i / 4] = bytesToInt(buffer);
        }
        return values;
    }

    /**
     * 对消息分组进行扩展，返回扩展后的消息块数组。
     *
     * @param block 消息分组的整数数组表示
     * @return 扩展后的消息块数组，第一个数组为 W 数组，第二个数组为 W1 数组
     */
    public static int[][] expandMessage(int[] block) {
        int[] w = new int[68];
        int[] w1 = new int[64];
        System.arraycopy(block, 0, w, 0, block.length);
        for (int i = 16; i < 68; i++) {
            w[i] = permP1(w[i - 16] ^ w[i - 9] ^ (rotateLeft(w[i - 3], 15))) ^ (rotateLeft(w[i - 13], 7)) ^ w[i - 6];
        }
        for (int i = 0; i < 64; i++) {
            w1[i] = w[i] ^ w[i + 4];
        }
        return new int[][] { w, w1 };
    }

    /**
     * 将整数转换为小端字节数组
     *
     * @param value 需要转换的整数
     * @return 字节数组表示的整数，小端序
     */
    public static byte[] intToLeBytes(int value) {
        return new byte[] { (byte) (value >> 0 & 0xff), (byte) (value >> 8 & 0xff), (byte) (value >> 16 & 0xff),
                (byte) (value >> 24 & 0xff) };
    }

    /**
     * 填充SM3消息。
     *
     * @param message SM3消息的字节数组
     * @param processedBlocks 已处理的分组数
     * @return 填充后的消息的字节数组
     */
    public static byte[] padMessage(byte[] message, int processedBlocks) {
        int paddingSize = 448 - ((8 * message.length + 1) % 512);
        if (paddingSize < 0) {
            paddingSize = 960 - ((8 * message.length + 1) % 512);
        }
        paddingSize++;

        byte[] padding = new byte[paddingSize / 8];
        padding[0] = (byte) 0x80;
        // 消息总比特长度
        long bitLength = 8 * message.length + processedBlocks * 512;
        byte[] paddedMessage = new byte[message.length + padding.length + 8];

        System.arraycopy(message, 0, paddedMessage, 0, message.length);
        System.arraycopy(padding, 0, paddedMessage, message.length, padding.length);

        byte[] bitLengthBytes = longToBytes(bitLength);
        byte[] bitLengthBigEndian = reverseBytes(bitLengthBytes);
        paddedMessage[paddedMessage.length - 8] = bitLengthBigEndian[0];
        paddedMessage[paddedMessage.length - 7] = bitLengthBigEndian[1];
        paddedMessage[paddedMessage.length - 6] = bitLengthBigEndian[2];
        paddedMessage[paddedMessage.length - 5] = bitLengthBigEndian[3];
        paddedMessage[paddedMessage.length - 4] = bitLengthBigEndian[4];
        paddedMessage[paddedMessage.length - 3] = bitLengthBigEndian[5];
        paddedMessage[paddedMessage.length - 2] = bitLengthBigEndian[6];
        paddedMessage[paddedMessage.length - 1] = bitLengthBigEndian[7];

        return paddedMessage;
    }

    /**
     * 对三个整数执行异或运算。
     *
     * @param x 第一个整数
     * @param y 第二个整数
     * @param z 第三个整数
     * @return 异或运算的结果
     */
    public static int xor3(int x, int y, int z) {
        return x ^ y ^ z;
    }

    /**
     * 对三个整数执行多数运算。
     *
     * @param x 第一个整数
     * @param y 第二个整数
     * @param z 第三个整数
     * @return 多数运算的结果
     */
    public static int majority(int x, int y, int z) {
        return (x & z) | (x & y) | (y & z);
    }

    /**
     * 对三个整数执行异或运算。
     *
     * @param x 第一个整数
     * @param y 第二个整数
     * @param z 第三个整数
     * @return 异或运算的结果
     */
    public static int xor3Gg(int x, int y, int z) {
        return x ^ y ^ z;
    }

    /**
     * 根据选择条件进行选择运算。
     *
     * @param x 选择条件的整数
     * @param y 第一个整数
     * @param z 第二个整数
     * @return 选择运算的结果
     */
    public static int choose(int x, int y, int z) {
        return (y & x) | (~x & z);
    }

    /**
     * 将长整数转换为小端字节数组。
     *
     * @param x 待转换的长整数
     * @return 字节数组表示的长整数
     */
    public static byte[] longToBytes(long x) {
        byte[] result = new byte[8];
        for (int i = 0; i < 8; i++) {
            result[i] = (byte) ((x >> (i * 8)) & 0xff);
        }
        return result;
    }
}
