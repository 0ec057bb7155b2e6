/*
 * One scored answer for a baby's work on a question; AnswerPresenter.addWorkAnswer serializes a
 * list of these to JSON.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

public class WorkAnswerEn {
    @Expose
    public int BabyId;
    @Expose
    public int BabyWorkId;
    @Expose
    public int QuestionId;
    @Expose
    public int  GetScore;
    @Expose
    public int AnswerId;
    public String  Num;     //每个评价的编号

    /**
     * Two instances are equal when BabyId and QuestionId match, so list lookups treat a new score
     * for the same baby and question as the same entry; the cast requires a WorkAnswerEn argument.
     */
    @Override
    public boolean equals(Object o) {
        WorkAnswerEn workAnswer= (WorkAnswerEn) o;
        return BabyId == workAnswer.BabyId && QuestionId == workAnswer.QuestionId;
    }
}
