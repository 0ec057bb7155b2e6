/*
 * Gson model for the user-info reply, holding the user's UserInfo and a list of ClassInfoEn, which
 * PersonalInfoPresenter hands whole to its view.
 */
package com.solbeLio.parent.setting.model;

import com.google.gson.annotations.Expose;
import com.solbeLio.parent.base.model.ClassInfoEn;
import com.solbeLio.parent.base.model.UserInfo;

import java.io.Serializable;
import java.util.List;

public class Live_getUserInfoEn implements Serializable {

    @Expose
    public UserInfo UserInfo;
    @Expose
    public List<ClassInfoEn> ClassInfo;


}
