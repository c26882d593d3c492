package com.ixnetor.community.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.util.YzUtils;

/**
 * A dialog-styled activity, so that code without a screen at hand (a service, the socket) can
 * tell the user something, e.g. that the account was logged in elsewhere. It cannot be closed
 * by back or outside touch: the confirm button logs the user out here and restarts the app at
 * the splash screen.
 */
public class ServiceDialogActivity extends Activity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";

    /** A null title hides the title line. */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, ServiceDialogActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        // Started from the application context, so it needs its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_dialog);
        setFinishOnTouchOutside(false);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TextView tvTitle = (TextView) findViewById(R.id.tv_service_dialog_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        ((TextView) findViewById(R.id.tv_service_dialog_content)).setText(getIntent().getStringExtra(EXTRA_CONTENT));
        findViewById(R.id.tv_service_dialog_confirm).setOnClickListener(v -> {
            // The server has already dropped this login: clear the local account and start over.
            YzConfig.userOffline = false;
            AccountInfoUtils.exitCurrentUser();
            YzUtils.rebootApp(this);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Back must not leave the user in the app with a dead login.
    }
}
