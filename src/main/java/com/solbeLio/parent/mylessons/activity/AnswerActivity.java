/*
 * Runs a question-by-question answering screen: the user picks an answer option, then taps babies
 * in a grid to give each of them that option for the current question. onCreate reads the work
 * item, class id and school id from the intent. initView asks the presenter for the evaluation
 * list. bindData, the AnswerView callback that takes the loaded list, builds both adapters on
 * shared backing lists. Every answer lives in mWorkAnswerList. changQuestion moves between
 * questions and rebuilds the visible baby list. The finish button sends answers through the
 * presenter, and updateMain posts a navigation event only if no question was left incomplete.
 */
package com.solbeLio.parent.mylessons.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.TLog;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.model.LiveGetHomeInfoEn;
import com.solbeLio.parent.mylessons.adapter.BabyAdapter;
import com.solbeLio.parent.mylessons.adapter.QuestionAdapter;
import com.solbeLio.parent.mylessons.model.Live_getEvaListEn;
import com.solbeLio.parent.mylessons.model.NotifyMainNavEvent;
import com.solbeLio.parent.mylessons.model.WorkAnswerEn;
import com.solbeLio.parent.mylessons.presenter.AnswerPresenter;
import com.solbeLio.parent.mylessons.view.AnswerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述：作答
 */
public class AnswerActivity extends MvpActivity<AnswerPresenter> implements AnswerView, View.OnClickListener {

