/*
 * Pairs a display or request label with an int value for many unrelated groups of page and request
 * options. Values repeat across groups and sometimes within one (通用 and 开始动画 are both 1), so
 * getValue alone does not identify a constant; compare constants instead. Both fields are public
 * and the label can be changed at runtime, and that change applies to every user of the constant.
 */
package function.enums;

/**
 * 页面类型
 *
 */
public enum PageType {

    通用("通用", 1),
    登录("登录", 2),
    注册("注册", 3),
    绑定("绑定", 4),
    换绑("换绑", 5),
    改密("改密", 6),

    开始动画("开始动画", 1),
    停止动画("停止动画", 2),

    隐藏新闻轮播图("隐藏新闻轮播图", 0),
    不隐藏新闻轮播图("不隐藏新闻轮播图", 1),

    新闻轮播图手势切换("新闻轮播图手势切换", 1),

    选择城市通知("选择城市通知", 111),

    登录成功_刷新文旅号("登录成功_刷新文旅号", 1),

    首页table切换("首页table切换", 1),


    /**
     * For these column ids and search types, the label is the same number as the value, written as
     * text.
     */
    观察("2479", 2479),
    观点("2411", 2411),
    观看("2313", 2313),
    文旅号栏目id("2314", 2314),
    文旅号精选栏目id("283", 283),
    观察报告id("3191", 3191),


    推荐("推荐", 1),
    出行("出行", 2),
    视频("视频", 3),
    文博("文博", 4),
    专题("专题", 5),
    直播("直播", 6),
    人文("人文", 7),
    旅游("旅游", 8),
    财经("财经", 9),
    实事("实事", 10),
    生活("生活", 11),


    搜索_综合("0", 0),
    搜索_新闻("1", 1),
    搜索_文旅号("2", 2),
    搜索_视频("3", 3),
    搜索_专题("4", 4),


    我的留言_互动_全部("我的留言_互动_全部", 0),
    我的留言_互动_回复我的("我的留言_互动_回复我的", 1),
    我的留言_互动_我的评论("我的留言_互动_我的评论", 2),
    我的留言_互动_点赞("我的留言_互动_点赞", 3),
    /**
     * This group uses a different number order from the 互动 group: 全部 is 2 here, not 0.
     */
    我的留言_留言_全部("我的留言_留言_全部", 2),
    我的留言_留言_未回复("我的留言_留言_未回复", 0),
    我的留言_留言_已回复("我的留言_留言_已回复", 1),

    评论_最新("评论_最新", 2),
    评论_最热("评论_最热", 1),


    上传文件_图片("Image", 1),
    上传文件_视频("Media", 2),
    上传文件_音频("Audio", 3),
    关掉提交反馈页面("关掉提交反馈页面", 1),

    刷新直播品论列表("刷新直播品论列表", 1),

    刷新频道("刷新频道", 1),

    景区投诉("景区投诉", 1),
    稿件举报("稿件举报", 2),
    意见反馈("意见反馈", 3),

    /**
     * Labels here are short text codes rather than display text; the number is an index within the
     * group.
     */
    微信登录("WECHAT", 1),
    微博登录("WEIBO", 2),
    QQ登录("QQ", 3),


    新闻类型_无图("WT", 1),//文字
    新闻类型_视频("SP", 2),//视频
    新闻类型_多图("MI", 3),//多图
    新闻类型_单图("DI", 4),
    新闻类型_小图广告("XG", 5),
    新闻类型_大图广告("DG", 6),
    快讯("KX", 77),

    最热("1", 1),
    最新("2", 2),

    推荐参数("148", 148),

    评论弹窗消失("评论弹窗消失", 175),

    刷新搜索结果页面("1", 1),
    关闭搜索页面("2", 2),
    刷新历史搜索("3", 3),

    文旅号详情("WLH", 1),
    专题详情("ZT", 2),
    人物访谈详情("RW", 3),
    观察_详情("GC", 4),
    观点访谈("GD", 5),
    专题主页("ZTZY", 6),
    专题栏目("ZTLM", 7),

    /**
     * Four constants share the value 11, so only the constant itself tells them apart.
     */
    文旅号_我关注的("文旅号_我关注的", 11),
    文旅号_最新("文旅号_最新", 11),
    文旅号_精选("文旅号_精选", 11),
    文旅号主页_最新("文旅号主页_最新", 11),
    文旅号主页_精选("文旅号主页_精选", 12),


    普通新闻详情_scheme("普通新闻详情_scheme", 1),
    视频详情_scheme("视频详情_scheme", 2),
    专题主页_scheme("专题主页_scheme", 3),
    文旅号详情_scheme("文旅号详情_scheme", 4),
    专题详情_scheme("专题详情_scheme", 5),
    直播详情_scheme("直播详情_scheme", 6),
    人物访谈详情_scheme("人物访谈详情_scheme", 7),
    观点访谈详情_scheme("观点访谈详情_scheme", 8);

    /**
     * Public and non-final, so any caller can overwrite these fields on the shared enum constant.
     */
    public String label;
    public int value;

    PageType(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Changes the label for the process-wide constant, not for one use of it.
     */
    public void setLabel(String label) {
        this.label = label;
    }
}
