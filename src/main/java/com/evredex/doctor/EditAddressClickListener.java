/*
 * Drives the edit-address screen's back, save, delete and region-picker clicks. Save checks the
 * form fields one at a time and stops at the first empty or invalid one with a toast. It then
 * fills any region id left unset from the address loaded into addressMap and sends
 * evredex.Member.update_address; delete sends evredex.Member.del_address. Both requests are stored
 * on the activity, run through RequestExecutor, and report to EditAddressSaveCallback or
 * EditAddressDeleteCallback, which hold this listener to reach the activity. The three region rows
 * request dialogs 1, 2 and 3.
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

class EditAddressClickListener implements View.OnClickListener {
    /**
     * Package-visible so the save and delete callbacks can reach the activity through
     * owner.activity.
     */
    final HPDSEditTheDeliveryAddressActivity activity;

    EditAddressClickListener(HPDSEditTheDeliveryAddressActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back: // 返回
                activity.finish();
                break;
            case R.id.btn_submit: // 保存
                String consignee = activity.consigneeEdit.getText().toString(); // 收件人
                // Checks run in form order and each failing one returns right after its toast, so
                // only the first problem is reported; for example an empty name together with a
                // bad number shows only the name message.
                if (consignee.equals("")) {
                    Toast.makeText(activity.context, "收件人的名字不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                String mobile = activity.mobileEdit.getText().toString(); // 手机号
                if (!DensityUtil.isMobileNumber(mobile)) {
                    Toast.makeText(activity.context, "手机号码不正确！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (mobile.equals("")) {
                    Toast.makeText(activity.context, "手机号码不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                String province = activity.provinceView.getText().toString(); // 省份
                if (province.equals("")) {
                    Toast.makeText(activity.context, "省份不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                // city takes the text of districtView and town the text of cityView; they are sent
                // below as district_value and city_value, so each name still goes with its
                // matching key.
                String city = activity.districtView.getText().toString(); // 地区
                if (city.equals("")) {
                    Toast.makeText(activity.context, "地区不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                String town = activity.cityView.getText().toString(); // 城市
                if (town.equals("")) {
                    Toast.makeText(activity.context, "城市不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                // A null id is replaced by the id stored in addressMap, so a region no picker row
                // has set keeps the saved address's value; the select listeners assign these
                // fields as strings.
                if (activity.selectedProvince == null) {
                    activity.selectedProvince = activity.addressMap.get("province").toString();
                }
                if (activity.selectedCity == null) {
                    activity.selectedCity = activity.addressMap.get("city").toString();
                }
                // DistrictSelectListener stores the district row's provinceid in selectedDistrict.
                if (activity.selectedDistrict == null) {
                    activity.selectedDistrict = activity.addressMap.get("district").toString();
                }
                String zipcode = activity.zipcodeEdit.getText().toString(); // 邮政编码
                if (zipcode.equals("")) {
                    Toast.makeText(activity.context, "邮政编码不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                String address = activity.addressEdit.getText().toString(); // 详细地址
                if (address.equals("")) {
                    Toast.makeText(activity.context, "详细地址不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                // String.format gets no arguments here, so the tag is just the activity's simple
                // class name; delete uses the same tag.
                activity.requestTag = String.format(HPDSEditTheDeliveryAddressActivity.class.getSimpleName());
                activity.userId = AppPrefs.getString(activity.context, "user_id");
                activity.addressRecord = new ApiRequest("evredex.Member.update_address", activity.requestTag);
                activity.addressRecord.setCacheable(false);
                activity.addressRecord.setSigned(false);
                activity.addressRecord.addParam("user_id",activity.userId); // 用户id
                // addressMap must hold address_id, since both save and delete send it to name the
                // record being changed.
                activity.addressRecord.addParam("address_id",activity.addressMap.get("address_id").toString()); // 地址id
                activity.addressRecord.addParam("province",activity.selectedProvince); // 省ID
                activity.addressRecord.addParam("city",activity.selectedCity); // 地市ID
                activity.addressRecord.addParam("district",activity.selectedDistrict); // 区县ID
                activity.addressRecord.addParam("consignee",consignee); // 收货人
                activity.addressRecord.addParam("address", address); // 地址
                activity.addressRecord.addParam("zipcode", zipcode); // 邮编
                activity.addressRecord.addParam("mobile", mobile); // 手机号
                // The default flag goes as "1" or "0"; EditAddressSaveCallback checks the returned
                // is_default for "1" before storing the address as the default.
                if (activity.defaultCheckBox.isChecked()) {
                    activity.addressRecord.addParam("is_default", "1"); // 是否为默认
                } else {
                    activity.addressRecord.addParam("is_default", "0"); // 是否为默认
                }
                // Besides the ids, the displayed names are sent too, read from the views at submit
                // time.
                activity.addressRecord.addParam("province_value", province); // 省name
                activity.addressRecord.addParam("city_value", town); // 城市name
                activity.addressRecord.addParam("district_value", city); // 地区name
                // The request starts first and the progress dialog is shown after it.
                // EditAddressSaveCallback dismisses the dialog.
                activity.submitTask = new RequestTask(activity.context, activity.addressRecord);
                activity.requestTask = new RequestExecutor(activity.context, activity.submitTask, new EditAddressSaveCallback(this));
                activity.requestTask.execute();
                activity.showProgressDialog();
                break;
            case R.id.img_delete_address: // 删除
                // Delete runs no form checks: only the user id and the loaded address id are sent,
                // and the screen closes only when the reply has status "1".
                activity.requestTag = String.format(HPDSEditTheDeliveryAddressActivity.class.getSimpleName());
                activity.userId = AppPrefs.getString(activity.context, "user_id");
                activity.addressRecord = new ApiRequest("evredex.Member.del_address", activity.requestTag);
                activity.addressRecord.setCacheable(false);
                activity.addressRecord.setSigned(false);
                activity.addressRecord.addParam("user_id",activity.userId); // 用户id
                activity.addressRecord.addParam("address_id",activity.addressMap.get("address_id").toString()); // 地址id
                activity.submitTask = new RequestTask(activity.context, activity.addressRecord);
                activity.requestTask = new RequestExecutor(activity.context, activity.submitTask, new EditAddressDeleteCallback(this));
                activity.requestTask.execute();
                activity.showProgressDialog();
                break;
            case R.id.rel_province: // 省份选择
                // Before each dialog id is requested (1 province, 2 city, 3 district), the adapter
                // field is replaced with a new RegionListAdapter.
                activity.addressAdapter = new RegionListAdapter(activity.context);
                activity.showDialog(1);
                break;
            case R.id.rel_city: // 城市选择
                activity.addressAdapter = new RegionListAdapter(activity.context);
                activity.showDialog(2);
                break;
            case R.id.rel_district: // 地区选择
                activity.addressAdapter = new RegionListAdapter(activity.context);
                activity.showDialog(3);
                break;
            default:
                break;
        }
    }
}
