/*
 * Holds one trainer's profile in a single nested data object on top of BaseBean. getData returns
 * null until setData supplies an UsptaPointTrainerData. Because that type is a non-static inner
 * class, it must be created through an UsptaPointTrainer instance. All ten profile values,
 * including age and the year counts, are Strings, so no parsing or range check takes place here.
 */
package com.example.personkaoqi.enity;

public class UsptaPointTrainer extends BaseBean {

    private UsptaPointTrainerData data;


    public UsptaPointTrainerData getData() {
        return data;
    }

    public void setData(UsptaPointTrainerData data) {
        this.data = data;
    }



    public class UsptaPointTrainerData{

        private String teaching_years;
        private String name;
        private String rank;
        private String age;
        private String certificate_url;
        private String sex;
        private String head_portrait;
        private String member_no;
        /**
         * rank_pic_url and rank are set independently, so nothing keeps the picture in step with
         * the rank text.
         */
        private String rank_pic_url;

        /**
         * training_years is a separate field from teaching_years, each with its own accessors, so
         * setting one leaves the other unchanged.
         */
        private String training_years;

        public String getTraining_years() {
            return training_years;
        }

        public void setTraining_years(String training_years) {
            this.training_years = training_years;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCertificate_url() {
            return certificate_url;
        }

        public void setCertificate_url(String certificate_url) {
            this.certificate_url = certificate_url;
        }

        public String getTeaching_years() {
            return teaching_years;
        }

        public void setTeaching_years(String teaching_years) {
            this.teaching_years = teaching_years;
        }

        public String getMember_no() {
            return member_no;
        }

        public void setMember_no(String member_no) {
            this.member_no = member_no;
        }

        public String getRank_pic_url() {
            return rank_pic_url;
        }

        public void setRank_pic_url(String rank_pic_url) {
            this.rank_pic_url = rank_pic_url;
        }
    }

}
