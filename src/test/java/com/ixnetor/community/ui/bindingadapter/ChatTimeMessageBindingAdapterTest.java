/*
 * Checks that setTimeItem shows the chat time header only when the message's timeState is 1, with
 * a relative time as its text. A timeState of 0 or a null message hides the header.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.community.entity.biz.im.BaseMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTimeMessageBindingAdapterTest {

    @Test
    public void timeHeaderFollowsTimeStateFlag() {
        TextView tvTime = new TextView(RuntimeEnvironment.getApplication());
        BaseMessage message = new BaseMessage();
        // Ten seconds ago is recent enough to be shown as 刚刚.
        message.time = System.currentTimeMillis() - 10 * 1000L;

        message.timeState = 1;
        ChatTimeMessageBindingAdapter.setTimeItem(tvTime, message);
        assertEquals(View.VISIBLE, tvTime.getVisibility());
        assertEquals("刚刚", tvTime.getText().toString());

        // A recycled row showing a message without the flag must lose the header.
        message.timeState = 0;
        ChatTimeMessageBindingAdapter.setTimeItem(tvTime, message);
        assertEquals(View.GONE, tvTime.getVisibility());

        // Made visible first, so the null case proves that the adapter hides the header rather
        // than finding it already hidden.
        tvTime.setVisibility(View.VISIBLE);
        ChatTimeMessageBindingAdapter.setTimeItem(tvTime, null);
        assertEquals(View.GONE, tvTime.getVisibility());
    }
}
