/*
 * Describes one exam point on top of BaseBean: its id, name and address, plus three lists. The
 * lists hold fields with counts, pictures, and trainers given by id and portrait. The three lists
 * are set separately and have no index relation, so the nth picture has no tie to the nth trainer.
 */
package com.example.personkaoqi.enity;

import java.util.List;

public class UsptaPointDetail extends BaseBean {

    private String exam_point_id;

    private String exam_point;

    private String address;

    /**
     * Each list getter returns the stored reference, or null if the list was never set. Callers
     * iterating any of the three lists must handle null as well as empty.
     */
    private List<FieldList> field_list;

    private List<PicList> pic_list;

    private List<TrainerList> trainer_list;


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

    public List<FieldList> getField_list() {
        return field_list;
    }

    public void setField_list(List<FieldList> field_list) {
        this.field_list = field_list;
    }

    public List<PicList> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<PicList> pic_list) {
        this.pic_list = pic_list;
    }

    public List<TrainerList> getTrainer_list() {
        return trainer_list;
    }

    public void setTrainer_list(List<TrainerList> trainer_list) {
        this.trainer_list = trainer_list;
    }


    public class FieldList{
        private String field_name;

        /**
         * The count is a String, so a value such as "4" must be parsed before any arithmetic;
         * nothing here checks that it is a number.
         */
        private String field_count;

        public String getField_name() {
            return field_name;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public String getField_count() {
            return field_count;
        }

        public void setField_count(String field_count) {
            this.field_count = field_count;
        }
    }

    public class PicList{
        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }

    public class TrainerList{
        private String head_portrait;

        /**
         * trainer_id is kept only as text, and nothing in this class looks anything up from it.
         */
        private String trainer_id;

        public String getTrainer_id() {
            return trainer_id;
        }

        public void setTrainer_id(String trainer_id) {
            this.trainer_id = trainer_id;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }
    }


}
