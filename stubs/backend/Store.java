/*
 * Part of the backend stand-in (see BackendServer): the in-memory state, seeded from seed.json, and the rules that
 * several endpoints share: sessions and identity, coins and the task reward engine, content items, paging, images.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellaren.net.util.StringDecoder;
import com.wellaren.util.crypto.CryptoUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

class Store {

    static final String BASE = "http://api.example:90/";

    // ---- seed shapes ----
    static class Seed {
        Settings settings;
        JsonObject strategy, sdkAdConfig, version;
        JsonArray adStrategyList;
        List<Channel> channels;
        List<Content> contents;
        List<Tag> tags;
        List<Hot> hotKeywords;
        List<String> notices, states, education, interests;
        List<Map<String, String>> broadcasts, feedbackTypes, countries;
        List<Grade> grades;
        Map<String, Rule> tasks;
        List<Ad> ads;
        Map<String, String[]> pages;
    }

    static class Settings {
        int pageSize, coinsPerRupee, tributePercent, accountsPerDevice, codeMinutes, onlineMinutes;
        String minWithdrawal;
    }

    static class Channel {
        int id;
        String code, name, kind = "news", url = "";
        boolean sub, pic;
    }

    static class Content {
        long id;
        int channel, type = 1, seconds, hours;
        String title, description = "", author, showType = "small", badge = "", link, ad;
        boolean hasAd;
        List<Integer> tags = new ArrayList<>();
        List<String> body = new ArrayList<>(), pictures = new ArrayList<>();
        /** Vote (a = "3"), PK ("2") or ask ("1") blocks in the app's InteractionData form; an option's "n" is its seeded count. */
        List<JsonObject> interactions = new ArrayList<>();
        int clicks, likes, unlikes, comments, favourites, shares;
        long sortNum, onlineTime;
    }

    static class Tag {
        int id;
        String name;
    }

    static class Hot {
        String keyWord, type;
    }

    static class Grade {
        int id, sort, totalIntegral;
        double ecpm;
        String name, icon, extraBonus;
    }

    /** A task's reward rule: per day ("daily") or once ("novice", or "" for tasks the list doesn't show). */
    static class Rule {
        String kind = "", source, desc = "", extendedField = "", report = "";
        int integral, aims = 1, cooldown;
    }

    static class Ad {
        String type, adPlaceId, lopPlaceId, adTitle, adBrief, adImage, adClickUrl, adShowType;
    }

    // ---- state shapes ----
    static class User {
        long id, invitedBy, created;
        String userName = "", mobile = "", password = "", nickName = "", avatar, gender = "", birthday = "",
                location = "", education = "", email = "", facebookId = "", userKey, paytm = "", device = "";
        int coins, lifetime, tribute;
        List<String> interests = new ArrayList<>();
        List<Long> favourites = new ArrayList<>();
        Map<String, Integer> progress = new HashMap<>();
        String lastCheckIn = "";
        int streak;
        Map<String, Long> boxes = new HashMap<>();
    }

    static class Code {
        String code, type;
        long expires;
    }

    static class Comment {
        long id, contentId, userId, at;
        String parentId, text;
        List<String> likedBy = new ArrayList<>();
    }

    static class Share {
        long userId, contentId, at;
        String shareType, type, url, title;
        int clicks;
    }

    static class CoinLog {
        long userId, at;
        String logType, source, changeType, quantity;
    }

    final Seed seed;
    final Settings settings;
    final Random random = new Random();
    final Map<String, byte[]> media = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Map<String, String>> devices = new HashMap<>();
    final Map<String, Long> lastSeen = new HashMap<>();
    final Map<Integer, Channel> channels = new LinkedHashMap<>();
    final Map<Long, Content> contents = new LinkedHashMap<>();
    final Map<String, List<Integer>> subscriptions = new HashMap<>();
    final Map<String, String> likes = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Share> shares = new ArrayList<>();
    final List<CoinLog> coinLog = new ArrayList<>();
    final List<long[]> reads = new ArrayList<>();
    final List<Map<String, String>> events = new ArrayList<>();
    final Map<String, Integer> searches = new HashMap<>();
    final Map<String, Map<String, Integer>> votes = new HashMap<>();

    /** An interaction's key in votes and in its answer events: the article and the question ("101|51"). */
    static String voteKey(Content c, String interaction) {
        return c.id + "|" + interaction;
    }
    private long nextId = 10000;
    private int nextUpload = 1;

    Store(String seedPath) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        seed = new Gson().fromJson(text, Seed.class);
        settings = seed.settings;
        Matcher m = Pattern.compile(Pattern.quote(BASE) + "img/([\\w-]+)\\.png").matcher(text);
        while (m.find()) {
            img(m.group(1));
        }
        for (Channel c : seed.channels) {
            channels.put(c.id, c);
        }
        long now = System.currentTimeMillis();
        List<Content> byAge = new ArrayList<>(seed.contents);
        byAge.sort(Comparator.comparingInt((Content c) -> -c.hours));
        for (Content c : byAge) {
            c.onlineTime = now - c.hours * 3600_000L;
            c.sortNum = nextId++;
            contents.put(c.id, c);
            img("c" + c.id);
            for (int i = 0; i < c.pictures.size(); i++) {
                img("p" + c.id + "_" + i);
            }
            if (c.type == 3) {
                media.put("/video/v" + c.id + ".mp4", mp4());
            }
            for (JsonObject block : c.interactions) {
                for (JsonElement q : block.getAsJsonArray("b")) {
                    for (JsonElement o : q.getAsJsonObject().getAsJsonArray("c")) {
                        votes.computeIfAbsent(voteKey(c, q.getAsJsonObject().get("a").getAsString()), k -> new LinkedHashMap<>())
                                .put(o.getAsJsonObject().get("a").getAsString(), o.getAsJsonObject().get("n").getAsInt());
                    }
                }
            }
        }
    }

    long newId() {
        return nextId++;
    }

    // ---- identity ----

    /** The user of a session token: the body token when it is a session, else the header token. */
    User user(Request r) {
        Long id = sessions.get(r.p("token"));
        if (id == null) {
            id = sessions.get(r.header("token"));
        }
        return id == null ? null : users.get(id);
    }

    /** The session token that names the user of a request. */
    String token(Request r) {
        return sessions.containsKey(r.p("token")) ? r.p("token") : r.header("token");
    }

    User need(Request r) throws ApiError {
        User u = user(r);
        if (u == null) {
            throw new ApiError("400", "please log in first");
        }
        return u;
    }

    String device(Request r) {
        String id = r.header("device_id");
        return id.isEmpty() || id.equals("null") ? r.header("android_id") : id;
    }

    /** Whose choices (subscriptions, likes) a request stores: the user's, or the device's when logged out. */
    String owner(Request r) {
        User u = user(r);
        return u != null ? "u" + u.id : "d" + device(r);
    }

    void seen(Request r) {
        lastSeen.put(device(r), System.currentTimeMillis());
    }

    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    User newUser(Request r) {
        User u = new User();
        u.id = newId();
        u.created = System.currentTimeMillis();
        u.device = device(r);
        u.avatar = img("avatar");
        do {
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                key.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            }
            u.userKey = key.toString();
        } while (findUser(x -> x.userKey.equals(u.userKey)) != null);
        users.put(u.id, u);
        grant(u, "first_open");
        return u;
    }

    User findUser(Predicate<User> test) {
        return users.values().stream().filter(test).findFirst().orElse(null);
    }

    /** The UserBean of a user with the session token the app stores. */
    Map<String, Object> userBean(User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("userID", String.valueOf(u.id));
        m.put("userName", u.userName);
        m.put("nickName", u.nickName);
        m.put("avatar", u.avatar);
        m.put("userKey", u.userKey);
        m.put("mobile", u.mobile);
        m.put("gender", u.gender);
        m.put("birthday", u.birthday);
        m.put("location", u.location);
        m.put("education", u.education);
        return m;
    }

    // ---- verification codes ----

    String sendCode(String target, String type) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.type = type;
        c.expires = System.currentTimeMillis() + settings.codeMinutes * 60_000L;
        codes.put(target, c);
        return c.code;
    }

    /** Uses up the code sent to target for that purpose; "203" when it is wrong or expired. */
    void checkCode(String target, String type, String code) throws ApiError {
        Code c = codes.get(target);
        if (c == null || !c.type.equals(type) || !c.code.equals(code) || c.expires < System.currentTimeMillis()) {
            throw new ApiError("203", "wrong verification code");
        }
        codes.remove(target);
    }

    // ---- coins and tasks ----

    static String today() {
        return LocalDate.now().toString();
    }

    /** Credits (or with a negative n, debits) coins, writes the coin log and pays the inviter's tribute. */
    void credit(User u, int n, String source) {
        u.coins += n;
        if (n > 0) {
            u.lifetime += n;
        }
        log(u, "1", source, n);
        User inviter = users.get(u.invitedBy);
        int tribute = n * settings.tributePercent / 100;
        if (inviter != null && tribute > 0 && !source.equals("23")) {
            u.tribute += tribute;
            credit(inviter, tribute, "23");
        }
    }

    void log(User u, String logType, String source, Number n) {
        CoinLog l = new CoinLog();
        l.userId = u.id;
        l.at = System.currentTimeMillis();
        l.logType = logType;
        l.source = source;
        l.changeType = n.doubleValue() >= 0 ? "1" : "2";
        l.quantity = n instanceof Double ? String.format("%.2f", Math.abs(n.doubleValue())) : String.valueOf(Math.abs(n.intValue()));
        coinLog.add(l);
    }

    int done(User u, String key) {
        return u == null ? 0 : u.progress.getOrDefault(progressKey(key), 0);
    }

    private String progressKey(String key) {
        Rule rule = seed.tasks.get(key);
        return rule != null && rule.kind.equals("daily") ? key + "|" + today() : key;
    }

    /**
     * Counts one more completion of a task and pays its reward while the day's or the lifetime's aim is not
     * reached. Returns the TaskRateBean: taskSingleScore is the coins paid, null when nothing was paid.
     */
    Map<String, Object> grant(User u, String key) {
        Rule rule = seed.tasks.get(key);
        if (u == null || rule == null) {
            return rate(key, null, 0, 0, "0");
        }
        int done = done(u, key);
        if (done >= rule.aims) {
            return rate(key, null, done, rule.aims, "2");
        }
        u.progress.put(progressKey(key), done + 1);
        credit(u, rule.integral, rule.source);
        return rate(key, String.valueOf(rule.integral), done + 1, rule.aims, "1");
    }

    static Map<String, Object> rate(String key, String score, int now, int all, String status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("allRate", String.valueOf(all));
        m.put("msg", score == null ? "no reward" : "You got " + score + " coins");
        m.put("nowRate", String.valueOf(now));
        m.put("taskSingleScore", score);
        m.put("taskStatus", status);
        m.put("taskType", key);
        return m;
    }

    /** The data of a BaseBean<Task>. */
    static Map<String, Object> task(Map<String, Object> rate) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("taskRate", rate);
        return m;
    }

    Grade grade(User u) {
        Grade at = null;
        for (Grade g : seed.grades) {
            if (u.lifetime >= g.totalIntegral && (at == null || g.sort > at.sort)) {
                at = g;
            }
        }
        return at;
    }

    // ---- contents ----

    Channel channel(Content c) {
        Channel ch = channels.get(c.channel);
        return ch != null ? ch : seed.channels.get(0);
    }

    Content content(Request r, String key) throws ApiError {
        Content c = contents.get(r.l(key));
        if (c == null) {
            throw new ApiError("400", "content not found");
        }
        return c;
    }

    /** Contents that pass the test, newest (highest sortNum) first. */
    List<Content> select(Predicate<Content> test) {
        return contents.values().stream().filter(test)
                .sorted(Comparator.comparingLong((Content c) -> -c.sortNum)).collect(Collectors.toList());
    }

    /** One page by index. */
    <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, page) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /**
     * One page by the sortNum cursor: load-more (page > 0) gives what is older than sort_num; a refresh with
     * newer set gives what is newer than sort_num (For you prepends it), else the page by its index.
     */
    List<Content> cursor(List<Content> newestFirst, Request r, boolean newer) {
        long at = r.l("sort_num");
        if (at > 0 && r.i("page") > 0) {
            newestFirst = newestFirst.stream().filter(c -> c.sortNum < at).collect(Collectors.toList());
        } else if (at > 0 && newer) {
            newestFirst = newestFirst.stream().filter(c -> c.sortNum > at).collect(Collectors.toList());
        }
        return page(newestFirst, at > 0 ? 0 : r.i("page"), settings.pageSize);
    }

    /** A ContentListBean. */
    Map<String, Object> list(List<Content> items, Request r) {
        User u = user(r);
        String owner = owner(r);
        List<Object> out = new ArrayList<>();
        for (Content c : items) {
            out.add(item(c, u, owner));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content_list", out);
        return m;
    }

    /** A ContentBean (JSON keys = its Gson field names). */
    Map<String, Object> item(Content c, User u, String owner) {
        Channel ch = channel(c);
        Map<String, Object> m = new LinkedHashMap<>();
        String image = img("c" + c.id);
        m.put("id", String.valueOf(c.id));
        m.put("title", c.title);
        m.put("thumbnail", image);
        m.put("bigThumbnail", image);
        m.put("wideThumbnail", image);
        m.put("multiThumbnail", c.pictures.size() >= 3
                ? img("p" + c.id + "_0") + "," + img("p" + c.id + "_1") + "," + img("p" + c.id + "_2") : image + "," + image + "," + image);
        m.put("clickNum", c.clicks);
        m.put("onlineTime", String.valueOf(c.onlineTime));
        m.put("onlineTimeTrans", ago(c.onlineTime));
        m.put("badgeCode", c.badge);
        m.put("badgeName", c.badge);
        m.put("categoryName", ch.name);
        m.put("categoryId", String.valueOf(ch.id));
        m.put("categoryCode", ch.code);
        m.put("contentType", c.type);
        m.put("isFavor", u != null && u.favourites.contains(c.id));
        m.put("showType", c.showType);
        m.put("pageType", c.type == 3 || c.type == 6 ? c.type : 1);
        m.put("isAd", c.ad != null);
        m.put("hasAd", c.hasAd);
        m.put("isLink", c.link != null);
        m.put("contentLink", c.link != null ? c.link : BASE + "s/" + c.id);
        m.put("sortNum", c.sortNum);
        m.put("contentLikeCount", String.valueOf(c.likes));
        m.put("contentUnLikeCount", String.valueOf(c.unlikes));
        m.put("postUserName", c.author);
        m.put("commentCount", String.valueOf(c.comments));
        m.put("collectionNum", c.favourites);
        m.put("forwardingNum", c.shares);
        m.put("isSdkAd", 0);
        m.put("pictureNum", c.pictures.size());
        String share = BASE + "s/" + c.id + (u != null ? "?u=" + u.userKey : "");
        m.put("shareUrl", share);
        m.put("shareUrlFb", share);
        m.put("shareUrlGg", share);
        m.put("shareUrlTw", share);
        m.put("shareUrlWa", share);
        Map<String, String> shareJson = new LinkedHashMap<>();
        for (String app : new String[]{"whatsapp", "facebook", "twitter", "messenger", "hike", "copy"}) {
            shareJson.put(app, share);
        }
        m.put("shareUrlJson", shareJson);
        if (c.ad != null) {
            m.put("adInfo", seed.ads.stream().filter(a -> a.adPlaceId.equals(c.ad)).map(this::ad).findFirst().orElse(null));
        }
        if (c.type == 3) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("videoId", (int) c.id);
            v.put("videoSource", "1");
            v.put("playType", "1");
            v.put("videoUrl", BASE + "video/v" + c.id + ".mp4");
            v.put("webmUrlMobile", "");
            v.put("timeFormatLength", String.format("%02d:%02d", c.seconds / 60, c.seconds % 60));
            v.put("videoWidth", "640");
            v.put("videoHeight", "360");
            v.put("videoQualityNum", "1");
            v.put("videoAuthor", c.author);
            v.put("videoAuthorPhoto", img("avatar"));
            v.put("videoLikeCount", String.valueOf(c.likes));
            v.put("videoUnLikeCount", String.valueOf(c.unlikes));
            v.put("nowTime", "0");
            m.put("videoJsonDto", v);
        }
        return m;
    }

    Map<String, Object> ad(Ad a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("adPlaceId", a.adPlaceId);
        m.put("lopPlaceId", a.lopPlaceId);
        m.put("adTitle", a.adTitle);
        m.put("adBrief", a.adBrief);
        m.put("adImageUrl", img(a.adImage));
        m.put("adClickUrl", a.adClickUrl);
        m.put("adShowType", a.adShowType);
        return m;
    }

    /** The article body in the markup PreviewHtmlParser reads; interactions carry each option's share of the votes as its rate. */
    String html(Content c) {
        StringBuilder sb = new StringBuilder("<div class=\"edit_mixDescript\">").append(esc(c.description)).append("</div>");
        sb.append("<div class=\"edit_preview_title\"><img class=\"edit_preview_AppImage\" src=\"").append(img("c" + c.id)).append("\"></div>");
        for (String para : c.body) {
            sb.append("<div class=\"edit_preview_title\"><p>").append(esc(para)).append("</p></div>");
        }
        for (JsonObject block : c.interactions) {
            JsonObject shown = block.deepCopy();
            for (JsonElement q : shown.getAsJsonArray("b")) {
                Map<String, Integer> tally = votes.getOrDefault(voteKey(c, q.getAsJsonObject().get("a").getAsString()), new HashMap<>());
                int total = tally.values().stream().mapToInt(Integer::intValue).sum();
                for (JsonElement o : q.getAsJsonObject().getAsJsonArray("c")) {
                    o.getAsJsonObject().remove("n");
                    int n = tally.getOrDefault(o.getAsJsonObject().get("a").getAsString(), 0);
                    o.getAsJsonObject().addProperty("e", String.valueOf(total == 0 ? 0 : (double) n / total));
                }
            }
            sb.append("<div class=\"edit_preview_title\"><div class=\"interactive_content_information\">").append(esc(shown.toString())).append("</div></div>");
        }
        return sb.toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String ago(long at) {
        long minutes = (System.currentTimeMillis() - at) / 60_000;
        long n = minutes < 60 ? minutes : minutes < 1440 ? minutes / 60 : minutes / 1440;
        return n + (minutes < 60 ? " minute" : minutes < 1440 ? " hour" : " day") + (n == 1 ? "" : "s") + " ago";
    }

    // ---- files and pages ----

    /** The URL of a generated image, made on first use: a solid PNG whose colour comes from its name. */
    String img(String name) {
        String path = "/img/" + name + ".png";
        media.computeIfAbsent(path, p -> png(0xFFFFFF & (name.hashCode() * 2654435761L >>> 8)));
        return BASE + path.substring(1);
    }

    String upload(byte[] bytes) {
        String path = "/upload/" + nextUpload++;
        media.put(path, bytes);
        return BASE + path.substring(1);
    }

    static String mediaType(String path, byte[] b) {
        if (path.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) {
            return "image/jpeg";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        return b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "image/png" : "application/octet-stream";
    }

    private static byte[] png(long rgb) {
        int w = 64, h = 48;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(d, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** The smallest MP4 a player recognises: its file-type box. */
    private static byte[] mp4() {
        return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
    }

    /** The web pages: /page/NAME from the seed, /s/ID the web view of a content (a visit counts as a share click). */
    String page(String path, Map<String, String> query) {
        String title;
        String text;
        if (path.startsWith("/s/")) {
            Content c = contents.get(parseLong(path.substring(3)));
            if (c == null) {
                return null;
            }
            for (Share s : shares) {
                User sharer = users.get(s.userId);
                if (s.contentId == c.id && sharer != null && sharer.userKey.equals(query.get("u"))) {
                    s.clicks++;
                    grant(sharer, "share_income");
                    break;
                }
            }
            title = c.title;
            text = html(c);
        } else {
            String[] doc = seed.pages.get(path.substring(6));
            if (doc == null) {
                return null;
            }
            title = doc[0];
            text = "<p>" + esc(doc[1]) + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + text + "</body></html>";
    }

    static List<String> csv(String value) {
        List<String> out = new ArrayList<>();
        for (String v : value.split(",")) {
            if (!v.trim().isEmpty()) {
                out.add(v.trim());
            }
        }
        return out;
    }

    /** A protocol field sealed the way the app seals it (CryptoUtil with a hidden key token); "" when it can't be. */
    static String seal(String plain, String keyToken) {
        try {
            return CryptoUtil.encrypt(plain, StringDecoder.decode(keyToken));
        } catch (Exception e) {
            return "";
        }
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
