/*
 * Value holder for one search: when it ran, its keyword and a flag, which SearchHistoryManager
 * stores as 1 or 0.
 */
package history;

/**
 * 搜索历史：一次搜索的关键字和时间。
 */
public class SearchHistory {

    private long time;
    private String keyword;
    private boolean flag;

    public SearchHistory(long time, String keyword, boolean flag) {
        this.time = time;
        this.keyword = keyword;
        this.flag = flag;
    }

    public long getTime() {
        return time;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isFlag() {
        return flag;
    }
}
