/*
 * Handles the new-address form: back, submit, and three rows that open region choice dialogs.
 * Submit checks the consignee, mobile, detailed address and zip code in that order, and stops at
 * the first failure with a long toast. It then builds an add_address request on the activity. The
 * request carries the user and member ids from AppPrefs, the province, city and district ids left
 * by the choice dialogs, and the default flag. The reply goes to AddressSaveResponseListener,
 * which holds this listener and reaches the activity through it.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.adapter.RegionListAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;

class NewAddressClickListener
    implements android.view.View.OnClickListener
{

    NewAddressClickListener(HPDSNewEditAddressActivity hpdsneweditaddressactivity)
    {
        activity = hpdsneweditaddressactivity;
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.rel_back:
            activity.finish();
            return;

        case R.id.btn_submit:
        {
            String s2 = activity.consigneeEditText.getText().toString();
            if(s2.equals(""))
            {
                Toast.makeText(activity.context, "\u6536\u4EF6\u4EBA\u4E0D\u80FD\u4E3A\u7A7A\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            String s3 = activity.mobileEditText.getText().toString();
            // Unlike the other fields, the mobile number is checked with
            // DensityUtil.isMobileNumber instead of an empty-string test.
            if(!DensityUtil.isMobileNumber(s3))
            {
                Toast.makeText(activity.context, "\u624B\u673A\u53F7\u7801\u4E0D\u6B63\u786E\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            String s4 = activity.addressEditText.getText().toString();
            if(s4.equals(""))
            {
                Toast.makeText(activity.context, "\u8BE6\u7EC6\u5730\u5740\u4E0D\u80FD\u4E3A\u7A7A\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            String s5 = activity.zipcodeEditText.getText().toString();
            if(s5.equals(""))
            {
                Toast.makeText(activity.context, "\u90AE\u653F\u7F16\u7801\u4E0D\u80FD\u4E3A\u7A7A\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            // String.format with no arguments returns the class's simple name unchanged, since
            // that name has no format specifiers; the name becomes the second ApiRequest argument.
            String s6 = String.format(HPDSNewEditAddressActivity.class.getSimpleName());
            String s = AppPrefs.getString(activity.context, "user_id");
            String s1 = AppPrefs.getString(activity.context, "member_id");
            activity.apiRequest = new ApiRequest("evredex.Member.add_address", s6);
            // Caching and the request's own dialog are both turned off for this submission.
            activity.apiRequest.setCacheable(false);
            activity.apiRequest.setShowDialog(false);
            activity.apiRequest.addParam("user_id", s);
            activity.apiRequest.addParam("member_id", s1);
            activity.apiRequest.addParam("consignee", s2);
            // provinceId, cityId and districtId are the values the region choice dialogs last
            // stored on the activity.
            activity.apiRequest.addParam("province", activity.provinceId);
            activity.apiRequest.addParam("city", activity.cityId);
            activity.apiRequest.addParam("district", activity.districtId);
            activity.apiRequest.addParam("address", s4);
            activity.apiRequest.addParam("zipcode", s5);
            activity.apiRequest.addParam("mobile", s3);
            // is_default is sent as "1" or "0" from the check box; AddressSaveResponseListener
            // reads the same box again when the reply arrives.
            if(activity.defaultAddressCheckBox.isChecked())
                activity.apiRequest.addParam("is_default", "1");
            else
                activity.apiRequest.addParam("is_default", "0");
            // The request is built only after every parameter is added. The progress dialog shows
            // after execute, and the reply dismisses it.
            activity.requestTask = new RequestTask(activity.context, activity.apiRequest);
            // The task and the executor are stored in activity fields, and each submit replaces
            // those left by the previous one.
            activity.requestExecutor = new RequestExecutor(activity.context, activity.requestTask, new AddressSaveResponseListener(this));
            activity.requestExecutor.execute();
            activity.showProgressDialog();
            return;
        }

        // Each region row gives the activity a fresh RegionListAdapter before showing its dialog
        // id: 1 for the province row, 2 for the city row and 3 for the region row. The choice
        // listeners reuse ids 2 and 3 to chain the picks.
        case R.id.rel_province:
            activity.listAdapter = new RegionListAdapter(activity.context);
            activity.showDialog(1);
            return;

        case R.id.rel_ctiy:
            activity.listAdapter = new RegionListAdapter(activity.context);
            activity.showDialog(2);
            return;

        case R.id.rel_region:
            activity.listAdapter = new RegionListAdapter(activity.context);
            activity.showDialog(3);
            return;
        }
    }

    final HPDSNewEditAddressActivity activity;
}
