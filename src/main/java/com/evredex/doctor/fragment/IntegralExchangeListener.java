/*
 * Sends the points value typed into IntegralFragment as an exchange request, together with the
 * stored user and member ids. IntegralExchangeCallback handles the reply.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.HPDSThisPaperDetailsActivity;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

class IntegralExchangeListener implements View.OnClickListener {
    final IntegralFragment fragment;

    IntegralExchangeListener(IntegralFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public void onClick(View v)
    {
        String pointsStr = fragment.pointsInput.getText().toString();
        // Only an empty field is caught here; other bad input is caught by the parse below.
        if(pointsStr.equals(""))
        {
            Toast.makeText(fragment.getActivity(), "\u8F93\u5165\u7684\u95EE\u7B54\u79EF\u5206\u4E0D\u80FD\u4E3A\u7A7A\u6709\uFF01", Toast.LENGTH_LONG).show();
        } else
        {
            String tag = String.format(HPDSThisPaperDetailsActivity.class.getSimpleName(), new Object[0]);
            String memberId = AppPrefs.getString(fragment.getActivity(), "member_id");
            String userId = AppPrefs.getString(fragment.getActivity(), "user_id");
            ApiRequest request = new ApiRequest("evredex.member.integralExchange", tag);
            request.setPageable(false);
            // The request is not cached, so every exchange reaches the server.
            request.setNoCache(true);
            int points;
            try
            {
                // Parsing also normalises the text: "012" is sent as "12", while "1.5" or " 12"
                // fail to parse.
                points = Integer.parseInt(pointsStr);
            } catch(NumberFormatException e)
            {
                Toast.makeText(fragment.getActivity(), "请输入整数积分", Toast.LENGTH_LONG).show();
                // Returns before the executor is built, so no request is sent.
                return;
            }
            request.addParam("integral", String.valueOf(points));
            request.addParam("user_id", userId);
            request.addParam("member_id", memberId);
            RequestTask r = new RequestTask(fragment.getActivity(), request);
            RequestExecutor t = new RequestExecutor(fragment.getActivity(), r, new IntegralExchangeCallback(this));
            // The executor is kept only in this local variable and is not stored on the fragment.
            t.execute();
        }
    }
}
