/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, which RxAppClient turns
 * into a working client. GET methods send all of their parameters in the query string through
 * @QueryMap. POST methods are form-encoded: the @QueryMap entries go in the URL and the @FieldMap
 * entries go in the body. The query map is the signed set built by RequestBean, and the body map
 * holds the call's own parameters. Every method returns an rx Observable of RxResponse, which
 * RxSubscriber splits into success or failure callbacks.
 */
package com.solbeLio.parent.base.http.retrofit;

import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.babyinfo.model.ClassContactEn;
import com.solbeLio.parent.babyinfo.model.Live_getBabiesByPhoneNoEn;
import com.solbeLio.parent.babyinfo.model.Live_getBabyAndFamilyInfoEn;
import com.solbeLio.parent.babyinfo.model.ParentListEn;
import com.solbeLio.parent.base.model.ArResource;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.model.ClassInfoEn;
import com.solbeLio.parent.base.model.IqeqOssEN;
import com.solbeLio.parent.base.model.UserInfo;
import com.solbeLio.parent.login.model.Live_babyQuitClassEn;
import com.solbeLio.parent.login.model.Live_getClassInfoByCodeEn;
import com.solbeLio.parent.login.model.Live_teacherLoginEn;
import com.solbeLio.parent.main.model.BookEn;
import com.solbeLio.parent.main.model.LiveGetHomeInfoEn;
import com.solbeLio.parent.main.model.ScanResultEn;
import com.solbeLio.parent.main.model.SubjectEn;
import com.solbeLio.parent.main.model.VersionModel;
import com.solbeLio.parent.monthgrowth.activity.Live_getClassBabyListEn;
import com.solbeLio.parent.monthgrowth.ui.TypeInfoEn;
import com.solbeLio.parent.mylessons.model.BabyInfoEn;
import com.solbeLio.parent.mylessons.model.GetBabyAndClassEn;
import com.solbeLio.parent.mylessons.model.GetBabyListEn;
import com.solbeLio.parent.mylessons.model.Live_getBabyWorkListEn;
import com.solbeLio.parent.mylessons.model.Live_getClassWorkListEn;
import com.solbeLio.parent.mylessons.model.Live_getEvaListEn;
import com.solbeLio.parent.mylessons.model.Live_getOneWorkInfoEn;
import com.solbeLio.parent.mylessons.model.Live_getSubjectListEn;
import com.solbeLio.parent.mylessons.model.Live_getWorkListEn;
import com.solbeLio.parent.mylessons.model.NoWorkBabyListEn;
import com.solbeLio.parent.rongcloud.model.RongKeyEn;
import com.solbeLio.parent.rongcloud.model.RongTokenEn;
import com.solbeLio.parent.setting.model.Live_getSystemInfoEn;
import com.solbeLio.parent.setting.model.Live_getUserInfoEn;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * No path starts with '/', so Retrofit resolves each one against the base URL's path rather than
 * the host root. Nothing is sent until the returned Observable is subscribed, and each new
 * subscription sends the request again. Methods that return a bare RxResponse have no type
 * argument, so Gson reads Data as a plain Object, which gives maps, lists, strings or doubles
 * instead of a model class. A few paths are written without API_VERSION. For those, the "/api/v3"
 * prefix that RequestBean.pastApiVersionMap adds to its hash input is not part of the request
 * path.
 */
public interface ApiStores {

    /**
     * Interface fields are implicitly public static final, and this one must stay a compile-time
     * constant because annotation values concatenate it. RequestBean.pastApiVersionMap hashes the
     * literal "/api/v3" rather than this constant. If the version changes here but that literal
     * does not, the signed path no longer matches the requested one.
     */
    final String API_VERSION = "api/v3";


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/common/live/login")
    Observable<RxResponse<Live_teacherLoginEn>> login(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);



