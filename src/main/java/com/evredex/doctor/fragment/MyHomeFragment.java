/*
 * Shows the home screen and gives HomeClickListener2 the context and login state it needs.
 * onCreate stores the activity as the context and reads the stored user id. onCreateView then
 * inflates layout_hpds_myhome_nologin and attaches the one shared listener to each row and button.
 * checkUpdate is reached from that listener's update row and hands result handling to
 * UpdateResultListener.
 */
package com.evredex.doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evredex.doctor.R;
import com.evredex.doctor.app.AppPrefs;

public final class MyHomeFragment extends Fragment {

    Context context = null;
    String userId = null;

    /**
     * Built at construction with only this fragment; context and userId are filled in later by
     * onCreate, before any view can be clicked.
     */
    private View.OnClickListener clickListener = new HomeClickListener2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Read once per onCreate, so the listener sees the login state from when the fragment was
        // created.
        userId = AppPrefs.getValue(getActivity(), "user_id");
        if (userId.equals("")) userId = null; // logged out: the rows go to login
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_hpds_myhome_nologin,
                container, false);

        rootView.findViewById(R.id.btn_login).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_registration).setOnClickListener(clickListener);
        rootView.findViewById(R.id.lay_account_information).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rel_integral).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rel_coupon).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rel_shopping_cart).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rel_all_orders).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rel_my_collection).setOnClickListener(clickListener);

        rootView.findViewById(R.id.rel_ask_the_encyclopedia).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rel_health_file).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rel_health_tools).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rel_health_share).setOnClickListener(clickListener);

        rootView.findViewById(R.id.rel_more).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rl_check_update).setOnClickListener(clickListener);
        return rootView;
    }

    // 检查更新
    final void checkUpdate() {
        // Makes four calls on com.umeng.b.b, passing in turn the context, the flags false and
        // true, and last an UpdateResultListener bound to this fragment.
        com.umeng.b.b.a(context);
        com.umeng.b.b.a(false);
        com.umeng.b.b.b(true);
        com.umeng.b.b.a(new UpdateResultListener(this));
    }
}
