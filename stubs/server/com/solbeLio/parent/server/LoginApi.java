/*
 * Part of the backend replacement: accounts: login, register, SMS codes, passwords, phone number,
 * the user's info. Passwords are held as the MD5 text that the app sends. An SMS code is kept per
 * phone number until it is used; sending the SMS is a service this replacement does not rebuild,
 * so the text it would send goes to the log.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

final class LoginApi {

    /** actType of getCaptcha for resetting a forgotten password: the number must be registered. */
    private static final int ACT_FORGET_PASSWORD = 1;

    private static final Random random = new Random();

    private LoginApi() {
    }

    static void install(Backend backend) {
        backend.route("api/v3/common/live/login", request -> {
            String account = request.param("account");
            JsonObject user = backend.find("users", "Account", account);
            if (user == null) {
                user = backend.find("users", "PhoneNo", account);
            }
            if (user == null || !user.get("Password").getAsString().equalsIgnoreCase(request.param("pwd"))) {
                throw new Backend.Refusal(1, "账号或密码错误");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Session", backend.newSession(user.get("Uid").getAsInt()));
            answer.add("UserInfo", userInfo(user));
            return answer;
        });
        backend.route("api/v3/common/live/getCaptcha", request -> {
            String phone = phone(request.param("phoneNo"));
            boolean registered = backend.find("users", "PhoneNo", phone) != null;
            if (request.intParam("actType", 0) == ACT_FORGET_PASSWORD ? !registered : registered) {
                throw new Backend.Refusal(1, registered ? "该手机号已注册" : "该手机号还没有注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            JsonObject captcha = backend.find("captchas", "PhoneNo", phone);
            if (captcha == null) {
                captcha = new JsonObject();
                captcha.addProperty("PhoneNo", phone);
                backend.list("captchas").add(captcha);
            }
            captcha.addProperty("Code", code);
            Backend.log("SMS to " + phone + ": 您的验证码是" + code);
            return null;
        });
        backend.route("api/v3/common/live/register", request -> {
            String phone = phone(request.param("phoneNo"));
            if (backend.find("users", "PhoneNo", phone) != null) {
                throw new Backend.Refusal(1, "该手机号已注册");
            }
            checkCode(backend, phone, request.param("captcha"));
            JsonObject user = new JsonObject();
            user.addProperty("Uid", backend.nextId("users", "Uid"));
            user.addProperty("Account", phone);
            user.addProperty("PhoneNo", phone);
            user.addProperty("Password", request.param("pwd"));
            user.addProperty("UserName", "");
            user.addProperty("Sex", false);
            user.addProperty("HeadUrl", "");
            backend.list("users").add(user);
            return userInfo(user);
        });
        backend.route("api/v3/common/live/forgetPasswd", request -> {
            String phone = phone(request.param("phoneNo"));
            JsonObject user = backend.find("users", "PhoneNo", phone);
            if (user == null) {
                throw new Backend.Refusal(1, "该手机号还没有注册");
            }
            checkCode(backend, phone, request.param("captcha"));
            user.addProperty("Password", request.param("newpwd"));
            return null;
        });
        backend.route("api/v3/parent/live/getUserInfo", request -> {
            JsonObject user = request.user();
            JsonArray classes = new JsonArray();
            JsonObject baby = backend.find("babies", "BabyId", request.intParam("babyId", 0));
            JsonObject klass = baby == null ? null : backend.find("classes", "ClassId", baby.get("ClassId").getAsInt());
            if (klass != null && BabyApi.family(backend, baby.get("BabyId").getAsInt(), user.get("Uid").getAsInt()) != null) {
                JsonObject info = new JsonObject();
                for (String key : new String[]{"ClassId", "ClassNick", "SchoolId", "ClassCode"}) {
                    info.add(key, klass.get(key));
                }
                info.add("SchoolName", backend.find("schools", "SchoolId", klass.get("SchoolId").getAsInt()).get("SchoolName"));
                info.addProperty("Status", baby.get("BabyClassStatus").getAsInt() == 0 ? 2 : 1);
                classes.add(info);
            }
            JsonObject answer = new JsonObject();
            answer.add("UserInfo", userInfo(user));
            answer.add("ClassInfo", classes);
            return answer;
        });
        // Also the step after registering, before any login. The phone number changes only with
        // an SMS code (changePhoneNo); the one sent here is the screen's label.
        backend.route("api/v3/parent/live/updUserInfo", request -> {
            JsonObject user = request.user();
            if (user.get("Uid").getAsInt() != request.intParam("uid")) {
                throw new Backend.Refusal(1, "用户不符");
            }
            String name = request.param("userName").trim();
            if (name.isEmpty()) {
                throw new Backend.Refusal(1, "请输入姓名");
            }
            user.addProperty("UserName", name);
            user.addProperty("HeadUrl", request.param("headUrl", ""));
            user.addProperty("Sex", Boolean.parseBoolean(request.param("sex", "false")));
            return null;
        });
    }

    /** Refuses a code that is not the one last sent to the phone; a right code is used up. */
    static void checkCode(Backend backend, String phone, String code) {
        JsonObject captcha = backend.find("captchas", "PhoneNo", phone);
        if (captcha == null || !captcha.get("Code").getAsString().equals(code.trim())) {
            throw new Backend.Refusal(1, "验证码错误");
        }
        backend.list("captchas").remove(captcha);
    }

    private static String phone(String phone) {
        phone = phone.trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.Refusal(1, "请输入正确的手机号");
        }
        return phone;
    }

    /** The UserInfo shape of a user. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"Account", "PhoneNo", "UserName", "HeadUrl", "Uid", "Sex"}) {
            info.add(key, user.get(key));
        }
        return info;
    }

    /**
     * The user of a phone number; one that has none is made, with no password until it registers
     * or resets one.
     */
    static JsonObject userByPhone(Backend backend, String phoneNo, String userName, boolean sex, String headUrl) {
        JsonObject user = backend.find("users", "PhoneNo", phoneNo);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("Uid", backend.nextId("users", "Uid"));
            user.addProperty("Account", phoneNo);
            user.addProperty("PhoneNo", phoneNo);
            user.addProperty("Password", "");
            user.addProperty("UserName", userName);
            user.addProperty("Sex", sex);
            user.addProperty("HeadUrl", headUrl);
            backend.list("users").add(user);
        }
        return user;
    }
}
