/*
 * SAX handler that builds a list of provinces, each with the cities nested inside its element, and
 * ignores every other element. startElement and endElement share currentProvince, so a city counts
 * only while its province element is open.
 */
package com.ixnetor.community.helper;

import com.ixnetor.community.entity.region.City;
import com.ixnetor.community.entity.region.Province;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 assets/province_data.xml: &lt;province name="..."&gt; 下的 &lt;city name="..."&gt;,
 * 其余元素(如区县)忽略
 */
public class RegionXmlParserHandler extends DefaultHandler {

    private final List<Province> provinces = new ArrayList<>();
    private Province currentProvince;

    public List<Province> getProvinces() {
        return provinces;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Falls back to localName when qName is empty, so matching works whether or not the parser
        // is namespace aware.
        String name = qName != null && qName.length() > 0 ? qName : localName;
        if ("province".equals(name)) {
            currentProvince = new Province(attributes.getValue("name"));
            provinces.add(currentProvince);
        } else if ("city".equals(name) && currentProvince != null) {
            currentProvince.getCities().add(new City(attributes.getValue("name")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String name = qName != null && qName.length() > 0 ? qName : localName;
        if ("province".equals(name)) {
            // Clearing the province here means a city found outside any province element is
            // dropped instead of being added to the previous province.
            currentProvince = null;
        }
    }
}
