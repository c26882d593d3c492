/*
 * Holds user config as public fields: two int switches, a list of share entries and one cue. The
 * cue type nests the tip color and mark lists.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespUserConfig extends BaseBean {

    public int showrecharge;
    public int showMedia;
    public List<LiveshareEntity> liveshare;
    public CueEntity cue;

    public static class LiveshareEntity {
        public String title;
        public String img;
        public String content;
        public String href;
        public int stype;
    }

    public static class CueEntity {
        public String content;
        public TipsEntity tips;

        /**
         * TipsMsg.getGreenTips copies these two lists into a tip as they are, and they are later
         * passed together to YzBusinessUtils.getColorfulString.
         */
        public static class TipsEntity {
            public List<String> color;
            public List<String> mark;
        }
    }
}
