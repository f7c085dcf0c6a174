/*
 * Models one stored question and the user's picks in the same shape as ExamQuestion, but with
 * string type codes "1", "2" and "3" and ExamOptions entries. getAnswer turns the picks into an
 * answer string. checkAnswer uses getAnswer to grade multiple-choice picks. getSelectedOptionIndex
 * maps the stored answer letter back to an option position. For true/false questions, genOptions
 * supplies the options whose flags are compared.
 */
package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExamQuestions extends BaseBean {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "testUserId")
    public String testUserId;
    @JSONField(name = "questionId")
    public String questionId;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "answer")
    public String answer;
    @JSONField(name = "isRight")
    public int isRight;
    @JSONField(name = "score")
    public String score;
    @JSONField(name = "ext")
    public String ext;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "content")
    public String content;
    @JSONField(name = "key")
    public String rightAnswerFlag;//正确的答案的标识（ABCD...等）
    @JSONField(name = "options")
    public List<ExamOptions> options;

    public List<Integer> selectedMutiIndex = new ArrayList<>();//多选题已选择的选项
    public int selectedOptionIndex = -1;//单选题已选择的选项
    public boolean isFav;//是否已收藏
    /**
     * 判断本题是否选择了答案，是否正确
     *
     * @return 0：未选择，1：已选择-正确，2：已选择-错误
     */
    public int checkAnswer() {
        assert options != null;

        int result = 0;// 0：未选择，1：已选择-正确，2：已选择-错误
        // A null type throws here and in each method below that reads it, because equals and the
        // string switch both dereference it.
        if (type.equals("1") || type.equals("3")) {//单选题 判断题
            // Any index outside the options list leaves the result at 0, so a question with no
            // pick counts as unanswered rather than wrong.
            if (selectedOptionIndex >= 0 && selectedOptionIndex < options.size()) {
                ExamOptions selectedOption = options.get(selectedOptionIndex);
                result = selectedOption.flag.equals(rightAnswerFlag) ? 1 : 2;
            }
        } else if (type.equals("2")) {//多选题
            // Compared sorted, as getAnswer gives it, so the pick order does not matter.
            String userAnswer = "";
            // This string is built only to test whether anything is picked. An index past the end
            // of options makes List.get throw.
            for (Integer mutiIndex : selectedMutiIndex) {
                userAnswer += options.get(mutiIndex).flag;
            }
            // Example: with picks [2, 0] over options A to D, userAnswer is "CA" but getAnswer
            // gives "AC", so a key of "AC" returns 1. The key must be in ascending character
            // order.
            result = userAnswer.length() == 0 ? 0 : (getAnswer().equals(rightAnswerFlag) ? 1 : 2);
        }
        return result;
    }

    public String getAnswer() {
        assert options != null;

        // Null is returned when the type is none of the three codes, or when a single-choice
        // question has no valid pick. A multiple-choice question with no picks returns an empty
        // string instead.
        String result = null;
        if (type.equals("1") || type.equals("3")) {//单选题 判断题
            if (selectedOptionIndex >= 0 && selectedOptionIndex < options.size()) {
                ExamOptions selectedOption = options.get(selectedOptionIndex);
                result = selectedOption.flag;
            }
        } else if (type.equals("2")) {//多选题
            String userAnswer = "";
            for (Integer mutiIndex : selectedMutiIndex) {
                userAnswer += options.get(mutiIndex).flag;
            }

            //从小到大排序
            char[] userAnswerArray = userAnswer.toCharArray();
            Arrays.sort(userAnswerArray);
            result = String.valueOf(userAnswerArray);
        }
        return result;
    }

    public String getQuestionTypeStr() {
        String result = "未知";
        switch (type) {
            case "1"://单选题
                result = "单选题";
                break;
            case "2"://多选题
                result = "多选题";
                break;
            case "3"://判断题
                result = "判断题";
                break;
        }

        return result;
    }

    public boolean isUserAnswer(int optionIndex) {
        boolean result = false;

        if (type.equals("1") || type.equals("3")) {//单选题 判断题
            result = optionIndex == selectedOptionIndex;
        } else if (type.equals("2")) {//多选题
            result = selectedMutiIndex.contains(optionIndex);
        }
        return result;
    }

    /**
     * 如果是判断题则需要动态生成选项
     */
    public void genOptions() {
        // The flags "Y" and "N" match the cases in getSelectedOptionIndex, which maps them to 0
        // and 1. Those are the positions these options take when the list starts empty.
        if (type.equals("3")) {//判断题

            if (options == null) {
                options = new ArrayList<>();
            }
            ExamOptions yOption = new ExamOptions();
            yOption.flag = "Y";
            yOption.text = "对";
            options.add(yOption);

            ExamOptions nOption = new ExamOptions();
            nOption.flag = "N";
            nOption.text = "错";
            options.add(nOption);
        }
    }

    /**
     * The local variable shadows the field, so the field itself is left unchanged. For example,
     * "C" gives 2. Any value not listed, such as a lowercase letter or a multi-letter answer,
     * gives -1. A null answer throws, because the string switch dereferences it.
     */
    public int getSelectedOptionIndex() {
        int selectedOptionIndex = -1;
        switch (answer) {
            case "Y"://判断题
                selectedOptionIndex = 0;
                break;
            case "N"://判断题
                selectedOptionIndex = 1;
                break;
            case "A":
                selectedOptionIndex = 0;
                break;
            case "B":
                selectedOptionIndex = 1;
                break;
            case "C":
                selectedOptionIndex = 2;
                break;
            case "D":
                selectedOptionIndex = 3;
                break;
        }
        return selectedOptionIndex;
    }
}
