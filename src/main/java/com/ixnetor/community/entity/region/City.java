package com.ixnetor.community.entity.region;

/**
 * A city of the region chooser.
 */
public class City {
    private final String name;

    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
