/*
 * Adds no members, so an instance carries only what BaseBean declares.
 */
package com.example.personkaoqi.enity;

public class TourMatch extends BaseBean {

}
