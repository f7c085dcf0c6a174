/*
 * Sends the exam app's server requests (login, registration, paper and daily or formal exam lists,
 * answer submission, favourite and wrong questions, note books and notes) and keeps the session
 * state they share. Each method builds an OkHttpUtils GET or POST. The path goes through
 * UrlControl.url when baseUrl is null and is appended to baseUrl otherwise. Form fields come from
 * JsonParams or the shared map, and the request runs with the caller's callback, so results arrive
 * asynchronously. The login callbacks store the parsed user in currentUser, and most user-scoped
 * requests read currentUser.uId, so a login must succeed before they are called. The inner
 * callback classes turn the reply's validateData into model objects with fastjson.
 */
package com.lorbelor.exam.control;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorbelor.exam.http.JsonCallback;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.ExamInfo;
import com.lorbelor.exam.model.ExamQuestion;
import com.lorbelor.exam.model.NewsInfo;
import com.lorbelor.exam.model.NoteBook;
import com.lorbelor.exam.model.NoteInfo;
import com.lorbelor.exam.model.User;
import com.lorbelor.exam.model.UserInfo;
import com.zxl.zlibrary.http.OkHttpUtils;
import com.zxl.zlibrary.http.PostFormBuilder;
import com.zxl.zlibrary.http.ext2xtkj.JsonParams;
import com.zxl.zxlapplibrary.control.DataControl;
import com.zxl.zxlapplibrary.control.LoginControl;
import com.zxl.zxlapplibrary.control.UrlControl;
import com.zxl.zxlapplibrary.model.ImageData;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Holds the session state (currentUser, baseUrl, the cached exam list) next to the request
 * methods. The inner callback classes are non-static, so they can write this instance's fields,
 * and a caller outside must create them through an instance of this class.
 */
public class PublicDataControl extends DataControl {
    private static final String TAG = "PublicDataControl";
    /**
     * Passed to connTimeOut, in that method's unit. Only the requests that chain connTimeOut use
     * it; the rest keep the client's default.
     */
    private static final int connectTimeout = 20000;
    /**
     * Set by LoginCallback from the login reply and cleared by logout. Every request that sends
     * the user's uid or id reads currentUser.uId, so those calls throw NullPointerException while
     * it is null.
     */
    public User currentUser;
    /**
     * When null, each path goes through UrlControl.url. Otherwise the path is appended verbatim,
     * so a value set here must end with the separator: a base ending in '/' plus "user/login"
     * forms the full address.
     */
    public String baseUrl;
    /**
     * Local list of the user's exams, read and changed by isUserExamHave, removeFromUserExam and
     * addToUserExam. This class never creates it, so those three find nothing and change nothing
     * until a caller assigns a list.
     */
    public List<ExamInfo> userExamList;
    public List<String> userAttentionKeywords;
    /**
     * Scratch form map that each map-based request replaces with a fresh HashMap before filling
     * it. Parameters from one call therefore never carry into the next, even though the field is
     * shared by all of them.
     */
    private Map<String, String> mMaps;
    /**
     * 0 at each start of the app, until the splash screen has run (新手).
     */
    public int loadingFlag;

    /**
     * The context goes to DataControl, which exposes it as appContext; autoLogin passes that to
     * its saved-login lookups.
     */
    public PublicDataControl(Context context) {
        super(context);
    }

    /**
     * 引导页结束
     */
    public void loadingFinish() {
        // Only 1 is ever stored here, and nothing in this class sets the flag back to 0.
        loadingFlag = 1;
    }

    /**
     * 登录
     * @param tag
     * @param loginName
     * @param loginPwd
     * @param callback
     */
    public void login(Object tag, String loginName, String loginPwd, LoginCallback callback) {
        // Posts mobile and password to user/login. The reply is handled by LoginCallback, which
        // fills currentUser. This differs from newLogin in both the path and the field names.
        JsonParams jp = new JsonParams();
        jp.addParams("mobile", loginName);
        jp.addParams("password", loginPwd);
        LogUtils.d("mobile=" + loginName);
        OkHttpUtils.post()
                .url(baseUrl == null ? UrlControl.url("user/login") : baseUrl + "user/login")
                .params(jp.getParmas())
                .tag(tag).build()
                .connTimeOut(connectTimeout)
                .execute(callback);
    }

