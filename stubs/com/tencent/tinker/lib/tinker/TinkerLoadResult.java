// Stand-in for Tencent Tinker (com.tencent.tinker:tinker-android-lib), which no registry serves:
// no hot patch is ever loaded here.
package com.tencent.tinker.lib.tinker;

/**
 * What was loaded at start-up. currentVersion is the md5 of the loaded patch, null when none.
 */
public class TinkerLoadResult {

    public String currentVersion;
}
