/*
 * Models a two-level listing: rs_list holds named groups, and each group's list holds items with
 * an int id, a name and an introduce text.
 */
package com.selvirix.jjt.http.bean.entity;

import java.util.List;

public class QHomeResp {

    private List<RsListDTO> rs_list;

    public List<RsListDTO> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListDTO> rs_list) {
        this.rs_list = rs_list;
    }

    /**
     * One named group; its list is null until set, so an empty group and a missing one differ.
     */
    public static class RsListDTO {
        private String name;
        private List<ListDTO> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Leaf item; its id is an int that stays 0 when never set, since an int cannot be null.
         */
        public static class ListDTO {
            private int id;
            private String name;
            private String introduce;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }
        }
    }
}
