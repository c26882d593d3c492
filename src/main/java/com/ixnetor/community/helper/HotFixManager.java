/*
 * Fetches a hot-fix patch description from the server, downloads the patch when its MD5 differs
 * from the patch version Tinker has loaded, checks the download against that MD5 and hands it to
 * Tinker to install. checkHotFixPatch starts the chain. Its success callback calls
 * isNewestVersion, builds the download URL from the file host and calls downLoadPatch. The
 * download callback then either installs through hotFixByTinker or removes the file with
 * deleteFile. The single enum constant holds no mutable state; the one shared value is the fixed
 * local patch path, which every download, install and delete uses.
 */
package com.ixnetor.community.helper;

import android.content.Context;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.HotFixBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.StorageUtils;

import java.io.File;

public enum HotFixManager {

        INSTANCE;
        /**
         * Computed once when the enum class initializes. Every download targets this one file, so
         * a new download replaces the previous patch.
         */
        public static final String HOT_FIX_PATCH_PATH = StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_HOT_FIX_PATCH)+"/patch_signed_zip.apk";

        public void hotFixByTinker(Context context,String path){
            // Tinker receives only the file path and carries out the install itself; nothing is
            // returned to the caller.
            TinkerInstaller.onReceiveUpgradePatch(context, path);
        }

        public void checkHotFixPatch() {
            HttpUtils.checkHotFixPatch().subscribeUiHttpRequest(new RxCallbackSubscriber<HotFixBean>() {

                @Override
                public void onSuccess(HotFixBean result) {
                    // A response without data means no patch is offered, and it is only logged.
                    if(result.httpRequestHasData()) {
                        final String md5 = result.md5;
                        // The MD5 is needed both to compare with the loaded version and to verify
                        // the download, so a null MD5 stops here. A match with the loaded version
                        // means the patch is already applied.
                        if(md5 == null || isNewestVersion(md5))
                            return;
                        String downLoadUrl = result.path;
                        String host = HostManager.INSTANCE.getFileHost();
                        // The server path is relative and is joined with no separator added. Host
                        // H and path "/p.apk" give H followed by "/p.apk", so the path must carry
                        // its own leading slash. A fixed default host is used when HostManager has
                        // none yet.
                        if(host == null) {
                            //文件域名未取到时使用默认域名拼接补丁路径
                            downLoadUrl = "http://cdn.example" + downLoadUrl;
                        }else {
                            downLoadUrl = host + downLoadUrl;
                        }
                        downLoadPatch(downLoadUrl, HOT_FIX_PATCH_PATH, md5);
                    }else {
                        LogUtils.e("there is not patch on the server");
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    // The superclass's default failure handling runs before the local log line.
                    super.onFailed(code, msg);
                    LogUtils.e("there is not patch on the server");
                }

                @Override
                public void onException(Throwable e) {
                    LogUtils.e("fetch patch from the server failed"+e);
                }
            });
        }

        private void downLoadPatch(final String url,String localPath,final String md5){
            // An empty URL skips the download silently, with no log and no callback.
            if(!StringUtils.isEmpty(url)){
                LogUtils.i("downLoad patch url:"+url+" md5:"+md5);
                HttpUtils.downLoadFile(url,localPath).subscribeUiHttpRequest(new RxCallbackSubscriber<File>() {
                    @Override
                    public void onSuccess(File result) {
                        if(result != null){
                            // The file is checked against the MD5 reported by the server. On a
                            // mismatch it is deleted, so a corrupt or altered file is never passed
                            // to Tinker.
                            boolean isVerifyMD5 = FileUtil.verifyMD5(result,md5);
                            if(isVerifyMD5){
                                LogUtils.i("verify patch md5 successfully");
                                // Installs from the same constant path that was given to
                                // downLoadFile as its target.
                                hotFixByTinker(YzApplication.context,HOT_FIX_PATCH_PATH);
                            }else {
                                LogUtils.e("verify patch md5 failed");
                                deleteFile();
                            }
                        }else {
                            deleteFile();
                            LogUtils.e("download failed："+url);
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        LogUtils.e("download failed："+url);
                    }
                });
            }
        }

        private void deleteFile(){
            File file = new File(HOT_FIX_PATCH_PATH);
            if(file.exists())
                file.delete();
        }

        /**
         * Returns true only when Tinker is loaded, a load result exists and its currentVersion
         * equals the given MD5. Any missing piece yields false, which lets the download go ahead.
         * The server MD5 therefore doubles as the patch version identifier.
         */
        private boolean isNewestVersion(String md5){
            boolean isNewestVersion = false;
            if(md5 != null){
                Tinker tinker = Tinker.with(YzApplication.context);
                if (tinker.isTinkerLoaded()) {
                    TinkerLoadResult mResult =  tinker.getTinkerLoadResultIfPresent();
                    if(mResult!=null){
                        String mVersion = mResult.currentVersion;
                        if(md5.equals(mVersion)){
                            LogUtils.e("according to the patch md5,tinker patch is already the newest version,so we won't download the patch");
                            return true;
                        }
                    }
                }

            }
            return isNewestVersion;
        }
}
