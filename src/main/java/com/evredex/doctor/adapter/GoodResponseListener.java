/*
 * Finishes a like sent by GoodClickListener and always closes the adapter's loading dialog first.
 * On an OK result whose data "status" is "1", it shows a success toast and raises the comment's
 * like count by one, both in the row and in the item map. Every other outcome takes the like back
 * out of the store and restores the plain icon and the clickable button.
 */
package com.evredex.doctor.adapter;

import android.widget.Toast;

import com.evredex.doctor.R;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class GoodResponseListener implements ApiCallbacks.ResponseListener {
    final  GoodClickListener clickListener;
    private final Map item;
    private final PaperDetailsAdapter.PaperCommentViewHolder holder;
    GoodResponseListener(GoodClickListener clickListener, Map item, PaperDetailsAdapter.PaperCommentViewHolder holder) {
        this.clickListener = clickListener;
        this.item = item;
        this.holder = holder;
    }
    @Override
    public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
        clickListener.adapter.dismissLoadingDialog();
        if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {

            if(response.getData().get("status").toString().equals("1")){
                Toast.makeText(clickListener.adapter.context,"提交成功！", Toast.LENGTH_LONG).show();
                int goodCount = Integer.parseInt(item.get("good")+"");
                goodCount+=1;
                holder.goodCount.setText(goodCount+"");
                // Writing the new count back into the item keeps it when the row is rebound, e.g.
                // "4" becomes "5".
                item.put("good",goodCount+"");
                return;
            }

        }
        // Any other reply leaves the like uncounted, so it is undone and can be given again.
        clickListener.adapter.goodStore.removeGood(Integer.parseInt(item.get("id") + ""));
        holder.goodIcon.setBackgroundResource(R.drawable.img_collection);
        holder.goodLayout.setEnabled(true);

    }
}
