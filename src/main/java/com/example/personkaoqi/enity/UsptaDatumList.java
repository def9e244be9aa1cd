/*
 * Wraps a list of entries on top of BaseBean. Each DatumList holds an id, a name, a description, a
 * picture, a link, a use time and a status, all as Strings. Both the outer class and DatumList
 * implement Serializable.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

public class UsptaDatumList extends BaseBean implements Serializable {

    private List<DatumList> datum_list;

    public List<DatumList> getDatum_list() {
        return datum_list;
    }

    public void setDatum_list(List<DatumList> datum_list) {
        this.datum_list = datum_list;
    }

    /**
     * As a non-static inner class, each DatumList keeps a hidden reference to its UsptaDatumList.
     * Serializing one entry therefore also serializes the enclosing object and the whole list it
     * holds, so the outer class must stay Serializable.
     */
    public class DatumList implements Serializable{
        private String bank_id;

        private String use_time;

        private String datum_name;

        private String datum_pic;

        private String datum_desc;

        /**
         * status is free text, and no allowed values are checked here.
         */
        private String status;

        private String datum_url;

        public String getBank_id() {
            return bank_id;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public String getUse_time() {
            return use_time;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public String getDatum_name() {
            return datum_name;
        }

        public void setDatum_name(String datum_name) {
            this.datum_name = datum_name;
        }

        public String getDatum_desc() {
            return datum_desc;
        }

        public void setDatum_desc(String datum_desc) {
            this.datum_desc = datum_desc;
        }

        public String getDatum_pic() {
            return datum_pic;
        }

        public void setDatum_pic(String datum_pic) {
            this.datum_pic = datum_pic;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDatum_url() {
            return datum_url;
        }

        public void setDatum_url(String datum_url) {
            this.datum_url = datum_url;
        }
    }
}
