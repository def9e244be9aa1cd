/*
 * Holds a list of appointments on top of BaseBean. Each AppointmentList gives an address, an
 * address description, a date, a time and an exam type, plus a nested list of ExamItemsList
 * entries that each carry an item name and picture. Both nested classes are non-static inner
 * classes, so each needs an UsptaMyAppointment instance to be created.
 */
package com.example.personkaoqi.enity;

import java.util.List;

public class UsptaMyAppointment extends BaseBean {

    private List<AppointmentList> appointment_list;



    public List<AppointmentList> getAppointment_list() {
        return appointment_list;
    }

    public void setAppointment_list(List<AppointmentList> appointment_list) {
        this.appointment_list = appointment_list;
    }

    public class  AppointmentList{


        private  String address;
        private  String address_desc;
        private  String appointment_date;
        private  String appointment_time;

        /**
         * exam_type is free text and is checked against no set of values here.
         */
        private  String exam_type;

        /**
         * This ExamItemsList is this class's own type with name and picture only. It is distinct
         * from the same-named types in the other classes of this package, so their instances
         * cannot be added to this list.
         */
        private List<ExamItemsList> exam_items_list;

        public String getAppointment_time() {
            return appointment_time;
        }

        public void setAppointment_time(String appointment_time) {
            this.appointment_time = appointment_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAppointment_date() {
            return appointment_date;
        }

        public void setAppointment_date(String appointment_date) {
            this.appointment_date = appointment_date;
        }

        public String getAddress_desc() {
            return address_desc;
        }

        public void setAddress_desc(String address_desc) {
            this.address_desc = address_desc;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        public List<ExamItemsList> getExam_items_list() {
            return exam_items_list;
        }

        public void setExam_items_list(List<ExamItemsList> exam_items_list) {
            this.exam_items_list = exam_items_list;
        }
    }



    public class  ExamItemsList{

        private  String items_name;

        private  String items_pic;

        public String getItems_name() {
            return items_name;
        }

        public void setItems_name(String items_name) {
            this.items_name = items_name;
        }

        public String getItems_pic() {
            return items_pic;
        }

        public void setItems_pic(String items_pic) {
            this.items_pic = items_pic;
        }
    }




}
