/*
 * An in-memory HTTP server on the loopback address, started by start(port) or main. It answers
 * JSON API calls posted to "/" through api, which issues or checks a token and then dispatches on
 * "method". It also records tracking events and referrer callbacks, credits offer links and draws
 * solid PNGs. handle and every test accessor synchronize on the server object. Profiles get ids
 * from 1 in creation order, and profile(id) indexes the list by them. Games, channels and settings
 * come from the JSON file read in the constructor. failNext and expireTokens let tests force a 500
 * answer or expired tokens.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, for runs and tests on this machine. It serves, on 127.0.0.1:
 * POST "/" the JSON API of SkillSweetApiClient ({"method", "params"}), POST "/event" the
 * Buckstracks tracking endpoint, GET "/callback/conversion" the conversion callback of
 * referrer_send, GET "/offer" the catalog's url_game links (they credit the offer) and
 * GET "/img/NAME.png" solid placeholder images. State is kept in memory; games, reward channels
 * and the country config come from stubs/server/data.json (system property stub.data).
 * Token lifetime: system property stub.token.ttl.seconds or env STUB_TOKEN_TTL_SECONDS (3600).
 * Start: java -cp CLASSES:GSON_JAR stubserver.StubServer 8099
 */
public class StubServer implements HttpHandler {

    public static final int ACTION_INSTALL_BONUS = 54;
    public static final int ACTION_INVITE = 70;
    public static final int ACTION_PRIZE = 80;

    public static class Profile {
        public int id;
        public String device;
        public String email;
        public String password;
        public String referralCode;
        public String googleReferrer;
        public int invitedBy;
        public int coins;
        public double cash;
        public boolean guest = true;
    }

    public static class Entry {
        public int profile;
        public int idAction;
        public int idGame;
        public String title;
        public String actionName;
        public String description;
        public int coins;
        public String status;
        public String note = "";
        public String icon;
        public long time = System.currentTimeMillis();
    }

    private static class Token {
        String device;
        long issued = System.currentTimeMillis();
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Map<String, Token> tokens = new HashMap<>();
    private final List<Profile> profiles = new ArrayList<>();
    private final List<Entry> history = new ArrayList<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final Map<String, String> referrers = new LinkedHashMap<>();
    private final Random random = new Random();
    private final Set<String> failing = new HashSet<>();
    private HttpServer server;
    private String url;

    private StubServer() throws IOException {
        String file = System.getProperty("stub.data", "stubs/server/data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.server.createContext("/", stub);
        stub.server.start();
        stub.url = "http://127.0.0.1:" + stub.server.getAddress().getPort();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Stub server at " + stub.url() + " (API " + stub.url() + "/, tracking " + stub.url()
                + "/event, referrer callback " + stub.url() + "/callback/conversion)");
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    // What the server recorded, for tests. Profiles and entries are the live objects.

    public synchronized List<Profile> profiles() {
        return new ArrayList<>(profiles);
    }

    public synchronized Profile profile(int id) {
        return id > 0 && id <= profiles.size() ? profiles.get(id - 1) : null;
    }

    public synchronized List<Entry> history() {
        return new ArrayList<>(history);
    }

    public synchronized List<Map<String, String>> events() {
        return new ArrayList<>(events);
    }

    public synchronized Map<String, String> referrers() {
        return new LinkedHashMap<>(referrers);
    }

    /**
     * Answers the next call of the API method (or of "/event", the tracking endpoint) with HTTP
     * 500, as a failing server would.
     */
    public synchronized void failNext(String method) {
        failing.add(method);
    }

    /**
     * Makes every token issued so far expired, as if its lifetime had passed.
     */
    public synchronized void expireTokens() {
        for (Token t : tokens.values()) {
            t.issued = 0;
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                JsonObject body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (path.endsWith("/event") && failing.remove("/event")) {
                    send(ex, 500, map("status", false, "message", "Server error"));
                } else if (path.endsWith("/event")) {
                    Map<String, String> event = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                        event.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                    }
                    events.add(event);
                    send(ex, 200, map("status", true));
                } else if (failing.remove(str(body, "method"))) {
                    send(ex, 500, map("status", false, "message", "Server error"));
                } else {
                    send(ex, 200, api(body, ex.getRequestHeaders().getFirst("X-Authorization")));
                }
            } else if (path.endsWith("/callback/conversion") && "referrer".equals(q.get("type"))) {
                referrers.put(q.get("uid"), q.get("referrer"));
                Profile p = profile(parse(q.get("uid")));
                if (p != null) {
                    p.googleReferrer = q.get("referrer");
                }
                send(ex, 200, map("status", true));
            } else if (path.equals("/offer")) {
                offer(ex, profile(parse(q.get("id_profile"))), game("id_game", q.get("id_game")));
            } else if (path.matches("/img/\\w+\\.png")) {
                png(ex, path.substring(5, path.length() - 4));
            } else {
                send(ex, 404, map("status", false, "message", "Not found"));
            }
        } catch (RuntimeException e) {
            send(ex, 400, map("status", false, "message", "Bad request: " + e));
        }
    }

