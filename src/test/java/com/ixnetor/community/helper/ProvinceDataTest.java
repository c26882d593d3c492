package com.ixnetor.community.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnetor.community.entity.region.City;
import com.ixnetor.community.entity.region.Province;

import org.junit.Test;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * assets/province_data.xml as RegionChooserController reads it: every province has at least one
 * city (the controller selects city 0 on each province switch), and names are unique (they key
 * the city map).
 */
public class ProvinceDataTest {

    @Test
    public void everyProvinceHasCitiesAndUniqueName() throws Exception {
        RegionXmlParserHandler handler = new RegionXmlParserHandler();
        try (InputStream is = new FileInputStream("src/main/assets/province_data.xml")) {
            SAXParserFactory.newInstance().newSAXParser().parse(is, handler);
        }
        List<String> names = new ArrayList<>();
        for (Province p : handler.getProvinces()) {
            assertFalse(p.getName(), p.getCities().isEmpty());
            assertFalse(p.getName(), names.contains(p.getName()));
            names.add(p.getName());
        }
        assertTrue(names.contains("广东省"));
        Province guangdong = handler.getProvinces().get(names.indexOf("广东省"));
        City first = guangdong.getCities().get(0);
        assertEquals("广州市", first.getName());
    }
}
