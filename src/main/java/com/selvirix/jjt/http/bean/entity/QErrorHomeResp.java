/*
 * Wraps rs_list, a list of entries that each hold an int id, a name and an int error_num count,
 * with the underscore names kept in the accessors.
 */
package com.selvirix.jjt.http.bean.entity;

import java.util.List;

public class QErrorHomeResp {

    private List<RsListDTO> rs_list;

    public List<RsListDTO> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListDTO> rs_list) {
        this.rs_list = rs_list;
    }

    /**
     * A type of its own, distinct from the same-named RsListDTO classes in the other reply beans.
     */
    public static class RsListDTO {
        private int id;
        private String name;
        private int error_num;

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

        public int getError_num() {
            return error_num;
        }

        public void setError_num(int error_num) {
            this.error_num = error_num;
        }
    }
}
