/*
 * Holds available exam times grouped by date. date_list holds DateList entries, and each entry
 * pairs one exam_date with its own list of ExamTimeList times.
 */
package com.example.personkaoqi.enity;

import java.util.List;

//SPORT USPTA 查询某日期下的可用时间
public class UsptaExamTime extends BaseBean {

    private List<DateList> date_list;

    public List<DateList> getDate_list() {
        return date_list;
    }

    public void setDate_list(List<DateList> date_list) {
        this.date_list = date_list;
    }

    public class DateList{

        private String exam_date;
        private List<ExamTimeList> exam_time_list;

        public String getExam_date() {
            return exam_date;
        }

        public void setExam_date(String exam_date) {
            this.exam_date = exam_date;
        }

        public List<ExamTimeList> getExam_time_list() {
            return exam_time_list;
        }

        public void setExam_time_list(List<ExamTimeList> exam_time_list) {
            this.exam_time_list = exam_time_list;
        }
    }


    /**
     * Declared beside DateList rather than inside it, but still an inner class of UsptaExamTime,
     * so each time entry needs an UsptaExamTime instance to be created.
     */
    public class ExamTimeList{

        private String exam_time;

        public String getExam_time() {
            return exam_time;
        }

        public void setExam_time(String exam_time) {
            this.exam_time = exam_time;
        }
    }
}
