/*
 * Builds the server addresses the app calls by joining a path onto one of four base URLs, picked
 * by the env enum. The path constants are static finals computed during class initialization. Java
 * runs static initializers in textual order, so env and the base URL fields are already set when
 * those constants are evaluated. Changing env or any base field later leaves the constants
 * unchanged. The build* helper methods read env and the base fields on each call, so their results
 * do follow such changes.
 */
package app.api;

import com.dorvatia.enums.ApIType;

public class ApiUrls {

    // ===================== 服务器地址 =====================

    public static ApIType env = ApIType.正式;

    /**
     * The system property dorvatia.api.base, when set, points the production base URL at another
     * server (the backend stand-in on this machine).
     */
    public static String PROD_BASE_URL = System.getProperty("dorvatia.api.base", "https://www.newsapp.example");

    /**
     * Base for 试运行, and also the fallback that both builders return from their default branch.
     */
    public static String TRIAL_BASE_URL = "https://new.newsapp.example";

    /**
     * Base for 测试; it uses https on an explicit port, while DEV_BASE_URL uses plain http.
     */
    public static String TEST_BASE_URL = "https://192.168.6.193:19311";

    /**
     * Base for 开发. Like the other base fields it is not final, so it can be reassigned at run
     * time, but only addresses built afterwards pick up the new value.
     */
    public static String DEV_BASE_URL = "http://192.168.74.63:8080" ;

    // ===================== 接口路径 =====================

    public static final String APP_NEWS_URL = buildBaseUrl("/appversion/news");
    // 隐私政策
    public static final String PRIVACY_URL = buildBaseUrl("/r/cms/www/mobile/risen/page/privacy/privacy.html");
    // 用户协议
    public static final String AGREEMENT_URL = buildBaseUrl("/r/cms/www/mobile/risen/page/privacy/agreement.html");
    // 开屏Banner
    public static final String OPEN_BANNER_URL = buildApiUrl("/appContent/openBanner");
    // 关于我们
    public static final String ABOUT_US_URL = buildApiUrl("/public/getAboutUsContent");

    // ===================== 登录相关 =====================

    public static final String SEND_SMS_URL = buildApiUrl("/appLogin/sendSms");
    /**
     * Resolved once at class initialization: with env 正式 and no dorvatia.api.base property, this
     * holds PROD_BASE_URL followed by /appBindAccount/checkTel.
     */
    public static final String CHECK_TEL_URL = buildApiUrl("/appBindAccount/checkTel");
    public static final String CODE_LOGIN_URL = buildApiUrl("/app/userInfo/codeLogin");
    public static final String LOGIN_NOW_URL = buildApiUrl("/appLogin/loginNow");
    public static final String THIRD_LOGIN_OPEN_ID_URL = buildApiUrl("/appThirdPartyLogin/thirdLoginWithOpenId");
    public static final String THIRD_LOGIN_SMS_URL = buildApiUrl("/appThirdPartyLogin/thirdLoginWithTelSms");
    public static final String ALIYUN_LOGIN_URL = buildApiUrl("/thirdParty/aliyunLoginWithPhone");
    public static final String LOGOUT_URL = buildApiUrl("/logout");

    // ===================== 用户信息 =====================

    public static final String USER_INFO_URL = buildApiUrl("/public/getUserInfo");
    public static final String UPDATE_USER_INFO_URL = buildApiUrl("/public/updateUserInfo");
    public static final String USER_COLLECTION_PAGE_URL = buildApiUrl("/public/getUserCollectionContentPage");
    public static final String DEL_USER_COLLECTION_URL = buildApiUrl("/public/delUserCollection");
    public static final String USER_HISTORY_PAGE_URL = buildApiUrl("/public/getUserHistoryContentPage");
    public static final String DEL_USER_HISTORY_URL = buildApiUrl("/public/delUserHistoryContent");
    public static final String MY_CULTURAL_FOCUS_PAGE_URL = buildApiUrl("/public/myCulturalFocusPage");
    public static final String MY_CULTURAL_FOCUS_RELATED_URL = buildApiUrl("/public/myCulturalFocusRelatedPage");
    public static final String DEL_CULTURAL_FOCUS_URL = buildApiUrl("/public/delCulturalFocus");

