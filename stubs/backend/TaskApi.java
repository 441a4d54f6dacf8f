/*
 * Part of the backend stand-in (see BackendServer): tasks, check-in, treasure box timers, coins and the coin log,
 * withdrawal, invitations and friends, shares, grades, and the app's start-up calls (device, strategy and ad
 * configuration, version, push tags, referrer), notices, broadcasts, feedback and the reports it sends.
 */
package backend;

import com.google.gson.JsonObject;
import com.wellaren.net.util.Params;
import com.wellaren.net.util.StringDecoder;
import com.wellaren.util.crypto.Hasher;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.BackendServer.ApiError;
import backend.BackendServer.Endpoint;
import backend.BackendServer.Request;
import backend.Store.Content;
import backend.Store.Grade;
import backend.Store.Rule;
import backend.Store.Share;
import backend.Store.User;

class TaskApi {

    private final Store s;

    TaskApi(Store store) {
        s = store;
    }

    void routes(Map<String, Endpoint> r) {
        r.put("task/mytask", this::myTasks);
        r.put("task/dailycheckin", this::checkIn);
        r.put("task/reported", this::reportTask);
        r.put("common/get_next_open_box", q -> one("seconds", boxWait(s.need(q), q.p("type"))));
        r.put("common/reported", this::share);
        r.put("task/userintegralacountinfo", this::account);
        r.put("task/accountloglist", this::accountLog);
        r.put("user/withdrawcash", this::withdraw);
        r.put("task/mygrade", this::grade);
        r.put("task/myfriends", this::friends);
        r.put("task/sharelist", this::shares);
        r.put("task/bindinvitationcode", this::bindInvitation);
        r.put("common/deviceregister", this::registerDevice);
        r.put("common/strategy_config", this::strategy);
        r.put("common/sdk_ad_config", q -> s.seed.sdkAdConfig);
        r.put("common/adStrategy", q -> one("ad_strategy_list", s.seed.adStrategyList));
        r.put("content/getAdInfo", q -> one("adInfoList",
                s.seed.ads.stream().filter(a -> a.type.equals(q.p("type"))).map(s::ad).collect(Collectors.toList())));
        r.put("common/version_reminder", q -> s.seed.version);
        r.put("common/online_number", q -> (int) s.lastSeen.values().stream()
                .filter(t -> t > System.currentTimeMillis() - s.settings.onlineMinutes * 60_000L).count());
        r.put("common/push_ji_guang_tag", this::pushTags);
        r.put("common/wait_aurora_push_flag", this::pushRegistration);
        r.put("task/gp_dl", this::referrer);
        r.put("common/gp_buy_quantity", q -> {
            event(q, "gp_buy");
            return s.events.stream().filter(e -> "gp_buy".equals(e.get("kind"))).count();
        });
        r.put("common/bc_list", q -> s.seed.broadcasts);
        r.put("common/noticeList", q -> one("notices", s.seed.notices.stream().map(n -> one("content", n)).collect(Collectors.toList())));
        r.put("common/feedBackTypeList", q -> one("feedBackTypeList", s.seed.feedbackTypes));
        r.put("common/feedback", this::feedback);
        r.put("common/v2/feedback", this::feedbackWithPictures);
        for (String report : new String[]{"common/action_reported_new", "common/action_reported_new_category",
                "common/contentPictureReport", "content/content_debar", "content/adCallBack"}) {
            r.put(report, q -> event(q, report));
        }
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private Object event(Request r, String kind) {
        Map<String, String> e = new LinkedHashMap<>(r.form);
        e.remove("accessKey");
        e.put("kind", kind);
        e.put("owner", s.owner(r));
        e.put("at", String.valueOf(System.currentTimeMillis()));
        s.events.add(e);
        return null;
    }

    /** type "1" the daily tasks, "2" the novice ones, each with the user's progress in its period. */
    private Object myTasks(Request r) {
        User u = s.user(r);
        String kind = r.p("type").equals("2") ? "novice" : "daily";
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Rule> e : s.seed.tasks.entrySet()) {
            Rule rule = e.getValue();
            if (!rule.kind.equals(kind)) {
                continue;
            }
            int done = e.getKey().equals("sign_in") ? streak(u) : s.done(u, e.getKey());
            boolean finished = e.getKey().equals("sign_in") ? u != null && u.lastCheckIn.equals(Store.today()) : done >= rule.aims;
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("isOpen", "1");
            t.put("integral", String.valueOf(rule.integral));
            t.put("schedule", done);
            t.put("aims", rule.aims);
            t.put("status", finished ? 1 : 0);
            t.put("desc", rule.desc);
            t.put("extendedField", rule.extendedField);
            m.put(e.getKey(), t);
        }
        return m;
    }

