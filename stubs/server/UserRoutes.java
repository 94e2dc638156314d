/** Part of the backend stand-in: sign-in, SMS codes, third-party login, account safety, settings, versions. */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Registers the account routes and, at start, fills its own in-memory maps from the seed.
 * userAccounts entries merge into the Store's users, with passwords kept apart. userThirdAccounts
 * entries bind "TYPE:openId" keys to phones, and userGatewayTokens entries become one-click tokens
 * that each work once. Every login route ends in Store.login, which creates the user on first use
 * and answers a fresh token under JEECMS-Auth-Token. SMS codes are six digits that are printed and
 * logged, not sent, and a matching code is removed when used. Changing the bound phone moves the
 * user, password, third-party links and tokens to the new number, and unsubscribing deletes them.
 */
public class UserRoutes {
    static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** The third-party types as LoginActivity sends them (labels) and as the bind request sends them (values 1-3). */
    static final String[] THIRD_TYPES = {"", "WECHAT", "WEIBO", "QQ"};
    /** The user field that holds the bound account's nickname, per type. */
    static final String[] NAME_KEYS = {"", "WCName", "WBName", "QQName"};
    static final String[] PLATFORMS = {"", "微信", "微博", "QQ"};

    static void register(BackendServer s) {
        Store store = s.store;
        Random random = new Random();
        // phone -> password, as the password page hands it on
        Map<String, String> passwords = new ConcurrentHashMap<>();
        // "type:openId" -> phone of the bound third-party accounts
        Map<String, String> thirdAccounts = new ConcurrentHashMap<>();
        // one-click access token -> phone: what the operator gateway would confirm (each used once)
        Map<String, String> gatewayTokens = new ConcurrentHashMap<>();

        JSONArray accounts = store.array("userAccounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.optJSONObject(i);
            String phone = account.optString("telPhone");
            JSONObject user = store.user(phone);
            for (Iterator<String> keys = account.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!key.equals("password")) put(user, key, account.opt(key));
            }
            if (account.has("password")) passwords.put(phone, account.optString("password"));
        }
        JSONArray thirds = store.array("userThirdAccounts");
        for (int i = 0; i < thirds.length(); i++) {
            JSONObject third = thirds.optJSONObject(i);
            int type = type(third.optString("thirdType"));
            thirdAccounts.put(THIRD_TYPES[type] + ":" + third.optString("openId"), third.optString("telPhone"));
            put(store.user(third.optString("telPhone")), NAME_KEYS[type], third.optString("nickname"));
        }
        JSONObject gateway = store.object("userGatewayTokens");
        for (Iterator<String> keys = gateway.keys(); keys.hasNext(); ) {
            String key = keys.next();
            gatewayTokens.put(key, gateway.optString(key));
        }

