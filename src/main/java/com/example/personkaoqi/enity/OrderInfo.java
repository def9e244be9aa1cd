package com.example.personkaoqi.enity;

public class OrderInfo extends BaseBean {

}
