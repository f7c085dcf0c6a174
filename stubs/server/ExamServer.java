// Stand-in for the exam server the app talks to (not served by any registry); data seeded from server/seed.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on the loopback address. Every JSON endpoint answers
 * {"code":0,"msg":"成功","data":...}, a refusal {"code":1,"msg":"..."}; app/download and note/pic/<imgId>
 * send bytes; an unknown path gets 404.
 * Parameters come from the query string or the form body (url-encoded or multipart).
 */
public class ExamServer {
    interface Handler {
        Object handle(Request r);
    }

    /** Thrown by a handler to refuse a request with the message the user sees. */
    static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    /** The served version: a server setting, shared by the running servers and reset by start(). */
    private static int versionCode, versionMust;
    private static String versionName, updateInfo;
    /** app/download answers an empty zip archive in place of the APK file. */
    private static final byte[] APK = {0x50, 0x4B, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private int nextId = 1000;

    private final List<JSONObject> users, roles, deps, papers, news, notebooks, notes, questionNotes;
    private final Map<Integer, JSONObject> questions = new HashMap<>();
    private final JSONObject daily;
    private final List<JSONObject> dailyTests = new ArrayList<>();
    private final Map<String, JSONObject> formalResults = new HashMap<>(); // key uid_pid
    private final Map<String, Set<Integer>> myPapers = new HashMap<>(), stars = new HashMap<>(), errors = new HashMap<>();
    private final Map<Integer, Request.Upload> pics = new HashMap<>();

    public static ExamServer start(int port) {
        try {
            ExamServer s = new ExamServer();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.http.createContext("/", s::serve);
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "exam-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void setVersion(int code, String name, int must) {
        versionCode = code;
        versionName = name;
        versionMust = must;
    }

    public static void main(String[] args) throws Exception {
        ExamServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    private ExamServer() throws IOException {
        InputStream in = ExamServer.class.getClassLoader().getResourceAsStream("server/seed.json");
        if (in == null) throw new IOException("server/seed.json is not on the class path");
        JSONObject seed = JSON.parseObject(new String(Request.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        JSONObject v = seed.getJSONObject("version");
        setVersion(v.getIntValue("versionCode"), v.getString("versionName"), v.getIntValue("must"));
        updateInfo = v.getString("updateInfo");
        users = list(seed, "users");
        roles = list(seed, "roles");
        deps = list(seed, "deps");
        papers = list(seed, "papers");
        news = list(seed, "news");
        notebooks = list(seed, "notebooks");
        notes = list(seed, "notes");
        questionNotes = list(seed, "questionNotes");
        for (JSONObject q : list(seed, "questions")) questions.put(q.getIntValue("id"), q);
        for (JSONObject n : notes) n.put("_imgs", new JSONArray());
        for (JSONObject f : list(seed, "formalResults")) formalResults.put(f.getString("uid") + "_" + f.getString("pid"), f);
        seedSets(seed.getJSONObject("myPapers"), myPapers);
        seedSets(seed.getJSONObject("stars"), stars);
        seedSets(seed.getJSONObject("errors"), errors);
        daily = seed.getJSONObject("daily");
        seedDailyHistory(daily.getJSONObject("history"));
        routes();
    }

    private void routes() {
        routes.put("user/login", r -> login(r.s("mobile"), r.s("password")));
        routes.put("user/Login", r -> login(r.s("username"), r.s("userpass")));
        routes.put("user/roleList", r -> roles);
        routes.put("user/reg", this::reg);
        routes.put("user/updatePwd", this::updatePwd);
        routes.put("rong/friendsTree", r -> depTree(deps));
        routes.put("app/version", r -> obj("versionCode", versionCode, "versionName", versionName,
                "updateInfo", updateInfo, "must", versionMust, "apkUrl", url() + "app/download"));
        routes.put("dailyTest/list", this::dailyList);
        routes.put("dailyTest/questions", this::dailyQuestions);
        routes.put("dailyTest/answer", this::dailyAnswer);
        routes.put("paper/paperlist", this::paperList);
        routes.put("paper/question", this::paperQuestion);
        routes.put("formalExam/list", this::formalList);
        routes.put("formalExam/answer", this::formalAnswer);
        routes.put("exam/myPaperList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (int pid : set(myPapers, r.s("uid"))) out.add(obj("id", pid, "uid", r.s("uid"), "paper", paperItem(paper(pid), null)));
            return page(out, r);
        });
        routes.put("exam/addMyPaper", r -> set(myPapers, r.s("uid")).add(paper(r.i("pid", 0)).getIntValue("id")) || true);
        routes.put("exam/delMyPaper", r -> set(myPapers, r.s("uid")).remove(r.i("pid", 0)) || true);
        routes.put("exam/paperQuestionList", this::sectionQuestions);
        routes.put("exam/isStar", r -> set(stars, r.s("uid")).contains(r.i("qid", 0)));
        routes.put("exam/starQustion", r -> set(stars, r.s("uid")).add(qid(r)) || true);
        routes.put("exam/delStarQuestion", r -> set(stars, r.s("uid")).remove(r.i("qid", 0)) || true);
        routes.put("exam/starQuestionList", r -> wrapped(set(stars, r.s("uid"))));
        routes.put("exam/addError", r -> set(errors, r.s("uid")).add(qid(r)) || true);
        routes.put("exam/delError", r -> set(errors, r.s("uid")).remove(r.i("qid", 0)) || true);
        routes.put("exam/errorList", r -> wrapped(set(errors, r.s("uid"))));
        routes.put("exam/saveQuestionNote", this::saveQuestionNote);
        routes.put("exam/delQuestionNote", r -> questionNotes.removeIf(n -> n.getString("uid").equals(r.s("uid"))
                && n.getIntValue("qid") == r.i("qid", 0)) || true);
        routes.put("exam/questionNoteList", this::questionNoteList);
        routes.put("note/bookList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : notebooks) if (b.getString("uid").equals(r.s("uid"))) out.add(strip(b, "uid"));
            return out;
        });
        routes.put("note/bookSave", this::bookSave);
        routes.put("note/bookDel", r -> {
            notebooks.removeIf(b -> b.getIntValue("id") == r.i("id", 0));
            for (JSONObject n : new ArrayList<>(notes)) if (n.getIntValue("bookId") == r.i("id", 0)) delNote(n);
            return true;
        });
        routes.put("note/list", this::noteList);
        routes.put("note/detail", r -> noteOut(note(r.i("id", 0))));
        routes.put("note/save", this::noteSave);
        routes.put("note/picDel", r -> {
            pics.remove(r.i("imgId", 0));
            for (JSONObject n : notes) n.getJSONArray("_imgs").remove(Integer.valueOf(r.i("imgId", 0)));
            return true;
        });
        routes.put("note/del", r -> {
            for (String id : ids(r.s("ids"))) for (JSONObject n : new ArrayList<>(notes)) if (n.getString("id").equals(id)) delNote(n);
            return true;
        });
        routes.put("note/move", r -> {
            for (String id : ids(r.s("ids"))) for (JSONObject n : notes) if (n.getString("id").equals(id)) n.put("bookId", r.i("bookId", 0));
            return true;
        });
        routes.put("news/detail", r -> {
            for (JSONObject n : news) if (n.getIntValue("id") == r.i("id", 0)) return n;
            throw new Refusal("新闻不存在");
        });
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            if (r.path.equals("app/download")) {
                send(ex, 200, "application/vnd.android.package-archive", APK);
                return;
            }
            if (r.path.startsWith("note/pic/")) {
                Request.Upload u;
                synchronized (this) {
                    u = pics.get(Request.toInt(r.path.substring(9), 0));
                }
                if (u == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, u.contentType != null ? u.contentType
                        : String.valueOf(URLConnection.guessContentTypeFromName(u.filename)), u.data);
                return;
            }
            Handler h = routes.get(r.path);
            if (h == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject env = new JSONObject(true);
            try {
                Object data;
                synchronized (this) {
                    data = h.handle(r);
                }
                env.put("code", 0);
                env.put("msg", "成功");
                env.put("data", data);
            } catch (Refusal e) {
                env.put("code", 1);
                env.put("msg", e.getMessage());
            }
            send(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(env,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    // ---------------------------------------------------------------- users

    private JSONObject login(String name, String pwd) {
        JSONObject u = userByName(name);
        if (u == null) throw new Refusal("用户不存在");
        if (!u.getString("u_userpass").equals(pwd)) throw new Refusal("密码错误");
        if (u.getIntValue("u_status") != 1) throw new Refusal("账号待审核");
        return userOut(u);
    }

    private Object reg(Request r) {
        String phone = r.s("mobile");
        if (userByName(phone) != null) throw new Refusal("该手机号已注册");
        JSONObject u = obj("u_id", "" + nextId++, "u_username", phone, "u_userpass", r.s("password"),
                "u_realname", r.s("user_name"), "u_regdate", now(), "u_branchid", r.s("dept_id"), "u_address", "",
                "u_phone", phone, "u_email", "", "u_score", 0, "u_remark", "", "u_status", 0, "u_photo", "", "u_no", "",
                "_pinyin", "", "_role_id", r.i("role_id", 0), "_station_name", r.s("station_name"));
        users.add(u);
        return userOut(u);
    }

    private Object updatePwd(Request r) {
        JSONObject u = user(r.s("id"));
        if (u == null) throw new Refusal("用户不存在");
        if (!u.getString("u_userpass").equals(r.s("opwd"))) throw new Refusal("原密码错误");
        u.put("u_userpass", r.s("npwd"));
        return true;
    }

    private JSONObject user(String id) {
        for (JSONObject u : users) if (u.getString("u_id").equals(id)) return u;
        return null;
    }

    /** A user by phone number or user name. */
    private JSONObject userByName(String name) {
        if (name == null || name.isEmpty()) return null;
        for (JSONObject u : users) if (name.equals(u.getString("u_phone")) || name.equals(u.getString("u_username"))) return u;
        return null;
    }

    private static JSONObject userOut(JSONObject u) {
        return strip(u, "u_userpass");
    }

    /** The department tree as DepInfo reads it: id, pid, dept_name, level, subList, emps. */
    private JSONArray depTree(List<JSONObject> list) {
        JSONArray out = new JSONArray();
        for (JSONObject d : list) {
            JSONArray emps = new JSONArray();
            for (JSONObject u : users) {
                if (u.getIntValue("u_status") == 1 && d.getString("id").equals(u.getString("u_branchid"))) {
                    emps.add(obj("userId", u.getIntValue("u_id"), "realName", u.getString("u_realname"),
                            "depId", d.getIntValue("id"), "phone", u.getString("u_phone"), "pinyin", u.getString("_pinyin")));
                }
            }
            out.add(obj("id", d.getIntValue("id"), "pid", d.getString("pid"), "dept_name", d.getString("dept_name"),
                    "level", d.getIntValue("level"), "subList", depTree(list(d, "subList")), "emps", emps));
        }
        return out;
    }

    private String depName(String id, List<JSONObject> list) {
        for (JSONObject d : list) {
            if (d.getString("id").equals(id)) return d.getString("dept_name");
            String sub = depName(id, list(d, "subList"));
            if (sub != null) return sub;
        }
        return null;
    }

    // ---------------------------------------------------------------- daily tests

    private Object dailyList(Request r) {
        JSONObject u = user(r.s("userId"));
        if (u == null) throw new Refusal("用户不存在");
        String today = LocalDate.now().toString();
        boolean have = false;
        for (JSONObject t : dailyTests) have |= t.getString("userId").equals(r.s("userId")) && t.getString("_day").equals(today);
        if (!have) newDailyTest(u, LocalDate.now(), now());
        String status = r.s("status"), pass = r.s("pass");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : dailyTests) {
            if (t.getString("userId").equals(r.s("userId"))
                    && (status == null || status.isEmpty() || status.equals(t.getString("status")))
                    && (pass == null || pass.isEmpty() || pass.equals(t.getString("pass")))) out.add(t);
        }
        out.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        List<JSONObject> res = new ArrayList<>();
        for (JSONObject t : page(out, r)) res.add(strip(t));
        return res;
    }

    /** A user's test of one day: "count" questions of the pool, starting at a place set by the day and the user. */
    private JSONObject newDailyTest(JSONObject u, LocalDate day, String createTime) {
        JSONArray pool = daily.getJSONArray("pool");
        JSONArray qids = new JSONArray();
        int start = (int) ((day.toEpochDay() + u.getIntValue("u_id")) % pool.size());
        for (int i = 0; i < Math.min(daily.getIntValue("count"), pool.size()); i++) qids.add(pool.getIntValue((start + i) % pool.size()));
        JSONObject t = obj("id", "" + nextId++, "title", daily.getString("title"), "testId", day.format(DateTimeFormatter.BASIC_ISO_DATE),
                "userId", u.getString("u_id"), "pass", 0, "status", 0, "testTime", daily.getIntValue("testTime"), "testTimes", 0,
                "createTime", createTime, "testScore", 0, "b_name", depName(u.getString("u_branchid"), deps),
                "u_realname", u.getString("u_realname"), "_day", day.toString(), "_qids", qids, "_answers", new JSONObject());
        dailyTests.add(t);
        return t;
    }

    /** Past days' tests for one user: every third day untaken, the others taken, passed on even days. */
    private void seedDailyHistory(JSONObject h) {
        JSONObject u = h == null ? null : user(h.getString("userId"));
        if (u == null) return;
        for (int d = h.getIntValue("days"); d >= 1; d--) {
            LocalDate day = LocalDate.now().minusDays(d);
            JSONObject t = newDailyTest(u, day, day + " 08:00:00");
            if (d % 3 == 0) continue;
            JSONArray qids = t.getJSONArray("_qids");
            int right = d % 2 == 0 ? qids.size() - 1 : 2;
            StringBuilder answers = new StringBuilder();
            for (int i = 0; i < qids.size(); i++) {
                JSONObject q = questions.get(qids.getIntValue(i));
                String key = q.getString("key");
                String wrong = q.getIntValue("type") == 3 ? ("Y".equals(key) ? "N" : "Y") : ("A".equals(key) ? "B" : "A");
                answers.append(qids.getIntValue(i)).append('_').append(i < right ? key : wrong).append(',');
            }
            markDaily(t, answers.toString(), day + " 08:10:00", day + " 08:20:00");
        }
    }

    private JSONObject dailyTest(String id) {
        for (JSONObject t : dailyTests) if (t.getString("id").equals(id)) return t;
        throw new Refusal("试题不存在");
    }

    private Object dailyQuestions(Request r) {
        JSONObject t = dailyTest(r.s("testUserId"));
        JSONArray out = new JSONArray();
        for (Object id : t.getJSONArray("_qids")) {
            JSONObject q = questions.get(((Number) id).intValue());
            JSONObject e = examQuestions(q, daily.getIntValue("score"));
            e.put("testUserId", t.getString("id"));
            e.put("createTime", t.getString("createTime"));
            if (t.getIntValue("testTimes") > 0) {
                String a = t.getJSONObject("_answers").getString(String.valueOf(id));
                e.put("answer", a);
                e.put("isRight", right(q, a) ? 1 : 0);
            }
            out.add(e);
        }
        return out;
    }

    private Object dailyAnswer(Request r) {
        JSONObject t = dailyTest(r.s("testUserId"));
        if (t.getIntValue("testTimes") >= 3) throw new Refusal("最多能测试三次");
        return markDaily(t, r.s("answers"), r.s("begTime"), r.s("endTime"));
    }

    /** Marks "questionId_answer," pairs against the keys; the right ones' scores make the test score. */
    private JSONObject markDaily(JSONObject t, String answers, String beg, String end) {
        Map<String, String> given = answers(answers);
        JSONObject kept = new JSONObject();
        int score = 0;
        for (Object id : t.getJSONArray("_qids")) {
            String a = given.get(String.valueOf(id));
            kept.put(String.valueOf(id), a);
            if (right(questions.get(((Number) id).intValue()), a)) score += daily.getIntValue("score");
        }
        int pass = score >= daily.getIntValue("passScore") ? 1 : 0;
        t.put("_answers", kept);
        t.put("testScore", score);
        t.put("pass", pass);
        t.put("status", 1);
        t.put("testTimes", t.getIntValue("testTimes") + 1);
        t.put("begTime", beg);
        t.put("endTime", end);
        return obj("endTime", end, "testScore", score, "pass", pass);
    }

    // ---------------------------------------------------------------- questions

    /** "id_answer," or "id_answer_score," entries; an empty or "null" answer is no answer. */
    private static Map<String, String> answers(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String e : s.split(",")) {
            String[] p = e.split("_", -1);
            if (p.length >= 2 && !p[0].trim().isEmpty()) m.put(p[0].trim(), p[1].isEmpty() || p[1].equals("null") ? null : p[1]);
        }
        return m;
    }

    private static boolean right(JSONObject q, String answer) {
        return answer != null && sorted(answer).equals(sorted(q.getString("key")));
    }

    private static String sorted(String s) {
        char[] c = s.trim().toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    private JSONObject question(int id) {
        JSONObject q = questions.get(id);
        if (q == null) throw new Refusal("试题不存在");
        return q;
    }

    private int qid(Request r) {
        return question(r.i("qid", 0)).getIntValue("id");
    }

    /** As ExamQuestions reads it: type "1"/"2"/"3", key, options {flag, text} (none for true/false: the app adds Y/N). */
    private static JSONObject examQuestions(JSONObject q, int score) {
        int type = q.getIntValue("type");
        return obj("id", q.getString("id"), "questionId", q.getString("id"), "type", "" + type, "content", q.getString("content"),
                "key", q.getString("key"), "score", "" + score, "ext", q.getString("ext"), "options", type == 3 ? null : options(q, "text"));
    }

    /** As ExamQuestion reads it: qtype 1/2/3, skey (YES/NO for true/false), keydesc, options {flag, name}. */
    private static JSONObject bankQuestion(JSONObject q) {
        int type = q.getIntValue("type");
        String key = q.getString("key");
        return obj("id", q.getIntValue("id"), "qtype", type, "content", q.getString("content"),
                "skey", type == 3 ? ("Y".equals(key) ? "YES" : "NO") : key, "keydesc", q.getString("ext"),
                "options", type == 3 ? null : options(q, "name"));
    }

    private static JSONArray options(JSONObject q, String textName) {
        JSONArray out = new JSONArray();
        for (JSONObject o : list(q, "options")) out.add(obj("flag", o.getString("flag"), textName, o.getString("text")));
        return out;
    }

    private List<JSONObject> wrapped(Set<Integer> qids) {
        List<JSONObject> out = new ArrayList<>();
        for (int id : qids) out.add(obj("id", id, "question", bankQuestion(question(id))));
        return out;
    }

    private Object sectionQuestions(Request r) {
        for (JSONObject p : papers) {
            for (JSONObject s : list(p, "sections")) {
                if (s.getIntValue("id") != r.i("sid", 0)) continue;
                JSONArray out = new JSONArray();
                for (Object id : s.getJSONArray("questions")) out.add(bankQuestion(question(((Number) id).intValue())));
                return out;
            }
        }
        throw new Refusal("章节不存在");
    }

    private Object saveQuestionNote(Request r) {
        int qid = qid(r);
        for (JSONObject n : questionNotes) {
            if (n.getString("uid").equals(r.s("uid")) && n.getIntValue("qid") == qid) {
                n.put("note", r.s("note"));
                n.put("date", now());
                return true;
            }
        }
        questionNotes.add(obj("uid", r.s("uid"), "qid", qid, "note", r.s("note"), "date", now()));
        return true;
    }

    private Object questionNoteList(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : questionNotes) {
            if (n.getString("uid").equals(r.s("uid"))) {
                out.add(obj("qid", n.getIntValue("qid"), "question", bankQuestion(question(n.getIntValue("qid"))),
                        "note", n.getString("note"), "date", n.getString("date")));
            }
        }
        out.sort((a, b) -> b.getString("date").compareTo(a.getString("date")));
        return page(out, r);
    }

    // ---------------------------------------------------------------- papers and formal exams

    private JSONObject paper(int id) {
        for (JSONObject p : papers) if (p.getIntValue("id") == id) return p;
        throw new Refusal("试卷不存在");
    }

    /** PaperInfo's fields plus id, name and sections [{id, name}] for ExamInfo(JSONObject). */
    private static JSONObject paperItem(JSONObject p, JSONObject result) {
        int total = 0;
        JSONArray sections = new JSONArray();
        for (JSONObject s : list(p, "sections")) {
            total += s.getIntValue("score") * s.getJSONArray("questions").size();
            sections.add(obj("id", s.getIntValue("id"), "name", s.getString("name")));
        }
        return obj("pId", p.getString("id"), "pName", p.getString("name"), "pTotalScore", total, "pPassScore", p.getIntValue("passScore"),
                "pCreatedate", p.getString("createdate"), "pStarttime", p.getString("starttime"), "pEndtime", p.getString("endtime"),
                "e_score", result == null ? null : result.getString("e_score"),
                "id", p.getIntValue("id"), "name", p.getString("name"), "sections", sections);
    }

    private Object paperList(Request r) {
        String keyword = r.s("keyword"), cid = r.s("p_cid");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : papers) {
            if (!p.getBooleanValue("formal") && (keyword == null || p.getString("name").contains(keyword))
                    && (cid == null || cid.isEmpty() || cid.equals(p.getString("cid")))) out.add(paperItem(p, null));
        }
        return page(out, r);
    }

    private Object paperQuestion(Request r) {
        JSONObject p = paper(r.i("p_id", 0));
        JSONArray sections = new JSONArray();
        for (JSONObject s : list(p, "sections")) {
            JSONArray qs = new JSONArray();
            for (Object id : s.getJSONArray("questions")) qs.add(examQuestions(question(((Number) id).intValue()), s.getIntValue("score")));
            sections.add(obj("id", s.getIntValue("id"), "name", s.getString("name"), "questions", qs));
        }
        return obj("id", p.getIntValue("id"), "name", p.getString("name"), "sections", sections);
    }

    private Object formalList(Request r) {
        boolean taken = "1".equals(r.s("status"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : papers) {
            JSONObject res = formalResults.get(r.s("userId") + "_" + p.getString("id"));
            if (p.getBooleanValue("formal") && taken == (res != null)) out.add(paperItem(p, res));
        }
        return out;
    }

    /** Marks "questionId_answer_score," entries against the keys; each right one scores its section's score. */
    private Object formalAnswer(Request r) {
        JSONObject p = paper(r.i("pid", 0));
        String key = r.s("uid") + "_" + p.getString("id");
        if (formalResults.containsKey(key)) throw new Refusal("您已参加过该考试");
        Map<String, String> given = answers(r.s("answers"));
        int score = 0;
        for (JSONObject s : list(p, "sections")) {
            for (Object id : s.getJSONArray("questions")) {
                if (right(question(((Number) id).intValue()), given.get(String.valueOf(id)))) score += s.getIntValue("score");
            }
        }
        formalResults.put(key, obj("pid", p.getIntValue("id"), "uid", r.s("uid"), "e_score", "" + score,
                "e_starttime", r.s("starttime"), "e_endtime", r.s("endtime"), "answers", new JSONObject(new HashMap<String, Object>(given))));
        return obj("e_endtime", r.s("endtime"), "e_score", score);
    }

    // ---------------------------------------------------------------- notebooks and notes

    private Object bookSave(Request r) {
        int id = r.i("id", 0);
        if (id > 0) {
            for (JSONObject b : notebooks) {
                if (b.getIntValue("id") == id) {
                    b.put("name", r.s("name"));
                    return strip(b, "uid");
                }
            }
            throw new Refusal("笔记本不存在");
        }
        JSONObject b = obj("id", nextId++, "uid", r.s("uid"), "name", r.s("name"));
        notebooks.add(b);
        return strip(b, "uid");
    }

    private JSONObject note(int id) {
        for (JSONObject n : notes) if (n.getIntValue("id") == id) return n;
        throw new Refusal("笔记不存在");
    }

    private void delNote(JSONObject n) {
        for (Object img : n.getJSONArray("_imgs")) pics.remove(((Number) img).intValue());
        notes.remove(n);
    }

    /** NoteInfo: id, title, content, bookId, date, imgList [{imgId, imgUrl}]; pictures are served at note/pic/<imgId>. */
    private JSONObject noteOut(JSONObject n) {
        JSONArray imgs = new JSONArray();
        for (Object img : n.getJSONArray("_imgs")) imgs.add(obj("imgId", img, "imgUrl", url() + "note/pic/" + img));
        return obj("id", n.getIntValue("id"), "title", n.getString("title"), "content", n.getString("content"),
                "bookId", n.getIntValue("bookId"), "date", n.getString("date"), "imgList", imgs);
    }

    private Object noteList(Request r) {
        String keyword = r.s("keyword");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject n : notes) {
            if (n.getString("uid").equals(r.s("uid")) && n.getIntValue("bookId") == r.i("bookId", 0)
                    && (keyword == null || keyword.isEmpty() || n.getString("title").contains(keyword) || n.getString("content").contains(keyword))) {
                found.add(n);
            }
        }
        found.sort((a, b) -> a.getString("date").equals(b.getString("date"))
                ? b.getIntValue("id") - a.getIntValue("id") : b.getString("date").compareTo(a.getString("date")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : page(found, r)) out.add(noteOut(n));
        return out;
    }

    private Object noteSave(Request r) {
        int id = r.i("id", 0);
        JSONObject n;
        if (id > 0) {
            n = note(id);
        } else {
            n = obj("id", nextId++, "uid", r.s("uid"), "title", "", "content", "", "_imgs", new JSONArray());
            notes.add(n);
        }
        n.put("bookId", r.i("bookId", n.getIntValue("bookId")));
        if (r.s("title") != null) n.put("title", r.s("title"));
        if (r.s("content") != null) n.put("content", r.s("content"));
        n.put("date", now());
        for (Request.Upload u : r.files) {
            int imgId = nextId++;
            pics.put(imgId, u);
            n.getJSONArray("_imgs").add(imgId);
        }
        return noteOut(n);
    }

    private static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String id : s.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** Page pageNumber (from 1; a smaller number reads as 1) of pageSize items; all items without a pageSize. */
    private static <T> List<T> page(List<T> all, Request r) {
        int size = r.i("pageSize", 0);
        if (size <= 0) return all;
        int from = Math.min(all.size(), (Math.max(1, r.i("pageNumber", 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Set<Integer> set(Map<String, Set<Integer>> map, String uid) {
        Set<Integer> s = map.get(uid);
        if (s == null) map.put(uid, s = new LinkedHashSet<>());
        return s;
    }

    private static void seedSets(JSONObject o, Map<String, Set<Integer>> map) {
        if (o == null) return;
        for (String uid : o.keySet()) for (Object id : o.getJSONArray(uid)) set(map, uid).add(((Number) id).intValue());
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A copy without the internal "_" keys and the named ones. */
    private static JSONObject strip(JSONObject o, String... drop) {
        JSONObject c = new JSONObject(true);
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (!e.getKey().startsWith("_") && !Arrays.asList(drop).contains(e.getKey())) c.put(e.getKey(), e.getValue());
        }
        return c;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