    /** Days counted in the running check-in streak (0 once it is broken or a full week has wrapped). */
    private int streak(User u) {
        if (u == null) {
            return 0;
        }
        if (u.lastCheckIn.equals(Store.today())) {
            return u.streak;
        }
        boolean yesterday = u.lastCheckIn.equals(LocalDate.now().minusDays(1).toString());
        return yesterday && u.streak < s.seed.tasks.get("sign_in").extendedField.split(",").length ? u.streak : 0;
    }

    /** Once a day; the streak's day picks the reward from sign_in's list. */
    private Object checkIn(Request r) throws ApiError {
        User u = s.need(r);
        if (u.lastCheckIn.equals(Store.today())) {
            throw new ApiError("400", "you already checked in today");
        }
        String[] rewards = s.seed.tasks.get("sign_in").extendedField.split(",");
        u.streak = streak(u) + 1;
        u.lastCheckIn = Store.today();
        int reward = Integer.parseInt(rewards[u.streak - 1].trim());
        s.credit(u, reward, s.seed.tasks.get("sign_in").source);
        r.message = "checked in: day " + u.streak;
        return Store.rate("sign_in", String.valueOf(reward), u.streak, rewards.length, "1");
    }

    /** Seconds until the user's box of that type opens: "1" the treasure box, "2" the main page's timed award. */
    private long boxWait(User u, String type) {
        return Math.max(0, (u.boxes.getOrDefault(type, 0L) - System.currentTimeMillis() + 999) / 1000);
    }

    private Map<String, Object> openBox(User u, String type, String key) throws ApiError {
        long wait = boxWait(u, type);
        if (wait > 0) {
            throw new ApiError("400", "it opens in " + wait + " seconds");
        }
        int cooldown = s.seed.tasks.get(key).cooldown;
        Map<String, Object> rate = s.grant(u, key);
        u.boxes.put(type, System.currentTimeMillis() + cooldown * 1000L);
        rate.put("nowRate", String.valueOf(cooldown));
        return rate;
    }

    /**
     * The reward engine's entry: 8 a content read through (once per content a day), 6 the treasure box, 7 the
     * timed award; 33, 34, 47, 66, 68 the rules that name that type; any other type a share result.
     */
    private Object reportTask(Request r) throws ApiError {
        User u = s.need(r);
        String type = r.p("type");
        if (type.equals("6")) {
            return openBox(u, "1", "open_box");
        }
        if (type.equals("7")) {
            return openBox(u, "2", "time_reward");
        }
        if (type.equals("8")) {
            Content c = s.content(r, "content_id");
            String once = "read|" + c.id + "|" + Store.today();
            if (u.progress.containsKey(once)) {
                return Store.rate("content_effective_read", null, 0, 0, "2");
            }
            u.progress.put(once, 1);
            Map<String, Object> rate = s.grant(u, c.type == 3 ? "daliy_watch_videos" : "content_effective_read");
            return add(rate, s.grant(u, "new_my_task_read"));
        }
        String key = s.seed.tasks.entrySet().stream().filter(e -> e.getValue().report.equals(type))
                .map(Map.Entry::getKey).findFirst().orElse("invite_share");
        Map<String, Object> rate = s.grant(u, key);
        if (rate.get("taskSingleScore") == null) {
            rate.put("taskSingleScore", "0");
        }
        return rate;
    }

