// Stand-in for the app's remote servers: the "Lotus" gateway (gw), the old app gateway (appgw), the
// IM host (msg), the statistics host (log), the gift animation files (res) and the per-room chat server
// (hcs, at the root), and the IM push socket (wmsg, /connection/websocket).
// src/main/assets/releaseNetworkConfig.json maps each virtual host to 127.0.0.1
// under its own first path segment (/gw/, /appgw/, /msg/, ...). State (accounts, sessions, SMS codes,
// rooms, balances, messages, follows, trends, ...) lives in memory; answers are computed from it.
// Run: java stubs/server/Server.java [--port N] [--session-ttl SECONDS] [--sms-interval SECONDS]
//   [--release CODE:NAME:URL]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Server {

    // Lotus gateway: a 200 carries the bean itself, 422 carries {code, message}, 401 an invalid session.
    static final int HTTP_OK = 200;
    static final int HTTP_ERR = 422;
    static final int HTTP_SESSION_ERR = 401;
    static final int CODE_INVALID_SESSION = -10;
    static final int ERR_USER_NOT_EXISTS = 19300;
    static final int ERR_PHONE_REGISTER = 19305;
    static final int ERR_REGISTER_LOGIN_FAIL = 19306;

    static final long SMS_VALID_MS = 10 * 60 * 1000L;
    static final long VERIFIED_VALID_MS = 30 * 60 * 1000L;

    static final SecureRandom RANDOM = new SecureRandom();

    static class Account {
        String name;
        String phone;
        String salt;
        String passwordHash;
        String nickname;
        String gender;
        String birthday;
        String imUser;
        String inviteCode;
        String invitedBy;
        String logoUrl = "";
        String signature = "";
        String location = "";
        String acLocation = ""; // the position the profile shows (gpsLocation)
        final List<Integer> tags = new ArrayList<>(); // ids of TAGS
        final List<String> blocked = new ArrayList<>();
        final Map<String, String> remarks = new LinkedHashMap<>(); // name -> the remark name given to it
        long registeredAt = System.currentTimeMillis();
        final List<String> following = new ArrayList<>();
        final List<String> followers = new ArrayList<>();
    }

    static class Session {
        String id;
        String name;
        long expiresAt;
    }

    static class Sms {
        int id;
        String phone;
        String code;
        long sentAt;
        boolean used;
    }

    final long sessionTtlMs;
    long smsIntervalMs = 60 * 1000L;
    final String[] release;
    final Object lock = new Object();
    final Map<String, Account> accountsByName = new HashMap<>();
    final Map<String, String> nameByPhone = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, Sms> smsById = new HashMap<>();
    final Map<String, Long> lastSmsByPhone = new HashMap<>();
    final Map<String, Long> verifiedPhones = new HashMap<>();
    final Map<String, String> traceByDevice = new HashMap<>();
    int nextSmsId = 1;

    Server(long sessionTtlMs, String[] release) {
        this.sessionTtlMs = sessionTtlMs;
        this.release = release;
    }

    public static void main(String[] args) throws IOException {
        int port = 80;
        long ttlSeconds = 30L * 24 * 3600;
        long smsSeconds = 60;
        String[] release = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--session-ttl": ttlSeconds = Long.parseLong(args[i + 1]); break;
                case "--sms-interval": smsSeconds = Long.parseLong(args[i + 1]); break;
                case "--release": release = args[i + 1].split(":", 3); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        Server state = new Server(ttlSeconds * 1000L, release);
        state.smsIntervalMs = smsSeconds * 1000L;
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", state::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        // The port itself is the front listener's: it serves the IM WebSocket and hands HTTP on.
        java.net.ServerSocket front = new java.net.ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        new Thread(() -> state.front(front, http.getAddress().getPort()), "front").start();
        System.out.println("LISTENING " + front.getLocalPort());
        System.out.flush();
    }

    // ---------------------------------------------------------------- request handling

    static class Req {
        String method;
        String path;
        Map<String, String> params = new HashMap<>();
        HttpExchange exchange;
        String body = ""; // the raw request body

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    static class Reply {
        int status;
        Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Route {
        Reply handle(Req req);
    }

    void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/" + OSS_BUCKET + "/")) {
            ossObject(exchange);
            return;
        }
        Reply reply;
        try {
            Req req = parse(exchange);
            reply = route(req);
            log(req.method + " " + req.path + " -> " + reply.status);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, map("code", 500, "message", String.valueOf(e.getMessage())));
        }
        byte[] bytes = (reply.body instanceof String ? (String) reply.body : Json.write(reply.body))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply.body instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.exchange = exchange;
        req.method = exchange.getRequestMethod();
        // Lotus URLs are built as host + "/app/...", so runs of slashes are collapsed.
        req.path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, req.params);
        String body = readAll(exchange.getRequestBody()).trim();
        req.body = body;
        if (body.startsWith("{")) {
            Object parsed = Json.parse(body);
            if (parsed instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) parsed).entrySet()) {
                    Object v = e.getValue();
                    req.params.put(String.valueOf(e.getKey()),
                            v == null ? "" : (v instanceof String ? (String) v : Json.write(v)));
                }
            }
        } else if (!body.isEmpty()) {
            parseForm(body, req.params);
        }
        return req;
    }

    Reply route(Req req) {
        String path = req.path.startsWith("/") ? req.path.substring(1) : req.path;
        if (path.equals("auok")) return new Reply(HTTP_OK, "ok");
        if (req.path.equals(java.net.URI.create(buildUrl(req)).getRawPath())) return new Reply(HTTP_OK, buildFile());
        int slash = path.indexOf('/');
        String host = slash < 0 ? path : path.substring(0, slash);
        String rest = slash < 0 ? "" : path.substring(slash + 1);
        if (rest.endsWith("/")) rest = rest.substring(0, rest.length() - 1);
        if (host.equals("gw")) {
            Route r = findRoute(gwRoutes(), rest);
            if (r != null) return r.handle(req);
            return new Reply(404, map("code", 404, "message", "no such call: " + rest));
        }
        if (host.equals("appgw")) {
            // The legacy recorder sends the PK calls to the appgw host under ieasy/.
            if (rest.startsWith("ieasy/")) {
                req.path = "/" + rest;
                return route(req);
            }
            Route r = findRoute(appgwRoutes(), rest);
            if (r != null) return r.handle(req);
            return new Reply(404, retErr("E_PARAM", "no such call: " + rest));
        }
        if (host.equals("ieasy")) {
            Route r = findRoute(ieasyRoutes(), rest);
            if (r != null) return r.handle(req);
            return new Reply(404, easyErr("E_PARAM", "no such call: " + rest));
        }
        if (host.equals("msg") && rest.startsWith("v1/message/")) return legacyMessage(req, rest);
        // The IM REST host (new IM and the v1/message/... paths)
        if (host.equals("msg")) {
            Route r = findRoute(msgRoutes(), rest);
            if (r != null) return r.handle(req);
            return new Reply(404, map("code", "E_PARAM", "message", "no such call: " + rest));
        }
        if (host.equals("res") && rest.equals("rank/hour")) return hourRankPage(req);
        // The identity-certification page (init info userCertUrl): that service isn't served here, so it certifies nobody.
        if (host.equals("res") && rest.equals("cert")) return new Reply(HTTP_OK, "实名认证服务未在此接入，不认证任何账号。");
        if (host.equals("res")) return resourceFile(rest);
        if (host.equals("log")) return logPost(req, rest);
        if (host.equals("test") && rest.equals("order/paid")) return orderPaid(req);
        // The per-room chat server (hcs) answers at the root: http://<hcsIp>:<hcsPort>/getstatus
        Route hcs = rest.isEmpty() ? hcsRoutes().get(host) : null;
        if (hcs != null) return hcs.handle(req);
        return new Reply(404, map("code", 404, "message", "no such host: " + host));
    }

    // A path may carry a version segment before the call name (e.g. "v2/smssendnew").
    static Route findRoute(Map<String, Route> routes, String rest) {
        String p = rest;
        while (true) {
            Route r = routes.get(p);
            if (r != null) return r;
            int i = p.indexOf('/');
            if (i < 0) return null;
            p = p.substring(i + 1);
        }
    }

    Map<String, Route> gwRoutes() {
        Map<String, Route> m = new HashMap<>();
        m.put("app/user/check/session", this::checkSession);
        m.put("app/general/splashScreen", this::splashScreen);
        m.put("app/init/info", this::initInfo);
        m.put("app/init/resources", this::initResources);
        m.put("app/init/menu", this::initMenu);
        m.put("app/user/login", this::login);
        m.put("app/user/register", this::register);
        m.put("app/user/userInfo", this::userInfo);
        m.put("app/user/logout", this::logout);
        m.put("app/general/app/update", this::appUpdate);
        imGwRoutes(m);
        m.put("app/video/hotlivelist", this::hotLiveList);
        m.put("app/search/info", this::search);
        m.put("app/live/prepare", this::livePrepare);
        m.put("app/live/start", this::liveStart);
        m.put("app/live/stop", this::liveStop);
        m.put("app/video/stopped/vids", this::stoppedVids);
        m.put("app/live/liveconfig/info", this::liveConfig);
        m.put("video/live/status", this::liveDeviceStatus);
        m.put("app/video/watch", this::videoWatch);
        m.put("app/video/join", this::videoJoin);
        m.put("app/video/knock", this::videoKnock);
        m.put("app/live/room/countdown/gift", this::countdownGift);
        m.put("app/user/showseat/set", this::showSeatSet);
        m.put("asset/query/base", this::assets);
        m.put("asset/query", this::assets);
        m.put("app/recharge/award/list", this::rechargeAwardList);
        m.put("app/recharge/award/get", this::rechargeAwardGet);
        m.put("hibi/recharge/award/list", this::rechargeAwardList);
        m.put("hibi/recharge/award/get", this::rechargeAwardGet);
        m.put("app/noble/identify/info", this::nobleIdentifyInfo);
        m.put("app/user/userInfo/edit", this::editUserInfo);
        trendsGwRoutes(m);
        clipsGwRoutes(m);
        noticeGwRoutes(m);
        room2GwRoutes(m);
        extrasGwRoutes(m);
        m.put("app/user/coverWall/list", this::coverWallList);
        m.put("app/user/coverWall/upload", this::coverWallUpload);
        m.put("app/user/coverWall/set", this::coverWallSet);
        m.put("app/user/coverWall/delete", this::coverWallDelete);
        m.put("app/video/coverWall/set", this::liveCoverWallSet);
        m.put("app/sts/image/token", this::ossToken);
        m.put("app/sts/image/config", this::ossConfig);
        m.put("app/sts/image/callback", this::ossCallback);
        m.put("app/user/upload/avatar", this::uploadAvatar);
        m.put("app/user/userShow/upload", this::userShowUpload);
        m.put("app/user/userShow/list", this::userShowList);
        m.put("app/user/system/avatar/list", this::systemAvatars);
        m.put("app/user/custom/avatar/list", this::customAvatarList);
        m.put("app/user/upload/custom/avatar", this::uploadCustomAvatar);
        m.put("app/user/custom/avatar/set", this::setCustomAvatar);
        m.put("app/user/custom/avatar/delete", this::deleteCustomAvatar);
        social2GwRoutes(m);
        discoveryGwRoutes(m);
        homeTabsGwRoutes(m);
        anchorControlsGwRoutes(m);
        benchGwRoutes(m);
        soloGwRoutes(m);
        profileExtrasGwRoutes(m);
        m.put("app/user/union/account", this::unionAccounts);
        m.put("app/user/bind/account", this::bindUnionAccount);
        m.put("app/user/unbind/account", this::unbindUnionAccount);
        return m;
    }

    Map<String, Route> appgwRoutes() {
        Map<String, Route> m = new HashMap<>();
        m.put("smssendnew", this::smsSend);
        discoveryAppgwRoutes(m);
        homeTabsAppgwRoutes(m);
        anchorControlsAppgwRoutes(m);
        profileExtrasAppgwRoutes(m);
        m.put("solomatch", this::soloMatch);
        m.put("smsverify", this::smsVerify);
        m.put("checkcode", this::checkInviteCode);
        m.put("wordcheck", this::wordCheck);
        m.put("checkinitpassword", this::checkInitPassword);
        m.put("initpassword", this::initPassword);
        m.put("modifypassword", this::modifyPassword);
        m.put("userresetpassword", this::resetPassword);
        m.put("deviceonline", this::deviceOnline);
        m.put("refreshimtoken", this::imToken);
        m.put("imavailable", this::imAvailable);
        m.put("messageitemlist", this::messageItems);
        m.put("getkeywordrecommend", this::keywordRecommend);
        m.put("getroominfo", this::roomInfo);
        m.put("watchbyticket", this::watchByTicket);
        m.put("livepay", this::livePay);
        m.put("pay/buy", this::buyGift);
        m.put("personallist", this::personalList);
        m.put("wxpaycontrol", this::wxPayControl);
        m.put("thirdpartrechargelist", this::thirdPartRechargeList);
        m.put("pay/recharge/option/list", this::rechargeOptions);
        m.put("pay/unifiedorder", this::wxOrder);
        m.put("pay/recharge/ali/app/order/v2", this::aliOrder);
        m.put("pay/rechargerecord", this::rechargeRecord);
        m.put("pay/barleyrecord", req -> sessionOf(req) instanceof Account ? retOk(map("list", new ArrayList<>(), "next", -1)) // no route pays earnings
                : appgwError("E_SESSION", ""));
        m.put("packagetoolrecords", req -> sessionOf(req) instanceof Account ? bothOk(page(new ArrayList<>(), req)) // nothing grants or uses items
                : bothErr("E_SESSION", "请先登录"));
        // Alipay's real-name authorisation is certification, which stays refused; no Alipay account is ever bound.
        m.put("alisign", req -> sessionOf(req) instanceof Account ? appgwError("E_CERT", "暂不支持支付宝授权")
                : appgwError("E_SESSION", ""));
        m.put("alipaycashoutprepare", req -> sessionOf(req) instanceof Account ? appgwError("E_ALIPAY_UNBOUND", "未绑定支付宝账号")
                : appgwError("E_SESSION", ""));
        m.put("getnobleinfo", this::nobleInfo);
        m.put("buynoble", this::buyNoble);
        m.put("pay/asset", this::payAsset);
        m.put("pay/buyguardian", this::buyGuardian);
        m.put("userupdategps", this::updateGps);
        m.put("usernearby", this::userNearby);
        m.put("imservertransferaccounts", this::chatTransfer);
        m.put("userauthcheck", this::authCheck);
        m.put("userauthbind", this::authBind);
        m.put("authphonechange", this::authPhoneChange);
        return m;
    }

    // ---------------------------------------------------------------- sessions

    static final Object NO_SESSION = new Object();
    static final Object BAD_SESSION = new Object();

    // The session id may come as a form or query field, or as a header set by the client's
    // interceptors; the first one that names a live session wins.
    Object sessionOf(Req req) {
        List<String> candidates = new ArrayList<>();
        for (String key : new String[]{"sessionid", "sid", "sessionId"}) {
            candidates.add(req.params.get(key));
        }
        for (String key : new String[]{"sessionid", "sid", "EL-AUTH"}) {
            candidates.add(req.exchange.getRequestHeaders().getFirst(key));
        }
        boolean offered = false;
        synchronized (lock) {
            long now = System.currentTimeMillis();
            for (String id : candidates) {
                if (id == null || id.isEmpty()) continue;
                offered = true;
                Session s = sessions.get(id);
                if (s == null) continue;
                if (s.expiresAt <= now) {
                    sessions.remove(id);
                    continue;
                }
                Account a = accountsByName.get(s.name);
                if (a != null) return a;
            }
        }
        return offered ? BAD_SESSION : NO_SESSION;
    }

    Session newSession(Account a) {
        Session s = new Session();
        s.id = randomHex(16);
        s.name = a.name;
        s.expiresAt = System.currentTimeMillis() + sessionTtlMs;
        sessions.put(s.id, s);
        return s;
    }

    static Reply lotusSessionError() {
        return new Reply(HTTP_SESSION_ERR, map("code", CODE_INVALID_SESSION, "message", "登录已失效，请重新登录"));
    }

    static Reply lotusError(int code, String message) {
        return new Reply(HTTP_ERR, map("code", code, "message", message));
    }

    static Reply lotusOk(Object body) {
        return new Reply(HTTP_OK, body);
    }

    // Old gateway envelope: retval "ok" or an error code, reterr the message, retinfo the content.
    static Reply retOk(Object info) {
        return new Reply(HTTP_OK, map("retval", "ok", "reterr", "", "retinfo", info));
    }

    static Map<String, Object> retErr(String retval, String reterr) {
        return map("retval", retval, "reterr", reterr, "retinfo", new LinkedHashMap<>());
    }

    static Reply appgwError(String retval, String reterr) {
        return new Reply(HTTP_OK, retErr(retval, reterr));
    }

    // ---------------------------------------------------------------- gw calls

    Reply checkSession(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        return lotusOk(map("name", ((Account) who).name));
    }

    // No splash posters are published on this server.
    Reply splashScreen(Req req) {
        return lotusOk(new ArrayList<>());
    }

    // This server configures none of the optional services (RTC ids, web pages, share texts); it asks
    // for the anchor check before going live (authSign) and offers short videos (shortVideoDesc: clips block),
    // 1-to-1 calls (mlDesc: the ml block), red packets in the legacy chat (chatRPSign) and fans clubs (fansClubSign).
    // The quick gift (么么哒) and the countdown gift are the store's gift that the countdown route names.
    Reply initInfo(Req req) {
        return lotusOk(map("authSign", LIVE_AUTH_SIGN, "shortVideoDesc", "短视频",
                "quickGiftID", GIFTS[0][0], "freeGiftID", GIFTS[0][0],
                "giftSendingOptionList", List.of("1", "10", "66", "99", "520"), // gift quantities offered in a chat
                "battleOptionList", List.of(100, 1000), // the PK guess dialog's preset bets (e-coins)
                "hourRankUrl", "http://" + req.exchange.getRequestHeaders().getFirst("Host") + "/res/rank/hour", // hourRankPage
                "userCertUrl", "http://" + req.exchange.getRequestHeaders().getFirst("Host") + "/res/cert", // certifies nobody
                "micSign", "连麦", "pkSign", "PK", "liveRightMenu", List.of(1), // link-mic and PK on; the room's right column: link-mic
                "wishDesc", "主播许愿礼物，观众助力", // wishes are served (room extras)
                "wishBoostOptionList", List.of(map("type", 1, "value", 1), map("type", 1, "value", 5),
                        map("type", 1, "value", 10), map("type", 2, "value", 0)), // gifts per boost; 0 = the rest
                "livePresetCommentList", List.of(PRESET_COMMENTS), // a room's quick phrases
                "recommendTag", tagCatalogue("id", "title"), // InterestActivity's tabs: accounts by profile tag
                "mlDesc", "密聊", "chatRPSign", "红包", "fansClubSign", "粉丝团",
                "homeGuideUrl", buildUrl(req), // where the app's build is downloaded (the update hand-off)
                "trendDesc", "动态")); // trends are served: the go-live sheet's and the profile's trend entries
    }

    // Each requested resource group, from the server's catalogues (only the gift store holds entries).
    Reply initResources(Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String option : req.get("option").split(",")) {
            switch (option.trim()) {
                case "GIFT":
                    out.put("gifts", withAnimations(giftCatalogue(), req));
                    out.put("giftMenu", map("1", GIFT_TAB_TITLE));
                    break;
                case "IMAGE": out.put("userImages", new ArrayList<>()); break;
                case "UI": out.put("ui", new ArrayList<>()); break;
                case "DESKTOP_ICON": out.put("desktopIcon", new ArrayList<>()); break;
                case "THEME": out.put("appTheme", new ArrayList<>()); break;
                case "ST_FILTERS": out.put("filters", new ArrayList<>()); break;
                default: break;
            }
        }
        return lotusOk(out);
    }

    // Sub-tabs by the types of the app's catalogue (BaseMainFragment.initFragments).
    Reply initMenu(Req req) {
        List<Object> home = new ArrayList<>(); // hot, recommended, playback, PK, 1-to-1
        home.add(map("title", "热门", "isDefaultShow", true, "secondMenuType", 1));
        home.add(map("title", "推荐", "isDefaultShow", false, "secondMenuType", 3));
        home.add(map("title", "回放", "isDefaultShow", false, "secondMenuType", 2));
        home.add(map("title", "PK", "isDefaultShow", false, "secondMenuType", 4));
        home.add(map("title", "密聊", "isDefaultShow", false, "secondMenuType", 5));
        home.add(map("title", "滑卡", "isDefaultShow", false, "secondMenuType", 8)); // swipe cards
        List<Object> discovery = new ArrayList<>(); // the rank, trends, live notices and channels
        discovery.add(map("title", "排行", "isDefaultShow", true, "secondMenuType", 9));
        discovery.add(map("title", "动态", "isDefaultShow", false, "secondMenuType", 6));
        discovery.add(map("title", "预告", "isDefaultShow", false, "secondMenuType", 7));
        discovery.add(map("title", "频道", "isDefaultShow", false, "secondMenuType", 11));
        List<Object> follow = new ArrayList<>(); // friends, then trends of the followed accounts
        follow.add(map("title", "好友", "isDefaultShow", true, "secondMenuType", 12));
        follow.add(map("title", "动态", "isDefaultShow", false, "secondMenuType", 14));
        return lotusOk(map("homeMenu", home, "followMenu", follow, "discoveryMenu", discovery));
    }

    Reply login(Req req) {
        String authType = req.get("auth.authType");
        String password = req.get("auth.password");
        synchronized (lock) {
            Account a;
            if (authType.equals("PHONE")) {
                if (!"PASSWORD".equals(req.get("auth.phoneAuthType"))) {
                    return lotusError(ERR_REGISTER_LOGIN_FAIL, "暂只支持密码登录");
                }
                String phone = req.get("auth.phone").isEmpty() ? req.get("auth.token") : req.get("auth.phone");
                String name = nameByPhone.get(phone);
                a = name == null ? null : accountsByName.get(name);
            } else if (authType.equals("NAME")) {
                String name = req.get("auth.token").isEmpty() ? req.get("auth.name") : req.get("auth.token");
                a = accountsByName.get(name);
                if (a != null && password.isEmpty() && linkedWithCaller(req, a)) return lotusOk(loginEntity(a, newSession(a)));
            } else if (authType.equals("GUEST")) {
                a = guestOf(req.get("traceId"));
                return lotusOk(loginEntity(a, newSession(a)));
            } else {
                return lotusError(ERR_REGISTER_LOGIN_FAIL, "暂不支持该登录方式：" + authType);
            }
            if (a == null) return lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            if (a.passwordHash == null || !a.passwordHash.equals(hash(a.salt, password))) {
                return lotusError(ERR_REGISTER_LOGIN_FAIL, "密码错误");
            }
            return lotusOk(loginEntity(a, newSession(a)));
        }
    }

    Reply register(Req req) {
        if (!"PHONE".equals(req.get("auth.authType"))) {
            return lotusError(ERR_REGISTER_LOGIN_FAIL, "暂只支持手机号注册");
        }
        String phone = req.get("auth.phone");
        String password = req.get("auth.password");
        if (phone.isEmpty() || password.isEmpty()) return lotusError(ERR_REGISTER_LOGIN_FAIL, "请输入手机号和密码");
        synchronized (lock) {
            if (nameByPhone.containsKey(phone)) return lotusError(ERR_PHONE_REGISTER, "该手机号已注册");
            if (!consumeVerified(phone)) return lotusError(ERR_REGISTER_LOGIN_FAIL, "手机号未通过短信验证");
            Account a = new Account();
            do {
                a.name = String.valueOf(10000000 + RANDOM.nextInt(90000000));
            } while (accountsByName.containsKey(a.name));
            a.phone = phone;
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, password);
            a.nickname = req.params.containsKey("nickname") ? req.get("nickname") : "user" + a.name;
            a.gender = req.get("gender");
            a.birthday = req.get("birthday");
            a.imUser = "im" + a.name;
            a.inviteCode = newInviteCode();
            String invite = req.get("inviteCode");
            for (Account other : accountsByName.values()) {
                if (other.inviteCode.equals(invite)) a.invitedBy = other.name;
            }
            accountsByName.put(a.name, a);
            nameByPhone.put(phone, a.name);
            return lotusOk(loginEntity(a, newSession(a)));
        }
    }

    // By name or IM id the profile of anyone (guests may look); without either, the caller's own.
    Reply userInfo(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        Account viewer = who instanceof Account ? (Account) who : null;
        synchronized (lock) {
            Account a = null;
            String name = req.get("name");
            String imUser = req.get("imuser");
            if (!name.isEmpty()) {
                a = accountsByName.get(name);
            } else if (!imUser.isEmpty()) {
                for (Account x : accountsByName.values()) if (x.imUser.equals(imUser)) a = x;
            } else if (viewer != null) {
                a = viewer;
            } else {
                return lotusSessionError();
            }
            if (a == null) return lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            return lotusOk(profile(a, viewer, req.get("field")));
        }
    }

    Reply logout(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            String name = ((Account) who).name;
            sessions.values().removeIf(s -> s.name.equals(name) && isSessionOf(req, s.id));
        }
        return lotusOk(new LinkedHashMap<>());
    }

    boolean isSessionOf(Req req, String id) {
        for (String key : new String[]{"sessionid", "sid", "sessionId"}) {
            if (id.equals(req.params.get(key))) return true;
        }
        for (String key : new String[]{"sessionid", "sid", "EL-AUTH"}) {
            if (id.equals(req.exchange.getRequestHeaders().getFirst(key))) return true;
        }
        return false;
    }

    // Compares the caller's versionCode with the release published with --release (none by default).
    Reply appUpdate(Req req) {
        int have;
        try {
            have = Integer.parseInt(req.get("versionCode").trim());
        } catch (NumberFormatException e) {
            return lotusError(400, "缺少版本号");
        }
        boolean newer = release != null && Integer.parseInt(release[0]) > have;
        Map<String, Object> out = map("update", newer, "forceUpdate", false);
        if (newer) {
            out.put("updateVersion", release.length > 1 ? release[1] : release[0]);
            out.put("updateUrl", buildUrl(req));
            out.put("newMd5", buildMd5());
            out.put("updateLog", "");
        }
        return lotusOk(out);
    }

    // The build this server hands out: the release published with --release, else the app's own
    // (versionCode 340). It is served at the release's URL (its path here) or at res/apk/app-CODE.apk.
    String[] build() {
        return release != null ? release : new String[]{"340", "5.19.7"};
    }

    String buildUrl(Req req) {
        String[] b = build();
        return b.length > 2 ? b[2] : "http://" + req.exchange.getRequestHeaders().getFirst("Host") + "/res/apk/app-" + b[0] + ".apk";
    }

    String buildFile() {
        String[] b = build();
        return "build " + b[0] + " " + (b.length > 1 ? b[1] : b[0]) + "\n";
    }

    String buildMd5() {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(buildFile().getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Map<String, Object> loginEntity(Account a, Session s) {
        return map("name", a.name, "sessionId", s.id, "needNamePassword", false);
    }

    Map<String, Object> profile(Account a, Account viewer, String field) {
        Map<String, Object> p = map("name", a.name, "nickname", a.nickname, "logoUrl", a.logoUrl, "imUser", a.imUser);
        p.put("followed", viewer != null && viewer.following.contains(a.name));
        if (field.equals("simple")) return p;
        p.put("gender", a.gender);
        p.put("birthday", a.birthday);
        p.put("signature", a.signature);
        p.put("location", a.location);
        p.put("acLocation", a.acLocation);
        p.put("blocked", viewer != null && viewer.blocked.contains(a.name));
        p.put("followCount", a.following.size());
        p.put("fansCount", a.followers.size());
        p.put("registerTime", a.registeredAt);
        Room living = livingRoomOf(a.name);
        if (living != null) p.put("shareUrl", roomLink(living.vid)); // the link to share: the live room
        if (field.equals("base")) return p;
        p.put("living", living != null); // the full profile tells whether the user is live now
        List<Object> auth = new ArrayList<>();
        if (viewer == a && a.phone != null) auth.add(map("authType", "phone", "token", a.phone)); // a guest has none
        if (viewer == a && a.passwordHash != null) auth.add(map("authType", "name", "token", a.name)); // the ID logs in with the password
        p.put("auth", auth);
        List<Object> tags = new ArrayList<>();
        for (int id : a.tags) tags.add(map("id", id, "name", TAGS[id - 1]));
        p.put("tag", tags);
        return p;
    }

    // ---------------------------------------------------------------- appgw calls

    Reply smsSend(Req req) {
        String phone = req.get("phone");
        if (phone.isEmpty()) return appgwError("E_PARAM", "请输入手机号");
        synchronized (lock) {
            long now = System.currentTimeMillis();
            Long last = lastSmsByPhone.get(phone);
            if (last != null && now - last < smsIntervalMs) return appgwError("E_SMS_INTERVAL", "");
            Sms sms = new Sms();
            sms.id = nextSmsId++;
            sms.phone = phone;
            sms.code = String.format("%04d", RANDOM.nextInt(10000));
            sms.sentAt = now;
            smsById.put(sms.id, sms);
            lastSmsByPhone.put(phone, now);
            System.out.println("SMS " + phone + " " + sms.code);
            System.out.flush();
            return retOk(map("sms_id", sms.id, "registered", nameByPhone.containsKey(phone) ? 1 : 0));
        }
    }

    Reply smsVerify(Req req) {
        synchronized (lock) {
            Sms sms;
            try {
                sms = smsById.get(Integer.parseInt(req.get("sms_id").trim()));
            } catch (NumberFormatException e) {
                sms = null;
            }
            long now = System.currentTimeMillis();
            if (sms == null || sms.used || now - sms.sentAt > SMS_VALID_MS || !sms.code.equals(req.get("sms_code"))) {
                return appgwError("E_SMS_VERIFY", "验证码错误或已过期");
            }
            sms.used = true;
            verifiedPhones.put(sms.phone, now);
            return retOk(map("conflicted", 0, "registered", nameByPhone.containsKey(sms.phone) ? 1 : 0));
        }
    }

    boolean consumeVerified(String phone) {
        Long at = verifiedPhones.remove(phone);
        return at != null && System.currentTimeMillis() - at <= VERIFIED_VALID_MS;
    }

    Reply checkInviteCode(Req req) {
        String code = req.get("code");
        synchronized (lock) {
            for (Account a : accountsByName.values()) {
                if (a.inviteCode.equals(code)) return retOk(map("check", true));
            }
        }
        return appgwError("E_PARAM", "邀请码无效");
    }

    // 1 when the nickname may be used: not blank and not taken by another account; else 0.
    Reply wordCheck(Req req) {
        String text = req.get("text").trim();
        Object who = sessionOf(req);
        synchronized (lock) {
            boolean ok = !text.isEmpty();
            for (Account a : accountsByName.values()) {
                if (a.nickname.equals(text) && a != who) ok = false;
            }
            return retOk(ok ? 1 : 0);
        }
    }

    Reply checkInitPassword(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        synchronized (lock) {
            return retOk(map("init", ((Account) who).passwordHash != null));
        }
    }

    Reply initPassword(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        String password = req.get("password");
        if (password.isEmpty()) return appgwError("E_PARAM", "请输入密码");
        synchronized (lock) {
            Account a = (Account) who;
            if (a.passwordHash != null) return appgwError("E_PARAM", "已设置过密码");
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, password);
            return retOk(new LinkedHashMap<>());
        }
    }

    Reply modifyPassword(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        String newPassword = req.get("new");
        if (newPassword.isEmpty()) return appgwError("E_PARAM", "请输入新密码");
        synchronized (lock) {
            Account a = (Account) who;
            if (a.passwordHash == null || !a.passwordHash.equals(hash(a.salt, req.get("old")))) {
                return appgwError("E_AUTH", "原密码错误");
            }
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, newPassword);
            return retOk(new LinkedHashMap<>());
        }
    }

    Reply resetPassword(Req req) {
        String phone = req.get("phone");
        String password = req.get("password");
        if (password.isEmpty()) return appgwError("E_PARAM", "请输入密码");
        synchronized (lock) {
            String name = nameByPhone.get(phone);
            if (name == null) return appgwError("E_USER_NOT_EXISTS", "");
            if (!consumeVerified(phone)) return appgwError("E_SMS_VERIFY", "手机号未通过短信验证");
            Account a = accountsByName.get(name);
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, password);
            return retOk(new LinkedHashMap<>());
        }
    }

    // A device is new the first time its dev_token is seen; its trace id stays the same afterwards.
    Reply deviceOnline(Req req) {
        String device = req.get("dev_token");
        if (device.isEmpty()) return appgwError("E_PARAM", "缺少设备标识");
        synchronized (lock) {
            String trace = traceByDevice.get(device);
            boolean isNew = trace == null;
            if (isNew) {
                trace = randomHex(12);
                traceByDevice.put(device, trace);
            }
            return retOk(map("isnew", isNew ? 1 : 0, "trace_id", trace));
        }
    }

    // ---------------------------------------------------------------- live rooms
    // Live rooms (the anchor's prepare/start/stop, the viewer's watch/join/room info)
    // and the per-room chat server (hcs) that join names by hcsIp/hcsPort: this same process.

    static final int ERR_VIDEO_NOT_EXISTS = 19401;
    static final int ERR_VIDEO_ENDED = 19405;
    static final String PERMISSION_PAID = "7";

    static class Room {
        String vid;
        String anchor;
        String title = "";
        String permission = "0";
        long price;
        boolean living;
        long startedAt;
        long endedAt; // when app/live/stop ended it; app/video/stopped/vids lists rooms ended since a time
        boolean showSeat; // the anchor's seat row (app/user/showseat/set)
        int watchCount;
        long likes;
        final List<String> watching = new ArrayList<>();
        final List<Object[]> joinsAndLeaves = new ArrayList<>(); // {name, true on a join}, in order; the chat poll's aid counts them
        final List<String> paid = new ArrayList<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
        final List<Map<String, Object>> gifts = new ArrayList<>(); // the gifts sent, in order; the chat poll's gid counts them
    }

    final Map<String, Room> rooms = new LinkedHashMap<>();

    Room roomOf(String vid, String anchorName) {
        if (!vid.isEmpty()) return rooms.get(vid);
        Room found = null;
        for (Room r : rooms.values()) if (r.anchor.equals(anchorName)) found = r;
        return found;
    }

    // The anchor's next room; it goes live with app/live/start.
    Reply livePrepare(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Room r = new Room();
            do {
                r.vid = randomHex(8);
            } while (rooms.containsKey(r.vid));
            r.anchor = ((Account) who).name;
            rooms.put(r.vid, r);
            return lotusOk(map("vid", r.vid, "pushUrl", streamUrl(req, r.vid), "getLiveUrl", "", "shareUrl", "",
                    "beautySettingExist", false, "showPermissions", List.of("0", PERMISSION_PAID), "titles", prepareTitles(r.anchor)));
        }
    }

    // The stream a room's anchor pushes to, which its viewers play.
    static String streamUrl(Req req, String vid) {
        return "rtmp://" + req.exchange.getLocalAddress().getAddress().getHostAddress() + "/live/" + vid;
    }

    // The title pick-list: the anchor's earlier titles, the newest first, then the topics' names.
    List<String> prepareTitles(String anchor) {
        List<String> out = new ArrayList<>();
        List<Room> own = new ArrayList<>(rooms.values());
        java.util.Collections.reverse(own);
        for (Room x : own) if (x.anchor.equals(anchor) && !x.title.isEmpty() && !out.contains(x.title)) out.add(x.title);
        for (Object[] t : TOPICS) if (!out.contains((String) t[1])) out.add((String) t[1]);
        return out;
    }

    static final String LIVE_SCHED_TYPE = "trtc"; // the push this server's rooms take (Tencent)

    // The go-live menu asks which push scheduler rooms take.
    Reply liveConfig(Req req) {
        if (!(sessionOf(req) instanceof Account)) return lotusSessionError();
        return lotusOk(map("liveSchedType", LIVE_SCHED_TYPE));
    }

    Reply liveStart(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.anchor.equals(((Account) who).name)) return lotusError(ERR_VIDEO_NOT_EXISTS, "你没有这个直播间");
            String permission = req.get("permission").isEmpty() ? "0" : req.get("permission");
            long price;
            try {
                price = req.get("price").isEmpty() ? 0 : Long.parseLong(req.get("price").trim());
            } catch (NumberFormatException e) {
                return lotusError(400, "价格必须是数字");
            }
            if (permission.equals(PERMISSION_PAID) && price <= 0) return lotusError(400, "付费直播需要设置价格");
            r.title = req.get("title");
            r.permission = permission;
            r.price = price;
            r.living = true;
            r.startedAt = System.currentTimeMillis();
            if (!req.get("activityId").isEmpty()) eventOfRoom.put(r.vid, req.get("activityId"));
            InetSocketAddress local = req.exchange.getLocalAddress();
            return lotusOk(map("vid", r.vid, "shareUrl", "", "liveUrl", "", "hcsIp", local.getAddress().getHostAddress(),
                    "hcsPort", String.valueOf(local.getPort()), "hcsInner", ""));
        }
    }

    Reply liveStop(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.anchor.equals(((Account) who).name)) return lotusError(ERR_VIDEO_NOT_EXISTS, "你没有这个直播间");
            r.living = false;
            r.endedAt = System.currentTimeMillis();
            r.watching.clear();
            return lotusOk(map("watchCount", r.watchCount, "likeCount", r.likes, "commentCount", r.comments.size()));
        }
    }

    // The vids of the rooms that ended at or after the time (ms) given as "name", for the hot list to drop.
    Reply stoppedVids(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        long since = longParam(req, "name");
        synchronized (lock) {
            List<Object> vids = new ArrayList<>();
            for (Room r : rooms.values()) if (!r.living && r.endedAt > 0 && r.endedAt >= since) vids.add(r.vid);
            return lotusOk(vids);
        }
    }

    Map<String, Object> owner(Room r) {
        Account a = accountsByName.get(r.anchor);
        return map("name", r.anchor, "nickname", a == null ? r.anchor : a.nickname, "logourl", "");
    }

    // Whether a room may be entered; a paid room asks every viewer but its anchor and those who paid.
    Reply videoWatch(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        String viewer = who instanceof Account ? ((Account) who).name : "";
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || r.startedAt == 0) return lotusError(ERR_VIDEO_NOT_EXISTS, "该直播不存在");
            if (r.living && kickedOut(r, viewer)) return lotusError(ERR_KICKED_OUT, "你已被踢出该直播间");
            // A room that went live and ended answers as its recording (living false).
            Map<String, Object> out = map("vid", r.vid, "permission", r.permission, "playUrl", r.living ? streamUrl(req, r.vid) : "", "horizontal", "0",
                    "living", r.living, "pk", false, "manager", false, "owner", owner(r), "mode", "0");
            if (r.permission.equals(PERMISSION_PAID) && !r.anchor.equals(viewer) && !r.paid.contains(viewer)) {
                out.put("payInfo", map("price", String.valueOf(r.price), "ecoin", String.valueOf(who instanceof Account ? ecoinOf((Account) who) : 0),
                    "showTicket", false, "ticket", "0"));
            }
            return lotusOk(out);
        }
    }

    // The room's information for a viewer who enters it, with the chat server (this process).
    Reply videoJoin(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        Account viewer = who instanceof Account ? (Account) who : null;
        synchronized (lock) {
            Room r = roomOf(req.get("vid"), req.get("name"));
            if (r == null || r.startedAt == 0) return lotusError(ERR_VIDEO_NOT_EXISTS, "该直播不存在");
            if (viewer != null && r.living && !r.anchor.equals(viewer.name) && !r.watching.contains(viewer.name)) {
                r.watching.add(viewer.name);
                r.joinsAndLeaves.add(new Object[]{viewer.name, true});
                r.watchCount++;
            }
            Account anchor = accountsByName.get(r.anchor);
            InetSocketAddress local = req.exchange.getLocalAddress();
            String ip = local.getAddress().getHostAddress();
            String port = String.valueOf(local.getPort());
            Map<String, Object> out = owner(r);
            out.put("vid", r.vid);
            out.put("title", r.title);
            out.put("living", r.living ? 1 : 0);
            out.put("watchCount", r.watchCount);
            out.put("watchingCount", r.watching.size());
            out.put("commentCount", r.comments.size());
            out.put("follow", viewer != null && viewer.following.contains(r.anchor));
            out.put("imUser", anchor == null ? "" : anchor.imUser);
            out.put("mode", 0); // a video live, paid or not (the legacy player takes 1 for an audio live)
            out.put("showSeat", r.showSeat);
            out.put("liveStartTimeSpan", r.startedAt);
            out.put("hcsIp", ip);
            out.put("hcsPort", port);
            out.put("chat_server_ip", ip);
            out.put("chat_server_port", port);
            out.put("shareUrl", roomLink(r.vid));
            if (wishByVid.containsKey(r.vid)) out.put("wishInfo", wishInfo(wishByVid.get(r.vid)));
            return lotusOk(out);
        }
    }

    // A live-room link knocks at an anchor's room by the anchor's name: its latest room, and whether it is living.
    Reply videoKnock(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            if (!accountsByName.containsKey(req.get("name"))) return lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            Room r = roomOf("", req.get("name"));
            return lotusOk(map("living", r != null && r.living, "vid", r == null ? "" : r.vid));
        }
    }

    // The countdown gift of a living room: each viewer but its anchor may send the store's first gift when
    // COUNTDOWN_GIFT_SECONDS have counted down in the room; the anchor and a room that isn't living get none.
    static final int COUNTDOWN_GIFT_SECONDS = 300;

    Reply countdownGift(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || r.startedAt == 0) return lotusError(ERR_VIDEO_NOT_EXISTS, "该直播不存在");
            return lotusOk(map("giftName", GIFTS[0][1], "explain", "观看满" + COUNTDOWN_GIFT_SECONDS / 60 + "分钟可赠送一个" + GIFTS[0][1],
                    "countTime", COUNTDOWN_GIFT_SECONDS, "sendAble", r.living && !r.anchor.equals(((Account) who).name)));
        }
    }

    // Read by the module as {code, message, data} and by the old screen as {retval, reterr, retinfo}.
    Reply roomInfo(Req req) {
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null) {
                Map<String, Object> err = retErr("E_VIDEO_NOT_EXISTS", "该直播不存在");
                err.putAll(map("code", "E_VIDEO_NOT_EXISTS", "message", "该直播不存在"));
                return new Reply(HTTP_OK, err);
            }
            // No one-to-one offer (solo_id 0) and no seat game in these rooms.
            Map<String, Object> info = map("show_bullet", false, "bullet_desc", "", "default_image_pic", "", "pk", false,
                    "solo_data", map("solo_id", 0, "price", 0));
            return new Reply(HTTP_OK, map("retval", "ok", "reterr", "", "retinfo", info, "code", "ok", "message", "", "data", info));
        }
    }

    // The anchor shows or hides the seat row of its room; the room's join answer carries it.
    Reply showSeatSet(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.anchor.equals(((Account) who).name)) return lotusError(ERR_VIDEO_NOT_EXISTS, "你没有这个直播间");
            r.showSeat = Boolean.parseBoolean(req.get("showSeat").trim());
            return lotusOk(map("showSeat", r.showSeat));
        }
    }

    // Entering a paid room with a viewing ticket: status true only for a viewer who may already watch (its
    // anchor, a viewer who paid, a room that is not paid); nothing grants tickets here, so every other viewer
    // holds none and gets status false. Read as {code, message, data} and by the old screen as {retval, retinfo}.
    Reply watchByTicket(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) {
            Map<String, Object> err = retErr("E_SESSION", "请先登录");
            err.putAll(map("code", "E_SESSION", "message", "请先登录"));
            return new Reply(HTTP_OK, err);
        }
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null) {
                Map<String, Object> err = retErr("E_VIDEO_NOT_EXISTS", "该直播不存在");
                err.putAll(map("code", "E_VIDEO_NOT_EXISTS", "message", "该直播不存在"));
                return new Reply(HTTP_OK, err);
            }
            String viewer = ((Account) who).name;
            Map<String, Object> info = map("status", !r.permission.equals(PERMISSION_PAID) || r.anchor.equals(viewer) || r.paid.contains(viewer));
            return new Reply(HTTP_OK, map("retval", "ok", "reterr", "", "retinfo", info, "code", "ok", "message", "", "data", info));
        }
    }

    // A viewer pays a paid room's price from its e-coins and may then watch it; its anchor and a viewer who
    // paid already pay nothing. Read by the old screen as {retval, reterr, retinfo} and by the module as {code, message, data}.
    Reply livePay(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return bothErr("E_SESSION", "请先登录");
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || r.startedAt == 0) return bothErr("E_VIDEO_NOT_EXISTS", "该直播不存在");
            Account a = (Account) who;
            if (r.permission.equals(PERMISSION_PAID) && !r.anchor.equals(a.name) && !r.paid.contains(a.name)) {
                if (ecoinOf(a) < r.price) return bothErr("E_ECOIN_NOT_ENOUGH", "金币不足");
                ecoinByName.put(a.name, ecoinOf(a) - r.price);
                r.paid.add(a.name);
            }
            return bothOk(map("ecoin", ecoinOf(a)));
        }
    }

    // The gift store: one tab of ordinary gifts {id, name, e-coin cost}, bought with e-coins (costType 1).
    static final String GIFT_TAB_TITLE = "礼物";
    static final Object[][] GIFTS = {{1, "玫瑰", 1}, {2, "爱心", 10}, {3, "跑车", 1000}};

    static List<Object> giftCatalogue() {
        List<Object> list = new ArrayList<>();
        for (Object[] g : GIFTS) {
            list.add(map("id", g[0], "name", g[1], "cost", g[2], "costType", 1, "type", 0, "tabId", 1, "pic", ""));
        }
        return list;
    }

    static Object[] giftOf(String id) {
        for (Object[] g : GIFTS) if (String.valueOf(g[0]).equals(id)) return g;
        return null;
    }

    // Takes the gift's price × number from the sender's e-coins and records it for the receiver;
    // false when the sender holds too few.
    boolean payGift(Account a, Object[] gift, long number, String receiver) {
        long cost = number * ((Number) gift[2]).longValue();
        if (ecoinOf(a) < cost) return false;
        ecoinByName.put(a.name, ecoinOf(a) - cost);
        giftsReceived.add(new Object[]{receiver, gift, number, a.name});
        return true;
    }

    // Sends gifts to a live room's anchor, paid from the sender's e-coins; the app reads the refusal
    // by its message ("金币不足": not enough coins). Read as {code, message, data} by the new room and as
    // {retval, reterr, retinfo} by the legacy gift store.
    Reply buyGift(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return bothErr("E_SESSION", "请先登录");
        synchronized (lock) {
            Object[] gift = giftOf(req.get("goodsid"));
            long number = longParam(req, "number");
            Room r = rooms.get(req.get("vid"));
            if (gift == null || number < 1) return bothErr("E_PARAM", "礼物不存在");
            if (r == null || !r.living || !r.anchor.equals(req.get("name"))) {
                return bothErr("E_VIDEO_NOT_EXISTS", "直播已结束");
            }
            Account a = (Account) who;
            long cost = number * ((Number) gift[2]).longValue();
            if (!payGift(a, gift, number, r.anchor)) return bothErr("E_ECOIN_NOT_ENOUGH", "金币不足");
            r.gifts.add(map("nm", a.name, "nk", a.nickname, "ulg", a.logoUrl, "gdid", gift[0], "gnm", gift[1], "gcnt", number));
            contribute(r.anchor, a, cost);
            Pk pk = pkByAnchor.get(r.anchor);
            if (pk != null) pk.gifts.get(pk.side(r.anchor)).merge(a.name, cost, Long::sum);
            return bothOk(map("ecoin", ecoinOf(a)));
        }
    }

    // Sends gifts outside a room (a chat, a profile) to the account "name", paid as in a room; the answer is
    // the sender's wallet, read as {code, message, data} by the new chat and the profile and as
    // {retval, reterr, retinfo} by the legacy chat.
    Reply buyPersonalGift(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return bothErr("E_SESSION", "请先登录");
        synchronized (lock) {
            Object[] gift = giftOf(req.get("goodsId"));
            long number = longParam(req, "number");
            if (gift == null || number < 1) return bothErr("E_PARAM", "礼物不存在");
            if (!accountsByName.containsKey(req.get("name"))) return bothErr("E_USER_NOT_EXISTS", "账号不存在");
            Account a = (Account) who;
            if (!payGift(a, gift, number, req.get("name"))) return bothErr("E_ECOIN_NOT_ENOUGH", "金币不足");
            return bothOk(walletOf(a));
        }
    }

    Map<String, Route> hcsRoutes() {
        Map<String, Route> m = new HashMap<>();
        m.put("getstatus", this::hcsStatus);
        m.put("getcomments", this::hcsComments);
        m.put("comment", this::hcsComment);
        m.put("leave", this::hcsLeave);
        m.put("liveownershutup", this::liveOwnerShutUp);
        return m;
    }

    static Reply hcsOk(Object info) {
        return new Reply(HTTP_OK, map("rv", "ok", "re", "", "ri", info));
    }

    static Reply hcsErr(String code, String message) {
        return new Reply(HTTP_OK, map("rv", code, "re", message, "ri", new LinkedHashMap<>()));
    }

    static long longParam(Req req, String key) {
        try {
            return Long.parseLong(req.get(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // One polling round: the room's counts, its live state (sti) and the comments after the caller's last one (cid).
    // The first round (lt 0) only tells the newest id; its history comes from getcomments.
    // The caller's likes since its last round (cnt) add to the room's (vi.lc). The first round lists who watches
    // (wl); later ones who joined (jl) and left (ll) after the caller's last round (aid), and the gifts sent (gd) after it (gid).
    // The anchor's rice rolls: the e-coins he received (incomeRank) in all (vi.rr) and since this live began (vi.arr).
    Reply hcsStatus(Req req) {
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null) return hcsErr("E_VIDEO_NOT_EXISTS", "该直播不存在");
            long after = longParam(req, "cid");
            boolean first = longParam(req, "lt") == 0;
            r.likes += longParam(req, "cnt");
            List<Object> watchingList = new ArrayList<>(), joined = new ArrayList<>(), left = new ArrayList<>();
            if (first) for (String name : r.watching) watchingList.add(chatUser(name));
            int actions = r.joinsAndLeaves.size();
            for (Object[] action : r.joinsAndLeaves.subList(first ? actions : (int) Math.min(longParam(req, "aid"), actions), actions)) {
                ((Boolean) action[1] ? joined : left).add(chatUser((String) action[0]));
            }
            int given = r.gifts.size();
            List<Object> gifts = new ArrayList<>(r.gifts.subList(first ? given : (int) Math.min(longParam(req, "gid"), given), given));
            List<Object> fresh = new ArrayList<>();
            long riceRolls = incomeRank(r.anchor, 0, null)[1], thisLive = incomeRank(r.anchor, r.startedAt, null)[1];
            long last = 0;
            for (Map<String, Object> c : r.comments) {
                long id = ((Number) c.get("id")).longValue();
                last = id;
                if (!first && id > after) fresh.add(c);
            }
            return hcsOk(map("ut", String.valueOf(System.currentTimeMillis()), "aid", String.valueOf(actions), "gid", String.valueOf(given), "gd", gifts, "hid", "0",
                    "cid", String.valueOf(first ? last : Math.max(last, after)), "wl", watchingList, "jl", joined, "ll", left,
                    "vi", map("wc", r.watchCount, "wic", r.watching.size(), "lc", r.likes, "rr", riceRolls, "arr", thisLive), "cl", fresh, "tivl", "1",
                    "ml", roomMessages(r, req.get("sid"), first), "sti", map("lv", r.living ? "1" : "0", "st", "0"))); // lv 1 on air, 0 ended
        }
    }

    // A viewer in the chat poll's lists: name, nickname, avatar.
    Map<String, Object> chatUser(String name) {
        Account a = accountsByName.get(name);
        return map("nm", name, "nk", a == null ? name : a.nickname, "lg", a == null ? "" : a.logoUrl);
    }

    // The history: comments up to the given id.
    Reply hcsComments(Req req) {
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null) return hcsErr("E_VIDEO_NOT_EXISTS", "该直播不存在");
            long upTo = longParam(req, "cid");
            List<Object> history = new ArrayList<>();
            for (Map<String, Object> c : r.comments) {
                if (((Number) c.get("id")).longValue() <= upTo) history.add(c);
            }
            return hcsOk(map("cl", history));
        }
    }

    Reply hcsComment(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return hcsErr("E_SESSION", "请先登录");
        String text = req.get("ct").trim();
        if (text.isEmpty()) return hcsErr("E_PARAM", "评论内容不能为空");
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.living) return hcsErr("E_VIDEO_NOT_EXISTS", "直播已结束");
            Account a = (Account) who;
            if (muted.contains(r.vid + "|" + a.name)) return hcsErr("E_USER_SHUTUP", "你已被主播禁言");
            Map<String, Object> c = map("id", r.comments.size() + 1, "nm", a.name, "nk", a.nickname, "vid", r.vid,
                    "ct", text, "rnm", req.get("rnm"), "rnk", req.get("rnk"), "lvl", "0");
            r.comments.add(c);
            return hcsOk(map("id", c.get("id")));
        }
    }

    Reply hcsLeave(Req req) {
        Object who = sessionOf(req);
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r != null && who instanceof Account) leaveRoom(r, ((Account) who).name);
            return hcsOk(new LinkedHashMap<>());
        }
    }

    void leaveRoom(Room r, String name) {
        if (r.watching.remove(name)) r.joinsAndLeaves.add(new Object[]{name, false});
    }

    // ---------------------------------------------------------------- wallet
    // Balances, the recharge catalogue, recharge orders and noble levels. A new account
    // holds 0 e-coins; only a paid order would add to it, and no payment provider is connected to this
    // server, so every order stays unpaid.

    static final int RECHARGE_SCALE = 10; // e-coins per yuan
    static final int[] RECHARGE_YUAN = {6, 30, 98, 298, 588};
    static final int[] RECHARGE_PLATFORMS = {7, 1}; // Alipay, WeChat
    static final String[] NOBLE_NAMES = {"骑士", "男爵", "子爵", "伯爵", "侯爵", "公爵", "国王"};
    static final long[] NOBLE_PRICES = {1000, 3000, 10000, 30000, 100000, 300000, 1000000};
    // Each perk is shown from the noble level given beside it.
    static final Object[][] NOBLE_PERKS = {
            {"join_room_tips", "进场提示", 1}, {"special_logo", "专属头像框", 2}, {"comment_tag", "弹幕标识", 2},
            {"open_effect", "开通特效", 3}, {"special_image", "专属座驾", 4}, {"prevent_kicked", "防踢", 5},
            {"live_stealth", "隐身进场", 6}, {"prevent_grab", "防抢座", 7}};

    final Map<String, Long> ecoinByName = new HashMap<>();
    final Map<String, Integer> nobleLevelByName = new HashMap<>();
    final Map<String, Long> nobleEndByName = new HashMap<>();
    final Map<String, List<Map<String, Object>>> ordersByName = new HashMap<>();
    int nextOrderId = 1;

    long ecoinOf(Account a) {
        Long v = ecoinByName.get(a.name);
        return v == null ? 0 : v;
    }

    // E-coins and earnings (barley, cash in hundredths of a yuan); no route here pays earnings, so
    // they stay 0 and cash-out stays disabled.
    Map<String, Object> walletOf(Account a) {
        return map("ecoin", ecoinOf(a), "barley", 0L, "riceroll", 0L, "cash", 0L, "cashstatus", 0, "limitcash", 0);
    }

    Reply assets(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            return lotusOk(walletOf((Account) who));
        }
    }

    Reply payAsset(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        synchronized (lock) {
            return retOk(walletOf((Account) who));
        }
    }

    // The nickname, gender, birthday, signature, location, shown position and tags (ids of TAGS) are
    // kept; a nickname another account uses is refused.
    Reply editUserInfo(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        String nickname = req.get("nickname").trim();
        synchronized (lock) {
            Account a = (Account) who;
            if (req.params.containsKey("nickname")) {
                if (nickname.isEmpty()) return lotusError(400, "请输入昵称");
                for (Account x : accountsByName.values()) {
                    if (x != a && x.nickname.equals(nickname)) return lotusError(400, "昵称已被占用");
                }
                a.nickname = nickname;
            }
            if (req.params.containsKey("gender")) a.gender = req.get("gender");
            if (req.params.containsKey("birthday")) a.birthday = req.get("birthday");
            if (req.params.containsKey("signature")) a.signature = req.get("signature").trim();
            if (req.params.containsKey("location")) a.location = req.get("location").trim();
            if (req.params.containsKey("gpsLocation")) a.acLocation = req.get("gpsLocation").trim();
            if (req.params.containsKey("tags") && !setTags(a, req.get("tags"))) return lotusError(400, "标签不存在");
            return lotusOk(new LinkedHashMap<>());
        }
    }

    // No WeChat web-pay page is configured, so the app uses its own WeChat option list. The app's
    // beans read the flag as "control" (activity) or "isControl" (module).
    Reply wxPayControl(Req req) {
        return retOk(map("control", true, "isControl", true, "url", ""));
    }

    // No third-party recharge pages are configured.
    Reply thirdPartRechargeList(Req req) {
        return retOk(new ArrayList<>());
    }

    List<Object> rechargeOptionsOf(int platform) {
        List<Object> list = new ArrayList<>();
        for (int p : RECHARGE_PLATFORMS) {
            if (p != platform) continue;
            for (int yuan : RECHARGE_YUAN) {
                list.add(map("rmb", yuan * 100, "ecoin", yuan * RECHARGE_SCALE, "free", 0, "platform", p,
                        "productid", "ecoin_" + (yuan * RECHARGE_SCALE), "pinned", 0));
            }
        }
        return list;
    }

    Reply rechargeOptions(Req req) {
        int platform;
        try {
            platform = Integer.parseInt(req.get("platform").trim());
        } catch (NumberFormatException e) {
            return appgwError("E_PARAM", "请选择支付方式");
        }
        return retOk(map("scale", RECHARGE_SCALE, "optionlist", rechargeOptionsOf(platform)));
    }

    // A new unpaid order for one of the platform's options (amount in hundredths of a yuan), or an
    // error reply.
    Object newOrder(Req req, int platform) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        int rmb;
        try {
            rmb = Integer.parseInt(req.get("amount").trim());
        } catch (NumberFormatException e) {
            return appgwError("E_PARAM", "请输入金额");
        }
        for (Object o : rechargeOptionsOf(platform)) {
            Map<?, ?> option = (Map<?, ?>) o;
            if (!option.get("rmb").equals(rmb)) continue;
            synchronized (lock) {
                Map<String, Object> order = map("orderid", "R" + (nextOrderId++), "platform", platform, "rmb", rmb,
                        "ecoin", option.get("ecoin"), "free", option.get("free"), "status", "unpaid",
                        "time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                ordersByName.computeIfAbsent(((Account) who).name, k -> new ArrayList<>()).add(0, order);
                return order;
            }
        }
        return appgwError("E_PARAM", "充值选项不存在");
    }

    // WeChat pay parameters for the order. No WeChat merchant is configured here, so the app id and
    // partner id are empty and the WeChat app cannot take the payment.
    Reply wxOrder(Req req) {
        Object order = newOrder(req, 1);
        if (order instanceof Reply) return (Reply) order;
        String id = (String) ((Map<?, ?>) order).get("orderid");
        String nonce = randomHex(8);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        return retOk(map("appid", "", "partnerid", "", "prepayid", id, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", time, "sign", hash(nonce, id + time)));
    }

    // The Alipay order string for the order (no Alipay merchant is configured here either).
    Reply aliOrder(Req req) {
        Object order = newOrder(req, 7);
        if (order instanceof Reply) return (Reply) order;
        Map<?, ?> o = (Map<?, ?>) order;
        return retOk(map("order", "out_trade_no=" + o.get("orderid") + "&total_amount="
                + ((Integer) o.get("rmb") / 100.0) + "&subject=" + o.get("ecoin") + " e-coins"));
    }

    // The caller's recharge orders, newest first, paged by start/count; next is where the next page starts.
    Reply rechargeRecord(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        int start, count;
        try {
            start = Integer.parseInt(req.get("start").trim());
            count = Integer.parseInt(req.get("count").trim());
        } catch (NumberFormatException e) {
            return appgwError("E_PARAM", "缺少分页参数");
        }
        synchronized (lock) {
            List<Map<String, Object>> all = ordersByName.getOrDefault(((Account) who).name, new ArrayList<>());
            int from = Math.min(Math.max(start, 0), all.size());
            List<Map<String, Object>> page = new ArrayList<>(all.subList(from, Math.min(from + Math.max(count, 0), all.size())));
            return retOk(map("list", page, "next", from + page.size()));
        }
    }

    Reply nobleInfo(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        synchronized (lock) {
            Account a = (Account) who;
            List<Object> levels = new ArrayList<>();
            for (int i = 0; i < NOBLE_NAMES.length; i++) {
                List<Object> nodes = new ArrayList<>();
                for (Object[] perk : NOBLE_PERKS) {
                    nodes.add(map("pkey", perk[0], "title", perk[1], "desc", perk[1], "show", i + 1 >= (Integer) perk[2]));
                }
                levels.add(map("noble_level", i + 1, "name", NOBLE_NAMES[i], "ecoin", NOBLE_PRICES[i],
                        "rebate_ecoin", NOBLE_PRICES[i] / 10, "nodes", nodes));
            }
            Long end = nobleEndByName.get(a.name);
            return retOk(map("noble_level", nobleLevelByName.getOrDefault(a.name, 0),
                    "noble_end_time", end == null ? "" : java.time.LocalDate.ofEpochDay(end).toString(),
                    "continued", 0, "noble_list", levels));
        }
    }

    // Pays the level's price from the e-coin balance for 30 days; refused when the balance is short.
    Reply buyNoble(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        int level;
        try {
            level = Integer.parseInt(req.get("noble_level").trim());
        } catch (NumberFormatException e) {
            return appgwError("E_PARAM", "请选择贵族等级");
        }
        if (level < 1 || level > NOBLE_NAMES.length) return appgwError("E_PARAM", "贵族等级不存在");
        synchronized (lock) {
            Account a = (Account) who;
            long price = NOBLE_PRICES[level - 1];
            if (ecoinOf(a) < price) return appgwError("E_ECOIN_NOT_ENOUGH", "金币不足");
            ecoinByName.put(a.name, ecoinOf(a) - price);
            nobleLevelByName.put(a.name, level);
            nobleEndByName.put(a.name, java.time.LocalDate.now().toEpochDay() + 30);
            return retOk(map("name", a.name, "nickname", a.nickname, "noble_level", level,
                    "noble_name", NOBLE_NAMES[level - 1], "status", true));
        }
    }

    // gw app/noble/identify/info: whether the caller may unmask the account "name" (a mystery man) in the
    // room "vid". No account enters a room in stealth here (user info answers stealth false), so each one's
    // identity is known already: nothing to unmask, nothing offered.
    Reply nobleIdentifyInfo(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            if (!accountsByName.containsKey(req.get("name"))) return lotusError(ERR_USER_NOT_EXISTS, "用户不存在");
            return lotusOk(map("available", false, "identify", true, "price", 0));
        }
    }

    // ---------------------------------------------------------------- home lists and search
    // The home lists and search, computed from the rooms the anchors started and the
    // accounts that registered; the hot keywords are the keywords that found something most often.

    final Map<String, Integer> searchCounts = new HashMap<>();

    static int intParam(Req req, String key, int fallback) {
        try {
            return Integer.parseInt(req.get(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // One page of a list: {start, next (-1 after the last page), count, total, list}.
    static Map<String, Object> page(List<?> all, int start, int count, String prefix) {
        int from = start < 0 ? all.size() : Math.min(start, all.size()); // start -1: past the last page
        int to = Math.min(from + Math.max(count, 0), all.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(prefix + (prefix.isEmpty() ? "start" : "Start"), from);
        out.put(prefix + (prefix.isEmpty() ? "next" : "Next"), to < all.size() ? to : -1);
        out.put(prefix + (prefix.isEmpty() ? "count" : "Count"), to - from);
        out.put(prefix + (prefix.isEmpty() ? "total" : "Total"), all.size());
        out.put(prefix.isEmpty() ? "list" : prefix + "s", new ArrayList<>(all.subList(from, to)));
        return out;
    }

    String nicknameOf(String name) {
        Account a = accountsByName.get(name);
        return a == null ? name : a.nickname;
    }

    // A room as a card of the home lists.
    Map<String, Object> videoInfo(Room r) {
        Map<String, Object> v = map("vid", r.vid, "title", r.title, "playUrl", "", "logoUrl", "", "thumb", coverByVid.getOrDefault(r.vid, ""),
                "name", r.anchor, "nickName", nicknameOf(r.anchor));
        v.put("permission", Integer.parseInt(r.permission));
        v.put("watchCount", r.watchCount);
        v.put("isLiving", r.living);
        v.put("isHorizontal", false);
        v.put("isPk", false);
        return v;
    }

    // Rooms on air, the most watched first (viewers now, then all viewers, then the newest).
    List<Room> livingRooms() {
        List<Room> out = new ArrayList<>();
        for (Room r : rooms.values()) if (r.living) out.add(r);
        out.sort((a, b) -> a.watching.size() != b.watching.size() ? b.watching.size() - a.watching.size()
                : a.watchCount != b.watchCount ? b.watchCount - a.watchCount : Long.compare(b.startedAt, a.startedAt));
        return out;
    }

    Reply hotLiveList(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            List<Object> cards = new ArrayList<>();
            for (Room r : livingRooms()) cards.add(videoInfo(r));
            return lotusOk(page(cards, intParam(req, "start", 0), intParam(req, "count", 20), ""));
        }
    }

    static boolean matches(String keyword, String... texts) {
        for (String t : texts) if (t != null && t.toLowerCase().contains(keyword)) return true;
        return false;
    }

    // type 0 all, 1 users, 2 lives on air, 3 recordings (rooms that went live and ended).
    Reply search(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        Account viewer = who instanceof Account ? (Account) who : null;
        String keyword = req.get("keyWord").trim().toLowerCase();
        String type = req.get("type").isEmpty() ? "0" : req.get("type");
        int start = intParam(req, "start", 0);
        int count = intParam(req, "count", 20);
        synchronized (lock) {
            List<Object> users = new ArrayList<>();
            List<Object> lives = new ArrayList<>();
            List<Object> videos = new ArrayList<>();
            if (!keyword.isEmpty()) {
                for (Account a : accountsByName.values()) {
                    if (!matches(keyword, a.name, a.nickname)) continue;
                    Map<String, Object> u = map("logoUrl", "", "name", a.name, "nickname", a.nickname, "gender", a.gender, "signature", a.signature);
                    u.put("isFollowed", viewer != null && viewer.following.contains(a.name) ? 1 : 0);
                    u.put("isFans", viewer != null && viewer.followers.contains(a.name) ? 1 : 0);
                    users.add(u);
                }
                for (Room r : rooms.values()) {
                    if (r.startedAt == 0 || !matches(keyword, r.title, r.anchor, nicknameOf(r.anchor))) continue;
                    Map<String, Object> v = map("vid", r.vid, "name", r.anchor, "nickname", nicknameOf(r.anchor), "title", r.title,
                            "topicTitle", "", "thumb", "", "living", r.living, "soloWaiting", false);
                    v.put("permission", Integer.parseInt(r.permission));
                    v.put("watchCount", r.watchCount);
                    (r.living ? lives : videos).add(v);
                }
            }
            // A keyword that found something counts towards the hot keywords.
            if (!users.isEmpty() || !lives.isEmpty() || !videos.isEmpty()) searchCounts.merge(req.get("keyWord").trim(), 1, Integer::sum);
            Map<String, Object> out = new LinkedHashMap<>();
            if (type.equals("0") || type.equals("1")) out.putAll(page(users, start, count, "user"));
            if (type.equals("0") || type.equals("2")) out.putAll(page(lives, start, count, "live"));
            if (type.equals("0") || type.equals("3")) out.putAll(page(videos, start, count, "video"));
            return lotusOk(out);
        }
    }

    Reply keywordRecommend(Req req) {
        synchronized (lock) {
            List<Map.Entry<String, Integer>> entries = new ArrayList<>(searchCounts.entrySet());
            entries.sort((a, b) -> b.getValue() - a.getValue());
            List<Object> keywords = new ArrayList<>();
            for (int i = 0; i < entries.size() && i < 10; i++) keywords.add(entries.get(i).getKey());
            return retOk(map("keywords", keywords));
        }
    }

    // ---------------------------------------------------------------- IM WebSocket (wmsg)
    // The IM push socket. ws:// URLs carry no port in the app's config, so the socket shares the
    // HTTP port: a front listener there serves WebSocket upgrades of /connection/websocket itself
    // (RFC 6455) and pipes every other connection to the HttpServer on an inner port. On the socket
    // it speaks the Centrifugo v2 JSON protocol of the zeus client: connect (method 0) with a token
    // from appgw refreshimtoken, subscribe (1) to the user's own channel, unsubscribe (2). Each
    // private message that imSend stores is published to its receiver's channel.

    static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    final Map<String, String> imTokens = new HashMap<>(); // token -> account name
    final List<WsClient> wsClients = new ArrayList<>();
    final java.util.concurrent.ExecutorService frontPool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });

    static class WsClient {
        final OutputStream out;
        String name; // the account, once connected
        final java.util.Set<String> channels = new java.util.HashSet<>();

        WsClient(OutputStream out) {
            this.out = out;
        }

        // One unmasked frame, as a server sends them.
        synchronized void send(int opcode, byte[] payload) throws IOException {
            out.write(0x80 | opcode);
            int n = payload.length;
            if (n < 126) {
                out.write(n);
            } else if (n < 65536) {
                out.write(126);
                out.write(n >>> 8);
                out.write(n & 0xff);
            } else {
                out.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) out.write((int) (((long) n >>> shift) & 0xff));
            }
            out.write(payload);
            out.flush();
        }
    }

    static String imChannel(Account a) {
        return "im#" + a.imUser;
    }

    Reply imToken(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return msgError("-10", "登录已失效，请重新登录");
        synchronized (lock) {
            Account me = (Account) who;
            String token = randomHex(16);
            imTokens.put(token, me.name);
            return msgOk(map("token", token, "new_imuser", me.imUser, "path", "connection/websocket", "channel", imChannel(me)));
        }
    }

    // Called from imSend with the lock held.
    void wsPublish(Account to, ImMessage m) {
        Map<String, Object> letter = imJson(m);
        letter.put("toImUser", m.to);
        String channel = imChannel(to);
        byte[] frame = Json.write(map("result", map("type", 0, "channel", channel,
                "data", map("data", map("module", "privateletter", "pl_message", letter))))).getBytes(StandardCharsets.UTF_8);
        for (WsClient c : wsClients) {
            if (!c.channels.contains(channel)) continue;
            try {
                c.send(1, frame);
            } catch (IOException e) {
                log("WS publish failed: " + e); // its reader ends the connection
            }
        }
    }

    void front(java.net.ServerSocket listener, int inner) {
        while (true) {
            try {
                java.net.Socket s = listener.accept();
                frontPool.execute(() -> frontConnection(s, inner));
            } catch (IOException e) {
                log("front: " + e);
            }
        }
    }

    void frontConnection(java.net.Socket s, int inner) {
        try (s) {
            InputStream in = new java.io.BufferedInputStream(s.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while (head.size() < 65536 && (b = in.read()) >= 0) {
                head.write(b);
                if (b == '\n' && head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) break;
            }
            String text = head.toString(StandardCharsets.ISO_8859_1);
            if (text.startsWith("GET /connection/websocket") && "websocket".equalsIgnoreCase(headerOf(text, "upgrade"))) {
                wsServe(s, in, headerOf(text, "sec-websocket-key"));
                return;
            }
            try (java.net.Socket up = new java.net.Socket(InetAddress.getLoopbackAddress(), inner)) {
                up.getOutputStream().write(head.toByteArray());
                frontPool.execute(() -> {
                    try {
                        in.transferTo(up.getOutputStream());
                        up.shutdownOutput();
                    } catch (IOException ignored) {
                        // either side went away
                    }
                });
                up.getInputStream().transferTo(s.getOutputStream());
            }
        } catch (IOException ignored) {
            // either side went away
        }
    }

    static String headerOf(String head, String name) {
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return "";
    }

    void wsServe(java.net.Socket s, InputStream in, String key) throws IOException {
        String accept;
        try {
            accept = java.util.Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WS_GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        OutputStream out = new java.io.BufferedOutputStream(s.getOutputStream());
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        WsClient c = new WsClient(out);
        synchronized (lock) {
            wsClients.add(c);
        }
        log("WS open");
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b1 < 0) break;
                long len = b1 & 0x7f;
                if (len >= 126) {
                    int bytes = len == 126 ? 2 : 8;
                    len = 0;
                    for (int i = 0; i < bytes; i++) len = (len << 8) | in.read();
                }
                if ((b1 & 0x80) == 0) { // a client's frames are masked: close with 1002
                    c.send(8, new byte[]{0x03, (byte) 0xea});
                    break;
                }
                byte[] mask = in.readNBytes(4);
                byte[] payload = in.readNBytes((int) len);
                if (payload.length < len) break;
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    c.send(8, payload.length >= 2 ? java.util.Arrays.copyOf(payload, 2) : new byte[0]);
                    break;
                }
                if (opcode == 9) c.send(10, payload);
                if (opcode == 9 || opcode == 10) continue;
                message.write(payload);
                if ((b0 & 0x80) == 0) continue; // more fragments follow
                for (String line : message.toString(StandardCharsets.UTF_8).split("\n")) {
                    if (!line.isBlank()) wsCommand(c, line);
                }
                message.reset();
            }
        } finally {
            synchronized (lock) {
                wsClients.remove(c);
            }
            log("WS closed " + (c.name == null ? "" : c.name));
        }
    }

    @SuppressWarnings("unchecked")
    void wsCommand(WsClient c, String line) throws IOException {
        Object parsed = Json.parse(line);
        Map<String, Object> cmd = parsed instanceof Map ? (Map<String, Object>) parsed : new HashMap<>();
        Map<String, Object> params = cmd.get("params") instanceof Map ? (Map<String, Object>) cmd.get("params") : new HashMap<>();
        int method = cmd.get("method") instanceof Number ? ((Number) cmd.get("method")).intValue() : 0;
        String channel = String.valueOf(params.get("channel"));
        Object result = null;
        Map<String, Object> error = null;
        synchronized (lock) {
            if (method == 0) {
                c.name = imTokens.get(String.valueOf(params.get("token")));
                if (c.name == null) error = map("code", 101, "message", "unauthorized");
                else result = map("client", randomHex(8), "version", "2");
            } else if (c.name == null) {
                error = map("code", 101, "message", "unauthorized");
            } else if (method == 1) {
                if (!channel.equals(imChannel(accountsByName.get(c.name)))) error = map("code", 103, "message", "permission denied");
                else c.channels.add(channel);
                if (error == null) result = new LinkedHashMap<>();
            } else if (method == 2) {
                c.channels.remove(channel);
                result = new LinkedHashMap<>();
            } else {
                error = map("code", 104, "message", "method not found");
            }
        }
        log("WS " + method + " " + (c.name == null ? "" : c.name) + (error == null ? " ok" : " " + error.get("message")));
        c.send(1, Json.write(error == null ? map("id", cmd.get("id"), "result", result) : map("id", cmd.get("id"), "error", error))
                .getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- discovery lists: ranks, PK list, channels
    // Asset ranks: the e-coins of `contributions` that each account received (income) or spent (consume)
    // since the start of this week, month or year, or in all; every account is ranked, ties by account name.
    // PK list: the PKs under way (pkByAnchor) between two rooms on air, in the order they began.
    // Channels (cooperation accounts): the accounts that announced a live notice or went live, by
    // account name; a channel's coid is its (numeric) account name, its list holds its rooms and notices.

    void discoveryGwRoutes(Map<String, Route> m) {
        m.put("app/rank/asset/rank", this::assetRank);
        m.put("app/live/pk/list", this::onlinePkList);
    }

    void discoveryAppgwRoutes(Map<String, Route> m) {
        m.put("cooperationlist", this::cooperationList);
        m.put("cooperationvideolist", this::cooperationVideoList);
    }

    Room livingRoomOf(String name) {
        for (Room r : rooms.values()) if (r.living && r.anchor.equals(name)) return r;
        return null;
    }

    Reply assetRank(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        String type = req.get("type");
        if (!type.matches("(week|month|year)?(income|consume)")) return lotusError(HTTP_ERR, "榜单类型有误");
        boolean income = type.endsWith("income");
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = type.startsWith("week") ? today.with(java.time.DayOfWeek.MONDAY)
                : type.startsWith("month") ? today.withDayOfMonth(1)
                : type.startsWith("year") ? today.withDayOfYear(1) : java.time.LocalDate.EPOCH;
        long since = from.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        synchronized (lock) {
            Map<String, Long> sum = new HashMap<>();
            for (String name : accountsByName.keySet()) sum.put(name, 0L);
            for (Object[] c : contributions) {
                if ((Long) c[3] >= since) sum.merge((String) c[income ? 0 : 1], (Long) c[2], Long::sum);
            }
            List<String> order = new ArrayList<>(sum.keySet());
            order.sort((x, y) -> sum.get(x).equals(sum.get(y)) ? x.compareTo(y) : Long.compare(sum.get(y), sum.get(x)));
            List<Object> all = new ArrayList<>();
            for (String name : order) {
                Account a = accountsByName.get(name);
                Map<String, Object> user = map("name", name, "nickname", nicknameOf(name), "logoUrl", "",
                        "gender", a == null ? "" : a.gender, "level", 0, "vipLevel", 0, "anchorLevel", 0, "nobleLevel", 0,
                        "cert", 0, "userPendant", 0, "stealth", false);
                Room r = livingRoomOf(name);
                if (r != null) user.put("live", map("vid", r.vid, "perm", Integer.parseInt(r.permission)));
                all.add(map("index", all.size() + 1, "value", sum.get(name), "user", user));
            }
            return lotusOk(map(income ? "income" : "consume", page(all, intParam(req, "start", 0), intParam(req, "count", 20), "")));
        }
    }

    Reply onlinePkList(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            java.util.TreeMap<Integer, Pk> byId = new java.util.TreeMap<>();
            for (Pk pk : pkByAnchor.values()) {
                if (livingRoomOf(pk.anchors[0]) != null && livingRoomOf(pk.anchors[1]) != null) byId.put(pk.id, pk);
            }
            List<Object> out = new ArrayList<>();
            for (Pk pk : byId.values()) {
                out.add(map("fromName", pk.anchors[0], "fromNickname", nicknameOf(pk.anchors[0]), "fromThumb", "", "fromVid", pk.vids[0],
                        "fromScore", pk.scores[0], "toName", pk.anchors[1], "toNickname", nicknameOf(pk.anchors[1]), "toThumb", "",
                        "toVid", pk.vids[1], "toScore", pk.scores[1]));
            }
            return lotusOk(out);
        }
    }

    List<Account> channels() {
        java.util.TreeMap<String, Account> by = new java.util.TreeMap<>();
        for (Notice n : notices) by.put(n.author, accountsByName.get(n.author));
        for (Room r : rooms.values()) if (r.startedAt > 0) by.put(r.anchor, accountsByName.get(r.anchor));
        by.values().removeIf(a -> a == null);
        return new ArrayList<>(by.values());
    }

    Reply cooperationList(Req req) {
        if (sessionOf(req) == BAD_SESSION) return appgwError("E_SESSION", "");
        synchronized (lock) {
            List<Object> all = new ArrayList<>();
            for (Account a : channels()) {
                all.add(map("coid", Integer.parseInt(a.name), "title", a.nickname, "description", a.nickname, "thumb", "",
                        "s_thumb", "", "pinned", 0, "users", List.of(map("name", a.name, "nickname", a.nickname, "logourl", "", "gender", a.gender))));
            }
            Map<String, Object> out = page(all, intParam(req, "start", 0), intParam(req, "count", 20), "");
            out.put("cooperations", out.remove("list"));
            return retOk(out);
        }
    }

    // A room (on air or recorded) as the app's content entity (VideoInfoEntity).
    Map<String, Object> roomContent(Room r) {
        Map<String, Object> c = map("vid", r.vid, "title", r.title, "name", r.anchor, "nickname", nicknameOf(r.anchor),
                "logourl", "", "thumb", "", "location", "", "living", r.living ? 1 : 0, "watch_count", r.watchCount);
        c.put("permission", Integer.parseInt(r.permission));
        c.put("live_start_time_span", (System.currentTimeMillis() - r.startedAt) / 1000);
        return c;
    }

    // A channel's rooms (type 0, on air or recorded) and its notices (type 2), each as the app's content entity.
    Reply cooperationVideoList(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return appgwError("E_SESSION", "");
        String viewer = who instanceof Account ? ((Account) who).name : "";
        String name = req.get("coid");
        synchronized (lock) {
            List<Object> all = new ArrayList<>();
            for (Room r : rooms.values()) {
                if (r.startedAt != 0 && r.anchor.equals(name)) all.add(map("type", 0, "content", roomContent(r)));
            }
            for (Notice n : notices) {
                if (!n.author.equals(name)) continue;
                Map<String, Object> c = map("nid", n.nid, "title", n.title, "desc", n.desc, "name", n.author, "nickname", nicknameOf(n.author),
                        "logourl", "", "thumb", "", "vid", "", "living", 0, "live_start_time", n.startTime);
                c.put("live_start_time_span", (System.currentTimeMillis() - n.startMillis) / 1000);
                c.put("subscribe", n.subscribers.contains(viewer) ? 1 : 0);
                c.put("subscribe_count", n.subscribers.size());
                all.add(map("type", 2, "content", c));
            }
            Map<String, Object> out = page(all, intParam(req, "start", 0), intParam(req, "count", 20), "");
            out.put("objects", out.remove("list"));
            out.put("share_cooperation_url", "");
            return retOk(out);
        }
    }

    // ---------------------------------------------------------------- ieasy: PK and link-mic
    // The PK / link-mic service (host ieasy). Answers are {code: "ok" or an error code, message, data}.
    // Random PK: an anchor's apply pairs with another live anchor's apply of the same type, else it
    // waits until cancelled. Designate PK: anchors join a queue, list the other queued anchors and
    // invite one by name; the invited one accepts or rejects. Link-mic: viewers queue in a room, the
    // room's status messages (hcs getstatus "ml") carry the queue, the anchor chooses one of them.
    // A PK's start (a random match's pk_match, pk_channel, pk_info, pk_score) and end (pk_end) reach both
    // rooms' status messages too. The PK routes the legacy recorder reads answer in both envelopes (bothOk/bothErr).
    // Audio/video (RTC) is not served here.

    static final long PK_MAIN_MS = 5 * 60 * 1000L;
    static final long PK_PUNISH_MS = 60 * 1000L;

    static class Pk {
        int id;
        String[] anchors = new String[2];
        String[] vids = new String[2];
        long startedAt;
        final long[] scores = new long[2];
        final List<Map<String, Long>> bets = List.of(new LinkedHashMap<>(), new LinkedHashMap<>());
        final List<Map<String, Long>> gifts = List.of(new LinkedHashMap<>(), new LinkedHashMap<>()); // per side: sender -> e-coins

        int side(String name) {
            return name.equals(anchors[0]) ? 0 : name.equals(anchors[1]) ? 1 : -1;
        }
    }

    final Map<String, String[]> pkApplies = new LinkedHashMap<>();  // anchor -> {vid, type}, waiting
    final Map<String, Long> pkAssignQueue = new LinkedHashMap<>();  // anchor -> time joined
    final Map<String, String> pkAssignInvites = new HashMap<>();    // invited anchor -> inviter
    final Map<String, Pk> pkByAnchor = new HashMap<>();
    int nextPkId = 1;
    final Map<String, List<String>> micQueues = new HashMap<>();    // vid -> viewers waiting
    final Map<String, List<Object>> pkMessagesByVid = new HashMap<>(); // vid -> the room's messages (PK, bench game, wishes), in order
    final Map<String, Integer> pkMessagesSeen = new HashMap<>();     // "sid vid" -> how many a client has had
    final Map<String, String[]> micLinks = new HashMap<>();         // vid -> {mid, viewer}
    int nextMicId = 1;

    Map<String, Route> ieasyRoutes() {
        Map<String, Route> m = new HashMap<>();
        m.put("pk/config", req -> bothOk(map("currentTimestamp", System.currentTimeMillis())));
        m.put("pk/rules", this::pkRules);
        m.put("pk/simpleRules", this::pkRules);
        m.put("pk/permission", this::pkPermission);
        m.put("pk/apply", this::pkApply);
        m.put("pk/applyCancel", this::pkApplyCancel);
        m.put("pk/assignJoin", this::pkAssignJoin);
        m.put("pk/assignQuit", this::pkAssignQuit);
        m.put("pk/assignList", this::pkAssignList);
        m.put("pk/assignInvite", this::pkAssignInvite);
        m.put("pk/assignAccept", req -> pkAssignAnswer(req, true));
        m.put("pk/assignReject", req -> pkAssignAnswer(req, false));
        m.put("pk/pkIniInfo", this::pkIniInfo);
        m.put("pk/getPkResult", this::pkResult);
        m.put("pk/closePk", this::pkClose);
        // The legacy recorder's match dialog: 确认 keeps the matched PK, 取消 closes it as closePk does.
        m.put("pk/accept", this::pkAccept);
        m.put("pk/reject", this::pkClose);
        m.put("pk/guess/asset/info", this::pkGuessAssets);
        m.put("pk/guess/put", this::pkGuessPut);
        m.put("pk/rewardList", this::pkRewardList);
        m.put("heartBeat/ping", req -> sessionOf(req) instanceof Account ? easyOk(new LinkedHashMap<>()) : easySessionError());
        m.put("mic/micApply", this::micApply);
        m.put("mic/micCancel", this::micCancel);
        m.put("mic/micChoose", this::micChoose);
        m.put("mic/micStop", this::micStop);
        return m;
    }

    static Reply easyOk(Object data) {
        return new Reply(HTTP_OK, map("code", "ok", "message", "", "data", data));
    }

    static Reply easyErr(String code, String message) {
        return new Reply(HTTP_OK, map("code", code, "message", message));
    }

    static Reply easySessionError() {
        return easyErr(String.valueOf(CODE_INVALID_SESSION), "登录已失效，请重新登录");
    }

    // The anchor's own live room named by vid, or null.
    Room ownLivingRoom(Account a, String vid) {
        Room r = rooms.get(vid);
        return r != null && r.living && r.anchor.equals(a.name) ? r : null;
    }

    Reply pkRules(Req req) {
        List<Object> content = new ArrayList<>();
        content.add(map("title", "随机PK", "desc", List.of("与另一位正在申请随机PK的主播匹配")));
        content.add(map("title", "指定PK", "desc", List.of("邀请专属PK队列中的主播，对方接受后开始")));
        content.add(map("title", "时长", "desc", List.of("PK " + PK_MAIN_MS / 60000 + " 分钟，惩罚 " + PK_PUNISH_MS / 60000 + " 分钟")));
        return bothOk(map("content", content));
    }

    // 0 nothing, 1 in the designate queue, 2 a designate invite pending, 3 waiting for a random match, 4 in a PK.
    String pkStatusOf(String name) {
        if (pkByAnchor.containsKey(name)) return "4";
        if (pkApplies.containsKey(name)) return "3";
        if (pkAssignInvites.containsKey(name) || pkAssignInvites.containsValue(name)) return "2";
        return pkAssignQueue.containsKey(name) ? "1" : "0";
    }

    // Read by the new room as {code, message, data} and by the legacy recorder as {retval, reterr, retinfo}.
    Reply pkPermission(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            Account a = (Account) who;
            if (ownLivingRoom(a, req.get("vid")) == null) return bothErr("E_PK_NO_PERMISSION", "你没有在该直播间直播");
            return bothOk(map("isShow", true, "pkStatus", pkStatusOf(a.name), "heartBeatFrequency", "5",
                    "punishTime", String.valueOf(PK_PUNISH_MS / 1000)));
        }
    }

    Pk startPk(String first, String second, boolean random) {
        Pk pk = new Pk();
        pk.id = nextPkId++;
        pk.anchors = new String[]{first, second};
        pk.vids = new String[]{livingRoomOf(first).vid, livingRoomOf(second).vid};
        pk.startedAt = System.currentTimeMillis();
        for (String n : pk.anchors) {
            pkByAnchor.put(n, pk);
            pkApplies.remove(n);
            pkAssignQueue.remove(n);
            pkAssignInvites.remove(n);
            pkAssignInvites.values().remove(n);
        }
        long end = pk.startedAt + PK_MAIN_MS + PK_PUNISH_MS;
        for (int i = 0; i < 2; i++) {
            String other = pk.anchors[1 - i];
            List<Object> out = pkMessagesByVid.computeIfAbsent(pk.vids[i], k -> new ArrayList<>());
            // A random match names the other side; a designate PK's sides know each other from the invite.
            if (random) out.add(map("pk_match", map("pkId", pk.id, "isRevenge", false, "yourVid", pk.vids[i], "yourName", pk.anchors[i],
                    "otherSideName", other, "otherSideNickname", nicknameOf(other), "otherSideLogoUrl", "")));
            // The channel is a Tencent (trtc) room: each side signs in with its own user sig, so it carries no Agora token.
            out.addAll(List.of(map("pk_channel", map("pkId", pk.id, "isRevenge", false, "channel", String.valueOf(pk.id),
                    "thirdPartType", LIVE_SCHED_TYPE, "expireTime", end, "delayExpireTime", end)),
                    map("pk_info", pkInfo(pk, i)),
                    map("pk_score", map("isRevenge", false, "fromScore", pk.scores[i], "fromRank", new ArrayList<>(),
                            "toScore", pk.scores[1 - i], "toRank", new ArrayList<>()))));
        }
        return pk;
    }

    // The PK as a room status message tells the side me's room (PkInfoEntity).
    Map<String, Object> pkInfo(Pk pk, int me) {
        int other = 1 - me;
        long mainEnd = pk.startedAt + PK_MAIN_MS;
        return map("hidePk", false, "isRevenge", false, "pkId", pk.id, "startTime", pk.startedAt, "pkGuessEndTime", mainEnd,
                "mainEndTime", mainEnd, "delayMainEndTime", mainEnd, "endTime", mainEnd + PK_PUNISH_MS, "delayEndTime", mainEnd + PK_PUNISH_MS,
                "heartBeatFrequency", 5, "otherName", pk.anchors[other], "otherNickName", nicknameOf(pk.anchors[other]),
                "nameOtherSide", pk.anchors[other], "nameYou", pk.anchors[me], "nickNameYou", nicknameOf(pk.anchors[me]),
                "yourVid", pk.vids[me], "otherSideVid", pk.vids[other], "yourWinNum", 0, "otherSideWinNum", 0,
                "fromGuess", guessOf(pk, me), "toGuess", guessOf(pk, other));
    }

    // The room's status messages: its link-mic queue, then the room's messages this client (session) has not had
    // yet; a client's first round only marks where it starts, as with comments.
    List<Object> roomMessages(Room r, String sid, boolean first) {
        List<Object> out = new ArrayList<>();
        List<Object> mic = micMessages(r);
        if (mic != null) out.addAll(mic);
        Bench bench = benchByVid.get(r.vid);
        if (bench != null && !bench.resultSent && System.currentTimeMillis() >= bench.endTime) {
            bench.resultSent = true;
            pkMessagesByVid.computeIfAbsent(r.vid, k -> new ArrayList<>()).add(map("bench_result", benchInfo(bench)));
        }
        List<Object> pk = pkMessagesByVid.getOrDefault(r.vid, new ArrayList<>());
        Integer seen = pkMessagesSeen.put(sid + " " + r.vid, pk.size());
        if (!first && seen != null) out.addAll(pk.subList(seen, pk.size()));
        return out.isEmpty() ? null : out;
    }

    // ---- the bench game (抢板凳)
    // The anchor names up to five bench numbers; the game opens BENCH_WAIT_MS later and takes grabs for
    // BENCH_GRAB_MS. Each viewer grabs once, in turn: the viewer whose turn is a named number takes that bench.
    // Nothing is paid. The room hears of it as messages: bench_start, bench_info on each bench taken, bench_result.
    static final long BENCH_WAIT_MS = 5000;
    static final long BENCH_GRAB_MS = 30000;

    static class Bench {
        int id;
        String vid;
        long startTime;
        long endTime;
        boolean resultSent;
        final Map<Integer, String> seats = new java.util.TreeMap<>(); // bench number -> who took it (null while free)
        final List<String> grabbed = new ArrayList<>();                // the viewers, in the order they grabbed
    }

    final Map<String, Bench> benchByVid = new HashMap<>(); // vid -> the room's latest game
    int lastBenchId;

    void benchGwRoutes(Map<String, Route> m) {
        m.put("app/room/benchGame/permission", this::benchPermission);
        m.put("app/room/benchGame/start", this::benchStart);
        m.put("app/room/benchGame/grab", this::benchGrab);
        m.put("app/config/system/time", req -> lotusOk(map("systemTime", System.currentTimeMillis())));
    }

    Map<String, Object> benchInfo(Bench b) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : b.seats.entrySet()) {
            Account a = e.getValue() == null ? null : accountsByName.get(e.getValue());
            list.add(map("no", e.getKey(), "hasUser", a != null, "name", a == null ? "" : a.name,
                    "nickname", a == null ? "" : a.nickname, "logoUrl", a == null ? "" : a.logoUrl));
        }
        return map("benchId", b.id, "startTime", b.startTime, "endTime", b.endTime, "benchNoList", list);
    }

    // The anchor's check: status 0 no game on (a new one may start), 1 a game counting down to its opening,
    // 2 a game taking grabs, with its benches.
    Reply benchPermission(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Room r = ownLivingRoom((Account) who, req.get("vid"));
            if (r == null) return lotusError(ERR_VIDEO_NOT_EXISTS, "你没有在该直播间直播");
            Bench b = benchByVid.get(r.vid);
            long now = System.currentTimeMillis();
            int status = b == null || now >= b.endTime ? 0 : now < b.startTime ? 1 : 2;
            return lotusOk(map("status", status, "bench", status == 0 ? null : benchInfo(b)));
        }
    }

    Reply benchStart(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        String[] numbers = req.get("benchNo").split(",");
        if (numbers.length > 5) return lotusError(HTTP_ERR, "最多设置5个座位");
        synchronized (lock) {
            Room r = ownLivingRoom((Account) who, req.get("vid"));
            if (r == null) return lotusError(ERR_VIDEO_NOT_EXISTS, "你没有在该直播间直播");
            Bench b = benchByVid.get(r.vid);
            long now = System.currentTimeMillis();
            if (b != null && now < b.endTime) return lotusError(HTTP_ERR, "抢座正在进行中");
            b = new Bench();
            for (String n : numbers) {
                if (!n.trim().matches("[1-9]\\d{0,5}")) return lotusError(HTTP_ERR, "座位号须为从1开始的整数");
                if (b.seats.containsKey(Integer.parseInt(n.trim()))) return lotusError(HTTP_ERR, "座位号不能重复");
                b.seats.put(Integer.parseInt(n.trim()), null);
            }
            b.id = ++lastBenchId;
            b.vid = r.vid;
            b.startTime = now + BENCH_WAIT_MS;
            b.endTime = b.startTime + BENCH_GRAB_MS;
            benchByVid.put(r.vid, b);
            pkMessagesByVid.computeIfAbsent(r.vid, k -> new ArrayList<>()).add(map("bench_start", benchInfo(b)));
            return lotusOk(benchInfo(b));
        }
    }

    // A viewer's grab: status 1 with the bench when the viewer's turn is a bench's number, 2 when it is none,
    // 3 with the bench when the viewer took one already.
    Reply benchGrab(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Bench b = null;
            for (Bench x : benchByVid.values()) if (String.valueOf(x.id).equals(req.get("benchId").trim())) b = x;
            if (b == null) return lotusError(HTTP_ERR, "抢座不存在");
            Room r = rooms.get(b.vid);
            Account a = (Account) who;
            if (!r.living) return lotusError(ERR_VIDEO_NOT_EXISTS, "直播已结束");
            if (r.anchor.equals(a.name)) return lotusError(HTTP_ERR, "主播不能抢座");
            long now = System.currentTimeMillis();
            if (now < b.startTime) return lotusError(HTTP_ERR, "抢座还未开始");
            if (now >= b.endTime) return lotusError(HTTP_ERR, "抢座已结束");
            for (Map.Entry<Integer, String> e : b.seats.entrySet()) {
                if (a.name.equals(e.getValue())) return lotusOk(map("benchNo", e.getKey(), "status", 3));
            }
            if (b.grabbed.contains(a.name)) return lotusOk(map("benchNo", 0, "status", 2));
            b.grabbed.add(a.name);
            int turn = b.grabbed.size();
            if (!b.seats.containsKey(turn)) return lotusOk(map("benchNo", 0, "status", 2));
            b.seats.put(turn, a.name);
            pkMessagesByVid.computeIfAbsent(b.vid, k -> new ArrayList<>()).add(map("bench_info", benchInfo(b)));
            return lotusOk(map("benchNo", turn, "status", 1));
        }
    }

    Reply pkApply(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            Account a = (Account) who;
            Room r = ownLivingRoom(a, req.get("vid"));
            if (r == null) return bothErr("E_PK_NO_PERMISSION", "你没有在该直播间直播");
            if (!pkStatusOf(a.name).equals("0")) return bothErr("E_PK_BUSY", "正在申请PK或已在PK中");
            String type = req.get("type").isEmpty() ? "0" : req.get("type");
            for (Map.Entry<String, String[]> e : pkApplies.entrySet()) {
                if (e.getValue()[1].equals(type) && livingRoomOf(e.getKey()) != null) {
                    return bothOk(map("pkId", startPk(e.getKey(), a.name, true).id));
                }
            }
            pkApplies.put(a.name, new String[]{r.vid, type});
            return bothOk(new LinkedHashMap<>());
        }
    }

    Reply pkApplyCancel(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            if (pkApplies.remove(((Account) who).name) == null) return bothErr("E_PK_NOT_APPLIED", "没有PK申请");
            return bothOk(new LinkedHashMap<>());
        }
    }

    Reply pkAssignJoin(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            Account a = (Account) who;
            if (ownLivingRoom(a, req.get("vid")) == null) return bothErr("E_PK_NO_PERMISSION", "你没有在该直播间直播");
            if (pkAssignQueue.containsKey(a.name)) return bothErr("E_PK_ASSIGN_APPLY_IN_QUEUE", "已在队列中");
            if (!pkStatusOf(a.name).equals("0")) return bothErr("E_PK_BUSY", "正在申请PK或已在PK中");
            pkAssignQueue.put(a.name, System.currentTimeMillis());
            return bothOk(new LinkedHashMap<>());
        }
    }

    Reply pkAssignQuit(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            String name = ((Account) who).name;
            if (pkAssignQueue.remove(name) == null) return bothErr("E_PK_ASSIGN_NOT_IN_QUEUE", "不在队列中");
            pkAssignInvites.remove(name);
            pkAssignInvites.values().remove(name);
            return bothOk(new LinkedHashMap<>());
        }
    }

    // The other live anchors in the designate queue, free for a PK; name filters by name or nickname.
    Reply pkAssignList(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            String me = ((Account) who).name;
            String filter = req.get("name").trim();
            List<Object> all = new ArrayList<>();
            for (Map.Entry<String, Long> e : pkAssignQueue.entrySet()) {
                String n = e.getKey();
                Account a = accountsByName.get(n);
                if (a == null || n.equals(me) || livingRoomOf(n) == null || pkByAnchor.containsKey(n)
                        || pkAssignInvites.containsKey(n)) continue;
                if (!filter.isEmpty() && !n.contains(filter) && !a.nickname.contains(filter)) continue;
                all.add(map("name", n, "nickname", a.nickname, "logoUrl", "", "gender", a.gender, "anchorLevel", "0",
                        "fansCount", String.valueOf(a.followers.size()), "queueTime", e.getValue()));
            }
            int start = (int) Math.min(Math.max(longParam(req, "start"), 0), all.size());
            int count = req.get("count").isEmpty() ? 50 : (int) Math.max(longParam(req, "count"), 0);
            int end = Math.min(all.size(), start + count);
            return bothOk(map("start", String.valueOf(start), "count", String.valueOf(end - start),
                    "next", end < all.size() ? String.valueOf(end) : "-1", "list", all.subList(start, end)));
        }
    }

    Reply pkAssignInvite(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            String me = ((Account) who).name;
            String target = req.get("name");
            if (!pkAssignQueue.containsKey(me)) return bothErr("E_PK_ASSIGN_NOT_IN_QUEUE", "请先加入队列");
            if (pkAssignInvites.containsValue(me)) return bothErr("E_PK_BUSY", "已有邀请等待对方回应");
            if (target.equals(me) || !pkAssignQueue.containsKey(target) || livingRoomOf(target) == null
                    || pkAssignInvites.containsKey(target)) return bothErr("E_PK_ANCHOR_UNAVAILABLE", "该主播暂时不能邀请");
            pkAssignInvites.put(target, me);
            return bothOk(new LinkedHashMap<>());
        }
    }

    Reply pkAssignAnswer(Req req, boolean accept) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            String me = ((Account) who).name;
            String inviter = pkAssignInvites.remove(me);
            if (inviter == null) return easyErr("E_PK_NO_INVITE", "没有邀请");
            if (!accept) return easyOk(new LinkedHashMap<>());
            if (livingRoomOf(inviter) == null || livingRoomOf(me) == null) return easyErr("E_PK_ANCHOR_UNAVAILABLE", "直播已结束");
            return easyOk(map("pkId", startPk(inviter, me, false).id));
        }
    }

    Map<String, Object> guessOf(Pk pk, int side) {
        long total = 0;
        for (long v : pk.bets.get(side).values()) total += v;
        return map("totalAmount", total, "personCount", pk.bets.get(side).size());
    }

    // The PK seen from anchor name's side.
    Map<String, Object> pkEntity(Pk pk, String name) {
        int me = pk.side(name), other = 1 - me;
        long now = System.currentTimeMillis(), mainEnd = pk.startedAt + PK_MAIN_MS;
        Map<String, Object> e = map("hidePk", false, "pkId", pk.id, "pkStatus", now < mainEnd ? "4" : "5",
                "yourName", name, "yourNickname", nicknameOf(name), "yourLogourl", "", "yourVid", pk.vids[me],
                "yourScore", pk.scores[me], "yourWinNum", 0, "yourRank", new ArrayList<>(), "yourGuess", guessOf(pk, me),
                "otherSideName", pk.anchors[other], "otherSideNickname", nicknameOf(pk.anchors[other]), "otherSideLogourl", "",
                "otherSideVid", pk.vids[other], "otherSideScore", pk.scores[other], "otherSideWinNum", 0,
                "otherSideGuess", guessOf(pk, other), "otherSideRank", new ArrayList<>(),
                "pkStartTime", pk.startedAt, "pkGuessEndTime", mainEnd, "pkMainEndTime", mainEnd, "pkDelayMainEndTime", mainEnd,
                "pkEndTime", mainEnd + PK_PUNISH_MS, "pkDelayEndTime", mainEnd + PK_PUNISH_MS,
                "punishEndTime", mainEnd + PK_PUNISH_MS, "punishCurrentScore", 0, "punishMaxScore", 0);
        if (now >= mainEnd) e.put("pkResult", Long.compare(pk.scores[me], pk.scores[other]) > 0 ? 1 : pk.scores[me] == pk.scores[other] ? 0 : 2);
        return e;
    }

    Reply pkIniInfo(Req req) {
        if (!(sessionOf(req) instanceof Account)) return easySessionError();
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null) return bothErr("E_VIDEO_NOT_EXISTS", "该直播不存在");
            Pk pk = r.living ? pkByAnchor.get(r.anchor) : null;
            Map<String, Object> data = map("mode", 0, "delayTime", "0");
            if (pk != null) data.put("pk", pkEntity(pk, r.anchor));
            return bothOk(data);
        }
    }

    Reply pkResult(Req req) {
        if (!(sessionOf(req) instanceof Account)) return easySessionError();
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            Pk pk = r == null ? null : pkByAnchor.get(r.anchor);
            if (pk == null || !String.valueOf(pk.id).equals(req.get("pkId"))) return bothErr("E_PK_NOT_EXISTS", "PK不存在");
            Map<String, Object> e = pkEntity(pk, r.anchor);
            Map<String, Object> out = map("isRevenge", false, "canRevenge", false, "revengeApplyTimeout", 0, "revengeConfirmTimeout", 0);
            for (String k : new String[]{"pkId", "yourName", "yourScore", "otherSideName", "otherSideScore", "punishEndTime",
                    "pkEndTime", "pkResult", "yourRank", "otherSideRank", "yourWinNum", "otherSideWinNum", "punishCurrentScore", "punishMaxScore"}) {
                if (e.containsKey(k)) out.put(k, e.get(k));
            }
            return bothOk(out);
        }
    }

    Reply pkAccept(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            return pkByAnchor.containsKey(((Account) who).name) ? bothOk(new LinkedHashMap<>()) : bothErr("E_PK_NOT_EXISTS", "当前不在PK中");
        }
    }

    Reply pkClose(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            Pk pk = pkByAnchor.get(((Account) who).name);
            if (pk == null) return bothErr("E_PK_NOT_EXISTS", "当前不在PK中");
            for (String n : pk.anchors) pkByAnchor.remove(n);
            for (String vid : pk.vids) {
                pkMessagesByVid.computeIfAbsent(vid, k -> new ArrayList<>()).add(map("pk_end", map("pkId", String.valueOf(pk.id), "gotoRevenge", false)));
            }
            return bothOk(new LinkedHashMap<>());
        }
    }

    Pk pkById(String id) {
        for (Pk pk : pkByAnchor.values()) if (String.valueOf(pk.id).equals(id)) return pk;
        return null;
    }

    // The caller's coins (peas) and the side's guess totals.
    Reply pkGuessAssets(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            Pk pk = pkById(req.get("pkId"));
            int side = pk == null ? -1 : pk.side(req.get("name"));
            if (side < 0) return easyErr("E_PK_NOT_EXISTS", "PK不存在");
            Map<String, Object> out = guessOf(pk, side);
            out.put("peaNumber", ecoinOf((Account) who));
            return easyOk(out);
        }
    }

    // A bet on one side of a PK costs its amount in coins.
    Reply pkGuessPut(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        long amount = longParam(req, "amount");
        if (amount <= 0) return easyErr("E_PARAM", "金额必须大于0");
        synchronized (lock) {
            Account a = (Account) who;
            Pk pk = pkById(req.get("pkId"));
            int side = pk == null ? -1 : pk.side(req.get("name"));
            if (side < 0 || System.currentTimeMillis() >= pk.startedAt + PK_MAIN_MS) return easyErr("E_PK_NOT_EXISTS", "当前没有可竞猜的PK");
            if (ecoinOf(a) < amount) return easyErr("E_ECOIN_NOT_ENOUGH", "金币不足");
            ecoinByName.put(a.name, ecoinOf(a) - amount);
            pk.bets.get(side).merge(a.name, amount, Long::sum);
            return easyOk(map("result", true));
        }
    }

    // Who sent gifts to anchor name's side in this PK, most e-coins first (PKContributionUserEntity).
    Reply pkRewardList(Req req) {
        if (!(sessionOf(req) instanceof Account)) return easySessionError();
        synchronized (lock) {
            Pk pk = pkById(req.get("pkId"));
            int side = pk == null ? -1 : pk.side(req.get("name"));
            if (side < 0) return easyErr("E_PK_NOT_EXISTS", "no such PK");
            List<Map.Entry<String, Long>> order = new ArrayList<>(pk.gifts.get(side).entrySet());
            order.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            Map<String, long[]> guards = live(guardiansByAnchor, pk.anchors[side]);
            List<Object> all = new ArrayList<>();
            for (Map.Entry<String, Long> e : order) {
                long[] g = guards.get(e.getKey());
                all.add(map("name", e.getKey(), "nickname", nicknameOf(e.getKey()), "logoUrl", "", "vipLevel", 0,
                        "nobelLevel", nobleLevelByName.getOrDefault(e.getKey(), 0), "score", String.valueOf(e.getValue()),
                        "guardianType", g == null ? 0 : g[0], "guardianLevel", 0, "liveStealth", false, "listStealth", false));
            }
            return easyOk(page(all, req));
        }
    }

    // The room's link-mic queue as a room status message, once the room has had any link-mic call.
    List<Object> micMessages(Room r) {
        List<String> queue = micQueues.get(r.vid);
        if (queue == null) return null;
        List<Object> users = new ArrayList<>();
        for (String n : queue) users.add(map("name", n, "nickname", nicknameOf(n), "logourl", "", "liveStealth", false));
        return List.of(map("mic_apply", map("list", users)));
    }

    Reply micApply(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            String me = ((Account) who).name;
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.living) return easyErr("E_VIDEO_NOT_EXISTS", "直播已结束");
            if (r.anchor.equals(me)) return easyErr("E_PARAM", "主播不能申请连麦");
            List<String> queue = micQueues.computeIfAbsent(r.vid, k -> new ArrayList<>());
            if (queue.contains(me)) return easyErr("E_MIC_ALREADY_APPLIED", "已在等待连麦");
            String[] link = micLinks.get(r.vid);
            if (link != null && link[1].equals(me)) return easyErr("E_MIC_ALREADY_LINKED", "已在连麦中");
            queue.add(me);
            return easyOk(new LinkedHashMap<>());
        }
    }

    Reply micCancel(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            List<String> queue = micQueues.get(req.get("vid"));
            if (queue == null || !queue.remove(((Account) who).name)) return easyErr("E_MIC_NOT_APPLIED", "没有在等待连麦");
            return easyOk(new LinkedHashMap<>());
        }
    }

    // The anchor links one waiting viewer; the viewer leaves the queue.
    Reply micChoose(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            Room r = ownLivingRoom((Account) who, req.get("vid"));
            if (r == null) return easyErr("E_PARAM", "不是你的直播间");
            if (micLinks.containsKey(r.vid)) return easyErr("E_MIC_BUSY", "正在连麦中");
            List<String> queue = micQueues.get(r.vid);
            if (queue == null || !queue.remove(req.get("name"))) return easyErr("E_MIC_NOT_APPLIED", "该观众没有在等待连麦");
            String mid = String.valueOf(nextMicId++);
            micLinks.put(r.vid, new String[]{mid, req.get("name")});
            return easyOk(map("mid", mid));
        }
    }

    Reply micStop(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return easySessionError();
        synchronized (lock) {
            String me = ((Account) who).name;
            Room r = rooms.get(req.get("vid"));
            String[] link = r == null ? null : micLinks.get(r.vid);
            if (link == null || !(r.anchor.equals(me) || link[1].equals(me))) return easyErr("E_MIC_NOT_EXISTS", "没有连麦");
            if (!req.get("mid").equals("0") && !req.get("mid").equals(link[0])) return easyErr("E_MIC_NOT_EXISTS", "连麦不存在");
            micLinks.remove(r.vid);
            return easyOk(new LinkedHashMap<>());
        }
    }

    // ---------------------------------------------------------------- room extras: wishes, tasks, awards
    // A wish is room state: the anchor of a living room wishes for a count of one store gift; viewers
    // boost it by buying those gifts with e-coins until the count is reached or the time runs out.
    // Anchor tasks are computed from the anchor's current room; the new-user award is claimed once,
    // within a day of registering.

    static final long WISH_MS = 10 * 60 * 1000L;
    static final int WISH_COUNT = 10; // gifts a wish asks for
    static final String APP_LINK = "oupai://com.qzsoup/"; // the app reads links to its own package

    static class Wish {
        int id;
        String vid;
        Object[] gift;
        long total;
        long current;
        long expireAt;
        boolean stopped;
        final Map<String, Long> boosts = new LinkedHashMap<>(); // booster -> gifts

        boolean active() {
            return !stopped && current < total && System.currentTimeMillis() < expireAt;
        }
    }

    final Map<String, Wish> wishByVid = new HashMap<>();
    final Map<String, Long> awardClaimedAt = new HashMap<>();
    final Map<String, List<Integer>> tasksClaimed = new HashMap<>();
    int nextWishId = 1;

    void extrasGwRoutes(Map<String, Route> m) {
        m.put("biz/wish/options", this::wishOptions);
        m.put("biz/wish/publish", this::wishPublish);
        m.put("biz/wish/boost", this::wishBoost);
        m.put("biz/wish/stop", this::wishStop);
        m.put("biz/wish/rank", this::wishRank);
        m.put("app/anchor/task/viewer/list", this::anchorTasksOf);
        m.put("app/anchor/task/new/list", this::myAnchorTasks);
        m.put("app/anchor/task/award", this::anchorTaskAward);
        m.put("app/user/register/award/list", this::registerAwardList);
        m.put("app/user/register/award", this::registerAward);
    }

    String roomLink(String vid) {
        return APP_LINK + "live/watch?vid=" + vid;
    }

    Wish wishById(String id) {
        for (Wish w : wishByVid.values()) if (String.valueOf(w.id).equals(id.trim())) return w;
        return null;
    }

    Map<String, Object> wishInfo(Wish w) {
        List<Object> boosters = new ArrayList<>(w.boosts.keySet());
        return map("wishId", w.id, "expireAt", w.expireAt, "giftName", w.gift[1], "giftPic", "",
                "giftPrice", String.valueOf(w.gift[2]), "totalNum", w.total, "currentNum", w.current,
                "boostPeople", w.boosts.size(), "boostPeopleList", boosters, "active", w.active());
    }

    // A wish's change reaches every client of its room as a status message (wish_info), as a PK's do; the answer is the wish.
    Reply wishChanged(Wish w) {
        pkMessagesByVid.computeIfAbsent(w.vid, k -> new ArrayList<>()).add(map("wish_info", wishInfo(w)));
        return lotusOk(wishInfo(w));
    }

    // The store's gifts, each offered for a wish of WISH_COUNT (shown as "x count").
    Reply wishOptions(Req req) {
        if (!(sessionOf(req) instanceof Account)) return lotusSessionError();
        List<Object> list = new ArrayList<>();
        for (Object[] g : GIFTS) list.add(map("id", g[0], "name", g[1], "pic", "", "cost", WISH_COUNT));
        return lotusOk(map("giftList", list));
    }

    Reply wishPublish(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Room r = livingRoomOf(((Account) who).name);
            if (r == null) return lotusError(ERR_VIDEO_NOT_EXISTS, "你当前没有在直播");
            Wish old = wishByVid.get(r.vid);
            if (old != null && old.active()) return lotusError(400, "已有心愿正在进行中");
            Object[] gift = null;
            for (Object[] g : GIFTS) if (String.valueOf(g[0]).equals(req.get("giftId"))) gift = g;
            if (gift == null) return lotusError(400, "礼物不存在");
            Wish w = new Wish();
            w.id = nextWishId++;
            w.vid = r.vid;
            w.gift = gift;
            w.total = WISH_COUNT;
            w.expireAt = System.currentTimeMillis() + WISH_MS;
            wishByVid.put(r.vid, w);
            return wishChanged(w);
        }
    }

    // Boosting buys num of the wished gift for the anchor, paid in e-coins.
    Reply wishBoost(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Wish w = wishById(req.get("wishId"));
            if (w == null || !w.active()) return lotusError(400, "心愿已结束");
            long num = longParam(req, "num");
            if (num < 1) return lotusError(400, "数量必须大于0");
            num = Math.min(num, w.total - w.current);
            Account a = (Account) who;
            long cost = num * ((Number) w.gift[2]).longValue();
            if (ecoinOf(a) < cost) return lotusError(ERR_ECOIN_NOT_ENOUGH, "金币不足");
            ecoinByName.put(a.name, ecoinOf(a) - cost);
            w.current += num;
            w.boosts.merge(a.name, num, Long::sum);
            return wishChanged(w);
        }
    }

    Reply wishStop(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Wish w = wishById(req.get("wishId"));
            Room r = w == null ? null : rooms.get(w.vid);
            if (r == null || !r.anchor.equals(((Account) who).name)) return lotusError(400, "你没有这个心愿");
            w.stopped = true;
            return wishChanged(w);
        }
    }

    // Boosters of a wish, most gifts first.
    Reply wishRank(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            Wish w = wishById(req.get("wishId"));
            List<Object> list = new ArrayList<>();
            if (w != null) {
                List<Map.Entry<String, Long>> boosts = new ArrayList<>(w.boosts.entrySet());
                boosts.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
                for (Map.Entry<String, Long> e : boosts) {
                    Account b = accountsByName.get(e.getKey());
                    list.add(map("name", e.getKey(), "cost", e.getValue(), "nickname", b == null ? e.getKey() : b.nickname,
                            "logoUrl", "", "gender", b == null ? "" : b.gender, "level", 0, "vipLevel", 0, "anchorLevel", 0, "nobleLevel", 0));
                }
            }
            return lotusOk(map("start", 0, "next", list.size(), "count", list.size(), "total", list.size(), "list", list));
        }
    }

    // An anchor's tasks {type, description, reward (g-coins), goal} against the current room:
    // 1 minutes live, 2 comments, 3 viewers.
    static final Object[][] ANCHOR_TASKS = {{1, "开播满30分钟", 10, 30}, {2, "收到10条评论", 10, 10}, {3, "迎来第1位观众", 5, 1}};

    List<Object> anchorTasks(String anchor) {
        Room r = livingRoomOf(anchor);
        List<Integer> claimed = tasksClaimed.getOrDefault(anchor, new ArrayList<>());
        List<Object> list = new ArrayList<>();
        for (Object[] t : ANCHOR_TASKS) {
            long reached = r == null ? 0 : switch ((Integer) t[0]) {
                case 1 -> (System.currentTimeMillis() - r.startedAt) / 60000;
                case 2 -> r.comments.size();
                default -> r.watchCount;
            };
            String status = claimed.contains((Integer) t[0]) ? "2" : reached >= (Integer) t[3] ? "1" : "0";
            list.add(map("type", String.valueOf(t[0]), "description", t[1], "reward", String.valueOf(t[2]), "icon", "", "status", status));
        }
        return list;
    }

    Reply anchorTasksOf(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            if (!accountsByName.containsKey(req.get("name"))) return lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            return lotusOk(anchorTasks(req.get("name")));
        }
    }

    long gcoinOf(String anchor) {
        long sum = 0;
        for (Object[] t : ANCHOR_TASKS) if (tasksClaimed.getOrDefault(anchor, List.of()).contains((Integer) t[0])) sum += (Integer) t[2];
        return sum;
    }

    Reply myAnchorTasks(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            String me = ((Account) who).name;
            return lotusOk(map("gcoin", String.valueOf(gcoinOf(me)), "taskList", anchorTasks(me)));
        }
    }

    // A done task's reward is claimed once.
    Reply anchorTaskAward(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            String me = ((Account) who).name;
            for (Object t : anchorTasks(me)) {
                Map<?, ?> task = (Map<?, ?>) t;
                if (!task.get("type").equals(req.get("type").trim())) continue;
                if (!"1".equals(task.get("status"))) return lotusError(400, "该任务暂无可领取的奖励");
                tasksClaimed.computeIfAbsent(me, k -> new ArrayList<>()).add(Integer.valueOf(req.get("type").trim()));
                return lotusOk(map("data", true));
            }
            return lotusError(400, "任务不存在");
        }
    }

    // The new-user award (awardType 1): offered within a day of registering, until claimed.
    static final long AWARD_WINDOW_MS = 24 * 3600 * 1000L;
    static final Object[][] NEW_USER_AWARD = {{"新人徽章", "1"}, {"入场座驾", "3天"}};

    boolean awardOpen(Account a) {
        return !awardClaimedAt.containsKey(a.name) && System.currentTimeMillis() < a.registeredAt + AWARD_WINDOW_MS;
    }

    Reply registerAwardList(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            List<Object> list = new ArrayList<>();
            if (awardOpen((Account) who)) for (Object[] x : NEW_USER_AWARD) list.add(map("desc", x[0], "number", x[1], "icon", ""));
            return lotusOk(list);
        }
    }

    Reply registerAward(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account a = (Account) who;
            if (awardClaimedAt.containsKey(a.name)) return lotusError(400, "已领取过新人奖励");
            if (!awardOpen(a)) return lotusError(400, "新人奖励已过期");
            awardClaimedAt.put(a.name, System.currentTimeMillis());
            return lotusOk(map("data", true));
        }
    }

    // ---------------------------------------------------------------- home tabs: recommended, banners, playback, events
    // Topics (live categories) and events are this server's configuration; a room belongs to the first
    // topic whose title its title names, else to the default topic, and to the event it went live for
    // (app/live/start activityId). A room that went live and ended is its recording.

    static final Object[][] TOPICS = {{1L, "聊天", true}, {2L, "唱歌", false}, {3L, "跳舞", false}, {4L, "游戏", false}};
    // Events: id, title, state (1 open to join), introduction, award.
    static final String[][] EVENTS = {{"1", "新人主播周", "1", "新主播开播即可参加", "首页推荐位"}};
    // Home carousel: type (0 notice, 1 event, 2 web page), title, target (an id, an app route or a URL).
    static final String[][] BANNERS = {{"1", "新人主播周", "1"}, {"2", "直播预告", "oupai://foreshow"}};

    final Map<String, String> eventOfRoom = new HashMap<>();

    long topicOf(Room r) {
        for (Object[] t : TOPICS) if (r.title.contains((String) t[1])) return (Long) t[0];
        for (Object[] t : TOPICS) if ((Boolean) t[2]) return (Long) t[0];
        return 0;
    }

    void homeTabsGwRoutes(Map<String, Route> m) {
        m.put("app/video/recommendlivelist", this::recommendLiveList);
        m.put("app/general/carousels", this::carousels);
        m.put("app/video/topic/list", this::topicList);
        m.put("app/video/topicvideolist", this::topicVideoList);
        m.put("app/video/advertisement/list", this::advertisementList);
    }

    void homeTabsAppgwRoutes(Map<String, Route> m) {
        m.put("topicvideolist", this::topicVideoListOld);
        m.put("activityinfo", this::eventInfo);
        m.put("activityvideolist", this::eventVideoList);
    }

    // Rooms on air, the newest first.
    Reply recommendLiveList(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            List<Object> cards = new ArrayList<>();
            for (Room r : rooms.values()) if (r.living) cards.add(0, topicCard(r));
            return lotusOk(page(cards, intParam(req, "start", 0), intParam(req, "count", 20), ""));
        }
    }

    Map<String, Object> topicCard(Room r) {
        Map<String, Object> v = videoInfo(r);
        v.put("topicId", topicOf(r));
        return v;
    }

    Reply carousels(Req req) {
        List<Object> out = new ArrayList<>();
        for (String[] b : BANNERS) out.add(map("type", Integer.parseInt(b[0]), "title", b[1], "thumb", "", "webUrl", b[2], "isShare", false));
        return lotusOk(out);
    }

    // Read both as TopicEntity (home) and TopicTitle (the anchor's title suggestions).
    Reply topicList(Req req) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < TOPICS.length; i++) {
            out.add(map("id", TOPICS[i][0], "title", TOPICS[i][1], "isDefault", TOPICS[i][2], "roll", 0,
                    "icon", "", "selectIcon", "", "superIcon", "", "thumb", ""));
        }
        return lotusOk(out);
    }

    // A topic's rooms: live "1" the rooms on air, else the recordings; the newest first.
    List<Room> topicRooms(long tid, boolean living) {
        List<Room> out = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.startedAt != 0 && r.living == living && topicOf(r) == tid) out.add(0, r);
        }
        return out;
    }

    Reply topicVideoList(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        long tid = intParam(req, "tid", 0);
        synchronized (lock) {
            List<Object> cards = new ArrayList<>();
            for (Room r : topicRooms(tid, req.get("live").equals("1"))) cards.add(topicCard(r));
            return lotusOk(page(cards, intParam(req, "start", 0), intParam(req, "count", 20), ""));
        }
    }

    // The gw answers no advertisements: this server carries none.
    Reply advertisementList(Req req) {
        return lotusOk(new ArrayList<>());
    }

    // A room as a VideoEntity of the old gateway.
    Map<String, Object> videoEntity(Room r) {
        Map<String, Object> v = map("vid", r.vid, "title", r.title, "name", r.anchor, "nickname", nicknameOf(r.anchor),
                "logourl", "", "thumb", "", "play_url", "");
        v.put("living", r.living ? 1 : 0);
        v.put("permission", Integer.parseInt(r.permission));
        v.put("watch_count", r.watchCount);
        v.put("topic_id", topicOf(r));
        v.put("live_start_time_span", r.startedAt);
        return v;
    }

    static Map<String, Object> videoPage(List<Object> all, int start, int count) {
        Map<String, Object> p = page(all, start, count, "");
        return map("start", p.get("start"), "next", p.get("next"), "count", p.get("count"), "videos", p.get("list"));
    }

    Reply topicVideoListOld(Req req) {
        if (sessionOf(req) == BAD_SESSION) return appgwError("E_SESSION", "登录已失效，请重新登录");
        synchronized (lock) {
            List<Object> out = new ArrayList<>();
            for (Room r : topicRooms(intParam(req, "topicid", 0), req.get("live").equals("1"))) out.add(videoEntity(r));
            return retOk(videoPage(out, intParam(req, "start", 0), intParam(req, "count", 20)));
        }
    }

    String[] eventById(String id) {
        for (String[] e : EVENTS) if (e[0].equals(id)) return e;
        return null;
    }

    // The rooms that went live for an event, those on air first.
    List<Room> eventRooms(String id) {
        List<Room> out = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.startedAt != 0 && id.equals(eventOfRoom.get(r.vid))) out.add(r.living ? 0 : out.size(), r);
        }
        return out;
    }

    Reply eventInfo(Req req) {
        synchronized (lock) {
            String[] e = eventById(req.get("activity_id"));
            if (e == null) return appgwError("E_ACTIVITY_NOT_EXISTS", "活动不存在");
            List<Room> list = eventRooms(e[0]);
            List<String> anchors = new ArrayList<>();
            for (Room r : list) if (!anchors.contains(r.anchor)) anchors.add(r.anchor);
            Map<String, Object> out = map("id", Integer.parseInt(e[0]), "title", e[1], "state", Integer.parseInt(e[2]),
                    "introduction", e[3], "award", e[4], "participation", "", "thumb", "", "h5", "", "vote_url", "",
                    "video_title", e[1], "type", 1);
            out.put("video_count", list.size());
            out.put("person_count", anchors.size());
            return retOk(out);
        }
    }

    Reply eventVideoList(Req req) {
        synchronized (lock) {
            if (eventById(req.get("activity_id")) == null) return appgwError("E_ACTIVITY_NOT_EXISTS", "活动不存在");
            List<Object> out = new ArrayList<>();
            for (Room r : eventRooms(req.get("activity_id"))) out.add(videoEntity(r));
            return retOk(videoPage(out, intParam(req, "start", 0), intParam(req, "count", 20)));
        }
    }

    // ---------------------------------------------------------------- legacy room
    // The anchor's device status for its room (video/live/status): 0 is the heartbeat while pushing; the
    // time of the last one is kept with the room.
    final Map<String, Long> lastHeartbeat = new HashMap<>();

    Reply liveDeviceStatus(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.anchor.equals(((Account) who).name)) return lotusError(ERR_VIDEO_NOT_EXISTS, "你没有这个直播间");
            if (req.get("deviceStatus").equals("0") && r.living) lastHeartbeat.put(r.vid, System.currentTimeMillis());
            return lotusOk(map("vid", r.vid, "living", r.living));
        }
    }

    // ---------------------------------------------------------------- object storage (oss)
    // A stand-in for the object store the app uploads media to: gw app/sts/image/token hands out
    // temporary keys, app/sts/image/config names this server as the endpoint (an IP endpoint makes
    // the OSS SDK use path-style URLs: /<bucket>/<object key>), PUT stores the bytes in memory and
    // GET serves them back. The request signature is not checked (a stand-in store); the security
    // token must be one this server issued. After a PUT with an x-oss-callback the store posts the
    // callback body to the callback URL (a gw call of this server) and answers with its reply.
    static final String OSS_BUCKET = "oss";
    static final long OSS_TOKEN_MS = 3600_000L;
    final Map<String, byte[]> ossObjects = new HashMap<>();
    final Map<String, String> ossTypes = new HashMap<>();
    final Map<String, Long> ossTokens = new HashMap<>(); // security token -> expiry

    static String ossEndpoint(Req req) {
        return "http://" + req.exchange.getRequestHeaders().getFirst("Host");
    }

    Reply ossToken(Req req) {
        if (!(sessionOf(req) instanceof Account)) return lotusSessionError();
        String token = randomHex(24);
        long expires = System.currentTimeMillis() + OSS_TOKEN_MS;
        synchronized (lock) {
            ossTokens.put(token, expires);
        }
        String expiration = java.time.Instant.ofEpochMilli(expires).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        return lotusOk(map("accessKeyId", "STS." + randomHex(8), "accessKeySecret", randomHex(16),
                "securityToken", token, "expiration", expiration));
    }

    // Where one upload goes: <module>/<account>/<random>.<suffix> in this server's bucket.
    Reply ossConfig(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        if (req.get("appModule").isEmpty() || req.get("fileSuffix").isEmpty()) return lotusError(HTTP_ERR, "缺少模块或文件后缀");
        String endpoint = ossEndpoint(req);
        return lotusOk(map("ossEndPoint", endpoint, "endPoint", endpoint, "bucketName", OSS_BUCKET,
                "uploadDir", req.get("appModule") + "/" + ((Account) who).name + "/",
                "fileName", randomHex(8) + "." + req.get("fileSuffix"),
                "callbackUrl", endpoint + "/gw/app/sts/image/callback"));
    }

    // What the store posts after an upload (the file name the config gave): the app gets the
    // object's key and its URL.
    Reply ossCallback(Req req) {
        String key = null;
        synchronized (lock) {
            for (String k : ossObjects.keySet()) if (!req.get("filename").isEmpty() && k.endsWith("/" + req.get("filename"))) key = k;
        }
        if (key == null) return lotusError(HTTP_ERR, "文件不存在");
        return lotusOk(map("filename", key, "mimeType", req.get("mimeType"), "size", req.get("size"),
                "url", ossEndpoint(req) + "/" + OSS_BUCKET + "/" + key));
    }

    void ossObject(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(OSS_BUCKET.length() + 2);
        byte[] data = exchange.getRequestBody().readAllBytes();
        int status = HTTP_OK;
        byte[] out = new byte[0];
        String type = "application/xml";
        synchronized (lock) {
            if (exchange.getRequestMethod().equals("GET")) {
                out = ossObjects.get(key);
                type = ossTypes.get(key);
                if (out == null) {
                    status = 404;
                    out = ossError("NoSuchKey", key);
                    type = "application/xml";
                }
            } else if (!exchange.getRequestMethod().equals("PUT")) {
                status = 405;
                out = ossError("MethodNotAllowed", exchange.getRequestMethod());
            } else {
                Long expires = ossTokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("x-oss-security-token")));
                if (expires == null || expires < System.currentTimeMillis()) {
                    status = 403;
                    out = ossError("InvalidAccessKeyId", "unknown or expired security token");
                } else {
                    ossObjects.put(key, data);
                    String ct = exchange.getRequestHeaders().getFirst("Content-Type");
                    ossTypes.put(key, ct == null ? "application/octet-stream" : ct);
                }
            }
        }
        String callback = exchange.getRequestHeaders().getFirst("x-oss-callback");
        if (status == HTTP_OK && exchange.getRequestMethod().equals("PUT") && callback != null) {
            Map<?, ?> cb = (Map<?, ?>) Json.parse(new String(java.util.Base64.getDecoder().decode(callback), StandardCharsets.UTF_8));
            String vars = exchange.getRequestHeaders().getFirst("x-oss-callback-var");
            Map<?, ?> values = vars == null ? new HashMap<>()
                    : (Map<?, ?>) Json.parse(new String(java.util.Base64.getDecoder().decode(vars), StandardCharsets.UTF_8));
            // The body names its values ${x:...} (the app's vars) or ${object}, ${size}, ... (the store's).
            Map<String, String> known = new HashMap<>();
            for (Map.Entry<?, ?> e : values.entrySet()) known.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            known.put("bucket", OSS_BUCKET);
            known.put("object", key);
            known.put("size", String.valueOf(data.length));
            known.put("mimeType", ossTypes.get(key));
            StringBuilder body = new StringBuilder();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$\\{([^}]*)\\}").matcher(String.valueOf(cb.get("callbackBody")));
            while (m.find()) m.appendReplacement(body, java.util.regex.Matcher.quoteReplacement(
                    java.net.URLEncoder.encode(known.getOrDefault(m.group(1), ""), StandardCharsets.UTF_8)));
            m.appendTail(body);
            Req req = new Req();
            req.exchange = exchange;
            req.method = "POST";
            req.path = java.net.URI.create(String.valueOf(cb.get("callbackUrl"))).getPath();
            req.body = body.toString();
            parseForm(req.body, req.params);
            Reply r = route(req);
            log("oss callback " + req.path + " -> " + r.status);
            if (r.status == HTTP_OK) {
                out = Json.write(r.body).getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else {
                status = 203;
                out = ossError("CallbackFailed", "callback answered " + r.status);
            }
        }
        log(exchange.getRequestMethod() + " /" + OSS_BUCKET + "/" + key + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("x-oss-request-id", randomHex(12));
        if (status == HTTP_OK && data.length > 0) {
            try {
                exchange.getResponseHeaders().set("ETag", "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data)).toUpperCase() + "\"");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(out);
        }
    }

    // The avatar is a stored object; its URL becomes the account's logo.
    Reply uploadAvatar(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            if (!ossObjects.containsKey(req.get("filename"))) return lotusError(HTTP_ERR, "文件不存在");
            ((Account) who).logoUrl = ossEndpoint(req) + "/" + OSS_BUCKET + "/" + req.get("filename");
            return lotusOk(map("logoUrl", ((Account) who).logoUrl));
        }
    }

    // Own avatars: stored objects an account registers, one of them (or none) in use as its logo.
    // No review on this server: each counts as approved (auditStatus 1). No system avatars exist.
    static class CustomAvatar {
        int id;
        String url;
    }

    final Map<String, List<CustomAvatar>> customAvatars = new HashMap<>();
    int lastCustomAvatarId;

    Reply systemAvatars(Req req) {
        if (!(sessionOf(req) instanceof Account)) return lotusSessionError();
        return lotusOk(map("start", 0, "count", 0, "next", -1, "list", new ArrayList<>()));
    }

    Reply customAvatarList(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            List<Object> list = new ArrayList<>();
            for (CustomAvatar c : customAvatars.getOrDefault(((Account) who).name, new ArrayList<>())) {
                list.add(map("id", c.id, "avatarUrl", c.url, "auditStatus", 1, "active", c.url.equals(((Account) who).logoUrl)));
            }
            return lotusOk(map("start", 0, "count", list.size(), "next", -1, "list", list));
        }
    }

    Reply uploadCustomAvatar(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            if (!ossObjects.containsKey(req.get("filename"))) return lotusError(HTTP_ERR, "文件不存在");
            CustomAvatar c = new CustomAvatar();
            c.id = ++lastCustomAvatarId;
            c.url = ossEndpoint(req) + "/" + OSS_BUCKET + "/" + req.get("filename");
            customAvatars.computeIfAbsent(((Account) who).name, k -> new ArrayList<>()).add(c);
            return lotusOk(map("id", c.id));
        }
    }

    // type CUSTOM_AVATAR picks one of the caller's own avatars; BACKUP_AVATAR (system) finds none here.
    Reply setCustomAvatar(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            if (req.get("type").equals("CUSTOM_AVATAR")) {
                for (CustomAvatar c : customAvatars.getOrDefault(((Account) who).name, new ArrayList<>())) {
                    if (String.valueOf(c.id).equals(req.get("avatarId"))) {
                        ((Account) who).logoUrl = c.url;
                        return lotusOk(map("logoUrl", c.url));
                    }
                }
            }
            return lotusError(HTTP_ERR, "头像不存在");
        }
    }

    Reply deleteCustomAvatar(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            List<CustomAvatar> own = customAvatars.getOrDefault(((Account) who).name, new ArrayList<>());
            if (!own.removeIf(c -> String.valueOf(c.id).equals(req.get("avatarId")))) return lotusError(HTTP_ERR, "头像不存在");
            return lotusOk(map("count", own.size()));
        }
    }

    static byte[] ossError(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + randomHex(12) + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- one-to-one (ml)
    // An anchor offers 1-to-1 calls at a per-minute price (gw ml/anchor/start) until it cancels;
    // viewers list and match the offers and call one; a call needs three minutes of e-coins. The call
    // rings on the anchor's IM channel; the anchor takes or refuses it, and the caller is told so.

    static final int ERR_SOLO_ANCHOR_FREEZE = 60009;
    static final int ERR_SOLO_BALANCE = 60012;
    static final int ERR_SOLO_ANCHOR_GONE = 60013;
    static final int ERR_SOLO_ANCHOR_BUSY = 60016;
    static final int SOLO_HEARTBEAT_S = 30;
    static final int SOLO_RING_S = 30;

    static class Solo {
        int mlId;
        String anchor;
        String vid;
        int price;
        String caller; // the viewer whose call rings, if any
        boolean accepted; // the anchor took the call
    }

    final Map<String, Solo> solosByAnchor = new LinkedHashMap<>();
    int lastSoloId = 1000;

    void soloGwRoutes(Map<String, Route> m) {
        m.put("ml/anchor/start", this::soloAnchorStart);
        m.put("ml/anchor/cancel", this::soloAnchorCancel);
        m.put("ml/anchor/updateHeartBt", this::soloAnchorHeartbeat);
        m.put("ml/list", this::soloList);
        m.put("ml/user/call", this::soloUserCall);
        m.put("ml/anchor/accept", this::soloAnchorAccept);
        m.put("ml/user/info", this::soloUserInfo);
        m.put("ml/user/updateHeartBt", this::soloUserHeartbeat);
        m.put("ml/user/call/anti", this::soloReverseCall);
        m.put("ml/user/anti/remove", req -> sessionOf(req) == BAD_SESSION ? lotusSessionError() : lotusOk(new LinkedHashMap<>())); // nothing is kept of an invitation
    }

    Reply soloAnchorStart(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        int price = (int) longParam(req, "price");
        if (price < 0) return lotusError(400, "价格不能为负数");
        synchronized (lock) {
            Account a = (Account) who;
            Solo s = solosByAnchor.computeIfAbsent(a.name, n -> new Solo());
            if (s.mlId == 0) s.mlId = ++lastSoloId;
            s.anchor = a.name;
            s.vid = req.get("vid");
            s.price = price;
            return lotusOk(map("mlId", s.mlId, "channelId", "ml" + s.mlId, "token", randomHex(16),
                    "uid", s.mlId, "heartBtInt", SOLO_HEARTBEAT_S));
        }
    }

    Reply soloAnchorCancel(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            solosByAnchor.remove(((Account) who).name);
        }
        return lotusOk(new LinkedHashMap<>());
    }

    Reply soloAnchorHeartbeat(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            if (!solosByAnchor.containsKey(((Account) who).name)) return lotusError(ERR_SOLO_ANCHOR_GONE, "对方未开启秘聊");
        }
        return lotusOk(new LinkedHashMap<>());
    }

    // The offers of other anchors, the newest first, as SoloEntity (status 1 free, 3 in a call).
    Reply soloList(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            List<Object> all = new ArrayList<>();
            for (Solo s : solosByAnchor.values()) {
                if (who instanceof Account && s.anchor.equals(((Account) who).name)) continue;
                all.add(0, soloEntity(s));
            }
            return lotusOk(page(all, req));
        }
    }

    Map<String, Object> soloEntity(Solo s) {
        Account a = accountsByName.get(s.anchor);
        return map("mlId", s.mlId, "name", s.anchor, "nickname", a.nickname, "gender", a.gender, "birthday", a.birthday,
                "price", s.price, "status", s.caller == null ? 1 : 3, "imageUrl", "", "logoUrl", "", "location", "", "distance", "");
    }

    // A reverse call (ml/user/call/anti): a free offer of another anchor invites the account for SOLO_RING_S seconds,
    // as SoloReverseCallEntity; with no free offer there is no mlInfo.
    Reply soloReverseCall(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            List<Solo> free = new ArrayList<>();
            for (Solo s : solosByAnchor.values()) if (s.caller == null && !(who instanceof Account && s.anchor.equals(((Account) who).name))) free.add(s);
            if (free.isEmpty()) return lotusOk(new LinkedHashMap<>());
            Solo s = free.get(RANDOM.nextInt(free.size()));
            return lotusOk(map("title", accountsByName.get(s.anchor).nickname + "邀请你密聊", "countDown", SOLO_RING_S, "mlInfo", soloEntity(s)));
        }
    }

    // appgw solomatch: one offer of another anchor that no call rings on, as OneToOneEntity; none leaves retinfo empty.
    Reply soloMatch(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        synchronized (lock) {
            List<Solo> free = new ArrayList<>();
            for (Solo s : solosByAnchor.values()) if (s.caller == null && !s.anchor.equals(((Account) who).name)) free.add(s);
            if (free.isEmpty()) return retOk(new LinkedHashMap<>());
            Solo s = free.get(RANDOM.nextInt(free.size()));
            Account a = accountsByName.get(s.anchor);
            return retOk(map("solo_id", String.valueOf(s.mlId), "name", s.anchor, "nickname", a.nickname, "logourl", "",
                    "gender", a.gender, "birthday", a.birthday, "location", "", "distance", "", "image_url", "", "price", s.price, "status", 1));
        }
    }

    Reply soloUserCall(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account a = (Account) who;
            Solo s = null;
            for (Solo x : solosByAnchor.values()) if (String.valueOf(x.mlId).equals(req.get("mlId"))) s = x;
            if (s == null) return lotusError(ERR_SOLO_ANCHOR_GONE, "主播已离开");
            if (s.anchor.equals(a.name)) return lotusError(ERR_SOLO_ANCHOR_FREEZE, "不能呼叫自己");
            if (s.caller != null && !s.caller.equals(a.name)) return lotusError(ERR_SOLO_ANCHOR_BUSY, "主播正在通话中");
            if (ecoinOf(a) < 3L * s.price) return lotusError(ERR_SOLO_BALANCE, "金币不足");
            s.caller = a.name;
            soloNotice(s.anchor, "user_call", map("user", a.name, "content", a.nickname, "expire_time", SOLO_RING_S, "user_logo", a.logoUrl));
            return lotusOk(map("channelId", "ml" + s.mlId, "expireTime", System.currentTimeMillis() / 1000 + SOLO_RING_S, "heartBtInt", SOLO_HEARTBEAT_S,
                    "joinChannelExpire", System.currentTimeMillis() / 1000 + SOLO_RING_S));
        }
    }

    // A 1-to-1 notice (module "solo") on the account's IM channel, as the home screen reads it; called with the lock held.
    void soloNotice(String name, String kind, Map<String, Object> body) {
        String channel = imChannel(accountsByName.get(name));
        byte[] frame = Json.write(map("result", map("type", 0, "channel", channel,
                "data", map("data", map("module", "solo", kind, body))))).getBytes(StandardCharsets.UTF_8);
        for (WsClient c : wsClients) {
            if (!c.channels.contains(channel)) continue;
            try {
                c.send(1, frame);
            } catch (IOException e) {
                log("WS publish failed: " + e);
            }
        }
    }

    // The anchor answers the call that rings on its offer (userName): taking it opens the session and tells
    // the caller (anchor_accept); refusing frees the offer and tells the caller (anchor_refuse).
    Reply soloAnchorAccept(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account a = (Account) who;
            Solo s = solosByAnchor.get(a.name);
            String caller = req.get("userName");
            if (s == null || s.accepted || caller.isEmpty() || !caller.equals(s.caller)) return lotusError(ERR_SOLO_ANCHOR_GONE, "通话不存在");
            if (!Boolean.parseBoolean(req.get("accept"))) {
                s.caller = null;
                soloNotice(caller, "anchor_refuse", map("user", a.name, "content", a.nickname, "expire_time", 0, "user_logo", a.logoUrl));
                return lotusOk(new LinkedHashMap<>());
            }
            s.accepted = true;
            boolean followed = accountsByName.get(caller).following.contains(a.name);
            soloNotice(caller, "anchor_accept", map("solo_id", String.valueOf(s.mlId), "user", a.name, "content", a.nickname,
                    "type", "", "is_followed", followed ? 1 : 0));
            return lotusOk(soloSession(s, req, followed));
        }
    }

    // The session of an accepted call, for its caller (mlId).
    Reply soloUserInfo(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account a = (Account) who;
            for (Solo s : solosByAnchor.values()) {
                if (!String.valueOf(s.mlId).equals(req.get("mlId")) || !a.name.equals(s.caller) || !s.accepted) continue;
                return lotusOk(soloSession(s, req, a.following.contains(s.anchor)));
            }
            return lotusError(ERR_SOLO_ANCHOR_GONE, "秘聊不存在");
        }
    }

    // A 1-to-1 session as AnchorAcceptSoloEntity2: its channel, the caller (clientName), and the chat server of the room it was offered from.
    Map<String, Object> soloSession(Solo s, Req req, boolean followed) {
        InetSocketAddress local = req.exchange.getLocalAddress();
        return map("soloId", String.valueOf(s.mlId), "channelId", "ml" + s.mlId, "token", randomHex(16), "vid", s.vid,
                "chatIp", local.getAddress().getHostAddress(), "chatPort", String.valueOf(local.getPort()), "pushUrl", "",
                "permission", 0, "title", "", "type", "", "name", s.anchor, "clientName", s.caller, "followed", followed, "logoUrl", "",
                "joinChannelExpire", System.currentTimeMillis() / 1000 + SOLO_RING_S);
    }

    Reply soloUserHeartbeat(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            for (Solo s : solosByAnchor.values()) if (((Account) who).name.equals(s.caller)) return lotusOk(new LinkedHashMap<>());
        }
        return lotusError(ERR_SOLO_ANCHOR_GONE, "没有进行中的通话");
    }

    // ---------------------------------------------------------------- recharge awards
    // First-recharge award tiers (server configuration): each names a recharge option of the
    // catalogue and the store gifts it gives. The offer stays open while the account has never
    // recharged; a tier is claimed once, only after a paid recharge reaches its price.

    // optionId, yuan, badge, {gift id, number}...
    static final Object[][] RECHARGE_AWARD_TIERS = {
            {1, 6, "", new int[][]{{1, 10}}},
            {2, 30, "超值", new int[][]{{1, 66}, {2, 5}}},
            {3, 98, "推荐", new int[][]{{2, 20}, {3, 1}}}};

    final Map<String, Integer> claimedAwardByName = new HashMap<>();

    // What the account has really recharged, in hundredths of a yuan: its paid orders.
    long rechargedOf(Account a) {
        long sum = 0;
        for (Map<String, Object> o : ordersByName.getOrDefault(a.name, new ArrayList<>())) {
            if ("paid".equals(o.get("status"))) sum += ((Number) o.get("rmb")).longValue();
        }
        return sum;
    }

    static Map<String, Object> awardTier(Object[] t) {
        int yuan = (Integer) t[1];
        List<Object> gifts = new ArrayList<>();
        long value = 0;
        for (int[] g : (int[][]) t[3]) {
            for (Object[] gift : GIFTS) {
                if (!gift[0].equals(g[0])) continue;
                long worth = (long) g[1] * (Integer) gift[2];
                value += worth;
                gifts.add(map("iconUrl", "", "title", gift[1], "description", "价值" + worth + "金币", "number", g[1]));
            }
        }
        return map("optionId", t[0], "ecoin", yuan * RECHARGE_SCALE, "rmb", yuan + "元", "price", yuan * 100,
                "rechargeOptionId", "ecoin_" + (yuan * RECHARGE_SCALE), "valueDesc", "价值" + value + "金币",
                "markDesc", t[2], "detailList", gifts);
    }

    Reply rechargeAwardList(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account a = (Account) who;
            List<Object> list = new ArrayList<>();
            if (rechargedOf(a) == 0 && !claimedAwardByName.containsKey(a.name)) {
                for (Object[] t : RECHARGE_AWARD_TIERS) list.add(awardTier(t));
            }
            return lotusOk(list);
        }
    }

    Reply rechargeAwardGet(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account a = (Account) who;
            for (Object[] t : RECHARGE_AWARD_TIERS) {
                if (!String.valueOf(t[0]).equals(req.get("optionId").trim())) continue;
                if (claimedAwardByName.containsKey(a.name)) return lotusError(400, "已领取过充值奖励");
                if (rechargedOf(a) < (Integer) t[1] * 100L) return lotusError(400, "请先充值" + t[1] + "元");
                claimedAwardByName.put(a.name, (Integer) t[0]);
                return lotusOk(new LinkedHashMap<>());
            }
            return lotusError(400, "充值奖励不存在");
        }
    }

    // ---------------------------------------------------------------- anchor controls: managers, kick, mute, price, permission

    static final int ERR_KICKED_OUT = 19201;
    static final String KICK_MINUTES = "1", KICK_THIS_LIVE = "2", KICK_FOREVER = "3";

    // Room managers by anchor (name -> super manager?), kicks ("vid|name" or "anchor|name" -> until), mutes ("vid|name").
    final Map<String, Map<String, Boolean>> managersByAnchor = new HashMap<>();
    final Map<String, Long> kickedUntil = new HashMap<>();
    final java.util.Set<String> muted = new java.util.HashSet<>();

    Map<String, Boolean> managersOf(String anchor) {
        return managersByAnchor.computeIfAbsent(anchor, k -> new LinkedHashMap<>());
    }

    boolean mayManage(Account a, String anchor) {
        return a.name.equals(anchor) || managersOf(anchor).containsKey(a.name);
    }

    // Whether a viewer is kicked out of the room (this room, or all of its anchor's rooms).
    boolean kickedOut(Room r, String viewer) {
        long now = System.currentTimeMillis();
        return kickedUntil.getOrDefault(r.vid + "|" + viewer, 0L) > now || kickedUntil.getOrDefault(r.anchor + "|" + viewer, 0L) > now;
    }

    Map<String, Object> managerBean(String name) {
        Account a = accountsByName.get(name);
        return map("name", name, "nickname", a == null ? name : a.nickname, "logoUrl", "", "gender", a == null ? "" : a.gender,
                "vipLevel", 0, "anchorLevel", 0, "certification", 0);
    }

    // The caller's room managers: ordinary ones, then the anchor's super managers (no global super managers here).
    Reply roomManagerList(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            List<Object> managers = new ArrayList<>(), supers = new ArrayList<>();
            for (Map.Entry<String, Boolean> e : managersOf(((Account) who).name).entrySet()) {
                (e.getValue() ? supers : managers).add(managerBean(e.getKey()));
            }
            return lotusOk(map("managers", managers, "superManagers", new ArrayList<>(), "userSuperManagers", supers));
        }
    }

    Reply roomManagerSet(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            String name = req.get("name");
            if (!accountsByName.containsKey(name)) return lotusError(ERR_USER_NOT_EXISTS, "用户不存在");
            if (name.equals(((Account) who).name)) return lotusError(400, "不能把主播设为管理员");
            managersOf(((Account) who).name).put(name, Boolean.parseBoolean(req.get("superManager")));
            return lotusOk(map("data", true));
        }
    }

    Reply roomManagerDelete(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            return lotusOk(map("data", managersOf(((Account) who).name).remove(req.get("name")) != null));
        }
    }

    // appgw kickedoutroom: the anchor or a manager sends a viewer out for minutes, this live, or for good.
    Reply kickOutRoom(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return new Reply(HTTP_OK, map("code", "E_SESSION", "message", "请先登录"));
        String anchor = req.get("anchor_name"), target = req.get("user_name"), type = req.get("type");
        synchronized (lock) {
            if (!mayManage((Account) who, anchor)) return new Reply(HTTP_OK, map("code", "E_PERMISSION", "message", "你不是该直播间的管理员"));
            if (target.equals(anchor) || !accountsByName.containsKey(target)) return new Reply(HTTP_OK, map("code", "E_PARAM", "message", "观众不存在"));
            Room r = roomOf("", anchor);
            if (r == null || !r.living) return new Reply(HTTP_OK, map("code", "E_VIDEO_NOT_EXISTS", "message", "直播已结束"));
            long minutes = longParam(req, "time");
            switch (type) {
                case KICK_MINUTES:
                    if (minutes < 1) return new Reply(HTTP_OK, map("code", "E_PARAM", "message", "请输入踢出时长"));
                    kickedUntil.put(r.vid + "|" + target, System.currentTimeMillis() + minutes * 60_000L);
                    break;
                case KICK_THIS_LIVE: kickedUntil.put(r.vid + "|" + target, Long.MAX_VALUE); break;
                case KICK_FOREVER: kickedUntil.put(anchor + "|" + target, Long.MAX_VALUE); break;
                default: return new Reply(HTTP_OK, map("code", "E_PARAM", "message", "踢出类型有误"));
            }
            leaveRoom(r, target);
            return new Reply(HTTP_OK, map("code", "ok", "message", "", "data", map()));
        }
    }

    // appgw userfreeze: only a global super manager may freeze an account, and this server has none.
    Reply freezeUser(Req req) {
        if (!(sessionOf(req) instanceof Account)) return new Reply(HTTP_OK, map("code", "E_SESSION", "message", "请先登录"));
        return new Reply(HTTP_OK, map("code", "E_PERMISSION", "message", "只有超管才能冻结账号"));
    }

    // hcs liveownershutup: the anchor or a manager mutes (shutup 1) or unmutes a viewer in the room.
    Reply liveOwnerShutUp(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return hcsErr("E_SESSION", "请先登录");
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.living) return hcsErr("E_VIDEO_NOT_EXISTS", "直播已结束");
            if (!mayManage((Account) who, r.anchor)) return hcsErr("E_PERMISSION", "你不是该直播间的管理员");
            String key = r.vid + "|" + req.get("name");
            if (req.get("shutup").equals("1")) muted.add(key); else muted.remove(key);
            // Read as {rv, re, ri} by the module and as {retval, reterr, retinfo} by the app's chat helper.
            Map<String, Object> info = map("name", req.get("name"), "stp", muted.contains(key) ? 1 : 0);
            return new Reply(HTTP_OK, map("rv", "ok", "re", "", "ri", info, "retval", "ok", "reterr", "", "retinfo", info));
        }
    }

    Room ownLiveRoom(Account a, String vid) {
        Room r = rooms.get(vid);
        return r != null && r.living && r.anchor.equals(a.name) ? r : null;
    }

    // gw app/video/price/modify: the anchor changes a paid live's price.
    Reply videoPriceModify(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Room r = ownLiveRoom((Account) who, req.get("vid"));
            if (r == null) return lotusError(ERR_VIDEO_NOT_EXISTS, "你没有这场直播");
            long price = longParam(req, "price");
            if (!r.permission.equals(PERMISSION_PAID) || price <= 0) return lotusError(400, "付费直播需要设置价格");
            r.price = price;
            return lotusOk(map());
        }
    }

    // gw video/video/permission: the anchor switches its live, or the recording of its ended live (the end
    // view's 设置付费), between public (0) and paid (7, with a price).
    Reply videoPermission(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || r.startedAt == 0 || !r.anchor.equals(((Account) who).name)) return lotusError(ERR_VIDEO_NOT_EXISTS, "你没有这场直播");
            String permission = req.get("permission");
            long price = longParam(req, "price");
            if (permission.equals(PERMISSION_PAID) && price <= 0) return lotusError(400, "付费直播需要设置价格");
            if (!permission.equals(PERMISSION_PAID) && !permission.equals("0")) return lotusError(400, "权限类型有误");
            r.permission = permission;
            r.price = permission.equals(PERMISSION_PAID) ? price : 0;
            return lotusOk(map());
        }
    }

    Reply simpleUserInfo(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            Account a = accountsByName.get(req.get("name"));
            if (a == null) return lotusError(ERR_USER_NOT_EXISTS, "用户不存在");
            return lotusOk(map("name", a.name, "nickname", a.nickname, "logoUrl", "",
                    "followed", who instanceof Account && ((Account) who).following.contains(a.name)));
        }
    }

    // gw app/room/dynamic/info: the anchor's place among anchors by coins received in the last hour (0: unranked).
    Reply roomDynamicInfo(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            long since = System.currentTimeMillis() - 3600_000L;
            Map<String, Long> sum = new HashMap<>();
            for (Object[] c : contributions) if ((Long) c[3] >= since) sum.merge((String) c[0], (Long) c[2], Long::sum);
            long mine = sum.getOrDefault(req.get("name"), 0L);
            int place = 0;
            if (mine > 0) for (long v : sum.values()) if (v >= mine) place++;
            return lotusOk(map("hourRank", String.valueOf(place)));
        }
    }

    void anchorControlsGwRoutes(Map<String, Route> m) {
        m.put("app/room/roomManager/list", this::roomManagerList);
        m.put("app/room/roomManager/set", this::roomManagerSet);
        m.put("app/room/roomManager/delete", this::roomManagerDelete);
        m.put("app/video/price/modify", this::videoPriceModify);
        m.put("video/video/permission", this::videoPermission);
        m.put("app/user/simple/userInfo", this::simpleUserInfo);
        m.put("app/room/dynamic/info", this::roomDynamicInfo);
    }

    void anchorControlsAppgwRoutes(Map<String, Route> m) {
        m.put("kickedoutroom", this::kickOutRoom);
        m.put("userfreeze", this::freezeUser);
    }

    // ---------------------------------------------------------------- photo show and chat images
    // An account's photo show: stored objects (a short video and its cover) it registers, newest
    // first. No review on this server: each counts as approved (auditStatus 1).
    static class UserShow {
        int id;
        String playUrl;
        String cover;
        int type;
    }

    final Map<String, List<UserShow>> userShows = new HashMap<>();
    int lastUserShowId;

    Reply userShowUpload(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            if (!ossObjects.containsKey(req.get("filename"))) return lotusError(HTTP_ERR, "文件不存在");
            UserShow u = new UserShow();
            u.id = ++lastUserShowId;
            u.playUrl = ossEndpoint(req) + "/" + OSS_BUCKET + "/" + req.get("filename");
            u.cover = req.get("cover");
            u.type = req.get("type").isEmpty() ? 0 : Integer.parseInt(req.get("type"));
            userShows.computeIfAbsent(((Account) who).name, k -> new ArrayList<>()).add(0, u);
            return lotusOk(map("imageId", u.id));
        }
    }

    Reply userShowList(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            List<UserShow> all = userShows.getOrDefault(req.get("name"), new ArrayList<>());
            int start = req.get("start").isEmpty() ? 0 : Integer.parseInt(req.get("start"));
            int count = req.get("count").isEmpty() ? 20 : Integer.parseInt(req.get("count"));
            List<Object> list = new ArrayList<>();
            for (int i = start; i < all.size() && i < start + count; i++) {
                UserShow u = all.get(i);
                list.add(map("imageId", u.id, "playUrl", u.playUrl, "coverThumb", u.cover, "auditStatus", 1,
                        "watchCount", 0, "isMine", req.get("name").equals(((Account) who).name), "type", u.type));
            }
            return lotusOk(map("start", start, "count", list.size(), "next", start + list.size() < all.size() ? start + list.size() : -1, "list", list));
        }
    }

    // ---------------------------------------------------------------- helpers

    String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(letters.charAt(RANDOM.nextInt(letters.length())));
            String code = sb.toString();
            boolean taken = false;
            for (Account a : accountsByName.values()) if (code.equals(a.inviteCode)) taken = true;
            if (!taken) return code;
        }
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static void log(String line) {
        System.err.println(line);
    }

    // ---------------------------------------------------------------- the Mine menu
    // The "Mine" page menu (appgw personallist). Each entry opens an app route; the
    // menu is this server's configuration, the same for every logged-in account.
    // title, route, type (101: the app's invite-friends screen)
    static final Object[][] PERSONAL_MENU = {
            {"充值", "oupai://user/assets/easycoinpay", 0},
            {"我的收益", "oupai://user/assets/earnings", 0},
            {"邀请好友", "", 101},
            {"设置", "oupai://user/settings", 0},
    };

    Reply personalList(Req req) {
        if (!(sessionOf(req) instanceof Account)) return appgwError("E_SESSION", "");
        List<Object> entries = new ArrayList<>();
        for (Object[] e : PERSONAL_MENU) {
            entries.add(map("title", e[0], "url", e[1], "redirect", 0, "is_share", false, "type", e[2],
                    "thumb", "", "unRead", 0, "special_type", 0));
        }
        return retOk(map("personal_info", entries, "unread", 0));
    }

    // ---------------------------------------------------------------- follows and private messages
    // Follows (gw social/*), the permission to start a private chat (appgw imavailable) and
    // private messages (msg host). The msg host answers {code:"ok"|error, message, data}; session
    // errors carry code "-10". Message times are in seconds, ids grow from 1.

    static class ImMessage {
        long id;
        String from;
        String to;
        String type;
        String contentType;
        String content;
        long time;
        boolean read;
    }

    final List<ImMessage> imMessages = new ArrayList<>();
    // Each new follow is a notice in the followee's "new fans" message group (group 1, type 1).
    final List<String[]> followNotices = new ArrayList<>(); // {follower, followee, time}
    final Map<String, Integer> fanNoticesRead = new HashMap<>(); // name -> notices of theirs read
    // "owner|peer" -> the last message id the owner deleted from that conversation
    final Map<String, Long> imDeletedUpTo = new HashMap<>();
    long nextImMessageId = 1;

    void imGwRoutes(Map<String, Route> m) {
        m.put("social/follow", this::follow);
        m.put("social/unfollow", this::unfollow);
        m.put("social/multi/follow", this::multiFollow);
        m.put("social/list/followers", req -> socialList(req, "followers"));
        m.put("social/list/fans", req -> socialList(req, "fans"));
        m.put("social/list/friends", req -> socialList(req, "friends"));
        m.put("app/message/group/list", this::messageGroups);
    }

    Map<String, Route> msgRoutes() {
        Map<String, Route> m = new HashMap<>();
        m.put("sendmessage", this::imSend);
        m.put("userchathistorylist", this::imChatList);
        m.put("gethistorymessage", this::imHistory);
        m.put("readmessage", this::imRead);
        m.put("markallread", this::imRead);
        m.put("cleanallchat", this::imRead);
        m.put("messagenotify", this::imNotify);
        m.put("userdeletehistorymessage", this::imDeleteChat);
        return m;
    }

    Account accountByImUser(String imUser) {
        for (Account a : accountsByName.values()) if (a.imUser.equals(imUser)) return a;
        return null;
    }

    Reply follow(Req req) {
        return setFollow(req, true);
    }

    Reply unfollow(Req req) {
        return setFollow(req, false);
    }

    // Follows each account of the comma list "names" (unknown names and the caller are skipped).
    Reply multiFollow(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account me = (Account) who;
            for (String name : req.get("names").split(",")) {
                Account other = accountsByName.get(name.trim());
                if (other == null || other == me || me.following.contains(other.name)) continue;
                followNotices.add(new String[]{me.name, other.name, noticeTime(System.currentTimeMillis())});
                me.following.add(other.name);
                other.followers.add(me.name);
            }
            return lotusOk(map("data", true));
        }
    }

    Reply setFollow(Req req, boolean follow) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account me = (Account) who;
            Account other = accountsByName.get(req.get("name"));
            if (other == null) return lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            if (other == me) return lotusError(400, "不能关注自己");
            me.following.remove(other.name);
            other.followers.remove(me.name);
            if (follow) {
                if (!me.following.contains(other.name)) {
                    followNotices.add(new String[]{me.name, other.name, noticeTime(System.currentTimeMillis())});
                }
                me.following.add(other.name);
                other.followers.add(me.name);
            }
            return lotusOk(map("data", true));
        }
    }

    // Whom the named user (default: the caller) follows, who follows them, or both ways; newest first.
    Reply socialList(Req req, String which) {
        Object who = sessionOf(req);
        Account viewer = who instanceof Account ? (Account) who : null;
        synchronized (lock) {
            Account a = req.get("name").isEmpty() ? viewer : accountsByName.get(req.get("name"));
            if (a == null) return viewer == null ? lotusSessionError() : lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            List<String> names = new ArrayList<>(which.equals("fans") ? a.followers : a.following);
            if (which.equals("friends")) names.retainAll(a.followers);
            java.util.Collections.reverse(names);
            int start = parseInt(req.get("start"), 0);
            int count = parseInt(req.get("count"), 20);
            List<Object> list = new ArrayList<>();
            for (int i = start; i < names.size() && list.size() < count; i++) {
                Account u = accountsByName.get(names.get(i));
                Map<String, Object> item = profile(u, viewer, "simple");
                item.put("gender", u.gender);
                item.put("signature", u.signature);
                item.put("faned", viewer != null && u.following.contains(viewer.name));
                list.add(item);
            }
            int next = start + list.size() < names.size() ? start + list.size() : -1;
            return lotusOk(map("start", start, "count", list.size(), "next", next, "list", list));
        }
    }

    static final int GROUP_NEW_FANS = 1;

    // A notice's time as the app reads it ("yyyy-MM-dd HH:mm:ss").
    static String noticeTime(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    List<String[]> fanNotices(Account a) {
        List<String[]> out = new ArrayList<>();
        for (String[] n : followNotices) if (n[1].equals(a.name)) out.add(n);
        return out;
    }

    // The caller's message groups: the new-fans group, with its unread count and latest notice.
    Reply messageGroups(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account me = (Account) who;
            List<String[]> notices = fanNotices(me);
            int read = fanNoticesRead.getOrDefault(me.name, 0);
            Map<String, Object> group = map("id", GROUP_NEW_FANS, "type", GROUP_NEW_FANS, "title", "新粉丝", "icon", "",
                    "total", notices.size(), "readCount", read, "unread", notices.size() - read);
            if (!notices.isEmpty()) {
                String[] last = notices.get(notices.size() - 1);
                Account fan = accountsByName.get(last[0]);
                group.put("updateTime", last[2]);
                group.put("latestContent", map("type", "2", "data", map("name", fan.name, "nickname", fan.nickname, "text", "")));
            }
            List<Object> list = new ArrayList<>();
            list.add(group);
            return lotusOk(map("count", list.size(), "list", list));
        }
    }

    // The notices of one group, newest first; reading them marks the group read.
    Reply messageItems(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        if (parseInt(req.get("groupid"), -1) != GROUP_NEW_FANS) return appgwError("E_PARAM", "消息分组不存在");
        synchronized (lock) {
            Account me = (Account) who;
            List<String[]> notices = fanNotices(me);
            fanNoticesRead.put(me.name, notices.size());
            int start = parseInt(req.get("start"), 0);
            int count = parseInt(req.get("count"), 20);
            List<Object> items = new ArrayList<>();
            for (int i = notices.size() - 1 - start; i >= 0 && items.size() < count; i--) {
                Account fan = accountsByName.get(notices.get(i)[0]);
                Map<String, Object> data = map("name", fan.name, "nickname", fan.nickname, "gender", fan.gender, "logourl", "",
                        "signature", "", "followed", me.following.contains(fan.name) ? 1 : 0, "text", "");
                items.add(map("time", notices.get(i)[2], "isfollow", me.following.contains(fan.name) ? 1 : 0,
                        "content", map("type", 2, "data", data)));
            }
            int next = start + items.size() < notices.size() ? start + items.size() : -1;
            return retOk(map("start", start, "count", items.size(), "next", next, "total", notices.size(), "items", items));
        }
    }

    // A private chat may be started with any other existing account.
    Reply imAvailable(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        synchronized (lock) {
            Account to = accountsByName.get(req.get("to"));
            String reason = to == null ? "账号不存在" : to == who ? "不能和自己私聊" : "";
            Map<String, Object> info = map("available", reason.isEmpty(), "needEcoin", 0, "reason", reason, "statement", "");
            // Read both as the old envelope (retval/retinfo) and as the new one (code/data).
            Map<String, Object> body = map("retval", "ok", "reterr", "", "retinfo", info);
            body.putAll(map("code", "ok", "message", "", "data", info));
            return new Reply(HTTP_OK, body);
        }
    }

    static Reply msgOk(Object data) {
        return new Reply(HTTP_OK, map("code", "ok", "message", "", "data", data));
    }

    static Reply msgError(String code, String message) {
        return new Reply(HTTP_OK, map("code", code, "message", message, "data", null));
    }

    boolean imVisible(ImMessage m, Account owner, String peer) {
        Long upTo = imDeletedUpTo.get(owner.imUser + "|" + peer);
        return upTo == null || m.id > upTo;
    }

    // The messages between the owner and the peer that the owner still has, oldest first.
    List<ImMessage> imConversation(Account owner, String peer) {
        List<ImMessage> out = new ArrayList<>();
        for (ImMessage m : imMessages) {
            boolean between = (m.from.equals(owner.imUser) && m.to.equals(peer)) || (m.from.equals(peer) && m.to.equals(owner.imUser));
            if (between && imVisible(m, owner, peer)) out.add(m);
        }
        return out;
    }

    static Map<String, Object> imJson(ImMessage m) {
        return map("messageId", String.valueOf(m.id), "imUser", m.from, "messageType", m.type,
                "messageContentType", m.contentType, "messageContent", m.content, "messageTime", String.valueOf(m.time));
    }

    Reply imSend(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return msgError("-10", "登录已失效，请重新登录");
        synchronized (lock) {
            Account me = (Account) who;
            if (!req.get("sender").equals(me.imUser)) return msgError("E_PARAM", "发送者与登录账号不符");
            Account to = accountByImUser(req.get("receiver"));
            if (to == null || to == me) return msgError("E_PARAM", "接收人不存在");
            ImMessage m = new ImMessage();
            m.id = nextImMessageId++;
            m.from = me.imUser;
            m.to = to.imUser;
            m.type = req.params.getOrDefault("messageType", "2");
            m.contentType = req.params.getOrDefault("messageContentType", "0");
            m.content = req.params.getOrDefault("messageContent", "");
            m.time = System.currentTimeMillis() / 1000;
            imMessages.add(m);
            wsPublish(to, m);
            return msgOk(map("messageId", String.valueOf(m.id)));
        }
    }

    // One entry per conversation of the caller, the newest conversation first.
    Reply imChatList(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return msgError("-10", "登录已失效，请重新登录");
        synchronized (lock) {
            Account me = (Account) who;
            Map<String, ImMessage> last = new LinkedHashMap<>();
            for (ImMessage m : imMessages) {
                String peer = m.from.equals(me.imUser) ? m.to : m.to.equals(me.imUser) ? m.from : null;
                if (peer == null || !imVisible(m, me, peer)) continue;
                last.remove(peer);
                last.put(peer, m);
            }
            List<Object> rooms = new ArrayList<>();
            for (Map.Entry<String, ImMessage> e : last.entrySet()) {
                Account peer = accountByImUser(e.getKey());
                int unread = 0;
                long lastRead = 0;
                for (ImMessage m : imConversation(me, e.getKey())) {
                    if (!m.from.equals(e.getKey())) continue;
                    if (m.read) lastRead = m.id;
                    else unread++;
                }
                rooms.add(0, map("latestMessageId", String.valueOf(lastRead), "lastMessage", imJson(e.getValue()),
                        "imSession", e.getKey(), "unreadCount", String.valueOf(unread),
                        "remoteUserNickname", peer == null ? "" : peer.nickname, "remoteUserAvatar", ""));
            }
            return msgOk(map("messages", rooms));
        }
    }

    // The messages with the peer (sender) after lastMessageId, oldest first.
    Reply imHistory(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return msgError("-10", "登录已失效，请重新登录");
        synchronized (lock) {
            long after = parseInt(req.get("lastMessageId"), 0);
            List<Object> out = new ArrayList<>();
            for (ImMessage m : imConversation((Account) who, req.get("sender"))) {
                if (m.id > after) out.add(imJson(m));
            }
            return msgOk(map("messages", out));
        }
    }

    // readmessage marks one message from the peer toImuser, markallread all from that peer up to
    // lastMsgId (all without it), cleanallchat every message to the caller up to lastMsgId.
    Reply imRead(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return msgError("-10", "登录已失效，请重新登录");
        synchronized (lock) {
            Account me = (Account) who;
            String peer = req.get("toImuser");
            long one = parseInt(req.get("toMessageId"), -1);
            long upTo = req.get("lastMsgId").isEmpty() ? Long.MAX_VALUE : parseInt(req.get("lastMsgId"), 0);
            for (ImMessage m : imMessages) {
                if (!m.to.equals(me.imUser) || (!peer.isEmpty() && !m.from.equals(peer))) continue;
                if (one >= 0 ? m.id == one : m.id <= upTo) m.read = true;
            }
            return msgOk(new LinkedHashMap<>());
        }
    }

    Reply imNotify(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return msgError("-10", "登录已失效，请重新登录");
        synchronized (lock) {
            int unread = 0;
            for (ImMessage m : imMessages) {
                if (m.to.equals(((Account) who).imUser) && !m.read && imVisible(m, (Account) who, m.from)) unread++;
            }
            return msgOk(map("newMessageCount", String.valueOf(unread)));
        }
    }

    // Removes the conversation with the peer (sender) from the caller's side only.
    Reply imDeleteChat(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return msgError("-10", "登录已失效，请重新登录");
        synchronized (lock) {
            imDeletedUpTo.put(((Account) who).imUser + "|" + req.get("sender"), nextImMessageId - 1);
            return msgOk(new LinkedHashMap<>());
        }
    }

    static int parseInt(String s, int dflt) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    // ---------------------------------------------------------------- trends, clips and notices
    // Trends (moments) with their comments and likes, the certification check before
    // publishing (gw app/live/auth/check), short videos (clips) and live notices. Ids grow from 1,
    // times are in milliseconds; lists are pages {start, next, count, total, list}, newest first.

    static class Trend {
        int tid;
        String author;
        String content;
        List<Object> images = new ArrayList<>();
        String video;
        long publishTime;
        final List<String> likedBy = new ArrayList<>();
        final List<TrendComment> comments = new ArrayList<>();
    }

    static class TrendComment {
        int cid;
        String author;
        String content;
        String replyTo;
        long publishTime;
    }

    final List<Trend> trends = new ArrayList<>();
    int nextTrendId = 1;
    int nextTrendCommentId = 1;

    void trendsGwRoutes(Map<String, Route> m) {
        m.put("app/trends/publish", this::trendPublish);
        m.put("app/trends/list", req -> trendList(req, null));
        m.put("app/trends/follow/list", req -> trendList(req, "follow"));
        m.put("app/trends/personal/list", req -> trendList(req, "personal"));
        m.put("app/trends/info", this::trendInfo);
        m.put("app/trends/praise", this::trendPraise);
        m.put("app/trends/reply", this::trendReply);
        m.put("app/trends/comment/old/list", this::trendComments);
        m.put("app/trends/comment/delete", this::trendCommentDelete);
        m.put("app/trends/trends/delete", this::trendDelete);
        m.put("app/live/auth/check", this::liveAuthCheck);
    }

    Trend trendOf(Req req) {
        int tid = intParam(req, "tid", 0);
        for (Trend t : trends) if (t.tid == tid) return t;
        return null;
    }

    Map<String, Object> trendUser(String name, Account viewer) {
        Account a = accountsByName.get(name);
        return map("logoUrl", "", "nickname", nicknameOf(name), "gender", a == null ? "" : a.gender,
                "birthday", a == null ? "" : a.birthday, "followed", viewer != null && viewer.following.contains(name), "name", name);
    }

    Map<String, Object> trendJson(Trend t, Account viewer) {
        Map<String, Object> out = map("tid", t.tid, "cursor", t.tid, "content", t.content, "images", t.images,
                "video", t.video, "videoThumbnailPath", "", "shareUrl", "", "publishTime", t.publishTime, "devlopStatus", 0);
        out.put("userInfo", trendUser(t.author, viewer));
        out.put("liked", viewer != null && t.likedBy.contains(viewer.name));
        out.put("likes", t.likedBy.size());
        out.put("replies", t.comments.size());
        return out;
    }

    // "image" is a JSON array of uploaded picture URLs (or empty); "video" one uploaded video URL.
    Reply trendPublish(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        String content = req.get("content").trim();
        Object images = req.get("image").isEmpty() ? new ArrayList<>() : Json.parse(req.get("image"));
        if (!(images instanceof List)) return lotusError(HTTP_ERR, "图片格式有误");
        if (content.isEmpty() && ((List<?>) images).isEmpty() && req.get("video").isEmpty()) {
            return lotusError(HTTP_ERR, "动态需要文字、图片或视频");
        }
        synchronized (lock) {
            Trend t = new Trend();
            t.tid = nextTrendId++;
            t.author = ((Account) who).name;
            t.content = content;
            t.images.addAll((List<?>) images);
            t.video = req.get("video");
            t.publishTime = System.currentTimeMillis();
            trends.add(0, t);
            return lotusOk(map("tid", t.tid));
        }
    }

    // kind null: every trend; "follow": trends of the accounts the caller follows; "personal": of "name".
    Reply trendList(Req req, String kind) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION || (kind != null && kind.equals("follow") && !(who instanceof Account))) return lotusSessionError();
        Account viewer = who instanceof Account ? (Account) who : null;
        synchronized (lock) {
            List<Object> out = new ArrayList<>();
            for (Trend t : trends) {
                if ("follow".equals(kind) && !viewer.following.contains(t.author)) continue;
                if ("personal".equals(kind) && !t.author.equals(req.get("name"))) continue;
                out.add(trendJson(t, viewer));
            }
            return lotusOk(page(out, intParam(req, "start", 0), intParam(req, "count", 20), ""));
        }
    }

    Reply trendInfo(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            Trend t = trendOf(req);
            if (t == null) return lotusError(HTTP_ERR, "动态不存在");
            return lotusOk(trendJson(t, who instanceof Account ? (Account) who : null));
        }
    }

    // Likes the trend, or takes the like back when the caller already liked it; answers the new count.
    Reply trendPraise(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Trend t = trendOf(req);
            if (t == null) return lotusError(HTTP_ERR, "动态不存在");
            String name = ((Account) who).name;
            if (!t.likedBy.remove(name)) t.likedBy.add(name);
            return lotusOk(map("data", t.likedBy.size()));
        }
    }

    // cid 0 comments on the trend; another cid replies to that comment.
    Reply trendReply(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        String content = req.get("content").trim();
        if (content.isEmpty()) return lotusError(HTTP_ERR, "评论内容不能为空");
        synchronized (lock) {
            Trend t = trendOf(req);
            if (t == null) return lotusError(HTTP_ERR, "动态不存在");
            int cid = intParam(req, "cid", 0);
            String replyTo = null;
            if (cid != 0) {
                for (TrendComment c : t.comments) if (c.cid == cid) replyTo = nicknameOf(c.author);
                if (replyTo == null) return lotusError(HTTP_ERR, "评论不存在");
            }
            TrendComment c = new TrendComment();
            c.cid = nextTrendCommentId++;
            c.author = ((Account) who).name;
            c.content = content;
            c.replyTo = replyTo;
            c.publishTime = System.currentTimeMillis();
            t.comments.add(0, c);
            return lotusOk(map("cid", c.cid, "replies", t.comments.size()));
        }
    }

    Reply trendComments(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        Account viewer = who instanceof Account ? (Account) who : null;
        synchronized (lock) {
            Trend t = trendOf(req);
            if (t == null) return lotusError(HTTP_ERR, "动态不存在");
            List<Object> out = new ArrayList<>();
            for (TrendComment c : t.comments) {
                Map<String, Object> e = map("cid", c.cid, "publishTime", c.publishTime, "content", c.content,
                        "replyTo", c.replyTo, "author", c.author.equals(t.author));
                e.put("userInfo", trendUser(c.author, viewer));
                out.add(e);
            }
            return lotusOk(page(out, intParam(req, "start", 0), intParam(req, "count", 20), ""));
        }
    }

    // The comment's writer or the trend's author may delete a comment; only the author the trend.
    Reply trendCommentDelete(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        String name = ((Account) who).name;
        int cid = intParam(req, "cid", 0);
        synchronized (lock) {
            for (Trend t : trends) {
                for (TrendComment c : t.comments) {
                    if (c.cid != cid) continue;
                    if (!c.author.equals(name) && !t.author.equals(name)) return lotusError(HTTP_ERR, "不是你的评论");
                    t.comments.remove(c);
                    return lotusOk(new LinkedHashMap<>());
                }
            }
            return lotusError(HTTP_ERR, "评论不存在");
        }
    }

    Reply trendDelete(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Trend t = trendOf(req);
            if (t == null) return lotusError(HTTP_ERR, "动态不存在");
            if (!t.author.equals(((Account) who).name)) return lotusError(HTTP_ERR, "不是你的动态");
            trends.remove(t);
            return lotusOk(new LinkedHashMap<>());
        }
    }

    // Each step is 2 when done, 0 when not. A phone account has its phone bound; identity
    // certification and the picture/video review happen outside this server, so no account has them.
    Reply liveAuthCheck(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        String phone = ((Account) who).phone;
        return lotusOk(map("bindPhone", phone == null || phone.isEmpty() ? 0 : 2, "certification", 0,
                "imageVideo", 0, "qualification", 0));
    }

    // ---------------------------------------------------------------- going live
    // Going live needs the anchor check (gw app/live/auth/check, in the trends block);
    // app/init/info tells the app so with this non-empty authSign. app/live/prepare (live block) gives
    // the room's push address.
    static final String LIVE_AUTH_SIGN = "开播需完成实名认证";

    // Short videos (clips). A clip with a price above 0 plays only its free seconds to a viewer
    // until the viewer pays for it (clips/pay: the price moves from the viewer's e-coins).
    static class Clip {
        String id;
        String anchor;
        String desc;
        String playUrl;
        String thumb;
        int duration;
        int price;
        int freeTime;
        final List<String> likedBy = new ArrayList<>();
        final List<String> paidBy = new ArrayList<>();
    }

    final List<Clip> clips = new ArrayList<>();
    int nextClipId = 1;

    // A clip's comment, or a reply to one (parent > 0); ids count over every clip.
    static class ClipComment {
        int id;
        int parent;
        String clipId;
        String author;
        String content;
        String time;
        final List<String> likedBy = new ArrayList<>();
    }

    final List<ClipComment> clipComments = new ArrayList<>();

    void clipsGwRoutes(Map<String, Route> m) {
        m.put("clips/create", this::clipCreate);
        m.put("clips/list", this::clipList);
        m.put("clips/user/list", this::clipList);
        m.put("clips/watch", this::clipWatch);
        m.put("clips/like", this::clipLike);
        m.put("clips/pay", this::clipPay);
        m.put("clips/comment", req -> clipComment(req, false));
        m.put("clips/comment/reply", req -> clipComment(req, true));
        m.put("clips/comment/list", this::clipCommentList);
        m.put("clips/comment/like", this::clipCommentLike);
    }

    Clip clipOf(Req req) {
        for (Clip c : clips) if (c.id.equals(req.get("clipsId"))) return c;
        return null;
    }

    Map<String, Object> clipJson(Clip c, Account viewer) {
        boolean mine = viewer != null && viewer.name.equals(c.anchor);
        Map<String, Object> out = map("clipsId", c.id, "description", c.desc, "playUrl", c.playUrl, "thumb", c.thumb,
                "duration", c.duration, "price", c.price, "freeTime", c.freeTime, "anchorName", c.anchor,
                "nickname", nicknameOf(c.anchor), "logoUrl", "", "anchorLogo", "", "shareUrl", "", "permission", c.price > 0 ? 2 : 0); // 2: a paid clip
        out.put("needPay", c.price > 0 && !mine && (viewer == null || !c.paidBy.contains(viewer.name)));
        out.put("followed", viewer != null && viewer.following.contains(c.anchor));
        out.put("liked", viewer != null && c.likedBy.contains(viewer.name));
        out.put("likeCount", c.likedBy.size());
        out.put("isAuthor", mine);
        out.put("commentCount", clipComments.stream().filter(k -> k.clipId.equals(c.id)).count());
        out.put("giftCount", 0);
        out.put("shareCount", 0);
        out.put("auditStatus", 1);
        return out;
    }

    Reply clipCreate(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        if (req.get("playUrl").isEmpty()) return lotusError(HTTP_ERR, "缺少视频地址");
        synchronized (lock) {
            Clip c = new Clip();
            c.id = String.valueOf(nextClipId++);
            c.anchor = ((Account) who).name;
            c.desc = req.get("desc");
            c.playUrl = req.get("playUrl");
            c.thumb = req.get("thumb");
            c.duration = intParam(req, "duration", 0);
            c.price = Math.max(0, intParam(req, "price", 0));
            c.freeTime = Math.max(0, intParam(req, "freeTime", 0));
            clips.add(0, c);
            return lotusOk(map("clipsId", c.id));
        }
    }

    // type "1": clips of the anchors the caller follows; clips/user/list: of "anchorName"; else all.
    Reply clipList(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        Account viewer = who instanceof Account ? (Account) who : null;
        boolean byUser = req.path.endsWith("clips/user/list");
        synchronized (lock) {
            List<Object> out = new ArrayList<>();
            for (Clip c : clips) {
                if (byUser ? !c.anchor.equals(req.get("anchorName"))
                        : req.get("type").equals("1") && (viewer == null || !viewer.following.contains(c.anchor))) continue;
                out.add(clipJson(c, viewer));
            }
            return lotusOk(page(out, intParam(req, "start", 0), intParam(req, "count", 20), ""));
        }
    }

    Reply clipWatch(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            Clip c = clipOf(req);
            if (c == null) return lotusError(HTTP_ERR, "视频不存在");
            return lotusOk(clipJson(c, who instanceof Account ? (Account) who : null));
        }
    }

    // Likes the clip, or takes the like back; answers whether the caller now likes it.
    Reply clipLike(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Clip c = clipOf(req);
            if (c == null) return lotusError(HTTP_ERR, "视频不存在");
            String name = ((Account) who).name;
            boolean liked = !c.likedBy.remove(name);
            if (liked) c.likedBy.add(name);
            return lotusOk(map("data", liked));
        }
    }

    Reply clipPay(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        Account a = (Account) who;
        synchronized (lock) {
            Clip c = clipOf(req);
            if (c == null) return lotusError(HTTP_ERR, "视频不存在");
            if (c.price > 0 && !c.anchor.equals(a.name) && !c.paidBy.contains(a.name)) {
                if (ecoinOf(a) < c.price) return lotusError(HTTP_ERR, "金币余额不足");
                ecoinByName.put(a.name, ecoinOf(a) - c.price);
                c.paidBy.add(a.name);
            }
            return lotusOk(new LinkedHashMap<>());
        }
    }

    // A comment on the clip "clipsId", or (reply) on the comment "commentId" of that clip.
    Reply clipComment(Req req, boolean reply) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        if (req.get("content").trim().isEmpty()) return lotusError(HTTP_ERR, "内容不能为空");
        synchronized (lock) {
            Clip c = clipOf(req);
            if (c == null) return lotusError(HTTP_ERR, "视频不存在");
            ClipComment k = new ClipComment();
            k.parent = reply ? intParam(req, "commentId", 0) : 0;
            if (reply && clipComments.stream().noneMatch(p -> p.id == k.parent && p.parent == 0 && p.clipId.equals(c.id))) {
                return lotusError(HTTP_ERR, "评论不存在");
            }
            k.id = clipComments.size() + 1;
            k.clipId = c.id;
            k.author = ((Account) who).name;
            k.content = req.get("content").trim();
            k.time = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            clipComments.add(k);
            return lotusOk(map("commentId", k.id));
        }
    }

    // commentId "0": the clip's comments, newest first; else that comment's replies, oldest first.
    Reply clipCommentList(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        Account viewer = who instanceof Account ? (Account) who : null;
        int parent = intParam(req, "commentId", 0);
        synchronized (lock) {
            List<Object> out = new ArrayList<>();
            for (ClipComment k : clipComments) {
                if (k.parent != parent || parent == 0 && !k.clipId.equals(req.get("clipsId"))) continue;
                Clip c = null;
                for (Clip x : clips) if (x.id.equals(k.clipId)) c = x;
                Map<String, Object> e = map("commentId", k.id, "name", k.author, "nickname", nicknameOf(k.author), "logo", "",
                        "content", k.content, "commentTime", k.time, "anchor", c != null && c.anchor.equals(k.author));
                e.put("liked", viewer != null && k.likedBy.contains(viewer.name));
                e.put("likeCount", k.likedBy.size());
                e.put("replyCount", clipComments.stream().filter(r -> r.parent == k.id).count());
                if (parent == 0) out.add(0, e); else out.add(e);
            }
            return lotusOk(page(out, intParam(req, "start", 0), intParam(req, "count", 20), ""));
        }
    }

    // Likes the comment, or takes the like back; answers whether the caller now likes it.
    Reply clipCommentLike(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            int id = intParam(req, "commentId", 0);
            if (id < 1 || id > clipComments.size()) return lotusError(HTTP_ERR, "评论不存在");
            List<String> likedBy = clipComments.get(id - 1).likedBy;
            String name = ((Account) who).name;
            boolean liked = !likedBy.remove(name);
            if (liked) likedBy.add(name);
            return lotusOk(map("data", liked));
        }
    }

    // Live notices: an announced broadcast (title, start time) that other accounts subscribe to.
    // live_start_time_span is seconds since the announced start (negative before it).
    static class Notice {
        String nid;
        String author;
        String title;
        String desc;
        String startTime;
        long startMillis;
        final List<String> subscribers = new ArrayList<>();
    }

    final List<Notice> notices = new ArrayList<>();
    int nextNoticeId = 1;

    void noticeGwRoutes(Map<String, Route> m) {
        m.put("app/live/notice/add", this::noticeAdd);
        m.put("app/live/notice/list", this::noticeList);
        m.put("app/live/notice/sub", this::noticeSubscribe);
        m.put("app/live/notice/del", this::noticeDelete);
        m.put("app/live/notice/info", this::noticeInfo);
    }

    Notice noticeOf(Req req) {
        for (Notice n : notices) if (n.nid.equals(req.get("noticeId"))) return n;
        return null;
    }

    Reply noticeAdd(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        if (req.get("title").trim().isEmpty()) return lotusError(HTTP_ERR, "请输入标题");
        long start;
        try {
            start = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(req.get("liveStartTime")).getTime();
        } catch (java.text.ParseException e) {
            return lotusError(HTTP_ERR, "开播时间格式有误");
        }
        if (start <= System.currentTimeMillis()) return lotusError(HTTP_ERR, "开播时间已过");
        synchronized (lock) {
            Notice n = new Notice();
            n.nid = String.valueOf(nextNoticeId++);
            n.author = ((Account) who).name;
            n.title = req.get("title").trim();
            n.desc = req.get("desc");
            n.startTime = req.get("liveStartTime");
            n.startMillis = start;
            notices.add(n);
            notices.sort((a, b) -> Long.compare(a.startMillis, b.startMillis));
            return lotusOk(map("nid", n.nid));
        }
    }

    // Every notice, the soonest first, or those of "name" when given.
    Reply noticeList(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        Account viewer = who instanceof Account ? (Account) who : null;
        synchronized (lock) {
            List<Object> out = new ArrayList<>();
            for (Notice n : notices) {
                if (!req.get("name").isEmpty() && !n.author.equals(req.get("name"))) continue;
                out.add(noticeEntity(n, viewer));
            }
            return lotusOk(page(out, intParam(req, "start", 0), intParam(req, "count", 20), ""));
        }
    }

    Map<String, Object> noticeEntity(Notice n, Account viewer) {
        Map<String, Object> e = map("nid", n.nid, "title", n.title, "desc", n.desc, "live_start_time", n.startTime,
                "name", n.author, "nickname", nicknameOf(n.author), "logourl", "", "thumb", "", "vid", "", "share_url", "");
        e.put("live_start_time_span", (System.currentTimeMillis() - n.startMillis) / 1000);
        e.put("subscribe", viewer != null && n.subscribers.contains(viewer.name) ? 1 : 0);
        e.put("subscribe_count", n.subscribers.size());
        e.put("living", 0);
        return e;
    }

    // One notice, by noticeId.
    Reply noticeInfo(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            Notice n = noticeOf(req);
            if (n == null) return lotusError(HTTP_ERR, "预告不存在");
            Map<String, Object> e = noticeEntity(n, who instanceof Account ? (Account) who : null);
            e.put("signature", accountsByName.get(n.author).signature);
            return lotusOk(e);
        }
    }

    // subscribe "1" subscribes the caller, anything else takes the subscription back.
    Reply noticeSubscribe(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        String name = ((Account) who).name;
        synchronized (lock) {
            Notice n = noticeOf(req);
            if (n == null) return lotusError(HTTP_ERR, "预告不存在");
            if (n.author.equals(name)) return lotusError(HTTP_ERR, "不能订阅自己的预告");
            n.subscribers.remove(name);
            if (req.get("subscribe").equals("1")) n.subscribers.add(name);
            return lotusOk(map("subscribe_count", n.subscribers.size()));
        }
    }

    Reply noticeDelete(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Notice n = noticeOf(req);
            if (n == null) return lotusError(HTTP_ERR, "预告不存在");
            if (!n.author.equals(((Account) who).name)) return lotusError(HTTP_ERR, "不是你的预告");
            notices.remove(n);
            return lotusOk(new LinkedHashMap<>());
        }
    }

    // ---------------------------------------------------------------- resource files, logs, cover walls, positions
    // Gift animation files (the resources answer names them by URL on this server), the
    // log host's uploads (kept in memory), cover walls and the last GPS position of each account.
    static final int ANIMATED_GIFT_COST = 100;
    static final int ANI_TYPE_SVGA = 7;
    static final int MAX_COVERS = 3;

    static class Cover {
        int id;
        String cover;
        boolean active;
    }

    final List<Object> logPosts = new ArrayList<>();
    final Map<String, List<Cover>> coversByName = new HashMap<>();
    final Map<String, double[]> gpsByName = new HashMap<>();
    int lastCoverId;

    // Gifts from the big ones up come with an animation file, served from this server's "res" path.
    List<Object> withAnimations(List<Object> gifts, Req req) {
        InetSocketAddress local = req.exchange.getLocalAddress();
        String base = "http://" + local.getAddress().getHostAddress() + ":" + local.getPort() + "/res/gift/";
        for (Object o : gifts) {
            @SuppressWarnings("unchecked") Map<String, Object> g = (Map<String, Object>) o;
            if (((Number) g.get("cost")).intValue() < ANIMATED_GIFT_COST) continue;
            g.put("aniType", ANI_TYPE_SVGA);
            g.put("ani", base + g.get("id") + ".svga");
        }
        return gifts;
    }

    // res/gift/<id>.svga: a small generated file that stands for the gift's animation.
    Reply resourceFile(String rest) {
        for (Object[] g : GIFTS) {
            if (((Number) g[2]).intValue() >= ANIMATED_GIFT_COST && rest.equals("gift/" + g[0] + ".svga")) {
                return new Reply(HTTP_OK, "animation of gift " + g[0] + " (" + g[1] + ")\n");
            }
        }
        return new Reply(404, "no such file: " + rest);
    }

    // log/<path>: telemetry posts (the collected log as text, events as form fields), kept in arrival
    // order; a GET of the same path reads back what was kept there.
    Reply logPost(Req req, String rest) {
        if (req.method.equals("GET")) {
            synchronized (lock) {
                List<Object> kept = new ArrayList<>();
                for (Object o : logPosts) if (((Map<?, ?>) o).get("path").equals(rest)) kept.add(o);
                return lotusOk(kept);
            }
        }
        Object who = sessionOf(req);
        synchronized (lock) {
            logPosts.add(map("path", rest, "user", who instanceof Account ? ((Account) who).name : "",
                    "at", System.currentTimeMillis(), "body", req.body, "params", new LinkedHashMap<>(req.params)));
        }
        log("LOG " + rest + " " + req.body.length());
        return lotusOk(map("code", 0, "kept", logPosts.size()));
    }

    Reply coverWallList(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            List<Object> list = new ArrayList<>();
            for (Cover c : coversByName.getOrDefault(((Account) who).name, new ArrayList<>())) {
                // no review on this server: every cover counts as approved (auditStatus 1)
                list.add(map("id", c.id, "cover", c.cover, "auditStatus", 1, "active", c.active));
            }
            return lotusOk(map("start", 0, "count", list.size(), "next", -1, "list", list));
        }
    }

    // The file name is what the upload store gave the app; the first cover becomes the active one.
    Reply coverWallUpload(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        if (req.get("filename").isEmpty()) return lotusError(HTTP_ERR, "缺少文件");
        synchronized (lock) {
            List<Cover> covers = coversByName.computeIfAbsent(((Account) who).name, k -> new ArrayList<>());
            if (covers.size() >= MAX_COVERS) return lotusError(HTTP_ERR, "封面墙已满");
            Cover c = new Cover();
            c.id = ++lastCoverId;
            c.cover = req.get("filename");
            c.active = covers.isEmpty();
            covers.add(c);
            return lotusOk(map("id", c.id));
        }
    }

    Reply coverWallSet(Req req) {
        return coverWallChange(req, false);
    }

    Reply coverWallDelete(Req req) {
        return coverWallChange(req, true);
    }

    final Map<String, String> coverByVid = new HashMap<>(); // a room's cover, from its anchor's cover wall

    // The anchor gives its room (vid) a cover of its cover wall (coverId).
    Reply liveCoverWallSet(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account a = (Account) who;
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.anchor.equals(a.name)) return lotusError(ERR_VIDEO_NOT_EXISTS, "你没有这个直播间");
            for (Cover c : coversByName.getOrDefault(a.name, new ArrayList<>())) {
                if (!String.valueOf(c.id).equals(req.get("coverId"))) continue;
                coverByVid.put(r.vid, c.cover);
                return lotusOk(new LinkedHashMap<>());
            }
            return lotusError(HTTP_ERR, "封面不存在");
        }
    }

    Reply coverWallChange(Req req, boolean delete) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            List<Cover> covers = coversByName.getOrDefault(((Account) who).name, new ArrayList<>());
            Cover target = null;
            for (Cover c : covers) if (String.valueOf(c.id).equals(req.get("coverId"))) target = c;
            if (target == null) return lotusError(HTTP_ERR, "封面不存在");
            if (delete) {
                covers.remove(target);
                if (target.active && !covers.isEmpty()) covers.get(0).active = true;
            } else {
                for (Cover c : covers) c.active = c == target;
            }
            return lotusOk(new LinkedHashMap<>());
        }
    }

    static double[] gpsParam(Req req) {
        try {
            double lat = Double.parseDouble(req.get("gps_latitude"));
            double lng = Double.parseDouble(req.get("gps_longitude"));
            return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Reply updateGps(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "请先登录");
        double[] gps = gpsParam(req);
        if (gps == null) return appgwError("E_PARAM", "无法获取位置");
        synchronized (lock) {
            gpsByName.put(((Account) who).name, gps);
        }
        return retOk(new LinkedHashMap<>());
    }

    // Other accounts with a known position, nearest first, from "mindistance" metres on.
    Reply userNearby(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "请先登录");
        double[] here = gpsParam(req);
        if (here == null) return appgwError("E_PARAM", "无法获取位置");
        long min = longParam(req, "mindistance");
        long count = longParam(req, "count") > 0 ? longParam(req, "count") : 20;
        synchronized (lock) {
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map.Entry<String, double[]> e : gpsByName.entrySet()) {
                Account a = accountsByName.get(e.getKey());
                int d = metres(here, e.getValue());
                if (a == null || a == who || d < min) continue;
                near.add(map("name", a.name, "nickname", a.nickname, "logourl", a.logoUrl, "gender", a.gender, "distance", d));
            }
            near.sort((x, y) -> Integer.compare((Integer) x.get("distance"), (Integer) y.get("distance")));
            List<Map<String, Object>> page = near.subList(0, (int) Math.min(count, near.size()));
            return retOk(map("users", page, "count", page.size(), "next", page.size() < near.size() ? page.size() : -1));
        }
    }

    static int metres(double[] a, double[] b) {
        double r = 6371000, dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * r * Math.asin(Math.sqrt(h)));
    }

    // ---------------------------------------------------------------- room envelopes, fans groups, guardians, ranks
    // Red envelopes in a room (published from the sender's e-coins), fans groups and
    // guardians of an anchor (joined with e-coins), the room's contribution ranks.

    static final int ERR_ECOIN_NOT_ENOUGH = 19009;

    static class RedPack {
        String id;
        String vid;
        String sender;
        String title;
        int type;
        long cost;
        int number;
        long openAt;
        final Map<String, Long> opened = new LinkedHashMap<>();
    }

    final Map<String, List<RedPack>> redPacksByVid = new HashMap<>();

    void room2GwRoutes(Map<String, Route> m) {
        m.put("app/redpack/publish", this::redPackPublish);
        m.put("app/guardian/options", this::guardianOptions);
        m.put("app/guardian/user/list", this::guardianList);
        m.put("app/fans/group/options", this::fansOptions);
        m.put("app/fans/group/member/list", this::fansMembers);
        m.put("app/fans/group/join", this::fansJoin);
        m.put("app/rank/contributor/setting", this::contributorSetting);
        m.put("app/rank/contributor/list", this::contributorList);
    }

    // Guardian tiers {id, title, e-coins a month}; fans group tiers {name, e-coins a month}; both last 30 days.
    static final Object[][] GUARDIAN_TIERS = {{1, "白银守护", 300}, {2, "黄金守护", 1500}, {3, "钻石守护", 5000}};
    static final Object[][] FANS_TIERS = {{"铁粉", 10}, {"真爱粉", 50}, {"挚爱粉", 100}};
    static final long MONTH_MS = 30L * 24 * 3600 * 1000;

    // anchor -> member -> {tier, expiry}
    final Map<String, Map<String, long[]>> guardiansByAnchor = new HashMap<>();
    final Map<String, Map<String, long[]>> fansByAnchor = new HashMap<>();

    Map<String, long[]> live(Map<String, Map<String, long[]>> by, String anchor) {
        Map<String, long[]> m = by.computeIfAbsent(anchor, k -> new LinkedHashMap<>());
        m.values().removeIf(t -> t[1] <= System.currentTimeMillis());
        return m;
    }

    static int tierOf(Object[][] tiers, long id) {
        for (int i = 0; i < tiers.length; i++) if (((Number) tiers[i][0]).longValue() == id) return i;
        return -1;
    }

    // The anchor's guardian tiers, with the caller's own state in each.
    Reply guardianOptions(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Map<String, long[]> held = live(guardiansByAnchor, req.get("anchorName"));
            long[] mine = held.get(((Account) who).name);
            List<Object> list = new ArrayList<>();
            for (Object[] t : GUARDIAN_TIERS) {
                boolean open = mine != null && mine[0] == ((Number) t[0]).longValue();
                list.add(map("guardian_id", t[0], "guardian_type", t[0], "guardian_level", open ? 1 : 0, "guardian_title", t[1],
                        "month_guardian_ecoin", t[2], "open_status", open ? 1 : 0, "expire_time", open ? mine[1] : 0,
                        "upgrade_progress", 0, "upgrade_tips", "", "is_level_max", false, "guardian_privileges", new ArrayList<>()));
            }
            return lotusOk(map("list", list, "opened_peoples", held.size(), "default_image_pic", ""));
        }
    }

    List<Object> members(Map<String, long[]> held, Object[][] tiers, boolean guardians) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, long[]> e : held.entrySet()) {
            Account a = accountsByName.get(e.getKey());
            long tier = e.getValue()[0];
            list.add(guardians
                    ? map("name", e.getKey(), "nickname", a == null ? e.getKey() : a.nickname, "logourl", "", "type", 1,
                        "guardian_type", tier, "guardianId", tier, "expire_time", e.getValue()[1])
                    : map("name", e.getKey(), "nickName", a == null ? e.getKey() : a.nickname, "logoUrl", "", "type", tier));
        }
        return list;
    }

    static Map<String, Object> page(List<Object> all, Req req) {
        int start = (int) Math.max(0, longParam(req, "start"));
        int count = longParam(req, "count") > 0 ? (int) longParam(req, "count") : 20;
        int end = Math.min(all.size(), start + count);
        List<Object> list = start < end ? all.subList(start, end) : new ArrayList<>();
        return map("start", start, "count", list.size(), "total", all.size(), "next", end < all.size() ? end : -1, "list", list);
    }

    Reply guardianList(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            return lotusOk(page(members(live(guardiansByAnchor, req.get("anchorName")), GUARDIAN_TIERS, true), req));
        }
    }

    // The anchor's fans group: its members and the tiers a viewer may join.
    Reply fansOptions(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        String anchor = req.get("anchorName");
        synchronized (lock) {
            Account a = accountsByName.get(anchor);
            if (a == null) return lotusError(ERR_USER_NOT_EXISTS, "主播不存在");
            List<Object> all = members(live(fansByAnchor, anchor), FANS_TIERS, false);
            List<Object> costs = new ArrayList<>();
            for (Object[] t : FANS_TIERS) costs.add(map("name", t[0], "price", t[1], "expireAt", 0));
            return lotusOk(map("fid", Math.abs(anchor.hashCode()) + 1, "name", a.nickname + "的粉丝团", "level", 1,
                    "thisMonthExp", 0, "thisMonthRank", 0, "totalMembers", all.size(), "memberList", page(all, req), "costList", costs));
        }
    }

    Reply fansMembers(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            return lotusOk(page(members(live(fansByAnchor, req.get("anchorName")), FANS_TIERS, false), req));
        }
    }

    // Joins (or renews) a fans group tier (type 1..3) for a month, paid from the caller's e-coins.
    Reply fansJoin(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        int tier = (int) longParam(req, "type");
        synchronized (lock) {
            String anchor = req.get("anchorName");
            if (!accountsByName.containsKey(anchor) || tier < 1 || tier > FANS_TIERS.length) return lotusError(400, "粉丝团档位不存在");
            Account a = (Account) who;
            long price = ((Number) FANS_TIERS[tier - 1][1]).longValue();
            if (ecoinOf(a) < price) return lotusError(ERR_ECOIN_NOT_ENOUGH, "金币不足");
            ecoinByName.put(a.name, ecoinOf(a) - price);
            Map<String, long[]> held = live(fansByAnchor, anchor);
            long[] old = held.get(a.name);
            long from = old == null ? System.currentTimeMillis() : old[1];
            held.put(a.name, new long[]{tier, from + MONTH_MS});
            contribute(anchor, a, price);
            return lotusOk(map("balance", ecoinOf(a)));
        }
    }

    // E-coins a viewer spent on an anchor: {anchor, viewer, coins, time}; the contribution ranks add them up.
    final List<Object[]> contributions = new ArrayList<>();

    void contribute(String anchor, Account viewer, long coins) {
        contributions.add(new Object[]{anchor, viewer.name, coins, System.currentTimeMillis()});
    }

    // How many places each rank lists (0 all time, 1 day, 2 week, 3 year).
    Reply contributorSetting(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        return lotusOk(map("rankNum", List.of(map("type", 0, "count", 20), map("type", 1, "count", 20), map("type", 2, "count", 20), map("type", 3, "count", 20))));
    }

    // What each viewer gave the anchor over a period (DAY, WEEK, YEAR or ALL); null for another period.
    Map<String, Long> contributorSums(String anchor, String type) {
        long days;
        switch (type) {
            case "DAY": days = 1; break;
            case "WEEK": days = 7; break;
            case "YEAR": days = 365; break;
            case "ALL": days = Long.MAX_VALUE / MONTH_MS; break;
            default: return null;
        }
        long since = System.currentTimeMillis() - days * 24 * 3600 * 1000L;
        Map<String, Long> sum = new LinkedHashMap<>();
        for (Object[] c : contributions) {
            if (c[0].equals(anchor) && (Long) c[3] >= since) sum.merge((String) c[1], (Long) c[2], Long::sum);
        }
        return sum;
    }

    // The anchor's contributors over a period (DAY, WEEK, YEAR or ALL), highest first, with the caller's place.
    Reply contributorList(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            Map<String, Long> sum = contributorSums(req.get("name"), req.get("type"));
            if (sum == null) return lotusError(400, "榜单类型有误");
            List<Map.Entry<String, Long>> order = new ArrayList<>(sum.entrySet());
            order.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            List<Object> all = new ArrayList<>();
            int rank = 0;
            long score = 0;
            // The caller can pass each other contributor that is not below it (surpass/info: what it takes).
            String caller = who instanceof Account ? ((Account) who).name : null;
            long mine = caller == null ? 0 : sum.getOrDefault(caller, 0L);
            for (Map.Entry<String, Long> e : order) {
                Account a = accountsByName.get(e.getKey());
                Map<String, Object> user = map("name", e.getKey(), "nickname", a == null ? e.getKey() : a.nickname, "logoUrl", "",
                        "gender", a == null ? "" : a.gender, "level", 0, "vipLevel", 0, "nobleLevel", 0, "anchorLevel", 0, "cert", 0,
                        "fansGroupType", 0, "guardianType", 0, "userPendant", 0, "stealth", false);
                all.add(map("index", all.size() + 1, "value", e.getValue(), "canSurpass", caller != null && !caller.equals(e.getKey()) && e.getValue() >= mine, "user", user));
                if (who instanceof Account && e.getKey().equals(((Account) who).name)) {
                    rank = all.size();
                    score = e.getValue();
                }
            }
            return lotusOk(map("rank", rank, "rankScore", score, "rankDesc", rank == 0 ? "" : String.valueOf(rank), "users", page(all, req)));
        }
    }

    // appgw pay/buyguardian: a month of a guardian tier for an anchor, paid from the caller's e-coins.
    Reply buyGuardian(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "请先登录");
        synchronized (lock) {
            String anchor = req.get("to_user");
            int i = tierOf(GUARDIAN_TIERS, longParam(req, "guardianid"));
            if (!accountsByName.containsKey(anchor) || i < 0) return appgwError("E_PARAM", "守护档位不存在");
            Account a = (Account) who;
            long price = ((Number) GUARDIAN_TIERS[i][2]).longValue();
            if (ecoinOf(a) < price) return appgwError("E_ASSET_ECOIN_NOT_ENOUGH", "金币不足");
            ecoinByName.put(a.name, ecoinOf(a) - price);
            Map<String, long[]> held = live(guardiansByAnchor, anchor);
            long[] old = held.get(a.name);
            long from = old == null || old[0] != (long) (i + 1) ? System.currentTimeMillis() : old[1];
            held.put(a.name, new long[]{i + 1, from + MONTH_MS});
            contribute(anchor, a, price);
            return retOk(walletOf(a));
        }
    }

    // A red envelope of `cost` e-coins split into `number` parts (rain: one per viewer), paid at once.
    Reply redPackPublish(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        long cost = longParam(req, "cost");
        long number = longParam(req, "number");
        int type = (int) longParam(req, "type");
        if (cost < 20 || (type != 8 && (number < 1 || number > 100 || number > cost))) return lotusError(400, "红包金额或个数有误");
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.living) return lotusError(ERR_VIDEO_NOT_EXISTS, "直播已结束");
            Account a = (Account) who;
            if (ecoinOf(a) < cost) return lotusError(ERR_ECOIN_NOT_ENOUGH, "金币不足");
            ecoinByName.put(a.name, ecoinOf(a) - cost);
            RedPack p = new RedPack();
            p.id = randomHex(8);
            p.vid = r.vid;
            p.sender = a.name;
            p.title = req.get("title");
            p.type = type;
            p.cost = cost;
            p.number = type == 8 ? (int) Math.max(1, r.watching.size()) : (int) number;
            p.openAt = System.currentTimeMillis() + longParam(req, "duration") * 1000L;
            redPacksByVid.computeIfAbsent(r.vid, k -> new ArrayList<>()).add(p);
            return lotusOk(map("id", p.id, "ecoin", ecoinOf(a)));
        }
    }

    // ---------------------------------------------------------------- guests, phone binding, linked accounts
    // Guest accounts (one per device trace id; none for a device without one),
    // binding or changing an account's phone, and linked accounts (switched between without a password).
    final Map<String, String> guestByTrace = new HashMap<>();

    // Called under lock. A guest account has no phone and no password.
    Account guestOf(String trace) {
        Account a = trace.isEmpty() ? null : accountsByName.get(guestByTrace.get(trace));
        if (a != null) return a;
        a = new Account();
        do {
            a.name = String.valueOf(10000000 + RANDOM.nextInt(90000000));
        } while (accountsByName.containsKey(a.name));
        a.nickname = "guest" + a.name;
        a.imUser = "im" + a.name;
        a.inviteCode = newInviteCode();
        accountsByName.put(a.name, a);
        if (!trace.isEmpty()) guestByTrace.put(trace, a.name);
        return a;
    }

    // Only phones can be bound here (no social platform exists). A phone may log in to one account.
    Reply authCheck(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        if (!"phone".equals(req.get("type"))) return appgwError("E_PARAM", "暂只支持绑定手机号");
        synchronized (lock) {
            if (nameByPhone.containsKey(req.get("token"))) return appgwError("E_AUTH_MERGE_CONFLICTS", "");
            if (((Account) who).phone != null) return appgwError("E_AUTH_EXISTS", "已绑定手机号");
            return retOk(new LinkedHashMap<>());
        }
    }

    // Binds an SMS-verified phone; the password (MD5 from the app, as at login) is kept when none was set.
    Reply authBind(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        if (!"phone".equals(req.get("type"))) return appgwError("E_PARAM", "暂只支持绑定手机号");
        String phone = req.get("token");
        synchronized (lock) {
            Account a = (Account) who;
            if (nameByPhone.containsKey(phone)) return appgwError("E_USER_EXISTS", "");
            if (a.phone != null) return appgwError("E_AUTH_EXISTS", "已绑定手机号");
            if (!consumeVerified(phone)) return appgwError("E_SMS_VERIFY", "手机号未通过短信验证");
            a.phone = phone;
            nameByPhone.put(phone, a.name);
            if (a.passwordHash == null && !req.get("password").isEmpty()) {
                a.salt = randomHex(8);
                a.passwordHash = hash(a.salt, req.get("password"));
            }
            return retOk(new LinkedHashMap<>());
        }
    }

    // Moves the account to a new phone; both the bound and the new phone must have been verified by SMS.
    Reply authPhoneChange(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        String phone = req.get("token");
        synchronized (lock) {
            Account a = (Account) who;
            if (a.phone == null) return appgwError("E_PARAM", "未绑定手机号");
            if (nameByPhone.containsKey(phone)) return appgwError("E_AUTH_EXISTS", "");
            long now = System.currentTimeMillis();
            for (String p : new String[]{a.phone, phone}) {
                Long at = verifiedPhones.get(p);
                if (at == null || now - at > VERIFIED_VALID_MS) return appgwError("E_SMS_VERIFY", "手机号未通过短信验证");
            }
            verifiedPhones.remove(a.phone);
            verifiedPhones.remove(phone);
            nameByPhone.remove(a.phone);
            a.phone = phone;
            nameByPhone.put(phone, a.name);
            return retOk(new LinkedHashMap<>());
        }
    }

    // Linked accounts: each member of a group names the same list, in the order they were linked.
    final Map<String, List<String>> unionOf = new HashMap<>();

    List<String> unionGroup(String name) {
        return unionOf.computeIfAbsent(name, k -> new ArrayList<>(List.of(k)));
    }

    // A linked account is switched to without its password, from a session of the same group.
    boolean linkedWithCaller(Req req, Account a) {
        Object who = sessionOf(req);
        return who instanceof Account && unionGroup(((Account) who).name).contains(a.name);
    }

    // The accounts linked with the named one, itself included.
    Reply unionAccounts(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            if (!accountsByName.containsKey(req.get("name"))) return lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            List<Object> out = new ArrayList<>();
            for (String name : unionGroup(req.get("name"))) {
                Account a = accountsByName.get(name);
                out.add(map("name", a.name, "nickname", a.nickname, "logoUrl", ""));
            }
            return lotusOk(out);
        }
    }

    // Links another account (its ID and password, as at login) with the caller's.
    Reply bindUnionAccount(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account other = accountsByName.get(req.get("auth.token"));
            if (other == null) return lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            if (other.passwordHash == null || !other.passwordHash.equals(hash(other.salt, req.get("auth.password")))) {
                return lotusError(ERR_REGISTER_LOGIN_FAIL, "密码错误");
            }
            List<String> mine = unionGroup(((Account) who).name);
            List<String> theirs = unionGroup(other.name);
            if (mine != theirs) {
                for (String name : theirs) {
                    mine.add(name);
                    unionOf.put(name, mine);
                }
            }
            return lotusOk(new LinkedHashMap<>());
        }
    }

    // Takes another account out of the caller's group.
    Reply unbindUnionAccount(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        String name = req.get("name");
        synchronized (lock) {
            List<String> mine = unionGroup(((Account) who).name);
            if (name.equals(((Account) who).name) || !mine.remove(name)) return lotusError(ERR_USER_NOT_EXISTS, "不是关联账号");
            unionOf.remove(name);
            return lotusOk(new LinkedHashMap<>());
        }
    }

    // ---------------------------------------------------------------- swipe cards, notices, legacy chat
    // Swipe cards, interaction notices and the legacy private chat's envelope and
    // transfers. Swipe cards (gw app/slide/*): each call deals up to ten accounts the caller was not
    // dealt before, and the whole deck again once every card was dealt; a like follows the account (the im block's follow), a pickup hands over the
    // account's IM id so that a chat can start.
    final Map<String, List<String>> slideDealt = new HashMap<>(); // name -> names dealt to them

    void social2GwRoutes(Map<String, Route> m) {
        m.put("app/slide/list", this::slideList);
        m.put("app/slide/user/like", req -> slideSwipe(req, true));
        m.put("app/slide/user/dislike", req -> slideSwipe(req, false));
        m.put("app/slide/user/pickup", this::slidePickup);
        m.put("app/message/group/list", this::messageGroupsWithInteractions); // the im block's groups, and one more
        m.put("app/message/item/list", this::messageGroupItems);
    }

    // Interaction notices: the comments that others left on the caller's trends (the trends
    // block's state), in message group 2 (type 0: a text group) beside the im block's new-fans group.
    static final int GROUP_INTERACTIONS = 2;
    final Map<String, Integer> interactionsRead = new HashMap<>(); // name -> notices of theirs read

    List<TrendComment> interactionNotices(Account me) {
        List<TrendComment> out = new ArrayList<>();
        for (Trend t : trends) {
            if (!t.author.equals(me.name)) continue;
            for (TrendComment c : t.comments) if (!c.author.equals(me.name)) out.add(c);
        }
        out.sort((x, y) -> Long.compare(x.publishTime, y.publishTime));
        return out;
    }

    @SuppressWarnings("unchecked")
    Reply messageGroupsWithInteractions(Req req) {
        Reply r = messageGroups(req);
        if (r.status != HTTP_OK) return r;
        synchronized (lock) {
            Account me = (Account) sessionOf(req);
            List<TrendComment> notices = interactionNotices(me);
            if (notices.isEmpty()) return r;
            TrendComment last = notices.get(notices.size() - 1);
            int read = interactionsRead.getOrDefault(me.name, 0);
            Map<String, Object> body = (Map<String, Object>) r.body;
            List<Object> list = (List<Object>) body.get("list");
            list.add(map("id", GROUP_INTERACTIONS, "type", 0, "title", "互动消息", "icon", "",
                    "total", notices.size(), "readCount", read, "unread", notices.size() - read,
                    "updateTime", noticeTime(last.publishTime), "latestContent",
                    map("type", "1", "data", map("name", last.author, "nickname", nicknameOf(last.author), "text", last.content))));
            body.put("count", list.size());
            return r;
        }
    }

    // The notices of one group (gw), newest first; reading them marks the group read.
    Reply messageGroupItems(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        int group = parseInt(req.get("id"), -1);
        synchronized (lock) {
            Account me = (Account) who;
            List<String[]> notices = new ArrayList<>(); // {author, text, time}
            if (group == GROUP_NEW_FANS) {
                for (String[] n : fanNotices(me)) notices.add(new String[]{n[0], nicknameOf(n[0]) + " followed you", n[2]});
                fanNoticesRead.put(me.name, notices.size());
            } else if (group == GROUP_INTERACTIONS) {
                for (TrendComment c : interactionNotices(me)) {
                    notices.add(new String[]{c.author, nicknameOf(c.author) + ": " + c.content, noticeTime(c.publishTime)});
                }
                interactionsRead.put(me.name, notices.size());
            } else {
                return lotusError(HTTP_ERR, "消息分组不存在");
            }
            int start = parseInt(req.get("start"), 0);
            int count = parseInt(req.get("count"), 20);
            List<Object> list = new ArrayList<>();
            for (int i = notices.size() - 1 - start; i >= 0 && list.size() < count; i--) {
                String[] n = notices.get(i);
                list.add(map("time", n[2], "content", map("type", 1, "data", map("name", n[0], "logourl", "", "text", n[1]))));
            }
            int next = start + list.size() < notices.size() ? start + list.size() : -1;
            return lotusOk(map("start", start, "count", list.size(), "next", next, "total", notices.size(), "list", list));
        }
    }

    Reply slideList(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account me = (Account) who;
            List<String> dealt = slideDealt.computeIfAbsent(me.name, k -> new ArrayList<>());
            List<String> names = new ArrayList<>(accountsByName.keySet());
            java.util.Collections.sort(names);
            List<Object> list = new ArrayList<>();
            for (int round = 0; round < 2 && list.isEmpty(); round++) {
                if (round == 1) dealt.clear();
                for (String n : names) {
                    if (list.size() == 10) break;
                    if (n.equals(me.name) || dealt.contains(n)) continue;
                    dealt.add(n);
                    list.add(map("user", profile(accountsByName.get(n), me, "base"), "cover", ""));
                }
            }
            return lotusOk(map("start", 0, "count", list.size(), "total", list.size(), "next", -1, "list", list));
        }
    }

    Reply slideSwipe(Req req, boolean like) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        if (like) return setFollow(req, true);
        synchronized (lock) {
            if (!accountsByName.containsKey(req.get("name"))) return lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            return lotusOk(map("data", true));
        }
    }

    // The legacy private chat (chat_new) reads the msg host's v1/message/... answers in the old
    // envelope (retval/reterr/retinfo): the im block's answer, with that envelope added.
    @SuppressWarnings("unchecked")
    Reply legacyMessage(Req req, String rest) {
        Route r = findRoute(msgRoutes(), rest);
        if (r == null) return new Reply(404, retErr("E_PARAM", "no such call: " + rest));
        Reply reply = r.handle(req);
        if (!(reply.body instanceof Map)) return reply;
        Map<String, Object> body = new LinkedHashMap<>((Map<String, Object>) reply.body);
        body.put("retval", "-10".equals(body.get("code")) ? "E_SESSION" : body.get("code"));
        body.put("reterr", body.get("message"));
        body.put("retinfo", body.get("data"));
        return new Reply(reply.status, body);
    }

    // A transfer of e-coins to another account from the legacy private chat (wallet balances).
    Reply chatTransfer(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        long ecoin = parseInt(req.get("ecoin"), 0);
        if (ecoin <= 0) return appgwError("E_PARAM", "转账金额必须大于0");
        synchronized (lock) {
            Account me = (Account) who;
            Account to = accountsByName.get(req.get("to_name"));
            if (to == null || to == me) return appgwError("E_PARAM", "接收人不存在");
            if (ecoinOf(me) < ecoin) return appgwError("E_ASSET_ECOIN_NOT_ENOUGH", "金币不足");
            ecoinByName.put(me.name, ecoinOf(me) - ecoin);
            ecoinByName.put(to.name, ecoinOf(to) + ecoin);
            return retOk(map("order_no", randomHex(8), "remain_ecoin", ecoinOf(me)));
        }
    }

    Reply slidePickup(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account other = accountsByName.get(req.get("name"));
            if (other == null) return lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            if (other == who) return lotusError(400, "不能和自己私聊");
            return lotusOk(map("user", profile(other, (Account) who, "simple")));
        }
    }

    // ---------------------------------------------------------------- profile extras, sign-in, seats and room ranks
    // Remark names, profile tags, blocks, user lists by keyword or tag, the daily sign-in (7-day
    // streaks of experience; a missed day of this week is signed again for e-coins), a room's three
    // seats and its anchor's ranks by e-coins received, chat red packets, barrages and the world horn
    // (paid from e-coins), and the records of gifts received. Answers of appgw calls that module beans
    // read as {code, message, data} carry both envelopes.

    static final String[] TAGS = {"音乐", "旅行", "美食", "运动", "电影", "游戏", "摄影", "读书"}; // id = index + 1
    static final int MAX_TAGS = 5;
    static final String[] PRESET_COMMENTS = {"主播好", "来了来了", "666", "唱得真好", "关注了"};
    static final int[] SIGN_EXP = {10, 20, 30, 40, 50, 60, 100}; // experience of the streak's nth day
    static final long SIGN_MAKEUP_COST = 100;
    static final long[] SEAT_STEP = {300, 200, 100}; // e-coins over the holder's price for seats 1..3
    static final long BARRAGE_COST = 10;
    static final long WORLDHORN_COST = 100;

    final Map<String, java.util.TreeSet<Long>> signDaysByName = new HashMap<>(); // epoch days signed
    final Map<String, Map<Integer, Object[]>> seatsByVid = new HashMap<>();     // vid -> level -> {name, ecoin}
    final List<Object[]> giftsReceived = new ArrayList<>();                     // {receiver, gift, number, sender}
    final Map<String, Object[]> chatRedPacks = new HashMap<>();                 // code -> {sender, ecoin, count, title}

    void profileExtrasGwRoutes(Map<String, Route> m) {
        m.put("app/user/initial/check", req -> sessionOf(req) instanceof Account ? lotusOk(new LinkedHashMap<>()) : lotusSessionError());
        m.put("app/user/password/set", this::setIdPassword);
        m.put("app/user/password/modify", this::modifyIdPassword);
        m.put("app/user/password/reset", this::resetIdPassword);
        m.put("app/user/info/by/platform/order", this::accountByOrder);
        m.put("app/index/sign/options", this::signOptions);
        m.put("app/index/sign", this::indexSign);
        m.put("app/room/weekGiftList", this::weekRank);
        m.put("app/room/rank/gap/info", this::hourRank);
        m.put("app/rank/contributor/surpass/info", this::surpassInfo);
        m.put("app/rank/contributor/surpass/rank", this::surpassRank);
        m.put("app/game/list", req -> sessionOf(req) == BAD_SESSION ? lotusSessionError() : lotusOk(new ArrayList<>())); // no games configured
        m.put("biz/redpack/open", this::redPackOpen);
        m.put("hibi/app/comment/send/barrage", req -> paidComment(req, BARRAGE_COST));
        m.put("hibi/app/comment/send/worldhorn", req -> paidComment(req, WORLDHORN_COST));
        m.put("social/block", req -> block(req, true));
        m.put("social/unblock", req -> block(req, false));
        m.put("ml/info", this::soloInfo);
        m.put("app/video/list", this::userVideoList);
        m.put("hibi/app/livingRoom/thumbsUp/inc", this::thumbsUp);
        m.put("hibi/app/livingRoom/thumbsUp/reward", req -> thumbsUpReward(req, false));
        m.put("hibi/app/livingRoom/thumbsUp/send", req -> thumbsUpReward(req, true));
    }

    // Thumbs-up in a live room: counted per room and per viewer, and in the room's likes; a viewer whose count
    // reaches the goal earns one reward, claimed with reward and then announced with send.
    static final int THUMBS_UP_GOAL = 30;
    final Map<String, Map<String, Integer>> thumbsUpByVid = new HashMap<>(); // vid -> viewer -> taps
    final Map<String, String> thumbsUpClaims = new HashMap<>();              // vid + " " + viewer -> "reward" / "send"

    Reply thumbsUp(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        int num;
        try {
            num = Integer.parseInt(req.get("num"));
        } catch (NumberFormatException e) {
            return lotusError(400, "数量有误");
        }
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.living) return lotusError(400, "直播已结束");
            if (num <= 0) return lotusError(400, "数量有误");
            Map<String, Integer> byViewer = thumbsUpByVid.computeIfAbsent(r.vid, k -> new HashMap<>());
            String viewer = ((Account) who).name;
            int before = byViewer.getOrDefault(viewer, 0), mine = before + num;
            byViewer.put(viewer, mine);
            r.likes += num;
            int total = 0;
            for (int n : byViewer.values()) total += n;
            return lotusOk(map("thumbsUp", map("thumbsUpCount", total,
                    "thumbsUpReward", before < THUMBS_UP_GOAL && mine >= THUMBS_UP_GOAL ? 1 : 0,
                    "thumbsUpCarousel", map("desc", "点赞" + THUMBS_UP_GOAL + "次", "current", Math.min(mine, THUMBS_UP_GOAL), "total", THUMBS_UP_GOAL))));
        }
    }

    Reply thumbsUpReward(Req req, boolean send) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            String viewer = ((Account) who).name, key = req.get("vid") + " " + viewer;
            int mine = thumbsUpByVid.getOrDefault(req.get("vid"), new HashMap<>()).getOrDefault(viewer, 0);
            String claimed = thumbsUpClaims.get(key);
            if (mine < THUMBS_UP_GOAL) return lotusError(400, "点赞次数未达标");
            if (send ? !"reward".equals(claimed) : claimed != null) return lotusError(400, send ? "没有可发放的奖励" : "奖励已领取");
            thumbsUpClaims.put(key, send ? "send" : "reward");
            return lotusOk(new LinkedHashMap<>());
        }
    }

    void profileExtrasAppgwRoutes(Map<String, Route> m) {
        m.put("userremarks", this::userRemarks);
        m.put("usereditremarks", this::editRemarks);
        m.put("usertaglist", req -> retOk(map("tags", tagCatalogue("tagid", "tagname"))));
        m.put("usertagset", this::setUserTags);
        m.put("usersearch", req -> userList(req, a -> matches(req.get("keyword").trim().toLowerCase(), a.name, a.nickname)
                && !req.get("keyword").isBlank()));
        // A tag's users; with no tag (the recommendations after registration) every other account.
        m.put("recommendusers", req -> userList(req, a -> intParam(req, "type", 0) <= 0 || a.tags.contains(intParam(req, "type", 0))));
        m.put("recommendhotusers", this::hotUsers);
        // After registration: the other accounts the caller does not follow yet.
        m.put("userrecommendlist", req -> {
            Object who = sessionOf(req);
            return userList(req, a -> !(who instanceof Account && ((Account) who).following.contains(a.name)));
        });
        m.put("useriscertification", req -> sessionOf(req) instanceof Account ? bothOk(map("is_cert", false)) // nothing certifies
                : bothErr("E_SESSION", "请先登录"));
        m.put("friendcircle", this::friendCircle);
        m.put("videonearby", this::videoNearby);
        m.put("userpackagetools", req -> sessionOf(req) instanceof Account ? bothOk(page(new ArrayList<>(), req)) // nothing grants items
                : bothErr("E_SESSION", "请先登录"));
        m.put("pay/cashoutrecord", req -> sessionOf(req) instanceof Account ? retOk(map("list", new ArrayList<>(), "next", -1)) // cash-out is disabled
                : appgwError("E_SESSION", ""));
        m.put("pay/gift/personal/buy", this::buyPersonalGift);
        m.put("pay/gift/personal/record", this::giftRecord);
        m.put("pay/recharge/wx/app/order", req -> withData(wxOrder(req)));
        m.put("pay/redpack/group/create", this::chatRedPackCreate);
        m.put("getusercheckin", this::roomSignInfo);
        m.put("usercheckin", this::roomSignIn);
        m.put("grabseat", this::grabSeat);
        m.put("livingactivity", this::livingEvent);
    }

    // Adds the new envelope (code/message/data) to an old one (retval/reterr/retinfo).
    @SuppressWarnings("unchecked")
    static Reply withData(Reply r) {
        Map<String, Object> body = (Map<String, Object>) r.body;
        boolean ok = "ok".equals(body.get("retval"));
        body.putAll(map("code", ok ? "ok" : body.get("retval"), "message", body.get("reterr"), "data", ok ? body.get("retinfo") : null));
        return r;
    }

    static Reply bothOk(Object info) {
        return withData(retOk(info));
    }

    static Reply bothErr(String code, String message) {
        return withData(appgwError(code, message));
    }

    static List<Object> tagCatalogue(String idKey, String nameKey) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < TAGS.length; i++) out.add(map(idKey, i + 1, nameKey, TAGS[i]));
        return out;
    }

    // A comma list of tag ids replaces the account's tags; false (nothing kept) for an unknown id or too many.
    static boolean setTags(Account a, String list) {
        List<Integer> ids = new ArrayList<>();
        for (String t : list.split(",")) {
            if (t.isBlank()) continue;
            int id = parseInt(t.trim(), 0);
            if (id < 1 || id > TAGS.length) return false;
            if (!ids.contains(id)) ids.add(id);
        }
        if (ids.size() > MAX_TAGS) return false;
        a.tags.clear();
        a.tags.addAll(ids);
        return true;
    }

    Reply setUserTags(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        synchronized (lock) {
            return setTags((Account) who, req.get("taglist")) ? retOk(new LinkedHashMap<>()) : appgwError("E_PARAM", "标签不存在");
        }
    }

    Map<String, Object> userEntity(Account u, Account viewer) {
        Map<String, Object> e = map("name", u.name, "nickname", u.nickname, "logourl", u.logoUrl, "gender", u.gender,
                "signature", u.signature, "location", u.location);
        e.put("followed", viewer != null && viewer.following.contains(u.name) ? 1 : 0);
        e.put("fans_count", u.followers.size());
        e.put("follow_count", u.following.size());
        return e;
    }

    // Other accounts that pass the filter, by name, as UserEntityArray.
    Reply userList(Req req, java.util.function.Predicate<Account> keep) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return appgwError("E_SESSION", "");
        Account viewer = who instanceof Account ? (Account) who : null;
        synchronized (lock) {
            List<Object> all = new ArrayList<>();
            for (Account a : new java.util.TreeMap<>(accountsByName).values()) if (a != viewer && keep.test(a)) all.add(userEntity(a, viewer));
            Map<String, Object> out = page(all, intParam(req, "start", 0), intParam(req, "count", 20), "");
            out.put("users", out.remove("list"));
            return retOk(out);
        }
    }

    // Accounts the caller does not follow yet, those with the most fans first, as AttentionEntityArray.
    Reply hotUsers(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        synchronized (lock) {
            Account me = (Account) who;
            List<Account> others = new ArrayList<>(new java.util.TreeMap<>(accountsByName).values());
            others.removeIf(a -> a == me || me.following.contains(a.name));
            others.sort((x, y) -> y.followers.size() - x.followers.size());
            List<Object> all = new ArrayList<>();
            for (Account a : others) all.add(userEntity(a, me));
            return retOk(page(all, intParam(req, "start", 0), intParam(req, "count", 20), ""));
        }
    }

    Reply userRemarks(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return bothErr("E_SESSION", "请先登录");
        synchronized (lock) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> e : ((Account) who).remarks.entrySet()) {
                list.add(map("name", e.getKey(), "nickname", nicknameOf(e.getKey()), "remarks", e.getValue()));
            }
            return bothOk(map("count", list.size(), "remarklist", list));
        }
    }

    // An empty remark takes the remark name back.
    Reply editRemarks(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return bothErr("E_SESSION", "请先登录");
        synchronized (lock) {
            if (!accountsByName.containsKey(req.get("name"))) return bothErr("E_USER_NOT_EXISTS", "账号不存在");
            Account a = (Account) who;
            if (req.get("remarks").trim().isEmpty()) a.remarks.remove(req.get("name"));
            else a.remarks.put(req.get("name"), req.get("remarks").trim());
            return bothOk(new LinkedHashMap<>());
        }
    }

    Reply block(Req req, boolean block) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account a = (Account) who;
            if (!accountsByName.containsKey(req.get("name"))) return lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            a.blocked.remove(req.get("name"));
            if (block) a.blocked.add(req.get("name"));
            return lotusOk(map("data", block));
        }
    }

    // As appgw initpassword: the ID login password (MD5 from the app), for an account that has none.
    Reply setIdPassword(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        if (req.get("passwordNew").isEmpty()) return lotusError(400, "请输入新密码");
        synchronized (lock) {
            Account a = (Account) who;
            if (a.passwordHash != null) return lotusError(400, "已设置过密码");
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, req.get("passwordNew"));
            return lotusOk(new LinkedHashMap<>());
        }
    }

    // The ID password changed: the old one (auth.password) must match.
    Reply modifyIdPassword(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        if (req.get("passwordNew").isEmpty()) return lotusError(400, "请输入新密码");
        synchronized (lock) {
            Account a = (Account) who;
            if (a.passwordHash == null || !a.passwordHash.equals(hash(a.salt, req.get("auth.password")))) {
                return lotusError(400, "原密码错误");
            }
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, req.get("passwordNew"));
            return lotusOk(new LinkedHashMap<>());
        }
    }

    // The ID password set anew for the account of an SMS-verified phone (as appgw userresetpassword).
    Reply resetIdPassword(Req req) {
        if (req.get("passwordNew").isEmpty()) return lotusError(400, "请输入新密码");
        synchronized (lock) {
            String name = nameByPhone.get(req.get("phone"));
            if (name == null) return lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            if (!consumeVerified(req.get("phone"))) return lotusError(400, "手机号未通过短信验证");
            Account a = accountsByName.get(name);
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, req.get("passwordNew"));
            return lotusOk(new LinkedHashMap<>());
        }
    }

    // Stands in for a payment provider's notice that an order was paid: no provider is connected here, the app never
    // calls it, and only a test's own call pays an order (its e-coins go to the account that placed it).
    Reply orderPaid(Req req) {
        synchronized (lock) {
            for (Map.Entry<String, List<Map<String, Object>>> e : ordersByName.entrySet()) {
                for (Map<String, Object> o : e.getValue()) {
                    if (!o.get("orderid").equals(req.get("orderid")) || !"unpaid".equals(o.get("status"))) continue;
                    o.put("status", "paid");
                    long ecoin = ((Number) o.get("ecoin")).longValue() + ((Number) o.get("free")).longValue();
                    ecoinByName.merge(e.getKey(), ecoin, Long::sum);
                    return new Reply(HTTP_OK, map("ecoin", ecoinByName.get(e.getKey())));
                }
            }
            return new Reply(404, map("message", "no unpaid order " + req.get("orderid")));
        }
    }

    // The account that placed a recharge order.
    Reply accountByOrder(Req req) {
        synchronized (lock) {
            for (Map.Entry<String, List<Map<String, Object>>> e : ordersByName.entrySet()) {
                for (Map<String, Object> o : e.getValue()) {
                    if (!o.get("orderid").equals(req.get("orderId").trim())) continue;
                    Account a = accountsByName.get(e.getKey());
                    return lotusOk(map("name", a.name, "nickname", a.nickname, "msg", ""));
                }
            }
            return lotusError(ERR_USER_NOT_EXISTS, "没有账号下过该订单");
        }
    }

    Reply soloInfo(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            for (Solo s : solosByAnchor.values()) {
                if (String.valueOf(s.mlId).equals(req.get("mlId")) || s.anchor.equals(req.get("anchorName"))) return lotusOk(soloEntity(s));
            }
            return lotusError(ERR_SOLO_ANCHOR_GONE, "对方未开启秘聊");
        }
    }

    // An account's rooms that went live, the newest first, as UserVideoEntity.
    Reply userVideoList(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            List<Object> all = new ArrayList<>();
            for (Room r : rooms.values()) {
                if (r.startedAt == 0 || !r.anchor.equals(req.get("name"))) continue;
                Map<String, Object> v = map("vid", r.vid, "title", r.title, "name", r.anchor, "nickName", nicknameOf(r.anchor),
                        "living", r.living, "status", r.living ? 1 : 0, "thumbUrl", "", "location", "", "shareUrl", roomLink(r.vid));
                v.put("permission", Integer.parseInt(r.permission));
                v.put("startTime", noticeTime(r.startedAt));
                v.put("watchCount", r.watchCount);
                v.put("watchingCount", r.watching.size());
                v.put("commentCount", r.comments.size());
                all.add(0, v);
            }
            return lotusOk(page(all, req));
        }
    }

    // The rooms of the accounts the caller follows, those on air first, as content entities.
    Reply friendCircle(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        synchronized (lock) {
            List<Object> all = new ArrayList<>();
            for (Room r : rooms.values()) {
                if (r.startedAt == 0 || !((Account) who).following.contains(r.anchor)) continue;
                all.add(r.living ? 0 : all.size(), map("type", 0, "content", roomContent(r)));
            }
            Map<String, Object> out = page(all, intParam(req, "start", 0), intParam(req, "count", 20), "");
            out.put("objects", out.remove("list"));
            return retOk(out);
        }
    }

    // Rooms on air whose anchor has a known position (userupdategps), nearest first, from "mindistance" metres on.
    Reply videoNearby(Req req) {
        if (sessionOf(req) == BAD_SESSION) return appgwError("E_SESSION", "");
        double[] here = gpsParam(req);
        if (here == null) return appgwError("E_PARAM", "无法获取位置");
        synchronized (lock) {
            List<Map<String, Object>> near = new ArrayList<>();
            for (Room r : livingRooms()) {
                double[] at = gpsByName.get(r.anchor);
                if (at == null || metres(here, at) < longParam(req, "mindistance")) continue;
                Map<String, Object> v = roomContent(r);
                v.put("distance", metres(here, at));
                near.add(v);
            }
            near.sort((x, y) -> Integer.compare((Integer) x.get("distance"), (Integer) y.get("distance")));
            Map<String, Object> out = page(near, 0, intParam(req, "count", 20), "");
            out.put("videos", out.remove("list"));
            return retOk(out);
        }
    }

    // The gifts an account received, one entry a sender and gift with the number received (the wall names the sender).
    Reply giftRecord(Req req) {
        synchronized (lock) {
            Account a = accountsByName.get(req.get("name"));
            if (a == null) return appgwError("E_USER_NOT_EXISTS", "账号不存在");
            Map<List<Object>, Long> count = new LinkedHashMap<>();
            for (Object[] g : giftsReceived) if (g[0].equals(a.name)) count.merge(List.of(g[3], g[1]), (Long) g[2], Long::sum);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<List<Object>, Long> e : count.entrySet()) {
                String sender = (String) e.getKey().get(0);
                Object[] gift = (Object[]) e.getKey().get(1);
                list.add(map("name", sender, "nickname", nicknameOf(sender), "goodsId", String.valueOf(gift[0]), "goodsName", gift[1],
                        "goodsIcon", "", "goodsCount", String.valueOf(e.getValue()), "showType", 0));
            }
            return retOk(list);
        }
    }

    // A red packet for a chat, paid from the sender's e-coins; its code is what the message carries.
    Reply chatRedPackCreate(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return bothErr("E_SESSION", "请先登录");
        long ecoin = longParam(req, "ecoin");
        long count = longParam(req, "count");
        if (ecoin < 1 || count < 1 || count > ecoin) return bothErr("E_PARAM", "红包金额或个数有误");
        synchronized (lock) {
            Account a = (Account) who;
            if (ecoinOf(a) < ecoin) return bothErr("E_ECOIN_NOT_ENOUGH", "金币不足");
            ecoinByName.put(a.name, ecoinOf(a) - ecoin);
            String code = randomHex(8);
            chatRedPacks.put(code, new Object[]{a.name, ecoin, count, req.get("title")});
            return bothOk(map("code", code, "value", ecoin, "count", count, "name", a.name));
        }
    }

    // Opens a share of a room's red envelope: the cost split evenly, the remainder to the last share.
    Reply redPackOpen(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            RedPack p = null;
            for (RedPack x : redPacksByVid.getOrDefault(req.get("vid"), new ArrayList<>())) if (x.id.equals(req.get("code"))) p = x;
            if (p == null) return lotusError(400, "红包不存在");
            if (System.currentTimeMillis() < p.openAt) return lotusError(400, "红包还未到开抢时间");
            Account a = (Account) who;
            if (!p.opened.containsKey(a.name) && p.opened.size() < p.number) {
                long share = p.cost / p.number + (p.opened.size() == p.number - 1 ? p.cost % p.number : 0);
                p.opened.put(a.name, share);
                ecoinByName.put(a.name, ecoinOf(a) + share);
            }
            String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            List<Object> openList = new ArrayList<>();
            for (Map.Entry<String, Long> e : p.opened.entrySet()) {
                openList.add(map("name", e.getKey(), "nickname", nicknameOf(e.getKey()), "logourl", "", "value", e.getValue(), "best", false, "time", now));
            }
            return lotusOk(map("value", String.valueOf(p.opened.getOrDefault(a.name, 0L)), "time", now, "openList", openList,
                    "redpackInfo", map("count", p.number, "getNumber", p.opened.size(), "nickname", nicknameOf(p.sender), "logourl", "",
                            "title", p.title, "totalValue", p.cost, "sendTime", now)));
        }
    }

    // A barrage (a comment in the room) or a world horn, paid from e-coins to the room's anchor.
    Reply paidComment(Req req, long cost) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        String text = req.get("content").trim();
        if (text.isEmpty()) return lotusError(400, "评论内容不能为空");
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (cost == BARRAGE_COST && (r == null || !r.living)) return lotusError(ERR_VIDEO_NOT_EXISTS, "直播已结束");
            Account a = (Account) who;
            if (ecoinOf(a) < cost) return lotusError(ERR_ECOIN_NOT_ENOUGH, "金币不足");
            ecoinByName.put(a.name, ecoinOf(a) - cost);
            if (r != null && r.living) {
                contribute(r.anchor, a, cost);
                r.comments.add(map("id", r.comments.size() + 1, "nm", a.name, "nk", a.nickname, "vid", r.vid, "ct", text,
                        "rnm", "", "rnk", "", "lvl", "0"));
            }
            return lotusOk(map("ecoin", ecoinOf(a)));
        }
    }

    // ---- the daily sign-in

    static long today() {
        return java.time.LocalDate.now().toEpochDay();
    }

    java.util.TreeSet<Long> signDays(Account a) {
        return signDaysByName.computeIfAbsent(a.name, k -> new java.util.TreeSet<>());
    }

    // Days in a row signed up to today (or up to yesterday while today is not signed).
    int streak(Account a) {
        java.util.TreeSet<Long> days = signDays(a);
        long d = days.contains(today()) ? today() : today() - 1;
        int n = 0;
        while (days.contains(d - n)) n++;
        return n;
    }

    int signedThisMonth(Account a) {
        return signDays(a).tailSet(java.time.LocalDate.now().withDayOfMonth(1).toEpochDay()).size();
    }

    // The home's weekly sign-in: the days of this week (1 Monday .. 7), status 3 once signed.
    Reply signOptions(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account a = (Account) who;
            int todayDow = java.time.LocalDate.now().getDayOfWeek().getValue();
            List<Object> days = new ArrayList<>();
            for (int d = 1; d <= 7; d++) {
                boolean signed = signDays(a).contains(today() - todayDow + d);
                days.add(map("day", d, "score", SIGN_EXP[d - 1], "status", signed ? 3 : 0, "title", "第" + d + "天"));
            }
            return lotusOk(map("signed", signDays(a).contains(today()), "signCost", SIGN_MAKEUP_COST, "today", todayDow, "taskOfSign", days));
        }
    }

    // day 0 signs today; an earlier day of this week is signed again for SIGN_MAKEUP_COST e-coins.
    Reply indexSign(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        int day = intParam(req, "day", 0);
        int todayDow = java.time.LocalDate.now().getDayOfWeek().getValue();
        if (day < 0 || day >= todayDow) return lotusError(400, "该日不能补签");
        synchronized (lock) {
            Account a = (Account) who;
            long date = day == 0 ? today() : today() - todayDow + day;
            if (signDays(a).contains(date)) return lotusError(400, "该日已签到");
            if (day > 0) {
                if (ecoinOf(a) < SIGN_MAKEUP_COST) return lotusError(ERR_ECOIN_NOT_ENOUGH, "金币不足");
                ecoinByName.put(a.name, ecoinOf(a) - SIGN_MAKEUP_COST);
            }
            signDays(a).add(date);
            return lotusOk(map("exp", SIGN_EXP[(streak(a) - 1) % 7]));
        }
    }

    // The room's sign-in (legacy): the experience of each day of a streak and the caller's state.
    Reply roomSignInfo(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        synchronized (lock) {
            Account a = (Account) who;
            List<Object> setting = new ArrayList<>();
            for (int exp : SIGN_EXP) setting.add(String.valueOf(exp));
            return retOk(map("type", 1, "time", java.time.LocalDate.now().toString(), "setting", setting,
                    "user", map("check_in", signDays(a).contains(today()), "month", signedThisMonth(a), "week", streak(a))));
        }
    }

    Reply roomSignIn(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        synchronized (lock) {
            Account a = (Account) who;
            if (!signDays(a).add(today())) return appgwError("E_SIGNED", "今天已签到");
            return retOk(map("type", 1, "exp_num", SIGN_EXP[(streak(a) - 1) % 7], "month", signedThisMonth(a)));
        }
    }

    // ---- seats and ranks

    // A room's three seats: each holder and the e-coins that take the seat from it.
    Map<String, Object> seatInfo(String vid) {
        Map<Integer, Object[]> held = seatsByVid.getOrDefault(vid, new HashMap<>());
        Map<String, Object> out = new LinkedHashMap<>();
        for (int level = 1; level <= 3; level++) {
            Object[] h = held.get(level);
            long paid = h == null ? 0 : (Long) h[1];
            out.put("level" + level, map("level", level, "name", h == null ? "" : h[0], "nickname", h == null ? "" : nicknameOf((String) h[0]),
                    "logourl", "", "next_ecoin", paid + SEAT_STEP[level - 1], "rice_ranking", 0, "noble_level", 0, "vip_level", 0));
        }
        return out;
    }

    Reply grabSeat(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return bothErr("E_SESSION", "请先登录");
        int level = intParam(req, "level", 0);
        long ecoin = longParam(req, "ecoin");
        if (level < 1 || level > 3) return bothErr("E_PARAM", "座位不存在");
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.living) return bothErr("E_VIDEO_NOT_EXISTS", "直播已结束");
            Account a = (Account) who;
            Map<Integer, Object[]> held = seatsByVid.computeIfAbsent(r.vid, k -> new HashMap<>());
            long next = (held.containsKey(level) ? (Long) held.get(level)[1] : 0) + SEAT_STEP[level - 1];
            if (ecoin < next) return bothErr("E_PARAM", "抢该座位需要" + next + "金币");
            if (ecoinOf(a) < ecoin) return bothErr("E_ECOIN_NOT_ENOUGH", "金币不足");
            ecoinByName.put(a.name, ecoinOf(a) - ecoin);
            contribute(r.anchor, a, ecoin);
            held.put(level, new Object[]{a.name, ecoin});
            return bothOk(seatInfo(r.vid));
        }
    }

    // The anchor among the anchors in `among` (null: all) by e-coins received since a time:
    // {place (0 while it has none), its sum, to the first, to the one above, ahead of the one below}.
    long[] incomeRank(String anchor, long since, java.util.Collection<String> among) {
        Map<String, Long> sum = new HashMap<>();
        for (Object[] c : contributions) {
            if ((Long) c[3] >= since && (among == null || among.contains(c[0]))) sum.merge((String) c[0], (Long) c[2], Long::sum);
        }
        long mine = sum.getOrDefault(anchor, 0L);
        List<Long> order = new ArrayList<>(sum.values());
        order.sort(java.util.Collections.reverseOrder());
        int place = mine > 0 ? order.indexOf(mine) + 1 : 0;
        long above = place > 1 ? order.get(place - 2) : mine;
        long below = place > 0 && place < order.size() ? order.get(place) : 0;
        return new long[]{place, mine, (order.isEmpty() ? 0 : order.get(0)) - mine, above - mine, place > 0 ? mine - below : 0};
    }

    static long millisOf(java.time.LocalDateTime t) {
        return t.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // The anchor's place among anchors by e-coins received this hour (gapForRank: what enters the rank).
    Reply hourRank(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            Account a = accountsByName.get(req.get("anchorName"));
            if (a == null) return lotusError(ERR_USER_NOT_EXISTS, "账号不存在");
            java.time.LocalDateTime hour = java.time.LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
            long[] k = incomeRank(a.name, millisOf(hour), null);
            return lotusOk(map("showAnchorGapInfo", 1, "rankIndex", k[0], "score", k[1], "gapPrevious", k[3], "gapNext", k[4],
                    "gapForRank", k[0] > 0 ? 0 : 1, "rankDate", hour.toString().replace('T', ' '), "timeStamp", System.currentTimeMillis(),
                    "anchor", map("name", a.name, "nickname", a.nickname, "logoUrl", "", "gender", a.gender)));
        }
    }

    // The hour rank page (init info hourRankUrl) the room opens with sessionid and anchor_name: anchors by
    // e-coins received this hour, and the named anchor's place.
    Reply hourRankPage(Req req) {
        synchronized (lock) {
            long since = millisOf(java.time.LocalDateTime.now().withMinute(0).withSecond(0).withNano(0));
            Map<String, Long> sum = new HashMap<>();
            for (Object[] c : contributions) if ((Long) c[3] >= since) sum.merge((String) c[0], (Long) c[2], Long::sum);
            List<Map.Entry<String, Long>> order = new ArrayList<>(sum.entrySet());
            order.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            StringBuilder page = new StringBuilder("小时榜\n");
            for (int i = 0; i < order.size(); i++) {
                page.append(i + 1).append(". ").append(nicknameOf(order.get(i).getKey())).append(" ").append(order.get(i).getValue()).append("\n");
            }
            String anchor = req.get("anchor_name");
            if (!anchor.isEmpty()) {
                long[] k = incomeRank(anchor, since, null);
                page.append(nicknameOf(anchor)).append(k[0] > 0 ? "：第" + k[0] + "名" : "：未上榜").append("\n");
            }
            return new Reply(HTTP_OK, page.toString());
        }
    }

    // The anchor's weekly rank (type 1) by e-coins received since Monday; shown once it has some.
    Reply weekRank(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        synchronized (lock) {
            long monday = millisOf(java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).atStartOfDay());
            long[] k = incomeRank(req.get("name"), monday, null);
            return lotusOk(List.of(map("type", 1, "giftId", 0, "giftName", "", "giftIcon", "", "rankScore", k[1], "currentRank", k[0],
                    "compareFirst", k[2], "comparePrev", k[3], "comparePrevious", k[3], "compareNext", k[4], "isDisplay", k[0] > 0)));
        }
    }

    // The event of the anchor's room on air (app/live/start activityId) and the anchor's place among its anchors.
    Reply livingEvent(Req req) {
        synchronized (lock) {
            Room r = livingRoomOf(req.get("name"));
            String[] e = r == null ? null : eventById(eventOfRoom.getOrDefault(r.vid, ""));
            if (e == null) return bothOk(map("show", false, "name", "", "entrance_pic", "", "spread_pic", ""));
            List<String> anchors = new ArrayList<>();
            for (Room x : eventRooms(e[0])) anchors.add(x.anchor);
            long[] k = incomeRank(r.anchor, r.startedAt, anchors);
            return bothOk(map("show", true, "name", e[1], "entrance_pic", "", "spread_pic", "", "detail", map("desc", e[3], "unit", "金币",
                    "current_rank", k[0], "current_poll", k[1], "poll_to_first", k[2], "poll_to_before", k[3], "poll_to_after", k[4])));
        }
    }

    // What the caller must give the anchor to pass rankName in a contributor rank period.
    Reply surpassInfo(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Map<String, Long> sums = contributorSums(req.get("anchorName"), req.get("type"));
            if (sums == null) return lotusError(400, "榜单类型有误");
            Account a = (Account) who;
            long need = Math.max(0, sums.getOrDefault(req.get("rankName"), 0L) - sums.getOrDefault(a.name, 0L) + 1);
            return lotusOk(map("anchorNickname", nicknameOf(req.get("anchorName")), "needEcoin", need, "currentEcoin", ecoinOf(a),
                    "rankName", req.get("rankName")));
        }
    }

    // Gives the anchor "ecoin" e-coins to pass rankName: result 1 once passed, 0 (nothing paid) while short of it.
    Reply surpassRank(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        long ecoin = longParam(req, "ecoin");
        synchronized (lock) {
            Map<String, Long> sums = contributorSums(req.get("anchorName"), req.get("type"));
            if (sums == null || !accountsByName.containsKey(req.get("anchorName"))) return lotusError(400, "榜单不存在");
            Account a = (Account) who;
            long need = Math.max(0, sums.getOrDefault(req.get("rankName"), 0L) - sums.getOrDefault(a.name, 0L) + 1);
            if (ecoin < need || ecoin < 1) return lotusOk(map("result", 0, "needEcoin", need));
            if (ecoinOf(a) < ecoin) return lotusError(ERR_ECOIN_NOT_ENOUGH, "金币不足");
            ecoinByName.put(a.name, ecoinOf(a) - ecoin);
            contribute(req.get("anchorName"), a, ecoin);
            return lotusOk(map("result", 1, "needEcoin", 0));
        }
    }

    // Minimal JSON for the answers and for JSON request bodies.
    static final class Json {
        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        static void write(Object v, StringBuilder sb) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof String) {
                sb.append('"');
                for (char c : ((String) v).toCharArray()) {
                    switch (c) {
                        case '"': sb.append("\\\""); break;
                        case '\\': sb.append("\\\\"); break;
                        case '\n': sb.append("\\n"); break;
                        case '\r': sb.append("\\r"); break;
                        case '\t': sb.append("\\t"); break;
                        default:
                            if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                            else sb.append(c);
                    }
                }
                sb.append('"');
            } else if (v instanceof Number || v instanceof Boolean) {
                sb.append(v);
            } else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) sb.append(',');
                    first = false;
                    write(o, sb);
                }
                sb.append(']');
            } else {
                write(String.valueOf(v), sb);
            }
        }

        static Object parse(String s) {
            Json p = new Json(s);
            Object v = p.value();
            p.skipWs();
            if (p.pos != s.length()) throw new IllegalArgumentException("trailing text in JSON");
            return v;
        }

        final String s;
        int pos;

        Json(String s) {
            this.s = s;
        }

        void skipWs() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        Object value() {
            skipWs();
            if (pos >= s.length()) throw new IllegalArgumentException("end of JSON");
            char c = s.charAt(pos);
            if (c == '{') {
                pos++;
                Map<String, Object> m = new LinkedHashMap<>();
                skipWs();
                if (s.charAt(pos) == '}') { pos++; return m; }
                while (true) {
                    skipWs();
                    String k = string();
                    skipWs();
                    expect(':');
                    m.put(k, value());
                    skipWs();
                    if (s.charAt(pos) == ',') { pos++; continue; }
                    expect('}');
                    return m;
                }
            }
            if (c == '[') {
                pos++;
                List<Object> l = new ArrayList<>();
                skipWs();
                if (s.charAt(pos) == ']') { pos++; return l; }
                while (true) {
                    l.add(value());
                    skipWs();
                    if (s.charAt(pos) == ',') { pos++; continue; }
                    expect(']');
                    return l;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", pos)) { pos += 4; return Boolean.TRUE; }
            if (s.startsWith("false", pos)) { pos += 5; return Boolean.FALSE; }
            if (s.startsWith("null", pos)) { pos += 4; return null; }
            int start = pos;
            while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) pos++;
            if (start == pos) throw new IllegalArgumentException("bad JSON at " + pos);
            String num = s.substring(start, pos);
            if (num.matches("-?\\d+")) return Long.parseLong(num);
            return Double.parseDouble(num);
        }

        String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(pos++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(pos++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16)); pos += 4; break;
                    default: sb.append(e);
                }
            }
        }

        void expect(char c) {
            if (pos >= s.length() || s.charAt(pos) != c) throw new IllegalArgumentException("expected " + c + " at " + pos);
            pos++;
        }
    }
}
