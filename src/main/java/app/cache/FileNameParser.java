/*
 * Extracts the numeric timestamp from a cache file name, or returns null when the name does not
 * match.
 */
package app.cache;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析缓存文件名 "名称_时间戳"（可带扩展名，如 "log_1700000000000.txt"）
 */
public class FileNameParser {
    /**
     * (.+) is greedy, so the last underscore before the digits splits the name: "a_b_42" yields
     * "42". The extension may not contain a dot or underscore, so "x_12.tar.gz" fails.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("^(.+)_(\\d+)(\\.[^._]*)?$");

    private final String timestamp;

    private FileNameParser(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 不符合命名规则时返回 null
     */
    public static FileNameParser parse(String fileName) {
        if (fileName == null) {
            return null;
        }
        Matcher matcher = NAME_PATTERN.matcher(fileName);
        if (!matcher.matches()) {
            return null;
        }
        return new FileNameParser(matcher.group(2));
    }

    /**
     * 文件名中的时间戳数字
     */
    public String getTimestamp() {
        return timestamp;
    }
}
