/*
 * Carries a picture name and the picture content as a String; the one constructor sets both, and
 * the setters can replace either later with no check on null or empty values.
 */
package com.example.personkaoqi.enity;

public class Uploading {

    private String pic_name;
    private String pic_stream;
    public Uploading(String pic_name, String pic_stream) {
        this.pic_name = pic_name;
        this.pic_stream = pic_stream;
    }

    public String getPic_name() {
        return pic_name;
    }

    public void setPic_name(String pic_name) {
        this.pic_name = pic_name;
    }

    public String getPic_stream() {
        return pic_stream;
    }

    public void setPic_stream(String pic_stream) {
        this.pic_stream = pic_stream;
    }
}