        // 发短信验证码：短信网关的替身记下发给谁、发了什么
        s.route("/appLogin/sendSms", call -> {
            String phone = call.param("mobile");
            requirePhone(phone);
            String code = String.format("%06d", random.nextInt(1000000));
            store.smsCodes.put(phone, code);
            synchronized (store.smsLog) {
                store.smsLog.add(phone + ":" + code);
            }
            System.out.println("[sms] " + phone + " smsType=" + call.param("smsType") + " code=" + code);
            return null;
        });
        // 验证码登录：新手机号在这时注册
        s.route("/app/userInfo/codeLogin", call -> {
            String phone = call.param("mobile");
            requirePhone(phone);
            useCode(store, phone, call.param("code"));
            return tokenOf(store.login(phone));
        });
        // 账号密码登录
        s.route("/appLogin/loginNow", call -> {
            String phone = call.param("identity");
            String password = passwords.get(phone);
            if (password == null || !password.equals(call.param("pStr"))) throw failed("账号或密码错误");
            return tokenOf(store.login(phone));
        });
        // 第三方登录：没绑定手机号的账号答 1001，App 去绑定
        s.route("/appThirdPartyLogin/thirdLoginWithOpenId", call -> {
            String phone = thirdAccounts.get(thirdKey(call));
            if (phone == null) throw new BackendServer.ApiException(BackendServer.NOT_BIND, "请先绑定手机号");
            return tokenOf(store.login(phone));
        });
        // 第三方账号绑定手机号并登录；不知道昵称，账号名记作 openId
        s.route("/appThirdPartyLogin/thirdLoginWithTelSms", call -> {
            String key = thirdKey(call);
            String phone = call.param("tel");
            requirePhone(phone);
            int type = type(call.param("thirdType"));
            JSONObject known = store.users.get(phone);
            if (known != null && !known.optString(NAME_KEYS[type]).isEmpty()) throw failed("该手机号已绑定其他" + PLATFORMS[type] + "账号");
            useCode(store, phone, call.param("telCode"));
            thirdAccounts.put(key, phone);
            put(store.user(phone), NAME_KEYS[type], call.param("openId"));
            return tokenOf(store.login(phone));
        });
        // 本机号码一键登录：只认运营商网关确认过的令牌
        s.route("/thirdParty/aliyunLoginWithPhone", call -> {
            String phone = gatewayTokens.remove(call.param("accessToken"));
            if (phone == null) throw failed("一键登录失败，请用其他方式登录");
            return tokenOf(store.login(phone));
        });
        // 当前账号绑定第三方账号
        s.route("/appBindAccount/bindAccount", call -> {
            String phone = call.requireUser();
            int type = type(call.param("type"));
            String openId = call.param("openId");
            if (type == 0 || openId.isEmpty() || openId.equals("null")) throw failed("授权信息有误");
            String key = THIRD_TYPES[type] + ":" + openId;
            String owner = thirdAccounts.get(key);
            if (owner != null && !owner.equals(phone)) throw failed("该账号已绑定其他手机号");
            thirdAccounts.put(key, phone);
            put(store.user(phone), NAME_KEYS[type], call.param("nickname"));
            return null;
        });
        // 设置或修改登录密码
        s.route("/appBindAccount/changePwd", call -> {
            String phone = call.requireUser();
            String password = call.param("password");
            if (password.isEmpty()) throw failed("请输入密码");
            passwords.put(phone, password);
            return null;
        });
        // 验证当前手机号的验证码（换绑、改密前）
        s.route("/appBindAccount/checkTel", call -> {
            String phone = call.requireUser();
            if (!phone.equals(call.param("phone"))) throw failed("不是当前账号的手机号");
            useCode(store, phone, call.param("smsCode"));
            return null;
        });
        // 换绑手机号：账号、密码、第三方绑定和登录令牌都跟到新号码
        s.route("/appBindAccount/changeBindTel", call -> {
            String phone = call.requireUser();
            String next = call.param("phone");
            requirePhone(next);
            if (store.users.containsKey(next)) throw failed("该手机号已注册");
            useCode(store, next, call.param("smsCode"));
            JSONObject user = store.users.remove(phone);
            put(user, "telPhone", next);
            store.users.put(next, user);
            String password = passwords.remove(phone);
            if (password != null) passwords.put(next, password);
            for (Map<String, String> links : List.of(thirdAccounts, store.tokens)) {
                links.replaceAll((k, v) -> v.equals(phone) ? next : v);
            }
            return null;
        });
        // 注销账号
        s.route("/userCenter/unsubscribe", call -> {
            String phone = call.requireUser();
            store.users.remove(phone);
            passwords.remove(phone);
            thirdAccounts.values().removeIf(phone::equals);
            store.tokens.values().removeIf(phone::equals);
            return null;
        });
        // 退出登录：令牌作废
        s.route("/logout", call -> {
            store.tokens.remove(call.param("token"));
            return null;
        });
        // 当前用户的资料（UserBean 的字段）
        // 用户信息，带上关注数、评论数、收到的赞数
        s.route("/public/getUserInfo", call -> {
            String phone = call.requireUser();
            JSONObject user = new JSONObject(store.user(phone).toString());
            int comments = 0;
            int likes = 0;
            for (JSONObject comment : store.comments) {
                if (!phone.equals(comment.optString("user"))) continue;
                comments++;
                likes += store.commentLikes.getOrDefault(comment.optInt("id"), java.util.Set.of()).size();
            }
            user.put("userFocusCount", String.valueOf(store.follows.getOrDefault(phone, java.util.Set.of()).size()));
            user.put("userCommentCount", String.valueOf(comments));
            user.put("userLikeCount", String.valueOf(likes));
            return user;
        });
        // 某个平台（form：0 安卓）的最新版本
        s.route("/appversion/news", call -> {
            JSONObject version = store.find("appVersions", "form", call.param("form"));
            if (version == null) throw failed("没有该平台的版本");
            return version;
        });
        // 客服电话（我的：联系客服）
        s.route("/appversion/find", call -> store.seed.optString("servicePhone"));
        // 关于我们
        s.route("/public/getAboutUsContent", call -> store.seed.optString("aboutUs"));
    }

    static JSONObject tokenOf(String token) throws Exception {
        JSONObject data = new JSONObject();
        data.put("JEECMS-Auth-Token", token);
        return data;
    }

    /** The type's index from its label ("QQ") or its value ("3"); 0 when unknown. */
    static int type(String value) {
        for (int i = 1; i < THIRD_TYPES.length; i++) {
            if (THIRD_TYPES[i].equals(value) || String.valueOf(i).equals(value)) return i;
        }
        return 0;
    }

    static String thirdKey(Call call) {
        int type = type(call.param("thirdType"));
        if (type == 0 || call.param("openId").isEmpty()) throw failed("授权信息有误");
        return THIRD_TYPES[type] + ":" + call.param("openId");
    }

    static void requirePhone(String phone) {
        if (!PHONE.matcher(phone).matches()) throw failed("手机号格式不正确");
    }

    /** Checks the last code sent to the phone; a right code is used up. */
    static void useCode(Store store, String phone, String code) {
        String sent = store.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw failed("验证码错误");
        store.smsCodes.remove(phone);
    }

    static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static BackendServer.ApiException failed(String message) {
        return new BackendServer.ApiException(BackendServer.FAILED, message);
    }
}