    private Object api(JsonObject req, String header) {
        String method = str(req, "method");
        JsonObject p = req.has("params") && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : new JsonObject();
        if ("authenticate".equals(method)) {
            return result(true, "Authenticated", 1, map("id_token", issue(str(p, "device_id"))));
        }
        String id = header != null && !header.isEmpty() ? header : str(p, "id_token");
        Token token = id == null ? null : tokens.get(id);
        boolean valid = token != null && System.currentTimeMillis() - token.issued < ttlSeconds() * 1000;
        if ("createTokenIfExpired".equals(method)) {
            // An unknown token (e.g. from before a restart) is renewed too, bound to no device.
            if (!valid) {
                tokens.remove(id);
                id = issue(token == null ? null : token.device);
            }
            return result(true, valid ? "Token still valid" : "Token renewed", 1, map("id_token", id));
        }
        if (!valid) {
            String msg = token == null ? "Unknown token" : "Token expired";
            return "actionUserUpdate".equals(method) ? userUpdateResult(msg, msg, -2) : result(false, msg, -2, null);
        }
        String device = token.device != null ? token.device : str(p, "mobile_id");
        Profile me = profile(parse(str(p, "id_profile")));
        if (me == null) {
            me = byDevice(device);
        }
        switch (String.valueOf(method)) {
            case "actionCreateUser":
                return createUser(p, device);
            case "actionUserUpdate":
                return actionUserUpdate(p, me);
            case "userUpdate": {
                String code = str(p, "referral_code_invited_by");
                String err = me == null ? "Unknown profile" : empty(code) ? null : referral(me, code, true);
                return result(err == null, err == null ? "Profile updated" : err, err == null ? 1 : -1, null);
            }
            case "userValid": {
                Profile o = byEmail(str(p, "username"));
                boolean ok = o != null && o.password != null && o.password.equals(str(p, "password"));
                return result(ok, ok ? "OK" : "Wrong e-mail or password", ok ? 1 : -1, ok ? profileData(o) : null);
            }
            case "userValidMobile": {
                Profile o = byDevice(device);
                return result(o != null, o != null ? "OK" : "No profile for this device", o != null ? 1 : -1, o != null ? profileData(o) : null);
            }
            case "userWallet":
                return me == null ? result(false, "Unknown profile", -1, null) : result(true, "OK", 1, balances(me));
            case "rewardsRedirect": {
                JsonObject g = game("package_name", str(p, "package_name"));
                return g == null ? result(false, "Unknown game", -1, null) : result(true, "OK", 1, map("redirect_url", str(g, "redirect_url")));
            }
            case "rewardsChannelList": {
                List<JsonObject> channels = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("channels")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("channel_icon", img(str(c, "channel_icon")));
                    for (JsonElement o : c.getAsJsonArray("offers")) {
                        o.getAsJsonObject().addProperty("offer_url_image", img(str(o.getAsJsonObject(), "offer_url_image")));
                    }
                    channels.add(c);
                }
                return result(true, "OK", 1, channels);
            }
            case "rewardPrize":
                return rewardPrize(p, me);
            case "rewardsCatalog":
                return catalog(p, me);
            case "rewardsGameConfig": {
                JsonObject s = data.getAsJsonObject("settings");
                return result(true, "OK", 1, map("reward_currency", str(s, "reward_currency"), "auto_refill_time", str(s, "auto_refill_time"),
                        "costplay_coins", str(s, "costplay_coins"), "country", data.get("country")));
            }
            case "userHistory":
                return userHistory(p, me);
            default:
                return result(false, "Unknown method " + method, -1, null);
        }
    }

