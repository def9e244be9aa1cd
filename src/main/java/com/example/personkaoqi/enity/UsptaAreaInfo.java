/*
 * Models a three-level region tree. province_list holds ProvinceList entries, each with a
 * city_list of CityList, and each city has a district_list of DistrictList, with ids and names as
 * Strings. Only getters are declared, so callers walk the nested lists. Any list left unfilled is
 * null.
 */
package com.example.personkaoqi.enity;

import java.util.List;

/**
 * Provinces, each with its cities, each with its districts.
 */
public class UsptaAreaInfo extends BaseBean {

	private List<ProvinceList> province_list;

	public List<ProvinceList> getProvince_list() {
		return province_list;
	}

	public class ProvinceList {

		private String province_id;
		private String province_name;
		private List<CityList> city_list;

		public String getProvince_id() {
			return province_id;
		}

		public String getProvince_name() {
			return province_name;
		}

		public List<CityList> getCity_list() {
			return city_list;
		}
	}

	/**
	 * CityList and DistrictList are inner classes of UsptaAreaInfo, not of ProvinceList, so they
	 * nest only through the list fields.
	 */
	public class CityList {

		private String city_id;
		private String city_name;
		private List<DistrictList> district_list;

		public String getCity_id() {
			return city_id;
		}

		public String getCity_name() {
			return city_name;
		}

		public List<DistrictList> getDistrict_list() {
			return district_list;
		}
	}

	public class DistrictList {

		private String district_id;
		private String district_name;

		public String getDistrict_id() {
			return district_id;
		}

		public String getDistrict_name() {
			return district_name;
		}
	}

}
