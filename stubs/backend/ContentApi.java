/*
 * Part of the backend stand-in (see BackendServer): channels and subscriptions, content lists, For you, detail,
 * recommendations, trending, tags, search, pictures, favourites, likes, comments, interactions and reads.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.BackendServer.ApiError;
import backend.BackendServer.Endpoint;
import backend.BackendServer.Request;
import backend.Store.Channel;
import backend.Store.Comment;
import backend.Store.Content;
import backend.Store.User;

class ContentApi {

    private final Store s;

    ContentApi(Store store) {
        s = store;
    }

    void routes(Map<String, Endpoint> r) {
        r.put("content/mychanel", this::myChannels);
        r.put("content/subscription", this::subscribe);
        r.put("content/video_category_list", q -> channels("video").stream().map(this::channel).collect(Collectors.toList()));
        r.put("content/contentlist", this::contentList);
        r.put("content/foryou", this::forYou);
        r.put("content/contentdetail_v2", this::detail);
        r.put("content/content_recommend", this::recommend);
        r.put("content/trending", this::trending);
        r.put("content/mytag", q -> one("tagList", s.seed.tags));
        r.put("content/tagcontentlist", q -> s.list(s.cursor(s.select(c -> c.tags.contains(q.i("tag_id"))), q, false), q));
        r.put("content/search", this::search);
        r.put("content/search_key_List", this::hotSearch);
        r.put("common/contentPictureList", this::pictures);
        r.put("content/favorite", q -> favourite(q, true));
        r.put("content/unfavorite", q -> favourite(q, false));
        r.put("content/favoritelist", this::favourites);
        r.put("content/content_like", this::like);
        r.put("content/commentlist", this::comments);
        r.put("content/comment", this::comment);
        r.put("content/like", this::likeComment);
        r.put("interaction/interactionoption", this::vote);
        r.put("common/up_content_read", this::read);
        r.put("content/content_click", this::click);
        r.put("video/video_click", this::click);
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private List<Channel> channels(String kind) {
        return s.channels.values().stream().filter(c -> c.kind.equals(kind)).collect(Collectors.toList());
    }

    private Map<String, Object> channel(Channel c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(c.id));
        m.put("code", c.code);
        m.put("name", c.name);
        m.put("url", c.url);
        m.put("parentId", "0");
        return m;
    }

    /** The owner's news channels in their order; the seed's defaults until they choose. */
    private List<Integer> subscribed(Request r) {
        List<Integer> ids = s.subscriptions.get(s.owner(r));
        return ids != null ? ids : channels("news").stream().filter(c -> c.sub).map(c -> c.id).collect(Collectors.toList());
    }

    private Object myChannels(Request r) {
        List<Integer> ids = subscribed(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sub_list", ids.stream().map(id -> channel(s.channels.get(id))).collect(Collectors.toList()));
        m.put("nosub_list", channels("news").stream().filter(c -> !ids.contains(c.id)).map(this::channel).collect(Collectors.toList()));
        return m;
    }

    /** chanel_ids = "1, 2, 3": the new subscribed list in its order. */
    private Object subscribe(Request r) throws ApiError {
        List<Integer> ids = new ArrayList<>();
        for (String id : Store.csv(r.p("chanel_ids"))) {
            Channel c = s.channels.get((int) Store.parseLong(id));
            if (c == null || !c.kind.equals("news")) {
                throw new ApiError("400", "unknown channel " + id);
            }
            if (!ids.contains(c.id)) {
                ids.add(c.id);
            }
        }
        s.subscriptions.put(s.owner(r), ids);
        r.message = "channels saved";
        return Store.task(s.grant(s.user(r), "new_user_subscribetochannels"));
    }

    private Object contentList(Request r) {
        int channel = r.i("chanel_id");
        return s.list(s.cursor(s.select(c -> c.channel == channel), r, false), r);
    }

    /** A mix of the channels in categorys (the subscribed ones when absent); a refresh with sort_num gives what is new. */
    private Object forYou(Request r) {
        List<Integer> ids = new ArrayList<>();
        for (String id : Store.csv(r.p("categorys"))) {
            ids.add((int) Store.parseLong(id));
        }
        List<Integer> from = ids.isEmpty() ? subscribed(r) : ids;
        return s.list(s.cursor(s.select(c -> from.contains(c.channel)), r, true), r);
    }

    private Object detail(Request r) throws ApiError {
        Content c = s.content(r, "contentID");
        User u = s.user(r);
        c.clicks++;
        s.reads.add(new long[]{c.id, System.currentTimeMillis()});
        Store.Rule rule = s.seed.tasks.get("content_effective_read");
        int done = s.done(u, "content_effective_read");
        Channel ch = s.channel(c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", c.title);
        m.put("con", s.html(c));
        m.put("createUser", c.author);
        m.put("userPhoto", s.img("avatar"));
        m.put("description", c.description);
        m.put("commentCount", String.valueOf(c.comments));
        m.put("isFavor", u != null && u.favourites.contains(c.id));
        // 1 = reading this gives no reward (logged out, or the day's reads are all paid)
        m.put("isHot", u == null || done >= rule.aims ? 1 : 0);
        m.put("taskRate", Store.rate("content_effective_read", null, done, rule.aims, done >= rule.aims ? "2" : "0"));
        m.put("categoryName", ch.name);
        m.put("categoryId", String.valueOf(ch.id));
        m.put("categoryCode", ch.code);
        m.put("badgeCode", c.badge);
        return m;
    }

    /** Others of the same channel or with a shared tag, most shared tags first. */
    private Object recommend(Request r) throws ApiError {
        Content of = s.content(r, "content_id");
        List<Content> near = s.select(c -> c.id != of.id && c.ad == null && c.type == of.type
                && (c.channel == of.channel || c.tags.stream().anyMatch(of.tags::contains)));
        near.sort(Comparator.comparingLong((Content c) -> -c.tags.stream().filter(of.tags::contains).count()));
        return s.list(s.page(near, 0, 6), r);
    }

    /** Type 0: most read in the last day; type 1: all-time by clicks and likes. */
    private Object trending(Request r) {
        long since = System.currentTimeMillis() - 86_400_000L;
        Map<Long, Long> recent = s.reads.stream().filter(x -> x[1] >= since).collect(Collectors.groupingBy(x -> x[0], Collectors.counting()));
        List<Content> all = s.select(c -> c.ad == null && c.link == null);
        if (r.p("type").equals("0")) {
            all = all.stream().filter(c -> recent.containsKey(c.id)).collect(Collectors.toList());
            all.sort(Comparator.comparingLong((Content c) -> -recent.get(c.id)));
        } else {
            all.sort(Comparator.comparingLong((Content c) -> -(c.clicks + 3L * c.likes)));
        }
        return s.list(s.page(all, r.i("page"), s.settings.pageSize), r);
    }

    private Object search(Request r) throws ApiError {
        String text = r.p("text").toLowerCase();
        if (text.isEmpty()) {
            throw new ApiError("400", "please enter a keyword");
        }
        s.searches.merge(text, 1, Integer::sum);
        List<Content> found = s.select(c -> c.ad == null && (c.title.toLowerCase().contains(text)
                || c.description.toLowerCase().contains(text)
                || s.seed.tags.stream().anyMatch(t -> c.tags.contains(t.id) && t.name.toLowerCase().contains(text))));
        int size = r.i("size") > 0 ? r.i("size") : s.settings.pageSize;
        return s.list(s.page(found, r.i("page"), size), r);
    }

    /** The seeded keywords, then the most searched terms that give results. */
    private Object hotSearch(Request r) {
        List<Object> list = new ArrayList<>(s.seed.hotKeywords);
        s.searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .filter(e -> s.seed.hotKeywords.stream().noneMatch(h -> h.keyWord.equalsIgnoreCase(e.getKey())))
                .filter(e -> s.contents.values().stream().anyMatch(c -> c.title.toLowerCase().contains(e.getKey())))
                .limit(5).forEach(e -> {
                    Store.Hot h = new Store.Hot();
                    h.keyWord = e.getKey();
                    h.type = "2";
                    list.add(h);
                });
        return one("list", list);
    }

    private Object pictures(Request r) throws ApiError {
        Content c = s.content(r, "contentId");
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < c.pictures.size(); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id * 100 + i);
            m.put("title", c.pictures.get(i));
            m.put("url", s.img("p" + c.id + "_" + i));
            m.put("isAd", false);
            out.add(m);
        }
        return one("pictures", s.page(out, r.i("page"), s.settings.pageSize));
    }

    private Object favourite(Request r, boolean add) throws ApiError {
        User u = s.need(r);
        Content c = s.content(r, "content_id");
        boolean had = u.favourites.remove(c.id);
        if (add) {
            u.favourites.add(c.id);
        }
        c.favourites += (add ? 1 : 0) - (had ? 1 : 0);
        r.message = add ? "added to favourites" : "removed from favourites";
        return Store.task(Store.rate("favorite", null, u.favourites.size(), 0, "0"));
    }

    private Object favourites(Request r) throws ApiError {
        User u = s.need(r);
        List<Content> newestFirst = new ArrayList<>();
        for (int i = u.favourites.size() - 1; i >= 0; i--) {
            newestFirst.add(s.contents.get(u.favourites.get(i)));
        }
        return s.list(s.page(newestFirst, r.i("page"), s.settings.pageSize), r);
    }

    /** type "1" like, "0" unlike; one vote per owner, which a new one replaces. */
    private Object like(Request r) throws ApiError {
        Content c = s.content(r, "content_id");
        String vote = r.p("type");
        if (!vote.matches("[01]")) {
            throw new ApiError("400", "unknown like type");
        }
        String before = s.likes.put(s.owner(r) + "|" + c.id, vote);
        if (before != null) {
            c.likes -= before.equals("1") ? 1 : 0;
            c.unlikes -= before.equals("0") ? 1 : 0;
        }
        c.likes += vote.equals("1") ? 1 : 0;
        c.unlikes += vote.equals("0") ? 1 : 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("contentLikeCount", String.valueOf(c.likes));
        m.put("contentUnLikeCount", String.valueOf(c.unlikes));
        return m;
    }

    /** The content's comments: top level newest first, each followed by its replies; paged by top-level comment. */
    private Object comments(Request r) throws ApiError {
        Content c = s.content(r, "content_id");
        List<Comment> top = s.comments.stream().filter(x -> x.contentId == c.id && x.parentId.equals("0")).collect(Collectors.toList());
        List<Comment> shown = new ArrayList<>();
        for (int i = top.size() - 1; i >= 0; i--) {
            shown.add(top.get(i));
            String id = String.valueOf(top.get(i).id);
            s.comments.stream().filter(x -> x.parentId.equals(id)).forEach(shown::add);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Object> out = new ArrayList<>();
        for (Comment x : s.page(shown, r.i("page"), 20)) {
            User author = s.users.get(x.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("commentid", String.valueOf(x.id));
            m.put("content", x.text);
            m.put("userName", author.nickName.isEmpty() ? author.userName : author.nickName);
            m.put("userAvatar", author.avatar);
            m.put("commentDate", format.format(new Date(x.at)));
            m.put("like", String.valueOf(x.likedBy.size()));
            m.put("parentId", x.parentId);
            out.add(m);
        }
        return one("comment_list", out);
    }

    private Object comment(Request r) throws ApiError {
        User u = s.need(r);
        Content c = s.content(r, "content_id");
        String text = r.p("content");
        String parent = r.p("parent_id").isEmpty() ? "0" : r.p("parent_id");
        if (text.isEmpty() || text.length() > 1024) {
            throw new ApiError("400", "a comment has 1 to 1024 characters");
        }
        if (!parent.equals("0") && s.comments.stream().noneMatch(x -> x.contentId == c.id && String.valueOf(x.id).equals(parent))) {
            throw new ApiError("400", "the comment you answer is gone");
        }
        Comment x = new Comment();
        x.id = s.newId();
        x.contentId = c.id;
        x.userId = u.id;
        x.parentId = parent;
        x.text = text;
        x.at = System.currentTimeMillis();
        s.comments.add(x);
        c.comments++;
        r.message = "comment posted";
        return Store.task(Store.rate("comment", null, c.comments, 0, "0"));
    }

    private Object likeComment(Request r) throws ApiError {
        String owner = s.owner(r);
        Comment x = s.comments.stream().filter(c -> String.valueOf(c.id).equals(r.p("comment_id"))).findFirst().orElse(null);
        if (x == null) {
            throw new ApiError("400", "comment not found");
        }
        if (x.likedBy.contains(owner)) {
            throw new ApiError("400", "you already liked this comment");
        }
        x.likedBy.add(owner);
        return one("like", String.valueOf(x.likedBy.size()));
    }

    /** Stores an answer to a vote, PK or ask block and hands back the tally of that interaction. */
    private Object vote(Request r) throws ApiError {
        Content c = s.content(r, "content_id");
        String key = Store.voteKey(c, r.p("interaction_id"));
        Map<String, Integer> tally = s.votes.computeIfAbsent(key, k -> new LinkedHashMap<>());
        String who = s.owner(r);
        if (s.events.stream().anyMatch(e -> key.equals(e.get("interaction")) && who.equals(e.get("owner")))) {
            throw new ApiError("405", "you already answered");
        }
        for (String option : Store.csv(r.p("option_id"))) {
            tally.merge(option, 1, Integer::sum);
        }
        Map<String, String> e = new LinkedHashMap<>();
        e.put("kind", "interaction/interactionoption");
        e.put("interaction", key);
        e.put("owner", who);
        e.put("type", r.p("type"));
        e.put("ask_data", r.p("ask_data"));
        s.events.add(e);
        return tally;
    }

    /** Leaving a detail page: how long it was read. */
    private Object read(Request r) throws ApiError {
        Content c = s.content(r, "content_id");
        Map<String, String> e = new LinkedHashMap<>();
        e.put("kind", "common/up_content_read");
        e.put("read", String.valueOf(c.id));
        e.put("owner", s.owner(r));
        e.put("duration", r.p("duration"));
        s.events.add(e);
        return null;
    }

    private Object click(Request r) throws ApiError {
        s.content(r, "content_id").clicks++;
        return null;
    }
}
