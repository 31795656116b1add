/*
 * Stand-in for the app's backend (the server behind Api.base_url), for the tests and the start
 * command: a small HTTP server on 127.0.0.1, seeded from /examserver/data.json, that keeps users,
 * tokens, answers, favourites and exams in memory and computes every reply from them. Each reply
 * is {"code": "1" on success or another code, "msg": ..., "data": ...}; code "9998" means an
 * unknown token (the app treats it as an expired login). Files named by the data are served from
 * /examserver/files/ on the classpath under the URL path /files/.
 */
package examserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;

public class ExamServer {
    private static final String EXPIRED = "9998";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // The seed data, as data.json holds it.
    static class Seed {
        int page_size;
        int daily_num;
        String default_avatar;
        List<User> users;
        List<Category> categories;
        List<Question> questions;
        List<Post> articles;
        List<Category> news_nav;
        List<Post> news;
        List<Post> books;
        MockExam mock_exam;
    }

    static class User {
        String user_id, username, password, user_login, mobile, avatar;
    }

    static class Category {
        String id, name;
        List<String> banners;
        List<Category> child;
    }

    static class Question {
        String id, category_id, type, post_title;
        List<String> problem, answer;
    }

    static class Post {
        String id, category_id, post_title, published_time, image, post_content, file;
        int post_hits;
    }

    static class MockExam {
        String exam_name, exam_content;
        int exam_question_num, exam_time, exam_every_score, exam_score, exam_pass;
    }

    /** A user's last answer to one question. */
    static class Answer {
        final String answer;
        final boolean right;

        Answer(String answer, boolean right) {
            this.answer = answer;
            this.right = right;
        }
    }

    static class Exam {
        String id, userId, categoryId;
        List<Question> questions;
        long start;
        boolean done;
        Map<String, Boolean> right = new HashMap<>(); // question id -> answered right, during the exam
    }

    private final HttpServer http;
    private final String baseUrl;
    private final Seed seed;
    private final Map<String, String> parentOf = new HashMap<>(); // category id -> top category id
    private final Map<String, Question> questionById = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>(); // username -> user
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Map<String, Answer>> answers = new HashMap<>(); // user id -> question id -> answer
    private final Map<String, Set<String>> favourites = new HashMap<>(); // user id -> question ids
    private final Map<String, Exam> exams = new HashMap<>();
    private final Map<String, String[]> lastResult = new HashMap<>(); // user id/category id -> {mark, time}
    private int nextUserId = 1;
    private int nextExamId = 1;

