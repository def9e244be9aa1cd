/*
 * Contract for turning an input stream into a list of Province records; implementations may throw
 * any exception.
 */
package com.example.personkaoqi.enity;

import java.io.InputStream;
import java.util.List;

/**
 * 
  * 类名称：ProvinceParser   
  * 类描述：解析省份信息   
 */
public interface ProvinceParser {
    public List<Province> parse(InputStream is) throws Exception;

}
