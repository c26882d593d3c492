package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.EditInfoBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.entity.region.Province;
import com.ixnetor.community.helper.RegionChooserController;
import com.ixnetor.community.helper.RegionXmlParserHandler;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import kankan.wheel.widget.WheelView;

/**
 * 所在地选择（省/市）。确定后提交地址，成功时写入当前用户的 addr（"省 市"）再回调。
 */
public class RegionChooserDialog extends WheelChooserDialog {

    public interface OnRegionChoosedCompleteListener {
        void onRegionChoosedComplete();
    }

    private RegionChooserController controller;
    private String province, city;
    private List<String> knownProvinces = new ArrayList<>();
    private OnRegionChoosedCompleteListener listener;

    private RegionChooserDialog(Context context) {
        super(context);
    }

    public static RegionChooserDialog newInstance(Context context) {
        return new RegionChooserDialog(context);
    }

    /**
     * 打开时选中的省市，省市同名（直辖市）时两个参数相同
     */
    public void setRegion(String province, String city) {
        this.province = province;
        this.city = city;
        if (controller != null) {
            selectRegion();
        }
    }

    /**
     * 不在省市列表里的地址（例如定位得到的）保持滚轮在第一个省
     */
    private void selectRegion() {
        if (knownProvinces.contains(province)) {
            controller.updateProvinceAndCity(province, city);
        }
    }

    /**
     * province_data.xml 里的省名
     */
    static List<String> readProvinceNames(InputStream is) throws Exception {
        RegionXmlParserHandler handler = new RegionXmlParserHandler();
        SAXParserFactory.newInstance().newSAXParser().parse(is, handler);
        List<String> names = new ArrayList<>();
        for (Province p : handler.getProvinces()) {
            names.add(p.getName());
        }
        return names;
    }

    public void setOnRegionChoosedCompleteListener(OnRegionChoosedCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence getTitleText() {
        return "所在地";
    }

    @Override
    protected void createWheels(Context context) {
        WheelView provinceView = addWheel(context, R.id.wv_province);
        WheelView cityView = addWheel(context, R.id.wv_city);
        controller = RegionChooserController.newInstance(context, provinceView, cityView);
        controller.loadData();
        try (InputStream is = context.getAssets().open("province_data.xml")) {
            knownProvinces = readProvinceNames(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (province != null) {
            selectRegion();
        }
    }

    @Override
    protected void onConfirm() {
        final String address = controller.getAddress();
        HttpUtils.updateUserInfo(address, null, null, null).subscribeUiHttpRequest(new RxCallbackSubscriber<EditInfoBean>() {
            @Override
            public void onSuccess(EditInfoBean result) {
                if (result.httpRequestSuccess()) {
                    RespSyncMe.UserEntity user = AccountInfoUtils.getCurrentUser();
                    user.addr = address;
                    AccountInfoUtils.saveChange();
                    dismiss();
                    if (listener != null) {
                        listener.onRegionChoosedComplete();
                    }
                } else {
                    result.toastDetail();
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.showNetWorkError();
            }
        });
    }
}