    /**
     * 注册
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/common/live/register")
    Observable<RxResponse<UserInfo>> register(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 获取幼儿园绑定的首页banner数据
     */
    @GET(API_VERSION + "/parent/live/getHomeInfo")
    Observable<RxResponse<LiveGetHomeInfoEn>> live_getHomeInfo(@QueryMap HashMap<String, Object> pastVersionMap);

    /**
     * 在线课堂
     * - 根据手机号，获取班级中的宝宝列表
     */
    @GET(API_VERSION + "/teacher/live/getBabiesByPhoneNo")
    Observable<RxResponse<Live_getBabiesByPhoneNoEn>> live_getBabiesByPhoneNo(@QueryMap HashMap<String, Object> pastVersionMap);

    /**
     * 在线课堂
     * - 新增宝宝
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/addBabyInfo")
    Observable<RxResponse<BabyInfoEn>> live_addBaby(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);

    /**
     * 在线课堂
     * - 更新宝宝的信息
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/updateBabyInfo")
    Observable<RxResponse> live_updateBabyInfo(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);

    /**
     * 在线课堂
     * - 增加老师
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/addTeacher")
    Observable<RxResponse> live_addTeacher(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);

    /**
     * 在线课堂
     * - 增加家长信息
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/addParent")
    Observable<RxResponse> live_addParentInfo(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);

    /**
     * 在线课堂
     * - 取得指定班级所属全部老师联系方式
     */
    @GET(API_VERSION + "/common/live/getContactList")
    Observable<RxResponse<ClassContactEn>> liveGetContactList(@QueryMap HashMap<String, Object> pastVersionMap);

    /**
     * 在线课堂
     * - 获取系统信息集合
     */
    @GET(API_VERSION + "/common/live/getSystemInfo")
    Observable<RxResponse<List<Live_getSystemInfoEn>>> getSystemInfo(@QueryMap HashMap<String, Object> pastVersionMap);

    /**
     * 在线课堂
     * - 获取开通的业务
     */
    @GET(API_VERSION + "/parent/live/getOpenBusiness")
    Observable<RxResponse<SubjectEn>> getOpenBusiness(@QueryMap HashMap<String, Object> pastVersionMap);



