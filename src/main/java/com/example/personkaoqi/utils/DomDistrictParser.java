/*
 * Reads an XML stream with DOM and turns each district element, at any depth below the root, into
 * a Province. Its parentNo comes from the city_no attribute, and its name, no and rank come from
 * the text of direct child elements with those names. The whole document is loaded into memory
 * first. The returned list keeps document order.
 */
package com.example.personkaoqi.utils;

import com.example.personkaoqi.enity.Province;
import com.example.personkaoqi.enity.ProvinceParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomDistrictParser implements ProvinceParser {

	@Override
	public List<Province> parse(InputStream is) throws Exception {
		List<Province> provinces = new ArrayList<Province>();
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 不展开实体引用，防止XML外部实体注入
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(is);
		Element root = doc.getDocumentElement();
		// getElementsByTagName searches all descendants in document order, so nested district
		// elements are collected too.
		NodeList items = root.getElementsByTagName("district");
		for (int i = 0; i < items.getLength(); i++) {
			Province province = new Province();
			Element personNode = (Element) items.item(i);
			// 所属城市编号
			String no_attr= personNode.getAttribute("city_no");
			province.parentNo = no_attr;
			NodeList childsNodes = personNode.getChildNodes();
			// Only direct children are scanned. Whitespace text nodes are named "#text", so they
			// match no branch and are skipped.
			for (int j = 0; j < childsNodes.getLength(); j++) {
				Node node = childsNodes.item(j);
				String node_name = node.getNodeName();
				if(node_name.equals("name")){
					// Only the value of the first child node is taken, so the element must begin
					// with its text. If a name, no or rank element repeats, the later one
					// overwrites the earlier value.
					String supplies_name = node.getFirstChild().getNodeValue();
					province.name = supplies_name;
				}else if(node_name.equals("no")){
					String cityno = node.getFirstChild().getNodeValue();
					province.no = cityno;
				}else if(node_name.equals("rank")){
					String cityrank = node.getFirstChild().getNodeValue();
					province.rank = cityrank;
				}
				
			}
			provinces.add(province);
		}
		return provinces;
	}

}