    /**
     * Same flow as login, but it posts username and userpass to user/Login with a capital L.
     * autoLogin uses this method, so stored credentials always go this route.
     */
    public void newLogin(Object tag, String username, String password, LoginCallback callback) {
        OkHttpUtils.post()
                .url(baseUrl == null ? UrlControl.url("user/Login") : baseUrl + "user/Login")
                .addParams("username", username)
                .addParams("userpass", password).tag(tag).build()
                .connTimeOut(connectTimeout)
                .execute(callback);
    }

    /**
     * 自动登录
     * @param tag
     * @param callback
     */
    public void autoLogin(Object tag, LoginCallback callback) {
        // A request is sent only when both the saved login name and its saved password are
        // non-empty. Otherwise the callback's onResponse is called at once, on this thread, with
        // null and id 0. That skips parseNetworkResponse, so currentUser keeps whatever it held
        // before.
        String loginName = LoginControl.readLoginName(appContext);
        if (!TextUtils.isEmpty(loginName)) {
            String loginPwd = LoginControl.readPasswordForName(appContext, loginName);
            if (!TextUtils.isEmpty(loginPwd)) {
                LogUtils.d("尝试自动登录 name:" + loginName);
                newLogin(tag, loginName, loginPwd, callback);
            } else {
                callback.onResponse(null, 0);
            }
        } else {
            callback.onResponse(null, 0);
        }
    }

    /**
     * 登录回调
     */
    public abstract class LoginCallback extends JsonCallback {
        /**
         * Stores the parsed user in the outer currentUser and returns null, so onResponse always
         * receives null. Callers read the signed-in user from currentUser instead.
         */
        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            currentUser = JSON.parseObject(validateData, User.class);
            return null;
        }

