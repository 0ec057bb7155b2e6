/*
 * Evaluation data for a lesson: the babies who have submitted work, and the questions to score
 * them on, where each question carries its selectable answers with their scores. Both presenters
 * that request it treat a null or empty BabyList as meaning no submitted work.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Live_getEvaListEn implements Serializable{
    @Expose
    public List<BabyListEn> BabyList;
    @Expose
    public List<QuestionListEn> QuestionList;
    public class BabyListEn {
        @Expose
        public int BabyId;
        @Expose
        public String BabyName;
        @Expose
        public String WorkPhoto;
        @Expose
        public String HeadUrl;
        @Expose
        public int WorkId;
        public int AnswerId;
        public String Answer;
    }

    public class QuestionListEn {
        @Expose
        public int QuestionId;
        @Expose
        public String Content;
        @Expose
        public List<AnswerListEn> AnswerList;

        public class AnswerListEn{
            @Expose
            public int AnswerId;
            @Expose
            public int Score;
            @Expose
            public String Content;
            @Expose
            public String Num;
        }
    }
}
