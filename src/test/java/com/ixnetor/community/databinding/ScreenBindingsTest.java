package com.ixnetor.community.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnetor.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The screen layouts bind through DataBindingUtil to their own binding classes, with each field
 * on the view of its id, an included layout bound to its own class, and a root of another layout
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScreenBindingsTest {

    @Test
    public void activityFragmentAndIncludedLayoutsGetTheirBindings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // activity layout: the root is the frame MainActivity shows its fragments in
        ActivityMainBinding main = DataBindingUtil.setContentView(activity, R.layout.activity_main);
        assertTrue(main.getRoot() instanceof FrameLayout);
        assertSame(main.getRoot(), activity.findViewById(R.id.container));
        assertNull(main.getRoot().getTag());

        // fragment layout: every field is the view carrying its id
        LayoutInflater inflater = LayoutInflater.from(activity);
        FragmentModifyPasswordBinding password =
                DataBindingUtil.inflate(inflater, R.layout.fragment_modify_password, null, false);
        View root = password.getRoot();
        assertSame(root.findViewById(R.id.edt_old_password), password.edtOldPassword);
        assertSame(root.findViewById(R.id.edt_new_password), password.edtNewPassword);
        assertSame(root.findViewById(R.id.edt_new_password2), password.edtNewPassword2);
        assertSame(root.findViewById(R.id.iv_see_old_pwd), password.ivSeeOldPwd);
        assertSame(root.findViewById(R.id.yzTitleBar), password.yzTitleBar);
        assertSame(password, DataBindingUtil.getBinding(root));

        // included layout: the rank list page holds the empty view bound to its own class
        FragmentRankListBaseBinding rankList =
                DataBindingUtil.inflate(inflater, R.layout.fragment_rank_list_base, null, false);
        LayoutEmptyListViewBinding empty = rankList.layoutEmpty;
        assertSame(rankList.getRoot().findViewById(R.id.layout_empty), empty.getRoot());
        assertSame(empty.getRoot().findViewById(R.id.ytv_empty_tips), empty.ytvEmptyTips);
        // one pass of the page runs the included binding too
        rankList.executePendingBindings();
        assertFalse(rankList.hasPendingBindings());
        assertFalse(empty.hasPendingBindings());
    }

    @Test
    public void bindRefusesTheRootOfAnotherLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View school = LayoutInflater.from(activity).inflate(R.layout.fragment_edit_school, null, false);
        try {
            FragmentEditPersonalDesBinding.bind(school, null);
            fail("a fragment_edit_school root must not bind as fragment_edit_personal_des");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("layout/fragment_edit_school_0"));
        }
        FragmentEditSchoolBinding binding = FragmentEditSchoolBinding.bind(school, null);
        assertSame(school.findViewById(R.id.et_edit_school), binding.etEditSchool);
        assertSame(school.findViewById(R.id.tv_text_length), binding.tvTextLength);
    }
}
