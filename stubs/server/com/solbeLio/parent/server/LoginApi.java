/*
 * Part of the backend replacement: accounts: login, register, SMS codes, passwords, phone number,
 * the user's info. Passwords are held as the MD5 text that the app sends.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonObject;

final class LoginApi {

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
        backend.route("api/v3/parent/live/getUserInfo", request -> {
            JsonObject answer = new JsonObject();
            answer.add("UserInfo", userInfo(request.user()));
            return answer;
        });
        // The phone number changes only with an SMS code (changePhoneNo); the one sent here is the screen's label.
        backend.route("api/v3/parent/live/updUserInfo", request -> {
            JsonObject user = request.user();
            user.addProperty("UserName", request.param("userName"));
            user.addProperty("HeadUrl", request.param("headUrl"));
            user.addProperty("Sex", Boolean.parseBoolean(request.param("sex")));
            return null;
        });
    }

    /** The UserInfo shape of a user. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"Account", "PhoneNo", "UserName", "HeadUrl", "Uid", "Sex"}) {
            info.add(key, user.get(key));
        }
        return info;
    }
}