        @Override
        public void onAfter(int id) {
            if (currentUser != null) {
            }
        }
    }

    /**
     * 清除用户信息
     */
    public void logout() {
        // Only drops the in-memory user. The saved credentials that autoLogin reads are not
        // touched here, so a later autoLogin can still send them.
        currentUser = null;
    }

    /**
     * 修改密码
     * @param newpwd
     * @param oldpwd
     */
    public void modPwd(String newpwd, String oldpwd, JsonCallback callback) {
        // Arguments come new password first, then old, and are sent as npwd and opwd. The user id
        // comes from currentUser.
        JsonParams jp = new JsonParams();
        jp.addParams("npwd", newpwd);
        jp.addParams("opwd", oldpwd);
        jp.addParams("id", currentUser.uId);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("user/updatePwd") : baseUrl + "user/updatePwd")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 获取角色信息
     * @param callback
     */
    public void requestRoleList(JsonGenericsCallback callback) {
        // A plain GET with no parameters and the default connect timeout.
        OkHttpUtils.get()
                .url(baseUrl == null ? UrlControl.url("user/roleList") : baseUrl + "user/roleList")
                .build().execute(callback);

    }

    /**
     * 注册用户
     * @param regUser
     * @param roleId
     * @param station
     * @param callback
     */
    public void regUser(UserInfo regUser, int roleId, String station, String pwd, JsonCallback callback) {
        // Maps the UserInfo's realName, depId and phone to user_name, dept_id and mobile, and
        // sends the password separately from pwd. Nothing here reads currentUser, so registration
        // works before any login.
        JsonParams jp = new JsonParams();
        jp.addParams("user_name", regUser.realName);
        jp.addParams("dept_id", regUser.depId);
        jp.addParams("mobile", regUser.phone);
        jp.addParams("station_id", roleId);
        jp.addParams("role_id", roleId);
        jp.addParams("password", pwd);
        jp.addParams("station_name", station);
        LogUtils.d("post reg:" + regUser.phone);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("user/reg") : baseUrl + "user/reg")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 获取组织树
     * @param callback
     */
    public void requestUserTree(JsonGenericsCallback callback) {
        OkHttpUtils.get().url(baseUrl == null ? UrlControl.url("rong/friendsTree") : baseUrl + "rong/friendsTree")
                .build().execute(callback);
    }

    /**
     * 试题列表
     * @param tag
     * @param keyword
     * @param p_cid
     * @param pageNumber
     * @param pageSize
     * @param callback
     */
    public void paperList(Object tag, String keyword, String p_cid, int pageNumber, int pageSize, JsonGenericsCallback callback) {
        // Hits the same paper/paperlist path as requestExamList, but pageNumber is sent exactly as
        // given, with no shift by one, and pageSize is the caller's. A null keyword or p_cid is
        // left out rather than sent.
        mMaps = new HashMap<String, String>();
        if (keyword != null) mMaps.put("keyword", keyword);
        if (p_cid != null) mMaps.put("p_cid", p_cid);
        mMaps.put("pageNumber", "" + pageNumber);
        mMaps.put("pageSize", "" + pageSize);
        OkHttpUtils.get()
                .tag(tag)
                .url(baseUrl == null ? UrlControl.url("paper/paperlist") : baseUrl + "paper/paperlist")
                .params(mMaps)
                .build().connTimeOut(connectTimeout)
                .execute(callback);
    }

    /**
     * 试题问题
     * @param tag
     * @param p_id
     * @param callback
     */
    public void paperQuestion(Object tag, String p_id, JsonGenericsCallback callback) {
        OkHttpUtils.get().tag(tag).url(baseUrl == null ? UrlControl.url("paper/question") : baseUrl + "paper/question")
                .addParams("p_id", p_id)
                .build()
                .connTimeOut(connectTimeout)
                .execute(callback);
    }

    /**
     * 每日测试列表
     * @param tag
     * @param userId
     * @param pageNumber
     * @param pageSize
     * @param status
     * @param pass
     * @param callback
     */
    public void dayEaxm(Object tag, String userId, String pageNumber, String pageSize,
                        String status, String pass, JsonGenericsCallback callback) {
        // userId, pageNumber and pageSize are put unconditionally. status and pass are added only
        // when non-null, so passing null leaves that filter off.
        mMaps = new HashMap<String, String>();
        mMaps.put("userId", userId);
        mMaps.put("pageNumber", pageNumber);
        mMaps.put("pageSize", pageSize);
        if (status != null) mMaps.put("status", status);
        if (pass != null) mMaps.put("pass", pass);
        OkHttpUtils
                .get()
                .url(baseUrl == null ? UrlControl.url("dailyTest/list") : baseUrl + "dailyTest/list")
                .params(mMaps)
                .build()
                .connTimeOut(connectTimeout)
                .execute(callback);
    }

    /**
     * 每日测试数提
     * @param tag
     * @param testUserId
     * @param callback
     */
    public void dayEaxmQuestions(Object tag, String testUserId, JsonGenericsCallback callback) {
        OkHttpUtils.get().url(baseUrl == null ? UrlControl.url("dailyTest/questions") : baseUrl + "dailyTest/questions")
                .addParams("testUserId", testUserId)
                .build()
                .connTimeOut(connectTimeout)
                .execute(callback);
    }

    public void addDayAnswer(Object tag, String testUserId, String begTime,
                             String endTime, String answers, JsonGenericsCallback callback) {
        // All four values are put unconditionally and passed through as strings, with no check on
        // the times or the answers format.
        mMaps = new HashMap<String, String>();
        mMaps.put("begTime", begTime);
        mMaps.put("endTime", endTime);
        mMaps.put("answers", answers);
        mMaps.put("testUserId", testUserId);
        LogUtils.e("提交成绩:" + begTime + "-" + endTime + ":" + answers);
        OkHttpUtils.post()
                .url(baseUrl == null ? UrlControl.url("dailyTest/answer") : baseUrl + "dailyTest/answer")
                .params(mMaps)
                .tag(tag).build()
                .connTimeOut(connectTimeout).execute(callback);
    }

    /**
     * 正式考试列表
     *
     * @param tag
     * @param userId
     * @param status
     * @param callback
     */
    public void formalExam(Object tag, String userId, String status, JsonGenericsCallback callback) {
        // status is added as given with no null check, unlike the optional filters in dayEaxm.
        OkHttpUtils.get().url(baseUrl == null ? UrlControl.url("formalExam/list") : baseUrl + "formalExam/list")
                .addParams("userId", userId)
                .addParams("status", status)
                .tag(tag)
                .build()
                .connTimeOut(connectTimeout)
                .execute(callback);
    }

    public void addFormalAnswer(Object tag, String pid, String uid, String starttime, String endtime, String answers,
                                String ip, JsonGenericsCallback callback) {
        // Every value is optional: a null drops its key from the form. For example, a call with ip
        // null posts only pid, uid, starttime, endtime and answers.
        mMaps = new HashMap<String, String>();
        if (pid != null) mMaps.put("pid", pid);
        if (uid != null) mMaps.put("uid", uid);
        if (starttime != null) mMaps.put("starttime", starttime);
        if (endtime != null) mMaps.put("endtime", endtime);
        if (answers != null) mMaps.put("answers", answers);
        if (ip != null) mMaps.put("ip", ip);
        LogUtils.e("正式考试提交参数：" + pid + "*" + uid + "*" + starttime + "*" + endtime + "*" + answers);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("formalExam/answer") : baseUrl + "formalExam/answer")
                .params(mMaps)
                .tag(tag).build()
                .connTimeOut(connectTimeout).execute(callback);
    }

    /**
     * 查询用户已有考试
     * @param eid
     * @return
     */
    public boolean isUserExamHave(int eid) {
        // Linear scan comparing eId; a null list or no match gives false.
        if (userExamList != null) {
            for (ExamInfo e : userExamList) {
                if (e.eId == eid) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes only the first exam with the given eId. Returning right after remove stops the
     * for-each from stepping its iterator over a list that was changed under it, which could throw
     * ConcurrentModificationException.
     */
    public void removeFromUserExam(int eid) {
        if (userExamList != null) {
            for (ExamInfo e : userExamList) {
                if (e.eId == eid) {
                    userExamList.remove(e);
                    return;
                }
            }
        }
    }

    /**
     * Appends without calling isUserExamHave, so the same exam can be added twice. With a null
     * list the exam is dropped without notice.
     */
    public void addToUserExam(ExamInfo examInfo) {
        if (userExamList != null) {
            userExamList.add(examInfo);
        }
    }

    /**
     * 获取考试列表
     *
     * @param pageIndex
     * @param callback
     */
    public void requestExamList(int pageIndex, String keywords, ExamInfoListCallback callback) {
        // A null keywords leaves the keyword field out. This request keeps the default connect
        // timeout, unlike paperList.
        mMaps = new HashMap<String, String>();
        // The caller's 0-based index is sent 1-based, as in requestQuestionNoteList; page size 16.
        mMaps.put("pageNumber", "" + (pageIndex + 1));
        mMaps.put("pageSize", "16");
        if (keywords != null) mMaps.put("keyword", keywords);
        OkHttpUtils.get().url(baseUrl == null ? UrlControl.url("paper/paperlist") : baseUrl + "paper/paperlist")
                .params(mMaps)
                .build()
                .execute(callback);
    }

    /**
     * 获取我的考试列表
     *
     * @param callback
     */
    public void requestMyExamList(ExamInfoListCallback callback) {
        // Reply items are parsed by ExamInfoListCallback, which accepts items that wrap their exam
        // under "paper" as well as bare ones.
        JsonParams jp = new JsonParams(1, 300);
        jp.addParams("uid", currentUser.uId);
        OkHttpUtils.get().url(baseUrl == null ? UrlControl.url("exam/myPaperList") : baseUrl + "exam/myPaperList")
                .params(jp.getParmas())
                .build()
                .execute(callback);
    }

    /**
     * 获取考试问题列表
     *
     * @param typeId
     * @param callback
     */
    public void requestExamQuestionList(int typeId, JsonGenericsCallback callback) {
        // typeId goes out as sid, and the parameters are logged before sending.
        JsonParams jp = new JsonParams();
        jp.addParams("sid", typeId);
        LogUtils.d("request qlist:" + jp.toString());
        OkHttpUtils.get().url(baseUrl == null ? UrlControl.url("exam/paperQuestionList") : baseUrl + "exam/paperQuestionList")
                .params(jp.getParmas())
                .build()
                .execute(callback);
    }

    /**
     * 添加到我的考试
     *
     * @param examInfo
     * @param callback
     */
    public void addMyExam(ExamInfo examInfo, JsonCallback callback) {
        // Only changes the server-side list. Keeping userExamList in step, through addToUserExam,
        // is left to the caller.
        JsonParams jp = new JsonParams();
        jp.addParams("pid", examInfo.eId);
        jp.addParams("uid", currentUser.uId);
        LogUtils.d("post add myexam:" + jp.toString());
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("exam/addMyPaper") : baseUrl + "exam/addMyPaper")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 从我的考试删除
     *
     * @param examInfo
     * @param callback
     */
    public void delMyExam(ExamInfo examInfo, JsonCallback callback) {
        // As with addMyExam, the local userExamList is not updated here; removeFromUserExam does
        // that.
        JsonParams jp = new JsonParams();
        jp.addParams("pid", examInfo.eId);
        jp.addParams("uid", currentUser.uId);
        LogUtils.d("post del myexam:" + jp.toString());
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("exam/delMyPaper") : baseUrl + "exam/delMyPaper")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 检查题目是否已收藏
     *
     * @param callback
     */
    public void checkExamQuestionFav(String qId, JsonCallback callback) {
        // Checking, adding and removing a favourite each post the same qid and current uid,
        // differing only in path. qId is a String for these three, while the wrong-question calls
        // take an int.
        JsonParams jp = new JsonParams();
        jp.addParams("qid", qId);
        jp.addParams("uid", currentUser.uId);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("exam/isStar") : baseUrl + "exam/isStar")
                .params(jp.getParmas())
                .build().execute(callback);
    }


    /**
     * 收藏
     *
     * @param callback
     */
    public void addExamQuestionFav(String qId, JsonCallback callback) {
        JsonParams jp = new JsonParams();
        jp.addParams("qid", qId);
        jp.addParams("uid", currentUser.uId);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("exam/starQustion") : baseUrl + "exam/starQustion")
                .params(jp.getParmas())
                .build().execute(callback);
    }


    /**
     * 取消收藏
     *
     * @param callback
     */
    public void delExamQuestionFav(String qId, JsonCallback callback) {
        JsonParams jp = new JsonParams();
        jp.addParams("qid", qId);
        jp.addParams("uid", currentUser.uId);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("exam/delStarQuestion") : baseUrl + "exam/delStarQuestion")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 获取收藏列表
     *
     * @param callback
     */
    public void requestFavQuestionList(UserQuestionListCallback callback) {
        // Sent as a POST, like requestWrongQuestionList. UserQuestionListCallback then unwraps
        // each item's "question".
        JsonParams jp = new JsonParams();
        jp.addParams("uid", currentUser.uId);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("exam/starQuestionList") : baseUrl + "exam/starQuestionList")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 添加错误题目
     *
     * @param qId
     * @param callback
     */
    public void addExamQuestionWrong(int qId, JsonCallback callback) {
        // This call and delExamQuestionWrong post the same qid and uid pair, to exam/addError and
        // exam/delError respectively.
        JsonParams jp = new JsonParams();
        jp.addParams("qid", qId);
        jp.addParams("uid", currentUser.uId);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("exam/addError") : baseUrl + "exam/addError")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 删除错误题目
     *
     * @param qId
     * @param callback
     */
    public void delExamQuestionWrong(int qId, JsonCallback callback) {
        JsonParams jp = new JsonParams();
        jp.addParams("qid", qId);
        jp.addParams("uid", currentUser.uId);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("exam/delError") : baseUrl + "exam/delError")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 获取错误列表
     *
     * @param callback
     */
    public void requestWrongQuestionList(UserQuestionListCallback callback) {
        JsonParams jp = new JsonParams();
        jp.addParams("uid", currentUser.uId);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("exam/errorList") : baseUrl + "exam/errorList")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 题目添加笔记
     * @param qId
     * @param note
     * @param callback
     */
    public void addExamQuestionNote(String qId, String note, JsonCallback callback) {
        // No note id is sent, only qid, uid and the text. The logged parameter string includes the
        // note text.
        JsonParams jp = new JsonParams();
        jp.addParams("qid", qId);
        jp.addParams("uid", currentUser.uId);
        jp.addParams("note", note);
        LogUtils.d("question note:" + jp.toString());
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("exam/saveQuestionNote") : baseUrl + "exam/saveQuestionNote")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 题目删除笔记
     * @param qId
     * @param callback
     */
    public void delExamQuestionNote(int qId, JsonCallback callback) {
        // The note is identified only by the qid and uid pair.
        JsonParams jp = new JsonParams();
        jp.addParams("qid", qId);
        jp.addParams("uid", currentUser.uId);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("exam/delQuestionNote") : baseUrl + "exam/delQuestionNote")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 获取笔记列表
     *
     * @param pageIndex
     * @param callback
     */
    public void requestQuestionNoteList(int pageIndex, JsonGenericsCallback callback) {
        JsonParams jp = new JsonParams(pageIndex + 1, 16);
        jp.addParams("uid", currentUser.uId);
        OkHttpUtils.get().url(baseUrl == null ? UrlControl.url("exam/questionNoteList") : baseUrl + "exam/questionNoteList")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    public abstract class UserQuestionListCallback extends JsonCallback<List<ExamQuestion>> {
        /**
         * validateData must be a JSON array of objects. Each object's nested "question" is parsed
         * into an ExamQuestion, and an item without one is skipped: three items, one lacking
         * "question", give a list of two.
         */
        @Override
        public List<ExamQuestion> parseNetworkResponse(Response response, int id) throws Exception {
            List<ExamQuestion> list = new ArrayList<ExamQuestion>();
            JSONObject json_obj;
            JSONArray array = JSON.parseArray(validateData);
            for (int i = 0; i < array.size(); i++) {
                json_obj = array.getJSONObject(i);
                json_obj = json_obj.getJSONObject("question");
                if (json_obj != null) {
                    ExamQuestion question = JSON.parseObject(json_obj.toJSONString(), ExamQuestion.class);
                    list.add(question);
                }
            }
            return list;
        }
    }

    /**
     * 考试信息列表回调
     */
    public abstract class ExamInfoListCallback extends JsonCallback<List<ExamInfo>> {
        /**
         * Each array item becomes an ExamInfo through its JSONObject constructor. If the item has
         * a "paper" key, that inner object is used instead, so wrapped entries like {paper:{...}}
         * and bare paper objects map to the same type. The list keeps the reply's order.
         */
        @Override
        public List<ExamInfo> parseNetworkResponse(Response response, int id) throws Exception {
            List<ExamInfo> list = new ArrayList<ExamInfo>();
            JSONObject json_obj;
            JSONArray array = JSON.parseArray(validateData);
            for (int i = 0; i < array.size(); i++) {
                json_obj = array.getJSONObject(i);
                ExamInfo examInfo;
                if (json_obj.containsKey("paper")) {
                    examInfo = new ExamInfo(json_obj.getJSONObject("paper"));
                } else {
                    examInfo = new ExamInfo(json_obj);
                }
                list.add(examInfo);
            }
            return list;
        }
    }

    /**
     * 新闻详情
     * @param tag
     * @param newsInfo
     * @param callback
     */
    public void requestNewsDetail(Object tag, NewsInfo newsInfo, NewsDetailCallback callback) {
        // Only newsInfo.id is sent. The reply fills the NewsInfo held by the callback, which
        // nothing here requires to be this same object.
        JsonParams jp = new JsonParams();
        jp.addParams("id", newsInfo.id);
        OkHttpUtils.get().tag(tag).url(baseUrl == null ? UrlControl.url("news/detail") : baseUrl + "news/detail")
                .params(jp.getParmas())
                .build()
                .connTimeOut(connectTimeout)
                .execute(callback);
    }

    /**
     * 新闻详情回调
     */
    public abstract class NewsDetailCallback extends JsonCallback {
        /**
         * Target object that parseNetworkResponse updates in place and then returns.
         */
        private NewsInfo newsInfo;

        public NewsDetailCallback(NewsInfo newsInfo) {
            this.newsInfo = newsInfo;
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            // Fills the NewsInfo given to the constructor, so callers read the fetched news from
            // it.
            newsInfo.copyFrom(JSON.parseObject(validateData, NewsInfo.class));
            return newsInfo;
        }
    }

    /**
     * 笔记本列表
     * @param callback
     */
    public void notebookList(JsonGenericsCallback callback) {
        // Lists the current user's note books. Parsing the reply is left to the caller's generic
        // callback.
        JsonParams jp = new JsonParams();
        jp.addParams("uid", currentUser.uId);
        OkHttpUtils.get().url(baseUrl == null ? UrlControl.url("note/bookList") : baseUrl + "note/bookList")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 添加笔记本，有id时为重命名
     * @param nb
     * @param callback
     */
    public void addNotebook(NoteBook nb, JsonCallback callback) {
        // An id above 0 is sent, making the save a rename of that book; 0 or below leaves the id
        // out, so a new book is saved.
        JsonParams jp = new JsonParams();
        jp.addParams("uid", currentUser.uId);
        if (nb.id > 0) jp.addParams("id", nb.id);
        jp.addParams("name", nb.name);
        LogUtils.d("post notebook:" + jp.toString());
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("note/bookSave") : baseUrl + "note/bookSave")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 删除笔记本
     * @param nbId
     * @param callback
     */
    public void delNotebook(int nbId, JsonCallback callback) {
        // Sends only the book id, with no uid.
        JsonParams jp = new JsonParams();
        jp.addParams("id", nbId);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("note/bookDel") : baseUrl + "note/bookDel")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 笔记列表
     * @param nbId
     * @param pageIndex
     * @param keywords
     * @param callback
     */
    public void noteList(int nbId, int pageIndex, String keywords, JsonGenericsCallback callback) {
        // As in requestQuestionNoteList, the caller's index is shifted by one, so pageIndex 0 is
        // sent as page 1.
        JsonParams jp = new JsonParams(pageIndex + 1, 16);
        jp.addParams("uid", currentUser.uId);
        jp.addParams("bookId", nbId);
        // A null keywords leaves the search filter out.
        if (keywords != null) jp.addParams("keyword", keywords);
        OkHttpUtils.get().url(baseUrl == null ? UrlControl.url("note/list") : baseUrl + "note/list")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 笔记详情
     * @param tag
     * @param note
     * @param callback
     */
    public void noteDetail(Object tag, NoteInfo note, NoteDetailCallback callback) {
        // Only note.id is sent; NoteDetailCallback fills its own NoteInfo from the reply.
        JsonParams jp = new JsonParams();
        jp.addParams("id", note.id);
        OkHttpUtils.get().tag(tag).url(baseUrl == null ? UrlControl.url("note/detail") : baseUrl + "note/detail")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 笔记详情回调
     */
    public abstract class NoteDetailCallback extends JsonCallback {
        /**
         * Target object that parseNetworkResponse updates in place and then returns.
         */
        private NoteInfo note;

        public NoteDetailCallback(NoteInfo note) {
            this.note = note;
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            // Fills the NoteInfo given to the constructor, so callers read the note's details
            // from it.
            NoteInfo detail = JSON.parseObject(validateData, NoteInfo.class);
            // Only these six fields are copied. Any other field of the passed note keeps its old
            // value, and imgList is replaced by the parsed list rather than merged with it.
            note.id = detail.id;
            note.title = detail.title;
            note.content = detail.content;
            note.bookId = detail.bookId;
            note.date = detail.date;
            note.imgList = detail.imgList;
            return note;
        }
    }

    /**
     * 保存笔记，有id时为修改
     * @param note
     * @param nbId
     * @param callback
     */
    public void addNote(NoteInfo note, int nbId, JsonCallback callback) {
        // As in addNotebook, an id above 0 makes this an update of that note. The book comes from
        // nbId, not from note.bookId.
        JsonParams jp = new JsonParams();
        jp.addParams("uid", currentUser.uId);
        if (note.id > 0) jp.addParams("id", note.id);
        jp.addParams("bookId", nbId);
        jp.addParams("title", note.title);
        jp.addParams("content", note.content);
        LogUtils.d("post note:" + note.title);
        // The builder is kept in a variable so files can be added before build(). build() has to
        // come after the loop, or the pictures are not part of the request.
        PostFormBuilder builder = OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("note/save") : baseUrl + "note/save")
                .params(jp.getParmas());
        // Pictures not yet on the server (imgId 0, imgUrl a local path) are uploaded as files, all
        // under "file".
        for (ImageData img : note.imgList) {
            // Pictures with a non-zero imgId are already stored and are not sent again.
            // note.imgList must be non-null, because the for-each throws on null.
            if (img.imgId == 0) {
                File file = new File(img.imgUrl);
                builder.addFile("file", file.getName(), file);
            }
        }
        // Uses the same connectTimeout as the exam and login requests, so a multi-file upload gets
        // that connect limit too.
        builder.build().connTimeOut(connectTimeout).execute(callback);
    }

    /**
     * 删除笔记图片
     * @param imgId
     * @param noteId
     * @param callback
     */
    public void delNotePic(int imgId, int noteId, JsonCallback callback) {
        JsonParams jp = new JsonParams();
        jp.addParams("imgId", imgId);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("note/picDel") : baseUrl + "note/picDel")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 删除笔记
     * @param noteIds 逗号分隔，如 "3,7"
     * @param callback
     */
    public void delNotes(String noteIds, JsonCallback callback) {
        // ids is passed through as one string, for example "3,7" for two notes. Nothing here
        // checks its format or whether it is empty.
        JsonParams jp = new JsonParams();
        jp.addParams("ids", noteIds);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("note/del") : baseUrl + "note/del")
                .params(jp.getParmas())
                .build().execute(callback);
    }

    /**
     * 移动笔记
     * @param noteIds 逗号分隔，如 "3,7"
     * @param nbId
     * @param callback
     */
    public void moveNotes(String noteIds, int nbId, JsonCallback callback) {
        // Takes the same comma-separated ids string as delNotes, plus the id of the book to move
        // the notes into.
        JsonParams jp = new JsonParams();
        jp.addParams("ids", noteIds);
        jp.addParams("bookId", nbId);
        OkHttpUtils.post().url(baseUrl == null ? UrlControl.url("note/move") : baseUrl + "note/move")
                .params(jp.getParmas())
                .build().execute(callback);
    }
}
