/*
 * Part of the backend stand-in (see BackendServer): accounts and sessions, verification codes, profile, uploads,
 * account bindings and the reference lists of the profile and phone forms.
 */
package backend;

import com.wellaren.net.util.Params;
import com.wellaren.util.crypto.Hasher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Endpoint;
import backend.BackendServer.Request;
import backend.Store.User;

class AccountApi {

    private final Store s;

    AccountApi(Store store) {
        s = store;
    }

    void routes(Map<String, Endpoint> r) {
        r.put("common/mobile_code", this::mobileCode);
        r.put("common/codes", this::emailCode);
        r.put("user/mobile_registered", this::registerByPhone);
        r.put("user/user_registered_v2", this::registerByName);
        r.put("user/mobile_login", this::login);
        r.put("user/tokenlogin", this::tokenLogin);
        r.put("user/userLoginWithThird/v2", this::facebookLogin);
        r.put("user/reset_password_by_mobile", this::resetPassword);
        r.put("user/verifi_phone_num", this::verifyPhone);
        r.put("user/perfect_user_info", this::perfectInfo);
        r.put("user/updateuserinfo", this::updateAvatar);
        r.put("common/up_pic", this::uploadPicture);
        r.put("task/bindmobile", this::bindMobile);
        r.put("task/bindmailbox", this::bindMailbox);
        r.put("task/bindfacebook", this::bindFacebook);
        r.put("task/bindpaytm", this::bindPaytm);
        r.put("common/prefix_list", q -> one("country_prefixs", s.seed.countries));
        r.put("common/state_list", q -> one("state_list", named(s.seed.states, null)));
        r.put("common/usr_ing", q -> {
            User u = s.user(q);
            return one("ing_list", named(s.seed.interests, u == null ? new ArrayList<>() : u.interests));
        });
        r.put("common/edu_list", q -> one("ing_list", s.seed.education));
        // the pictures of the sign-up captcha
        r.put("common/pic_code", q -> Arrays.asList(s.img("captcha-1"), s.img("captcha-2"), s.img("captcha-3")));
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** [{name}] or, with the user's choices, [{name, status}] where 1 = chosen. */
    private static List<Map<String, Object>> named(List<String> names, List<String> chosen) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> m = one("name", name);
            if (chosen != null) {
                m.put("status", chosen.contains(name) ? 1 : 0);
            }
            out.add(m);
        }
        return out;
    }

    private User byPhone(String mobile) {
        return mobile.isEmpty() ? null : s.findUser(u -> u.mobile.equals(mobile));
    }

    /** Type 1 register, 2 reset password (to "mobile"); 3 bind phone, 4 verify phone (the phone comes as "token"). */
    private Object mobileCode(Request r) throws ApiError {
        String type = r.p("type");
        if (!type.matches("[1-4]")) {
            throw new ApiError("400", "unknown code type");
        }
        String phone = type.equals("3") || type.equals("4") ? r.p("token") : r.p("mobile");
        if (!phone.matches("\\d{6,15}")) {
            throw new ApiError("201", "please enter a valid phone number");
        }
        User owner = byPhone(phone);
        User me = s.user(r);
        if (type.equals("1") && owner != null) {
            throw new ApiError("201", "this phone number is already registered");
        }
        if (type.equals("2") && owner == null) {
            throw new ApiError("201", "this phone number is not registered");
        }
        if ((type.equals("3") || type.equals("4")) && owner != null && owner != me) {
            throw new ApiError("201", "this phone number is used by another account");
        }
        s.sendCode(phone, type);
        r.message = "verification code sent to +" + (r.p("prefix").isEmpty() ? "91" : r.p("prefix")) + " " + phone;
        return null;
    }

    private Object emailCode(Request r) throws ApiError {
        String email = r.p("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError("201", "please enter a valid e-mail address");
        }
        User owner = s.findUser(u -> u.email.equalsIgnoreCase(email));
        if (owner != null && owner != s.user(r)) {
            throw new ApiError("201", "email_exist");
        }
        s.sendCode(email, "2");
        r.message = "verification code sent to " + email;
        return null;
    }

    private void checkNewAccount(Request r, String pwd) throws ApiError {
        if (pwd.length() < 6) {
            throw new ApiError("400", "the password needs at least 6 characters");
        }
        String device = s.device(r);
        if (s.users.values().stream().filter(u -> u.device.equals(device)).count() >= s.settings.accountsPerDevice) {
            throw new ApiError("287", "want_device");
        }
    }

    private Object registerByPhone(Request r) throws ApiError {
        String mobile = r.p("mobile");
        if (byPhone(mobile) != null) {
            throw new ApiError("282", "only_account");
        }
        checkNewAccount(r, r.p("pwd"));
        s.checkCode(mobile, "1", r.p("code"));
        User u = s.newUser(r);
        u.mobile = mobile;
        u.userName = mobile;
        u.nickName = "User" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.password = Hasher.hash(r.p("pwd"));
        r.message = "registered, please log in";
        return null;
    }

    private Object registerByName(Request r) throws ApiError {
        String name = r.p("userName");
        if (!name.matches("[\\w.]{3,20}")) {
            throw new ApiError("400", "the user name needs 3 to 20 letters, digits, _ or .");
        }
        if (s.findUser(u -> u.userName.equalsIgnoreCase(name) || u.mobile.equals(name)) != null) {
            throw new ApiError("282", "only_account");
        }
        checkNewAccount(r, r.p("pwd"));
        User u = s.newUser(r);
        u.userName = name;
        u.nickName = name;
        u.password = Hasher.hash(r.p("pwd"));
        r.message = "registered, please log in";
        return null;
    }

    /** "mobile" is the phone number or the user name. */
    private Object login(Request r) throws ApiError {
        String account = r.p("mobile");
        String hash = Hasher.hash(r.p("pwd"));
        User u = account.isEmpty() ? null : s.findUser(x -> x.mobile.equals(account) || x.userName.equalsIgnoreCase(account));
        if (u == null || u.password.isEmpty() || !u.password.equals(hash)) {
            throw new ApiError("400", "wrong account or password");
        }
        r.message = "welcome back, " + u.nickName;
        return s.userBean(u, s.login(u));
    }

    private Object tokenLogin(Request r) throws ApiError {
        String token = r.p("token");
        User u = s.users.get(s.sessions.get(token));
        if (u == null) {
            throw new ApiError("400", "please log in again");
        }
        return s.userBean(u, token);
    }

    /** fs proves the call comes from the app: LoginPresenter seals the Facebook id with the device's headers. */
    private Object facebookLogin(Request r) throws ApiError {
        String id = r.p("id");
        String fs = Store.seal(Hasher.hash(id + r.header("android_id") + BackendServer.SECRET + r.header("timestamp")), Params.value7);
        if (id.isEmpty() || !fs.equals(r.p("fs"))) {
            throw new ApiError("400", "facebook login failed");
        }
        User u = s.findUser(x -> x.facebookId.equals(id));
        if (u == null) {
            u = s.newUser(r);
            u.facebookId = id;
            u.userName = "fb_" + id;
            u.nickName = r.p("name").isEmpty() ? "Facebook user" : r.p("name");
        }
        return s.userBean(u, s.login(u));
    }

    private Object resetPassword(Request r) throws ApiError {
        User u = byPhone(r.p("mobile"));
        if (u == null) {
            throw new ApiError("400", "this phone number is not registered");
        }
        if (r.p("pwd").length() < 6) {
            throw new ApiError("400", "the password needs at least 6 characters");
        }
        s.checkCode(u.mobile, "2", r.p("code"));
        u.password = Hasher.hash(r.p("pwd"));
        r.message = "password changed, please log in";
        return null;
    }

    private Object verifyPhone(Request r) throws ApiError {
        User u = s.need(r);
        String mobile = r.p("mobile");
        s.checkCode(mobile, "4", r.p("code"));
        u.mobile = mobile;
        r.message = "phone number verified";
        return null;
    }

    private Object bindMobile(Request r) throws ApiError {
        User u = s.need(r);
        String mobile = r.p("mobile");
        s.checkCode(mobile, "3", r.p("vercode"));
        u.mobile = mobile;
        r.message = "phone number bound";
        return null;
    }

    private Object perfectInfo(Request r) throws ApiError {
        User u = s.need(r);
        String name = r.p("userName");
        if (!name.isEmpty() && !name.equalsIgnoreCase(u.userName)) {
            if (s.findUser(x -> x.userName.equalsIgnoreCase(name)) != null) {
                throw new ApiError("400", "this user name is taken");
            }
            u.userName = name;
        }
        if (!r.p("nickName").isEmpty()) {
            u.nickName = r.p("nickName");
        }
        u.gender = r.p("gender");
        u.birthday = r.p("birthday");
        u.location = r.p("state");
        u.education = r.p("education");
        u.interests = new ArrayList<>();
        for (String interest : r.p("interests").split(",")) {
            if (s.seed.interests.contains(interest.trim())) {
                u.interests.add(interest.trim());
            }
        }
        boolean complete = !u.nickName.isEmpty() && !u.gender.isEmpty() && !u.birthday.isEmpty()
                && !u.location.isEmpty() && !u.education.isEmpty() && !u.interests.isEmpty();
        Object score = complete ? s.grant(u, "init_user_info").get("taskSingleScore") : null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("golds", score == null ? 0 : Integer.parseInt((String) score));
        m.put("user_name", u.userName);
        r.message = "profile saved";
        return m;
    }

    /** The avatar: multipart file "avatar"; the user from the token of the form, the query or the header. */
    private Object updateAvatar(Request r) throws ApiError {
        User u = s.need(r);
        byte[] file = r.files.get("avatar");
        if (file == null || file.length == 0) {
            throw new ApiError("400", "no picture received");
        }
        u.avatar = s.upload(file);
        return one("url", u.avatar);
    }

    private Object uploadPicture(Request r) throws ApiError {
        byte[] file = r.files.get("avatar");
        if (file == null || file.length == 0) {
            throw new ApiError("400", "no picture received");
        }
        return one("url", s.upload(file));
    }

    private Object bindMailbox(Request r) throws ApiError {
        User u = s.need(r);
        String email = r.p("email");
        s.checkCode(email, "2", r.p("vercode"));
        u.email = email;
        r.message = "e-mail bound";
        return Store.task(s.grant(u, "new_user_bind_email"));
    }

    /** The body token is Facebook's access token here: the user comes from the header token. */
    private Object bindFacebook(Request r) throws ApiError {
        User u = s.need(r);
        String id = r.p("id");
        User other = id.isEmpty() ? null : s.findUser(x -> x.facebookId.equals(id));
        if (id.isEmpty() || (other != null && other != u)) {
            throw new ApiError("400", id.isEmpty() ? "facebook login failed" : "this facebook account is bound to another user");
        }
        u.facebookId = id;
        s.grant(u, "new_user_bind_facebook");
        r.message = "facebook bound";
        return s.userBean(u, s.token(r));
    }

    private Object bindPaytm(Request r) throws ApiError {
        User u = s.need(r);
        String account = r.p("account");
        if (!account.matches("\\d{10}")) {
            throw new ApiError("400", "a Paytm account is a 10-digit phone number");
        }
        u.paytm = account;
        r.message = "Paytm account bound";
        return Store.task(s.grant(u, "bind_paytm"));
    }
}