    private ExamServer(int port) throws IOException {
        try (InputStream in = ExamServer.class.getResourceAsStream("/examserver/data.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        for (Category top : seed.categories) {
            parentOf.put(top.id, top.id);
            for (Category c : top.child) {
                parentOf.put(c.id, top.id);
            }
        }
        for (Question q : seed.questions) {
            questionById.put(q.id, q);
        }
        for (User u : seed.users) {
            users.put(u.username, u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.user_id) + 1);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // No executor: requests are handled one at a time on the server's thread, so the state
        // needs no locks.
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server on the port (0 = a free port). */
    public static ExamServer start(int port) {
        try {
            return new ExamServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("exam server could not start", e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        ExamServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Map<String, Object> reply = route(path, params(ex));
            byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders("404".equals(reply.get("code")) ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        InputStream in = name.matches("[A-Za-z0-9_.-]+") && !name.startsWith(".")
                ? ExamServer.class.getResourceAsStream("/examserver/files/" + name) : null;
        if (in == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = readAll(in);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf"
                : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** Query string and urlencoded form body, both UTF-8. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeInto(p, ex.getRequestURI().getRawQuery());
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            decodeInto(p, new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static void decodeInto(Map<String, String> p, String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "/user/Register/doRegister": return register(p);
            case "/user/login/doLogin": return login(p);
            case "/user/login/passwordReset": return passwordReset(p);
            case "/portal/list/index": return index();
            case "/portal/list/news_nav": return page(p, seed.news_nav.stream().map(c -> obj("id", c.id, "name", c.name, "post_title", c.name)).collect(Collectors.toList()));
            case "/portal/list/single_new": return page(p, postsIn(seed.articles, p.get("id")));
            case "/portal/list/news": return page(p, postsIn(seed.news, p.get("id")));
            case "/portal/list/book": return page(p, postsIn(seed.books, p.get("id")));
            case "/portal/Article/index": return details(p);
            case "/portal/list/question": return question(p);
            case "/portal/list/do_question":
            case "/portal/list/do_exam_question_status": return doQuestion(p);
            case "/portal/list/do_favorite": return doFavorite(p);
            case "/portal/list/mock_exam": return mockExam(p);
            case "/portal/list/exam": return exam(p);
            case "/portal/list/do_exam_page": return doExamPage(p);
            default: return reply("404", "接口不存在", obj());
        }
    }

    // ---- helpers ----

    private static Map<String, Object> reply(String code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private String url(String path) {
        return empty(path) ? "" : baseUrl + "/" + path;
    }

    /** The user of the token, or null when the token is unknown. */
    private User user(Map<String, String> p) {
        String token = p.get("token");
        return token == null ? null : tokens.get(token);
    }

    private static Map<String, Object> expired(Object emptyData) {
        return reply(EXPIRED, "登录已过期，请重新登录", emptyData);
    }

    private Map<String, Answer> answersOf(User u) {
        return answers.computeIfAbsent(u.user_id, k -> new HashMap<>());
    }

    private Set<String> favouritesOf(User u) {
        return favourites.computeIfAbsent(u.user_id, k -> new LinkedHashSet<>());
    }

    /** Whether the item's category is the category itself or one of its children. */
    private boolean inCategory(String itemCategory, String category) {
        return category != null && (category.equals(itemCategory) || category.equals(parentOf.get(itemCategory)));
    }

    private List<Question> questionsIn(String category) {
        return seed.questions.stream().filter(q -> inCategory(q.category_id, category)).collect(Collectors.toList());
    }

    private List<Map<String, Object>> postsIn(List<Post> posts, String category) {
        return posts.stream().filter(a -> inCategory(a.category_id, category))
                .map(a -> obj("id", a.id, "image", url(a.image), "post_title", a.post_title,
                        "published_time", a.published_time, "post_hits", String.valueOf(a.post_hits)))
                .collect(Collectors.toList());
    }

    /** One page of the list; past the last page an empty list with a "no more" message. */
    private Map<String, Object> page(Map<String, String> p, List<Map<String, Object>> all) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(p.get("page")));
        } catch (NumberFormatException e) {
            // no or bad page: the first
        }
        int from = (page - 1) * seed.page_size;
        if (from >= all.size()) {
            return reply("1", page == 1 ? "暂无数据" : "没有更多数据了", new ArrayList<>());
        }
        return reply("1", "获取成功", new ArrayList<>(all.subList(from, Math.min(all.size(), from + seed.page_size))));
    }

    /** Right when the letters given are exactly the answer's letters, in any order or case. */
    private static boolean judge(Question q, String given) {
        return !letters(given).isEmpty() && letters(given).equals(letters(String.join("", q.answer)));
    }

    private static Set<Character> letters(String s) {
        Set<Character> set = new TreeSet<>();
        if (s != null) {
            for (char c : s.toUpperCase().toCharArray()) {
                if (c >= 'A' && c <= 'Z') {
                    set.add(c);
                }
            }
        }
        return set;
    }

    private Map<String, Object> questionJson(Question q, User u, boolean withHistory) {
        Answer last = u != null && withHistory ? answersOf(u).get(q.id) : null;
        return obj("id", q.id, "category_id", q.category_id, "type", q.type, "post_title", q.post_title,
                "problem", q.problem, "answer", q.answer,
                "favorite_status", u != null && favouritesOf(u).contains(q.id) ? "1" : "0",
                "selectType", last == null ? "" : last.right ? "1" : "0");
    }

    /** The shape of bean.single.DataBean. */
    private Map<String, Object> questionSet(List<Question> qs, User u, boolean withHistory, String examId) {
        int right = 0, wrong = 0;
        for (Question q : qs) {
            Answer a = u != null && withHistory ? answersOf(u).get(q.id) : null;
            if (a != null && a.right) right++;
            if (a != null && !a.right) wrong++;
        }
        List<Map<String, Object>> article = qs.stream().map(q -> questionJson(q, u, withHistory)).collect(Collectors.toList());
        return obj("question_total", qs.size(), "is_error_num", wrong, "is_right_num", right, "out_order", 0,
                "article", article, "exam_id", examId, "exam_num", String.valueOf(qs.size()));
    }

    // ---- users ----

    private Map<String, Object> register(Map<String, String> p) {
        String name = p.get("username"), password = p.get("password");
        if (empty(name) || empty(password)) {
            return reply("0", "账号和密码不能为空", obj());
        }
        if (users.containsKey(name)) {
            return reply("0", "该账号已注册", obj());
        }
        User u = new User();
        u.user_id = String.valueOf(nextUserId++);
        u.username = name;
        u.password = password;
        u.user_login = name;
        u.mobile = name;
        u.avatar = seed.default_avatar;
        users.put(name, u);
        return reply("1", "注册成功", obj("user_id", u.user_id, "user_login", u.user_login));
    }

    private Map<String, Object> login(Map<String, String> p) {
        User u = users.get(p.get("username"));
        if (u == null) {
            return reply("0", "账号不存在", obj());
        }
        if (!u.password.equals(p.get("password"))) {
            return reply("0", "密码错误", obj());
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return reply("1", "登录成功", obj("token", token, "user_id", u.user_id, "user_login", u.user_login,
                "mobile", u.mobile, "avatar", url(u.avatar)));
    }

    private Map<String, Object> passwordReset(Map<String, String> p) {
        User u = users.get(p.get("username"));
        if (u == null) {
            return reply("0", "账号不存在", obj());
        }
        if (empty(p.get("password"))) {
            return reply("0", "密码不能为空", obj());
        }
        u.password = p.get("password");
        return reply("1", "密码修改成功", obj());
    }

    // ---- content ----

    private Map<String, Object> index() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Category top : seed.categories) {
            List<Map<String, Object>> child = top.child.stream().map(c -> obj("id", c.id, "name", c.name,
                    "child_tiku_num", String.valueOf(seed.questions.stream().filter(q -> c.id.equals(q.category_id)).count()),
                    "category_post_num", String.valueOf(seed.articles.stream().filter(a -> c.id.equals(a.category_id)).count())))
                    .collect(Collectors.toList());
            List<Map<String, Object>> banners = top.banners.stream().map(b -> obj("image", url(b))).collect(Collectors.toList());
            data.add(obj("id", top.id, "name", top.name, "tiku_num", String.valueOf(questionsIn(top.id).size()),
                    "category_post_num", String.valueOf(postsIn(seed.articles, top.id).size()),
                    "child", child, "category_banner", banners));
        }
        return reply("1", "获取成功", data);
    }

    private Map<String, Object> details(Map<String, String> p) {
        String id = p.get("id");
        for (List<Post> posts : Arrays.asList(seed.articles, seed.news, seed.books)) {
            for (Post a : posts) {
                if (a.id.equals(id)) {
                    a.post_hits++;
                    Map<String, Object> data = obj("id", a.id, "post_title", a.post_title, "published_time", a.published_time,
                            "post_hits", String.valueOf(a.post_hits), "image", url(a.image), "post_content", a.post_content);
                    if (a.file != null) {
                        data.put("file", obj("url", url(a.file)));
                    }
                    return reply("1", "获取成功", data);
                }
            }
        }
        return reply("0", "文章不存在", obj());
    }

    // ---- practice ----

    private Map<String, Object> question(Map<String, String> p) {
        String category = p.get("category_id"), type = p.get("type"), pageType = p.get("page_type");
        boolean byType = "1".equals(type) || "2".equals(type);
        User u = user(p);
        if (!parentOf.containsKey(category)) {
            return reply("0", "分类不存在", obj());
        }
        List<Question> qs = questionsIn(category);
        String none;
        if ("2".equals(pageType) || "3".equals(pageType)) {
            if (u == null) {
                return expired(obj());
            }
            boolean favs = "2".equals(pageType);
            Map<String, Answer> mine = answersOf(u);
            qs = qs.stream().filter(q -> favs ? favouritesOf(u).contains(q.id) : mine.containsKey(q.id) && !mine.get(q.id).right)
                    .filter(q -> !byType || type.equals(q.type)).collect(Collectors.toList());
            none = favs ? "暂无收藏的题目" : "暂无错题";
        } else if ("3".equals(type)) {
            // The daily set: the same draw from both types all day long.
            Collections.shuffle(qs, new Random(LocalDate.now().toEpochDay() * 31 + category.hashCode()));
            qs = new ArrayList<>(qs.subList(0, Math.min(seed.daily_num, qs.size())));
            none = "暂无题目";
        } else {
            qs = qs.stream().filter(q -> !byType || type.equals(q.type)).collect(Collectors.toList());
            none = "暂无题目";
        }
        return reply("1", qs.isEmpty() ? none : "获取成功", questionSet(qs, u, true, ""));
    }

    private Map<String, Object> doQuestion(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return expired(obj());
        }
        Question q = questionById.get(p.get("id"));
        if (q == null) {
            return reply("0", "题目不存在", obj());
        }
        // Judged against the data; the app's own is_right is not trusted.
        boolean right = judge(q, p.get("answer"));
        answersOf(u).put(q.id, new Answer(p.get("answer"), right));
        for (Exam e : exams.values()) {
            if (!e.done && e.userId.equals(u.user_id) && e.questions.contains(q)) {
                e.right.put(q.id, right);
            }
        }
        return reply("1", "提交成功", obj("id", q.id, "is_right", right ? "1" : "0"));
    }

    private Map<String, Object> doFavorite(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return expired(obj());
        }
        Question q = questionById.get(p.get("id"));
        if (q == null) {
            return reply("0", "题目不存在", obj());
        }
        Set<String> favs = favouritesOf(u);
        boolean now = !favs.remove(q.id);
        if (now) {
            favs.add(q.id);
        }
        return reply("1", now ? "收藏成功" : "取消收藏", obj("id", q.id, "favorite_status", now ? "1" : "0"));
    }

    // ---- mock exam ----

    private Map<String, Object> mockExam(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return expired(obj());
        }
        if (!parentOf.containsKey(p.get("category_id"))) {
            return reply("0", "分类不存在", obj());
        }
        MockExam m = seed.mock_exam;
        String[] last = lastResult.get(u.user_id + "/" + p.get("category_id"));
        return reply("1", "获取成功", obj("user_name", u.user_login, "user_avatar", url(u.avatar),
                "exam_name", m.exam_name, "exam_question_num", String.valueOf(m.exam_question_num),
                "exam_time", String.valueOf(m.exam_time), "exam_every_score", String.valueOf(m.exam_every_score),
                "exam_score", String.valueOf(m.exam_score), "exam_pass", String.valueOf(m.exam_pass),
                "exam_content", m.exam_content,
                "user_last_mark", last == null ? "0" : last[0], "user_last_answer_time", last == null ? "暂无" : last[1]));
    }

    private Map<String, Object> exam(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return expired(obj());
        }
        String category = p.get("category_id"), type = p.get("type");
        if (!parentOf.containsKey(category)) {
            return reply("0", "分类不存在", obj());
        }
        boolean byType = "1".equals(type) || "2".equals(type);
        List<Question> pool = questionsIn(category).stream().filter(q -> !byType || type.equals(q.type)).collect(Collectors.toList());
        if (pool.isEmpty()) {
            return reply("0", "题目数量不足，无法组卷", obj());
        }
        Collections.shuffle(pool);
        Exam e = new Exam();
        e.id = String.valueOf(nextExamId++);
        e.userId = u.user_id;
        e.categoryId = category;
        e.questions = new ArrayList<>(pool.subList(0, Math.min(seed.mock_exam.exam_question_num, pool.size())));
        e.start = System.currentTimeMillis();
        exams.put(e.id, e);
        return reply("1", "考试开始", questionSet(e.questions, u, false, e.id));
    }

