/*
 * Wraps a list of score records on BaseBean. Each ScoreList gives a score id, a reservation date,
 * a member number, a name, a rank, a link, a status and a type, plus its own list of exam items
 * with name, picture and status. The outer class and both nested classes implement Serializable,
 * so the whole tree can be written out together.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

public class UsptaScoreList extends BaseBean implements Serializable {

    private List<ScoreList> score_list;

    public List<ScoreList> getScore_list() {
        return score_list;
    }

    public void setScore_list(List<ScoreList> score_list) {
        this.score_list = score_list;
    }

    /**
     * As an inner class, each ScoreList holds a hidden reference to its UsptaScoreList.
     * Serializing one record therefore also serializes the enclosing object and every record in
     * its list.
     */
    public class ScoreList implements Serializable{
        private String score_id;

        private String reserve_date;

        private String member_no;

        /**
         * Item statuses belong to each item, and the record's status is held separately. Nothing
         * here derives one from the other, so a record can hold any status regardless of its
         * items.
         */
        private List<ExamItemsList> exam_items_list;

        private String user_name;

        private String user_rank;

        private String datum_url;

        private String status;

        private String score_type;

        public String getScore_type() {
            return score_type;
        }

        public void setScore_type(String score_type) {
            this.score_type = score_type;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getDatum_url() {
            return datum_url;
        }

        public void setDatum_url(String datum_url) {
            this.datum_url = datum_url;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(String user_rank) {
            this.user_rank = user_rank;
        }

        public String getScore_id() {
            return score_id;
        }

        public void setScore_id(String score_id) {
            this.score_id = score_id;
        }

        public String getReserve_date() {
            return reserve_date;
        }

        public void setReserve_date(String reserve_date) {
            this.reserve_date = reserve_date;
        }

        public String getMember_no() {
            return member_no;
        }

        public void setMember_no(String member_no) {
            this.member_no = member_no;
        }

        public List<ExamItemsList> getExam_items_list() {
            return exam_items_list;
        }

        public void setExam_items_list(List<ExamItemsList> exam_items_list) {
            this.exam_items_list = exam_items_list;
        }

    }

    /**
     * Shares its name with the ExamItemsList types in the other classes of this package but is a
     * distinct type. Only this one adds items_status and implements Serializable.
     */
    public class  ExamItemsList implements Serializable{

        private  String items_name;

        private  String items_pic;

        private  String items_status;

        public String getItems_pic() {
            return items_pic;
        }

        public void setItems_pic(String items_pic) {
            this.items_pic = items_pic;
        }

        public String getItems_name() {
            return items_name;
        }

        public void setItems_name(String items_name) {
            this.items_name = items_name;
        }

        public String getItems_status() {
            return items_status;
        }

        public void setItems_status(String items_status) {
            this.items_status = items_status;
        }


    }


}
