/*
 * Passes the "list" of a successful response to parseBrands.
 */
package com.evredex.doctor.fragment;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.List;
import java.util.Map;

class RecommendResponseListener implements ApiCallbacks.ResponseListener {
    final BrandListFragment fragment;
    RecommendResponseListener(BrandListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onResponse(ApiCallbacks.ResultCode code, ApiResponse response) {
        List<Map<String, Object>> data = null;
        if (code == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
            data = (List<Map<String, Object>>)response.getData().get("list");
            if (data != null) {
                this.fragment.parseBrands(data); // 解析药品列表，并排序
            }
        }
        // If the code is not OK or the list is missing, ShowResultTask never runs, so the progress
        // dialog has to be closed here.
        if (data == null) {
            this.fragment.dismissProgressDialog();
        }
    }
}
