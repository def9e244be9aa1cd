/*
 * Wraps a list of exam locations on BaseBean. Each AddressList entry carries a place, a picture, a
 * contact, and a person's name and portrait, all as text.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

/**
 * USPTA 查询考试地址列表
 */
public class UsptaExaminationAddress extends BaseBean implements Serializable {

    private List<AddressList> address_list;

    public List<AddressList> getAddress_list() {
        return address_list;
    }

    public void setAddress_list(List<AddressList> address_list) {
        this.address_list = address_list;
    }

    /**
     * As a Serializable inner class, writing one entry also writes its enclosing
     * UsptaExaminationAddress through the hidden outer reference. The outer class must therefore
     * keep implementing Serializable.
     */
    public class AddressList implements Serializable{

        private String address;

        private String pic_url;

        private String contact;

        private String head_portrait;

        private String user_name;

        private String exam_point;

        /**
         * exam_point_id and exam_point are stored independently, and nothing checks that an id
         * matches its name. UsptaPointDetail declares fields with the same two names.
         */
        private String exam_point_id;


        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getExam_point_id() {
            return exam_point_id;
        }

        public void setExam_point_id(String exam_point_id) {
            this.exam_point_id = exam_point_id;
        }

        public String getExam_point() {
            return exam_point;
        }

        public void setExam_point(String exam_point) {
            this.exam_point = exam_point;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