    // ===================== 我的消息 =====================

    public static final String REPLY_MY_COMMENT_PAGE_URL = buildApiUrl("/public/replyMyCommentPage");
    public static final String MY_COMMENT_PAGE_URL = buildApiUrl("/public/myCommentPage");
    public static final String MY_LIKE_PAGE_URL = buildApiUrl("/public/myLikePage");
    public static final String MY_SYS_MESSAGE_PAGE_URL = buildApiUrl("/public/mySysMessagePage");
    public static final String MY_LEAVE_MESSAGE_PAGE_URL = buildApiUrl("/public/myLeaveMessagePage");

    // ===================== 文件上传 =====================

    public static final String UPLOAD_URL = buildApiUrl("/member/upload/o_upload");

    // ===================== 工作/投诉/地区 =====================

    public static final String COMPANY_LIST_URL = buildApiUrl("/work/companyList");
    public static final String COMPLAIN_TYPE_LIST_URL = buildApiUrl("/public/getComplainTypeList");
    public static final String ADD_COMPLAINT_FEEDBACK_URL = buildApiUrl("/public/addUserComplaintFeedback");
    public static final String AREA_LIST_URL = buildApiUrl("/area/list");

    // ===================== 绑定账户 =====================

    public static final String BIND_ACCOUNT_URL = buildApiUrl("/appBindAccount/bindAccount");
    public static final String CHANGE_PWD_URL = buildApiUrl("/appBindAccount/changePwd");
    public static final String CHANGE_BIND_TEL_URL = buildApiUrl("/appBindAccount/changeBindTel");
    public static final String UNSUBSCRIBE_URL = buildApiUrl("/userCenter/unsubscribe");

    // ===================== 直播 =====================

    public static final String LIVE_STREAM_THREE_MESSAGE_URL = buildApiUrl("/liveStream/getLiveStreamThreeMessage");
    public static final String LIVE_STREAM_LIST_URL = buildApiUrl("/liveStream/getLiveStreamList");
    public static final String HF_CONTENT_URL = buildApiUrl("/appContent/getHFContent");
    public static final String LIVE_STREAM_BY_ID_URL = buildApiUrl("/liveStream/getLiveStreamById");
    public static final String LIVE_STREAM_COMMENT_URL = buildApiUrl("/liveStream/getAppLiveStreamCommentById");
    public static final String ADD_LIVE_COMMENT_URL = buildApiUrl("/liveStream/addLiveComment");
    public static final String LIVE_STREAM_SYNOPSIS_URL = buildApiUrl("/liveStream/getLiveStreamSynopsis");
    public static final String LIVE_STREAM_ONLINE_LIST_URL = buildApiUrl("/liveStream/getDescribeLiveStreamsOnlineList");
    public static final String LIVE_STREAM_STATE_URL = buildApiUrl("/liveStream/getLiveStreamState");

    // ===================== 版本/导航 =====================

    public static final String APP_VERSION_FIND_URL = buildApiUrl("/appversion/find");
    public static final String NAVIGATION_URL = buildApiUrl("/appChannel/navigation");

    // ===================== 首页/推荐 =====================

