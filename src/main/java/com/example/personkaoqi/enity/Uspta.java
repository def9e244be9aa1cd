/*
 * Extends BaseBean with one Data object that groups five URL strings. getData returns null until
 * setData is called.
 */
package com.example.personkaoqi.enity;

public class Uspta extends BaseBean {


    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so each instance is bound to an Uspta. Code outside Uspta
     * must create one through an existing instance, as uspta.new Data().
     */
    public class Data {
        private String upgrade_url;

        private String apply_flow_url;

        private String description_url;

        private String bg_url;

        private String enroll_url;

        public String getUpgrade_url() {
            return upgrade_url;
        }

        public void setUpgrade_url(String upgrade_url) {
            this.upgrade_url = upgrade_url;
        }

        public String getApply_flow_url() {
            return apply_flow_url;
        }

        public void setApply_flow_url(String apply_flow_url) {
            this.apply_flow_url = apply_flow_url;
        }

        public String getDescription_url() {
            return description_url;
        }

        public void setDescription_url(String description_url) {
            this.description_url = description_url;
        }

        public String getBg_url() {
            return bg_url;
        }

        public void setBg_url(String bg_url) {
            this.bg_url = bg_url;
        }

        public String getEnroll_url() {
            return enroll_url;
        }

        public void setEnroll_url(String enroll_url) {
            this.enroll_url = enroll_url;
        }
    }

}