    /**
    * 在线课堂
    * - 根据教材id获取教材所有内容
    */
    @GET(API_VERSION + "/parent/live/getTextbookPassages")
    Observable<RxResponse<List<BookEn>>> getTextbookPassages(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * - 查看课程列表
     */
    @GET(API_VERSION + "/parent/live/getCourseList")
    Observable<RxResponse<List<BabyCourseEn>>> getCourseList(@QueryMap HashMap<String, Object> pastVersionMap);



    /**
     * 在线课堂
     * - 提交作业答案
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/doHomework")
    Observable<RxResponse<BabyCourseEn.HomeworkEn>> doHomework(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 获取用户的信息
     */
    @GET(API_VERSION + "/parent/live/getUserInfo")
    Observable<RxResponse<Live_getUserInfoEn>> getUserInfo(@QueryMap HashMap<String, Object> pastVersionMap);

    /**
     * 在线课堂
     * - 教材课照片上传
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/scanTextbook")
    Observable<RxResponse<ScanResultEn>> scanTextbook(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 获取某个班级的科目
     */
    @GET(API_VERSION + "/common/live/getClassSubjectList")
    Observable<RxResponse<List<Live_getSubjectListEn>>> getClassSubjectList(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * - 查看我的作业列表
     */
    @GET(API_VERSION + "/parent/live/getBabyWorkList")
    Observable<RxResponse<List<Live_getWorkListEn>>> getBabyWorkList(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * - 查看我的班级作业列表
     */
    @GET(API_VERSION + "/parent/live/getClassWorkList")
    Observable<RxResponse<List<Live_getWorkListEn>>> getClassWorkList(@QueryMap HashMap<String, Object> pastVersionMap);

    /**
     * 在线课堂
     * - 一个宝贝的作业列表，不按日期分组
     */
    @GET(API_VERSION + "/teacher/live/getBabyWorkList")
    Observable<RxResponse<List<Live_getBabyWorkListEn>>> getTeacherBabyWorkList(@QueryMap HashMap<String, Object> pastVersionMap);

    /**
     * 在线课堂
     * - 班级某科某段时间的作业列表，不按日期分组
     */
    @GET(API_VERSION + "/teacher/live/getClassWorkList")
    Observable<RxResponse<List<Live_getClassWorkListEn>>> getTeacherClassWorkList(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * - 取得一个学科的基本信息
     */
    @GET(API_VERSION + "/common/live/getSubjectList")
    Observable<RxResponse<List<Live_getSubjectListEn>>> getSubjectList(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * - 新增作业--取得手机userid下的班级ID
     */
    @GET(API_VERSION + "/teacher/live/getClassList")
    Observable<RxResponse<List<ClassInfoEn>>> live_getClassList(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * - 取得该作业的详细信息和答题情况
     */
    @GET(API_VERSION + "/common/live/getOneWorkInfo")
    Observable<RxResponse<Live_getOneWorkInfoEn>> getOneWorkInfo(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * - 老师添加作业
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/addWork")
    Observable<RxResponse> addWork(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 添加作业答案
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/addWorkAnswer")
    Observable<RxResponse> addWorkAnswer(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 视频类科目，记录课程的视频查看情况
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/setVidioViewed")
    Observable<RxResponse> setVidioViewed(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 修改用户信息
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/updUserInfo")
    Observable<RxResponse> updUserInfo(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);



    /**
     * 在线课堂
     * - 用户退出班级
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/quitClass")
    Observable<RxResponse> quitClass(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 更换主要老师
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/exchangeMastTeacher")
    Observable<RxResponse> live_exchangeMastTeacher(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);

    /**
     * 在线课堂
     * - 宝宝退出班级
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/babyQuitClass")
    Observable<RxResponse<Live_babyQuitClassEn>> live_babyQuitClass(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 根据学校邀请码获取班级信息
     */
    @GET(API_VERSION + "/common/live/getClassInfoByCode")
    Observable<RxResponse<Live_getClassInfoByCodeEn>> getClassInfoByCode(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * - 获取宝宝基础信息
     */
    @GET(API_VERSION + "/parent/live/getBabyInfo")
    Observable<RxResponse<GetBabyAndClassEn>> getBabyInfo(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * - 设置宝宝信息
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/setBabyInfo")
    Observable<RxResponse> saveBabyInfo(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 获取我的宝宝列表
     */
    @GET(API_VERSION + "/parent/live/getBabyList")
    Observable<RxResponse<List<BabyEn>>> getBabyList(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * - 获取AR资源
     */
    @GET(API_VERSION + "/common/live/getArResource")
    Observable<RxResponse<ArResource>> getArResource(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * - 设置主要联系人
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/setMast")
    Observable<RxResponse> setMast(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 获取短信验证码
     */
    @GET(API_VERSION + "/common/live/getCaptcha")
    Observable<RxResponse> getCaptcha(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 文件上传
     *
     * @describe:获取文件上传服务OSS配置
     */
    @GET("api/other/getIqeqFileObject")
    Observable<RxResponse<IqeqOssEN>> getIqeqFileObject(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * - 取得该用户名下所有宝宝的(已入班级/申请入班级)的信息
     */
    @GET(API_VERSION + "/parent/live/getBabyListByPhone")
    Observable<RxResponse<List<GetBabyListEn>>> getBabyListByPhone(@QueryMap HashMap<String, Object> pastVersionMap);

    /**
     * 在线课堂
     * - 忘记密码(通过手机修改密码)
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/common/live/forgetPasswd")
    Observable<RxResponse> forgetPasswd(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 修改密码
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/common/live/modifyPasswd")
    Observable<RxResponse> modifyPasswd(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 家长申请加入班级
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/joinClass")
    Observable<RxResponse<ClassInfoEn>> joinClass(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 添加宝宝到班级
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/addBabyToClass")
    Observable<RxResponse> live_addBabyToClass(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);

    /**
     * 在线课堂
     * - 添加家庭成员
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/addFamily")
    Observable<RxResponse> addFamily(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);

    /**
     * 在线课堂
     * - 获取家长列表
     */
    @GET(API_VERSION + "/parent/live/getParentList")
    Observable<RxResponse<List<ParentListEn>>> getParentList(@QueryMap HashMap<String, Object> pastVersionMap);

    /**
     * 在线课堂
     * - 移除家长
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/removeParent")
    Observable<RxResponse> removeParent(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);

    /**
     * 在线课堂
     * - 更换手机号码
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/common/live/changePhoneNo")
    Observable<RxResponse> changePhoneNo(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * - 宝宝班级主页
     */
    @GET(API_VERSION + "/teacher/live/getBabyAndFamilyInfo")
    Observable<RxResponse<Live_getBabyAndFamilyInfoEn>> Live_getBabyAndFamilyInfoEn(@QueryMap HashMap<String, Object> pastVersionMap);

    /**
     * 在线课堂
     * - 老师后台点评列表
     */
    @GET(API_VERSION + "/teacher/live/getEvaList")
    Observable<RxResponse<Live_getEvaListEn>> getEvaList(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * -获取该班级中尚未做这个作业的宝宝列表
     */
    @GET(API_VERSION + "/teacher/live/getNoWorkBabyList")
    Observable<RxResponse<List<NoWorkBabyListEn>>> getNoWorkBabyList(@QueryMap HashMap<String, Object> pastVersionMap);


    /**
     * 在线课堂
     * -审核家庭及宝宝的申请
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/auditChildToParent")
    Observable<RxResponse> auditChildToParent(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * -老师后台针对老师加入班级申请的审批
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/auditTeacherJoinClass")
    Observable<RxResponse> auditTeacherJoinClass(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * -退出家庭
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/quitFamily")
    Observable<RxResponse> deleteBaby(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 版本更新
     */
    @GET("api/update/getNewVersion")
    Observable<RxResponse<VersionModel>> checkVersion(@QueryMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * -根据学生ID，获取班级阶段性报告
     */
    @GET(API_VERSION + "/common/live/getBabyMonthGrowRep")
    Observable<RxResponse<List<TypeInfoEn>>> getBabyMonthGrowRep(@QueryMap HashMap<String, Object> paramsMap);

    /**
     * 在线课堂
     * -获取classid下的所有宝宝信息
     */
    @GET(API_VERSION + "/common/live/getClassBabyList")
    Observable<RxResponse<List<Live_getClassBabyListEn>>> getClassBabyList(@QueryMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * -申请成为宝宝家长
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/applyToBabyParent")
    Observable<RxResponse> applyToBabyParent(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);

    /**
     * 在线课堂
     * -取消成为宝宝家长的申请
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/unApplyToBabyParent")
    Observable<RxResponse> unApplyToBabyParent(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * -获取融云token
     */
    @GET("api/rongCloud/getToken")
    Observable<RxResponse<RongTokenEn>> getToken(@QueryMap HashMap<String, Object> paramsMap);


    /**
     * 在线课堂
     * -获取融云apikey
     */
    @GET("api/rongCloud/getRongKey")
    Observable<RxResponse<RongKeyEn>> getRongKey(@QueryMap HashMap<String, Object> paramsMap);

    /**
     * 在线课堂
     * -取消加入班级
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/parent/live/unJoinClass")
    Observable<RxResponse> unJoinClass(@QueryMap HashMap<String, Object> pastVersionMap, @FieldMap HashMap<String, Object> paramsMap);

}