    public static final String GC_LB_CONTENT_URL = buildApiUrl("/appContent/getGcLbContent");
    public static final String INDEX_BANNER_URL = buildApiUrl("/appContent/indexBanner");
    public static final String CHANNELS_BY_PARENT_URL = buildApiUrl("/appChannel/getChannelsByParentId");
    public static final String CONTENT_PAGE_URL = buildApiUrl("/appContent/getContentPage");
    public static final String ZT_CHANNEL_LIST_URL = buildApiUrl("/appChannel/getZTChanneList");
    public static final String ZT_CONTENT_INFO_URL = buildApiUrl("/appContent/getZTContentInfo");
    /**
     * Built from the same path as GC_LB_CONTENT_URL, so both fields hold equal strings.
     */
    public static final String GC_LB_CONTENT_SECOND_URL = buildApiUrl("/appContent/getGcLbContent");

    // ===================== 频道管理 =====================

    public static final String USER_CHANNEL_URL = buildApiUrl("/app/UserChannel/getUserChannel");
    public static final String SAVE_USER_CHANNEL_URL = buildApiUrl("/app/UserChannel/saveUserChannel");
    public static final String OBSERVE_LIST_URL = buildApiUrl("/public/getObserveList");
    public static final String VIEW_POINT_LIST_URL = buildApiUrl("/public/getViewPointList");

    // ===================== 内容详情 =====================

    public static final String CONTENT_DETAIL_URL = buildApiUrl("/appContent/getContentDetail");
    public static final String COMMENT_PAGE_URL = buildApiUrl("/appUserComment/getCommentPage");
    public static final String UNSAVED_USER_CHANNEL_URL = buildApiUrl("/app/UserChannel/getUserUnSaveChannel");

    // ===================== 收藏/点赞/评论 =====================

    public static final String USER_COLLECTIONS_URL = buildApiUrl("/usercollections");
    public static final String COLLECTION_RECALL_URL = buildApiUrl("/member/usercollections/recall");
    public static final String CONTENT_VIEW_URL = buildApiUrl("/content/view");
    public static final String COMMENT_UP_URL = buildApiUrl("/usercomment/up");
    public static final String COMMENT_CANCEL_UP_URL = buildApiUrl("/usercomment/cancel/up");
    public static final String USER_COMMENT_URL = buildApiUrl("/usercomment");
    public static final String APPLIES_URL = buildApiUrl("/applies");

    // ===================== 快讯 =====================

    public static final String KX_CONTENT_URL = buildApiUrl("/appContent/getKXContent");

    // ===================== 文化 =====================

    public static final String CULTURAL_TYPE_LIST_URL = buildApiUrl("/app/cultural/getCulturalTypeList");
    public static final String CULTURALS_URL = buildApiUrl("/app/cultural/getCulturals");
    public static final String CULTURAL_FOCUS_URL = buildApiUrl("/cultural/focus");
    public static final String CULTURAL_UNFOLLOW_URL = buildApiUrl("/cultural/unfollow");
    public static final String CULTURAL_PAGE_URL = buildApiUrl("/app/cultural/getPage");
    public static final String CULTURAL_CONTENT_BY_TYPE_URL = buildApiUrl("/app/cultural/getCulturalContentPageByType");
    public static final String CULTURAL_URL = buildApiUrl("/app/cultural/getCultural");
    public static final String USER_FOCUS_PAGE_URL = buildApiUrl("/app/userFocus/focusPage");

    // ===================== 留言 =====================

    public static final String ADD_LEAVE_MESSAGE_URL = buildApiUrl("/usercomment/addLeaveMessage");
    public static final String CULTURAL_COMMENT_PAGE_URL = buildApiUrl("/app/cultural/getCommentPage");

    // ===================== 推荐/批量 =====================

    public static final String TJ_CULTURAL_LIST_URL = buildApiUrl("/app/cultural/getTJCulturalList");
    public static final String BATCH_FOCUS_URL = buildApiUrl("/app/cultural/batchFocus");

    // ===================== 搜索 =====================

    public static final String SEARCH_WORD_LIST_URL = buildApiUrl("/searchWord/list");
    public static final String HOT_CONTENT_URL = buildApiUrl("/appContent/getHotContent");
    public static final String SEARCH_CONTENT_URL = buildApiUrl("/appContent/search");

