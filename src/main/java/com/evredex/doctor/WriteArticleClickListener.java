/*
 * Handles the article editor's buttons. Submit first closes the custom editor fragment and the
 * soft keyboard, then requires a title and then content, each shown by its own toast when empty,
 * before calling submitArticle. The other two ids dismiss the upload dialog or finish the screen.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.Toast;

class WriteArticleClickListener implements View.OnClickListener {
	
	final HPDSWriteArticleFragmentActivity activity;
	WriteArticleClickListener(HPDSWriteArticleFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_submit:				
			// 关闭编辑内容的自定义键盘
			activity.removeEditorFragment();
			activity.inputMethodManager.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);	
			// 提交表单
			
			if (activity.titleEdit.getText().toString().isEmpty()) {
				Toast.makeText(activity.context, "标题不能为空", Toast.LENGTH_SHORT).show();
			}
			else if (activity.contentEdit.getText().toString().isEmpty()) {
				Toast.makeText(activity.context, "内容不能为空", Toast.LENGTH_SHORT).show();
			}
			else {
				// 数据提交和页面迁移的事件
				activity.submitArticle();
			}
			break;

		case R.id.btn_unbind_cancel:
			activity.dismissUploadDialog();
			break;
			
		case R.id.btn_back_now:
			activity.finish();
			break;

		}
	}

}
