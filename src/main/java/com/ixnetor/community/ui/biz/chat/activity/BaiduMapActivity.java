package com.ixnetor.community.ui.biz.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixnetor.community.R;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Stand-in for the Baidu map location picker: the map SDK is an outside service on the device, so
 * this plain screen lets the user type the address (and optionally a detail line and the
 * coordinates) and returns them the way SingleChatFragment.onActivityResult reads them:
 * "address", "loc_detail", "latitude", "longitude" (doubles). Coordinates are only what the user
 * typed; left empty they are not put in the result. Cancel returns RESULT_CANCELED with no data.
 */
public class BaiduMapActivity extends Activity {

    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_LOC_DETAIL = "loc_detail";

    private EditText etAddress;
    private EditText etDetail;
    private EditText etLatitude;
    private EditText etLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        etAddress = (EditText) findViewById(R.id.et_map_address);
        etDetail = (EditText) findViewById(R.id.et_map_detail);
        etLatitude = (EditText) findViewById(R.id.et_map_latitude);
        etLongitude = (EditText) findViewById(R.id.et_map_longitude);
        findViewById(R.id.tv_map_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        findViewById(R.id.tv_map_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    private void send() {
        String address = etAddress.getText().toString().trim();
        if (address.isEmpty()) {
            YzToastUtils.show(R.string.map_address_empty);
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_ADDRESS, address);
        data.putExtra(EXTRA_LOC_DETAIL, etDetail.getText().toString().trim());
        String latitude = etLatitude.getText().toString().trim();
        String longitude = etLongitude.getText().toString().trim();
        if (!latitude.isEmpty() || !longitude.isEmpty()) {
            Double lat = parse(latitude, 90);
            Double lng = parse(longitude, 180);
            if (lat == null || lng == null) {
                YzToastUtils.show(R.string.map_coordinate_invalid);
                return;
            }
            data.putExtra(EXTRA_LATITUDE, lat.doubleValue());
            data.putExtra(EXTRA_LONGITUDE, lng.doubleValue());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /** The typed number when it is within -limit..limit, otherwise null. */
    private static Double parse(String text, double limit) {
        try {
            double value = Double.parseDouble(text);
            if (Double.isNaN(value) || Math.abs(value) > limit) {
                return null;
            }
            return value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }
}