    /** The first rate with the coins of the second added in. */
    private static Map<String, Object> add(Map<String, Object> rate, Map<String, Object> more) {
        if (more.get("taskSingleScore") != null) {
            Object had = rate.get("taskSingleScore");
            int sum = Integer.parseInt((String) more.get("taskSingleScore")) + (had == null ? 0 : Integer.parseInt((String) had));
            rate.put("taskSingleScore", String.valueOf(sum));
            rate.put("msg", "You got " + sum + " coins");
            rate.put("taskStatus", "1");
        }
        return rate;
    }

    /** A share: recorded for the sharer's list; content id comes as "conetnt_id". */
    private Object share(Request r) throws ApiError {
        User u = s.user(r);
        Content c = s.contents.get(r.l("conetnt_id"));
        if (c != null) {
            c.shares++;
        }
        event(r, "share");
        if (u == null) {
            return Store.rate("daliy_user_share_content", null, 0, 0, "0");
        }
        Share sh = new Share();
        sh.userId = u.id;
        sh.contentId = c == null ? 0 : c.id;
        sh.title = c == null ? "Invitation" : c.title;
        sh.shareType = r.p("share_type");
        sh.type = r.p("type");
        sh.url = r.p("share_url");
        sh.at = System.currentTimeMillis();
        s.shares.add(sh);
        return add(s.grant(u, "daliy_user_share_content"), s.grant(u, "new_user_share_content"));
    }

    private String rupees(User u) {
        return String.format("%.2f", u.coins / (double) s.settings.coinsPerRupee);
    }

    private Object account(Request r) throws ApiError {
        User u = s.need(r);
        boolean enough = u.coins >= Double.parseDouble(s.settings.minWithdrawal) * s.settings.coinsPerRupee;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account", u.paytm.isEmpty() ? "No account bind" : u.paytm);
        m.put("amount", rupees(u));
        m.put("currency", "INR");
        m.put("integral", String.valueOf(u.coins));
        m.put("availableAmount", enough ? rupees(u) : "0.00");
        return m;
    }

    /** logtype "1" coins, "2" cash; newest first. */
    private Object accountLog(Request r) throws ApiError {
        User u = s.need(r);
        String type = r.p("logtype").equals("2") ? "2" : "1";
        List<Object> out = new ArrayList<>();
        for (int i = s.coinLog.size() - 1; i >= 0; i--) {
            Store.CoinLog l = s.coinLog.get(i);
            if (l.userId == u.id && l.logType.equals(type)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("source", l.source);
                m.put("changeType", l.changeType);
                m.put("quantity", l.quantity);
                m.put("createTime", String.valueOf(l.at));
                out.add(m);
            }
        }
        return one("uialList", out);
    }

    /** amount in rupees: at least min_withdrawal, to the bound Paytm account, paid from the coins. */
    private Object withdraw(Request r) throws ApiError {
        User u = s.need(r);
        double amount;
        try {
            amount = Double.parseDouble(r.p("amount"));
        } catch (NumberFormatException e) {
            throw new ApiError("400", "please enter an amount");
        }
        if (amount < Double.parseDouble(s.settings.minWithdrawal)) {
            throw new ApiError("400", "the least you can withdraw is Rs " + s.settings.minWithdrawal);
        }
        if (u.paytm.isEmpty()) {
            throw new ApiError("400", "please bind your Paytm account first");
        }
        if (u.mobile.isEmpty()) {
            throw new ApiError("400", "please bind your phone number first");
        }
        int coins = (int) Math.round(amount * s.settings.coinsPerRupee);
        if (coins > u.coins) {
            throw new ApiError("400", "your balance is Rs " + rupees(u));
        }
        s.credit(u, -coins, "22");
        s.log(u, "2", "26", -amount);
        event(r, "withdrawal to " + u.paytm);
        r.message = "withdrawal of Rs " + String.format("%.2f", amount) + " to " + u.paytm + " submitted";
        List<Object> config = new ArrayList<>();
        for (String[] kv : new String[][]{{"min_withdrawal", s.settings.minWithdrawal}, {"amount", rupees(u)}, {"integral", String.valueOf(u.coins)}}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("configKey", kv[0]);
            m.put("configValue", kv[1]);
            config.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("config_list", config);
        m.put("taskRate", s.grant(u, "time_withdrawal"));
        return m;
    }

    /** The grade table, top grade first, and the user's grade from the coins earned so far. */
    private Object grade(Request r) throws ApiError {
        User u = s.need(r);
        Grade mine = s.grade(u);
        List<Grade> grades = new ArrayList<>(s.seed.grades);
        grades.sort(Comparator.comparingInt((Grade g) -> -g.sort));
        Grade next = grades.stream().filter(g -> g.sort == mine.sort + 1).findFirst().orElse(null);
        List<Object> table = new ArrayList<>();
        for (Grade g : grades) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.id);
            m.put("name", g.name);
            m.put("icon", s.img(g.icon));
            m.put("sort", g.sort);
            m.put("totalIntegral", g.totalIntegral);
            m.put("ecpm", g.ecpm);
            m.put("extraBonus", g.extraBonus);
            m.put("createTime", u.created);
            m.put("updateTime", u.created);
            table.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("integral", u.lifetime);
        m.put("lesspoints", next == null ? 0 : next.totalIntegral - u.lifetime);
        m.put("sort", mine.sort);
        m.put("userIntegralGrades", table);
        return m;
    }

