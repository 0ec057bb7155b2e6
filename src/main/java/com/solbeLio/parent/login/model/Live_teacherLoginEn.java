/*
 * Serializable login result holding a session string and a UserInfo, both @Expose fields that
 * LoginPresenter copies into Global.
 */
package com.solbeLio.parent.login.model;

import com.google.gson.annotations.Expose;
import com.solbeLio.parent.base.model.UserInfo;

import java.io.Serializable;

public class Live_teacherLoginEn  implements Serializable{

    @Expose public String Session;
    @Expose public UserInfo UserInfo;

}
