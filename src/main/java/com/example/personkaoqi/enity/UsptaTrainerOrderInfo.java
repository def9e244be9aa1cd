package com.example.personkaoqi.enity;

public class UsptaTrainerOrderInfo extends BaseBean {

}
