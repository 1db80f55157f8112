/*
 * Wraps a single rs_info record for one question. The record holds an int id, category_id and
 * rank, the question text, the answer_right text and a list of answer options as chr and content
 * pairs. The accessors keep the underscore names and add no checks.
 */
package com.selvirix.jjt.http.bean.entity;

import java.util.List;

public class QInfoResp {

    /**
     * Null until set; all question data hangs under this one object.
     */
    private RsInfoDTO rs_info;

    public RsInfoDTO getRs_info() {
        return rs_info;
    }

    public void setRs_info(RsInfoDTO rs_info) {
        this.rs_info = rs_info;
    }

    public static class RsInfoDTO {
        private int id;
        private int category_id;
        /**
         * rank is a bare int; this class enforces no order or range on it.
         */
        private int rank;
        private String question;
        /**
         * Stored as text; nothing here ties it to any chr value in answer_list.
         */
        private String answer_right;
        private List<AnswerListDTO> answer_list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer_right() {
            return answer_right;
        }

        public void setAnswer_right(String answer_right) {
            this.answer_right = answer_right;
        }

        public List<AnswerListDTO> getAnswer_list() {
            return answer_list;
        }

        public void setAnswer_list(List<AnswerListDTO> answer_list) {
            this.answer_list = answer_list;
        }

        /**
         * Same shape as QErrorListResp's AnswerListDTO but a distinct type, so one cannot be
         * assigned to the other.
         */
        public static class AnswerListDTO {
            private String chr;
            private String content;

            public String getChr() {
                return chr;
            }

            public void setChr(String chr) {
                this.chr = chr;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
