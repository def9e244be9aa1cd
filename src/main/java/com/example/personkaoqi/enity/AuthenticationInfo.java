package com.example.personkaoqi.enity;

public class AuthenticationInfo extends BaseBean {

}