    private Object createUser(JsonObject p, String device) {
        Profile pr = byDevice(device);
        String msg = "Profile already exists";
        if (pr == null) {
            String mail = str(p, "email");
            String pass = str(p, "password");
            String code = str(p, "referral_code");
            boolean registered = !empty(mail) && !empty(pass);
            if (registered && byEmail(mail) != null) {
                return result(false, "E-mail already registered", -1, null);
            }
            pr = new Profile();
            pr.id = profiles.size() + 1;
            String err = empty(code) ? null : referral(pr, code, false);
            if (err != null) {
                return result(false, err, -1, null);
            }
            pr.device = device;
            pr.referralCode = newReferralCode();
            pr.googleReferrer = str(p, "google_referrer");
            if (registered) {
                pr.email = mail;
                pr.password = pass;
                pr.guest = false;
            }
            profiles.add(pr);
            if (!empty(code)) {
                referral(pr, code, true);
            }
            credit(pr, ACTION_INSTALL_BONUS, 0, "Welcome bonus", "Install bonus", "Coins for joining",
                    data.getAsJsonObject("settings").get("starting_coins").getAsInt(), 0);
            msg = "Profile created";
        }
        return map("result", res(true, msg, 1, map("url", "")),
                "userCreate", map("result", res(true, msg, 1, map("id_profile", pr.id, "user_tester", false,
                        "referral_code", pr.referralCode, "invited_by", pr.invitedBy))),
                "coinsUpdate", map("result", res(true, "OK", 1, map("current_coins", String.valueOf(pr.coins)))));
    }

    private Object actionUserUpdate(JsonObject p, Profile me) {
        String mail = str(p, "email");
        String pass = str(p, "new_password");
        String code = str(p, "referral_code_invited_by");
        String err = null;
        String passErr = null;
        if (me == null) {
            err = passErr = "Unknown profile";
        } else {
            Profile holder = byEmail(mail);
            if (empty(mail) || !mail.contains("@")) {
                err = "A valid e-mail is required";
            } else if (holder != null && holder != me) {
                err = "E-mail already registered";
            } else if (!empty(code)) {
                err = referral(me, code, false);
            }
            if (empty(pass)) {
                passErr = "A password is required";
            } else if (me.password != null && !me.password.equals(str(p, "current_password"))) {
                passErr = "Wrong current password";
            }
        }
        if (err == null && passErr == null) {
            me.email = mail;
            me.password = pass;
            me.guest = false;
            if (!empty(code)) {
                referral(me, code, true);
            }
        }
        return userUpdateResult(err != null ? err : passErr != null ? "Not updated" : null,
                passErr != null ? passErr : err != null ? "Not updated" : null, -1);
    }

    /**
     * A null message means that part succeeded; a failed part answers errorCode.
     */
    private Object userUpdateResult(String err, String passErr, int errorCode) {
        return map("userUpdate", map("result", res(err == null, err == null ? "Profile updated" : err, err == null ? 1 : errorCode, null)),
                "userPasswordUpdate", map("result", res(passErr == null, passErr == null ? "Password updated" : passErr, passErr == null ? 1 : errorCode, null)));
    }

    /**
     * Checks another profile's referral code for me and, with apply, links me to its owner and
     * credits the owner with the country's invite reward. Returns the refusal, or null.
     */
    private String referral(Profile me, String code, boolean apply) {
        Profile inviter = byCode(code);
        if (inviter == null) {
            return "Unknown referral code";
        } else if (inviter == me) {
            return "You cannot use your own referral code";
        } else if (me.invitedBy != 0 && me.invitedBy != inviter.id) {
            return "A referral code is already set";
        }
        if (apply && me.invitedBy == 0) {
            me.invitedBy = inviter.id;
            JsonObject c = data.getAsJsonObject("country");
            credit(inviter, ACTION_INVITE, 0, "Invite bonus", "Invite", "A friend used your code",
                    c.get("reward_invite_coins").getAsInt(), c.get("reward_invite_cash").getAsDouble());
        }
        return null;
    }