    /**
     * Hands in the exam. The time taken is measured here from start to hand-in: the app sends the
     * exam id in answer_time too, so that field is accepted and not used; status is not used either.
     */
    private Map<String, Object> doExamPage(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return expired(obj());
        }
        Exam e = exams.get(p.get("exam_id"));
        if (e == null || !e.userId.equals(u.user_id)) {
            return reply("0", "考试不存在", obj());
        }
        if (e.done) {
            return reply("0", "本次考试已交卷", obj());
        }
        e.done = true;
        int right = (int) e.right.values().stream().filter(b -> b).count();
        int mark = right * seed.mock_exam.exam_every_score;
        long seconds = (System.currentTimeMillis() - e.start) / 1000;
        String time = "用时" + seconds / 60 + "分" + seconds % 60 + "秒";
        lastResult.put(u.user_id + "/" + e.categoryId, new String[]{String.valueOf(mark), time});
        return reply("1", "交卷成功，得分" + mark + "分", obj("exam_id", e.id, "exam_num", String.valueOf(e.questions.size()),
                "question_total", e.questions.size(), "is_right_num", right, "is_error_num", e.right.size() - right,
                "mark", String.valueOf(mark), "answer_time", time,
                "pass", mark >= seed.mock_exam.exam_pass ? "1" : "0"));
    }
}