    /** The users the caller invited, with the tribute each has paid. */
    private Object friends(Request r) throws ApiError {
        User me = s.need(r);
        List<Object> list = new ArrayList<>();
        for (User f : s.users.values()) {
            if (f.invitedBy == me.id) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userName", f.nickName.isEmpty() ? f.userName : f.nickName);
                m.put("photo", f.avatar);
                m.put("contributionPoints", String.valueOf(f.tribute));
                m.put("grade_desc", s.grade(f).name);
                list.add(m);
            }
        }
        return one("list", list);
    }

    private Object shares(Request r) throws ApiError {
        User u = s.need(r);
        List<Object> list = new ArrayList<>();
        for (int i = s.shares.size() - 1; i >= 0; i--) {
            Share sh = s.shares.get(i);
            if (sh.userId == u.id) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", sh.title);
                m.put("type", sh.shareType);
                m.put("clickCount", String.valueOf(sh.clicks));
                m.put("time", String.valueOf(sh.at));
                list.add(m);
            }
        }
        return one("list", list);
    }

    /** Binds the inviter by their code, once; pays both sides. */
    private Object bindInvitation(Request r) throws ApiError {
        User u = s.need(r);
        String code = r.p("invitationcode");
        User inviter = s.findUser(x -> x.userKey.equalsIgnoreCase(code));
        if (inviter == null) {
            throw new ApiError("400", "this invitation code does not exist");
        }
        if (inviter == u) {
            throw new ApiError("400", "you can't use your own invitation code");
        }
        if (u.invitedBy != 0) {
            throw new ApiError("400", "you already entered an invitation code");
        }
        u.invitedBy = inviter.id;
        s.grant(inviter, "new_user_invited_collectors");
        s.grant(inviter, "daliy_collectors");
        r.message = "invited by " + inviter.nickName;
        return Store.task(s.grant(u, "new_user_bind_code"));
    }

    private Object registerDevice(Request r) throws ApiError {
        String id = s.device(r);
        if (s.devices.containsKey(id)) {
            throw new ApiError("282", "device already registered");
        }
        Map<String, String> d = new HashMap<>();
        for (String h : new String[]{"android_id", "imei", "phone_model", "vendor", "version_name", "gp_referrer"}) {
            d.put(h, r.header(h));
        }
        s.devices.put(id, d);
        return null;
    }

    /**
     * The configuration document, with the user's values and the rules' rewards and timers (the timed award's in
     * minutes, as its pop-up reads it); 285 for a dead token.
     */
    private Object strategy(Request r) throws ApiError {
        String token = r.p("token").isEmpty() ? r.header("token") : r.p("token");
        User u = s.users.get(s.sessions.get(token));
        if (u == null && !token.isEmpty() && !token.equals("none")) {
            throw new ApiError("285", "your login has expired, please log in again");
        }
        JsonObject d = s.seed.strategy.deepCopy();
        d.addProperty("isOld", u != null && u.created < LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() ? 1 : 0);
        d.addProperty("is_bind_paytm", u != null && !u.paytm.isEmpty() ? "1" : "0");
        d.addProperty("min_withdrawal", s.settings.minWithdrawal);
        Rule box = s.seed.tasks.get("open_box");
        Rule timed = s.seed.tasks.get("time_reward");
        JsonObject open = d.getAsJsonObject("open_box");
        open.addProperty("reward", String.valueOf(box.integral));
        open.addProperty("share_reward", String.valueOf(s.seed.tasks.get("invite_share").integral));
        d.getAsJsonObject("show_box").addProperty("intervals_time", String.valueOf(box.cooldown));
        d.getAsJsonObject("main_page_time").addProperty("reward", String.valueOf(timed.integral));
        d.getAsJsonObject("main_page_time").addProperty("intervals_time", String.valueOf(timed.cooldown / 60));
        return d;
    }

    /** The device's push tags; tag is "" when they are what the app already has (repeatFlag). */
    private Object pushTags(Request r) {
        User u = s.user(r);
        String tags = u == null ? "guest" : "member,grade_" + s.grade(u).name.toLowerCase()
                + u.interests.stream().map(i -> ",like_" + i.toLowerCase().replace(' ', '_')).collect(Collectors.joining());
        String flag = Hasher.hash(tags).substring(0, 8);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("repeatFlag", flag);
        m.put("tag", flag.equals(r.p("repeatFlag")) ? "" : tags);
        return m;
    }

    private Object pushRegistration(Request r) throws ApiError {
        if (r.p("registration_id").isEmpty()) {
            throw new ApiError("400", "no registration id");
        }
        Map<String, String> d = s.devices.computeIfAbsent(s.device(r), k -> new HashMap<>());
        d.put("registration_id", r.p("registration_id"));
        d.put("alias", r.p("alias"));
        d.put("tag", r.p("tag"));
        return null;
    }

    /** The install referrer, kept once per device; ps proves it comes from the app (SignInterceptor.buildSignedString). */
    private Object referrer(Request r) throws ApiError {
        String signed = StringDecoder.decode(Params.value3) + r.header("phone_model") + StringDecoder.decode(Params.value4)
                + r.header("android_id") + StringDecoder.decode(Params.value5) + r.header("timestamp")
                + StringDecoder.decode(Params.value6) + BackendServer.SECRET;
        String ps = Store.seal(signed + "&" + StringDecoder.decode(Params.value1) + "=" + Hasher.hash(signed), Params.value2);
        if (r.p("rf").isEmpty() || !ps.equals(r.p("ps"))) {
            throw new ApiError("400", "referrer not accepted");
        }
        Map<String, String> d = s.devices.computeIfAbsent(s.device(r), k -> new HashMap<>());
        r.message = d.containsKey("referrer") ? "referrer already recorded" : "referrer recorded";
        d.putIfAbsent("referrer", r.p("rf"));
        return null;
    }

    private Object feedback(Request r) throws ApiError {
        String text = r.p("content");
        if (text.isEmpty() || text.length() > 500) {
            throw new ApiError("400", "feedback has 1 to 500 characters");
        }
        if (s.seed.feedbackTypes.stream().noneMatch(t -> t.get("id").equals(r.p("feedBackId")))) {
            throw new ApiError("400", "please choose a feedback type");
        }
        event(r, "feedback");
        r.message = "thank you for your feedback";
        return null;
    }

    /** Feedback with contact and pictures: each picture must be one uploaded through up_pic. */
    private Object feedbackWithPictures(Request r) throws ApiError {
        if (r.p("content").isEmpty()) {
            throw new ApiError("400", "please describe the problem");
        }
        for (String url : Store.csv(r.p("images"))) {
            if (!url.startsWith(Store.BASE) || !s.media.containsKey("/" + url.substring(Store.BASE.length()))) {
                throw new ApiError("400", "picture not uploaded: " + url);
            }
        }
        event(r, "feedback");
        r.message = "thank you for your feedback";
        return null;
    }
}
