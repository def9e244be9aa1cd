/*
 * Lists exam items together with a member summary, an exam description link and a pair of counts,
 * layered on BaseBean. Each ExamItemsList carries a type, name, rank and price plus a selection
 * flag. The flag is the only field not held as text and the only one with a starting value. The
 * nested blocks are non-static inner classes, so their instances are created through an
 * UsptaExamItemsList.
 */
package com.example.personkaoqi.enity;

import java.util.List;

public class UsptaExamItemsList extends BaseBean {
    private UpstaInfo upsta_info;

    private String exam_desc_url;

    private List<ExamItemsList> exam_items_list;

    private ExamBank exam_bank;

    public String getExam_desc_url() {
        return exam_desc_url;
    }

    public void setExam_desc_url(String exam_desc_url) {
        this.exam_desc_url = exam_desc_url;
    }

    public UpstaInfo getUpsta_info() {
        return upsta_info;
    }

    public void setUpsta_info(UpstaInfo upsta_info) {
        this.upsta_info = upsta_info;
    }

    public List <ExamItemsList> getExam_items_list() {
        return exam_items_list;
    }

    public void setExam_items_list(List <ExamItemsList> exam_items_list) {
        this.exam_items_list = exam_items_list;
    }

    public ExamBank getExam_bank() {
        return exam_bank;
    }

    public void setExam_bank(ExamBank exam_bank) {
        this.exam_bank = exam_bank;
    }

    /**
     * Adds contact to the fields of UsptaAppointment.UpstaInfo, but the two are unrelated types
     * and cannot be swapped.
     */
    public class UpstaInfo{

        private String chinese_name;

        private String member_no;

        private String rank;

        private String contact;

        private String rank_url;

        public String getChinese_name() {
            return chinese_name;
        }

        public void setChinese_name(String chinese_name) {
            this.chinese_name = chinese_name;
        }

        public String getMember_no() {
            return member_no;
        }

        public void setMember_no(String member_no) {
            this.member_no = member_no;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getRank_url() {
            return rank_url;
        }

        public void setRank_url(String rank_url) {
            this.rank_url = rank_url;
        }
    }


    /**
     * Holds the same two text counts as UsptaAppointment.ExamBank, with no check that current_num
     * stays within total_num.
     */
    public class ExamBank{
        private String total_num;

        private String current_num;

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getCurrent_num() {
            return current_num;
        }

        public void setCurrent_num(String current_num) {
            this.current_num = current_num;
        }
    }


    public class ExamItemsList{

        private String items_type;

        private String items_name;

        private String rank_url;

        private String rank;

        /**
         * Price is text, so totalling the selected items needs parsing first; nothing here adds
         * prices.
         */
        private String exam_price;


        /**
         * Starts false for every new item, so items stay unselected until setSelect(true) is
         * called. A JavaBeans reader sees this through isSelect() and setSelect() as a boolean
         * property named select.
         */
        private boolean isSelect = false;

        public String getExam_price() {
            return exam_price;
        }

        public void setExam_price(String exam_price) {
            this.exam_price = exam_price;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getItems_type() {
            return items_type;
        }

        public void setItems_type(String items_type) {
            this.items_type = items_type;
        }

        public String getItems_name() {
            return items_name;
        }

        public void setItems_name(String items_name) {
            this.items_name = items_name;
        }

        public String getRank_url() {
            return rank_url;
        }

        public void setRank_url(String rank_url) {
            this.rank_url = rank_url;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

    }





}
