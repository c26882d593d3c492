package com.ixnetor.community.entity.region;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the region chooser, read from assets/province_data.xml, with its cities in file
 * order.
 */
public class Province {
    private final String name;
    private final List<City> cities = new ArrayList<>();

    public Province(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The live list: the parser adds each city to it as it reads the city.
     */
    public List<City> getCities() {
        return cities;
    }
}
