/*
 * Stands in for the app's backend (the server behind http/base/BaseHttpApi), for tests only:
 * a small HTTP server on 127.0.0.1 that keeps users, SMS codes, tokens, answers, wrong
 * questions, uploads and feedback in memory and works out every answer from the request and
 * that state. Questions come from questions.json next to this class.
 */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class StubBackend {

    /** The key Tools.getRandomSign1() builds from BaseConstants.HEAD_SIGN and SIGN_ARRAY. */
    public static final String DEFAULT_DES_KEY = "HUUOUDNADG";

    private static class User {
        int id;
        String tel;          // null for an account made without a phone number
        String password;
        String name;
        String upic = "";
        String ymCode;       // the user's own invite code
        int bid;             // id of the user whose invite code was given at registration
        int answered;
        int right;
        Map<Integer, Integer> lastIndex = new HashMap<>();          // category -> last answered
        Map<Integer, List<JSONObject>> wrong = new HashMap<>();     // category -> wrong questions
    }

    /** The paths that answer for the user the token header names. */
    private static final List<String> USER_PATHS = Arrays.asList("/v1/logout", "/v1/question/getQuestionInfo",
            "/v1/question/doQuestion", "/v1/question/getErrorHome", "/v1/question/getErrorList", "/v1/question/center",
            "/v1/member/setMember", "/v1/complaintSub", "/client_api/friend/uploadSource");

    private final String desKey;
    private final JSONArray groups;
    private final Map<Integer, JSONObject> categories = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();       // tel or device key -> user
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();     // tel -> code not used yet
    private final Map<String, String> sentCodes = new HashMap<>(); // tel -> last code sent
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1;
    private int failUploads;  // uploads still to refuse, see failUploads
    private NanoHTTPD server;

    /** Key from the system property stub.backend.desKey, else DEFAULT_DES_KEY. */
    public StubBackend() {
        this(System.getProperty("stub.backend.desKey", DEFAULT_DES_KEY));
    }

    public StubBackend(String desKey) {
        this.desKey = desKey;
        try (InputStream in = StubBackend.class.getResourceAsStream("questions.json")) {
            groups = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8)).getJSONArray("groups");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < groups.size(); i++) {
            JSONArray list = groups.getJSONObject(i).getJSONArray("list");
            for (int j = 0; j < list.size(); j++) {
                categories.put(list.getJSONObject(j).getIntValue("id"), list.getJSONObject(j));
            }
        }
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free one. */
    public void start(int port) throws IOException {
        server = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                return StubBackend.this.serve(session);
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    public int getPort() {
        return server.getListeningPort();
    }

    /** e.g. http://127.0.0.1:41234/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The last SMS code sent to this number (what the user reads on the phone), or null. */
    public synchronized String lastCode(String tel) {
        return sentCodes.get(tel);
    }

    /** The next n uploads are refused, as by a busy server, so a test can see the app try again. */
    public synchronized void failUploads(int n) {
        failUploads = n;
    }

    /** Feedback stored by /v1/complaintSub, oldest first: {user_id, tel, complaint, images}. */
    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    private NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        String uri = session.getUri();
        try {
            Map<String, String> tmpFiles = new HashMap<>();
            if (NanoHTTPD.Method.POST.equals(session.getMethod())) {
                session.parseBody(tmpFiles);
            }
            if (uri.startsWith("/files/")) {
                byte[] bytes = file(uri.substring("/files/".length()));
                if (bytes == null) {
                    return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found");
                }
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, NanoHTTPD.getMimeTypeForFile(uri),
                        new ByteArrayInputStream(bytes), bytes.length);
            }
            // A part sent with its own Content-Type is kept by NanoHTTPD in a temp file: read it back.
            Map<String, String> p = new HashMap<>();
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                p.put(e.getKey(), e.getValue().get(0));
            }
            Map<String, byte[]> uploads = new HashMap<>();
            for (Map.Entry<String, String> e : tmpFiles.entrySet()) {
                if (!"postData".equals(e.getKey())) {
                    // An empty part gets no temp file.
                    byte[] bytes = e.getValue().isEmpty() ? new byte[0] : Files.readAllBytes(Paths.get(e.getValue()));
                    uploads.put(e.getKey(), bytes);
                    if (!"file".equals(e.getKey())) {
                        p.put(e.getKey(), new String(bytes, StandardCharsets.UTF_8));
                    }
                }
            }
            JSONObject answer = handle(uri, p, uploads, session.getHeaders().get("token"));
            if (answer == null) {
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found");
            }
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json; charset=UTF-8", answer.toJSONString());
        } catch (Exception e) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json; charset=UTF-8",
                    fail("参数错误：" + e.getMessage()).toJSONString());
        }
    }

    private synchronized byte[] file(String name) {
        return files.get(name);
    }

    private synchronized JSONObject handle(String uri, Map<String, String> p, Map<String, byte[]> uploads, String token) throws Exception {
        switch (uri) {
            case "/index.php":
                return domain();
            case "/v1/sendMsg":
                return sendMsg(p.get("tel"));
            case "/v1/login3":
                return login(p);
            case "/v1/forget":
                return forget(p);
            case "/v1/question/getQuestionHome":
                return questionHome();
            default:
                break;
        }
        User user = tokens.get(token);
        if (user == null && uri.equals("/client_api/friend/uploadSource")) {
            user = tokens.get(p.get("token"));
        }
        if (!USER_PATHS.contains(uri)) {
            return null;
        }
        if (user == null) {
            return fail("请先登录");
        }
        switch (uri) {
            case "/v1/logout":
                tokens.remove(token);
                return ok("退出成功", null);
            case "/v1/question/getQuestionInfo":
                return questionInfo(user, Integer.parseInt(p.get("category_id")));
            case "/v1/question/doQuestion":
                return doQuestion(user, Integer.parseInt(p.get("category_id")), Integer.parseInt(p.get("question_id")), p.get("answer_chr"));
            case "/v1/question/getErrorHome":
                return errorHome(user);
            case "/v1/question/getErrorList":
                return errorList(user, Integer.parseInt(p.get("category_id")), Integer.parseInt(p.get("page")), Integer.parseInt(p.get("limit")));
            case "/v1/question/center":
                return center(user);
            case "/v1/member/setMember":
                return setMember(user, p.get("nickname"), p.get("avatar"));
            case "/v1/complaintSub":
                return complaint(user, p);
            case "/client_api/friend/uploadSource":
                return upload(uploads.get("file"), p.get("file"));
            default:
                return null;
        }
    }

    /** Domain config that BaseConstants.getDomainSuccess stores: everything points here. */
    private JSONObject domain() {
        String base = getBaseUrl();
        String h5 = base.substring(0, base.length() - 1);
        JSONObject d = new JSONObject(true);
        d.put("domain", base);
        d.put("api_domain", base);
        d.put("h5_domain", h5);
        d.put("files_url", base + "files");
        d.put("link_url", h5);
        d.put("im_domain", h5);
        d.put("is_auth_login", 0);
        d.put("is_tt_bid", 0);
        d.put("bg_type", 0);
        d.put("open_friend_message", 0);
        d.put("is_open_bd", 0);
        d.put("is_ad", 1);
        d.put("debug", 0);
        return ok("success", d);
    }

    private JSONObject sendMsg(String tel) {
        if (tel == null || !tel.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(tel, code);
        sentCodes.put(tel, code);
        System.out.println("[短信 -> " + tel + "] 您的验证码为 " + code + "，请勿泄露给他人。");
        JSONObject d = new JSONObject(true);
        d.put("is_reg", users.containsKey(tel) ? 1 : 0);
        d.put("msg", "验证码已发送");
        return ok("success", d);
    }

    /**
     * login_type 0: tel + password. 1 (and 3): tel + code; with a password it registers the
     * number (quick registration) with the invite code ym_code.
     */
    private JSONObject login(Map<String, String> p) throws Exception {
        String tel = decrypt(p.get("tel"));
        String password = decrypt(p.get("password"));
        String invite = decrypt(p.get("ym_code"));
        decrypt(p.get("app_uuid")); // not used, but must decrypt with the same key
        decrypt(p.get("version"));
        User user;
        if ("0".equals(p.get("login_type"))) {
            user = users.get(tel);
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (password == null || !password.equals(user.password)) {
                return fail("密码错误");
            }
        } else {
            String code = p.get("code");
            if (code == null || !code.equals(codes.get(tel))) {
                return fail("验证码错误");
            }
            user = users.get(tel);
            if (user == null) {
                if (password == null) {
                    return fail("该手机号未注册");
                }
                user = newUser(tel, password, invite);
            }
            codes.remove(tel);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JSONObject d = new JSONObject(true);
        d.put("token", token);
        d.put("id", user.id);
        d.put("is_bind", user.tel != null ? 1 : 0);
        d.put("userInfo", userInfo(user));
        return ok("登录成功", d);
    }

    private User newUser(String tel, String password, String invite) {
        User user = new User();
        user.id = nextId++;
        user.tel = tel;
        user.password = password;
        user.name = "用户" + tel.substring(tel.length() - 4);
        user.ymCode = String.valueOf(100000 + user.id);
        for (User u : users.values()) {
            if (u.ymCode.equals(invite)) {
                user.bid = u.id;
            }
        }
        users.put(tel, user);
        return user;
    }

    private JSONObject userInfo(User user) {
        JSONObject info = new JSONObject(true);
        info.put("name", user.name);
        info.put("bid", user.bid);
        info.put("upic", user.upic);
        info.put("ym_code", user.ymCode);
        info.put("tel", user.tel != null ? user.tel : "");
        info.put("is_forbidden", 0);
        info.put("is_bb", 0);
        info.put("act_url", "");
        info.put("act_card_code", "");
        return info;
    }

    private JSONObject forget(Map<String, String> p) throws Exception {
        String tel = p.get("tel");
        User user = tel == null ? null : users.get(tel);
        if (user == null) {
            return fail("该手机号未注册");
        }
        String code = p.get("code");
        if (code == null || !code.equals(codes.get(tel))) {
            return fail("验证码错误");
        }
        String password = decrypt(p.get("password"));
        if (password == null) {
            return fail("请输入新密码");
        }
        user.password = password;
        codes.remove(tel);
        return ok("密码修改成功", null);
    }

    private JSONObject questionHome() {
        JSONArray rsList = new JSONArray();
        for (int i = 0; i < groups.size(); i++) {
            JSONArray list = new JSONArray();
            for (Object o : groups.getJSONObject(i).getJSONArray("list")) {
                JSONObject c = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("id", c.getIntValue("id"));
                item.put("name", c.getString("name"));
                item.put("introduce", c.getString("introduce"));
                list.add(item);
            }
            JSONObject group = new JSONObject(true);
            group.put("name", groups.getJSONObject(i).getString("name"));
            group.put("list", list);
            rsList.add(group);
        }
        JSONObject d = new JSONObject();
        d.put("rs_list", rsList);
        return ok("success", d);
    }

    /** The question after the one this user answered last in the category, from the start again after the last. */
    private JSONObject questionInfo(User user, int categoryId) {
        JSONObject c = categories.get(categoryId);
        if (c == null) {
            return fail("题库不存在");
        }
        JSONArray questions = c.getJSONArray("questions");
        int index = (user.lastIndex.getOrDefault(categoryId, -1) + 1) % questions.size();
        JSONObject info = new JSONObject(true);
        info.putAll(questions.getJSONObject(index));
        info.put("category_id", categoryId);
        info.put("rank", index + 1);
        JSONObject d = new JSONObject();
        d.put("rs_info", info);
        return ok("success", d);
    }

    private JSONObject doQuestion(User user, int categoryId, int questionId, String chr) {
        JSONObject c = categories.get(categoryId);
        JSONArray questions = c == null ? new JSONArray() : c.getJSONArray("questions");
        for (int i = 0; i < questions.size(); i++) {
            JSONObject q = questions.getJSONObject(i);
            if (q.getIntValue("id") == questionId) {
                user.lastIndex.put(categoryId, i);
                user.answered++;
                String right = q.getString("answer_right");
                if (right.equalsIgnoreCase(chr)) {
                    user.right++;
                    return ok("回答正确", null);
                }
                List<JSONObject> wrong = user.wrong.computeIfAbsent(categoryId, k -> new ArrayList<>());
                if (!wrong.contains(q)) {
                    wrong.add(q);
                }
                return ok("回答错误，正确答案：" + right, null);
            }
        }
        return fail("题目不存在");
    }

    private JSONObject errorHome(User user) {
        JSONArray rsList = new JSONArray();
        for (JSONObject c : categories.values()) {
            JSONObject item = new JSONObject(true);
            item.put("id", c.getIntValue("id"));
            item.put("name", c.getString("name"));
            item.put("error_num", user.wrong.getOrDefault(c.getIntValue("id"), new ArrayList<>()).size());
            rsList.add(item);
        }
        JSONObject d = new JSONObject();
        d.put("rs_list", rsList);
        return ok("success", d);
    }

    /** Wrong questions of a category, oldest first; page counts from 1. */
    private JSONObject errorList(User user, int categoryId, int page, int limit) {
        if (!categories.containsKey(categoryId)) {
            return fail("题库不存在");
        }
        List<JSONObject> wrong = user.wrong.getOrDefault(categoryId, new ArrayList<>());
        int from = Math.min(Math.max(page - 1, 0) * Math.max(limit, 0), wrong.size());
        int to = Math.min(from + Math.max(limit, 0), wrong.size());
        JSONObject d = new JSONObject();
        d.put("rs_list", new JSONArray(new ArrayList<>(wrong.subList(from, to))));
        return ok("success", d);
    }

    /** The mine tab: one menu item of each open type, and the user's answer count (empty before any). */
    private JSONObject center(User user) {
        String h5 = getBaseUrl().substring(0, getBaseUrl().length() - 1);
        JSONArray menu = new JSONArray();
        menu.add(menuItem("去刷题", "app", "task"));
        menu.add(menuItem("个人设置", "app", "setting"));
        menu.add(menuItem("答题攻略", "webview", h5 + "/pages/help?id=" + user.id));
        menu.add(menuItem("积分商城", "develop", ""));
        JSONObject d = new JSONObject(true);
        d.put("menu", menu);
        d.put("money", user.answered == 0 ? "" : "已答" + user.answered + "题，答对" + user.right + "题");
        return ok("success", d);
    }

    private JSONObject menuItem(String name, String openType, String openUrl) {
        JSONObject item = new JSONObject(true);
        item.put("name", name);
        item.put("image", "");
        item.put("open_type", openType);
        item.put("open_url", openUrl);
        return item;
    }

    private JSONObject setMember(User user, String nickname, String avatar) {
        if ((nickname == null || nickname.isEmpty()) && (avatar == null || avatar.isEmpty())) {
            return fail("没有要修改的内容");
        }
        if (nickname != null && !nickname.isEmpty()) {
            user.name = nickname;
        }
        if (avatar != null && !avatar.isEmpty()) {
            user.upic = avatar;
        }
        return ok("修改成功", null);
    }

    private JSONObject complaint(User user, Map<String, String> p) {
        String images = p.get("images");
        JSONObject item = new JSONObject(true);
        item.put("user_id", user.id);
        item.put("tel", p.get("tel"));
        item.put("complaint", p.get("complaint"));
        item.put("images", images == null || images.isEmpty() ? new JSONArray() : JSON.parseArray(images));
        feedback.add(item);
        System.out.println("[反馈] " + item.toJSONString());
        return ok("提交成功", null);
    }

    /** Keeps the file and answers the URL under which this server gives it back. */
    private JSONObject upload(byte[] bytes, String fileName) {
        if (bytes == null) {
            return fail("请选择文件");
        }
        if (failUploads > 0) {
            failUploads--;
            return fail("服务器繁忙，上传失败");
        }
        String safe = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (files.size() + 1) + "_" + safe;
        files.put(name, bytes);
        JSONObject d = new JSONObject();
        d.put("url", getBaseUrl() + "files/" + name);
        return ok("上传成功", d);
    }

    /** DES/ECB/PKCS5Padding, Base64 text, as util.DESUtil.encrypt makes it; null for an absent value. */
    private String decrypt(String value) throws Exception {
        if (value == null || value.isEmpty()) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(desKey.getBytes(StandardCharsets.UTF_8))));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    private static JSONObject ok(String msg, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("status", 1);
        r.put("msg", msg);
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    private static JSONObject fail(String msg) {
        JSONObject r = new JSONObject(true);
        r.put("status", 0);
        r.put("msg", msg);
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
