/*
 * Detail of one work item: subject, school, date, material, photo, baby name and a share link,
 * plus a nested cognition block with start, end, content and comment strings.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Live_getOneWorkInfoEn implements Serializable{
    @Expose
    public String SubjectName;
    @Expose
    public String SchoolName;
    @Expose
    public String DateDis;
    @Expose
    public String CourseMaterialName;
    @Expose
    public String WorkPhoto;
    @Expose
    public String BabyName;
    @Expose
    public com.solbeLio.parent.mylessons.model.Live_getOneWorkInfoEn.CognitionContent CognitionContent;
    @Expose
    public String  ShareUrl;    //分享链接

    public class CognitionContent{
        @Expose
        public String Start;   //认知起点
        @Expose
        public String End;    //认知终点
        @Expose
        public String CognitionContent;    //认知内容
        /**
         * Comments arrive as a JSON array of strings; Gson leaves the list null when the key is
         * absent.
         */
        @Expose
        public List<String> Comment;
    }
}