    // ===================== Top =====================

    public static final String TOP_BANNER_URL = buildApiUrl("/top/topBanner");
    public static final String TOP_LIST_URL = buildApiUrl("/top/TopList");
    public static final String TOP_DETAIL_URL = buildApiUrl("/top/topDetail");
    public static final String TOP_GROUP_URL = buildApiUrl("/top/topGroup");
    public static final String ADD_TOP_VIEW_URL = buildApiUrl("/top/addView");

    // ===================== 其他 =====================

    public static final String REPORT_URL = "https://report.newsapp.example/gcbg.jhtml";
    /**
     * A request header name rather than an address; like REPORT_URL it is a plain literal and does
     * not depend on env.
     */
    public static final String AUTH_TOKEN_HEADER = "JEECMS-Auth-Token";
    /**
     * Query string carrying x-oss-process image parameters. It begins with ?, so it only forms a
     * valid address when appended to a URL that has no query string yet.
     */
    public static final String IMAGE_QUALITY_SUFFIX = "?x-oss-process=image/quality,q_50";

    /**
     * Prefixes path with the base chosen by env. No separator is inserted, so callers pass paths
     * that begin with /. A null path gives a string ending in "null", by Java string
     * concatenation.
     */
    public static String buildApiUrl(String path) {
        // Switching on a null env throws NullPointerException. During class initialization that
        // would surface as ExceptionInInitializerError, because the static finals above call this
        // method.
        switch (env) {
            // PROD_BASE_URL was read from the dorvatia.api.base system property when the class was
            // initialized, so setting the property after that has no effect here.
            case 正式:
                return PROD_BASE_URL + path;
            case 试运行:
                return TRIAL_BASE_URL + path;
            case 测试:
                return TEST_BASE_URL + path;
            case 开发:
                return DEV_BASE_URL + path;
            // Catches any ApIType constant not listed above and falls back to TRIAL_BASE_URL.
            default:
                return TRIAL_BASE_URL + path;
        }
    }

    /**
     * Its body matches buildApiUrl case for case, so for the same env and path both methods return
     * the same string.
     */
    public static String buildBaseUrl(String path) {
        switch (env) {
            case 正式:
                return PROD_BASE_URL + path;
            case 试运行:
                return TRIAL_BASE_URL + path;
            case 测试:
                return TEST_BASE_URL + path;
            case 开发:
                return DEV_BASE_URL + path;
            default:
                return TRIAL_BASE_URL + path;
        }
    }

    /**
     * Places userId in the query string as given. For example, with env 开发 and userId 42 the
     * result is DEV_BASE_URL followed by /listInfo.tml?userId=42.
     */
    public static String buildUserListUrl(String userId) {
        return buildBaseUrl("/listInfo.tml?userId=" + userId);
    }

    /**
     * Same pattern as buildUserListUrl, with liveId as the only query parameter.
     */
    public static String buildLiveUrl(String liveId) {
        return buildBaseUrl("/live.tml?liveId=" + liveId);
    }

    /**
     * Builds the base with /tj/ first, then appends id and .jhtml. Because buildBaseUrl only
     * prefixes, this equals buildBaseUrl("/tj/" + id + ".jhtml"); for example, id 7 gives the base
     * followed by /tj/7.jhtml.
     */
    public static String buildTjUrl(String id) {
        return buildBaseUrl("/tj/") + id + ".jhtml";
    }

    /**
     * Same pattern as buildUserListUrl, with parentId as the only query parameter.
     */
    public static String buildSpecialShareUrl(String parentId) {
        return buildBaseUrl("/specialshare.tml?parentId=" + parentId);
    }

    /**
     * Returns IMAGE_QUALITY_SUFFIX unchanged, whatever env is.
     */
    public static String getImageQualitySuffix() {
        return IMAGE_QUALITY_SUFFIX;
    }
}