    /**
     * These views are assigned by AnswerActivity_ViewBinding's constructor and set back to null by
     * its unbind. Taps on the two buttons are routed to onClick.
     */
    @BindView(R.id.btn_left)
    TextView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_subjectname)
    TextView mTvtSubjectname;
    @BindView(R.id.tv_materialname)
    TextView mTvMaterialname;
    @BindView(R.id.tv_question_index)
    TextView mTvQuestionIndex;
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.recyclerview_question)
    RecyclerView mRecyclerQuestion;
    @BindView(R.id.recyclerview_baby)
    RecyclerView mRecyclerBaby;
    /**
     * mTvSelectedNum shows how many babies chose the selected option, and mTvSelectedTotal shows
     * answered/shown babies for the current question.
     */
    @BindView(R.id.tv_answer_num)
    TextView mTvSelectedNum;
    @BindView(R.id.tv_answer_total)
    TextView mTvSelectedTotal;

    /**
     * The work item is passed to the presenter both for loading questions and for submitting
     * answers.
     */
    private LiveGetHomeInfoEn.WorkListEn mWorkEn;
    /**
     * mCurQuestionIndex is a zero-based index into mEvalData.QuestionList. mTotalQuestion stays 0
     * until bindData sees a non-empty question list.
     */
    private int mClassId, mSchoolId, mTotalQuestion, mCurQuestionIndex;
    private Live_getEvaListEn mEvalData;
    private Live_getEvaListEn.QuestionListEn mCurQuesionEn;
    /**
     * The option that baby taps assign. It is reset to the first option of each question when the
     * list loads and whenever the question changes.
     */
    private Live_getEvaListEn.QuestionListEn.AnswerListEn mCurAnswer;
    /**
     * Backing lists for the two adapters. They are cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<Live_getEvaListEn.QuestionListEn.AnswerListEn> mQuestionData = new ArrayList<>();
    private ArrayList<Live_getEvaListEn.BabyListEn> mBabyData = new ArrayList<>();
    /**
     * One entry per baby per question, keyed "babyId_questionId", so baby 12 on question 7 is
     * "12_7". Tapping the same baby again either replaces that entry or removes it.
     */
    private HashMap<String, WorkAnswerEn> mWorkAnswerList = new HashMap<>(); //babyId_curQuestionId为key
    private QuestionAdapter mQuestionAdapter;
    private BabyAdapter mBabyAdapter;
    /**
     * Both counts are recomputed by countSelectedNum. totalSelected also decides whether the next
     * button may move on.
     */
    private int curAnswerNum = 0, totalSelected = 0;

    /**
     * isBefore is cleared when the user moves past a question with babies left unanswered. isLast
     * is cleared when finishing with the last question incomplete. updateMain posts its event only
     * while both are true.
     */
    private boolean isBefore = true; //之前的题目都已全部作答
    private boolean isLast = true; //最后一题已全部作答

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        // The extras are read before initView because initView needs mWorkEn to request the data.
        mWorkEn = (LiveGetHomeInfoEn.WorkListEn) getIntent().getSerializableExtra("WorkListEn");
        mClassId = getIntent().getIntExtra("ClassId", 0);
        mSchoolId = getIntent().getIntExtra("SchoolId", 0);

        initView();
    }

    @Override
    protected AnswerPresenter createPresenter() {
        return new AnswerPresenter(this, this);
    }

    private void initView() {
        // Without a work item no data is requested, but the list layouts are still set up.
        if (mWorkEn != null) {
            mvpPresenter.getEvaList(mWorkEn);
            if (!TextUtils.isEmpty(mWorkEn.CourseMaterialName)) {
                mTvMaterialname.setText(mWorkEn.CourseMaterialName);
            }
            if (!TextUtils.isEmpty(mWorkEn.SubjectName)) {
                mTvtSubjectname.setText(mWorkEn.SubjectName);
            }
        }
        //问题
        LinearLayoutManager linearManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerQuestion != null) {
            mRecyclerQuestion.setLayoutManager(linearManager);
            // 作用是提高RecyclerView的效率
            mRecyclerQuestion.setHasFixedSize(true);
        }
        //宝贝
        GridLayoutManager gridManager = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        gridManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerBaby != null) {
            mRecyclerBaby.setLayoutManager(gridManager);
            mRecyclerBaby.setHasFixedSize(true);
        }
    }

    @Override
    public void bindData(Live_getEvaListEn model) {
        mEvalData = model;
        if (model != null) {
            if (model.QuestionList != null && model.QuestionList.size() > 0) {
                mTotalQuestion = model.QuestionList.size();
                mCurQuesionEn = model.QuestionList.get(mCurQuestionIndex);
                if (mCurQuesionEn != null && mCurQuesionEn.AnswerList != null && mCurQuesionEn.AnswerList.size() > 0) {
                    mQuestionData.addAll(mCurQuesionEn.AnswerList);
                    mCurAnswer = mCurQuesionEn.AnswerList.get(0);
                }
            }
            if (model.BabyList != null) {
                mBabyData.addAll(model.BabyList);
            }
        }

        // The adapters are created even when the model or its lists are null or empty, because
        // countSelectedNum below reads mBabyAdapter.
        mQuestionAdapter = new QuestionAdapter(mQuestionData, R.layout.list_item_question, 0);
        mQuestionAdapter.setOnItemClickListener(new QuestionItemClick());
        mRecyclerQuestion.setAdapter(mQuestionAdapter);

        mBabyAdapter = new BabyAdapter(mBabyData, R.layout.grid_item_answer_baby);
        mBabyAdapter.setOnItemClickListener(new BabyItemClick());
        mRecyclerBaby.setAdapter(mBabyAdapter);

        updateQuestionIndex();
        countSelectedNum();
    }

    @Override
    public DialogControl getDialogControl() {
        return null;
    }

    @Override
    public void updateMain() {
        if (isBefore && isLast) {
            EventBus.getDefault().post(new NotifyMainNavEvent(mClassId));
        }
    }

    //更新当前显示的问题index以及返回和下一题（完成）按钮
    private void updateQuestionIndex() {
        if (mCurQuestionIndex == 0) {
            mBtnLeft.setText("返回");
        } else {
            mBtnLeft.setText("上一题");
        }
        if (mCurQuestionIndex < mTotalQuestion - 1) {
            mBtnRight.setText("下一题");
        } else {
            mBtnRight.setText("完成全部答题");
        }
        if (mCurQuesionEn != null) {
            mTvQuestionIndex.setText((mCurQuestionIndex + 1) + "/" + mTotalQuestion);
            mTvQuestion.setText(mCurQuesionEn.Content);
        }


    }

    /**
     * Choosing another option changes what later baby taps assign and which option the per-option
     * count refers to.
     */
    private class QuestionItemClick implements MyItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            mCurAnswer = mQuestionAdapter.mTList.get(position);
            mQuestionAdapter.setSelected(position);
            countSelectedNum();
        }
    }

    /**
     * Each tap on a baby cycles its answer for the current question. An unanswered baby gets the
     * selected option. A baby already holding that option is cleared. A baby holding a different
     * option is switched to the selected one. The baby's Answer and AnswerId fields mirror the map
     * so the grid cell can display the choice.
     */
    private class BabyItemClick implements MyItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // Without a selected option there is nothing to assign.
            if (mCurAnswer == null) {
                ToastUtil.show("请先选择选项");
                return;
            }
            Live_getEvaListEn.BabyListEn baby = mBabyAdapter.mTList.get(position);
            if (baby != null) {
                // An empty Answer means the baby has no map entry for the question currently
                // shown.
                if (TextUtils.isEmpty(baby.Answer)) {
                    baby.AnswerId = mCurAnswer.AnswerId;
                    baby.Answer = mCurAnswer.Num;
                    // The key must match the format that changQuestion and countSelectedNum build.
                    String key = baby.BabyId + "_" + mCurQuesionEn.QuestionId;
                    WorkAnswerEn answerEn = new WorkAnswerEn();
                    answerEn.BabyId = baby.BabyId;
                    answerEn.BabyWorkId = baby.WorkId;
                    answerEn.QuestionId = mCurQuesionEn.QuestionId;
                    answerEn.AnswerId = mCurAnswer.AnswerId;
                    answerEn.GetScore = mCurAnswer.Score;
                    answerEn.Num = mCurAnswer.Num;
                    mWorkAnswerList.put(key, answerEn);
                } else {
                    // If the baby shows an answer but has no map entry, nothing changes except a
                    // redraw.
                    String key = baby.BabyId + "_" + mCurQuesionEn.QuestionId;
                    WorkAnswerEn answerEn = mWorkAnswerList.get(key);
                    if (answerEn != null) {
                        // The same option tapped again clears the baby's answer for this question
                        // and removes the entry.
                        if (answerEn.AnswerId == mCurAnswer.AnswerId) {
                            baby.AnswerId = mCurAnswer.AnswerId;
                            baby.Answer = "";
                            WorkAnswerEn removedAnswer = mWorkAnswerList.remove(key);
                            if (removedAnswer == null) {
                                TLog.log("111");
                            }
                        } else {
                            // A different option overwrites the existing entry object in place.
                            baby.AnswerId = mCurAnswer.AnswerId;
                            baby.Answer = mCurAnswer.Num;
                            answerEn.AnswerId = baby.AnswerId;
                            answerEn.GetScore = mCurAnswer.Score;
                            answerEn.Num = baby.Answer;
                            mWorkAnswerList.put(key, answerEn);
                        }
                    }
                }
                // Only the tapped cell is redrawn, then the counters are refreshed.
                mBabyAdapter.notifyItemChanged(position);
                countSelectedNum();
            }
        }
    }

    //切换题目，type 1:下一题  2:上一题
    private void changQuestion(int type) {
        if (mEvalData != null && mEvalData.BabyList != null) {
            //根据当前问题从answerList里选出小朋友列表
            ArrayList<Live_getEvaListEn.BabyListEn> babyList = new ArrayList<>();
            if (type == 1) {
                for (Live_getEvaListEn.BabyListEn baby : mEvalData.BabyList) {
                    String key = baby.BabyId + "_" + mEvalData.QuestionList.get(mCurQuestionIndex).QuestionId;
                    if (mWorkAnswerList.containsKey(key)) {
                        babyList.add(baby);
                    }
                }
            } else {
                if (mCurQuestionIndex == 1) {
                    babyList.addAll(mEvalData.BabyList);
                } else {
                    for (Live_getEvaListEn.BabyListEn baby : mEvalData.BabyList) {
                        String key = baby.BabyId + "_" + mEvalData.QuestionList.get(mCurQuestionIndex - 2).QuestionId;
                        if (mWorkAnswerList.containsKey(key)) {
                            babyList.add(baby);
                        }
                    }
                }
            }

            // The index moves only after filtering, because the filter reads the old index.
            if (type == 1) {
                mCurQuestionIndex++;
            } else {
                mCurQuestionIndex--;
            }
            mCurQuesionEn = mEvalData.QuestionList.get(mCurQuestionIndex);
            // The first option is preselected again, which requires the new question to have at
            // least one option.
            mCurAnswer = mCurQuesionEn.AnswerList.get(0);

            //更新babyList的显示状态-Answer
            for (Live_getEvaListEn.BabyListEn baby : babyList) {
                String key = baby.BabyId + "_" + mCurQuesionEn.QuestionId;
                if (mWorkAnswerList.containsKey(key)) {
                    baby.AnswerId = mWorkAnswerList.get(key).AnswerId;
                    baby.Answer = mWorkAnswerList.get(key).Num;
                } else {
                    baby.AnswerId = 0;
                    baby.Answer = "";
                }
            }

            mQuestionData.clear();
            mQuestionData.addAll(mCurQuesionEn.AnswerList);
            // Selection is reset to position 0 to match mCurAnswer set above.
            mQuestionAdapter.setSelected(0);

            mBabyData.clear();
            mBabyData.addAll(babyList);
            mBabyAdapter.notifyDataSetChanged();

            updateQuestionIndex();
            countSelectedNum();
        }

    }

    //计算当前作答个数
    private void countSelectedNum() {
        totalSelected = 0;
        int totalBabys = 0;
        if (mBabyAdapter.mTList != null && mCurQuesionEn != null) {
            totalBabys = mBabyAdapter.mTList.size();
            for (Live_getEvaListEn.BabyListEn baby : mBabyAdapter.mTList) {
                String key = baby.BabyId + "_" + mCurQuesionEn.QuestionId;
                if (mWorkAnswerList.containsKey(key)) {
                    totalSelected++;
                }
            }
        }

        // With no selected option, a prompt replaces both counters.
        if (mCurAnswer == null) {
            mTvSelectedNum.setText("请选择选项");
            mTvSelectedTotal.setText("");
        } else {
            curAnswerNum = 0;
            for (Live_getEvaListEn.BabyListEn baby : mBabyAdapter.mTList) {
                String key = baby.BabyId + "_" + mCurQuesionEn.QuestionId;
                if (mWorkAnswerList.containsKey(key) && mWorkAnswerList.get(key).AnswerId == mCurAnswer.AnswerId) {
                    curAnswerNum++;
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(mCurAnswer.Num).append("选项已选择").append(curAnswerNum).append("位小朋友");
            mTvSelectedNum.setText(sb.toString());
            StringBuilder sb1 = new StringBuilder();
            sb1.append("本题已选").append(totalSelected).append("/").append(totalBabys);
            mTvSelectedTotal.setText(sb1.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_left:
                // On the first question the left button goes through the exit confirmation instead
                // of changing question.
                if (mCurQuestionIndex > 0) {
                    changQuestion(2);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.btn_right:
                if (mCurQuestionIndex < mTotalQuestion - 1) {

                    // Moving on needs at least one answered baby. A partly answered question asks
                    // for confirmation, and only the dialog's listener moves forward.
                    if (totalSelected == 0) {
                        ToastUtil.show("请为宝贝答题");
                        return;
                    } else if (totalSelected < mBabyAdapter.mTList.size()) {
                        // isBefore is cleared as soon as the dialog opens, even if the user then
                        // stays on this question.
                        isBefore = false;

                        StringBuilder sb = new StringBuilder();
                        sb.append("本题还有").append(mBabyAdapter.mTList.size() - totalSelected).append("名宝贝未进行答题\n是否确认进入下一题？");
                        DialogUtils.createQuestionDialog(ctx, sb.toString(), "继续本题", "下一题", new OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                changQuestion(1);
                            }
                        });
                    } else {
                        changQuestion(1);
                    }

                } else {//完成
                    // Finishing does nothing when no baby is shown, and shows a toast when no
                    // answer exists at all.
                    if (mBabyAdapter != null && mBabyAdapter.mTList != null && mBabyAdapter.mTList.size() > 0) {
                        if (mWorkAnswerList.size() > 0) {
                            // isLast is cleared if any shown baby lacks an answer for the last
                            // question.
                            if (totalSelected != mBabyAdapter.mTList.size()) {
                                isLast = false;
                            }
                            int totalSize = mWorkAnswerList.size();
                            int size = mEvalData.QuestionList.size();
                            //只提交答了最后一题的小朋友的答案，并按小朋友整理answerList的顺序
                            ArrayList<WorkAnswerEn> answerList = new ArrayList<>(size);
                            ArrayList<String> keyList = new ArrayList<>();
                            String lastQuestionId = "" + mEvalData.QuestionList.get(size - 1).QuestionId;
                            for (Map.Entry<String, WorkAnswerEn> answser : mWorkAnswerList.entrySet()) {
                                if (answser.getKey().endsWith("_" + lastQuestionId)) {
                                    String key = answser.getKey();
                                    // The prefix keeps the underscore so that baby "1_" does not
                                    // also match keys of baby 12.
                                    keyList.add(key.substring(0, (key.indexOf("_") + 1)));
                                }
                            }
                            for (String key : keyList) {
                                for (Map.Entry<String, WorkAnswerEn> answser : mWorkAnswerList.entrySet()) {
                                    if (answser.getKey().startsWith(key)) {
                                        answerList.add(answser.getValue());
                                    }
                                }
                            }
                            mvpPresenter.addWorkAnswer(mClassId, mSchoolId, mWorkEn, answerList);
                        } else {
                            ToastUtil.show("没有宝贝答题");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press, including the left button on the first question, asks for
        // confirmation. The activity finishes only on "yes", and the in-memory answers are
        // discarded.
        DialogUtils.createDoubtnDialog(this, "您正在答题，退出答题后答题数据将丢失，是否确认退出？", true, true, "是", new OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "否", null);
    }
}