    private Object rewardPrize(JsonObject p, Profile me) {
        JsonObject offer = null;
        JsonObject channel = null;
        for (JsonElement c : data.getAsJsonArray("channels")) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("offers")) {
                if (str(o.getAsJsonObject(), "offer_id").equals(str(p, "offer_id"))) {
                    offer = o.getAsJsonObject();
                    channel = c.getAsJsonObject();
                }
            }
        }
        if (me == null || offer == null) {
            return result(false, "Unknown offer", -1, null);
        }
        boolean phone = channel.get("rewards_channel_type").getAsInt() == 1;
        String to = phone ? str(p, "msisdn") : str(p, "email");
        if (empty(to)) {
            return result(false, phone ? "A phone number is required" : "An e-mail address is required", -1, balances(me));
        }
        boolean coins = "coins".equals(str(data.getAsJsonObject("settings"), "reward_currency"));
        int costCoins = offer.get("rewards_coins_cost").getAsInt();
        double costCash = offer.get("rewards_cash_cost").getAsDouble();
        if (coins ? me.coins < costCoins : me.cash < costCash) {
            return result(false, "Your balance is too low for " + str(offer, "offer_name"), -5, balances(me));
        }
        Entry e = credit(me, ACTION_PRIZE, 0, str(offer, "offer_name"), str(channel, "channel_name"), str(offer, "offer_description"),
                coins ? -costCoins : 0, coins ? 0 : -costCash);
        e.status = "pending";
        e.note = "Offer " + str(offer, "offer_id") + " to " + to;
        e.icon = img(str(offer, "offer_url_image"));
        return result(true, "Prize ordered", 1, balances(me));
    }

    private Object catalog(JsonObject p, Profile me) {
        List<JsonObject> offers = new ArrayList<>();
        List<JsonObject> games = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("games")) {
            int action = e.getAsJsonObject().get("action_id").getAsInt();
            // The registration offer goes to guests only, the users the app shows it to.
            if (action == 50) {
                games.add(e.getAsJsonObject());
            } else if (me == null || me.guest || action != 65) {
                offers.add(e.getAsJsonObject());
            }
        }
        // Every page begins with the timed, video and registration offers, as the app reads them
        // first in every answer; start and limit count the list games only.
        final List<Integer> order = List.of(55, 60, 65);
        offers.sort((a, b) -> order.indexOf(a.get("action_id").getAsInt()) - order.indexOf(b.get("action_id").getAsInt()));
        int start = Math.min(Math.max(0, parse(str(p, "start"))), games.size());
        int limit = parse(str(p, "limit"));
        List<JsonObject> page = games.subList(start, limit > 0 ? Math.min(games.size(), start + limit) : games.size());
        // The app reads the first entries of every answer with error_code 1, so an empty page is not 1.
        if (page.isEmpty()) {
            return result(false, "No more games", 0, List.of());
        }
        offers.addAll(page);
        List<Object> items = new ArrayList<>();
        for (JsonObject g : offers) {
            items.add(map("package_name", str(g, "package_name"), "module_type", str(g, "module_type"),
                    "url_game", url + "/offer?id_game=" + str(g, "id_game") + "&id_profile=" + (me == null ? 0 : me.id),
                    "url_icon", img(str(g, "icon")), "url_icon_disabled", img(str(g, "icon") + "_off"),
                    "url_image", img(str(g, "image")), "url_image_disabled", img(str(g, "image") + "_off"),
                    "description", str(g, "description"), "rewards_coins", str(g, "rewards_coins"),
                    "rewards_money", str(g, "rewards_cash"), "game_name", str(g, "game_name"),
                    "action_description", List.of(map("action_id", g.get("action_id").getAsInt(), "action_name", str(g, "action_name"),
                            "rewards_coins", str(g, "rewards_coins"), "rewards_cash", str(g, "rewards_cash"),
                            "action_description", str(g, "description"), "active_date", String.valueOf(waitMillis(me, g)))),
                    "impression_list", List.of()));
        }
        return result(true, "OK", 1, items);
    }

    /**
     * Milliseconds until a timed offer can be claimed again; 0 for the other offers.
     */
    private long waitMillis(Profile me, JsonObject g) {
        long wait = 0;
        if (me != null && g.has("interval_seconds")) {
            for (Entry e : history) {
                if (e.profile == me.id && e.idGame == g.get("id_game").getAsInt()) {
                    wait = e.time + g.get("interval_seconds").getAsLong() * 1000 - System.currentTimeMillis();
                }
            }
        }
        return Math.max(0, wait);
    }

    /**
     * The url_game of a catalog entry: credits the offer to the profile it names. The timed offer
     * can be claimed again once its interval has passed, the video one every time, the
     * registration and install ones once.
     */
    private void offer(HttpExchange ex, Profile pr, JsonObject g) throws IOException {
        if (pr == null || g == null) {
            send(ex, 404, map("status", false, "message", "Unknown offer"));
            return;
        }
        int action = g.get("action_id").getAsInt();
        boolean done = false;
        for (Entry e : history) {
            done |= e.profile == pr.id && e.idGame == g.get("id_game").getAsInt();
        }
        if (waitMillis(pr, g) > 0 || done && (action == 50 || action == 65)) {
            send(ex, 409, map("status", false, "message", waitMillis(pr, g) > 0 ? "Not available yet" : "Already credited"));
            return;
        }
        Entry e = credit(pr, action, g.get("id_game").getAsInt(), str(g, "game_name"), str(g, "action_name"), str(g, "description"),
                g.get("rewards_coins").getAsInt(), g.get("rewards_cash").getAsDouble());
        e.icon = img(str(g, "icon"));
        send(ex, 200, map("status", true, "message", "Credited", "coins", e.coins));
    }

    private Object userHistory(JsonObject p, Profile me) {
        if (me == null) {
            return result(false, "Unknown profile", -1, null);
        }
        int action = parse(str(p, "id_action"));
        // Only an id_game of a known game filters; others (the app sends 99) mean every entry.
        int game = game("id_game", str(p, "id_game")) != null ? parse(str(p, "id_game")) : 0;
        // The app sends the last check time in seconds.
        long since = p.has("timestamp") ? p.get("timestamp").getAsLong() * 1000 : 0;
        int limit = parse(str(p, "limit"));
        boolean withDescription = !p.has("description") || p.get("description").getAsBoolean();
        List<Entry> found = new ArrayList<>();
        for (Entry e : history) {
            if (e.profile == me.id && (action == 0 || e.idAction == action) && (game == 0 || e.idGame == game) && e.time >= since) {
                found.add(e);
            }
        }
        if (!p.has("order_desc") || p.get("order_desc").getAsBoolean()) {
            Collections.reverse(found);
        }
        List<Object> items = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Entry e : found.subList(0, limit > 0 ? Math.min(limit, found.size()) : found.size())) {
            String date = format.format(new Date(e.time));
            items.add(map("action_name", e.actionName, "date_insert", date, "description", withDescription ? e.description : null,
                    "id_action", e.idAction, "id_game", e.idGame, "id_profile", String.valueOf(e.profile), "title", e.title,
                    "status", e.status, "click_date", date, "coins", e.coins, "note", e.note, "icon", e.icon, "icon_url", e.icon,
                    "time_elapsed", (System.currentTimeMillis() - e.time) / 60000 + " min"));
        }
        // The app reads the first entry of every answer with error_code 1, so none found is not 1.
        return items.isEmpty() ? result(false, "No history entries", 0, items) : result(true, "OK", 1, items);
    }

    private Entry credit(Profile pr, int action, int game, String title, String actionName, String description, int coins, double cash) {
        pr.coins += coins;
        pr.cash = Math.round((pr.cash + cash) * 100) / 100.0;
        Entry e = new Entry();
        e.profile = pr.id;
        e.idAction = action;
        e.idGame = game;
        e.title = title;
        e.actionName = actionName;
        e.description = description;
        e.coins = coins;
        e.status = "credited";
        e.icon = img("coins");
        history.add(e);
        return e;
    }

    private String issue(String device) {
        Token t = new Token();
        t.device = device;
        String id = UUID.randomUUID().toString().replace("-", "");
        tokens.put(id, t);
        return id;
    }

    private static long ttlSeconds() {
        String env = System.getenv("STUB_TOKEN_TTL_SECONDS");
        return Long.parseLong(System.getProperty("stub.token.ttl.seconds", env != null ? env : "3600"));
    }

    private String newReferralCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code;
        do {
            code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(chars.charAt(random.nextInt(chars.length())));
            }
        } while (byCode(code.toString()) != null);
        return code.toString();
    }

    private Profile byDevice(String device) {
        for (Profile p : profiles) {
            if (device != null && device.equals(p.device)) {
                return p;
            }
        }
        return null;
    }

    private Profile byCode(String code) {
        for (Profile p : profiles) {
            if (code.equalsIgnoreCase(p.referralCode)) {
                return p;
            }
        }
        return null;
    }

    private Profile byEmail(String email) {
        for (Profile p : profiles) {
            if (!empty(email) && email.equalsIgnoreCase(p.email)) {
                return p;
            }
        }
        return null;
    }

    private JsonObject game(String key, String value) {
        for (JsonElement e : data.getAsJsonArray("games")) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Map<String, Object> profileData(Profile p) {
        Map<String, Object> m = balances(p);
        m.putAll(map("id_profile", p.id, "email", p.email, "guest", p.guest, "referral_code", p.referralCode, "invited_by", p.invitedBy));
        return m;
    }

    private Map<String, Object> balances(Profile p) {
        return map("coin_balance", String.valueOf(p.coins), "cash_balance", String.format(Locale.ROOT, "%.2f", p.cash));
    }

    private String img(String name) {
        return url + "/img/" + name + ".png";
    }

    /**
     * A small solid PNG, its colour taken from the name; names ending in _off are grey.
     */
    private void png(HttpExchange ex, String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(name.endsWith("_off") ? Color.GRAY : Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static Map<String, Object> result(boolean status, String message, int errorCode, Object aData) {
        return map("result", res(status, message, errorCode, aData));
    }

    private static Map<String, Object> res(boolean status, String message, int errorCode, Object aData) {
        return map("status", status, "message", message, "error_code", errorCode, "aData", aData);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private void send(HttpExchange ex, int code, Object json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
