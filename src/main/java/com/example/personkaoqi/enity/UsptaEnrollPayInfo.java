/*
 * Declares nothing of its own, so an instance holds only what BaseBean defines.
 */
package com.example.personkaoqi.enity;

public class UsptaEnrollPayInfo extends BaseBean {

}
