/*
 * Models one question parsed by fastjson, together with the user's picks. Single-choice and
 * true/false questions (qType 1 and 3) keep their pick in selectedOptionIndex. Multiple-choice
 * questions (qType 2) keep theirs in selectedMutiIndex. checkAnswer grades those picks against
 * rightAnswerFlag by comparing option flags, and isUserAnswer reports whether a given option was
 * picked. For true/false questions, genOptions appends the two options whose flags checkAnswer
 * compares.
 */
package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamQuestion implements Serializable {
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "qtype")
    public int qType;
    @JSONField(name = "content")
    public String question;//问题名称
    @JSONField(name = "skey")
    public String rightAnswerFlag;//正确的答案的标识（ABCD...等）
    @JSONField(name = "keydesc")
    public String rightAnswerDesc;//正确选项描述（参考用）
    @JSONField(name = "options")
    public List<ExamQuestionOption> optionList;

    /**
     * Holds option positions. Callers test it only with contains, so a duplicate entry does not
     * change any result.
     */
    public List<Integer> selectedMutiIndex = new ArrayList<>();//多选题已选择的选项
    /**
     * -1 means nothing is picked. checkAnswer treats any index outside the option list as
     * unanswered.
     */
    public int selectedOptionIndex = -1;//单选题已选择的选项
    public boolean isFav;//是否已收藏
    /**
     * 判断本题是否选择了答案，是否正确
     *
     * @return 0：未选择，1：已选择-正确，2：已选择-错误
     */
    public int checkAnswer() {
        assert optionList != null;

        int result = 0;// 0：未选择，1：已选择-正确，2：已选择-错误
        // A qType other than 1, 2 or 3 falls through and returns 0, the same as an unanswered
        // question.
        switch (qType) {
            case 1://单选题
            case 3://判断题
                if (selectedOptionIndex >= 0 && selectedOptionIndex < optionList.size()) {
                    ExamQuestionOption selectedOption = optionList.get(selectedOptionIndex);
                    // Example: on a true/false question with rightAnswerFlag "YES", picking index
                    // 0 selects the flag "YES" and returns 1.
                    result = selectedOption.flag.equals(rightAnswerFlag) ? 1 : 2;
                }
                break;
            case 2://多选题
                // Flags are joined in option order, so the pick order does not matter.
                String userAnswer = "";
                // The loop walks option positions, so a stored index past the end of the list is
                // ignored. For example, options A to D with selectedMutiIndex [2, 0] build "AC".
                for (int mutiIndex = 0; mutiIndex < optionList.size(); mutiIndex++) {
                    if (selectedMutiIndex.contains(mutiIndex)) userAnswer += optionList.get(mutiIndex).flag;
                }
                // An empty string means no picks and returns 0. Otherwise the match must be exact,
                // so "AC" against the key "AC" gives 1 and "ACD" gives 2. The key must therefore
                // list its flags in option order.
                result = userAnswer.length() == 0 ? 0 : (userAnswer.equals(rightAnswerFlag) ? 1 : 2);
                break;
        }
        return result;
    }

    public String getQuestionTypeStr() {
        String result = "未知";
        switch (qType) {
            case 1://单选题
                result = "单选题";
                break;
            case 2://多选题
                result = "多选题";
                break;
            case 3://判断题
                result = "判断题";
                break;
        }

        return result;
    }

    public boolean isUserAnswer(int optionIndex) {
        boolean result = false;
        switch (qType) {
            case 1:
            case 3:
                result = optionIndex == selectedOptionIndex;
                break;
            case 2:
                result = selectedMutiIndex.contains(optionIndex);
                break;
        }
        return result;
    }

    /**
     * 如果是判断题则需要动态生成选项
     */
    public void genOptions() {
        // Options already in the list are kept and the pair is added after them. A second call
        // therefore adds a second pair.
        if (qType == 3) {
            if (optionList == null) {
                optionList = new ArrayList<>();
            }
            ExamQuestionOption yOption = new ExamQuestionOption();
            yOption.flag = "YES";
            yOption.name = "对";
            optionList.add(yOption);

            ExamQuestionOption nOption = new ExamQuestionOption();
            nOption.flag = "NO";
            nOption.name = "错";
            optionList.add(nOption);
        }
    }
}
