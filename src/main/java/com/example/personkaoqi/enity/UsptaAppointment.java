/*
 * Groups the data of one exam reservation on top of BaseBean: a reservation id, a member summary,
 * an address and date-time block, a list of exam items, and two count blocks, ExamBank and
 * LearningInfo. Each block is a non-static inner class, so its instances belong to an enclosing
 * UsptaAppointment and are built through it, as appointment.new ExamInfo(). Every field is null
 * until its setter runs, and no setter checks or links the blocks to each other.
 */
package com.example.personkaoqi.enity;

import java.util.List;

public class UsptaAppointment extends BaseBean {
    /**
     * The nested types here share names with those in UsptaExamItemsList but are distinct types,
     * so an UsptaExamItemsList.UpstaInfo cannot be passed to setUpsta_info.
     */
    private UpstaInfo upsta_info;


    private String reserve_exam_id;


    private ExamInfo exam_info;

    /**
     * The list may be null or empty. The getter returns the stored reference itself, so changes
     * made to the returned list also show up in this object.
     */
    private List<ExamItemsList> exam_items_list;

    private ExamBank exam_bank;

    public ExamBank getExam_bank() {
        return exam_bank;
    }

    public void setExam_bank(ExamBank exam_bank) {
        this.exam_bank = exam_bank;
    }

    public String getReserve_exam_id() {
        return reserve_exam_id;
    }

    public void setReserve_exam_id(String reserve_exam_id) {
        this.reserve_exam_id = reserve_exam_id;
    }

    public List<ExamItemsList> getExam_items_list() {
        return exam_items_list;
    }

    public void setExam_items_list(List<ExamItemsList> exam_items_list) {
        this.exam_items_list = exam_items_list;
    }

    public ExamInfo getExam_info() {
        return exam_info;
    }

    public void setExam_info(ExamInfo exam_info) {
        this.exam_info = exam_info;
    }


    private LearningInfo learning_info;

    public LearningInfo getLearning_info() {
        return learning_info;
    }

    public void setLearning_info(LearningInfo learning_info) {
        this.learning_info = learning_info;
    }

    public UpstaInfo getUpsta_info() {
        return upsta_info;
    }
    public void setUpsta_info(UpstaInfo upsta_info) {
        this.upsta_info = upsta_info;
    }


    /**
     * Progress counters are Strings, and nothing ties course_current to course_total. A current
     * value of "12" with a total of "10" is kept exactly as given, and any ratio must be computed
     * by the caller after parsing.
     */
    public class LearningInfo{


        private String course_total;

        private String course_current;

        private String appraise_per;

        public String getCourse_total() {
            return course_total;
        }

        public void setCourse_total(String course_total) {
            this.course_total = course_total;
        }

        public String getCourse_current() {
            return course_current;
        }

        public void setCourse_current(String course_current) {
            this.course_current = course_current;
        }

        public String getAppraise_per() {
            return appraise_per;
        }

        public void setAppraise_per(String appraise_per) {
            this.appraise_per = appraise_per;
        }
    }



    /**
     * Both counts are text with no check between them. Turning current_num "3" and total_num "20"
     * into 3 of 20 needs parsing, a step this class does not perform.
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




    public class UpstaInfo{

        private String chinese_name;

        private String member_no;

        private String rank_url;

        private String rank;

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

    /**
     * Date and time are separate Strings and are never parsed, so their format is whatever the
     * setter received.
     */
    public class ExamInfo{

        private String address;
        private String address_desc;
        private String appointment_date;
        private String appointment_time;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_desc() {
            return address_desc;
        }

        public void setAddress_desc(String address_desc) {
            this.address_desc = address_desc;
        }

        public String getAppointment_date() {
            return appointment_date;
        }

        public void setAppointment_date(String appointment_date) {
            this.appointment_date = appointment_date;
        }

        public String getAppointment_time() {
            return appointment_time;
        }

        public void setAppointment_time(String appointment_time) {
            this.appointment_time = appointment_time;
        }

    }



    /**
     * Holds only the item name, unlike the ExamItemsList in UsptaExamItemsList, which also carries
     * type, rank, price and a selection flag.
     */
    public class  ExamItemsList{

        private String items_name;

        public String getItems_name() {
            return items_name;
        }

        public void setItems_name(String items_name) {
            this.items_name = items_name;
        }
    }


}
