package com.teldavo.jiekuan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One group of help questions: its type name and its questions with their answers. Serializable
 * because HelpActivity passes a group to QuestionAndAnswerActivity in a bundle.
 */
public class QuestionEntity implements Serializable {

    private String typeName;
    /**
     * The element class must stay Serializable too, or putting a group in a bundle fails at run
     * time.
     */
    private List<QuestionContentDTOListBean> questionContentDTOList;

    public String getTypeName() {
        return typeName;
    }

    public List<QuestionContentDTOListBean> getQuestionContentDTOList() {
        return questionContentDTOList;
    }

    /**
     * One question (title) and its answer (content).
     */
    public static class QuestionContentDTOListBean implements Serializable {
        /**
         * Gson fills title and content by name from the answer's keys.
         */
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
