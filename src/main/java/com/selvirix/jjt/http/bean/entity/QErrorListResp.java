/*
 * Wraps rs_list, a list of question entries. Each entry holds the question text, the answer_right
 * text, a list of answer options as chr and content pairs, and a local noMore flag.
 */
package com.selvirix.jjt.http.bean.entity;

import java.util.List;

public class QErrorListResp {

    private List<RsListDTO> rs_list;

    public List<RsListDTO> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListDTO> rs_list) {
        this.rs_list = rs_list;
    }

    /**
     * Static nested, so entries can be made without a QErrorListResp.
     */
    public static class RsListDTO {
        private String question;
        private String answer_right;
        /**
         * Null until set; this class does not check answer_right against the chr values here.
         */
        private List<AnswerListDTO> answer_list;
        //列表最后一项，显示没有更多
        private boolean noMore;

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

        public boolean isNoMore() {
            return noMore;
        }

        /**
         * Starts false and changes only through this setter.
         */
        public void setNoMore(boolean noMore) {
            this.noMore = noMore;
        }

        /**
         * Same chr and content shape as QInfoResp's AnswerListDTO but a separate class, so values
         * have to be copied field by field between them.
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
