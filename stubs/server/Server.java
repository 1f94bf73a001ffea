// Stand-in for the app's remote servers: the "Lotus" gateway (gw), the old app gateway (appgw), the
// IM host (msg), the statistics host (log), the gift animation files (res) and the per-room chat server
// (hcs, at the root). src/main/assets/releaseNetworkConfig.json maps each virtual host to 127.0.0.1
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
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", state::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("LISTENING " + http.getAddress().getPort());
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
            Route r = findRoute(appgwRoutes(), rest);
            if (r != null) return r.handle(req);
            return new Reply(404, retErr("E_PARAM", "no such call: " + rest));
        }
        if (host.equals("msg") && rest.startsWith("v1/message/")) return legacyMessage(req, rest);
        // The IM REST host (new IM and the v1/message/... paths)
        if (host.equals("msg")) {
            Route r = findRoute(msgRoutes(), rest);
            if (r != null) return r.handle(req);
            return new Reply(404, map("code", "E_PARAM", "message", "no such call: " + rest));
        }
        if (host.equals("res")) return resourceFile(rest);
        if (host.equals("log")) return logPost(req, rest);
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
        m.put("app/video/watch", this::videoWatch);
        m.put("app/video/join", this::videoJoin);
        m.put("asset/query/base", this::assets);
        m.put("asset/query", this::assets);
        m.put("app/user/userInfo/edit", this::editUserInfo);
        trendsGwRoutes(m);
        clipsGwRoutes(m);
        noticeGwRoutes(m);
        room2GwRoutes(m);
        m.put("app/user/coverWall/list", this::coverWallList);
        m.put("app/user/coverWall/upload", this::coverWallUpload);
        m.put("app/user/coverWall/set", this::coverWallSet);
        m.put("app/user/coverWall/delete", this::coverWallDelete);
        social2GwRoutes(m);
        m.put("app/user/union/account", this::unionAccounts);
        m.put("app/user/bind/account", this::bindUnionAccount);
        m.put("app/user/unbind/account", this::unbindUnionAccount);
        return m;
    }

    Map<String, Route> appgwRoutes() {
        Map<String, Route> m = new HashMap<>();
        m.put("smssendnew", this::smsSend);
        m.put("smsverify", this::smsVerify);
        m.put("checkcode", this::checkInviteCode);
        m.put("wordcheck", this::wordCheck);
        m.put("checkinitpassword", this::checkInitPassword);
        m.put("initpassword", this::initPassword);
        m.put("modifypassword", this::modifyPassword);
        m.put("userresetpassword", this::resetPassword);
        m.put("deviceonline", this::deviceOnline);
        m.put("imavailable", this::imAvailable);
        m.put("messageitemlist", this::messageItems);
        m.put("getkeywordrecommend", this::keywordRecommend);
        m.put("getroominfo", this::roomInfo);
        m.put("pay/buy", this::buyGift);
        m.put("personallist", this::personalList);
        m.put("wxpaycontrol", this::wxPayControl);
        m.put("thirdpartrechargelist", this::thirdPartRechargeList);
        m.put("pay/recharge/option/list", this::rechargeOptions);
        m.put("pay/unifiedorder", this::wxOrder);
        m.put("pay/recharge/ali/app/order/v2", this::aliOrder);
        m.put("pay/rechargerecord", this::rechargeRecord);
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
        return new Reply(HTTP_SESSION_ERR, map("code", CODE_INVALID_SESSION, "message", "session invalid or expired"));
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
    // for the anchor check before going live (authSign).
    Reply initInfo(Req req) {
        return lotusOk(map("authSign", LIVE_AUTH_SIGN,
                "giftSendingOptionList", List.of("1", "10", "66", "99", "520"))); // gift quantities offered in a chat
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

    // The home menu holds the hot list (type 1 of the app's catalogue); the other menus are empty,
    // so the app shows its own default page there.
    Reply initMenu(Req req) {
        List<Object> home = new ArrayList<>();
        home.add(map("title", "热门", "isDefaultShow", true, "secondMenuType", 1));
        List<Object> discovery = new ArrayList<>(); // the rank, trends and live notices
        discovery.add(map("title", "排行", "isDefaultShow", true, "secondMenuType", 9));
        discovery.add(map("title", "动态", "isDefaultShow", false, "secondMenuType", 6));
        discovery.add(map("title", "预告", "isDefaultShow", false, "secondMenuType", 7));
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
                    return lotusError(ERR_REGISTER_LOGIN_FAIL, "only password login is served here");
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
                return lotusError(ERR_REGISTER_LOGIN_FAIL, "login type not served here: " + authType);
            }
            if (a == null) return lotusError(ERR_USER_NOT_EXISTS, "account does not exist");
            if (a.passwordHash == null || !a.passwordHash.equals(hash(a.salt, password))) {
                return lotusError(ERR_REGISTER_LOGIN_FAIL, "wrong password");
            }
            return lotusOk(loginEntity(a, newSession(a)));
        }
    }

    Reply register(Req req) {
        if (!"PHONE".equals(req.get("auth.authType"))) {
            return lotusError(ERR_REGISTER_LOGIN_FAIL, "only phone registration is served here");
        }
        String phone = req.get("auth.phone");
        String password = req.get("auth.password");
        if (phone.isEmpty() || password.isEmpty()) return lotusError(ERR_REGISTER_LOGIN_FAIL, "phone and password are required");
        synchronized (lock) {
            if (nameByPhone.containsKey(phone)) return lotusError(ERR_PHONE_REGISTER, "this phone is already registered");
            if (!consumeVerified(phone)) return lotusError(ERR_REGISTER_LOGIN_FAIL, "phone not verified by SMS");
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
            if (a == null) return lotusError(ERR_USER_NOT_EXISTS, "account does not exist");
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
            return lotusError(400, "versionCode is required");
        }
        boolean newer = release != null && Integer.parseInt(release[0]) > have;
        Map<String, Object> out = map("update", newer, "forceUpdate", false);
        if (newer) {
            out.put("updateVersion", release.length > 1 ? release[1] : release[0]);
            out.put("updateUrl", release.length > 2 ? release[2] : "");
            out.put("updateLog", "");
        }
        return lotusOk(out);
    }

    Map<String, Object> loginEntity(Account a, Session s) {
        return map("name", a.name, "sessionId", s.id, "needNamePassword", false);
    }

    Map<String, Object> profile(Account a, Account viewer, String field) {
        Map<String, Object> p = map("name", a.name, "nickname", a.nickname, "logoUrl", "", "imUser", a.imUser);
        p.put("followed", viewer != null && viewer.following.contains(a.name));
        if (field.equals("simple")) return p;
        p.put("gender", a.gender);
        p.put("birthday", a.birthday);
        p.put("signature", "");
        p.put("location", "");
        p.put("followCount", a.following.size());
        p.put("fansCount", a.followers.size());
        if (field.equals("base")) return p;
        List<Object> auth = new ArrayList<>();
        if (viewer == a && a.phone != null) auth.add(map("authType", "phone", "token", a.phone)); // a guest has none
        p.put("auth", auth);
        p.put("tag", new ArrayList<>());
        return p;
    }

    // ---------------------------------------------------------------- appgw calls

    Reply smsSend(Req req) {
        String phone = req.get("phone");
        if (phone.isEmpty()) return appgwError("E_PARAM", "phone is required");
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
                return appgwError("E_SMS_VERIFY", "invalid or expired code");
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
        return appgwError("E_PARAM", "unknown invite code");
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
        if (password.isEmpty()) return appgwError("E_PARAM", "password is required");
        synchronized (lock) {
            Account a = (Account) who;
            if (a.passwordHash != null) return appgwError("E_PARAM", "password already set");
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, password);
            return retOk(new LinkedHashMap<>());
        }
    }

    Reply modifyPassword(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        String newPassword = req.get("new");
        if (newPassword.isEmpty()) return appgwError("E_PARAM", "new password is required");
        synchronized (lock) {
            Account a = (Account) who;
            if (a.passwordHash == null || !a.passwordHash.equals(hash(a.salt, req.get("old")))) {
                return appgwError("E_AUTH", "old password is wrong");
            }
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, newPassword);
            return retOk(new LinkedHashMap<>());
        }
    }

    Reply resetPassword(Req req) {
        String phone = req.get("phone");
        String password = req.get("password");
        if (password.isEmpty()) return appgwError("E_PARAM", "password is required");
        synchronized (lock) {
            String name = nameByPhone.get(phone);
            if (name == null) return appgwError("E_USER_NOT_EXISTS", "");
            if (!consumeVerified(phone)) return appgwError("E_SMS_VERIFY", "phone not verified by SMS");
            Account a = accountsByName.get(name);
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, password);
            return retOk(new LinkedHashMap<>());
        }
    }

    // A device is new the first time its dev_token is seen; its trace id stays the same afterwards.
    Reply deviceOnline(Req req) {
        String device = req.get("dev_token");
        if (device.isEmpty()) return appgwError("E_PARAM", "dev_token is required");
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
        int watchCount;
        final List<String> watching = new ArrayList<>();
        final List<String> paid = new ArrayList<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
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
            String pushUrl = "rtmp://" + req.exchange.getLocalAddress().getAddress().getHostAddress() + "/live/" + r.vid;
            return lotusOk(map("vid", r.vid, "pushUrl", pushUrl, "getLiveUrl", "", "shareUrl", "",
                    "beautySettingExist", false, "showPermissions", List.of("0", PERMISSION_PAID), "titles", new ArrayList<>()));
        }
    }

    Reply liveStart(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.anchor.equals(((Account) who).name)) return lotusError(ERR_VIDEO_NOT_EXISTS, "no such room of yours");
            String permission = req.get("permission").isEmpty() ? "0" : req.get("permission");
            long price;
            try {
                price = req.get("price").isEmpty() ? 0 : Long.parseLong(req.get("price").trim());
            } catch (NumberFormatException e) {
                return lotusError(400, "price must be a number");
            }
            if (permission.equals(PERMISSION_PAID) && price <= 0) return lotusError(400, "a paid room needs a price");
            r.title = req.get("title");
            r.permission = permission;
            r.price = price;
            r.living = true;
            r.startedAt = System.currentTimeMillis();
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
            if (r == null || !r.anchor.equals(((Account) who).name)) return lotusError(ERR_VIDEO_NOT_EXISTS, "no such room of yours");
            r.living = false;
            r.watching.clear();
            return lotusOk(map("watchCount", r.watchCount, "likeCount", 0, "commentCount", r.comments.size()));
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
            if (r == null || r.startedAt == 0) return lotusError(ERR_VIDEO_NOT_EXISTS, "this video does not exist");
            if (!r.living) return lotusError(ERR_VIDEO_ENDED, "this live has ended");
            Map<String, Object> out = map("vid", r.vid, "permission", r.permission, "playUrl", "", "horizontal", "0",
                    "living", true, "pk", false, "manager", false, "owner", owner(r), "mode", "0");
            if (r.permission.equals(PERMISSION_PAID) && !r.anchor.equals(viewer) && !r.paid.contains(viewer)) {
                out.put("payInfo", map("price", String.valueOf(r.price), "ecoin", "0", "showTicket", false, "ticket", "0"));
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
            if (r == null || r.startedAt == 0) return lotusError(ERR_VIDEO_NOT_EXISTS, "this video does not exist");
            if (viewer != null && r.living && !r.watching.contains(viewer.name)) {
                r.watching.add(viewer.name);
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
            out.put("mode", r.permission.equals(PERMISSION_PAID) ? 1 : 0);
            out.put("liveStartTimeSpan", r.startedAt);
            out.put("hcsIp", ip);
            out.put("hcsPort", port);
            out.put("chat_server_ip", ip);
            out.put("chat_server_port", port);
            return lotusOk(out);
        }
    }

    // Read by the module as {code, message, data} and by the old screen as {retval, reterr, retinfo}.
    Reply roomInfo(Req req) {
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null) {
                Map<String, Object> err = retErr("E_VIDEO_NOT_EXISTS", "this video does not exist");
                err.putAll(map("code", "E_VIDEO_NOT_EXISTS", "message", "this video does not exist"));
                return new Reply(HTTP_OK, err);
            }
            // No one-to-one offer (solo_id 0) and no seat game in these rooms.
            Map<String, Object> info = map("show_bullet", false, "bullet_desc", "", "default_image_pic", "", "pk", false,
                    "solo_data", map("solo_id", 0, "price", 0));
            return new Reply(HTTP_OK, map("retval", "ok", "reterr", "", "retinfo", info, "code", "ok", "message", "", "data", info));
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

    // Sends gifts to a live room's anchor, paid from the sender's e-coins; the app reads the refusal
    // by its message ("金币不足": not enough coins).
    Reply buyGift(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return new Reply(HTTP_OK, map("code", "E_SESSION", "message", "please log in"));
        synchronized (lock) {
            Object[] gift = null;
            for (Object[] g : GIFTS) if (String.valueOf(g[0]).equals(req.get("goodsid"))) gift = g;
            long number = longParam(req, "number");
            Room r = rooms.get(req.get("vid"));
            if (gift == null || number < 1) return new Reply(HTTP_OK, map("code", "E_PARAM", "message", "no such gift"));
            if (r == null || !r.living || !r.anchor.equals(req.get("name"))) {
                return new Reply(HTTP_OK, map("code", "E_VIDEO_NOT_EXISTS", "message", "this live is not on"));
            }
            Account a = (Account) who;
            long cost = number * ((Number) gift[2]).longValue();
            if (ecoinOf(a) < cost) return new Reply(HTTP_OK, map("code", "E_ECOIN_NOT_ENOUGH", "message", "金币不足"));
            ecoinByName.put(a.name, ecoinOf(a) - cost);
            return new Reply(HTTP_OK, map("code", "ok", "message", "", "data", map("ecoin", ecoinOf(a))));
        }
    }

    Map<String, Route> hcsRoutes() {
        Map<String, Route> m = new HashMap<>();
        m.put("getstatus", this::hcsStatus);
        m.put("getcomments", this::hcsComments);
        m.put("comment", this::hcsComment);
        m.put("leave", this::hcsLeave);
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

    // One polling round: the room's counts and the comments after the caller's last one (cid).
    // The first round (lt 0) only tells the newest id; its history comes from getcomments.
    Reply hcsStatus(Req req) {
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null) return hcsErr("E_VIDEO_NOT_EXISTS", "this video does not exist");
            long after = longParam(req, "cid");
            boolean first = longParam(req, "lt") == 0;
            List<Object> fresh = new ArrayList<>();
            long last = 0;
            for (Map<String, Object> c : r.comments) {
                long id = ((Number) c.get("id")).longValue();
                last = id;
                if (!first && id > after) fresh.add(c);
            }
            return hcsOk(map("ut", String.valueOf(System.currentTimeMillis()), "aid", "0", "gid", "0", "hid", "0",
                    "cid", String.valueOf(first ? last : Math.max(last, after)),
                    "vi", map("wc", r.watchCount, "wic", r.watching.size(), "lc", 0), "cl", fresh, "tivl", "1"));
        }
    }

    // The history: comments up to the given id.
    Reply hcsComments(Req req) {
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null) return hcsErr("E_VIDEO_NOT_EXISTS", "this video does not exist");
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
        if (!(who instanceof Account)) return hcsErr("E_SESSION", "please log in");
        String text = req.get("ct").trim();
        if (text.isEmpty()) return hcsErr("E_PARAM", "empty comment");
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.living) return hcsErr("E_VIDEO_NOT_EXISTS", "this live is not on");
            Account a = (Account) who;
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
            if (r != null && who instanceof Account) r.watching.remove(((Account) who).name);
            return hcsOk(new LinkedHashMap<>());
        }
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

    // Only the nickname, gender and birthday are kept; a nickname another account uses is refused.
    Reply editUserInfo(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        String nickname = req.get("nickname").trim();
        synchronized (lock) {
            Account a = (Account) who;
            if (req.params.containsKey("nickname")) {
                if (nickname.isEmpty()) return lotusError(400, "nickname is required");
                for (Account x : accountsByName.values()) {
                    if (x != a && x.nickname.equals(nickname)) return lotusError(400, "nickname is taken");
                }
                a.nickname = nickname;
            }
            if (req.params.containsKey("gender")) a.gender = req.get("gender");
            if (req.params.containsKey("birthday")) a.birthday = req.get("birthday");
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
            return appgwError("E_PARAM", "platform is required");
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
            return appgwError("E_PARAM", "amount is required");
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
        return appgwError("E_PARAM", "no such recharge option");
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
            return appgwError("E_PARAM", "start and count are required");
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
            return appgwError("E_PARAM", "noble_level is required");
        }
        if (level < 1 || level > NOBLE_NAMES.length) return appgwError("E_PARAM", "no such noble level");
        synchronized (lock) {
            Account a = (Account) who;
            long price = NOBLE_PRICES[level - 1];
            if (ecoinOf(a) < price) return appgwError("E_ECOIN_NOT_ENOUGH", "not enough e-coins");
            ecoinByName.put(a.name, ecoinOf(a) - price);
            nobleLevelByName.put(a.name, level);
            nobleEndByName.put(a.name, java.time.LocalDate.now().toEpochDay() + 30);
            return retOk(map("name", a.name, "nickname", a.nickname, "noble_level", level,
                    "noble_name", NOBLE_NAMES[level - 1], "status", true));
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
        int from = Math.min(Math.max(start, 0), all.size());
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
        Map<String, Object> v = map("vid", r.vid, "title", r.title, "playUrl", "", "logoUrl", "", "thumb", "",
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
                    Map<String, Object> u = map("logoUrl", "", "name", a.name, "nickname", a.nickname, "gender", a.gender, "signature", "");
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
    static final String[][] PERSONAL_MENU = {
            {"Recharge", "oupai://user/assets/easycoinpay"},
            {"Earnings", "oupai://user/assets/earnings"},
            {"Settings", "oupai://user/settings"},
    };

    Reply personalList(Req req) {
        if (!(sessionOf(req) instanceof Account)) return appgwError("E_SESSION", "");
        List<Object> entries = new ArrayList<>();
        for (String[] e : PERSONAL_MENU) {
            entries.add(map("title", e[0], "url", e[1], "redirect", 0, "is_share", false, "type", 0,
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
    final List<String[]> followNotices = new ArrayList<>(); // {follower, followee, time in seconds}
    final Map<String, Integer> fanNoticesRead = new HashMap<>(); // name -> notices of theirs read
    // "owner|peer" -> the last message id the owner deleted from that conversation
    final Map<String, Long> imDeletedUpTo = new HashMap<>();
    long nextImMessageId = 1;

    void imGwRoutes(Map<String, Route> m) {
        m.put("social/follow", this::follow);
        m.put("social/unfollow", this::unfollow);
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

    Reply setFollow(Req req, boolean follow) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Account me = (Account) who;
            Account other = accountsByName.get(req.get("name"));
            if (other == null) return lotusError(ERR_USER_NOT_EXISTS, "account does not exist");
            if (other == me) return lotusError(400, "you cannot follow yourself");
            me.following.remove(other.name);
            other.followers.remove(me.name);
            if (follow) {
                if (!me.following.contains(other.name)) {
                    followNotices.add(new String[]{me.name, other.name, String.valueOf(System.currentTimeMillis() / 1000)});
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
            if (a == null) return viewer == null ? lotusSessionError() : lotusError(ERR_USER_NOT_EXISTS, "account does not exist");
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
                item.put("signature", "");
                item.put("faned", viewer != null && u.following.contains(viewer.name));
                list.add(item);
            }
            int next = start + list.size() < names.size() ? start + list.size() : -1;
            return lotusOk(map("start", start, "count", list.size(), "next", next, "list", list));
        }
    }

    static final int GROUP_NEW_FANS = 1;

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
            Map<String, Object> group = map("id", GROUP_NEW_FANS, "type", GROUP_NEW_FANS, "title", "New fans", "icon", "",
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
        if (parseInt(req.get("groupid"), -1) != GROUP_NEW_FANS) return appgwError("E_PARAM", "no such message group");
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
            String reason = to == null ? "account does not exist" : to == who ? "you cannot chat with yourself" : "";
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
        if (!(who instanceof Account)) return msgError("-10", "session invalid or expired");
        synchronized (lock) {
            Account me = (Account) who;
            if (!req.get("sender").equals(me.imUser)) return msgError("E_PARAM", "sender is not the session's user");
            Account to = accountByImUser(req.get("receiver"));
            if (to == null || to == me) return msgError("E_PARAM", "no such receiver");
            ImMessage m = new ImMessage();
            m.id = nextImMessageId++;
            m.from = me.imUser;
            m.to = to.imUser;
            m.type = req.params.getOrDefault("messageType", "2");
            m.contentType = req.params.getOrDefault("messageContentType", "0");
            m.content = req.params.getOrDefault("messageContent", "");
            m.time = System.currentTimeMillis() / 1000;
            imMessages.add(m);
            return msgOk(map("messageId", String.valueOf(m.id)));
        }
    }

    // One entry per conversation of the caller, the newest conversation first.
    Reply imChatList(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return msgError("-10", "session invalid or expired");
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
        if (!(who instanceof Account)) return msgError("-10", "session invalid or expired");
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
        if (!(who instanceof Account)) return msgError("-10", "session invalid or expired");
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
        if (!(who instanceof Account)) return msgError("-10", "session invalid or expired");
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
        if (!(who instanceof Account)) return msgError("-10", "session invalid or expired");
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
        if (!(images instanceof List)) return lotusError(HTTP_ERR, "image must be a JSON array");
        if (content.isEmpty() && ((List<?>) images).isEmpty() && req.get("video").isEmpty()) {
            return lotusError(HTTP_ERR, "a trend needs text, pictures or a video");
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
            if (t == null) return lotusError(HTTP_ERR, "no such trend");
            return lotusOk(trendJson(t, who instanceof Account ? (Account) who : null));
        }
    }

    // Likes the trend, or takes the like back when the caller already liked it; answers the new count.
    Reply trendPraise(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Trend t = trendOf(req);
            if (t == null) return lotusError(HTTP_ERR, "no such trend");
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
        if (content.isEmpty()) return lotusError(HTTP_ERR, "empty comment");
        synchronized (lock) {
            Trend t = trendOf(req);
            if (t == null) return lotusError(HTTP_ERR, "no such trend");
            int cid = intParam(req, "cid", 0);
            String replyTo = null;
            if (cid != 0) {
                for (TrendComment c : t.comments) if (c.cid == cid) replyTo = nicknameOf(c.author);
                if (replyTo == null) return lotusError(HTTP_ERR, "no such comment");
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
            if (t == null) return lotusError(HTTP_ERR, "no such trend");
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
                    if (!c.author.equals(name) && !t.author.equals(name)) return lotusError(HTTP_ERR, "not your comment");
                    t.comments.remove(c);
                    return lotusOk(new LinkedHashMap<>());
                }
            }
            return lotusError(HTTP_ERR, "no such comment");
        }
    }

    Reply trendDelete(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Trend t = trendOf(req);
            if (t == null) return lotusError(HTTP_ERR, "no such trend");
            if (!t.author.equals(((Account) who).name)) return lotusError(HTTP_ERR, "not your trend");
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

    void clipsGwRoutes(Map<String, Route> m) {
        m.put("clips/create", this::clipCreate);
        m.put("clips/list", this::clipList);
        m.put("clips/user/list", this::clipList);
        m.put("clips/watch", this::clipWatch);
        m.put("clips/like", this::clipLike);
        m.put("clips/pay", this::clipPay);
    }

    Clip clipOf(Req req) {
        for (Clip c : clips) if (c.id.equals(req.get("clipsId"))) return c;
        return null;
    }

    Map<String, Object> clipJson(Clip c, Account viewer) {
        boolean mine = viewer != null && viewer.name.equals(c.anchor);
        Map<String, Object> out = map("clipsId", c.id, "description", c.desc, "playUrl", c.playUrl, "thumb", c.thumb,
                "duration", c.duration, "price", c.price, "freeTime", c.freeTime, "anchorName", c.anchor,
                "nickname", nicknameOf(c.anchor), "logoUrl", "", "anchorLogo", "", "shareUrl", "", "permission", 0);
        out.put("needPay", c.price > 0 && !mine && (viewer == null || !c.paidBy.contains(viewer.name)));
        out.put("followed", viewer != null && viewer.following.contains(c.anchor));
        out.put("liked", viewer != null && c.likedBy.contains(viewer.name));
        out.put("likeCount", c.likedBy.size());
        out.put("isAuthor", mine);
        out.put("commentCount", 0);
        out.put("giftCount", 0);
        out.put("shareCount", 0);
        out.put("auditStatus", 1);
        return out;
    }

    Reply clipCreate(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        if (req.get("playUrl").isEmpty()) return lotusError(HTTP_ERR, "playUrl missing");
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
            if (c == null) return lotusError(HTTP_ERR, "no such clip");
            return lotusOk(clipJson(c, who instanceof Account ? (Account) who : null));
        }
    }

    // Likes the clip, or takes the like back; answers whether the caller now likes it.
    Reply clipLike(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            Clip c = clipOf(req);
            if (c == null) return lotusError(HTTP_ERR, "no such clip");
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
            if (c == null) return lotusError(HTTP_ERR, "no such clip");
            if (c.price > 0 && !c.anchor.equals(a.name) && !c.paidBy.contains(a.name)) {
                if (ecoinOf(a) < c.price) return lotusError(HTTP_ERR, "e-coin balance too low");
                ecoinByName.put(a.name, ecoinOf(a) - c.price);
                c.paidBy.add(a.name);
            }
            return lotusOk(new LinkedHashMap<>());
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
    }

    Notice noticeOf(Req req) {
        for (Notice n : notices) if (n.nid.equals(req.get("noticeId"))) return n;
        return null;
    }

    Reply noticeAdd(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        if (req.get("title").trim().isEmpty()) return lotusError(HTTP_ERR, "title missing");
        long start;
        try {
            start = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(req.get("liveStartTime")).getTime();
        } catch (java.text.ParseException e) {
            return lotusError(HTTP_ERR, "liveStartTime must be yyyy-MM-dd HH:mm:ss");
        }
        if (start <= System.currentTimeMillis()) return lotusError(HTTP_ERR, "the start time has passed");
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
                Map<String, Object> e = map("nid", n.nid, "title", n.title, "desc", n.desc, "live_start_time", n.startTime,
                        "name", n.author, "nickname", nicknameOf(n.author), "logourl", "", "thumb", "", "vid", "", "share_url", "");
                e.put("live_start_time_span", (System.currentTimeMillis() - n.startMillis) / 1000);
                e.put("subscribe", viewer != null && n.subscribers.contains(viewer.name) ? 1 : 0);
                e.put("subscribe_count", n.subscribers.size());
                e.put("living", 0);
                out.add(e);
            }
            return lotusOk(page(out, intParam(req, "start", 0), intParam(req, "count", 20), ""));
        }
    }

    // subscribe "1" subscribes the caller, anything else takes the subscription back.
    Reply noticeSubscribe(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        String name = ((Account) who).name;
        synchronized (lock) {
            Notice n = noticeOf(req);
            if (n == null) return lotusError(HTTP_ERR, "no such notice");
            if (n.author.equals(name)) return lotusError(HTTP_ERR, "your own notice");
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
            if (n == null) return lotusError(HTTP_ERR, "no such notice");
            if (!n.author.equals(((Account) who).name)) return lotusError(HTTP_ERR, "not your notice");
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
        if (req.get("filename").isEmpty()) return lotusError(HTTP_ERR, "no file");
        synchronized (lock) {
            List<Cover> covers = coversByName.computeIfAbsent(((Account) who).name, k -> new ArrayList<>());
            if (covers.size() >= MAX_COVERS) return lotusError(HTTP_ERR, "cover wall is full");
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

    Reply coverWallChange(Req req, boolean delete) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            List<Cover> covers = coversByName.getOrDefault(((Account) who).name, new ArrayList<>());
            Cover target = null;
            for (Cover c : covers) if (String.valueOf(c.id).equals(req.get("coverId"))) target = c;
            if (target == null) return lotusError(HTTP_ERR, "no such cover");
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
        if (!(who instanceof Account)) return appgwError("E_SESSION", "please log in");
        double[] gps = gpsParam(req);
        if (gps == null) return appgwError("E_PARAM", "no position");
        synchronized (lock) {
            gpsByName.put(((Account) who).name, gps);
        }
        return retOk(new LinkedHashMap<>());
    }

    // Other accounts with a known position, nearest first, from "mindistance" metres on.
    Reply userNearby(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "please log in");
        double[] here = gpsParam(req);
        if (here == null) return appgwError("E_PARAM", "no position");
        long min = longParam(req, "mindistance");
        long count = longParam(req, "count") > 0 ? longParam(req, "count") : 20;
        synchronized (lock) {
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map.Entry<String, double[]> e : gpsByName.entrySet()) {
                Account a = accountsByName.get(e.getKey());
                int d = metres(here, e.getValue());
                if (a == null || a == who || d < min) continue;
                near.add(map("name", a.name, "nickname", a.nickname, "gender", a.gender, "distance", d));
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
            if (a == null) return lotusError(ERR_USER_NOT_EXISTS, "no such anchor");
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
            if (!accountsByName.containsKey(anchor) || tier < 1 || tier > FANS_TIERS.length) return lotusError(400, "no such fans group tier");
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

    // How many places each rank tab lists (1 day, 2 week, 3 year).
    Reply contributorSetting(Req req) {
        if (sessionOf(req) == BAD_SESSION) return lotusSessionError();
        return lotusOk(map("rankNum", List.of(map("type", 1, "count", 20), map("type", 2, "count", 20), map("type", 3, "count", 20))));
    }

    // The anchor's contributors over a period (DAY, WEEK, YEAR or ALL), highest first, with the caller's place.
    Reply contributorList(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        long days;
        switch (req.get("type")) {
            case "DAY": days = 1; break;
            case "WEEK": days = 7; break;
            case "YEAR": days = 365; break;
            case "ALL": days = Long.MAX_VALUE / MONTH_MS; break;
            default: return lotusError(400, "unknown rank type");
        }
        long since = System.currentTimeMillis() - days * 24 * 3600 * 1000L;
        synchronized (lock) {
            Map<String, Long> sum = new LinkedHashMap<>();
            for (Object[] c : contributions) {
                if (c[0].equals(req.get("name")) && (Long) c[3] >= since) sum.merge((String) c[1], (Long) c[2], Long::sum);
            }
            List<Map.Entry<String, Long>> order = new ArrayList<>(sum.entrySet());
            order.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            List<Object> all = new ArrayList<>();
            int rank = 0;
            long score = 0;
            for (Map.Entry<String, Long> e : order) {
                Account a = accountsByName.get(e.getKey());
                Map<String, Object> user = map("name", e.getKey(), "nickname", a == null ? e.getKey() : a.nickname, "logoUrl", "",
                        "gender", a == null ? "" : a.gender, "level", 0, "vipLevel", 0, "nobleLevel", 0, "anchorLevel", 0, "cert", 0,
                        "fansGroupType", 0, "guardianType", 0, "userPendant", 0, "stealth", false);
                all.add(map("index", all.size() + 1, "value", e.getValue(), "canSurpass", false, "user", user));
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
        if (!(who instanceof Account)) return appgwError("E_SESSION", "please log in");
        synchronized (lock) {
            String anchor = req.get("to_user");
            int i = tierOf(GUARDIAN_TIERS, longParam(req, "guardianid"));
            if (!accountsByName.containsKey(anchor) || i < 0) return appgwError("E_PARAM", "no such guardian tier");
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
        if (cost < 20 || (type != 8 && (number < 1 || number > 100 || number > cost))) return lotusError(400, "bad red envelope");
        synchronized (lock) {
            Room r = rooms.get(req.get("vid"));
            if (r == null || !r.living) return lotusError(ERR_VIDEO_NOT_EXISTS, "this live is not on");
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
        if (!"phone".equals(req.get("type"))) return appgwError("E_PARAM", "only phone binding is served here");
        synchronized (lock) {
            if (nameByPhone.containsKey(req.get("token"))) return appgwError("E_AUTH_MERGE_CONFLICTS", "");
            if (((Account) who).phone != null) return appgwError("E_AUTH_EXISTS", "a phone is already bound");
            return retOk(new LinkedHashMap<>());
        }
    }

    // Binds an SMS-verified phone; the password (MD5 from the app, as at login) is kept when none was set.
    Reply authBind(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        if (!"phone".equals(req.get("type"))) return appgwError("E_PARAM", "only phone binding is served here");
        String phone = req.get("token");
        synchronized (lock) {
            Account a = (Account) who;
            if (nameByPhone.containsKey(phone)) return appgwError("E_USER_EXISTS", "");
            if (a.phone != null) return appgwError("E_AUTH_EXISTS", "a phone is already bound");
            if (!consumeVerified(phone)) return appgwError("E_SMS_VERIFY", "phone not verified by SMS");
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
            if (a.phone == null) return appgwError("E_PARAM", "no phone is bound");
            if (nameByPhone.containsKey(phone)) return appgwError("E_AUTH_EXISTS", "");
            long now = System.currentTimeMillis();
            for (String p : new String[]{a.phone, phone}) {
                Long at = verifiedPhones.get(p);
                if (at == null || now - at > VERIFIED_VALID_MS) return appgwError("E_SMS_VERIFY", "phone not verified by SMS");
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
            if (!accountsByName.containsKey(req.get("name"))) return lotusError(ERR_USER_NOT_EXISTS, "account does not exist");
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
            if (other == null) return lotusError(ERR_USER_NOT_EXISTS, "account does not exist");
            if (other.passwordHash == null || !other.passwordHash.equals(hash(other.salt, req.get("auth.password")))) {
                return lotusError(ERR_REGISTER_LOGIN_FAIL, "wrong password");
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
            if (name.equals(((Account) who).name) || !mine.remove(name)) return lotusError(ERR_USER_NOT_EXISTS, "not a linked account");
            unionOf.remove(name);
            return lotusOk(new LinkedHashMap<>());
        }
    }

    // ---------------------------------------------------------------- swipe cards, notices, legacy chat
    // Swipe cards, interaction notices and the legacy private chat's envelope and
    // transfers. Swipe cards (gw app/slide/*): each call deals up to ten accounts the caller was not
    // dealt before; a like follows the account (the im block's follow), a pickup hands over the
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
            list.add(map("id", GROUP_INTERACTIONS, "type", 0, "title", "Interactions", "icon", "",
                    "total", notices.size(), "readCount", read, "unread", notices.size() - read,
                    "updateTime", String.valueOf(last.publishTime / 1000), "latestContent",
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
            List<String[]> notices = new ArrayList<>(); // {author, text, time in seconds}
            if (group == GROUP_NEW_FANS) {
                for (String[] n : fanNotices(me)) notices.add(new String[]{n[0], nicknameOf(n[0]) + " followed you", n[2]});
                fanNoticesRead.put(me.name, notices.size());
            } else if (group == GROUP_INTERACTIONS) {
                for (TrendComment c : interactionNotices(me)) {
                    notices.add(new String[]{c.author, nicknameOf(c.author) + ": " + c.content, String.valueOf(c.publishTime / 1000)});
                }
                interactionsRead.put(me.name, notices.size());
            } else {
                return lotusError(HTTP_ERR, "no such message group");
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
            for (String n : names) {
                if (list.size() == 10) break;
                if (n.equals(me.name) || dealt.contains(n)) continue;
                dealt.add(n);
                list.add(map("user", profile(accountsByName.get(n), me, "base"), "cover", ""));
            }
            return lotusOk(map("start", 0, "count", list.size(), "total", list.size(), "next", -1, "list", list));
        }
    }

    Reply slideSwipe(Req req, boolean like) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        if (like) return setFollow(req, true);
        synchronized (lock) {
            if (!accountsByName.containsKey(req.get("name"))) return lotusError(ERR_USER_NOT_EXISTS, "account does not exist");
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
        if (ecoin <= 0) return appgwError("E_PARAM", "the amount must be a positive number of e-coins");
        synchronized (lock) {
            Account me = (Account) who;
            Account to = accountsByName.get(req.get("to_name"));
            if (to == null || to == me) return appgwError("E_PARAM", "no such receiver");
            if (ecoinOf(me) < ecoin) return appgwError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough e-coins");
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
            if (other == null) return lotusError(ERR_USER_NOT_EXISTS, "account does not exist");
            if (other == who) return lotusError(400, "you cannot chat with yourself");
            return lotusOk(map("user", profile(other, (Account) who, "simple")));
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
