package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Provinces and their cities that area rank lists can be asked for. An area id is the pid sent
 * with the area rank list request (ids starting with 10 are provinces, with 100 cities); -1
 * stands for the whole country.
 */
public class RankListAreaBean extends BaseBean {
    public List<AreaEntity> data;

    public static class AreaEntity {
        public int areaId;
        public String areaName;
        /**
         * Cities of a province; null for a city.
         */
        public List<AreaEntity> cities;
    }
}
