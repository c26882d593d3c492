package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.Map;

/**
 * Reply of the dynamic (activity) icon request: the activity's icons by file name (as
 * DynamicIconHelper's paths name them) and download url. The field name was chosen here.
 */
public class DynamicChangeIconBean extends BaseBean {
    public Map<String, String> icons;
}
